/*
 * Drives the whole app under Robolectric to write PNG screenshots. It prepares the phone and two
 * cameras and launches the main activity. It then walks the five main tabs, the statistics pages,
 * the app details, quick clean and a finished storage benchmark. Each screen reached by a tap goes
 * through open, which takes the intent the tap started and builds that activity with it. Each
 * capture goes through screenshot, which lays the view out at a fixed pixel size and draws it to
 * target/screens. The steps share the one main activity and must keep this order, because each
 * later screen is opened from a control on a particular tab.
 */
package de.calrerel.androidinsightpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone would: sets the phone's state, serves the statistics, launches
 * PhoneAnalyzerActivity and writes a PNG of each tab to target/screens/, then of the screens a
 * user reaches from there (statistics pages, app details, quick clean, storage benchmark after a
 * run). Not part of the test run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        // Each camera gets an id, a facing and two size lists; the system info test shows that the
        // first list feeds the picture megapixels and the second the stored video size.
        Phone.camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4032x3024,1920x1080", "3840x2160,1280x720");
        Phone.camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944,640x480", "1920x1080,640x480");
        PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        Phone.settle(3000);
        // A dialog shown on launch is dismissed so it does not cover the tab screenshots.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The order must match the pager's tabs, since the index picks both the page and the PNG
        // name.
        String[] names = {"overview", "apps", "services", "memory", "systeminfo"};
        for (int tab = 0; tab < names.length; tab++) {
            pager.setCurrentItem(tab, false);
            // On this SDK the services tab lists the services only after its refresh button.
            if (tab == 2) activity.findViewById(R.id.rippleview_refresh).performClick();
            Phone.settle(2000);
            screenshot(activity.getWindow().getDecorView(), names[tab], false);
        }

        // The pager goes back to the overview so its statistics control is on a page the pager
        // holds when it is tapped.
        pager.setCurrentItem(0, false);
        StatisticActivity statistics = (StatisticActivity) open(activity, activity.findViewById(R.id.rippleview_statistic));
        ViewPager pages = statistics.findViewById(R.id.pager);
        // One full-length PNG per statistics page, named by page index and title; screenshot turns
        // spaces in the title into underscores.
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            Phone.settle(2000);
            screenshot(statistics.getWindow().getDecorView(), "statistic" + page + "_" + pages.getAdapter().getPageTitle(page), true);
        }

        pager.setCurrentItem(1, false);
        Phone.settle(500);
        // The adapter is read from the fragment's static list. The loop does not stop at a match,
        // so each item with this package name gets a click on a freshly built row.
        ListAdapter apps = AppsFragment.lv_apps.getAdapter();
        for (int i = 0; i < apps.getCount(); i++) {
            if (((AppInfos) apps.getItem(i)).myPackageName.equals("com.example.weather")) {
                apps.getView(i, null, AppsFragment.lv_apps).findViewById(R.id.linearlayout_row).performClick();
            }
        }
        Phone.settle(500);
        // The app details control is looked up in the fragment's static layout, after the row
        // click above.
        screenshot(open(activity, AppsFragment.ll_apps.findViewById(R.id.rippleview_app_details)).getWindow().getDecorView(), "moreappinfo", false);
        screenshot(open(activity, activity.findViewById(R.id.rippleview_quick_clean)).getWindow().getDecorView(), "quickclean", false);

        pager.setCurrentItem(3, false);
        // The benchmark control is on the memory tab, which is shown first so the control can be
        // found.
        Activity benchmark = open(activity, activity.findViewById(R.id.rippleview_benchmark));
        benchmark.findViewById(R.id.button_start).performClick();
        TextView state = benchmark.findViewById(R.id.textview_titel_01);
        // Polls in 100 ms steps, at most 600 times, until the title reads the finish string; if it
        // never does, the loop just ends and the screenshot still runs.
        for (int i = 0; i < 600 && !state.getText().toString().equals(benchmark.getString(R.string.str_finish)); i++) Phone.settle(100);
        Phone.settle(1000);
        screenshot(benchmark.getWindow().getDecorView(), "benchmark", false);
    }

    /** Taps the control as a user does and starts the screen it asks for. */
    static Activity open(Activity from, View control) throws Exception {
        control.performClick();
        Phone.settle(600);
        // Takes the intent the click queued; if the tap started no activity this is null, and the
        // next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by name through the caller's loader and built with the same intent,
        // so the new screen sees its extras; asSubclass throws if the target is not an Activity.
        Activity screen = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName(), true,
                from.getClassLoader()).asSubclass(Activity.class), intent).setup().get();
        Phone.settle(5000);
        return screen;
    }


    /** Draws the screen (whole: the shown page's scrolled content at full length) into target/screens/NAME.png. */
    static void screenshot(View view, String name, boolean whole) throws Exception {
        clearAnimations(view);
        // 1080x1920 pixels is the 360x640 dp of the qualifiers times xxhdpi's factor of 3, so
        // every capture has the full screen size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ScrollView scroll = whole ? shownScrollView(view) : null;
        View content = scroll != null ? scroll.getChildAt(0) : view;
        if (scroll != null) {
            // For a whole capture, the scroll child is remeasured with an unspecified height so it
            // takes its content's full height rather than the viewport's, and it is laid out at
            // that size.
            content.measure(View.MeasureSpec.makeMeasureSpec(scroll.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        // createBitmap rejects a zero width or height, so a view with no size still gives a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), Bitmap.Config.ARGB_8888);
        // The bitmap is filled with a fixed colour first, so any area the views leave undrawn
        // shows that colour in the PNG.
        bitmap.eraseColor(0xFF071A2C);
        content.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace(' ', '_') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first ScrollView on screen: in a pager, the one on the page shown. */
    private static ScrollView shownScrollView(View view) {
        // Hidden views and views with no width are not searched, so a hidden ScrollView is never
        // picked.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) return null;
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The shown page is the one whose left edge lines up with the pager's scroll; with
                // 1080-pixel pages, the page at left 2160 is shown when scrollX is 2160.
                if (page.getLeft() - pager.getScrollX() == 0) return shownScrollView(page);
            }
            return null;
        }
        if (view instanceof ScrollView) return (ScrollView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first search: the first ScrollView found in child order wins.
                ScrollView found = shownScrollView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clears the animation on the view and each descendant, so draw renders them without a pending
     * animation's transform.
     */
    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clearAnimations(((ViewGroup) view).getChildAt(i));
        }
    }
}
