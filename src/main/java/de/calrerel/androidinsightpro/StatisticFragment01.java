/*
 * Shows the first statistics page. It reads aggregated survey values that were stored as delimited
 * strings in a shared preferences file, parses them, and draws animated bar charts, percentage
 * labels and two circular uptime gauges, highlighting the bar that matches the device it runs on.
 * onCreateView binds every view, restores the Top 10/Top 100 choice, may start a background
 * download of the device list, fills the record and device counters, and finally calls
 * showCompleteStatistik. The refresh menu item and the swipe gesture call showCompleteStatistik as
 * well; it hands each preference string to its own parser. The parsers share the fade-in
 * animation, the px and myRound helpers and scaleView, which animates only while
 * StatisticActivity.pagePosition is 0.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 *
 * Fragment Class for the first Screen (01) of Statistic
 */
public class StatisticFragment01 extends Fragment {

    /**
     * Log tag used by every Log.e call in this class, including the one inside the download task.
     */
    static String TAG = "AndroidInsight";    // TAG for Error Hunting

    /**
     * Holds the instance most recently created by newInstance or getInstance; onDestroy clears it
     * only when the destroyed fragment is that same instance, so a newer page is never dropped by
     * an older one being destroyed.
     */
    static StatisticFragment01 fragment = null;
    
    // The Root-View
    private View rootView = null;

    // for Activity Communication
    Activity myActivity;
    /**
     * Taken from the container in onCreateView; every resource lookup, preferences access and
     * toast in this class goes through it, so no other method works before onCreateView has run.
     */
    Context context;

    // for SwipeRefresh
    private SwipeRefreshLayout swipe_overview = null;

    // To show all results (10) or the complete list (100)
    private int SHOW_100 = 10;     // 10 or 100

    // Counter for the complete numbern of Android Versions
    private int androidGesamtanzahl = 0;

    // Statistic Values read from the preferences
    private String STAT_11_phoneOrTablet = "0*0";
    /**
     * These defaults are replaced in showEvaluations by fields of the stored statValues string;
     * each is later split on "*" into counts, for example "total*withFeature".
     */
    private String STAT_12_umTimeMillies = "0*0";
    private String STAT_13_deppSleepTimeMillies = "0*0";
    private String STAT_14_hasTelephone = "0*0*0";
    private String STAT_20_bluetoothLE = "0*0";
    private String STAT_24_cpu32or64Bit = "0*0";
    private String STAT_25_NFCSupport = "0*0";
    private String STAT_27_hightestUptime = "0";

    // For textview ppi list top 10 or 100
    private TextView tv_title01 = null;
    /**
     * The three views of the Top 10/Top 100 toggle; onCreateView and the click listener always
     * update the drawable and the text together so they match SHOW_100.
     */
    private ImageView iv_show_100 = null;
    private RippleView rv_show_100 = null;
    private TextView tv_show_100 = null;

    /**
     * Row below the PPI list that shows this device's rank when it falls outside the ten rows
     * shown in Top 10 mode.
     */
    private TextView tv_ppi_position_11 = null;
    private TextView tv_ppi_position_number = null;
    private LinearLayout ll_ppi_position_number = null;

    // For the Android Distribution shown on Screen
    private ImageView iv_android16 = null;
    private ImageView iv_android17 = null;
    private ImageView iv_android18 = null;
    private ImageView iv_android19 = null;
    private ImageView iv_android21 = null;
    private ImageView iv_android22 = null;
    private ImageView iv_android23 = null;
    private ImageView iv_android24 = null;
    private ImageView iv_android25 = null;
    private ImageView iv_android26 = null;

    // For the Android Distribution shown on Screen
    private TextView tv_android16 = null;
    private TextView tv_android17 = null;
    private TextView tv_android18 = null;
    private TextView tv_android19 = null;
    private TextView tv_android21 = null;
    private TextView tv_android22 = null;
    private TextView tv_android23 = null;
    private TextView tv_android24 = null;
    private TextView tv_android25 = null;
    private TextView tv_android26 = null;

    /**
     * Filled once in onCreateView from DEVICE_LIST (sum of counts, number of entries) and from the
     * stored update date.
     */
    private TextView tv_num_records = null;
    private TextView tv_num_devices = null;
    private TextView tv_last_update = null;

    /**
     * Each label is written only when its count is above zero, so a version with no records keeps
     * whatever text the layout gives it.
     */
    private TextView tv_android16_percent = null;
    private TextView tv_android17_percent = null;
    private TextView tv_android18_percent = null;
    private TextView tv_android19_percent = null;
    private TextView tv_android21_percent = null;
    private TextView tv_android22_percent = null;
    private TextView tv_android23_percent = null;
    private TextView tv_android24_percent = null;
    private TextView tv_android25_percent = null;
    private TextView tv_android26_percent = null;
    /**
     * tv_y_achse shows the share of the most frequent version, which is the value a full 160 dp
     * bar stands for.
     */
    private TextView tv_y_achse = null;			    // for the biggest android version on screen
    private TextView tv_y_achse_percent = null;		// for the biggest android version on screen

    // PHONES / TABLETS
    private TextView tv_smartphones_percent = null;
    private TextView tv_tablets_percent = null;
    private ImageView iv_smartphones = null;
    private ImageView iv_tablets = null;

    // TELEPHONES WITH SIM SLOT / WITHOUT SIM SLOT
    private TextView tv_with_sim_slot_percent = null;
    private TextView tv_without_sim_slot_percent = null;
    private ImageView iv_with_sim_slot_percent = null;
    private ImageView iv_without_sim_slot_percent = null;

    // BALKEN FÜR PHONES
    private ImageView iv_size01 = null;
    private ImageView iv_size02 = null;
    private ImageView iv_size03 = null;
    private ImageView iv_size04 = null;
    private ImageView iv_size05 = null;

    /**
     * Count labels for the five phone size buckets whose diagonal limits are set in
     * showDeviceDimensions.
     */
    private TextView tv_size01 = null; // Anzahl der Displaygrößen nach Zoll
    private TextView tv_size02 = null;
    private TextView tv_size03 = null;
    private TextView tv_size04 = null;
    private TextView tv_size05 = null;

    /**
     * Share of each phone bucket among all phones; tablet buckets use their own total.
     */
    private TextView tv_size_percent01 = null;    // Displayverteilung nach Zoll in Prozent
    private TextView tv_size_percent02 = null;
    private TextView tv_size_percent03 = null;
    private TextView tv_size_percent04 = null;
    private TextView tv_size_percent05 = null;

	/**
	 * Share of the largest phone bucket among all phones, i.e. what the full bar height stands
	 * for.
	 */
	private TextView tv_y_achse02 = null;			// for the biggest Phone Display-Size

    // BALKEN FÜR TABLETS
    private ImageView iv_size06 = null;
    private ImageView iv_size07 = null;
    private ImageView iv_size08 = null;
    private ImageView iv_size09 = null;

    /**
     * Count labels for the four tablet size buckets, fed from positions 5 to 8 of the dimension
     * string.
     */
    private TextView tv_size06 = null;  // Anzahl der Displaygrößen nach Zoll
    private TextView tv_size07 = null;
    private TextView tv_size08 = null;
    private TextView tv_size09 = null;

    private TextView tv_size_percent06 = null;  // Displayverteilung nach Zoll in Prozent
    private TextView tv_size_percent07 = null;
    private TextView tv_size_percent08 = null;
    private TextView tv_size_percent09 = null;

    /**
     * Share of the largest tablet bucket among all tablets.
     */
    private TextView tv_y_achse03 = null;	    // for the biggest Tablet Display-Size

    // for the PPI-Calculation
    private int PPI_ARRAY_SIZE = 101;   // +1 for own Device
    /**
     * Holds 101 entries of the form "paddedPPI*resolution*name*tabletFlag" that are sorted as
     * strings in descending order; when this device is not among the server entries, the last slot
     * is overwritten with its own computed entry.
     */
    private String[] ppiArray = new String[PPI_ARRAY_SIZE];

    /**
     * Average uptime, deep sleep and active time over all records, computed in showEvaluations.
     */
    private TextView tv_uptime = null;
    private TextView tv_deepSleep = null;
    private TextView tv_activtime = null;

    /**
     * Its maximum is set to 360 in onCreateView, so the progress values passed to it are degrees
     * of a full circle, not percent.
     */
    private CircularProgressBar cp_uptime_overall = null;

    /**
     * The same three values measured on this device since its last boot.
     */
    private TextView tv_uptime_your_device = null;
    private TextView tv_deepSleep_your_device = null;
    private TextView tv_activtime_your_device = null;

    private CircularProgressBar cp_uptime_your_device = null;

    /**
     * Loaded by showEvaluations and statistischeAndroidAuswertung; showDeviceDimensions and
     * showDPIValues start it without loading it, so they rely on one of those two having run first
     * in showCompleteStatistik's order.
     */
    private Animation animFadein = null;

    // ll for PPI results height
    private LinearLayout ll_new = null;

    // for sharedPreferences
    private static SharedPreferences preferences;
    /**
     * Static and reassigned in several places; onCreateView opens the file privately, while the
     * refresh path and the toggle reopen it with MODE_MULTI_PROCESS before reading.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Name of the preferences file that holds the statistic strings, the device list, the update
     * date and the SHOW_100 choice.
     */
    static public String PREF_FILE_NAME = "usm_preffile";


    /**
     * Total of all counts in DEVICE_LIST and the number of its entries; the stored MAX_RECORDS and
     * NUMBER_DEVICES only serve as starting values.
     */
    private static long komplettAnzahl = 0;
    private static long number_Devices = 0;
    /**
     * Device list text in the form "count,...;count,...": entries are separated by ";" and each
     * entry starts with a numeric count before its first ",".
     */
    public static String DEVICE_LIST = null;

    // Newest/Complete Device-List from Server
    private final String completeDeviceList = System.getProperty("statistics.server", "http://www.stats-server.example") + "/wom/results/ai_complete_devices.txt";


    // Instance from this Fragment
    public static StatisticFragment01 newInstance(int sectionNumber) {
        // The section number is not stored; each call creates a fresh fragment and makes it the
        // one getInstance returns.
        fragment = new StatisticFragment01();

        return fragment;
    }

    // get Instance from this fragment
    public static StatisticFragment01 getInstance() {
        // Creates an instance lazily on the first call or after onDestroy cleared the static
        // reference.
        if(fragment == null)
        {
            fragment = new StatisticFragment01();
        }
        return fragment;
    }

