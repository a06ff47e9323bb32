// Stand-in for the ad SDK and its ad server: they can't run here. An ad that listeners are told of.
package com.facebook.ads;

public interface Ad {
}
