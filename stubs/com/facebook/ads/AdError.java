// Stand-in for the ad SDK and its ad server: they can't run here. Why no ad came back.
package com.facebook.ads;

/**
 * Carries only a message in this stub, while the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