    // Instance from this Fragment
    public static StatisticFragment01 newInstance(String name) {
        // Same as the other factory; the name argument is not kept.
        fragment = new StatisticFragment01();

        return fragment;
    }

    /**
     * Empty constructor is required for all Fragment subclasses.
     */
    public StatisticFragment01() {
    }

    // To activate the Optionsmenu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the help entry while this page's options menu is active; the entry has to exist in
        // the menu already.
        menu.findItem(R.id.menu_help).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    // An dieser Stelle führen wir die Ereignisse aus, die zum gewählten Menüpunkt
// aus dem OptionsMenu gehören:
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false unless the refresh is handled, so the selection can still reach other
        // handlers.
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.menu_refresh:

                // Refreshes only while the first page is showing; on other pages the item falls
                // through with false.
                if (StatisticActivity.pagePosition == 0) {
                    showCompleteStatistik();
                    result =  true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (fragment == this) fragment = null; // lets the destroyed page and its views go
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }  // End onResume()

    // Android Fragment-Lifecycle Start: onCreate, onCreateView, onAttach, onActivityCreated,
    // onStart, onResume
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets up the views and data in this order: views, toggle listener, swipe listener, device
        // list, counters, charts.
        super.onCreateView(inflater, container, savedInstanceState);

        // To activate the Optionsmenu
        setHasOptionsMenu(true);

        myActivity = getActivity();
        // The context comes from the container, so this fragment must be added with a parent view.
        context = container.getContext();

        rootView = inflater.inflate(
                R.layout.main_statistic01, container, false);

