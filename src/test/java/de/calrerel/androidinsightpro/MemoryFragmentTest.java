/*
 * Robolectric tests for the memory tab and its CircularProgressBar. The first test draws a bare
 * ring at xhdpi and reads the stroke and text sizes from the recorded canvas calls. The second
 * test writes a photo file, starts the activity on page 3, and takes MemoryFragment's view as
 * root, which text and ring read from. It then waits until the title reads "Memory" and checks
 * RAM, storage, the storage breakdown and ring progress. Finally it changes the memory info and
 * file-system figures and calls the swipe listener to refresh.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The memory tab shows the phone's RAM, storage and the storage breakdown. */
@RunWith(RobolectricTestRunner.class)
public class MemoryFragmentTest {

    /**
     * Null until the second test assigns the MemoryFragment's view; text and ring throw a
     * NullPointerException before that.
     */
    private View root;

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private CircularProgressBar ring(int id) {
        return (CircularProgressBar) root.findViewById(id);
    }

    /** Runs the main looper until the memory task has shown its result. */
    private void waitForResult() throws InterruptedException {
        // The title text serves as the done marker: up to 300 rounds of 100 ms looper time and 20
        // ms real sleep, until it reads "Memory".
        for (int i = 0; i < 300 && !text(R.id.textview_titel_01).equals("Memory"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Running the looper a further 1000 ms lets the 800 ms ring animations finish, so
        // getProgress returns the final values.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS); // ring animations (800 ms)
        assertEquals("Memory", text(R.id.textview_titel_01));
    }

    static PhoneAnalyzerActivity startOnMemoryTab() {
        Phone.setUp();
        PhoneAnalyzerActivity activity = Robolectric.buildActivity(PhoneAnalyzerActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        return activity;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void ringStrokeAndTextSizesAreDpTimesDensity() {
        CircularProgressBar ring = new CircularProgressBar(RuntimeEnvironment.getApplication());
        ring.setTitle("60% used");
        ring.setSubTitle("from 3 GByte");
        ring.setTitleTextSize(20);
        ring.setSubTitleTextSize(10);
        Canvas canvas = new Canvas();
        // onDraw is called directly on a plain Canvas. The shadow records the arc and the two
        // texts in draw order: title first, then subtitle.
        ring.onDraw(canvas);
        // 7 dp, 20 dp and 10 dp at density 2
        assertEquals(14f, shadowOf(canvas).getDrawnArc(0).paint.getStrokeWidth(), 0f);
        assertEquals(40f, shadowOf(canvas).getDrawnTextEvent(0).paint.getTextSize(), 0f);
        assertEquals(20f, shadowOf(canvas).getDrawnTextEvent(1).paint.getTextSize(), 0f);
    }

    @Test
    public void showsRamStorageAndBreakdownAndRefreshes() throws Exception {
        // 10,000 bytes of photos: counted in whole 4096-byte blocks plus one, 12,288 bytes
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "photo.jpg"))) {
            out.write(new byte[10000]);
        }
        PhoneAnalyzerActivity activity = startOnMemoryTab();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If no MemoryFragment is attached, root stays null and waitForResult fails on its
            // first read.
            if (f instanceof MemoryFragment) root = f.getView();
        }
        waitForResult();

        assertEquals("3 GByte", text(R.id.textview_totalmemory));
        assertEquals("1.8 GByte", text(R.id.textview_usedmemory));
        assertEquals("1.2 GByte", text(R.id.textview_availablememory));
        assertEquals("200 MByte", text(R.id.textview_critical_ram));
        assertEquals("60% used", ring(R.id.circularprogressbar_totalmem).getTitle());
        // 60% of a full 360-degree ring is 216.
        assertEquals(216, ring(R.id.circularprogressbar_totalmem).getProgress());

        assertEquals("32 GByte", text(R.id.textview_totalsdcardmem));
        assertEquals("20 GByte", text(R.id.textview_usedsdcardmem));
        assertEquals("12 GByte", text(R.id.textview_freesdcardmem));
        // 20 of 32 GByte used is 20 / 32 × 360 = 225 degrees.
        assertEquals(225, ring(R.id.circularprogressbar_sdcardmem).getProgress());

        // Sums of the four apps' sizes: code 107 MB, data 14 MB, cache 5.7 MB
        assertEquals("107 MByte", text(R.id.textview_total_app_size));
        assertEquals("14 MByte", text(R.id.textview_total_data_size));
        assertEquals("5.7 MByte", text(R.id.textview_total_cache_size));
        assertEquals("12.3 kByte", text(R.id.textview_total_media_size));
        assertEquals("19.9 GByte", text(R.id.textview_total_other_size));
        assertEquals("12 GByte", text(R.id.textview_total_free_mem_size));
        // Stacked rings: free under everything, apps one degree above system and other
        assertEquals(360, ring(R.id.circularprogressbar_free).getProgress());
        // The apps ring is 226, one degree more than the system-and-other ring at 225, so it shows
        // as a thin band above it.
        assertEquals(226, ring(R.id.circularprogressbar_apps).getProgress());
        assertEquals(225, ring(R.id.circularprogressbar_system_other).getProgress());
        // The used storage in bytes is also saved in the preferences under USEDSDCARDMEM.
        assertEquals(20000002048L, activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).getLong("USEDSDCARDMEM", 0));

        // The phone fills up: a swipe shows the new figures
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = Phone.TOTAL_RAM;
        // With 600,000,000 bytes available, the used RAM is the total minus that, shown below as
        // 2.4 GByte.
        memoryInfo.availMem = 600000000L;
        memoryInfo.threshold = 200000000L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        File storage = ContextCompat.getExternalFilesDirs(activity, "/")[0];
        // A quarter of the blocks free and available gives 8 of 32 GByte free and 24 GByte used.
        ShadowStatFs.registerStats(storage, Phone.BLOCKS, Phone.BLOCKS / 4, Phone.BLOCKS / 4);
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection so the
        // test can start a refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener swipe = (SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.swipe_memory));
        swipe.onRefresh();
        waitForResult();

        assertEquals("2.4 GByte", text(R.id.textview_usedmemory));
        assertEquals("24 GByte", text(R.id.textview_usedsdcardmem));
        assertEquals("8 GByte", text(R.id.textview_total_free_mem_size));
        // The app sizes are unchanged, because only the RAM and storage figures were altered.
        assertEquals("107 MByte", text(R.id.textview_total_app_size));

        // Only this app is left (no sizes). A swipe while its size loads cancels the run, the
        // next one starts anew; the cancelled run's late result is not counted as the new run's.
        for (Object[] app : Phone.APPS) shadowOf(activity.getPackageManager()).removePackage((String) app[0]);
        swipe.onRefresh();
        Thread.sleep(1000);
        swipe.onRefresh();
        swipe.onRefresh();
        Thread.sleep(1000);
        waitForResult();
        // With no sizes counted, the app total shows "0", and not 107 MByte or a figure from the
        // cancelled run.
        assertEquals("0", text(R.id.textview_total_app_size));
    }
}
