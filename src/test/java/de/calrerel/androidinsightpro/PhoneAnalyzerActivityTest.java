/*
 * Checks how the main activity starts: its five tab titles, the double back press that closes it
 * and the welcome dialog shown only once. Each test calls Phone.setUp and builds the activity
 * through start. start records each controller so that stopTheApp can pause, stop and destroy
 * every activity after the test.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhoneAnalyzerActivityTest {

    /**
     * Holds every controller built by start, including both activities of the welcome test.
     */
    private final List<ActivityController<PhoneAnalyzerActivity>> started = new ArrayList<>();

    private ActivityController<PhoneAnalyzerActivity> start() {
        // setup() drives create, start, post-create, resume and visible, so views and dialogs
        // exist on return.
        ActivityController<PhoneAnalyzerActivity> controller = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup();
        started.add(controller);
        return controller;
    }

    /** Stopping the app cancels its background tasks, so none runs on into the next test. */
    @After
    public void stopTheApp() {
        for (ActivityController<PhoneAnalyzerActivity> controller : started) controller.pause().stop().destroy();
    }

    @Test
    public void startsWithFiveTabsAndClosesOnSecondBack() {
        Phone.setUp();
        PhoneAnalyzerActivity activity = start().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"OVERVIEW", "APPS", "SERVICES", "MEMORY", "SYSTEM INFO"};
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // onKeyDown is called directly. The first back press leaves the activity open, and the
        // second, right after it, finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressesFurtherApartThanTheWindowDoNotClose() {
        Phone.setUp();
        PhoneAnalyzerActivity activity = start().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 3 s of main-looper time pass between the presses, longer than the closing window, so the
        // second press leaves the activity open.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void welcomeDialogShowsOnFirstStartOnly() {
        Phone.setUp();
        ActivityController<PhoneAnalyzerActivity> first = start();
        Dialog welcome = welcomeDialog();
        assertNotNull(welcome);
        assertTrue(welcome.isShowing());
        // Yes closes the dialog, and the 300 ms idle runs its posted dismissal; WELCOME_SHOWN in
        // usm_preffile must then be true.
        welcome.findViewById(R.id.button_yes).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(welcome.isShowing());
        assertTrue(first.get().getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).getBoolean("WELCOME_SHOWN", false));

        // Clears the list of shown dialogs, so the lookup below sees only what the second start
        // shows.
        ShadowDialog.reset();
        start();
        assertNull(welcomeDialog());
    }

    /**
     * Returns the first shown dialog that has a button_yes, or null if there is none.
     */
    private static Dialog welcomeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.button_yes) != null) return dialog;
        }
        return null;
    }
}
