/*
 * Robolectric tests for the overview tab, which loads statistics from the server named by the
 * system property statistics.server and compares the phone with them. The first test uses whatever
 * server the property already names. The other two point it at port 1, where nothing answers, or
 * at a local HttpServer that answers every path with an empty body. waitForTask polls until the
 * total RAM text is set, then drains the looper, and every test reads its results through text
 * after that. The two fallback tests restore the property in finally, so later tests see the
 * original server.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OverviewFragmentTest {

    @Test
    public void showsThePhoneAgainstTheServedAverages() throws Exception {
        Phone.setUp();
        // The static DATA_VERSION is set to 0 before the activity starts; after the download the
        // stored DATA_VERSION preference is expected to be 7.
        OverviewFragment.DATA_VERSION = 0;
        PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        Dialog progress = null;
        // The download dialog is found by its progress bar among every dialog shown. If none has
        // one, progress stays null and the check below throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.progressbar_download) != null) progress = dialog;
        }
        waitForTask(activity);

        assertFalse(progress.isShowing());
        // At the end the download bar stands at 700.
        assertEquals(700, ((ProgressBar) progress.findViewById(R.id.progressbar_download)).getProgress());
        assertEquals("3 GByte", text(activity, R.id.textview_total_ram));
        assertEquals("1.8 GByte", text(activity, R.id.textview_used_ram));
        assertEquals("1.2 GByte", text(activity, R.id.textview_free_ram));
        assertEquals("32 GByte", text(activity, R.id.textview_total_mem));
        assertEquals("20 GByte", text(activity, R.id.textview_used_mem));
        assertEquals("12 GByte", text(activity, R.id.textview_free_mem));
        // Three apps of the phone and this one; Settings is a system app; four running services.
        assertEquals("4", text(activity, R.id.textview_installed_apps_02));
        assertEquals("1", text(activity, R.id.textview_system_apps_02));
        assertEquals("4", text(activity, R.id.textview_services_02));
        // usm_stat_values.txt: apps 5000*340000, system apps 5000*155000, services 5000*210000.
        assertEquals("Average: 68", text(activity, R.id.textview_installed_apps_01a));
        assertEquals("95% - 64 below average", text(activity, R.id.textview_installed_apps_01b));
        // 155000 / 5000 = 31 system apps, and 31 − 1 = 30 below.
        assertEquals("Average: 31", text(activity, R.id.textview_system_apps_01a));
        assertEquals("97% - 30 below average", text(activity, R.id.textview_system_apps_01b));
        // 210000 / 5000 = 42 services, and 42 − 4 = 38 below.
        assertEquals("Average: 42", text(activity, R.id.textview_running_services_01a));
        assertEquals("91% - 38 services below average", text(activity, R.id.textview_running_services_01b));
        String answer = text(activity, R.id.textview_answer);
        assertFalse(answer.isEmpty() || answer.equals(activity.getString(R.string.str_no_statistic_values)));
        assertTrue(text(activity, R.id.textview_time).matches("\\d+ days - \\d\\d:\\d\\d:\\d\\d h"));
        assertEquals(7, activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).getInt("DATA_VERSION", 0));

        shadowOf(activity).clickMenuItem(R.id.menu_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.button_info_back).performClick();
        // 300 ms of looper time lets the back button's delayed click close the dialog.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(info.isShowing());

        activity.findViewById(R.id.rippleview_statistic).performClick();
        // The statistic button starts StatisticActivity only after the looper has advanced 600 ms.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(StatisticActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerFallsBackToTheStoredFigures() throws Exception {
        Phone.setUp();
        // These stored figures are used when the download fails. The third, fourth and fifth
        // fields give the averages 500 / 10 = 50 installed apps, 200 / 10 = 20 system apps and 20
        // / 10 = 2 services.
        RuntimeEnvironment.getApplication().getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit()
                .putString("statValues", "10*30000000000+10*3+10*500+10*200+10*20").commit();
        String served = System.getProperty("statistics.server");
        System.setProperty("statistics.server", "http://127.0.0.1:1");
        try {
            PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
            waitForTask(activity);
            assertEquals("4", text(activity, R.id.textview_installed_apps_02));
            assertEquals("Average: 50", text(activity, R.id.textview_installed_apps_01a));
            // 50 − 4 = 46 installed apps below the average of 50.
            assertEquals("92% - 46 below average", text(activity, R.id.textview_installed_apps_01b));
            assertEquals("Average: 20", text(activity, R.id.textview_system_apps_01a));
            assertEquals("Average: 2", text(activity, R.id.textview_running_services_01a));
            // 4 running services against an average of 2 gives 2 above.
            assertEquals("100% - 2 services above average", text(activity, R.id.textview_running_services_01b));
            // Without served figures there is no answer, so the tab shows the no-statistics text.
            assertEquals(activity.getString(R.string.str_no_statistic_values), text(activity, R.id.textview_answer));
        } finally {
            if (served == null) System.clearProperty("statistics.server");
            else System.setProperty("statistics.server", served);
        }
    }

    @Test
    public void emptyVersionFileAndUnreadableFiguresFallBackWithoutACrash() throws Exception {
        Phone.setUp();
        // A server that answers every file empty, the version file too
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends a 200 response with no body, so every file, the version file
            // too, arrives empty.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        String served = System.getProperty("statistics.server");
        System.setProperty("statistics.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            // Stored figures with fewer than five fields, a zero count, an average of zero
            for (String stored : new String[]{"10*30000000000+10*3", "10*500+10*3+10*500+0*0+10*20",
                    "10*30000000000+10*3+10*5+10*200+10*20"}) {
                RuntimeEnvironment.getApplication().getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit()
                        .putString("statValues", stored).commit();
                PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
                waitForTask(activity);
                assertEquals("4", text(activity, R.id.textview_installed_apps_02));
                // Each of the three stored cases must still show the phone's 4 apps and the
                // no-statistics text, without throwing.
                assertEquals(activity.getString(R.string.str_no_statistic_values), text(activity, R.id.textview_answer));
            }
        } finally {
            // The server is stopped and the property restored even when an assertion fails.
            empty.stop(0);
            if (served == null) System.clearProperty("statistics.server");
            else System.setProperty("statistics.server", served);
        }
    }

    /** Lets the overview's background task run until it has shown the RAM. */
    static void waitForTask(Activity activity) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time and 20 ms real sleep, until the total RAM text is
        // set.
        for (int i = 0; i < 300 && text(activity, R.id.textview_total_ram).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle runs whatever the task posted after setting the RAM text.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
