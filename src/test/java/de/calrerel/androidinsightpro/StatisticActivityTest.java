/*
 * Checks the statistics screen against the figures the local statistics server serves from
 * stubs/statistics. It covers page and tab counts, the values on the pages, refresh and help from
 * the options menu, the top 10/100 toggle, the ranking order with this device's row marked, and
 * the camera page's own position. Every test enters through open, which launches the main
 * activity, waits for the download to store DATA_VERSION, taps the statistics area and builds the
 * started StatisticActivity. Several tests then rewrite entries in usm_preffile and either refresh
 * the shown page or build a second activity from the same intent, so the screen reads the changed
 * figures.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * The statistics screen, opened from the overview after its download from the statistics
 * stand-in (stubs/statistics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StatisticActivityTest {

    @Test
    public void overviewOpensSevenPagesWithTheServedFigures() throws Exception {
        StatisticActivity a = open();
        // Seven pages, and a tab for each in the tab layout.
        assertEquals(7, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(7, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());

        // usm_stat_values holds '+'-separated fields, each made of '*'-separated numbers; the
        // averages below take the first part as the count and the second as the total.
        String[] stat = served("usm_stat_values").split("\\+");
        long records = 0;
        // Each ';'-separated device entry starts with its record count before a ','; the record
        // total is their sum, and the first entry's name is the top device.
        for (String device : served("ai_complete_devices").split(";")) records += Long.parseLong(device.split(",")[0]);
        String[] apps = stat[2].split("\\*"), perms = stat[19].split("\\*");
        String topDevice = served("ai_complete_devices").split(";")[0].split(",")[1];

        assertEquals("" + records, text(a, R.id.textview_number_records));                                       // 01
        // Integer average of total by count: a field of 10*1230 gives 123.
        assertEquals("" + Long.parseLong(apps[1]) / Long.parseLong(apps[0]),
                text(a, R.id.textview_user_installed_apps_average));                                              // 02
        // The third '*'-part of usm_ram_values is shown as it is.
        assertEquals(served("usm_ram_values").split("\\*")[2], text(a, R.id.textview_ramsize03));                  // 03
        assertTrue(rowText(a, R.id.linearlayout_country, 0).startsWith("Germany ("));                             // 05
        assertTrue(rowText(a, R.id.linearlayout_maindeviceranking, 0).startsWith(topDevice.toUpperCase() + " (")); // 05a
        // Share rounded to two decimals: 3 of 7 gives Math.round(42.857...) / 100.0 = 0.43. Only
        // the first line of the text is compared.
        assertEquals("" + Math.round(100.0 * Long.parseLong(perms[1]) / Long.parseLong(perms[0])) / 100.0,
                text(a, R.id.textview_apps_permission01).split("\n")[0]);                                        // 06
        // The camera figure is the second '*'-part of field 15, shown unchanged.
        assertEquals(stat[15].split("\\*")[1], text(a, R.id.textview_camera02));                                  // 04
    }

    @Test
    public void refreshMarksThisVersionAndShowsOddFigures() throws Exception {
        StatisticActivity a = open();
        SharedPreferences prefs = a.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        // Two top names the rows take as they are: one with a single "__", one holding "null".
        prefs.edit().putString("statPPIValues", "900.0*1440_2560*acme__phone*0###899.0*1440_2560*nullphone*0###"
                + prefs.getString("statPPIValues", null)).commit();
        // SDK_INT is forced to 25 only for this refresh and is put back in finally, so the change
        // does not outlive it even if the click fails.
        int sdk = Build.VERSION.SDK_INT;
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            assertTrue(shadowOf(a).clickMenuItem(R.id.menu_refresh));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // After the refresh, the version page marks version 25 with the orange gradient resource.
        assertEquals(R.drawable.orange_gradient,
                shadowOf(a.findViewById(R.id.imageview_android25).getBackground()).getCreatedFromResId());
        // Each row starts with the name exactly as stored, followed by CRLF.
        assertTrue(rowText(a, R.id.linearlayout_ppi, 0).startsWith("acme__phone\r\n"));
        assertTrue(rowText(a, R.id.linearlayout_ppi, 1).startsWith("nullphone\r\n"));

        // No entry reports an external card.
        String[] stat = prefs.getString("statValues", null).split("\\+");
        // Field 1 keeps its count but gets a zero second part, and fields 5 and 6 become zero
        // counts and totals.
        stat[1] = stat[1].split("\\*")[0] + "*0";
        stat[5] = "0*0";
        stat[6] = "0*0";
        prefs.edit().putString("statValues", String.join("+", stat)).commit();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        Phone.settle(200);
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_refresh));
        // With zero counts, the page is expected to show plain zeros.
        assertEquals("0 % ( 0 )", text(a, R.id.textview_exsdcard_present));
        assertEquals("0", text(a, R.id.textview_totalexsdcardmem_average));
    }

    @Test
    public void topTenHundredToggleChangesTheRankingRows() throws Exception {
        StatisticActivity a = open();
        ViewGroup ppi = a.findViewById(R.id.linearlayout_ppi);
        View toggle01 = StatisticFragment01.getInstance().getView().findViewById(R.id.rippleview_show_100);
        // Ten rows by default; the toggle switches to 100 rows and changes its label to the top
        // 100 string, and a second click brings back 10.
        assertEquals(10, ppi.getChildCount());
        toggle01.performClick();
        assertEquals(100, ppi.getChildCount());
        assertEquals(a.getString(R.string.str_top_100), text(a, R.id.textview_show_100));
        toggle01.performClick();
        assertEquals(10, ppi.getChildCount());

        // The country and manufacturer rankings show at most as many rows as the figures hold.
        ViewGroup countries = a.findViewById(R.id.linearlayout_country);
        ViewGroup makers = a.findViewById(R.id.linearlayout_manufacturer);
        assertEquals(10, countries.getChildCount());
        StatisticFragment05.getInstance().getView().findViewById(R.id.rippleview_show_100).performClick();
        // With the longer list shown, the country rows equal the served country entries, so the
        // served file must hold at most 100; the manufacturer rows are checked after the same
        // page's toggle.
        assertEquals(served("usm_country_values").split("\\+").length, countries.getChildCount());
        assertEquals(served("usm_manufacturer").split("\\*").length, makers.getChildCount());
    }

    @Test
    public void refreshAndHelpActOnTheShownPageOnly() throws Exception {
        StatisticActivity a = open();
        ViewPager pager = a.findViewById(R.id.pager);
        String tablets = text(a, R.id.textview_tablets_percent);
        SharedPreferences prefs = a.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        String[] stat = prefs.getString("statValues", null).split("\\+");
        stat[2] = "10*1230";   // 123 user apps on average
        stat[10] = "10*5";     // half of the devices are tablets
        prefs.edit().putString("statValues", String.join("+", stat)).commit();

        // Page 1 holds the apps average but not the tablet share, so refreshing there changes only
        // the first: 1230 / 10 = 123, while the tablet text keeps its old value.
        pager.setCurrentItem(1);
        Phone.settle(200);
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_refresh));
        assertEquals("123", text(a, R.id.textview_user_installed_apps_average));
        assertEquals(tablets, text(a, R.id.textview_tablets_percent));

        pager.setCurrentItem(0);
        Phone.settle(200);
        // Refreshing page 0 then picks up the tablet field: 5 of 10 devices is 50.0%.
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_refresh));
        assertEquals("50.0%", text(a, R.id.textview_tablets_percent));

        Dialog before = ShadowDialog.getLatestDialog();
        // Help on page 0 is not handled and opens no dialog, so the latest dialog is still the one
        // from before.
        assertFalse(shadowOf(a).clickMenuItem(R.id.menu_help));
        assertEquals(before, ShadowDialog.getLatestDialog());
        pager.setCurrentItem(5);
        Phone.settle(200);
        // Page 5 has a help dialog, which shows and holds a back button.
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_help));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertNotNull(help.findViewById(R.id.button_back));
    }

    @Test
    public void rankingsFollowTheCountsAndMarkThisDevicesRow() throws Exception {
        StatisticActivity a = open();
        org.robolectric.shadows.ShadowBuild.setManufacturer("samsung");
        // Counts of different lengths, this device's country (US) and maker first but not the most;
        // ZZ has no country name and gets no row.
        a.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit()
                .putString("statCountryValues", "80*US+9*GB+500*ZZ+1000*DE")
                .putString("statManufacturerValues", "80:samsung*9:sony*1000:lge")
                .putString("DEVICE_LIST", "99,Phone A;1000,Phone B").commit();
        // A second activity is built after the changes, from the same intent, so its rankings are
        // made from the rewritten figures.
        StatisticActivity b = Robolectric.buildActivity(StatisticActivity.class, a.getIntent()).setup().get();
        Phone.settle(3500);

        int orange = b.getResources().getColor(R.color.orange);
        int[] lists = {R.id.linearlayout_country, R.id.linearlayout_manufacturer};
        // Expected order is by count, highest first: DE 1000, US 80, GB 9, with ZZ dropped; and
        // lge 1000, samsung 80, sony 9.
        String[][] rows = {{"Germany (", "United States (", "United Kingdom ("}, {"LGE (", "SAMSUNG (", "SONY ("}};
        for (int l = 0; l < 2; l++) {
            for (int row = 0; row < 3; row++) {
                TextView device = ((ViewGroup) b.findViewById(lists[l])).getChildAt(row).findViewById(R.id.textview_device);
                assertTrue(device.getText().toString().startsWith(rows[l][row]));
                assertEquals(row == 1, device.getCurrentTextColor() == orange);   // this device's row only
            }
        }
        // Phone B leads the device ranking with 1000 records against 99, although it is listed
        // second.
        assertTrue(rowText(b, R.id.linearlayout_maindeviceranking, 0).startsWith("PHONE B ("));
    }

    @Test
    public void cameraPageShowsThisDeviceBeyondTheTopTenAndSurvivesAQuickLeave() throws Exception {
        StatisticActivity a = open();
        org.robolectric.shadows.ShadowBuild.setDevice("mydevice");
        shadowOf(a.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true);
        a.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit()
                .putString("mpFrontCamera", "5038848")
                .putString("statFrontCameraValues", served("usm_frontcamera") + "+00000005038848*Maker__mydevice__Model").commit();

        // Left again at once: the camera page's delayed load finds it gone.
        Robolectric.buildActivity(StatisticActivity.class, a.getIntent()).setup().pause().stop().destroy();
        StatisticActivity b = Robolectric.buildActivity(StatisticActivity.class, a.getIntent()).setup().get();
        Phone.settle(3500);
        // The eleventh front-camera slot ends with this device's figure in MP, and the device's
        // position reads 21.
        assertTrue(text(b, R.id.textview_mp_front_top_11).endsWith("\n4.92 " + b.getString(R.string.str_mp)));
        assertEquals("21", text(b, R.id.textview_front_position_number));
    }

    /** The user's way in: the overview downloads the figures, a tap on its statistics area opens the screen. */
    private static StatisticActivity open() throws Exception {
        Phone.setUp();   // also serves the statistics stand-in
        // A fresh process: the download runs as on a first launch.
        OverviewFragment.DATA_VERSION = 0;
        PhoneAnalyzerActivity main = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        SharedPreferences prefs = main.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        // Waits up to 300 steps of 100 ms for the download to store a nonzero DATA_VERSION, then
        // settles another second before the tap.
        for (int i = 0; i < 300 && prefs.getInt("DATA_VERSION", 0) == 0; i++) Phone.settle(100);
        Phone.settle(1000);
        main.findViewById(R.id.rippleview_statistic).performClick();
        Phone.settle(600);
        Intent started = shadowOf(main).getNextStartedActivity();
        // The test fails here if the tap started any other screen.
        assertEquals(StatisticActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the screen gets whatever the overview put in it.
        StatisticActivity a = Robolectric.buildActivity(StatisticActivity.class, started).setup().get();
        Phone.settle(3500);
        return a;
    }


    private static String served(String name) throws Exception {
        // Reads a served result file with surrounding whitespace trimmed, so the asserts compare
        // against the same figures the app downloads.
        return new String(Files.readAllBytes(new File("stubs/statistics/wom/results/" + name + ".txt").toPath())).trim();
    }

    private static String text(StatisticActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(StatisticActivity a, int list, int row) {
        // Text of the device TextView in the given row of a ranking list.
        return ((TextView) ((ViewGroup) a.findViewById(list)).getChildAt(row).findViewById(R.id.textview_device)).getText().toString();
    }
}
