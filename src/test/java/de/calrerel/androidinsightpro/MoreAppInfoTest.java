/*
 * Robolectric tests for the MoreAppInfo details screen. detailsIntent reuses AppsFragmentTest's
 * helpers to open a row's menu, tap details, and return the intent this starts. The screen is
 * built from that intent, which names the app by its PACKAGE and PACKAGE_NAME extras. The first
 * test adds permission definitions and waits for the size answer, then checks the version, dates,
 * sizes and permission rows. The second removes the package after the list was read, and expects
 * the screen's setup to throw.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The details of an app, opened from the apps tab's per-app menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppInfoTest {

    /** Opens the per-app menu of the package on the apps tab and taps its details. */
    private static Intent detailsIntent(PhoneAnalyzerActivity activity, String packageName) {
        AppsFragmentTest.tap(AppsFragmentTest.row(packageName), R.id.linearlayout_row);
        AppsFragmentTest.tap(AppsFragment.ll_apps, R.id.rippleview_app_details);
        // Returns the intent the details tap started, taking it off the shadow's queue; null if
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(shadows = QuickCleanTest.CleaningPackageManager.class)
    public void showsVersionDatesSizesAndPermissionsByRisk() throws Exception {
        PhoneAnalyzerActivity activity = AppsFragmentTest.startAppsTab(0);
        // The phone's permission definitions; the app asks for them in another order than their risk.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Three permission definitions, each with a lower-case label and a one-line description,
        // are registered with the package manager.
        for (String name : new String[]{"VIBRATE", "INTERNET", "READ_LOGS"}) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = "android.permission." + name;
            permission.nonLocalizedLabel = name.toLowerCase();
            permission.nonLocalizedDescription = "Lets the app use " + name.toLowerCase() + ".";
            shadowOf(pm).addPermissionInfo(permission);
        }
        // The requested order differs from the displayed order, and com.example.weather.MAPS has
        // no definition, which makes it the unknown one.
        shadowOf(pm).getInternalMutablePackageInfo("com.example.weather").requestedPermissions = new String[]{
                "android.permission.VIBRATE", "com.example.weather.MAPS", "android.permission.READ_LOGS", "android.permission.INTERNET"};

        // An app whose size the phone refuses: its screen's size task ends all the same
        QuickCleanTest.CleaningPackageManager.refusedSize = "com.example.notes";
        // The Notes screen is only set up; the test checks nothing on it except that its setup
        // completes with the size refused.
        Robolectric.buildActivity(MoreAppInfo.class, new Intent().putExtra("PACKAGE", "com.example.notes")
                .putExtra("PACKAGE_NAME", "Notes")).setup();

        Intent intent = detailsIntent(activity, "com.example.weather");
        assertEquals(MoreAppInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.weather", intent.getStringExtra("PACKAGE"));
        assertEquals("Weather", intent.getStringExtra("PACKAGE_NAME"));
        MoreAppInfo info = Robolectric.buildActivity(MoreAppInfo.class, intent).setup().get();
        View screen = info.getWindow().getDecorView();
        // The sizes come from the size call's answer, which arrives on the main looper.
        for (int i = 0; i < 300 && AppsFragmentTest.text(screen, R.id.textview_completefilesize).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        // The expected dates are formatted in the default time zone with the same pattern. The
        // update time is 86,400,000 ms after the install time, one day later.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy, HH:mm:ss");
        assertEquals("Weather", AppsFragmentTest.text(screen, R.id.textview_name));
        assertEquals("1.7", AppsFragmentTest.text(screen, R.id.textview_version_name));
        assertEquals(date.format(new Date(1510000000000L)), AppsFragmentTest.text(screen, R.id.textview_installed));
        assertEquals(date.format(new Date(1510086400000L)), AppsFragmentTest.text(screen, R.id.textview_updated));
        assertEquals("23.8 MByte", AppsFragmentTest.text(screen, R.id.textview_filesize));
        assertEquals("7.6 MByte", AppsFragmentTest.text(screen, R.id.textview_datasize));
        assertEquals("3.8 MByte", AppsFragmentTest.text(screen, R.id.textview_cachesize));
        assertEquals("35.3 MByte", AppsFragmentTest.text(screen, R.id.textview_completefilesize));
        assertEquals("0", AppsFragmentTest.text(screen, R.id.textview_services));
        // Four permissions are requested, and one of them, MAPS, has no definition.
        assertEquals("4 (1 of them unknown)", AppsFragmentTest.text(screen, R.id.textview_permissions));

        LinearLayout permissions = info.findViewById(R.id.linearlayout_permission);
        // Rows run from the highest risk down, and the undefined permission comes last. Each name
        // is the label, then a line break, then the part after "android.permission.". For the
        // undefined permission it is the full name and "-".
        String[][] expected = {
                {"read_logs\r\nREAD_LOGS", "very high"},
                {"internet\r\nINTERNET", "elevated"},
                {"vibrate\r\nVIBRATE", "very low"},
                {"com.example.weather.MAPS\r\n-", "unknown"},
        };
        // One row per requested permission, so the count must be 4.
        assertEquals(expected.length, permissions.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], AppsFragmentTest.text(permissions.getChildAt(i), R.id.textview_permission_name));
            assertEquals(expected[i][1], AppsFragmentTest.text(permissions.getChildAt(i), R.id.textview_permission_risk));
        }
    }

    @Test
    public void aPackageNoLongerInstalledStopsTheScreen() throws Exception {
        PhoneAnalyzerActivity activity = AppsFragmentTest.startAppsTab(0);
        // Removed after the list was read
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chess");
        Intent intent = detailsIntent(activity, "com.example.chess");

        // The size task is not run here.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The install date it never read is parsed: the screen does not open.
        assertThrows(NumberFormatException.class, () -> Robolectric.buildActivity(MoreAppInfo.class, intent).setup());
    }
}
