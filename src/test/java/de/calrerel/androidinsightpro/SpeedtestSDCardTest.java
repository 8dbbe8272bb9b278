/*
 * Tests the storage benchmark activity from end to end. It covers reaching it from the memory tab,
 * running it to the Finished title, and the averages and rank lists against the downloaded
 * statistics. It also covers a memory card timed on its own, a run whose file cannot be made, and
 * the FTP upload of the results. runBenchmark and send tap a control and poll with Phone.settle
 * until the title or the spinner shows the end. expectedRank computes the rank from the same text
 * the preferences hold, and rankShown reads the rank on screen. The upload test points the
 * benchmark at a local port through system properties, which clearSettings removes after each
 * test.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The storage benchmark and its ranking; the upload of its results by FTP. */
@RunWith(RobolectricTestRunner.class)
public class SpeedtestSDCardTest {

    /**
     * Joined with spaces, the form the rank lists' device column shows; the uploaded file joins
     * the same parts with __.
     */
    private static final String DEVICE = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;
    private SpeedtestSDCard bench;

    @After
    public void clearSettings() {
        System.clearProperty("benchmark.ftp.host");
        System.clearProperty("benchmark.ftp.port");
    }

    private String text(int id) {
        return ((TextView) bench.findViewById(id)).getText().toString();
    }


    /** Taps start and waits (a minute at most) until the run has finished. */
    private void runBenchmark() throws InterruptedException {
        bench.findViewById(R.id.button_start).performClick();
        // Up to 500 rounds, each with 100 ms of looper time plus 20 ms of real sleep.
        for (int i = 0; i < 500 && !text(R.id.textview_titel_01).equals("Finished"); i++) Phone.settle(100);
        assertEquals("Finished", text(R.id.textview_titel_01));
    }

    /** Speeds of a file of the statistics stand-in, as the overview stores them after its download. */
    private static String statistics(String name) throws Exception {
        // The lines are joined with nothing between them into the single string the preferences
        // are compared with.
        return String.join("", Files.readAllLines(Paths.get("stubs/statistics/wom/results/usm_sdbench_" + name + ".txt")));
    }

