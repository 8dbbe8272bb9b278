package de.calrerel.androidinsightpro;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the phone would: sets the phone's state, serves the statistics, launches
 * PhoneAnalyzerActivity and writes a PNG of each tab to target/screens/. Not part of the test run:
 * mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        Phone.camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4032x3024,1920x1080", "3840x2160,1280x720");
        Phone.camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944,640x480", "1920x1080,640x480");
        PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        settle(3000);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] names = {"overview", "apps", "services", "memory", "systeminfo"};
        for (int tab = 0; tab < names.length; tab++) {
            pager.setCurrentItem(tab, false);
            // On this SDK the services tab lists the services only after its refresh button.
            if (tab == 2) activity.findViewById(R.id.rippleview_refresh).performClick();
            settle(2000);
            screenshot(activity.getWindow().getDecorView(), names[tab]);
        }
    }

    /** Lets the main looper and the background tasks run for the given time. */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void screenshot(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The first frame may still hold the last frame of a finished animation.
        view.draw(new android.graphics.Canvas(bitmap));
        view.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
