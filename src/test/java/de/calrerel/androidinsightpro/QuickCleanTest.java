package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageStats;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Quick clean, opened from the apps tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuickCleanTest.CleaningPackageManager.class)
public class QuickCleanTest {

    /**
     * The phone's part of a clean: it empties the cache of every app, or refuses as a phone does
     * without the right to. The size of the package named in refusedSize is refused too.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class CleaningPackageManager extends ShadowApplicationPackageManager {
        static boolean refuseClean;
        static String refusedSize;

        @Implementation
        protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
            if (packageName.equals(refusedSize)) throw new SecurityException("size of " + packageName);
            super.getPackageSizeInfoAsUser(packageName, userId, observer);
        }

        @Implementation
        protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
            if (refuseClean) throw new SecurityException("CLEAR_APP_CACHE");
            for (Object[] app : Phone.APPS) {
                PackageStats stats = new PackageStats((String) app[0]);
                stats.codeSize = (Long) app[3];
                stats.dataSize = (Long) app[4];
                addPackage(getInternalMutablePackageInfo((String) app[0]), stats);
            }
        }
    }

    /** Runs the main looper (size answers, task results) until a new cache size is shown. */
    private static String waitForCacheSize(View screen, String old) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            String shown = AppsFragmentTest.text(screen, R.id.textview_cache_size);
            if (shown.endsWith(" up") && !shown.equals(old)) return shown;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return AppsFragmentTest.text(screen, R.id.textview_cache_size);
    }

    @Test
    public void showsTheCacheOfAllAppsAndCleansIt() throws Exception {
        PhoneAnalyzerActivity activity = AppsFragmentTest.startAppsTab(0);
        AppsFragmentTest.tap(AppsFragment.rootView, R.id.rippleview_quick_clean);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickClean.class.getName(), intent.getComponent().getClassName());
        CleaningPackageManager.refusedSize = "com.example.notes";
        View screen = Robolectric.buildActivity(QuickClean.class, intent).setup().get().getWindow().getDecorView();

        // 4,000,000 + 500,000 + 200,000 bytes of cache in the phone's apps; the notes app's size is refused
        String before = waitForCacheSize(screen, null);
        assertEquals("Cache: 4.7 MByte can be cleared up", before);
        assertEquals("4.7 MByte\t\ncan be cleared", AppsFragmentTest.text(screen, R.id.textview_size_circle));

        // A refused clean clears nothing
        CleaningPackageManager.refuseClean = true;
        screen.findViewById(R.id.rippleview_start_clean).performClick();
        assertEquals("0 cleared", AppsFragmentTest.text(screen, R.id.textview_cache_result));
        assertEquals(before, waitForCacheSize(screen, null));

        CleaningPackageManager.refuseClean = false;
        screen.findViewById(R.id.rippleview_start_clean).performClick();
        // A second tap while the cache is counted again is not taken
        screen.findViewById(R.id.rippleview_start_clean).performClick();
        assertEquals("4.7 MByte cleared", AppsFragmentTest.text(screen, R.id.textview_cache_result));
        assertEquals("Cache: 0 MByte can be cleared up", waitForCacheSize(screen, before));
    }
}