        swipe_overview = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_overview);
        // Colors of the refresh spinner shown during the pull-to-refresh gesture.
        swipe_overview.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                R.color.dark_light_blue2,
                R.color.light_blue);

        // Opened privately here; the static editor created from it is also used later by the
        // toggle and by the download task.
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Restores the last toggle choice; 10 is used when nothing was saved yet.
        SHOW_100 = preferences.getInt("SHOW_100", SHOW_100);

        rv_show_100 = rootView.findViewById(R.id.rippleview_show_100);
        iv_show_100 = rootView.findViewById(R.id.imageview_show_100);
        tv_show_100 = rootView.findViewById(R.id.textview_show_100);

        tv_title01 = rootView.findViewById(R.id.textview_overview_01);

        iv_android16 = rootView.findViewById(R.id.imageview_android16);
        iv_android17 = rootView.findViewById(R.id.imageview_android17);
        iv_android18 = rootView.findViewById(R.id.imageview_android18);
        iv_android19 = rootView.findViewById(R.id.imageview_android19);
        iv_android21 = rootView.findViewById(R.id.imageview_android21);
        iv_android22 = rootView.findViewById(R.id.imageview_android22);
        iv_android23 = rootView.findViewById(R.id.imageview_android23);
        iv_android24 = rootView.findViewById(R.id.imageview_android24);
        iv_android25 = rootView.findViewById(R.id.imageview_android25);
        iv_android26 = rootView.findViewById(R.id.imageview_android26);

        tv_android16 = rootView.findViewById(R.id.textview_android16);
        tv_android17 = rootView.findViewById(R.id.textview_android17);
        tv_android18 = rootView.findViewById(R.id.textview_android18);
        tv_android19 = rootView.findViewById(R.id.textview_android19);
        tv_android21 = rootView.findViewById(R.id.textview_android21);
        tv_android22 = rootView.findViewById(R.id.textview_android22);
        tv_android23 = rootView.findViewById(R.id.textview_android23);
        tv_android24 = rootView.findViewById(R.id.textview_android24);
        tv_android25 = rootView.findViewById(R.id.textview_android25);
        tv_android26 = rootView.findViewById(R.id.textview_android26);

        // All Android Versions in percent
        tv_android16_percent = rootView.findViewById(R.id.textview_android16_percent);
        tv_android17_percent = rootView.findViewById(R.id.textview_android17_percent);
        tv_android18_percent = rootView.findViewById(R.id.textview_android18_percent);
        tv_android19_percent = rootView.findViewById(R.id.textview_android19_percent);
        tv_android21_percent = rootView.findViewById(R.id.textview_android21_percent);
        tv_android22_percent = rootView.findViewById(R.id.textview_android22_percent);
        tv_android23_percent = rootView.findViewById(R.id.textview_android23_percent);
        tv_android24_percent = rootView.findViewById(R.id.textview_android24_percent);
        tv_android25_percent = rootView.findViewById(R.id.textview_android25_percent);
        tv_android26_percent = rootView.findViewById(R.id.textview_android26_percent);

        // the Y-Achse ( 100% bar)
        tv_y_achse = rootView.findViewById(R.id.textview_y_achse);
        tv_y_achse_percent = rootView.findViewById(R.id.textview_y_achse_percent);

        tv_smartphones_percent = rootView.findViewById(R.id.textview_smartphones_percent);
        tv_tablets_percent = rootView.findViewById(R.id.textview_tablets_percent);
        iv_smartphones = rootView.findViewById(R.id.imageview_smartphones);
        iv_tablets = rootView.findViewById(R.id.imageview_tablets);

        // TABLET with SIM and without SIM
        tv_with_sim_slot_percent = rootView.findViewById(R.id.textview_with_sim_percent);
        tv_without_sim_slot_percent = rootView.findViewById(R.id.textview_without_sim_percent);
        iv_with_sim_slot_percent = rootView.findViewById(R.id.imageview_with_sim_slot);
        iv_without_sim_slot_percent = rootView.findViewById(R.id.imageview_without_sim_slot);

        iv_size01 = rootView.findViewById(R.id.imageview_size01);
        iv_size02 = rootView.findViewById(R.id.imageview_size02);
        iv_size03 = rootView.findViewById(R.id.imageview_size03);
        iv_size04 = rootView.findViewById(R.id.imageview_size04);
        iv_size05 = rootView.findViewById(R.id.imageview_size05);

        iv_size06 = rootView.findViewById(R.id.imageview_size06);
        iv_size07 = rootView.findViewById(R.id.imageview_size07);
        iv_size08 = rootView.findViewById(R.id.imageview_size08);
        iv_size09 = rootView.findViewById(R.id.imageview_size09);

        tv_size_percent01 = rootView.findViewById(R.id.textview_size01_percent);
        tv_size_percent02 = rootView.findViewById(R.id.textview_size02_percent);
        tv_size_percent03 = rootView.findViewById(R.id.textview_size03_percent);
        tv_size_percent04 = rootView.findViewById(R.id.textview_size04_percent);
        tv_size_percent05 = rootView.findViewById(R.id.textview_size05_percent);

        tv_size_percent06 = rootView.findViewById(R.id.textview_size06_percent);
        tv_size_percent07 = rootView.findViewById(R.id.textview_size07_percent);
        tv_size_percent08 = rootView.findViewById(R.id.textview_size08_percent);
        tv_size_percent09 = rootView.findViewById(R.id.textview_size09_percent);

        tv_size01 = rootView.findViewById(R.id.textview_size01);
        tv_size02 = rootView.findViewById(R.id.textview_size02);
        tv_size03 = rootView.findViewById(R.id.textview_size03);
        tv_size04 = rootView.findViewById(R.id.textview_size04);
        tv_size05 = rootView.findViewById(R.id.textview_size05);

        tv_size06 = rootView.findViewById(R.id.textview_size06);
        tv_size07 = rootView.findViewById(R.id.textview_size07);
        tv_size08 = rootView.findViewById(R.id.textview_size08);
        tv_size09 = rootView.findViewById(R.id.textview_size09);

        tv_y_achse02 = rootView.findViewById(R.id.textview_y_achse_02);
        tv_y_achse03 = rootView.findViewById(R.id.textview_y_achse_03);

        tv_ppi_position_11 = rootView.findViewById(R.id.textview_top_11);
        tv_ppi_position_number = rootView.findViewById(R.id.textview_position_number);
        ll_ppi_position_number = rootView.findViewById(R.id.linearlayout_ppi_position_11);

        tv_uptime = rootView.findViewById(R.id.textview_uptime);
        tv_deepSleep = rootView.findViewById(R.id.textview_deepsleep);
        tv_activtime = rootView.findViewById(R.id.textview_activ);

        cp_uptime_overall= rootView.findViewById(R.id.circularprogressbar_uptime);
        // A full circle equals 360, matching the degree values computed in showEvaluations.
        cp_uptime_overall.setMax(360);

        tv_uptime_your_device = rootView.findViewById(R.id.textview_uptime_your_device);
        tv_deepSleep_your_device = rootView.findViewById(R.id.textview_deepsleep_your_device);
        tv_activtime_your_device = rootView.findViewById(R.id.textview_activ_your_device);

        cp_uptime_your_device= rootView.findViewById(R.id.circularprogressbar_uptime_your_device);
        // Same 0 to 360 scale for the gauge of this device.
        cp_uptime_your_device.setMax(360);

        tv_num_records = rootView.findViewById(R.id.textview_number_records);
        tv_num_devices = rootView.findViewById(R.id.textview_number_devices);
        tv_last_update = rootView.findViewById(R.id.textview_last_record_update);


        // Set Show 10 / Show 100 button
        rv_show_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles between 10 and 100, updates the button and the stored value and rebuilds
                // the PPI list.
                if(SHOW_100 == 10) {
                    SHOW_100 = 100;
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
                    tv_show_100.setText(context.getString(R.string.str_top_100));
                }else{
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
                    tv_show_100.setText(context.getString(R.string.str_top_10));
                    SHOW_100 = 10;
                }

                // Save to preferences
                editor.putInt("SHOW_100", SHOW_100);
                // commit writes synchronously, so the value is on disk before the file is read
                // again below.
                editor.commit();

                // Reopened with MODE_MULTI_PROCESS and read again so the list is rebuilt from the
                // current PPI string; the length check above 6 matches the one in
                // showCompleteStatistik.
                preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                String statPPIValues = preferences.getString("statPPIValues", null);
                if(statPPIValues != null && statPPIValues.length() > 6) {
                    showPPIValues(statPPIValues);
                }


            }
        });


        // Are button state is set to 10 or 100
        if(SHOW_100 == 100) {
            // Makes the button drawable and text match the restored SHOW_100 value before the user
            // touches it.
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
            tv_show_100.setText(context.getString(R.string.str_top_100));
        }else{
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
            tv_show_100.setText(context.getString(R.string.str_top_10));
        }


        // Laden und Aktualisieren-Swipe
        swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The whole refresh runs synchronously on the UI thread, so the spinner is turned
                // off right after the charts are rebuilt.
                showCompleteStatistik();
                swipe_overview.setRefreshing(false);

            }
        });

        // read preferences
        SharedPreferences preferences = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        // Rebinds the static editor to this local preferences object, which the download task's
        // onPostExecute then writes with.
        editor = preferences.edit();
        // The static value is the default, so a list already held in memory is kept if the file
        // has none.
        DEVICE_LIST = preferences.getString("DEVICE_LIST", DEVICE_LIST);

        // Only if no Device-List is stored yet
        if(DEVICE_LIST == null) {
            // Runs only when no list is stored; the downloaded list is saved in onPostExecute but
            // the counters below only use it the next time onCreateView runs.
            GetDeviceList getDeviceList = new GetDeviceList();
            getDeviceList.execute();
        }

        // Stored totals used when no list exists; with a list both are recomputed below.
        komplettAnzahl = preferences.getLong("MAX_RECORDS", komplettAnzahl);
        number_Devices = preferences.getLong("NUMBER_DEVICES", number_Devices);

        if(DEVICE_LIST != null) {
            // Sums the leading count of every entry; for example "12,x;5,y" gives komplettAnzahl
            // 17 and number_Devices 2.
            String[] devices = DEVICE_LIST.split("\\;");

            komplettAnzahl = 0;
            for (int i = 0; i < devices.length; i++) {
                String[] value = devices[i].split("\\,");
                long anzahl = Long.parseLong(value[0]);
                komplettAnzahl += anzahl;
            }

            String[] value = devices[0].split("\\,");
            long anzahl = Long.parseLong(value[0]);
            double percent = (100 * anzahl) / komplettAnzahl;
            number_Devices = devices.length;
            String date = " ";
            String MYDATE = date;
            // The stored date text is split on ";" and only the part after the first ";" is shown,
            // so the saved value has to contain one.
            String datum = preferences.getString("MYDATE", MYDATE);

            // just show a simpler form of date
            String[] datum1 = datum.split("\\;");

            tv_num_records.setText("" + komplettAnzahl);
            tv_num_devices.setText("" + number_Devices);
            tv_last_update.setText("" + datum1[1]);
        }


        // Show Statistic Data

            showCompleteStatistik();

        // The returned view is also kept in rootView, where the show methods look up more views on
        // every refresh.
        return rootView;
    }

    /**
     * Formats a byte count with 1024-based units and at most one decimal; for example 1536 gives
     * log1024 about 1.06, so group 1 and "1.5 kByte"; zero or negative input gives "0".
     */
    public String getMemorySizeOutside(long size) {

        String sizeS = "0 Bytes";

        if (size <= 0) {
            sizeS = "0";
        } else {
            final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            sizeS = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        return sizeS;
    }

    /**
     * Subklasse, um die komplette Geräteliste vom Server auszulesen
     * dafür erben wir von der Klasse AsyncTask
     * Das Ergebnis wird anschliessend in onPostExecute() gespeichert
     */
    private class GetDeviceList extends AsyncTask<Void, Void, String> {

        /**
         * Writes the static DEVICE_LIST directly from the background thread and returns null, so
         * onPostExecute works from the field, not from its result argument.
         */
        @Override
        protected String doInBackground(Void... voids) {
            DEVICE_LIST = readDeviceListDataFromServer();
            return null;
        }

        /**
         * Ergebnis vom Server in den Preferences speichern
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
           // Stores only a successful download; apply writes the value without blocking the UI
           // thread.
           if(DEVICE_LIST != null) {
                editor.putString("DEVICE_LIST", DEVICE_LIST);
                editor.apply(); // gleiche wie commit aber Asynchron, withoutd zu warten auf result
            }
        }  // Ende from onPostExecute

        /**
         * Diese Methode liest die Datei der devicesList (all devices) vom Server
         * (von: completeDeviceList) ein
         * @return Inhalt der Textdatei vom Server oder null
         */
        private String readDeviceListDataFromServer() {
            // Concatenates all lines without separators, so the list text must not depend on line
            // breaks.
            String server_data = new String();
            HttpURLConnection urlConnection = null;

            try {
                // throws MalformedURLException
                URL url = new URL(completeDeviceList);

                // throws IOException
                urlConnection = (HttpURLConnection) url.openConnection();

                // getInputStream throws for a failed request, which lands in the catch block and
                // yields null.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    total.append(line);
                }

                server_data = total.toString();

                // Any body that contains the text "Not Found" is treated as a missing file and
                // gives null, so no list is stored.
                if(server_data.contains("Not Found")){
                    return null; // file not found on the server
                }else {
                    return server_data;
                }



            } catch( Exception e ) {			// try...catch fängt MalformedURLException und IOException ab ...

                // Meldung nur ins Log
                Log.e(TAG, "174. Error, can not readDataFromServer: " + e.toString());
                e.printStackTrace();

                return null;
            }
            finally {
                // Runs after the return value is chosen, on both success and error paths.
                urlConnection.disconnect();
            }

        } // Ende readDataFromServer

    } // Ende AsyncTask GetDeviceList


    // Display pixels to dip
    private int px(float dips)
    {
        // Converts dp to pixels with the screen density; for example at density 2.0 px(33) returns
        // 66.
        float DP = getResources().getDisplayMetrics().density;
        return Math.round(dips * DP );
    }


    /**
     * Rounds to the given number of decimals; for example myRound(12.345, 1) computes
     * round(123.45) = 123, then 12.3.
     */
    private double myRound(double wert, int stellen) {
        return Math.round(wert * Math.pow(10, stellen)) / Math.pow(10, stellen);
    }

    /**
     * Parses the version counts, writes counts and shares, highlights this device's API level and
     * sizes each bar relative to the most frequent version.
     */
    private void statistischeAndroidAuswertung(String statAndroidValues) {

        animFadein = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);

        tv_title01.setText(context.getString(R.string.str_android_distribution));

        int width = px(33); // height;
        LinearLayout.LayoutParams parms;

        // *1*2*3*4*5*6*7*8*9*10*11*12*13...
        String[] temp = statAndroidValues.split("\\*");

        // The string starts with "*", so temp[0] is empty and token i is stored at index i-1; the
        // last array slot stays 0.
        int[] androidVersionsAnzahl = new int[temp.length];

        // Write Android Versions from records in array
        androidGesamtanzahl = 0;
        // Index 1 feeds the android16 views, 4 the android19 views, 6 to 11 the android21 to
        // android26 views; indices 0 and 5 count toward the total but get no view.
        for( int i = 1; i < temp.length; i++) {
            // A literal "0" skips parsing; any other token must be a valid integer.
            if(temp[i].equals("0")){
                androidVersionsAnzahl[i-1] = 0;
            }else {
                androidVersionsAnzahl[i-1] = Integer.valueOf(temp[i]);
            }
            // Device Distribution Original:
            androidGesamtanzahl += androidVersionsAnzahl[i-1];
        }

        // Find Max and Second Max
        int max1 = 0; int max2 = 0; int max3 = 0; int max1_pos = 0;
        // max1 ends as the largest count and max1_pos as its first index, because a tie does not
        // pass the strict greater-than test.
        for (int i=0; i<androidVersionsAnzahl.length; i++) {
            if (androidVersionsAnzahl[i] > max1){
                max3 = max2;
                max2 = max1;
                max1=androidVersionsAnzahl[i];
                max1_pos = i;
            }else if (androidVersionsAnzahl[i] > max2) {
                max3 = max2;
                max2 = androidVersionsAnzahl[i];
            } else if (androidVersionsAnzahl[i] > max3) {
            }
        }

        // The 100% Bar in percent
        tv_y_achse.setText(myRound(100.0 * max1 / androidGesamtanzahl, 1) + "%");

        // Android Versions in Percent, if greater 0
        if(androidVersionsAnzahl[1] > 0){
            // Share of all records rounded to one decimal; for example 250 of 1000 gives "25.0%".
            tv_android16_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[1] /androidGesamtanzahl, 1) + "%");
        }
        // The fade runs even when the label text was not changed.
        tv_android16_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[2] > 0){
            tv_android17_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[2] /androidGesamtanzahl, 1) + "%");
        }
        tv_android17_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[3] > 0){
            tv_android18_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[3] /androidGesamtanzahl, 1) + "%");
        }
        tv_android18_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[4] > 0){
            tv_android19_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[4] /androidGesamtanzahl, 1) + "%");
        }
        tv_android19_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[6] > 0){
            tv_android21_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[6] /androidGesamtanzahl, 1) + "%");
        }
        tv_android21_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[7] > 0){
            tv_android22_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[7] /androidGesamtanzahl, 1) + "%");
        }
        tv_android22_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[8] > 0){
            tv_android23_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[8] /androidGesamtanzahl, 1) + "%");
        }
        tv_android23_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[9] > 0){
            tv_android24_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[9] /androidGesamtanzahl, 1) + "%");
        }
        tv_android24_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[10] > 0){
            tv_android25_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[10] /androidGesamtanzahl, 1) + "%");
        }
        tv_android25_percent.startAnimation(animFadein);
        if(androidVersionsAnzahl[11] > 0){
            tv_android26_percent.setText(""+ myRound(100.0 *androidVersionsAnzahl[11] /androidGesamtanzahl, 1) + "%");
        }
        tv_android26_percent.startAnimation(animFadein);

        // Counts are always written, zero included, unlike the percent labels above.
        tv_android16.setText(androidVersionsAnzahl[1]+"");
        tv_android16.startAnimation(animFadein);
        tv_android17.setText(androidVersionsAnzahl[2]+"");
        tv_android17.startAnimation(animFadein);
        tv_android18.setText(androidVersionsAnzahl[3]+"");
        tv_android18.startAnimation(animFadein);
        tv_android19.setText(androidVersionsAnzahl[4]+"");
        tv_android19.startAnimation(animFadein);
        tv_android21.setText(androidVersionsAnzahl[6]+"");
        tv_android21.startAnimation(animFadein);
        tv_android22.setText(androidVersionsAnzahl[7]+"");
        tv_android22.startAnimation(animFadein);
        tv_android23.setText(androidVersionsAnzahl[8]+"");
        tv_android23.startAnimation(animFadein);
        tv_android24.setText(androidVersionsAnzahl[9]+"");
        tv_android24.startAnimation(animFadein);
        tv_android25.setText(androidVersionsAnzahl[10]+"");
        tv_android25.startAnimation(animFadein);
        tv_android26.setText(androidVersionsAnzahl[11]+"");
        tv_android26.startAnimation(animFadein);

        // make selected android version outstanding
        if(Build.VERSION.SDK_INT == 15){
            // no bar to mark for API 15
        }else if (Build.VERSION.SDK_INT == 16){
            // The bar for the running API level gets the orange fill and border; levels without a
            // bar of their own get no highlight.
            iv_android16.setBackgroundResource(R.drawable.orange_gradient);
            iv_android16.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 17){
            iv_android17.setBackgroundResource(R.drawable.orange_gradient);
            iv_android17.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 18){
            iv_android18.setBackgroundResource(R.drawable.orange_gradient);
            iv_android18.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 19){
            iv_android19.setBackgroundResource(R.drawable.orange_gradient);
            iv_android19.setImageResource(R.drawable.orange_gradient_border);

        }else if (Build.VERSION.SDK_INT == 21){
            iv_android21.setBackgroundResource(R.drawable.orange_gradient);
            iv_android21.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 22){
            iv_android22.setBackgroundResource(R.drawable.orange_gradient);
            iv_android22.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 23){
            iv_android23.setBackgroundResource(R.drawable.orange_gradient);
            iv_android23.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 24){
            iv_android24.setBackgroundResource(R.drawable.orange_gradient);
            iv_android24.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 25){
            iv_android25.setBackgroundResource(R.drawable.orange_gradient);
            iv_android25.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 26){
            iv_android26.setBackgroundResource(R.drawable.orange_gradient);
            iv_android26.setImageResource(R.drawable.orange_gradient_border);
        }else if (Build.VERSION.SDK_INT == 27){
            // no bar to mark for API 27
        }

        // The largest count defines the full bar height of 160 dp.
        int highestAndroidNumber = androidVersionsAnzahl[max1_pos];
        int hoehe = px( androidVersionsAnzahl[0] * 160  / highestAndroidNumber);
        LinearLayout.LayoutParams parameter;
        parameter = new LinearLayout.LayoutParams(width, hoehe);

        // Integer division before the dp conversion; for example 300 of a largest 600 gives 80 dp,
        // then px turns it into pixels.
        hoehe = px( androidVersionsAnzahl[1] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        // New layout params first, then the grow animation, so the animation runs on the final bar
        // size.
        iv_android16.setLayoutParams(parms);
        scaleView(iv_android16, 0.0f, 1.0f);

        hoehe = px( androidVersionsAnzahl[2] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android17.setLayoutParams(parms);
        scaleView(iv_android17, 0.0f, 1.0f);

        hoehe = px( androidVersionsAnzahl[3] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android18.setLayoutParams(parms);
        scaleView(iv_android18, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[4] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android19.setLayoutParams(parms);
        scaleView(iv_android19, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[6] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android21.setLayoutParams(parms);
        scaleView(iv_android21, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[7] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android22.setLayoutParams(parms);
        scaleView(iv_android22, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[8] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android23.setLayoutParams(parms);
        scaleView(iv_android23, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[9] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android24.setLayoutParams(parms);
        scaleView(iv_android24, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[10] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android25.setLayoutParams(parms);
        scaleView(iv_android25, 0.0f, 1.0f);

        hoehe =  px( androidVersionsAnzahl[11] * 160 / highestAndroidNumber);
        parms = new LinearLayout.LayoutParams(width, hoehe);
        iv_android26.setLayoutParams(parms);
        scaleView(iv_android26, 0.0f, 1.0f);

    }

    /**
     * Scales only the Y axis from startScale to endScale around the bottom edge, so bars grow
     * upward over one second; callers have already set the final size, so on other pages the bars
     * simply appear without animation.
     */
    public void scaleView(View v, float startScale, float endScale) {

        // Check, if we must scale
        if(StatisticActivity.pagePosition == 0) {


            Animation anim = new ScaleAnimation(
                    1f, 1f, // Start und End-Werte der X und Y-Achsen für Scale
                    startScale, endScale,
                    Animation.RELATIVE_TO_SELF, 0f, // Point des X und Y-Achsen für Scale
                    Animation.RELATIVE_TO_SELF, 1f);
            // Keeps the end scale after the animation; without it the view would jump back to its
            // pre-animation state.
            anim.setFillAfter(true); // Needed to keep the result of the animation

            anim.setDuration(1000);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            v.startAnimation(anim);
        }

    }


    // This methode combine the other methodes
    private void showCompleteStatistik() {


        // Lese die werte der Geräteliste aus
        // for sharedPreferences
        String statValues = null;
        // All five strings start as null so missing keys fall through to the length checks below.
        String statAndroidValues = null;
        String statDeviceDimensionValues = null;
        String statPPIValues = null;
        String statDPIValues = null;

        // MODE_MULTI_PROCESS makes the file reload if another process changed it since it was last
        // loaded.
        preferences = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_MULTI_PROCESS);
        statValues = preferences.getString("statValues", statValues);

        statAndroidValues = preferences.getString("statAndroidValues", statAndroidValues);
        statDeviceDimensionValues = preferences.getString("statDeviceDimensionValues", statDeviceDimensionValues);
        statDPIValues = preferences.getString("statDPIValues", statDPIValues);
        statPPIValues = preferences.getString("statPPIValues", statPPIValues);

        // Show Statistic Evaluations
        if(statValues != null && statValues.length() > 6) {
            // Strings of six characters or fewer count as missing; each missing block shows a
            // toast with its own number prefix, except the PPI list, which stays silent.
            showEvaluations(statValues);
        }else{
            Toast.makeText(context, "222. " + context.getString(R.string.str_no_statistic_values), Toast.LENGTH_SHORT).show();
        }

        // Show Statistic Android Distribution
        if(statAndroidValues != null && statAndroidValues.length() > 6) {
            // Runs after showEvaluations and reloads animFadein, which the dimension and DPI
            // charts below start without loading.
            statistischeAndroidAuswertung(statAndroidValues);
        }else{
            Toast.makeText(context, "111. " + context.getString(R.string.str_no_statistic_values), Toast.LENGTH_SHORT).show();
        }

        // Show Statistische Auswertung von Smartphone und Tablet Size
        if(statDeviceDimensionValues != null && statDeviceDimensionValues.length() > 6) {
            showDeviceDimensions(statDeviceDimensionValues);
        }else{
            Toast.makeText(context, "333. " + context.getString(R.string.str_no_statistic_values), Toast.LENGTH_SHORT).show();
        }

        // Show Statistic Auswertung DPI
        if(statDPIValues != null && statDPIValues.length() > 6) {
            showDPIValues(statDPIValues);
        }else{
            Toast.makeText(context, "444. " + context.getString(R.string.str_no_statistic_values), Toast.LENGTH_SHORT).show();
        }

        // Show Statistic PPI Top 10 / Top 100
        if(statPPIValues != null && statPPIValues.length() > 6) {
            showPPIValues(statPPIValues);
        }
    }


    /**
     * Estimates the screen diagonal in inches from pixels and dpi; for example 1080x1920 at 480
     * dpi without soft keys gives sqrt(4.0² + 2.25²) ≈ 4.59.
     */
    private double getZollSizeTabletDim() {

        DisplayMetrics myMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(myMetrics);
        double zoll = 0.0;

        // When soft keys take space, the usable height is smaller than the panel, so the bar
        // height is added back.
        if(hasSoftKeys() == true) {

            // add the height of the soft key bar (44 dp)
            double releteTabletSoftmenu = 44.0 * context.getResources().getDisplayMetrics().density;
            // 44 dp converted with the density; at density 3.0 this adds 132 pixels.
            double heightWithSoftkeys = myMetrics.heightPixels + releteTabletSoftmenu;
            double y = heightWithSoftkeys / myMetrics.xdpi;
            double x = myMetrics.widthPixels / myMetrics.ydpi;
            zoll = Math.sqrt(x * x + y * y);
        }else{
            double x = myMetrics.heightPixels / myMetrics.xdpi;
            double y = myMetrics.widthPixels / myMetrics.ydpi;
            zoll = Math.sqrt(x * x + y * y);
        }

        return zoll;
    }

            /**
             * Methode um zu sehen, ob das Android-Device SoftKeys besitzt
             * ACHTUNG nur ab API 17 (getRealMetrics)
             */
            @SuppressLint("NewApi")
            private boolean hasSoftKeys() {
                // True when the real panel size exceeds the usable display size in either
                // dimension, which happens when a system bar takes part of the screen;
                // getRealMetrics requires API 17.
                Display d = getActivity().getWindowManager().getDefaultDisplay();

                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                d.getRealMetrics(realDisplayMetrics);

                int realHeight = realDisplayMetrics.heightPixels;
                int realWidth = realDisplayMetrics.widthPixels;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                d.getMetrics(displayMetrics);

                int displayHeight = displayMetrics.heightPixels;
                int displayWidth = displayMetrics.widthPixels;

                // Non-short-circuit OR; both comparisons are always evaluated, with the same
                // result as ||.
                return (realHeight - displayHeight) > 0 |(realWidth - displayWidth) > 0;
            }

    /**
     * Parses "+"-separated counts: the first five are phone size buckets and the rest tablet
     * buckets, so at least nine values are expected.
     */
    private void showDeviceDimensions(String statDeviceDimensionValues) {

        String[] valuesDimension = statDeviceDimensionValues.split("\\+");

        long[] zollStatistikArray = new long[ valuesDimension.length];

        // Both maxima start at 1, so the bar height divisions below never divide by zero even when
        // all counts are 0.
        long maxValuePhones = 1;
        long maxValueTablets = 1;

        // Array preparing
        for(int i = 0; i < valuesDimension.length; i++){
            if(i < 5) {   // For the Smartphones
                zollStatistikArray[i] = Integer.valueOf(valuesDimension[i]);

                if (maxValuePhones < zollStatistikArray[i]) {
                    maxValuePhones = zollStatistikArray[i];
                    // avoid division by zero
                    if(maxValuePhones == 0){
                        maxValuePhones = 1;
                    }

                }

            }else{       // for the Tablets

                zollStatistikArray[i] = Integer.valueOf(valuesDimension[i]);

                if (maxValueTablets < zollStatistikArray[i]) {
                    maxValueTablets = zollStatistikArray[i];

                    // avoid division by zero
                    if(maxValueTablets == 0){
                        maxValueTablets = 1;
                    }
                }

            }

        }

        // Separate totals so phone and tablet shares each add up to about 100% within their own
        // group.
        long komplettAnzahlPhones = zollStatistikArray[0] + zollStatistikArray[1] + zollStatistikArray[2] + zollStatistikArray[3] + zollStatistikArray[4];
        long komplettAnzahlTablets = zollStatistikArray[5] + zollStatistikArray[6] + zollStatistikArray[7] + zollStatistikArray[8];

        // the 100% Balken in Percent
        tv_y_achse02.setText(""+ myRound(100.0 * maxValuePhones /komplettAnzahlPhones, 1) + "%");
        tv_y_achse03.setText(""+ myRound(100.0 * maxValueTablets /komplettAnzahlTablets, 1) + "%");

        // Mark the own selected Phone Screen Size
        double zollDimension = getZollSizeTabletDim();


        // Buckets by diagonal: under 4.3, 4.3 to 4.8, 4.8 to 5.3, 5.3 to 5.8, 5.8 to 6.8 (phones),
        // then 6.8 to 7.8, 7.8 to 8.8, 8.8 to 10.5 and 10.5 or more (tablets); for example 4.59
        // marks iv_size02.
        if(zollDimension < 4.3){
            iv_size01.setBackgroundResource(R.drawable.orange_gradient);
            iv_size01.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 4.3 && zollDimension < 4.8){
            iv_size02.setBackgroundResource(R.drawable.orange_gradient);
            iv_size02.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 4.8 && zollDimension < 5.3){
            iv_size03.setBackgroundResource(R.drawable.orange_gradient);
            iv_size03.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 5.3 && zollDimension < 5.8){
            iv_size04.setBackgroundResource(R.drawable.orange_gradient);
            iv_size04.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 5.8 && zollDimension < 6.8){
            iv_size05.setBackgroundResource(R.drawable.orange_gradient);
            iv_size05.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 6.8 && zollDimension < 7.8){
            iv_size06.setBackgroundResource(R.drawable.orange_gradient);
            iv_size06.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 7.8 && zollDimension < 8.8){
            iv_size07.setBackgroundResource(R.drawable.orange_gradient);
            iv_size07.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 8.8 && zollDimension < 10.5){
            iv_size08.setBackgroundResource(R.drawable.orange_gradient);
            iv_size08.setImageResource(R.drawable.orange_gradient_border);

        }else if(zollDimension >= 10.5){
            iv_size09.setBackgroundResource(R.drawable.orange_gradient);
            iv_size09.setImageResource(R.drawable.orange_gradient_border);

        }

        // Height is 160 dp times the count over its group's largest count; for example 40 of 80
        // gives 80 dp, and the largest bucket gets the full 160 dp.
        int hoehe = px( 160 * zollStatistikArray[0] / maxValuePhones);
        LinearLayout.LayoutParams parms2;
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size01.setLayoutParams(parms2);
        scaleView(iv_size01, 0.0f, 1.0f);
        tv_size_percent01.setText(""+ myRound(100.0 * zollStatistikArray[0] /komplettAnzahlPhones, 1) + "%");
        tv_size01.setText(""+ zollStatistikArray[0]);
        tv_size01.startAnimation(animFadein);
        tv_size_percent01.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[1] / maxValuePhones);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size02.setLayoutParams(parms2);
        scaleView(iv_size02, 0.0f, 1.0f);
        tv_size_percent02.setText(""+ myRound(100.0 * zollStatistikArray[1] /komplettAnzahlPhones, 1) + "%");
        tv_size02.setText(""+ zollStatistikArray[1]);
        tv_size02.startAnimation(animFadein);
        tv_size_percent02.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[2] / maxValuePhones);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size03.setLayoutParams(parms2);
        scaleView(iv_size03, 0.0f, 1.0f);
        tv_size_percent03.setText(""+ myRound(100.0 * zollStatistikArray[2] /komplettAnzahlPhones, 1) + "%");
        tv_size03.setText(""+ zollStatistikArray[2]);
        tv_size03.startAnimation(animFadein);
        tv_size_percent03.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[3] / maxValuePhones);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size04.setLayoutParams(parms2);
        scaleView(iv_size04, 0.0f, 1.0f);
        tv_size_percent04.setText(""+ myRound(100.0 * zollStatistikArray[3] /komplettAnzahlPhones, 1) + "%");
        tv_size04.setText(""+ zollStatistikArray[3]);
        tv_size04.startAnimation(animFadein);
        tv_size_percent04.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[4] / maxValuePhones);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size05.setLayoutParams(parms2);
        scaleView(iv_size05, 0.0f, 1.0f);
        tv_size_percent05.setText(""+ myRound(100.0 * zollStatistikArray[4] /komplettAnzahlPhones, 1) + "%");
        tv_size05.setText(""+ zollStatistikArray[4]);
        tv_size05.startAnimation(animFadein);
        tv_size_percent05.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[5] / maxValueTablets);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size06.setLayoutParams(parms2);
        scaleView(iv_size06, 0.0f, 1.0f);
        tv_size_percent06.setText(""+ myRound(100.0 * zollStatistikArray[5] /komplettAnzahlTablets, 1) + "%");
        tv_size06.setText(""+ zollStatistikArray[5]);
        tv_size06.startAnimation(animFadein);
        tv_size_percent06.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[6] / maxValueTablets);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size07.setLayoutParams(parms2);
        scaleView(iv_size07, 0.0f, 1.0f);
        tv_size_percent07.setText(""+ myRound(100.0 * zollStatistikArray[6] /komplettAnzahlTablets, 1) + "%");
        tv_size07.setText(""+ zollStatistikArray[6]);
        tv_size07.startAnimation(animFadein);
        tv_size_percent07.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[7] / maxValueTablets);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size08.setLayoutParams(parms2);
        scaleView(iv_size08, 0.0f, 1.0f);
        tv_size_percent08.setText(""+ myRound(100.0 * zollStatistikArray[7] /komplettAnzahlTablets, 1) + "%");
        tv_size08.setText(""+ zollStatistikArray[7]);
        tv_size08.startAnimation(animFadein);
        tv_size_percent08.startAnimation(animFadein);

        hoehe = px( 160 * zollStatistikArray[8] / maxValueTablets);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_size09.setLayoutParams(parms2);
        scaleView(iv_size09, 0.0f, 1.0f);
        tv_size_percent09.setText(""+ myRound(100.0 * zollStatistikArray[8] /komplettAnzahlTablets, 1) + "%");
        tv_size09.setText(""+ zollStatistikArray[8]);
        tv_size09.startAnimation(animFadein);
        tv_size_percent09.startAnimation(animFadein);
    }

    /**
     * Parses six "*"-separated DPI counts, unlike the version string without a leading "*", marks
     * the density bucket of this device and sizes the six bars against the largest count.
     */
    @SuppressLint("NewApi")
    private void showDPIValues(String statDPIValues){

        // The 6 DPI-Bars (Dots per Inch)
        ImageView iv_dpi01 = rootView.findViewById(R.id.imageview_dpi01);
        ImageView iv_dpi02 = rootView.findViewById(R.id.imageview_dpi02);
        ImageView iv_dpi03 = rootView.findViewById(R.id.imageview_dpi03);
        ImageView iv_dpi04 = rootView.findViewById(R.id.imageview_dpi04);
        ImageView iv_dpi05 = rootView.findViewById(R.id.imageview_dpi05);
        ImageView iv_dpi06 = rootView.findViewById(R.id.imageview_dpi06);

        TextView tv_dpi01 = rootView.findViewById(R.id.textview_dpi01);
        TextView tv_dpi02 = rootView.findViewById(R.id.textview_dpi02);
        TextView tv_dpi03 = rootView.findViewById(R.id.textview_dpi03);
        TextView tv_dpi04 = rootView.findViewById(R.id.textview_dpi04);
        TextView tv_dpi05 = rootView.findViewById(R.id.textview_dpi05);
        TextView tv_dpi06 = rootView.findViewById(R.id.textview_dpi06);

        TextView tv_dpi_percent01 = rootView.findViewById(R.id.textview_dpi01_percent);
        TextView tv_dpi_percent02 = rootView.findViewById(R.id.textview_dpi02_percent);
        TextView tv_dpi_percent03 = rootView.findViewById(R.id.textview_dpi03_percent);
        TextView tv_dpi_percent04 = rootView.findViewById(R.id.textview_dpi04_percent);
        TextView tv_dpi_percent05 = rootView.findViewById(R.id.textview_dpi05_percent);
        TextView tv_dpi_percent06 = rootView.findViewById(R.id.textview_dpi06_percent);
        TextView tv_y_achse = rootView.findViewById(R.id.textview_y_achse_dpi);					// for the biggest DPI

        String[] valuesDPI = statDPIValues.split("\\*");

        long[] dpiAnzahlArray = new long[valuesDPI.length];

        long anzahlKomplett = 0;
        long maxDPI = 0;
        for(int i = 0; i < valuesDPI.length; i++){
            // Each token must be a valid integer; the total and the maximum are gathered in the
            // same pass.
            dpiAnzahlArray[i] = Integer.valueOf(valuesDPI[i]);
            anzahlKomplett += dpiAnzahlArray[i];

            if (maxDPI < dpiAnzahlArray[i]) {
                maxDPI = dpiAnzahlArray[i];
            }
        }

        // the 100% Balken in Percent
        tv_y_achse.setText(myRound(100.0 * maxDPI / anzahlKomplett, 1) + "%");

        // Mark the own DPI Value
        DisplayMetrics dm = new DisplayMetrics();
        // densityDpi from the real metrics; buckets end at 120, 160, 240, 320 and 480, anything
        // higher marks the sixth bar; for example 420 marks iv_dpi05.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int density = dm.densityDpi;

        if(density <= 120){
            iv_dpi01.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi01.setImageResource(R.drawable.orange_gradient_border);
        }else if(density <= 160){
            iv_dpi02.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi02.setImageResource(R.drawable.orange_gradient_border);
        }else if(density <= 240){
            iv_dpi03.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi03.setImageResource(R.drawable.orange_gradient_border);
        }else if(density <= 320){
            iv_dpi04.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi04.setImageResource(R.drawable.orange_gradient_border);
        }else if(density <= 480){
            iv_dpi05.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi05.setImageResource(R.drawable.orange_gradient_border);
        }else if(density > 480){
            iv_dpi06.setBackgroundResource(R.drawable.orange_gradient);
            iv_dpi06.setImageResource(R.drawable.orange_gradient_border);
        }

        int hoehe = px( 160 * dpiAnzahlArray[0] / maxDPI);
        LinearLayout.LayoutParams parms2;
        // The first DPI bar is 41 dp wide, the other five 47 dp.
        parms2 = new LinearLayout.LayoutParams(px(41), hoehe);
        iv_dpi01.setLayoutParams(parms2);
        scaleView(iv_dpi01, 0.0f, 1.0f);
        tv_dpi_percent01.setText(""+ myRound(100.0 * dpiAnzahlArray[0] /anzahlKomplett, 1) + "%");
        tv_dpi01.setText(""+ dpiAnzahlArray[0]);
        tv_dpi01.startAnimation(animFadein);
        tv_dpi_percent01.startAnimation(animFadein);

        hoehe = px( 160 * dpiAnzahlArray[1] / maxDPI);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_dpi02.setLayoutParams(parms2);
        scaleView(iv_dpi02, 0.0f, 1.0f);
        tv_dpi_percent02.setText(""+ myRound(100.0 * dpiAnzahlArray[1] /anzahlKomplett, 1) + "%");
        tv_dpi02.setText(""+ dpiAnzahlArray[1]);
        tv_dpi02.startAnimation(animFadein);
        tv_dpi_percent02.startAnimation(animFadein);

        hoehe = px( 160 * dpiAnzahlArray[2] / maxDPI);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_dpi03.setLayoutParams(parms2);
        scaleView(iv_dpi03, 0.0f, 1.0f);
        tv_dpi_percent03.setText(""+ myRound(100.0 * dpiAnzahlArray[2] /anzahlKomplett, 1) + "%");
        tv_dpi03.setText(""+ dpiAnzahlArray[2]);
        tv_dpi03.startAnimation(animFadein);
        tv_dpi_percent03.startAnimation(animFadein);

        hoehe = px( 160 * dpiAnzahlArray[3] / maxDPI);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_dpi04.setLayoutParams(parms2);
        scaleView(iv_dpi04, 0.0f, 1.0f);
        tv_dpi_percent04.setText(""+ myRound(100.0 * dpiAnzahlArray[3] /anzahlKomplett, 1) + "%");
        tv_dpi04.setText(""+ dpiAnzahlArray[3]);
        tv_dpi04.startAnimation(animFadein);
        tv_dpi_percent04.startAnimation(animFadein);

        hoehe = px( 160 * dpiAnzahlArray[4] / maxDPI);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_dpi05.setLayoutParams(parms2);
        scaleView(iv_dpi05, 0.0f, 1.0f);
        tv_dpi_percent05.setText(""+ myRound(100.0 * dpiAnzahlArray[4] /anzahlKomplett, 1) + "%");
        tv_dpi05.setText(""+ dpiAnzahlArray[4]);
        tv_dpi05.startAnimation(animFadein);
        tv_dpi_percent05.startAnimation(animFadein);

        hoehe = px(160 * dpiAnzahlArray[5] / maxDPI);
        parms2 = new LinearLayout.LayoutParams(px(47), hoehe);
        iv_dpi06.setLayoutParams(parms2);
        scaleView(iv_dpi06, 0.0f, 1.0f);
        tv_dpi_percent06.setText(""+ myRound(100.0 * dpiAnzahlArray[5] /anzahlKomplett, 1) + "%");
        tv_dpi06.setText(""+ dpiAnzahlArray[5]);
        tv_dpi06.startAnimation(animFadein);
        tv_dpi_percent06.startAnimation(animFadein);
    }

    /**
     * Methode für PPI
     * zum berechnen von PPI/DPI
     */
    private double calculatePPI(double _height, double _width, double _zoellGroesse) {
        // für die PPI "(_height)px2 + (_width)px2" / _zoellGroesse
        return(quadratwurzel((_height * _height) + (_width * _width)) / (_zoellGroesse));
    }

    // eigene Methode für Quadratwurzel, für die Berechnung von DPI
    private double quadratwurzel(double _x) {
        // Square root used by calculatePPI; for example 1080x1920 gives sqrt(4852800) ≈ 2202.9
        // pixels of diagonal.
        return Math.sqrt(_x);
    }

    /**
     * Returns "1" for a diagonal of at least 5.7 inches and "0" otherwise; the string goes
     * straight into the fourth field of this device's PPI entry.
     */
    private String isTabletDim() {

        String tabletOrPhoneString = "0";

        //Define a Display
        Display display = myActivity.getWindowManager().getDefaultDisplay();
        //define DisplayMetrics object
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //get the dimensions of the device
        display.getMetrics(displayMetrics);

        // Integer division truncates to whole inches; for example 1080/480 = 2 and 1920/480 = 4
        // give sqrt(20) ≈ 4.47, so "0".
        int width = displayMetrics.widthPixels / displayMetrics.densityDpi;
        int height = displayMetrics.heightPixels / displayMetrics.densityDpi;
        double diagonaleZoll = Math.sqrt(width * width + height * height);

        if (diagonaleZoll >= 5.7) {
            tabletOrPhoneString = "1";
        }

        return tabletOrPhoneString;
    }

    // Show PPI Values
    private void showPPIValues(String statPPIValues) {

        // if already visible, remove them
        if(ll_new != null){
            // Clears rows from an earlier call so toggling or refreshing does not append a second
            // list.
            ll_new.removeAllViews();
        }

        // -10 marks "not found"; the ranking text below tests for this exact value.
        int position = -10;

        // The name falls back from a lookup by device code, to a lookup without arguments, to
        // manufacturer plus device code.
        String deviceName = Devices.getDeviceName(Build.DEVICE);
        if (deviceName == null) {
            deviceName = Devices.getDeviceName();
        }
        if (deviceName == null) {
            deviceName = Build.MANUFACTURER + " " + Build.DEVICE;
        }

        // for les listview results
        LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_new = rootView.findViewById(R.id.linearlayout_ppi);

        // Records are separated by "###" and hold "ppi*resolution*name*flag"; the loop reads
        // exactly 101 records, so the string must hold at least that many.
        String[] temp = statPPIValues.split("###");
        boolean found = false;

        String padded;
        String[] res;
        String dName;

        for (int i = 0; i < PPI_ARRAY_SIZE; i++) {    // zum Einlesen aller PPI-Ergebnisse

            res = temp[i].split("\\*");
            double ppi = Double.valueOf(res[0]);
            String ppi2 = String.valueOf(myRound(ppi, 1));
            // Left-pads the rounded PPI with zeros to ten characters so string order equals
            // numeric order; for example "312.5" becomes "00000312.5".
            padded= "0000000000".substring(ppi2.length()) + ppi2;   // zusammen aus 0000 und der richtigen Anzahl von Zahlen ...
            ppiArray[i] = padded + "*" + res[1] + "*" + res[2] + "*" + res[3];

        }

        // Descending string order puts the highest PPI at index 0.
        Arrays.sort(ppiArray, Collections.reverseOrder());

        for (int i = 0; i < PPI_ARRAY_SIZE; i++) {

            // Substring match on the device code; without a break the last matching entry sets the
            // position.
            if (ppiArray[i].contains(Build.DEVICE)) {
                position = i;
                found = true;
            }
        }

        // When this device is not among the entries, its PPI is computed locally, written over the
        // last slot (the lowest after sorting) and the array is sorted again.
        if (found == false) {

            //Find display width and height from mobile
            WindowManager w = ((Activity) context).getWindowManager();
            Display d = w.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);
            int breite = displayMetrics.widthPixels;
            int hoehe = displayMetrics.heightPixels;

            try
            {
                // Reflection calls whose failures are ignored, leaving the metric values in place
                // when the method is missing.
                breite = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                hoehe = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            }
            catch (Exception ignored)
            {
            }
            // if its >= API17
            try
            {
                // getRealSize, where present, overrides the earlier values with the full panel
                // size.
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                breite = realSize.x;
                hoehe = realSize.y;
            }
            catch (Exception ignored)
            {
            }

            // Exchange with and height, if landscape mode
            if(breite > hoehe){
                // Keeps portrait orientation so the height is the longer side; for example
                // 1920x1080 becomes breite 1080 and hoehe 1920.
                int tempHoehe = hoehe;
                int tempBreite = breite;
                breite = tempHoehe;
                hoehe = tempBreite;
            }

            // Uses the same diagonal as the size chart, so PPI and the marked size bucket agree.
            double zoll = getZollSizeTabletDim();


            // PPI is the pixel diagonal over the inch diagonal; for example 1080x1920 at 4.59
            // inches gives 2202.9 / 4.59 ≈ 480.
            double myPPI2 = calculatePPI(hoehe, breite, zoll);    // Höhe / Breite / Zoll Größe
            String isTabletString = isTabletDim();


            double myPPI = myRound(myPPI2, 1);
            String myPPi_temp = String.valueOf(myPPI);
            padded = "0000000000".substring(myPPi_temp.length()) + myPPi_temp;

            dName = Devices.getDeviceName(Build.DEVICE);
            if (dName == null) {
                dName = Devices.getDeviceName();
            }

            // Same field layout as the server records, with the resolution written as
            // "width_height".
            ppiArray[ppiArray.length-1] = padded + "*" + breite + "_" + hoehe + "*" + deviceName + "*" + isTabletString;

            Arrays.sort(ppiArray, Collections.reverseOrder());

            for (int i = 0; i < PPI_ARRAY_SIZE; i++) {

                // This time matched by full device name and stopped at the first hit after
                // sorting.
                if (ppiArray[i].contains(deviceName)) {
                    position = i;
                    break;
                }
            }
        }

        // Builds SHOW_100 rows (10 or 100) from the top of the sorted array, numbered from 1.
        for (int i = 0; i < SHOW_100; i++) {
            final View customView = linflater.inflate(
                    R.layout.listview_ppi, null);

            TextView tv_number = customView
                    .findViewById(R.id.textview_number);
            TextView tv_device = customView
                    .findViewById(R.id.textview_device);

            tv_number.setText("" + (i + 1));

            String[] temp2 = ppiArray[i].split("\\*");

            String newDeviceName;

            // A name of three "__"-separated parts gets its display name from parts 0 and 2; any
            // other name is shown as it is.
            String[] temp5 = temp2[2].split("__");

            if(temp5.length < 3){
                newDeviceName = temp2[2];
            }else{
                // The middle part is skipped; the third part is looked up and also shown in upper
                // case in brackets.
                newDeviceName = Devices.getDeviceName(temp5[2]) + " (" + temp5[2].toUpperCase(Locale.getDefault()) + ")";
            }

            // When the lookup has no result, the concatenation contains the text "null", so the
            // first and third parts are shown instead.
            if(temp5.length > 2 && newDeviceName.contains("null")){
                newDeviceName = temp5[0].toUpperCase(Locale.getDefault()) + " " + temp5[2].toUpperCase(Locale.getDefault());
            }

            // The padded value parses normally; for example "00000312.5" gives 312.5.
            double myZollDimension = Double.parseDouble(temp2[0]);

            tv_device.setText(newDeviceName + "\r\n~" + myRound(myZollDimension,2) + " ppi");

            // Only the row at this device's rank is drawn in orange.
            if (i == position) {
                tv_device.setTextColor(getResources().getColor(R.color.orange));
            }

            ll_new.addView(customView);
            // Restarts the grow animation on the whole container after each added row.
            scaleView(ll_new, 0.0f, 1.0f);

        }

        // Not in Top 10 or 100
        if(position == -10){

            // Reached only when no match was found in either search.
            tv_ppi_position_11.setText(context.getString(R.string.str_your_device_are_not_under_the_top_100));
            tv_ppi_position_11.setTextColor(getResources().getColor(R.color.orange));
            tv_ppi_position_number.setText(" ");
            tv_ppi_position_number.setBackgroundResource(R.color.transparent);

        }else if(SHOW_100 == 10 & position >= 10){
            // In Top 10 mode a rank of 11 or lower gets its own row with the one-based rank and
            // this device's PPI; in every other case the row is hidden.
            ll_ppi_position_number.setVisibility(View.VISIBLE);

            String[] temp11 = ppiArray[position].split("\\*");
            tv_ppi_position_number.setBackgroundResource(R.drawable.circle_dotted3);
            tv_ppi_position_11.setText(deviceName + "\r\n~" + myRound(Double.parseDouble(temp11[0]),2) + " ppi");
            tv_ppi_position_11.setTextColor(getResources().getColor(R.color.orange));
            tv_ppi_position_number.setText("" + (position + 1));
        }else{

            // hide his position number
            ll_ppi_position_number.setVisibility(View.GONE);
        }

    }

    // Werte für CPU Uptime von aktuell bis Power On
    private String setTime(long uptime) {
        // Splits milliseconds into days and a zero-padded time; for example 90061000 ms gives 1
        // day and 01:01:01, shown as "1 <days> - 01:01:01 h".
        uptime = uptime / 1000;
        // The byte casts hold because seconds and minutes stay below 60 and hours below 24.
        byte seconds = (byte) (uptime % 60);
        uptime /= 60;
        byte minutes = (byte) (uptime % 60);
        uptime /= 60;
        byte hours = (byte) (uptime % 24);
        uptime /= 24;
        int days = (int) uptime;

        String hh = null;
        String mm = null;
        String ss = null;

        if(hours < 10){
            hh = "0" + String.valueOf(hours);
        }else{
            hh = String.valueOf(hours);
        }
        if(minutes < 10){
            mm = "0" + String.valueOf(minutes);
        }else{
            mm = String.valueOf(minutes);
        }
        if(seconds < 10){
            ss = "0" + String.valueOf(seconds);
        }else{
            ss = String.valueOf(seconds);
        }

        return days + " " + context.getString(R.string.str_days) + " - " + hh
                + ":" + mm + ":" + ss + " h";
    }

    /**
     * Methode um Statistische Auswertungen anzuzeigen
     * (Smartphone Tablet Anteil, Uptime, CPU Bit und BLE und ...)
     **/
    @SuppressLint("NewApi")
    private void showEvaluations(String statValues) {

        // Smartphone / Tablet Anteil etc.
        animFadein = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);

        // Splits statValues on "+"; the fields read below go up to index 26, so at least 27 fields
        // are needed past the check for more than one.
        String[] temp;
        temp = statValues.split("\\+");

        LinearLayout.LayoutParams parms2;

        int hoehe;

        // Only if successfull
        if(temp.length > 1){

            // Statistische Auswertung für Smartphones und Tablets Anteile herausfinden
            preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

            // Takes the fields at indexes 10, 11, 12, 13, 18, 23, 24 and 26, each of them a
            // "*"-separated group of counts.
            STAT_11_phoneOrTablet = temp[10];
            STAT_12_umTimeMillies = temp[11];
            STAT_13_deppSleepTimeMillies = temp[12];
            STAT_14_hasTelephone = temp[13]; // Smartphone having Sim Slot or not Sim-Slot
            STAT_20_bluetoothLE = temp[18];
            STAT_24_cpu32or64Bit = temp[23];
            STAT_25_NFCSupport = temp[24];
            STAT_27_hightestUptime = temp[26];

            // SHOW UPTIME and DEEPSLEEP
            // var 1: UMTIMEMILLIS - Uptime Millis since last boot anzahl*uptimemillis
            // var 2: DEEPSLEEPTIMEMILLIS - uptime since last boot anzahl*uptimeWithoutDeepSleep

            // Berechnen
            String[] tempTime = STAT_12_umTimeMillies.split("\\*");
            // Average uptime is total time over record count; for example "4*40000000" gives
            // 10,000,000 ms.
            long anzahl = Long.valueOf(tempTime[0]);
            long completeTime = Long.valueOf(tempTime[1]);
            long uptimeAvearge = completeTime / anzahl;

            String[] tempTime2 = STAT_13_deppSleepTimeMillies.split("\\*");
            long anzahl2 = Long.valueOf(tempTime2[0]);
            long deepSleepTime = Long.valueOf(tempTime2[1]);
            long deepSleepAverage = deepSleepTime / anzahl2;
            // The same deep sleep share twice, in degrees for the gauge and in percent for the
            // label; for example 6,000,000 of 10,000,000 ms gives 216 degrees and 60%.
            long deepSleepAveragePercent = (360 * deepSleepAverage) / uptimeAvearge;
            long deepSleepAveragePercent2 = (100 * deepSleepAverage) / uptimeAvearge;
            cp_uptime_overall.setMyProgressBackgroundColor( context.getResources().getColor(R.color.orange));
            cp_uptime_overall.setSubTitle(context.getResources().getString(R.string.str_deep_sleep));

            tv_uptime.setText(setTime(uptimeAvearge) + "\n" + context.getResources().getString(R.string.str_uptime));
            tv_deepSleep.setText(setTime(deepSleepAverage) + "\n" + (deepSleepAveragePercent2) + "% " + context.getResources().getString(R.string.str_deep_sleep) );
            // Active time is uptime minus deep sleep, and its percent is 100 minus the integer
            // deep sleep percent, so the two labels add up to exactly 100.
            tv_activtime.setText(setTime(uptimeAvearge - deepSleepAverage) + "\n" + (100 - deepSleepAveragePercent2) + "% " + context.getResources().getString(R.string.str_activ) );

            setCircularProgress(cp_uptime_overall, (int)deepSleepAveragePercent);



            // Uptime for your Device
            long uptime_without_deep_sleep;
            long uptime_millis;
            // uptimeMillis stops during deep sleep while elapsedRealtime keeps counting, so their
            // difference is the time this device spent in deep sleep since boot.
            uptime_without_deep_sleep = SystemClock.uptimeMillis();
            uptime_millis = SystemClock.elapsedRealtime();
            long milliseconds = uptime_millis - uptime_without_deep_sleep;

            // Same scale as the overall gauge: degrees of 360 and, separately, integer percent.
            long deepSleep = ( 360 * milliseconds) / uptime_millis;
            long percent = ( 100 * (uptime_millis - uptime_without_deep_sleep)) / uptime_millis;
            cp_uptime_your_device.setMyProgressBackgroundColor( context.getResources().getColor(R.color.orange));
            cp_uptime_your_device.setSubTitle(context.getResources().getString(R.string.str_deep_sleep));

            tv_uptime_your_device.setText(setTime(uptime_millis)+ "\n" + context.getResources().getString(R.string.str_uptime));
            tv_deepSleep_your_device.setText(setTime(milliseconds)+ "\n" + (percent) + "% " + context.getResources().getString(R.string.str_deep_sleep));
            tv_activtime_your_device.setText(setTime(uptime_millis - milliseconds) + "\n" + (100 - percent) + "% " + context.getResources().getString(R.string.str_activ) );

            setCircularProgress(cp_uptime_your_device, (int) deepSleep);


            // Anteil der Nutzer mit NFC
            String[] nfcValues = STAT_25_NFCSupport.split("\\*");

            if(nfcValues.length > 0) {

                // Format "total*withNFC"; devices without NFC are the difference.
                long anzahlKomplett = Long.valueOf(nfcValues[0]);
                long hatNFC = Long.valueOf(nfcValues[1]);
                long keinNFC = anzahlKomplett - hatNFC;

                double keinNFC_percent = (100.0 * keinNFC / anzahlKomplett);
                double hatNFC_percent = (100.0 * hatNFC / anzahlKomplett);

                 // Views holen
                TextView tv_keinNFC_Percent = rootView.findViewById(R.id.textview_nfc_not_supported_percent);
                TextView tv_hatNFC_Percent = rootView.findViewById(R.id.textview_nfc_supports_percent);
                TextView tv_your_deviceNFC = rootView.findViewById(R.id.textview_your_device_nfc_support);

                ImageView iv_keinNFC = rootView.findViewById(R.id.imageview_nfc_not_supported);
                ImageView iv_hatNFC = rootView.findViewById(R.id.imageview_nfc_supports);

                tv_keinNFC_Percent.setText(myRound(keinNFC_percent,1) + "%");
                tv_hatNFC_Percent.setText(myRound(hatNFC_percent,1) + "%");

                long max_height;
                // The larger group sets the full 160 dp; for example 70 with and 30 without give
                // bars of 160 dp and 68 dp (160*30/70 truncated).
                if(hatNFC >= keinNFC)
                    max_height = hatNFC;
                else
                    max_height = keinNFC;

                // Berechnen der Balken für NFC
                hoehe = px(160 * keinNFC / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_keinNFC.setLayoutParams(parms2);
                scaleView(iv_keinNFC, 0.0f, 1.0f);
                tv_keinNFC_Percent.startAnimation(animFadein);

                hoehe = px(160 * hatNFC / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_hatNFC.setLayoutParams(parms2);
                scaleView(iv_hatNFC, 0.0f, 1.0f);
                tv_hatNFC_Percent.startAnimation(animFadein);


                // NFC vom eigenen Gerät orange markieren
                if (NfcAdapter.getDefaultAdapter(this.context) != null) {
                    tv_your_deviceNFC.setText(context.getString(R.string.str_your_device_supports_near_field_ccommunication));
                    tv_your_deviceNFC.setBackgroundColor(context.getResources().getColor(R.color.orange));
                } else {
                    tv_your_deviceNFC.setText(context.getString(R.string.str_your_device_does_not_support_near_field_ccommunication));
                    tv_your_deviceNFC.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                }


            } else {
                Log.e(TAG, "601. ERROR: no NFC Values");
            }


            // Anteil der Nutzer mit Bluetooth LE
            String[] bleValues = STAT_20_bluetoothLE.split("\\*");

            if(bleValues.length > 0) {

                // Same "total*withFeature" layout and bar logic as the NFC block.
                long anzahlKomplett = Long.valueOf(bleValues[0]);
                long hatLE = Long.valueOf(bleValues[1]);
                long keinLE = anzahlKomplett - hatLE;

                double keinLE_percent = (100.0 * keinLE / anzahlKomplett);
                double hatLE_percent = (100.0 * hatLE / anzahlKomplett);

                 // Views holen
                TextView tv_keinLE_Percent = rootView.findViewById(R.id.textview_le_not_supported_percent);
                TextView tv_hatLE_Percent = rootView.findViewById(R.id.textview_le_supports_percent);
                TextView tv_your_deviceLE = rootView.findViewById(R.id.textview_your_device_le_support);

                ImageView iv_keinLE = rootView.findViewById(R.id.imageview_le_not_supported);
                ImageView iv_hatLE = rootView.findViewById(R.id.imageview_le_supports);

                tv_keinLE_Percent.setText(myRound(keinLE_percent,1) + "%");
                tv_hatLE_Percent.setText(myRound(hatLE_percent,1) + "%");

                long max_height;
                if(hatLE >= keinLE)
                    max_height = hatLE;
                else
                    max_height = keinLE;

                // Berechnen der Balken für Bluetooth LE
                hoehe = px(160 * keinLE / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_keinLE.setLayoutParams(parms2);
                scaleView(iv_keinLE, 0.0f, 1.0f);
                tv_keinLE_Percent.startAnimation(animFadein);

                hoehe = px(160 * hatLE / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_hatLE.setLayoutParams(parms2);
                scaleView(iv_hatLE, 0.0f, 1.0f);
                tv_hatLE_Percent.startAnimation(animFadein);


                // BLE vom eigenen Gerät orange markieren
                PackageManager pm = context.getPackageManager();
                // The feature flag from the package manager decides how this device's BLE label
                // reads.
                if (pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    tv_your_deviceLE.setText(context.getString(R.string.str_your_device_supports_bluetooth_low_energy));
                    tv_your_deviceLE.setBackgroundColor(context.getResources().getColor(R.color.orange));
                } else {
                    tv_your_deviceLE.setText(context.getString(R.string.str_your_device_does_not_support_bluetooth_low_energy));
                    tv_your_deviceLE.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                }


            } else {
                Log.e(TAG, "598. ERROR: no Bluetooth LE Values");
            }


            // Anteil der anzahl der Nutzer mit 64 Bit CPU
            String[] cpuValues = STAT_24_cpu32or64Bit.split("\\*");

            if(cpuValues.length > 0) {

                // Unlike the other pairs, this field holds the two counts directly and the total
                // is their sum.
                long cpu32Bit = Long.valueOf(cpuValues[0]);
                long cpu64Bit = Long.valueOf(cpuValues[1]);
                long anzahlDev = cpu32Bit + cpu64Bit;

                double cpu32_percent = (100.0 * cpu32Bit / anzahlDev);
                double cpu64_percent = (100.0 * cpu64Bit / anzahlDev);

                 // Views holen
                TextView tv_32bitPercent = rootView.findViewById(R.id.textview_32cpu_percent);
                TextView tv_64bitPercent = rootView.findViewById(R.id.textview_64cpu_percent);

                ImageView iv_32bitCpu = rootView.findViewById(R.id.imageview_32cpu);
                ImageView iv_64bitCpu = rootView.findViewById(R.id.imageview_64cpu);

                tv_32bitPercent.setText(myRound(cpu32_percent,1) + "%");
                tv_64bitPercent.setText(myRound(cpu64_percent,1) + "%");

                long max_height;
                if(cpu32Bit >= cpu64Bit)
                    max_height = cpu32Bit;
                else
                    max_height = cpu64Bit;

                // Berechnen der Balken für 64 Bit und 32 Bit CPU
                hoehe = px(160 * cpu32Bit / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_32bitCpu.setLayoutParams(parms2);
                scaleView(iv_32bitCpu, 0.0f, 1.0f);
                tv_32bitPercent.startAnimation(animFadein);

                hoehe = px(160 * cpu64Bit / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_64bitCpu.setLayoutParams(parms2);
                scaleView(iv_64bitCpu, 0.0f, 1.0f);
                tv_64bitPercent.startAnimation(animFadein);


                // Berechne die 64 Bit CPU von eigenem Gerät
                if(Build.VERSION.SDK_INT >= 21) {
                    TextView tv_64bitCPU = rootView.findViewById(R.id.textview_your_device_64_bit_cpu);

                    if(Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                        tv_64bitCPU.setText(context.getString(R.string.str_your_device_has_a_64_bit_cpu));
                        tv_64bitCPU.setBackgroundColor(context.getResources().getColor(R.color.orange));
                    } else {
                        tv_64bitCPU.setText(context.getString(R.string.str_your_device_has_no_64_bit_cpu));
                        tv_64bitCPU.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                    }
                } else {
                    TextView tv_64bitCPU = rootView.findViewById(R.id.textview_your_device_64_bit_cpu);
                    tv_64bitCPU.setText("");
                    tv_64bitCPU.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }

            } else {
                Log.e(TAG, "597. ERROR: no CPU VALUES");
            }

            // Anteil der Tablets und Phones
            String[] temp2 = STAT_11_phoneOrTablet.split("\\*");

            // Auswertung nur wenn statistik Werte vorhanden sind
            if(temp2.length > 0) {
                // Format "devices*tablets"; phones are all devices that are not tablets.
                long anzahlDevices = Long.valueOf(temp2[0]);
                long anzahlTablets = Long.valueOf(temp2[1]);
                long anzahlPhones = (anzahlDevices - anzahlTablets);

                double smartphones_percent = (100.0 * anzahlPhones / anzahlDevices);
                double tablets_percent = (100.0 * anzahlTablets / anzahlDevices);

                tv_smartphones_percent.setText(myRound(smartphones_percent,1) + "%");
                tv_tablets_percent.setText(myRound(tablets_percent,1) + "%");

                long max_height;
                if(anzahlTablets >= anzahlPhones)
                    max_height = anzahlTablets;
                else
                    max_height = anzahlPhones;

                hoehe = px(160 * anzahlPhones / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_smartphones.setLayoutParams(parms2);
                scaleView(iv_smartphones, 0.0f, 1.0f);
                tv_smartphones_percent.startAnimation(animFadein);

                hoehe = px(160 * anzahlTablets / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_tablets.setLayoutParams(parms2);
                scaleView(iv_tablets, 0.0f, 1.0f);
                tv_tablets_percent.startAnimation(animFadein);
            } else {
                Log.e(TAG, "594. ERROR: no VALUES");
            }


            // Anteil TABLET mit und ohne SIM-Slot
            String[] temp22 = STAT_14_hasTelephone.split("\\*");

            if(temp22.length > 0) {

                // Only the first two parts are read, the total and the count with a SIM slot; the
                // share without one is the difference.
                long anzahlTabletsWithSIM_or_not = Long.valueOf(temp22[0]);
                long anzahlTabletsWithSIM = Long.valueOf(temp22[1]);
                long anzahlTabletsWithoutSIM = (anzahlTabletsWithSIM_or_not - anzahlTabletsWithSIM);

                double tablets_WITH_sim_percent = (100.0 * anzahlTabletsWithSIM / anzahlTabletsWithSIM_or_not);
                double tablets_WITHOUT_sim_percent = (100.0 * anzahlTabletsWithoutSIM / anzahlTabletsWithSIM_or_not);

                tv_with_sim_slot_percent.setText(myRound(tablets_WITH_sim_percent,1) + "%");
                tv_without_sim_slot_percent.setText(myRound(tablets_WITHOUT_sim_percent,1) + "%");

                long max_height;

                if(anzahlTabletsWithSIM >= anzahlTabletsWithoutSIM) {
                    max_height = anzahlTabletsWithSIM;

                    // Forces at least 1 so both zero counts give zero-height bars instead of
                    // dividing by zero.
                    if (max_height==0) {
                        max_height = 1;
                    }

                } else {
                    max_height = anzahlTabletsWithoutSIM;

                    if (max_height==0) {
                        max_height = 1;
                    }
                }

                hoehe = px(160 * anzahlTabletsWithSIM / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_with_sim_slot_percent.setLayoutParams(parms2);
                scaleView(iv_with_sim_slot_percent, 0.0f, 1.0f);
                tv_with_sim_slot_percent.startAnimation(animFadein);

                hoehe = px(160 * anzahlTabletsWithoutSIM / max_height);
                parms2 = new LinearLayout.LayoutParams(px(88), hoehe);
                iv_without_sim_slot_percent.setLayoutParams(parms2);
                scaleView(iv_without_sim_slot_percent, 0.0f, 1.0f);
                tv_without_sim_slot_percent.startAnimation(animFadein);
            }else{
                Log.e(TAG, "599. ERROR: no VALUES");
            }

        }

    }

    /**
     * Same as getMemorySizeOutside but with 1000-based units; for example 1,500,000 gives group 2
     * and "1.5 MByte".
     */
    public String getMemorySize(long size) {

        final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};

        String sizeS = "0 Bytes";

        if (size <= 0) {
            sizeS = "0";
        } else {

            int digitGroups = (int) (Math.log10(size) / Math.log10(1000));
            sizeS = new DecimalFormat("#,##0.#").format(size / Math
                    .pow(1000, digitGroups)) + " " + units[digitGroups];
        }

        return sizeS;
    }

    // Animate the deep sleep share (0..360) and show it in percent as title
    private void setCircularProgress( CircularProgressBar cp_mem, int percent){

        // Animates from 0 to the degree value over 800 ms; the title follows every step.
        cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationProgress(final int progress) {
                // Converts the 0 to 360 progress back to percent; for example 216 shows "60% in".
                cp_mem.setTitle(progress * 100 / 360 + "% in");
            }

            @Override
            public void onAnimationFinish() {

            }
        });

    }

}
