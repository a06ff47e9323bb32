/*
 * Lets the tests start screens the way Android would, and prints the launch screen's visible texts
 * and menu titles. start asks the package manager for the manifest's launcher intent and hands it
 * to open. open loads the class the intent names and runs it through create, start and resume with
 * Robolectric. optionsMenu reads the menu from the action bar's toolbar, and run chains all three.
 */
package com.teltenia.sharechatguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, here under Robolectric, and prints what its first screen
 * shows. Run it with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Sets up the activity of the manifest's launcher entry. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Sets up the activity that the intent names, as the system would on startActivity. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // An implicit intent has no component, so getComponent() returns null and this throws; a
        // named class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The options menu as the action bar holds it. */
    static Menu optionsMenu(Activity activity) {
        // Finds the bar by appcompat's action_bar id; a screen without that view gives null here
        // and a NullPointerException on the next line.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu();
    }

    @Test
    public void run() throws ClassNotFoundException {
        Activity activity = start();
        System.out.println("Screen: " + activity.getLocalClassName());
        printTexts(activity.getWindow().getDecorView());
        Menu menu = optionsMenu(activity);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }

    private static void printTexts(View view) {
        // Buttons extend TextView, so their labels print too; isShown also checks every ancestor,
        // so texts inside a hidden group are walked but not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