    /** The rank shown for this phone: its row in the list, else the line below the list. */
    private String rankShown(int list, int line, int lineNumber) {
        // Searches the list's rows for DEVICE. If it is absent, the phone's line below the list
        // must be visible, and its number is returned.
        LinearLayout rows = (LinearLayout) bench.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.textview_device)).getText().toString().equals(DEVICE)) {
                return ((TextView) row.findViewById(R.id.textview_number)).getText().toString();
            }
        }
        assertEquals(View.VISIBLE, bench.findViewById(line).getVisibility());
        return text(lineNumber);
    }

    /** 1 + the number of the 100 fastest figures above this phone's (the slowest one makes room). */
    private static String expectedRank(String statistics, String speed) {
        // Entries are separated by + and each begins with its speed before *; the statistic speeds
        // and this phone's speed are cut to int before comparing.
        String[] entries = statistics.split("\\+");
        int[] speeds = new int[entries.length];
        for (int i = 0; i < entries.length; i++) speeds[i] = (int) Double.parseDouble(entries[i].split("\\*")[0]);
        Arrays.sort(speeds);
        int above = 0;
        // Index 0, the slowest, is skipped. Example: 30*a+80*b+50*c with speed 60.4 sorts to 30,
        // 50, 80 and skips 30; only 80 > 60, so the result is 2.
        for (int i = 1; i < speeds.length; i++) if (speeds[i] > (int) Double.parseDouble(speed)) above++;
        return "" + (above + 1);
    }

    @Test
    public void runFromMemoryTabShowsKeepsAndRanksResults() throws Exception {
        OverviewFragment.DATA_VERSION = 0; // the overview downloads the statistics from the stand-in
        PhoneAnalyzerActivity activity = MemoryFragmentTest.startOnMemoryTab();
        SharedPreferences prefs = activity.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        // Up to 300 settle rounds until the overview has stored the read values; the write values
        // must then equal the file's text.
        for (int i = 0; i < 300 && prefs.getString("statSDCardReadValues", null) == null; i++) Phone.settle(100);
        assertEquals(statistics("write"), prefs.getString("statSDCardWriteValues", null));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The tap goes to the memory tab's fragment, which starts the benchmark activity.
            if (f instanceof MemoryFragment) f.getView().findViewById(R.id.rippleview_benchmark).performClick();
        }
        // 400 ms of looper time let the work posted by the tap run before the started intent is
        // read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeedtestSDCard.class.getName(), started.getComponent().getClassName());
        bench = Robolectric.buildActivity(SpeedtestSDCard.class, started).setup().get();
        runBenchmark();

        String write = prefs.getString("averageSpeedWriteSdCard", null);
        String read = prefs.getString("averageSpeedReadSdCard", null);
        // Both averages must be stored as positive numbers.
        assertTrue(Double.parseDouble(write) > 0 && Double.parseDouble(read) > 0);
        // The stored speed is divided by 1000 and rounded to one decimal: 23456.7 gives 234.567,
        // which rounds to 235 and shows as 23.5. A whole result prints with .0.
        String writeMBs = "" + Math.round(10 * Double.parseDouble(write) / 1000d) / 10.0;
        String readMBs = "" + Math.round(10 * Double.parseDouble(read) / 1000d) / 10.0;
        assertEquals(writeMBs, text(R.id.textview_result_average_write));
        assertEquals(readMBs, text(R.id.textview_result_average_read));

        // Top 10 rows, this phone placed among the figures of the statistics
        assertEquals(10, ((LinearLayout) bench.findViewById(R.id.linearlayout_write)).getChildCount());
        assertEquals(10, ((LinearLayout) bench.findViewById(R.id.linearlayout_read)).getChildCount());
        assertEquals(expectedRank(statistics("write"), write),
                rankShown(R.id.linearlayout_write, R.id.linearlayout_position_write_11, R.id.textview_position_number));
        assertEquals(expectedRank(statistics("read"), read),
                rankShown(R.id.linearlayout_read, R.id.linearlayout_position_read_11, R.id.textview_read_position_number));

        // Top 100, and back
        bench.findViewById(R.id.rippleview_show_100).performClick();
        // show_100 switches both lists to 100 rows, and the rank must stay the same.
        assertEquals(100, ((LinearLayout) bench.findViewById(R.id.linearlayout_write)).getChildCount());
        assertEquals(100, ((LinearLayout) bench.findViewById(R.id.linearlayout_read)).getChildCount());
        assertEquals(expectedRank(statistics("write"), write),
                rankShown(R.id.linearlayout_write, R.id.linearlayout_position_write_11, R.id.textview_position_number));
        // A second tap returns to 10 rows.
        bench.findViewById(R.id.rippleview_show_100).performClick();
        assertEquals(10, ((LinearLayout) bench.findViewById(R.id.linearlayout_write)).getChildCount());

        // Kept: the next start shows the same results
        bench = Robolectric.buildActivity(SpeedtestSDCard.class).setup().get();
        // A new activity built without the memory tab's intent shows the stored averages.
        assertEquals(writeMBs, text(R.id.textview_result_average_write));
        assertEquals(readMBs, text(R.id.textview_result_average_read));
    }

    /** The phone's memory card: a second volume, its folder of the app beside the built-in one. */
    @Implements(className = "android.app.ContextImpl")
    public static class CardContext extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // A card/files folder under Robolectric's temp directory, made on every call, serves
            // as the card. It is returned after the built-in external files folder, so index 1 is
            // the card.
            File card = RuntimeEnvironment.getTempDirectory().createIfNotExists("card").resolve("files").toFile();
            card.mkdirs();
            return new File[]{getExternalFilesDir(type), card};
        }
    }

    /** The benchmark's clock (System.currentTimeMillis) is the test's: its task is instrumented. */
    @Test
    @Config(shadows = CardContext.class, instrumentedPackages = "de.calrerel.androidinsightpro.SpeedtestSDCard$")
    public void runWithAMemoryCardKeepsTheCardsFilesAndTimesTheCardOnItsOwn() throws Exception {
        // Runs under CardContext, so the getExternalFilesDirs loop in setUp also gives the card
        // folder its storage figures.
        Phone.setUp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] dirs = ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), "/");
        // A file already on the card; the run must leave its text unchanged.
        File kept = new File(dirs[1], "notes.txt");
        // The folder path and the name are joined with no separator, e.g. .../card/files and
        // bench2.txt give .../card/filesbench2.txt. length() is 0 while that file is missing or
        // empty, which the jump condition uses.
        File cardFile = new File(dirs[1] + "bench2.txt");
        Files.write(kept.toPath(), "kept".getBytes());
        bench = Robolectric.buildActivity(SpeedtestSDCard.class).setup().get();
        bench.findViewById(R.id.button_start).performClick();
        // While the storage is read (some rounds done, the card's write not begun), time jumps 1000 s once
        boolean jumped = false;
        // Up to 20,000 rounds of 10 ms looper time and 2 ms sleep. The jump happens once, only
        // while the title is str_read_sd_card, the percent text starts with a number above 0 and
        // the card file is still empty.
        for (int i = 0; i < 20000 && !text(R.id.textview_titel_01).equals("Finished"); i++) {
            boolean jump = !jumped && text(R.id.textview_titel_01).equals(bench.getString(R.string.str_read_sd_card))
                    && Integer.parseInt(text(R.id.textview_percent).split(" ")[0]) > 0 && cardFile.length() == 0;
            // 1,000,000 ms is the 1000 s jump; because the instrumented task reads the test's
            // clock, the jump falls inside the storage's read time.
            ShadowLooper.idleMainLooper(jump ? 1000000 : 10, TimeUnit.MILLISECONDS);
            jumped |= jump;
            Thread.sleep(2);
        }
        assertTrue(jumped);
        assertEquals("Finished", text(R.id.textview_titel_01));
        assertEquals("kept", new String(Files.readAllBytes(kept.toPath())));
        // The card's 200 MB were written in less than 500 s, the storage's read time not counted in
        SharedPreferences prefs = bench.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        // Had those 1000 s been counted in the card's write, its time would be more than twice the
        // 500 s this limit allows.
        assertTrue(Double.parseDouble(prefs.getString("averageSpeedWriteExSdCard", "0")) > 400);
    }

    @Test
    public void benchmarkFileThatCannotBeMadeStopsTheRunWithAMessage() throws Exception {
        Phone.setUp();
        // A folder with a file in it has the benchmark file's name
        File taken = new File(ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), "/")[0] + "bench2.txt");
        taken.mkdirs();
        Files.write(new File(taken, "notes.txt").toPath(), "kept".getBytes());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the run's work, and a crash of it, happen at the tap
        bench = Robolectric.buildActivity(SpeedtestSDCard.class).setup().get();
        bench.findViewById(R.id.button_start).performClick();
        // 300 ms of looper time let the error toast and the button's reset reach the views.
        Phone.settle(300);
        assertEquals("ERROR, can not write to SD Card!", ShadowToast.getTextOfLatestToast());
        assertEquals("Start", text(R.id.button_start));
    }

    /** Taps "send" and waits until the upload has ended (its spinner is gone). */
    private void send() throws InterruptedException {
        // The transfer row must be visible before send is used.
        assertEquals(View.VISIBLE, bench.findViewById(R.id.linearlayout_transfer).getVisibility());
        bench.findViewById(R.id.rippleview_transfer).performClick();
        Phone.settle(300);
        // After that, up to 300 more settle rounds while the spinner is still visible.
        for (int i = 0; i < 300 && bench.findViewById(R.id.imageview_overview_circle).getVisibility() == View.VISIBLE; i++) Phone.settle(100);
        assertEquals(View.GONE, bench.findViewById(R.id.imageview_overview_circle).getVisibility());
    }

    @Test
    public void uploadStoresResultsOnFtpServerAndFailsHarmlesslyWithoutOne() throws Exception {
        Phone.setUp();
        int port;
        // Binding port 0 gets a free port from the system; closing the socket right away leaves
        // nothing listening there for the first send.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("benchmark.ftp.host", "127.0.0.1");
        // The benchmark is given this host and port before the activity is built.
        System.setProperty("benchmark.ftp.port", "" + port);
        bench = Robolectric.buildActivity(SpeedtestSDCard.class).setup().get();

        // No server listening: the upload fails, the results stay
        runBenchmark();
        String shown = text(R.id.textview_result_average_write);
        send();
        assertEquals("Finished", text(R.id.textview_titel_01));
        // The failed upload leaves the title and the shown average unchanged.
        assertEquals(shown, text(R.id.textview_result_average_write));

        // The statistics' FTP server with the user, password and folders the code names
        File home = Files.createTempDirectory("ftp").toFile();
        // The home folder needs the wom/bench_sd and wom/bench_exsd folders the assertions look
        // in.
        new File(home, "wom/bench_sd").mkdirs();
        new File(home, "wom/bench_exsd").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("uploader@benchmark-host.example");
        user.setPassword("YOUR_FTP_PASSWORD");
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission lets this user store files on the server.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        // The user is saved to the factory's user manager, so a login with these credentials can
        // succeed.
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        try {
            runBenchmark();
            send();
        } finally {
            server.stop();
        }

        File[] stored = new File(home, "wom/bench_sd").listFiles();
        // There must be exactly one file, since the earlier failed send stored nothing.
        assertEquals(1, stored.length);
        // The name is ai_bench followed by the date and the time down to milliseconds.
        assertTrue(stored[0].getName().matches("ai_bench\\d{4}-\\d\\d-\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d{3}\\.txt"));
        // Fields are separated by *: the write average as stored, the read average within 0.006,
        // the device parts joined with __, and INTERNAL for the built-in storage.
        String[] fields = new String(Files.readAllBytes(stored[0].toPath()), StandardCharsets.UTF_8).split("\\*");
        SharedPreferences prefs = bench.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE);
        assertEquals(prefs.getString("averageSpeedWriteSdCard", null), fields[0]);
        assertEquals(Double.parseDouble(prefs.getString("averageSpeedReadSdCard", null)), Double.parseDouble(fields[1]), 0.006);
        assertEquals(Build.MANUFACTURER + "__" + Build.DEVICE + "__" + Build.MODEL, fields[2]);
        assertEquals("INTERNAL", fields[3]);
        // This test has no card, so nothing goes to bench_exsd.
        assertEquals(0, new File(home, "wom/bench_exsd").list().length);
    }
}
