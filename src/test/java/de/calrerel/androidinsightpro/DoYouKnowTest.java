/*
 * Fills the preferences with the six served statistic files, under the keys DoYouKnow reads, then
 * checks the answer text for several question numbers. The number passed to getAnswer picks the
 * question, and answers split over lines use "\r\n".
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DoYouKnowTest {

    @Test
    public void answersFromTheServedFigures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor stored = context.getSharedPreferences("usm_preffile", Context.MODE_PRIVATE).edit();
        // Each key gets one stub file's whole content; every key must be committed before
        // getAnswer reads them.
        stored.putString("statAndroidValues", served("usm_stat_android_values.txt"));
        stored.putString("statSDCardWriteValues", served("usm_sdbench_write.txt"));
        stored.putString("statSDCardReadValues", served("usm_sdbench_read.txt"));
        stored.putString("statValues", served("usm_stat_values.txt"));
        stored.putString("statDeviceDimensionValues", served("usm_stat_zoll_dimenions.txt"));
        stored.putString("statCountryValues", served("usm_country_values.txt"));
        stored.commit();

        assertEquals("The most common Android version is 6", DoYouKnow.getAnswer(context, 7));
        assertEquals("87% of all Android devices are smartphones.", DoYouKnow.getAnswer(context, 10));
        assertEquals("Only 7.1% of all Android phones have a screen of about 4 inches.", DoYouKnow.getAnswer(context, 20));
        assertEquals("On average each app has\r\n9.7 permissions", DoYouKnow.getAnswer(context, 71));
        assertEquals("Rank 1 in the SD card read benchmark:\r\nSamsung Galaxy S6\r\n(776.21 MB/s)", DoYouKnow.getAnswer(context, 59));
        assertEquals("14.0 % of all Android devices come from\r\nGermany - rank 1", DoYouKnow.getAnswer(context, 65));
    }

    private static String served(String file) throws Exception {
        // The path is relative to the working directory of the test run. trim removes a trailing
        // line break, so the stored text matches what the app would store.
        return new String(Files.readAllBytes(Paths.get("stubs/statistics/wom/results", file))).trim();
    }
}
