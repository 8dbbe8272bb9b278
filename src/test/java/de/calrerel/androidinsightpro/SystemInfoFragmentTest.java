/*
 * Checks the system info tab, tab 4: device name, Android version, screen size and density,
 * battery and traffic figures, and the camera values the tab writes to usm_preffile for the
 * statistics. Each test sets the cameras and any other phone values first. It then calls start,
 * which sets the phone up, launches the main activity, moves to tab 4 and runs the main looper for
 * a second before the asserts.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.TimeUnit;

/** The system info tab (tab 4) and the camera values it keeps for the statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SystemInfoFragmentTest {

    /**
     * Set by start; the asserts read its views.
     */
    private PhoneAnalyzerActivity activity;

    @Test
    public void showsThePhoneAndKeepsItsCameras() {
        Phone.camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4032x3024,1920x1080", "3840x2160,1280x720");
        Phone.camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944,640x480", "1920x1080,640x480");
        start();

        assertEquals("robolectric robolectric robolectric", text(R.id.text_tablet_0001a));
        assertEquals("Version 15", text(R.id.text_tablet_0004a));
        assertEquals("1080 pixels", text(R.id.textview_screen_width));
        assertEquals("1920 pixels", text(R.id.textview_screen_heigth));
        // The diagonal of 1080x1920 pixels is about 2202.9 pixels, which at 480 ppi gives about
        // 4.59 inches.
        assertEquals("~4.59\"", text(R.id.textview_screen_size));
        assertEquals("~480.0 ppi\nPixels per inch", text(R.id.textview_ppi));
        assertEquals("480 dpi (xxhdpi)", text(R.id.textview_density).split("\n")[0]);

        CircularProgressBar battery = activity.findViewById(R.id.circularprogressbar_battery_01);
        assertEquals(76, battery.getProgress());
        assertEquals("Charging (USB)", text(R.id.text_tablet_0021a));
        assertEquals("31.2\u00B0C (88.2\u00B0F)", text(R.id.text_tablet_0018a));
        assertEquals("4012.0 mV", text(R.id.text_tablet_0019a));
        assertEquals("Li-ion", text(R.id.text_tablet_0020a));
        assertEquals("Not supported on this device", text(R.id.text_tablet_0015a));

        SharedPreferences prefs = activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("camNumber", 0));
        // The back camera value is the pixel count of its first picture size: 4032 x 3024 =
        // 12192768.
        assertEquals(String.valueOf(4032L * 3024), prefs.getString("mpBackCamera", "0"));
        assertEquals(String.valueOf(2592L * 1944), prefs.getString("mpFrontCamera", "0"));
        // Video values hold the first video size with its sides swapped, so 3840x2160 is stored as
        // 2160x3840.
        assertEquals("2160x3840", prefs.getString("mpBackCameraVideo", "0"));
        assertEquals("1080x1920", prefs.getString("mpFrontCameraVideo", "0"));
    }

    @Test
    public void knownDeviceTrafficAndAFrontCameraWithoutPictures() {
        ShadowBuild.setDevice("hammerhead");
        ShadowTrafficStats.setMobileRxBytes(2048000);
        ShadowTrafficStats.setTotalRxBytes(12288000);
        Phone.camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "3264x2448", "1920x1080");
        Phone.camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1x1", "1x1");
        start();

        assertEquals("Google Nexus 5", text(R.id.text_tablet_0001a));
        // The expected texts fit 2048000 bytes, that is 2000 KB or 1.95 MB. For text 0015a they
        // fit the total less the mobile bytes, 10240000 bytes, that is 10000 KB or 9.77 MB. In
        // both, MB is cut to a whole number.
        assertEquals("2.000 KB * 1 MB", text(R.id.text_tablet_0013a));
        assertEquals("10.000 KB * 9 MB", text(R.id.text_tablet_0015a));
        SharedPreferences prefs = activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        assertEquals(String.valueOf(3264L * 2448), prefs.getString("mpBackCamera", "0"));
        // A front camera whose only sizes are 1x1 stores twelve zeros, not a pixel count of 1.
        assertEquals("000000000000", prefs.getString("mpFrontCamera", "0"));
    }

    private void start() {
        Phone.setUp();
        activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        // Runs the queued main-looper work for 1000 ms so the tab fills in before the asserts.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
