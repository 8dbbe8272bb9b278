/*
 * Robolectric tests for the apps tab of PhoneAnalyzerActivity, driving the real dialogs, rows and
 * menus. startAppsTab prepares the fake phone, stores the filter preference, builds the activity,
 * moves the pager to page 1 and waits for the first list. The helpers read AppsFragment's static
 * views (lv_apps, tv_installed_apps_01, tv_sorting, ll_apps, rootView), so they only work after a
 * fragment has created them. waitForList tells that the list was rebuilt when the adapter object
 * changes, so each test captures the old adapter before any action that reloads the list. Delete
 * requests are read back as started intents from the activity's shadow.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/** The apps tab of the running app. */
@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    /**
     * The phone's apps with their sizes and the app
     * started on tab 1, once the list is read. showApps is the stored filter (0 user, 1 system, 2 all apps).
     */
    static PhoneAnalyzerActivity startAppsTab(int showApps) throws InterruptedException {
        Phone.setUp();
        Context app = RuntimeEnvironment.getApplication();
        // The preference is committed before the activity is built, so the fragment reads this
        // filter the first time it loads.
        app.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit().putInt("SHOW_ALL_APPS", showApps).commit();

        PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Passing null means any non-null adapter ends the wait, which is the first list the tab
        // shows.
        waitForList(null);
        return activity;
    }

    /** Runs the main looper (size answers, task results) until the list has a new adapter. */
    static ListAdapter waitForList(ListAdapter old) throws InterruptedException {
        // At most 600 rounds, each advancing the looper by 100 ms and sleeping 20 ms of real time,
        // so background threads can post their results; this is about 12 seconds of real time at
        // most.
        for (int i = 0; i < 600 && (AppsFragment.lv_apps.getAdapter() == null || AppsFragment.lv_apps.getAdapter() == old); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // With old null this also fails while the adapter is still null, so a list that never
        // loads stops the test here.
        assertTrue(AppsFragment.lv_apps.getAdapter() != old);
        return AppsFragment.lv_apps.getAdapter();
    }

    /** The row of the package as the list draws it. */
    static View row(String packageName) {
        ListAdapter adapter = AppsFragment.lv_apps.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppInfos) adapter.getItem(i)).myPackageName.equals(packageName)) {
                // getView with a null convertView inflates a fresh row bound to this item, so
                // clicks on it reach the item's own listeners.
                return adapter.getView(i, null, AppsFragment.lv_apps);
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A button the app acts on after its ripple (250 ms). */
    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        // 300 ms of looper time is more than the 250 ms ripple, so the delayed click action has
        // run when tap returns.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static String names() {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = AppsFragment.lv_apps.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppInfos app = (AppInfos) adapter.getItem(i);
            // Each entry is written as number.appName, and the trim drops the last space; an empty
            // list gives "".
            names.append(app.number).append('.').append(app.appName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void listShowsTheUserAppsWithTheirSizesAndCounts() throws Exception {
        startAppsTab(0);

        // The three user apps of the phone and this app
        assertEquals("Installed apps 4", AppsFragment.tv_installed_apps_01.getText().toString());
        // This app is listed with the user apps, so there are four entries, against three in the
        // expected table below.
        assertEquals("1.Android Insight Pro 2.Notes 3.Weather 4.Chess", names());
        // Columns are package, name, file size, complete size, data size and cache size. The
        // complete size is about the sum of the other three, for example 11.4 + 2.9 + 1.0 ≈ 15.3
        // MByte for Notes.
        String[][] expected = {
                {"com.example.notes", "Notes", "11.4 MByte", "15.3 MByte", "2.9 MByte", "976.6 kByte"},
                {"com.example.weather", "Weather", "23.8 MByte", "35.3 MByte", "7.6 MByte", "3.8 MByte"},
                {"com.example.chess", "Chess", "38.1 MByte", "39.6 MByte", "976.6 kByte", "488.3 kByte"},
        };
        for (String[] app : expected) {
            View row = row(app[0]);
            assertEquals(app[1], text(row, R.id.textview_name));
            assertEquals(app[2], text(row, R.id.textview_filesize));
            assertEquals(app[3], text(row, R.id.textview_completefilesize));
            assertEquals(app[4], text(row, R.id.textview_datasize));
            assertEquals(app[5], text(row, R.id.textview_cachesize));
            // All three apps are expected to show the same counts: 2 permissions, 1 activity and 0
            // services.
            assertEquals("2", text(row, R.id.textview_permissions));
            assertEquals("1", text(row, R.id.textview_activities));
            assertEquals("0", text(row, R.id.textview_services));
        }
    }

    @Test
    public void filterAndSortChangeTheList() throws Exception {
        PhoneAnalyzerActivity activity = startAppsTab(0);

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The adapter is captured before the radio click, so waitForList can tell when the
        // system-apps list has replaced it.
        ListAdapter old = AppsFragment.lv_apps.getAdapter();
        settings.findViewById(R.id.radiobutton_system_apps).performClick();
        // The returned adapter becomes the baseline for the next change, the all-apps filter.
        old = waitForList(old);
        assertEquals("System apps 1", AppsFragment.tv_installed_apps_01.getText().toString());
        assertEquals("1.Settings", names());
        settings.findViewById(R.id.radiobutton_all_apps).performClick();
        waitForList(old);
        assertEquals("User apps 4 & System apps 1", AppsFragment.tv_installed_apps_01.getText().toString());
        // The list already changed on each radio click; the no button only closes the dialog, and
        // the all-apps filter stays in force.
        tap(settings, R.id.button_no);

        // By size, largest first
        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        View sort = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sort.findViewById(R.id.radiobutton_sort_size).performClick();
        // The toggle flips the direction, so the order becomes largest first.
        sort.findViewById(R.id.togglebutton_up_down).performClick();
        tap(sort, R.id.button_yes);
        assertEquals("SORTING - SIZE", AppsFragment.tv_sorting.getText().toString());
        // Five names appear because the all-apps filter chosen above still holds, which puts
        // Settings between Weather and Notes by size.
        assertEquals("1.Chess 2.Weather 3.Settings 4.Notes 5.Android Insight Pro", names());
    }

    @Test
    public void searchFindsOneAppAndAnEmptySearchFindsAll() throws Exception {
        PhoneAnalyzerActivity activity = startAppsTab(0);
        String[][] searches = {
                {"weath", "Found 1", "1.Weather"},
                // An empty text is contained in every name, so every listed app is found.
                {"", "Found 4", "1.Android Insight Pro 2.Notes 3.Weather 4.Chess"},
                {"xyz", "Nothing found", ""},
        };
        // The searches run one after another. The empty search still finds four apps after "weath"
        // found one, so each search runs over the whole filtered list and not over the previous
        // result.
        for (String[] search : searches) {
            ListAdapter old = AppsFragment.lv_apps.getAdapter();
            shadowOf(activity).clickMenuItem(R.id.menu_search);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.edittext_search)).setText(search[0]);
            tap(dialog, R.id.button_yes);
            waitForList(old);
            assertEquals(search[1], AppsFragment.tv_installed_apps_01.getText().toString());
            assertEquals(search[2], names());
        }
    }

    @Test
    public void uninstallAsksTheSystemToRemoveExactlyTheChosenUserApps() throws Exception {
        // Filter 2 lists all apps, so the system app Settings has a row to tap.
        PhoneAnalyzerActivity activity = startAppsTab(2);
        View menu = AppsFragment.ll_apps;

        // The per-app menu
        tap(row("com.example.weather"), R.id.linearlayout_row);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Weather", text(menu, R.id.textview_app_menu_name));
        tap(menu, R.id.rippleview_app_uninstall);
        // deletesAsked drains every intent started so far, so each later check sees only the
        // requests made since the last one.
        assertEquals("[package:com.example.weather]", deletesAsked(activity));
        tap(row("com.android.settings"), R.id.linearlayout_row);
        tap(menu, R.id.rippleview_app_uninstall);
        // Uninstall from the menu of the system app starts no delete intent.
        assertEquals("[]", deletesAsked(activity));
        // Back closes the open menu first
        tap(row("com.example.chess"), R.id.linearlayout_row);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(AppsFragment.APP_MENU_OPEN);

        // Multi-uninstall: a long click, then the marked rows
        row("com.example.notes").findViewById(R.id.linearlayout_row).performLongClick();
        assertEquals("Uninstall several apps", AppsFragment.tv_installed_apps_01.getText().toString());
        for (String packageName : new String[]{"com.example.notes", "com.android.settings", "com.example.chess"}) {
            tap(row(packageName), R.id.linearlayout_row);
        }
        // The system app is not marked
        assertEquals("Marked apps: 2", AppsFragment.tv_sorting.getText().toString());
        tap(AppsFragment.rootView, R.id.rippleview_uninstall);
        // Only the two marked user apps are requested; deletesAsked sorts them, so the order of
        // the requests does not matter.
        assertEquals("[package:com.example.chess, package:com.example.notes]", deletesAsked(activity));
    }

    /** The packages the app asked the system to delete, sorted. */
    private static String deletesAsked(Activity activity) {
        TreeSet<String> packages = new TreeSet<>();
        // getNextStartedActivity removes each intent as it returns it and gives null when none are
        // left. Every intent must be ACTION_DELETE, and the TreeSet keeps the data strings sorted
        // without duplicates.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            packages.add(intent.getDataString());
        }
        return packages.toString();
    }
}
