/*
 * Drives the services tab through its views and menu dialogs against the four services that
 * Phone.setUp registers. Each test begins in start, which builds the activity, dismisses the
 * latest dialog and moves the pager to item 2. Helpers click views and idle the looper, and open
 * and confirm the sort and search dialogs. They read rows by asking the list adapter for fresh
 * views, and waitFor polls until the header text shows that the background listing has ended.
 * Choices are checked in the usm_preffile preferences through prefs.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The services tab (tab 2) with the phone's four running services. */
@RunWith(RobolectricTestRunner.class)
public class ServicesFragmentTest {

    private PhoneAnalyzerActivity activity;

    @Before
    public void start() {
        // Set before the activity is built, so the value is in place when it starts.
        PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        Phone.setUp();
        activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        // On a first start this dismisses the welcome dialog, so the tab is used without it.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refreshListsThePhonesServicesWithTheirFlags() throws Exception {
        // Before any refresh the header shows str_not_possible.
        assertEquals(activity.getString(R.string.str_not_possible), text(R.id.textview_running_services_01));

        click(R.id.rippleview_refresh);
        waitFor(activity.getString(R.string.str_running_services));
        assertEquals("Refresh", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(R.id.textview_running_services_02));
        // Rows come in the order setServices received them, which is APPS order.
        assertRows("com.example.notes", "com.example.weather", "com.example.chess", "com.android.settings");
        // Row 2 is chess, with pid 1000 + 2 and its service class name shown without the package.
        View row = row(2);
        assertEquals("SyncService", ((TextView) row.findViewById(R.id.textview_name)).getText().toString());
        assertEquals("1002", ((TextView) row.findViewById(R.id.textview_process_id)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.linearlayout_expertinfos).getVisibility());

        // Rows are read again after the expert tap because row() builds a new view from the
        // adapter's current state.
        click(R.id.rippleview_expert);
        assertTrue(prefs().getBoolean("SHOW_EXPERT_INFOS_SERVICES", false));
        row = row(2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearlayout_expertinfos).getVisibility());
        assertEquals("FLAG_STARTED", ((TextView) row.findViewById(R.id.textview_flags)).getText().toString());
        // Chess's activeSince is 60,000 × 3 = 180,000 ms, shown as 0:03:00 h. Chess was started
        // (even index), so it shows str_runs, while weather at index 1 shows str_rests.
        assertEquals("0:03:00 h", ((TextView) row.findViewById(R.id.textview_activesince)).getText().toString());
        assertEquals(activity.getString(R.string.str_runs), ((TextView) row.findViewById(R.id.textview_service_runs)).getText().toString());
        assertEquals(activity.getString(R.string.str_rests), ((TextView) row(1).findViewById(R.id.textview_service_runs)).getText().toString());
    }

    @Test
    public void sortReordersAscendingToggleReversesAndSearchFilters() throws Exception {
        click(R.id.rippleview_refresh);
        waitFor(activity.getString(R.string.str_running_services));

        // Sorted by package name, com.android.settings comes before com.example.*, then chess,
        // notes and weather.
        sortByPackageName();
        assertEquals("SORTING - PACKAGE NAME", text(R.id.textview_sorting_services));
        assertRows("com.android.settings", "com.example.chess", "com.example.notes", "com.example.weather");

        // This tap reverses the list and stores false under ABSTEIGENDE_SORTIERUNG_SERVICES.
        click(R.id.rippleview_aufsteigend);
        assertRows("com.example.weather", "com.example.notes", "com.example.chess", "com.android.settings");
        assertFalse(prefs().getBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", true));

        // The search runs on the sorted and reversed list; its one match leaves a count of 1.
        search("chess");
        waitFor(activity.getString(R.string.str_found));
        assertEquals("1", text(R.id.textview_running_services_02));
        assertRows("com.example.chess");

        // With no match, the header shows str_nothing_found, the count is empty and the adapter
        // holds no rows.
        search("no such service");
        waitFor(activity.getString(R.string.str_nothing_found));
        assertEquals("", text(R.id.textview_running_services_02));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void sortAndSearchConfirmedWhileTheListLoads() throws Exception {
        // The app's AsyncTask queue is busy, so the first list's background work waits
        CountDownLatch busy = new CountDownLatch(1);
        // AsyncTask.execute uses the serial executor, so the refresh's work queues behind this
        // task until countDown. The 10 s limit ends the block even if the test fails before that.
        AsyncTask.execute(() -> { try { busy.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { } });
        click(R.id.rippleview_refresh);

        // The sort is confirmed while the list is still loading.
        sortByPackageName();

        // The search replaces the loading task; the spinner and the running flag stay its own
        search("chess");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_appsystem_circle).getVisibility());

        // Releasing the queue lets the search result arrive. The refresh after it shows
        // package-name order, so the sort chosen during loading was kept.
        busy.countDown();
        waitFor(activity.getString(R.string.str_found));
        assertRows("com.example.chess");
        click(R.id.rippleview_refresh);
        waitFor(activity.getString(R.string.str_running_services));
        assertRows("com.android.settings", "com.example.chess", "com.example.notes", "com.example.weather");
    }

    @Test
    public void settingsDialogKeepsItsChoices() throws Exception {
        // The menu item opens the settings dialog, where feedback starts switched on.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(((ToggleButton) settings.findViewById(R.id.togglebutton_feedback)).isChecked());
        settings.findViewById(R.id.linearlayout_feedback).performClick();
        settings.findViewById(R.id.linearlayout_animation_02).performClick();
        // Even after button_no closes the dialog, the test expects both taps stored: SHOW_TOAST
        // false and SHOW_ANIMATIONS 2.
        settings.findViewById(R.id.button_no).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(settings.isShowing());
        assertFalse(prefs().getBoolean("SHOW_TOAST", true));
        assertEquals(2, prefs().getInt("SHOW_ANIMATIONS", 1));

        // Reopened, the toggles show the stored choices: feedback off, and animation on with the
        // second option checked.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        settings = ShadowDialog.getLatestDialog();
        assertFalse(((ToggleButton) settings.findViewById(R.id.togglebutton_feedback)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.togglebutton_animation)).isChecked());
        assertFalse(((ToggleButton) settings.findViewById(R.id.togglebutton_animation_01)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.togglebutton_animation_02)).isChecked());

        // With SHOW_TOAST false, a refresh shows no toast, unlike the Refresh toast in the first
        // test.
        ShadowToast.reset();
        click(R.id.rippleview_refresh);
        waitFor(activity.getString(R.string.str_running_services));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Chooses the package name in the sort dialog and confirms it. */
    private void sortByPackageName() {
        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.linearlayout_packagename).performClick();
        sort.findViewById(R.id.button_yes).performClick();
        // 300 ms of looper time let the dialog's posted close run before isShowing is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(sort.isShowing());
    }

    private void search(String text) {
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edittext_search)).setText(text);
        // No check that the dialog closes; callers wait for the header text instead.
        search.findViewById(R.id.button_yes).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private void assertRows(String... packages) {
        ListAdapter adapter = list().getAdapter();
        assertEquals(packages.length, adapter.getCount());
        for (int i = 0; i < packages.length; i++) {
            View row = row(i);
            // Row numbers are 1-based, so position 0 shows 1.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.textview_number)).getText().toString());
            assertEquals(packages[i], ((TextView) row.findViewById(R.id.textview_packagename)).getText().toString());
        }
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row on each call.
        return list().getAdapter().getView(position, null, list());
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.listview_services);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work that is already due on the main looper without moving its clock.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
    }

    /** Lets the list's background task run until the header shows the given text. */
    private void waitFor(String header) throws InterruptedException {
        // At most 100 rounds of 20 ms real sleep, about 2 s, before the final assert reports the
        // header actually shown.
        for (int i = 0; i < 100 && !header.equals(text(R.id.textview_running_services_01)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(header, text(R.id.textview_running_services_01));
    }
}
