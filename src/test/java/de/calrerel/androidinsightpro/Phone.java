/*
 * Fills Robolectric's simulated device with the state the app reads. It sets memory info on the
 * ActivityManager shadow and StatFs figures for the data folder, the external folder and every
 * external-files folder. It also sends a sticky battery broadcast and adds one package per APPS
 * row, with sizes, a launcher activity and a running service, plus the app's own package with zero
 * sizes. Tests call setUp before building an activity; setUp starts StatisticsServer before
 * anything else. camera adds a camera on demand, and settle alternates fake main-looper time with
 * short real sleeps so background threads and the callbacks they post both get to run.
 */
package de.calrerel.androidinsightpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part: the state a real phone has and Robolectric leaves empty (RAM, storage,
 * battery, installed apps with their sizes, running services), and the statistics server's
 * stand-in that the app downloads from.
 */
public class Phone {

    /**
     * Values are in bytes: 3,000,000,000 total and 1,200,000,000 available go into MemoryInfo
     * below, with a low-memory threshold of 200,000,000.
     */
    public static final long TOTAL_RAM = 3000000000L, FREE_RAM = 1200000000L;
    /** Storage in blocks of ShadowStatFs.BLOCK_SIZE (4096 bytes): 32 GB, 12 GB free. */
    public static final int BLOCKS = 7812500, FREE_BLOCKS = 2929687;
    /** Package, label, system app, code, data, cache size, first install time. */
    public static final Object[][] APPS = {
            {"com.example.notes", "Notes", false, 12000000L, 3000000L, 1000000L, 1500000000000L},
            {"com.example.weather", "Weather", false, 25000000L, 8000000L, 4000000L, 1510000000000L},
            {"com.example.chess", "Chess", false, 40000000L, 1000000L, 500000L, 1520000000000L},
            {"com.android.settings", "Settings", true, 30000000L, 2000000L, 200000L, 1230000000000L},
    };

    public static void setUp() {
        // Started first, ahead of any activity a test builds after setUp.
        StatisticsServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // The name activity is the value of Context.ACTIVITY_SERVICE; after setMemoryInfo the
        // shadow answers getMemoryInfo with the values set here.
        ActivityManager am = (ActivityManager) app.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = TOTAL_RAM;
        memoryInfo.availMem = FREE_RAM;
        memoryInfo.threshold = 200000000L;
        shadowOf(am).setMemoryInfo(memoryInfo);

        // Free and available blocks are both FREE_BLOCKS, so either StatFs call reports the same
        // free space: 2,929,687 × 4096 = 11,999,997,952 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
        // getExternalFilesDirs can hold null for a volume that is not available, hence the check;
        // under a shadow that adds a memory card, the card's folder gets the same figures.
        for (File dir : ContextCompat.getExternalFilesDirs(app, "/")) {
            if (dir != null) ShadowStatFs.registerStats(dir, BLOCKS, FREE_BLOCKS, FREE_BLOCKS);
        }

        // Sent sticky, so a later registerReceiver with a null receiver for this action returns
        // it: level 76 of scale 100, temperature 312 tenths of a degree (31.2 °C), 4012 mV,
        // charging over USB.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 76);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendStickyBroadcast(battery);

        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        // Each APPS row becomes an installed package and a running service, and the row's position
        // gives the service its numbers.
        for (Object[] a : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = (String) a[0];
            // The version is derived from the label's length, e.g. Notes gives versionName 1.5 and
            // versionCode 5.
            info.versionName = "1." + a[1].toString().length();
            info.versionCode = a[1].toString().length();
            info.firstInstallTime = (Long) a[6];
            // The last update falls one day (86,400,000 ms) after the first install.
            info.lastUpdateTime = (Long) a[6] + 86400000L;
            info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.name = (String) a[1];
            info.applicationInfo.nonLocalizedLabel = (String) a[1];
            info.applicationInfo.targetSdkVersion = 28;
            // FLAG_SYSTEM is set only for rows whose third field is true, here Settings.
            info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | ((Boolean) a[2] ? ApplicationInfo.FLAG_SYSTEM : 0);
            PackageStats stats = new PackageStats(info.packageName);
            stats.codeSize = (Long) a[3];
            stats.dataSize = (Long) a[4];
            stats.cacheSize = (Long) a[5];
            // Adding the package together with its stats makes the shadow package manager report
            // these code, data and cache sizes for it.
            shadowOf(app.getPackageManager()).addPackage(info, stats);
            ComponentName main = new ComponentName(info.packageName, info.packageName + ".MainActivity");
            // Each package gets a MAIN/LAUNCHER activity, so queries for launcher intents find
            // every app.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.service = new ComponentName(info.packageName, info.packageName + ".SyncService");
            service.process = info.packageName;
            // services.size() is the row's index before the add. That gives pids 1000 to 1003 and
            // started only at indices 0 and 2 (notes and chess). activeSince is 60,000 × (i + 1),
            // e.g. 180,000 ms for chess, and lastActivityTime is 30,000 × (i + 1).
            service.pid = 1000 + services.size();
            service.started = services.size() % 2 == 0;
            service.flags = ActivityManager.RunningServiceInfo.FLAG_STARTED;
            service.activeSince = 60000L * (services.size() + 1);
            service.lastActivityTime = 30000L * (services.size() + 1);
            services.add(service);
        }
        // Set once after the loop, so the list holds all four services in APPS order.
        shadowOf(am).setServices(services);
        // This app has sizes too, as every app on a phone has.
        shadowOf(app.getPackageManager()).addPackage(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()), new PackageStats(app.getPackageName()));
    }

    /** A camera of the phone with its picture and video sizes. */
    public static void camera(int id, int facing, String pictureSizes, String videoSizes) {
        // Registered with the shadow before open, so Camera.open can find this id.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        // Opened only to reach its parameters, and released afterwards so it is not left open.
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("picture-size-values", pictureSizes);
        parameters.set("video-size-values", videoSizes);
        camera.release();
    }

    /** Lets the main looper and the app's background tasks run for the given time. */
    public static void settle(long millis) throws InterruptedException {
        // One round per started 100 ms: settle(300) runs 3 rounds and settle(150) runs 2 (200 ms).
        // The 20 ms real sleep lets other threads progress between fake-time steps.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
