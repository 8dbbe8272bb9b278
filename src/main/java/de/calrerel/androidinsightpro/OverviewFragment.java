/*
 * Shows a device overview page with RAM, data-partition storage, installed user and system app
 * counts, running services, uptime and deep-sleep time, and compares the counts with averages
 * taken from a downloaded statistic text. onCreateView builds the views and starts
 * BackgroundTaskOverview, which reads a version number from the statistics server and, when it is
 * higher than the stored one, downloads 22 text datasets into static fields and SharedPreferences;
 * otherwise it loads them from the preferences alone. The task then queries the system for memory
 * and counts, and onPostExecute fills the views, runs statistischeAuswertung and saves what it
 * showed. A swipe refresh reloads those saved values through showAll without a new query. A
 * self-restarting one-second MyCount keeps the uptime rows current from onResume until onPause or
 * onStop.
 */
package de.calrerel.androidinsightpro;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class OverviewFragment extends Fragment {
    /**
     * Bundle keys under which newInstance(String, String) stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static so the nested task can cancel it as well. startRotateAnim assigns it in onCreateView,
     * so onPause, onStop, onCancelled and onPostExecute all rely on onCreateView having run first.
     */
    static Animation rotateAnim01;
    static Animation rotateAnim02;
    static String TAG = "Android_Insight";
    /**
     * Raw '+'-separated statistic text. doInBackground sets it from the server or the "statValues"
     * preference, and showAll from "STATISTIC_VALUES". The statistics button checks it for null
     * before it opens StatisticActivity.
     */
    private static String statValues = null;
    /**
     * Text from the date file. It is cached under the preference key "MYDATE" and counts as one
     * progress step when longer than one character.
     */
    private static String MYDATE = null;
    /**
     * Last data version loaded from preferences by onResume. doInBackground compares the server's
     * number against it but writes a new number only to preferences, so this field catches up on
     * the next onResume.
     */
    public static int DATA_VERSION = 0;
    /**
     * Each of these static strings holds one downloaded dataset with its line breaks removed.
     * doInBackground fills each one from the server or from the preference key that has the same
     * name as the field.
     */
    private static String statAppValues = null;
    private static String statSystemAppValues = null;
    private static String statRunningServicesValues = null;
    /**
     * Device list text made of ';'-separated entries. Each entry starts with a number before its
     * first ','; doInBackground sums these numbers.
     */
    private static String DEVICE_LIST = null;
    /**
     * Sum of the leading numbers of all DEVICE_LIST entries, cached under "MAX_RECORDS"; for
     * "5,a;3,b;2,c" it is 10.
     */
    private static long komplettAnzahl = 0;
    /**
     * Number of DEVICE_LIST entries minus one, cached under "NUMBER_DEVICES"; three entries give
     * 2.
     */
    private static long number_Devices = 0;
    private static String statAndroidValues = null;
    private static String statDeviceDimensionValues = null;
    private static String statPPIValues = null;
    private static String statDPIValues = null;
    private static String statBackCameraValues = null;
    private static String statFrontCameraValues = null;
    private static String statCountryValues = null;
    private static String statManufacturerValues = null;
    private static String statPermissionRangeValues = null;
    private static String statActivityRangeValues = null;
    private static String statServiceRangeValues = null;
    private static String statReceiverRangeValues = null;
    private static String statRamRange = null;
    private static String statSDCardReadValues = null;
    private static String statSDCardWriteValues = null;
    private static String statHighestPermissionsValues = null;
    /**
     * Shared instance that newInstance(int), newInstance(String) and getInstance hand out;
     * onDestroy clears it only when it still points at the fragment being destroyed.
     */
    static OverviewFragment fragment = null;
    /**
     * Delay in milliseconds that every button in the info dialog waits before it acts.
     */
    private static int RIPPLE_DURATION = 250;
    private SwipeRefreshLayout swipe_overview = null;
    /**
     * Spinning circle shown while the background task runs.
     */
    ImageView iv_circle = null;
    /**
     * Static counts read through the static getters and by statistischeAuswertung. onPreExecute
     * resets them to 0 and doInBackground sets them, so they hold 0 or partial values while a task
     * is running.
     */
    private static int anzahl_apps = 0;
    private static int anzahl_systems_apps = 0;
    private static int anzahl_services = 0;
    /**
     * The only preference file this class reads and writes. It holds the cached datasets, the data
     * version, the launch counter and the values shown last.
     */
    public static String PREF_FILE_NAME = "usm_preffile";
    /**
     * Taken from the container in onCreateView; almost every other method, including the task's,
     * dereferences it.
     */
    Context context;
    /**
     * Editor reassigned in onResume, doInBackground and onPostExecute; each write batch ends with
     * apply, which saves asynchronously.
     */
    private SharedPreferences.Editor editor;
    private OnFragmentInteractionListener mListener;
    /**
     * Task started in onCreateView. onPause cancels it and sets this to null, and nothing else
     * starts a new one until the next onCreateView.
     */
    private BackgroundTaskOverview overviewBackgroundtask;
    private SharedPreferences preferences;
    private TextView tv_answer;
    private TextView tv_deepsleeptime;
    private TextView tv_free_mem;
    private TextView tv_free_ram;
    private TextView tv_installed_apps;
    private TextView tv_installed_apps_01a;
    private TextView tv_installed_apps_01b;
    private TextView tv_lauch_counter;
    private TextView tv_running_services;
    private TextView tv_running_services_01a;
    private TextView tv_running_services_01b;
    private TextView tv_system_apps;
    private TextView tv_system_apps_01a;
    private TextView tv_system_apps_01b;
    private TextView tv_time;
    private TextView tv_total_mem;
    private TextView tv_total_ram;
    private TextView tv_used_mem;
    private TextView tv_used_ram;
    /**
     * Address of the statistics server; the system property "statistics.server" replaces it.
     */
    private final String statisticsServer = System.getProperty("statistics.server", "https://stats.example");
    /**
     * These addresses are built from statisticsServer during instance initialization, which runs
     * in text order, so statisticsServer has to stay declared above them or they would begin with
     * "null".
     */
    private final String fileDataVersion = statisticsServer + "/wom/results/pa_update.txt";
    private final String fileStatValues = statisticsServer + "/wom/results/usm_stat_values.txt";
    private final String fileNameAndroidStatiscticValues = statisticsServer + "/wom/results/usm_stat_android_values.txt";
    private final String fileDPIValues = statisticsServer + "/wom/results/usm_screendensity.txt";
    private final String fileFrontCameraValues = statisticsServer + "/wom/results/usm_frontcamera.txt";
    private final String fileBackCameraValues = statisticsServer + "/wom/results/usm_backcamera.txt";
    private final String fileCountyValues = statisticsServer + "/wom/results/usm_country_values.txt";
    private final String fileManufacturerValues = statisticsServer + "/wom/results/usm_manufacturer.txt";
    private final String fileRamRangeValues = statisticsServer + "/wom/results/usm_ram_values.txt";
    /**
     * readValuesFromServer receives this address, the next one and fileHighestPermissionValues as
     * its filePath.
     */
    private final String filesdcardReadValues = statisticsServer + "/wom/results/usm_sdbench_read.txt";
    private final String filesdcardWriteValues = statisticsServer + "/wom/results/usm_sdbench_write.txt";
    private final String fileRunningServicesValues = statisticsServer + "/wom/results/usm_stat_services_values.txt";
    private final String fileAppValues = statisticsServer + "/wom/results/usm_stat_app_values.txt";
    private final String fileBloatwareValues = statisticsServer + "/wom/results/usm_stat_system_app_values.txt";
    private final String completeDeviceList = statisticsServer + "/wom/results/ai_complete_devices.txt";
    /**
     * readActivityRangeValuesFromServer, readServiceRangeValuesFromServer and
     * readReceiverRangeValuesFromServer read these three fields instead of building their address
     * inline.
     */
    private String fileActivityRangeValues = statisticsServer + "/wom/results/usm_app_activity_values.txt";
    private String fileServiceRangeValues = statisticsServer + "/wom/results/usm_app_service_values.txt";
    private String fileReceiverRangeValues = statisticsServer + "/wom/results/usm_app_receiver_values.txt";
    private final String filePermissionRangeValues = statisticsServer + "/wom/results/usm_app_perm_values.txt";
    private String fileHighestPermissionValues = statisticsServer + "/wom/results/usm_highestpermissions.txt";
    /**
     * Address that readDateFromServer fetches for MYDATE.
     */
    private String filedate = statisticsServer + "/wom/results/usm_date.txt";
    /**
     * One-second timer whose onFinish refreshes the uptime rows and starts it again, giving a
     * repeating update; onResume starts the chain and onPause and onStop end it.
     */
    private MyCount myCounter = new MyCount(1000, 1000);
    /**
     * Highest index handed to DoYouKnow.getAnswer. getRandomNumberFrom includes both ends, so
     * indices 0 through 85, 86 values, can be picked.
     */
    private final int MAX_ANSWERS = 85;
    private RippleView rv_statistics = null;
    private Animation animFadein = null;
    private View rootView = null;
    /**
     * Overlay that the statistics button fades in before StatisticActivity opens; onResume hides
     * it again.
     */
    private FrameLayout fl_statistic = null;
    /**
     * Byte counts set on the worker thread by setCompleteMemoryInfo and formatted on the main
     * thread in onPostExecute.
     */
    private long totalmemory = 0L;
    private long availablememory = 0L;
    private long usedMem = 0L;
    /**
     * Number of running tasks; the task stores it under "RUNNING_TASKS" and showAll reads it back.
     */
    private int task_anzahl = 0;
    /**
     * Formatted RAM strings. onPostExecute builds them with getMemorySize and saves them under
     * "TOTAL_MEM", "FREE_MEM" and "USED_MEM" for showAll.
     */
    private String TOTAL_MEM = null;
    private String FREE_MEM = null;
    private String USED_MEM = null;
    /**
     * Read from the "LAUNCH_COUNTER" preference in onResume and shown in the launch row; this
     * class never writes it.
     */
    private int LAUNCH_COUNTER = 0;
    /**
     * Raw "count*sum" fields taken from the statistic text by the last statistischeAuswertung
     * call.
     */
    private String STAT_01_totalRam = "0*0";
    private String STAT_03_totalApps = "0*0";
    private String STAT_04_totalSystemApps = "0*0";
    private String STAT_05_totalRunningServices = "0*0";
    /**
     * Set in onPreExecute and cleared in onCancelled. onPause cancels the task only while this is
     * true.
     */
    private boolean task_is_running = false;
    /**
     * Set by onStop and cleared by onResume. doInBackground checks it between its system queries
     * and skips the remaining ones once it is set.
     */
    private boolean flagCancelled = false;

    /**
     * The platform recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public OverviewFragment() {
        this.rv_statistics = null;
    }

    /**
     * Unlike the other factories, this one leaves the static fragment field untouched and only
     * attaches an argument Bundle.
     */
    public static OverviewFragment newInstance(String param1, String param2) {
        OverviewFragment fragment = new OverviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * sectionNumber is not read. Each call replaces the shared instance with a new one.
     */
    public static OverviewFragment newInstance(int sectionNumber) {
        fragment = new OverviewFragment();
        return fragment;
    }

    /**
     * Creates the shared instance on first use, or again after onDestroy has cleared it.
     */
    public static OverviewFragment getInstance() {
        if (fragment == null) {
            fragment = new OverviewFragment();
        }
        return fragment;
    }

    /**
     * param is not read; behaves like newInstance(int).
     */
    public static OverviewFragment newInstance(String param) {
        fragment = new OverviewFragment();
        return fragment;
    }

    /**
     * Returns the user-app count from the last finished run or showAll call, and 0 while a task
     * has reset it.
     */
    public static int getAnzahlInstalledApps() {
        return anzahl_apps;
    }

    public static int getAnzahlServices() {
        return anzahl_services;
    }

    public static int getAnzahlSystemApps() {
        return anzahl_systems_apps;
    }

    /**
     * findItem returns null for an id the host menu lacks, so the host menu has to define all
     * three items or setVisible throws.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.menu_sort);
        item.setVisible(false);
        MenuItem item2 = menu.findItem(R.id.menu_settings);
        item2.setVisible(false);
        MenuItem item3 = menu.findItem(R.id.menu_search);
        item3.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns true only when it opens the info dialog, so any other item, or menu_info on another
     * page, stays unhandled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menu_info:
                // The info dialog opens only while PhoneAnalyzerActivity.myPagePosition is 0.
                if (PhoneAnalyzerActivity.myPagePosition == 0) {
                    startInfo();
                    handled = true;
                    break;
                }
                break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        if (this.overviewBackgroundtask != null) {
            boolean running = this.task_is_running;
            // The single '&' evaluates both sides. When the task is running and not yet cancelled,
            // cancel(true) interrupts its worker thread, and AsyncTask then calls onCancelled on
            // the main thread instead of onPostExecute.
            if (!this.overviewBackgroundtask.isCancelled() & running) {
                this.overviewBackgroundtask.cancel(true);
                // onResume does not start a replacement task, so statistics are not fetched again
                // until onCreateView runs once more.
                this.overviewBackgroundtask = null;
            }
        }
        // Stops the repeating uptime updates that MyCount.onFinish keeps restarting.
        this.myCounter.cancel();
        // Needs rotateAnim01 and iv_circle from onCreateView; hiding the circle keeps it from
        // showing a frozen spinner after the pause.
        rotateAnim01.cancel();
        iv_circle.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Sets flagCancelled so a running doInBackground skips its remaining system queries. The task
     * is not cancelled here, so its onPostExecute still runs.
     */
    @Override
    public void onStop() {
        this.flagCancelled = true;
        rotateAnim01.cancel();
        iv_circle.setVisibility(View.GONE);
        this.myCounter.cancel();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (fragment == this) fragment = null; // lets the destroyed page and its views go
        super.onDestroy();
    }

    /**
     * Re-reads the cached launch counter and data version, hides the statistics overlay, and
     * restarts the uptime timer.
     */
    @Override
    public void onResume() {
        // The overlay stays visible when StatisticActivity opens; returning here hides it.
        this.fl_statistic.setVisibility(View.GONE);
        this.flagCancelled = false;
        this.preferences = this.context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        // The current field value is the default, so a missing key keeps whatever was loaded
        // before (0 on the first resume).
        this.LAUNCH_COUNTER = this.preferences.getInt("LAUNCH_COUNTER", this.LAUNCH_COUNTER);
        // The number doInBackground stored under "DATA_VERSION" becomes the baseline that the next
        // download check compares against.
        DATA_VERSION = this.preferences.getInt("DATA_VERSION", DATA_VERSION);
        this.tv_lauch_counter.setText(this.context.getString(R.string.str_the_app_was_launched) + " " + this.LAUNCH_COUNTER + " " + this.context.getString(R.string.str_times));
        swipe_overview.setRefreshing(false);
        this.editor = this.preferences.edit();
        // Cancelling first ensures only one timer chain runs even when onResume follows a resume
        // without a pause.
        this.myCounter.cancel();
        this.myCounter.start();
        super.onResume();
    }

    /**
     * Builds the page, shows the uptime once, wires the swipe refresh and statistics button, then
     * starts the spinner and a new BackgroundTaskOverview, so each new view triggers one full
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The container must be non-null here; its context serves all later preference, string and
        // system-service calls.
        this.context = container.getContext();
        this.rootView = inflater.inflate(R.layout.main_overview, container, false);
        swipe_overview = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_overview);
        swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright, R.color.dark_light_blue2, R.color.light_blue);
        this.rv_statistics = (RippleView) this.rootView.findViewById(R.id.rippleview_statistic);
        this.fl_statistic = (FrameLayout) this.rootView.findViewById(R.id.framelayout_statistic);
        this.animFadein = AnimationUtils.loadAnimation(this.context, R.anim.fade_in2);
        this.tv_total_ram = (TextView) this.rootView.findViewById(R.id.textview_total_ram);
        this.tv_used_ram = (TextView) this.rootView.findViewById(R.id.textview_used_ram);
        this.tv_free_ram = (TextView) this.rootView.findViewById(R.id.textview_free_ram);
        this.tv_total_mem = (TextView) this.rootView.findViewById(R.id.textview_total_mem);
        this.tv_used_mem = (TextView) this.rootView.findViewById(R.id.textview_used_mem);
        this.tv_free_mem = (TextView) this.rootView.findViewById(R.id.textview_free_mem);
        this.tv_answer = (TextView) this.rootView.findViewById(R.id.textview_answer);
        this.tv_installed_apps = (TextView) this.rootView.findViewById(R.id.textview_installed_apps_02);
        this.tv_installed_apps_01a = (TextView) this.rootView.findViewById(R.id.textview_installed_apps_01a);
        this.tv_installed_apps_01b = (TextView) this.rootView.findViewById(R.id.textview_installed_apps_01b);
        this.tv_system_apps = (TextView) this.rootView.findViewById(R.id.textview_system_apps_02);
        this.tv_system_apps_01a = (TextView) this.rootView.findViewById(R.id.textview_system_apps_01a);
        this.tv_system_apps_01b = (TextView) this.rootView.findViewById(R.id.textview_system_apps_01b);
        this.tv_running_services = (TextView) this.rootView.findViewById(R.id.textview_services_02);
        this.tv_running_services_01a = (TextView) this.rootView.findViewById(R.id.textview_running_services_01a);
        this.tv_running_services_01b = (TextView) this.rootView.findViewById(R.id.textview_running_services_01b);
        this.tv_lauch_counter = (TextView) this.rootView.findViewById(R.id.textview_launch_counter);
        this.tv_time = (TextView) this.rootView.findViewById(R.id.textview_time);
        this.tv_deepsleeptime = (TextView) this.rootView.findViewById(R.id.textview_deepsleeptime);
        iv_circle = (ImageView) this.rootView.findViewById(R.id.imageview_overview_circle);
        iv_circle.setVisibility(View.GONE);
        // Fills the uptime and deep-sleep rows right away; MyCount refreshes them only after
        // onResume starts it.
        setUptime();
        // A swipe only reloads the values the last task saved to preferences; it neither downloads
        // nor queries the system again.
        swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OverviewFragment.this.showAll();
            }
        });
        this.rv_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverviewFragment.this.fl_statistic.setVisibility(View.VISIBLE);
                OverviewFragment.this.fl_statistic.startAnimation(OverviewFragment.this.animFadein);
                final Handler handler2 = new Handler();
                // The check runs 500 ms later, while the overlay's fade-in plays.
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without statistic text the overlay is removed again and a toast asks for
                        // an internet connection; StatisticActivity is not started.
                        if (OverviewFragment.statValues == null) {
                            Toast.makeText(OverviewFragment.this.context, OverviewFragment.this.context.getString(R.string.str_no_statistic_values) + "\r\n" + OverviewFragment.this.context.getString(R.string.str_need_internet_connection_to_get_statistical_values), Toast.LENGTH_LONG).show();
                            OverviewFragment.this.fl_statistic.setVisibility(View.GONE);
                            return;
                        }
                        Intent my_start_intent = new Intent();
                        my_start_intent.setClass(OverviewFragment.this.context, StatisticActivity.class);
                        OverviewFragment.this.startActivity(my_start_intent);
                        // Replaces the default transition of the activity just started with the
                        // bottom_in and push_left_out animations.
                        OverviewFragment.this.getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.push_left_out);
                    }
                }, 500L);
            }
        });
        // iv_circle is shown and spun while the task runs. onPause, onStop, onCancelled and
        // onPostExecute hide it again.
        iv_circle.setVisibility(View.VISIBLE);
        // Assigns the static rotateAnim01 that onPause, onStop and the task later cancel.
        startRotateAnim(this.context, iv_circle);
        this.overviewBackgroundtask = new BackgroundTaskOverview();
        // An AsyncTask instance can run only once, so each onCreateView needs a fresh one.
        this.overviewBackgroundtask.execute();
        return this.rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Clears the listener so the detached fragment holds no reference to its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }

    /**
     * Fills every row from the values the last onPostExecute saved, then reruns the average
     * comparison and picks a new tip, all on the main thread.
     */
    private void showAll() {
        swipe_overview.setRefreshing(false);
        this.preferences = this.context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        this.TOTAL_MEM = this.preferences.getString("TOTAL_MEM", this.TOTAL_MEM);
        this.FREE_MEM = this.preferences.getString("FREE_MEM", this.FREE_MEM);
        this.USED_MEM = this.preferences.getString("USED_MEM", this.USED_MEM);
        anzahl_apps = this.preferences.getInt("INSTALLED_APPS", anzahl_apps);
        anzahl_systems_apps = this.preferences.getInt("SYSTEM_INSTALLED_APPS", anzahl_systems_apps);
        anzahl_services = this.preferences.getInt("RUNNING_SERVICES", anzahl_services);
        this.task_anzahl = this.preferences.getInt("RUNNING_TASKS", this.task_anzahl);
        // onPostExecute stores the statistic text under "STATISTIC_VALUES"; without that key
        // statValues becomes null and the statistics button shows its toast.
        statValues = this.preferences.getString("STATISTIC_VALUES", null);
        long TOTAL_SD_MEM = this.preferences.getLong("TOTAL_SD_MEM", 0L);
        long FREE_SD_MEM = this.preferences.getLong("FREE_SD_MEM", 0L);
        // "USED_vMEM" is the same key onPostExecute uses for the used storage bytes.
        long USED_SD_MEM = this.preferences.getLong("USED_vMEM", 0L);
        this.tv_total_ram.setText(this.TOTAL_MEM);
        this.tv_free_ram.setText(this.FREE_MEM);
        this.tv_used_ram.setText(this.USED_MEM);
        // getMemorySize turns the missing-key default 0 into "0".
        this.tv_total_mem.setText(getMemorySize(TOTAL_SD_MEM));
        this.tv_free_mem.setText(getMemorySize(FREE_SD_MEM));
        this.tv_used_mem.setText(getMemorySize(USED_SD_MEM));
        this.tv_installed_apps.setText("" + anzahl_apps);
        this.tv_system_apps.setText("" + anzahl_systems_apps);
        this.tv_running_services.setText("" + anzahl_services);
        swipe_overview.setRefreshing(false);
        try {
            // Text of one character or less is skipped, so neither the comparison nor the tip is
            // updated.
            if (statValues != null && statValues.length() > 1) {
                statistischeAuswertung(statValues);
                // The tip comes from the inclusive range 0 to MAX_ANSWERS.
                int randomNum = getRandomNumberFrom(0, MAX_ANSWERS);
                String answer = DoYouKnow.getAnswer(this.context, randomNum);
                // A null answer gets exactly one more random try; if that is null too, tv_answer
                // keeps its previous text.
                if (answer == null) {
                    randomNum = getRandomNumberFrom(0, MAX_ANSWERS);
                    answer = DoYouKnow.getAnswer(this.context, randomNum);
                }
                if (answer != null) {
                    this.tv_answer.setText("" + answer);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
            Log.e(TAG, "815. OverviewFragment, ERROR: " + e);
        }
    }

    /**
     * setAnimation attaches the animation to the view, while reset and start restart it from the
     * beginning even when it has run before.
     */
    private void startRotateAnim(Context context, ImageView iv_rotate) {
        rotateAnim01 = AnimationUtils.loadAnimation(context, R.anim.rotate);
        iv_rotate.setAnimation(rotateAnim01);
        rotateAnim01.reset();
        rotateAnim01.start();
    }

    private void startRotateAnim2(Context context, ImageView iv_rotate) {
        rotateAnim02 = AnimationUtils.loadAnimation(context, R.anim.rotate2);
        iv_rotate.setAnimation(rotateAnim02);
        rotateAnim02.reset();
        rotateAnim02.start();
    }

    /**
     * Both ends are inclusive: nextInt((max + 1) - min) gives 0 to max - min before min is added,
     * so (5, 7) gives 5, 6 or 7, and (0, 85) gives one of 86 values.
     */
    public static int getRandomNumberFrom(int min, int max) {
        Random generator = new Random();
        int randomNumber = generator.nextInt((max + 1) - min) + min;
        return randomNumber;
    }

    /**
     * Formats a byte count with decimal units, dividing by 1000 per step rather than 1024; zero or
     * a negative size gives "0". Separators follow the default locale.
     */
    public String getMemorySize(long size) {
        String hrSize;
        if (size <= 0) {
            hrSize = "0";
        } else {
            String[] units = {"Byte", "kByte", "MByte", "GByte", "TByte"};
            // The whole number of thousands steps picks the unit: 2,500,000,000 has log10 of about
            // 9.4, divided by 3 that is 3.13, which truncates to 3, so GByte; 999 gives 0, so
            // Byte.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1000.0d));
            // The pattern keeps at most one decimal: 4,096,000,000 becomes 4.096, shown as "4.1
            // GByte", and 3,000,000,000 shows as "3 GByte".
            hrSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1000.0d, digitGroups)) + " " + units[digitGroups];
        }
        return hrSize;
    }

    /**
     * Formats elapsedRealtime, which includes deep sleep, as days and a zero-padded clock time,
     * then updates the deep-sleep row too.
     */
    public void setUptime() {
        long milliseconds = SystemClock.elapsedRealtime();
        // 93,784,000 ms give 93,784 s, so sec 4; 1,563 min, so min 3; 26 h, so h 2 and d 1; the
        // row reads "1 days - 02:03:04 h", with the day word from resources.
        long uptimeSeconds = milliseconds / 1000;
        byte sec = (byte) (uptimeSeconds % 60);
        long uptimeMinutes = uptimeSeconds / 60;
        byte min = (byte) (uptimeMinutes % 60);
        long uptimeHours = uptimeMinutes / 60;
        byte h = (byte) (uptimeHours % 24);
        int d = (int) (uptimeHours / 24);
        // Pads single digits to two places, so 2 becomes "02".
        String hh = h < 10 ? "0" + String.valueOf((int) h) : String.valueOf((int) h);
        String mm = min < 10 ? "0" + String.valueOf((int) min) : String.valueOf((int) min);
        String ss = sec < 10 ? "0" + String.valueOf((int) sec) : String.valueOf((int) sec);
        String uptime = d + " " + this.context.getString(R.string.str_days) + " - " + hh + ":" + mm + ":" + ss + " h";
        this.tv_time.setText("" + uptime);
        setDeepSleepOutput();
    }

    /**
     * Deep-sleep time is elapsedRealtime minus uptimeMillis, because uptimeMillis stops counting
     * while the device sleeps deeply.
     */
    public void setDeepSleepOutput() {
        long uptime_without_deep_sleep = SystemClock.uptimeMillis();
        long uptime_millis = SystemClock.elapsedRealtime();
        long milliseconds = uptime_millis - uptime_without_deep_sleep;
        // The share of deep sleep in elapsed time, truncated: elapsed 10,000,000 and uptime
        // 4,000,000 give 6,000,000 ms, which is 60%.
        long percent = ((uptime_millis - uptime_without_deep_sleep) * 100) / uptime_millis;
        // The same breakdown as setUptime: 6,000,000 ms become 0 days, 01:40:00, so the row reads
        // "0 days - 01:40:00 h, 60%".
        long deepSleepSeconds = milliseconds / 1000;
        byte sec = (byte) (deepSleepSeconds % 60);
        long deepSleepMinutes = deepSleepSeconds / 60;
        byte min = (byte) (deepSleepMinutes % 60);
        long deepSleepHours = deepSleepMinutes / 60;
        byte h = (byte) (deepSleepHours % 24);
        int d = (int) (deepSleepHours / 24);
        String hh = h < 10 ? "0" + String.valueOf((int) h) : String.valueOf((int) h);
        String mm = min < 10 ? "0" + String.valueOf((int) min) : String.valueOf((int) min);
        String ss = sec < 10 ? "0" + String.valueOf((int) sec) : String.valueOf((int) sec);
        String uptime = d + " " + this.context.getString(R.string.str_days) + " - " + hh + ":" + mm + ":" + ss + " h";
        this.tv_deepsleeptime.setText(uptime + ", " + percent + "%");
    }

    /**
     * Fetches the date file named by filedate. It returns the whole body as one string, or null
     * when any exception occurs or the body contains "Not Found".
     */
    private String readDateFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.filedate);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                // The reader decodes the body with the platform default charset.
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                // readLine drops line terminators and nothing is put in their place, so a two-line
                // body "a" and "b" becomes "ab".
                while (true) {
                    String line = r.readLine();
                    if (line == null) {
                        break;
                    }
                    total.append(line);
                }
                String result = total.toString();
                // A body with the text "Not Found" anywhere in it is treated like a failed
                // download.
                if (result.contains("Not Found")) {
                    return null;
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            // Releases the connection on every return path.
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the device list for DEVICE_LIST, following the same read and null rules as
     * readDateFromServer.
     */
    private String readDevileListDataFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/ai_complete_devices.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line == null) {
                        break;
                    }
                    total.append(line);
                }
                String result = total.toString();
                if (result.contains("Not Found")) {
                    return null;
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "174. Error, can not readDataFromServer: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the running-services dataset for statRunningServicesValues; same read and null rules
     * as readDateFromServer.
     */
    private String readRunningServicesValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_services_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line == null) {
                        break;
                    }
                    total.append(line);
                }
                String result = total.toString();
                if (result.contains("Not Found")) {
                    return null;
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the installed-apps dataset for statAppValues; same read and null rules as
     * readDateFromServer.
     */
    private String readAppValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_app_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line == null) {
                        break;
                    }
                    total.append(line);
                }
                String result = total.toString();
                if (result.contains("Not Found")) {
                    return null;
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the system-app dataset for statSystemAppValues; same read and null rules as
     * readDateFromServer.
     */
    private String readSystemAppValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_system_app_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line == null) {
                        break;
                    }
                    total.append(line);
                }
                String result = total.toString();
                if (result.contains("Not Found")) {
                    return null;
                }
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Generic reader for any full address, used for the two SD benchmark datasets and the
     * highest-permissions dataset; it returns the body, or null when the body contains "Not Found"
     * or any exception occurs.
     */
    private String readValuesFromServer(String filePath) {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(filePath);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    // Lines are appended until readLine returns null at the end of the stream;
                    // only then is the result checked and returned.
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "411. Error StatAndroidValues in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the Android-version dataset for statAndroidValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readStatAndroidValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_android_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "412. Error StatAndroidValues in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the data-version text that doInBackground trims and parses to decide between
     * downloading and using the cache.
     */
    private String readDataVersionFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/pa_update.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "4022. Error data version in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the '+'-separated statistic text that statistischeAuswertung parses; same read and
     * null rules as readValuesFromServer.
     */
    private String readStatValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "442. Error StatValues in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the country dataset for statCountryValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readCountryValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_country_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "612. readCountyValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the permission-range dataset for statPermissionRangeValues; same read and null rules
     * as readValuesFromServer.
     */
    private String readPemissionRangeValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_app_perm_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "618. readPemissionRangeValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Reads fileServiceRangeValues for statServiceRangeValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readServiceRangeValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.fileServiceRangeValues);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "652. readServiceRangeValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Reads fileReceiverRangeValues for statReceiverRangeValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readReceiverRangeValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.fileReceiverRangeValues);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "653. readReceiverRangeValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the RAM-range dataset for statRamRange; same read and null rules as
     * readValuesFromServer.
     */
    private String readRamRangeValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_ram_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "661. readRamRangeValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Reads fileActivityRangeValues for statActivityRangeValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readActivityRangeValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.fileActivityRangeValues);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "651. readActivityRangeValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the manufacturer dataset for statManufacturerValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readManufacturerValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_manufacturer.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "902. readManufacturerValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the back-camera dataset for statBackCameraValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readBackCameraValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_backcamera.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "688. readBackCameraValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the front-camera dataset for statFrontCameraValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readFrontCameraValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_frontcamera.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "689. readFrontCameraValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the screen-density dataset for statDPIValues; same read and null rules as
     * readValuesFromServer.
     */
    private String readDPIValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_screendensity.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "671. readDPIValuesFromServer, Error in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the PPI dataset for statPPIValues from a path that has no field of its own; same
     * read and null rules as readValuesFromServer.
     */
    private String readStatPPIValuesFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_ppi_values.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "513. Error StatPPIValues downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Fetches the device-dimension dataset for statDeviceDimensionValues from a path that has no
     * field of its own; same read and null rules as readValuesFromServer.
     */
    private String readStatDeviceDimensionFromServer() {
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(this.statisticsServer + "/wom/results/usm_stat_zoll_dimenions.txt");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                while (true) {
                    String line = r.readLine();
                    if (line != null) {
                        total.append(line);
                    } else {
                        String result = total.toString();
                        if (result.contains("Not Found")) {
                            return null;
                        }
                        return result;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "512. Error readStatDeviceDimension in downloading: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * results must hold at least five '+'-separated fields: 0 total RAM, 2 installed apps, 3
     * system apps, 4 running services; field 1 is not read. Each field is "count*sum", and the
     * average is sum / count in integer division, e.g. "10*1205" gives 120. Fewer fields throw
     * ArrayIndexOutOfBoundsException and a zero count or average throws ArithmeticException;
     * callers catch these as they catch NumberFormatException. A null results does nothing.
     */
    private void statistischeAuswertung(String results) throws NumberFormatException {
        if (results != null) {
            // split takes a regular expression, so '+' must be escaped; "a+b+c+d+e" gives five
            // fields.
            String[] temp = results.split("\\+");
            this.STAT_01_totalRam = temp[0];
            this.STAT_03_totalApps = temp[2];
            this.STAT_04_totalSystemApps = temp[3];
            this.STAT_05_totalRunningServices = temp[4];
            String[] temp2 = this.STAT_03_totalApps.split("\\*");
            Long anzahlErgebnisse = Long.valueOf(temp2[0]);
            // Only the apps field's count opens the comparison; a count of 0 or 1 leaves all six
            // comparison rows unchanged.
            if (anzahlErgebnisse.longValue() > 1) {
                long kompletteAnzahl = Long.valueOf(temp2[1]).longValue();
                // Integer division truncates: a sum of 1205 over 10 results gives 120.
                long anzahlAppsDurchschnitt = kompletteAnzahl / anzahlErgebnisse.longValue();
                this.tv_installed_apps_01a.setText(this.context.getString(R.string.str_average_number) + " " + anzahlAppsDurchschnitt);
                if (anzahl_apps == anzahlAppsDurchschnitt) {
                    this.tv_installed_apps_01b.setText(anzahlAppsDurchschnitt + " " + this.context.getString(R.string.str_same_number_as_average));
                } else if (anzahl_apps < anzahlAppsDurchschnitt) {
                    long differenz = anzahlAppsDurchschnitt - anzahl_apps;
                    long myPercent = (anzahl_apps * 100) / anzahlAppsDurchschnitt;
                    this.tv_installed_apps_01b.setText((100 - myPercent) + "% - " + differenz + " " + this.context.getString(R.string.str_under_average));
                } else if (anzahl_apps > anzahlAppsDurchschnitt) {
                    long differenz2 = anzahl_apps - anzahlAppsDurchschnitt;
                    long myPercent2 = ((anzahl_apps * 100) / anzahlAppsDurchschnitt) - 100;
                    this.tv_installed_apps_01b.setText(myPercent2 + "% - " + differenz2 + " " + this.context.getString(R.string.str_over_average));
                }
                // The RAM field is parsed here, so a malformed RAM field throws before the
                // system-app and service rows are written.
                temp2 = this.STAT_01_totalRam.split("\\*");
                Long anzahlErgebnisse2 = Long.valueOf(temp2[0]);
                long kompletteAnzahl2 = Long.valueOf(temp2[1]).longValue();
                long averageRam = kompletteAnzahl2 / anzahlErgebnisse2.longValue();
                // Same comparison as for installed apps, using the system-app count and the field
                // at index 3.
                String[] temp3 = this.STAT_04_totalSystemApps.split("\\*");
                Long anzahlErgebnisse3 = Long.valueOf(temp3[0]);
                long kompletteAnzahl3 = Long.valueOf(temp3[1]).longValue();
                long anzahlDurchschnitt = kompletteAnzahl3 / anzahlErgebnisse3.longValue();
                this.tv_system_apps_01a.setText(this.context.getString(R.string.str_average_number) + " " + anzahlDurchschnitt);
                if (anzahl_systems_apps == anzahlDurchschnitt) {
                    this.tv_system_apps_01b.setText(anzahlDurchschnitt + " " + this.context.getString(R.string.str_same_number_as_average));
                } else if (anzahl_systems_apps < anzahlDurchschnitt) {
                    long differenz3 = anzahlDurchschnitt - anzahl_systems_apps;
                    long myPercent3 = (anzahl_systems_apps * 100) / anzahlDurchschnitt;
                    this.tv_system_apps_01b.setText((100 - myPercent3) + "% - " + differenz3 + " " + this.context.getString(R.string.str_under_average));
                } else if (anzahl_systems_apps > anzahlDurchschnitt) {
                    long differenz4 = anzahl_systems_apps - anzahlDurchschnitt;
                    long myPercent4 = ((anzahl_systems_apps * 100) / anzahlDurchschnitt) - 100;
                    this.tv_system_apps_01b.setText(myPercent4 + "% - " + differenz4 + " " + this.context.getString(R.string.str_over_average));
                }
                // Same comparison again for running services, using the field at index 4 and the
                // services-specific under and over strings.
                temp2 = this.STAT_05_totalRunningServices.split("\\*");
                Long anzahlErgebnisse4 = Long.valueOf(temp2[0]);
                long kompletteAnzahl4 = Long.valueOf(temp2[1]).longValue();
                long anzahlDurchschnitt2 = kompletteAnzahl4 / anzahlErgebnisse4.longValue();
                this.tv_running_services_01a.setText(this.context.getString(R.string.str_average_number) + " " + anzahlDurchschnitt2);
                if (anzahl_services == anzahlDurchschnitt2) {
                    this.tv_running_services_01b.setText(anzahlDurchschnitt2 + " " + this.context.getString(R.string.str_same_number_as_average));
                    // An equal count ends the method here; the two branches below cover fewer and
                    // more.
                    return;
                }
                if (anzahl_services < anzahlDurchschnitt2) {
                    long differenz5 = anzahlDurchschnitt2 - anzahl_services;
                    long myPercent5 = (anzahl_services * 100) / anzahlDurchschnitt2;
                    this.tv_running_services_01b.setText((100 - myPercent5) + "% - " + differenz5 + " " + this.context.getString(R.string.str_services_under_average));
                } else if (anzahl_services > anzahlDurchschnitt2) {
                    long differenz6 = anzahl_services - anzahlDurchschnitt2;
                    long myPercent6 = ((anzahl_services * 100) / anzahlDurchschnitt2) - 100;
                    this.tv_running_services_01b.setText(myPercent6 + "% - " + differenz6 + " " + this.context.getString(R.string.str_services_over_average));
                }
            }
        }
    }

    /**
     * Builds and shows a titleless info dialog whose link buttons open details pages through VIEW
     * intents and whose back button cancels it; every button waits RIPPLE_DURATION before acting.
     */
    private void startInfo() {
        final Dialog dialoginfo = new Dialog(this.context);
        dialoginfo.getWindow();
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialoginfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoginfo.setContentView(R.layout.information);
        // Tapping outside the dialog closes it, the same as the back button does after its delay.
        dialoginfo.setCanceledOnTouchOutside(true);
        // Sets the window animation through the window's attribute object, after setContentView.
        dialoginfo.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
        final Button bu_no = (Button) dialoginfo.findViewById(R.id.button_info_back);
        // This button and button_link1aaa open the same details page; each click posts to a new
        // main-thread Handler and starts the activity 250 ms later.
        RippleView button_link1aa = (RippleView) dialoginfo.findViewById(R.id.button_link1aa);
        button_link1aa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.telnet2"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        RippleView button_link1aaa = (RippleView) dialoginfo.findViewById(R.id.button_link1aaa);
        button_link1aaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.telnet2"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        // button_link2 and button_link2a open the same details page after the 250 ms delay.
        RippleView button_link2 = (RippleView) dialoginfo.findViewById(R.id.button_link2);
        button_link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.wifioverviewpro"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        RippleView button_link2a = (RippleView) dialoginfo.findViewById(R.id.button_link2a);
        button_link2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.wifioverviewpro"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        // button_link3 and button_link3a open the same details page after the 250 ms delay.
        RippleView button_link3 = (RippleView) dialoginfo.findViewById(R.id.button_link3);
        button_link3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.wlan_o_matic_pro"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        RippleView button_link3a = (RippleView) dialoginfo.findViewById(R.id.button_link3a);
        button_link3a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.wlan_o_matic_pro"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        // button_link4, button_link5 and button_link6 each open a different details page after the
        // same delay.
        RippleView button_link4 = (RippleView) dialoginfo.findViewById(R.id.button_link4);
        button_link4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.scarejoke"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        RippleView button_link5 = (RippleView) dialoginfo.findViewById(R.id.button_link5);
        button_link5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.andoid.math"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        RippleView button_link6 = (RippleView) dialoginfo.findViewById(R.id.button_link6);
        button_link6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent_marketlink = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=de.android.capitalslite"));
                        OverviewFragment.this.startActivity(intent_marketlink);
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        // The back button cancels the dialog only after the 250 ms delay.
        bu_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialoginfo.cancel();
                    }
                }, OverviewFragment.RIPPLE_DURATION);
            }
        });
        dialoginfo.setCancelable(true);
        dialoginfo.show();
    }

    /**
     * Callback type for the host; the fragment keeps it in mListener, which onDetach clears.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Loads the statistic datasets, from the server or the preference cache, on a worker thread,
     * then counts memory, storage, apps, services and tasks. It shows a blocking progress dialog
     * from onPreExecute until onPostExecute or onCancelled.
     */
    public class BackgroundTaskOverview extends AsyncTask<String, Integer, String> {
        Dialog dialog = null;
        ImageView iv_download = null;
        TextView tv_progress_info = null;
        TextView tv_progress = null;
        View textEntryView = null;
        ProgressBar pb_download = null;
        /**
         * Running sum of the lengths of the datasets present, handed to publishProgress;
         * onProgressUpdate does not read it and counts its calls instead.
         */
        int download_size = 0;
        /**
         * Set when no network was connected; onPostExecute then shows a toast after the cached
         * values are loaded.
         */
        boolean NO_INTERNET = false;
        /**
         * Number of onProgressUpdate calls so far; at most 21, one per dataset except
         * statRamRange.
         */
        int counter = 0;

        public BackgroundTaskOverview() {
        }

        /**
         * Runs on the main thread before doInBackground. It zeroes every count the run will set
         * and opens the progress dialog.
         */
        @Override
        protected void onPreExecute() {
            OverviewFragment.this.task_is_running = true;
            // Zeroed so a run that skips a query after a stop, or that fails, leaves 0 rather than
            // an older value.
            OverviewFragment.anzahl_services = 0;
            OverviewFragment.anzahl_apps = 0;
            OverviewFragment.anzahl_systems_apps = 0;
            this.download_size = 0;
            OverviewFragment.this.totalmemory = 0L;
            OverviewFragment.this.availablememory = 0L;
            OverviewFragment.this.usedMem = 0L;
            OverviewFragment.this.task_anzahl = 0;
            this.NO_INTERNET = false;
            View textEntryView = LayoutInflater.from(OverviewFragment.this.context).inflate(R.layout.dialog_download_progress, null);
            this.tv_progress_info = (TextView) textEntryView.findViewById(R.id.textview_download_progress);
            this.tv_progress = (TextView) textEntryView.findViewById(R.id.textview_progress);
            this.pb_download = (ProgressBar) textEntryView.findViewById(R.id.progressbar_download);
            this.iv_download = (ImageView) textEntryView.findViewById(R.id.imageview_download_circle);
            AlertDialog.Builder alert = new AlertDialog.Builder(OverviewFragment.this.context);
            // The dialog cannot be dismissed by the user; only onPostExecute or onCancelled close
            // it.
            alert.setCancelable(false);
            alert.setView(textEntryView);
            this.tv_progress_info.setText(OverviewFragment.this.context.getString(R.string.str_check_statistical_data));
            this.tv_progress.setText(" ");
            this.dialog = alert.create();
            this.dialog.show();
            // The dialog spinner gets an animation of its own, so rotateAnim01 stays iv_circle's;
            // onPause, onStop, onCancelled and onPostExecute cancel it.
            this.iv_download.startAnimation(AnimationUtils.loadAnimation(OverviewFragment.this.context, R.anim.rotate));
        }

        /**
         * Called instead of onPostExecute after onPause cancels the task; it restores the page
         * state without updating any row or preference.
         */
        @Override
        protected void onCancelled() {
            OverviewFragment.this.task_is_running = false;
            OverviewFragment.rotateAnim01.cancel();
            OverviewFragment.this.iv_circle.setVisibility(View.GONE);
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            super.onCancelled();
        }

        /**
         * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and
         * false when the manager or its list is null or none is connected.
         */
        public boolean isInternetReachable(Context context) {
            boolean connected = false;
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityMgr != null) {
                NetworkInfo[] info = connectivityMgr.getAllNetworkInfo();
                if (info != null) {
                    int i = 0;
                    while (true) {
                        if (i >= info.length) {
                            break;
                        } else if (info[i].getState() != NetworkInfo.State.CONNECTED) {
                            i++;
                        } else {
                            connected = true;
                            break;
                        }
                    }
                }
            }
            if (connected) {
                Log.e("TAG", "Internet Is Connected");
            } else {
                Log.e("TAG", "Internet Is Not Connected");
            }
            return connected;
        }

        /**
         * Each call counts as one step out of 21: the text shows counter * 100 / 21 after integer
         * division, so 1 step is 4%, 7 steps 33%, and 21 steps 100%.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            this.counter++;
            double percent = (this.counter * 100) / 21;
            this.tv_progress_info.setText(OverviewFragment.this.context.getString(R.string.str_download_new_statistical_data));
            this.tv_progress.setText(((int) percent) + " / 100%");
            // The two-argument setProgress that animates the change exists only from API 24.
            if (Build.VERSION.SDK_INT >= 24) {
                // The bar value is counter * 700 / 21 in integer arithmetic, which is 33 after one
                // step and 66 after two.
                this.pb_download.setProgress(((this.counter * 100) * 7) / 21, true);
            } else {
                this.pb_download.setProgress(((this.counter * 100) * 7) / 21);
            }
        }

        /**
         * Decides between downloading and using the cache, fills the static dataset fields, then
         * counts memory and system objects, so onPostExecute receives its data through fields and
         * the null result is not read.
         */
        @Override
        protected String doInBackground(String... params) {
            // Without a connected network the whole server branch is skipped in favour of the
            // cache-only load at the end.
            if (isInternetReachable(OverviewFragment.this.context)) {
                OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                // This single editor collects every dataset write below; each apply saves the
                // pending changes asynchronously.
                OverviewFragment.this.editor = OverviewFragment.this.preferences.edit();
                String tmp = OverviewFragment.this.readDataVersionFromServer();
                // The version reply is parsed only when it is a number of fewer than 8 digits
                // (spaces around it aside). Any other reply, or a null one, takes the cache-only
                // branch below.
                if (tmp != null && tmp.trim().matches("\\d{1,7}")) {
                    // At most seven digits stay below Integer.MAX_VALUE, so parseInt cannot
                    // overflow here.
                    int data_version = Integer.parseInt(tmp.trim());
                    // A stored version of 41 with a server reply "42" downloads every dataset; a
                    // reply of "41" or lower only reads the cache.
                    if (data_version > OverviewFragment.DATA_VERSION) {
                        OverviewFragment.MYDATE = OverviewFragment.this.readDateFromServer();
                        // A reply that is null or contains '>' is not stored, and the value falls
                        // back to the copy cached under the same key. With no cached copy,
                        // getString returns its default, which is the reply itself: null after a
                        // failed read, or the text containing '>'.
                        if (OverviewFragment.MYDATE == null || OverviewFragment.MYDATE.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.MYDATE = OverviewFragment.this.preferences.getString("MYDATE", OverviewFragment.MYDATE);
                        } else {
                            OverviewFragment.this.editor.putString("MYDATE", OverviewFragment.MYDATE);
                            OverviewFragment.this.editor.apply();
                        }
                        // Counts as progress step one when the date is longer than one character,
                        // whether it came from the server or the cache.
                        if (OverviewFragment.MYDATE != null && OverviewFragment.MYDATE.length() > 1) {
                            this.download_size += OverviewFragment.MYDATE.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // The statistic text that statistischeAuswertung and the statistics button
                        // depend on; cached under "statValues".
                        OverviewFragment.statValues = OverviewFragment.this.readStatValuesFromServer();
                        if (OverviewFragment.statValues == null || OverviewFragment.statValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statValues = OverviewFragment.this.preferences.getString("statValues", OverviewFragment.statValues);
                        } else {
                            OverviewFragment.this.editor.putString("statValues", OverviewFragment.statValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statValues != null && OverviewFragment.statValues.length() > 1) {
                            this.download_size += OverviewFragment.statValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Android-version dataset, cached under "statAndroidValues", with the same
                        // fallback rule.
                        OverviewFragment.statAndroidValues = OverviewFragment.this.readStatAndroidValuesFromServer();
                        if (OverviewFragment.statAndroidValues == null || OverviewFragment.statAndroidValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statAndroidValues = OverviewFragment.this.preferences.getString("statAndroidValues", OverviewFragment.statAndroidValues);
                        } else {
                            OverviewFragment.this.editor.putString("statAndroidValues", OverviewFragment.statAndroidValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statAndroidValues != null && OverviewFragment.statAndroidValues.length() > 1) {
                            this.download_size += OverviewFragment.statAndroidValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // SD read benchmark dataset through the generic reader, cached under
                        // "statSDCardReadValues".
                        OverviewFragment.statSDCardReadValues = OverviewFragment.this.readValuesFromServer(OverviewFragment.this.filesdcardReadValues);
                        if (OverviewFragment.statSDCardReadValues == null || OverviewFragment.statSDCardReadValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statSDCardReadValues = OverviewFragment.this.preferences.getString("statSDCardReadValues", OverviewFragment.statSDCardReadValues);
                        } else {
                            OverviewFragment.this.editor.putString("statSDCardReadValues", OverviewFragment.statSDCardReadValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statSDCardReadValues != null && OverviewFragment.statSDCardReadValues.length() > 1) {
                            this.download_size += OverviewFragment.statSDCardReadValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // SD write benchmark dataset through the generic reader, cached under
                        // "statSDCardWriteValues".
                        OverviewFragment.statSDCardWriteValues = OverviewFragment.this.readValuesFromServer(OverviewFragment.this.filesdcardWriteValues);
                        if (OverviewFragment.statSDCardWriteValues == null || OverviewFragment.statSDCardWriteValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statSDCardWriteValues = OverviewFragment.this.preferences.getString("statSDCardWriteValues", OverviewFragment.statSDCardWriteValues);
                        } else {
                            OverviewFragment.this.editor.putString("statSDCardWriteValues", OverviewFragment.statSDCardWriteValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statSDCardWriteValues != null && OverviewFragment.statSDCardWriteValues.length() > 1) {
                            this.download_size += OverviewFragment.statSDCardWriteValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Highest-permissions dataset through the generic reader, cached under
                        // "statHighestPermissionsValues".
                        OverviewFragment.statHighestPermissionsValues = OverviewFragment.this.readValuesFromServer(OverviewFragment.this.fileHighestPermissionValues);
                        if (OverviewFragment.statHighestPermissionsValues == null || OverviewFragment.statHighestPermissionsValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statHighestPermissionsValues = OverviewFragment.this.preferences.getString("statHighestPermissionsValues", OverviewFragment.statHighestPermissionsValues);
                        } else {
                            OverviewFragment.this.editor.putString("statHighestPermissionsValues", OverviewFragment.statHighestPermissionsValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statHighestPermissionsValues != null && OverviewFragment.statHighestPermissionsValues.length() > 1) {
                            this.download_size += OverviewFragment.statHighestPermissionsValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Device-dimension dataset, cached under "statDeviceDimensionValues".
                        OverviewFragment.statDeviceDimensionValues = OverviewFragment.this.readStatDeviceDimensionFromServer();
                        if (OverviewFragment.statDeviceDimensionValues == null || OverviewFragment.statDeviceDimensionValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statDeviceDimensionValues = OverviewFragment.this.preferences.getString("statDeviceDimensionValues", OverviewFragment.statDeviceDimensionValues);
                        } else {
                            OverviewFragment.this.editor.putString("statDeviceDimensionValues", OverviewFragment.statDeviceDimensionValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statDeviceDimensionValues != null && OverviewFragment.statDeviceDimensionValues.length() > 1) {
                            this.download_size += OverviewFragment.statDeviceDimensionValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // PPI dataset, cached under "statPPIValues".
                        OverviewFragment.statPPIValues = OverviewFragment.this.readStatPPIValuesFromServer();
                        if (OverviewFragment.statPPIValues == null || OverviewFragment.statPPIValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statPPIValues = OverviewFragment.this.preferences.getString("statPPIValues", OverviewFragment.statPPIValues);
                        } else {
                            OverviewFragment.this.editor.putString("statPPIValues", OverviewFragment.statPPIValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statPPIValues != null && OverviewFragment.statPPIValues.length() > 1) {
                            this.download_size += OverviewFragment.statPPIValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Screen-density dataset, cached under "statDPIValues".
                        OverviewFragment.statDPIValues = OverviewFragment.this.readDPIValuesFromServer();
                        if (OverviewFragment.statDPIValues == null || OverviewFragment.statDPIValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statDPIValues = OverviewFragment.this.preferences.getString("statDPIValues", OverviewFragment.statDPIValues);
                        } else {
                            OverviewFragment.this.editor.putString("statDPIValues", OverviewFragment.statDPIValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statDPIValues != null && OverviewFragment.statDPIValues.length() > 1) {
                            this.download_size += OverviewFragment.statDPIValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // The RAM-range dataset is cached like the others but publishes no
                        // progress, which is why onProgressUpdate divides by 21 for 22 datasets.
                        OverviewFragment.statRamRange = OverviewFragment.this.readRamRangeValuesFromServer();
                        if (OverviewFragment.statRamRange == null || OverviewFragment.statRamRange.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statRamRange = OverviewFragment.this.preferences.getString("statRamRange", OverviewFragment.statRamRange);
                        } else {
                            OverviewFragment.this.editor.putString("statRamRange", OverviewFragment.statRamRange);
                            OverviewFragment.this.editor.apply();
                        }
                        // Back-camera dataset, cached under "statBackCameraValues".
                        OverviewFragment.statBackCameraValues = OverviewFragment.this.readBackCameraValuesFromServer();
                        if (OverviewFragment.statBackCameraValues == null || OverviewFragment.statBackCameraValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statBackCameraValues = OverviewFragment.this.preferences.getString("statBackCameraValues", OverviewFragment.statBackCameraValues);
                        } else {
                            OverviewFragment.this.editor.putString("statBackCameraValues", OverviewFragment.statBackCameraValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statBackCameraValues != null && OverviewFragment.statBackCameraValues.length() > 1) {
                            this.download_size += OverviewFragment.statBackCameraValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Front-camera dataset, cached under "statFrontCameraValues".
                        OverviewFragment.statFrontCameraValues = OverviewFragment.this.readFrontCameraValuesFromServer();
                        if (OverviewFragment.statFrontCameraValues == null || OverviewFragment.statFrontCameraValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statFrontCameraValues = OverviewFragment.this.preferences.getString("statFrontCameraValues", OverviewFragment.statFrontCameraValues);
                        } else {
                            OverviewFragment.this.editor.putString("statFrontCameraValues", OverviewFragment.statFrontCameraValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statFrontCameraValues != null && OverviewFragment.statFrontCameraValues.length() > 1) {
                            this.download_size += OverviewFragment.statFrontCameraValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Country dataset, cached under "statCountryValues".
                        OverviewFragment.statCountryValues = OverviewFragment.this.readCountryValuesFromServer();
                        if (OverviewFragment.statCountryValues == null || OverviewFragment.statCountryValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statCountryValues = OverviewFragment.this.preferences.getString("statCountryValues", OverviewFragment.statCountryValues);
                        } else {
                            OverviewFragment.this.editor.putString("statCountryValues", OverviewFragment.statCountryValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statCountryValues != null && OverviewFragment.statCountryValues.length() > 1) {
                            this.download_size += OverviewFragment.statCountryValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Manufacturer dataset, cached under "statManufacturerValues".
                        OverviewFragment.statManufacturerValues = OverviewFragment.this.readManufacturerValuesFromServer();
                        if (OverviewFragment.statManufacturerValues == null || OverviewFragment.statManufacturerValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statManufacturerValues = OverviewFragment.this.preferences.getString("statManufacturerValues", OverviewFragment.statManufacturerValues);
                        } else {
                            OverviewFragment.this.editor.putString("statManufacturerValues", OverviewFragment.statManufacturerValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statManufacturerValues != null && OverviewFragment.statManufacturerValues.length() > 1) {
                            this.download_size += OverviewFragment.statManufacturerValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Permission-range dataset, cached under "statPermissionRangeValues".
                        OverviewFragment.statPermissionRangeValues = OverviewFragment.this.readPemissionRangeValuesFromServer();
                        if (OverviewFragment.statPermissionRangeValues == null || OverviewFragment.statPermissionRangeValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statPermissionRangeValues = OverviewFragment.this.preferences.getString("statPermissionRangeValues", OverviewFragment.statPermissionRangeValues);
                        } else {
                            OverviewFragment.this.editor.putString("statPermissionRangeValues", OverviewFragment.statPermissionRangeValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statPermissionRangeValues != null && OverviewFragment.statPermissionRangeValues.length() > 1) {
                            this.download_size += OverviewFragment.statPermissionRangeValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Activity-range dataset, cached under "statActivityRangeValues".
                        OverviewFragment.statActivityRangeValues = OverviewFragment.this.readActivityRangeValuesFromServer();
                        if (OverviewFragment.statActivityRangeValues == null || OverviewFragment.statActivityRangeValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statActivityRangeValues = OverviewFragment.this.preferences.getString("statActivityRangeValues", OverviewFragment.statActivityRangeValues);
                        } else {
                            OverviewFragment.this.editor.putString("statActivityRangeValues", OverviewFragment.statActivityRangeValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statActivityRangeValues != null && OverviewFragment.statActivityRangeValues.length() > 1) {
                            this.download_size += OverviewFragment.statActivityRangeValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Service-range dataset, cached under "statServiceRangeValues".
                        OverviewFragment.statServiceRangeValues = OverviewFragment.this.readServiceRangeValuesFromServer();
                        if (OverviewFragment.statServiceRangeValues == null || OverviewFragment.statServiceRangeValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statServiceRangeValues = OverviewFragment.this.preferences.getString("statServiceRangeValues", OverviewFragment.statServiceRangeValues);
                        } else {
                            OverviewFragment.this.editor.putString("statServiceRangeValues", OverviewFragment.statServiceRangeValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statServiceRangeValues != null && OverviewFragment.statServiceRangeValues.length() > 1) {
                            this.download_size += OverviewFragment.statServiceRangeValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Receiver-range dataset, cached under "statReceiverRangeValues".
                        OverviewFragment.statReceiverRangeValues = OverviewFragment.this.readReceiverRangeValuesFromServer();
                        if (OverviewFragment.statReceiverRangeValues == null || OverviewFragment.statReceiverRangeValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statReceiverRangeValues = OverviewFragment.this.preferences.getString("statReceiverRangeValues", OverviewFragment.statReceiverRangeValues);
                        } else {
                            OverviewFragment.this.editor.putString("statReceiverRangeValues", OverviewFragment.statReceiverRangeValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statReceiverRangeValues != null && OverviewFragment.statReceiverRangeValues.length() > 1) {
                            this.download_size += OverviewFragment.statReceiverRangeValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Installed-apps dataset, cached under "statAppValues".
                        OverviewFragment.statAppValues = OverviewFragment.this.readAppValuesFromServer();
                        if (OverviewFragment.statAppValues == null || OverviewFragment.statAppValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statAppValues = OverviewFragment.this.preferences.getString("statAppValues", OverviewFragment.statAppValues);
                        } else {
                            OverviewFragment.this.editor.putString("statAppValues", OverviewFragment.statAppValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statAppValues != null && OverviewFragment.statAppValues.length() > 1) {
                            this.download_size += OverviewFragment.statAppValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // System-app dataset, cached under "statSystemAppValues".
                        OverviewFragment.statSystemAppValues = OverviewFragment.this.readSystemAppValuesFromServer();
                        if (OverviewFragment.statSystemAppValues == null || OverviewFragment.statSystemAppValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statSystemAppValues = OverviewFragment.this.preferences.getString("statSystemAppValues", OverviewFragment.statSystemAppValues);
                        } else {
                            OverviewFragment.this.editor.putString("statSystemAppValues", OverviewFragment.statSystemAppValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statSystemAppValues != null && OverviewFragment.statSystemAppValues.length() > 1) {
                            this.download_size += OverviewFragment.statSystemAppValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // Running-services dataset, cached under "statRunningServicesValues".
                        OverviewFragment.statRunningServicesValues = OverviewFragment.this.readRunningServicesValuesFromServer();
                        if (OverviewFragment.statRunningServicesValues == null || OverviewFragment.statRunningServicesValues.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.statRunningServicesValues = OverviewFragment.this.preferences.getString("statRunningServicesValues", OverviewFragment.statRunningServicesValues);
                        } else {
                            OverviewFragment.this.editor.putString("statRunningServicesValues", OverviewFragment.statRunningServicesValues);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.statRunningServicesValues != null && OverviewFragment.statRunningServicesValues.length() > 1) {
                            this.download_size += OverviewFragment.statRunningServicesValues.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // The device list also restores its derived totals from "MAX_RECORDS" and
                        // "NUMBER_DEVICES" when it falls back to the cache.
                        OverviewFragment.DEVICE_LIST = OverviewFragment.this.readDevileListDataFromServer();
                        if (OverviewFragment.DEVICE_LIST == null || OverviewFragment.DEVICE_LIST.contains(">")) {
                            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                            OverviewFragment.DEVICE_LIST = OverviewFragment.this.preferences.getString("DEVICE_LIST", OverviewFragment.DEVICE_LIST);
                            OverviewFragment.komplettAnzahl = OverviewFragment.this.preferences.getLong("MAX_RECORDS", OverviewFragment.komplettAnzahl);
                            OverviewFragment.number_Devices = OverviewFragment.this.preferences.getLong("NUMBER_DEVICES", OverviewFragment.number_Devices);
                        } else {
                            // Each ';'-separated entry must begin with a number before its first
                            // ','. "5,a;3,b;2,c" sums 5 + 3 + 2 = 10 into komplettAnzahl.
                            String[] devices = OverviewFragment.DEVICE_LIST.split("\\;");
                            OverviewFragment.komplettAnzahl = 0L;
                            for (int i = 0; i < devices.length; i++) {
                                long anzahl = Long.parseLong(devices[i].split("\\,")[0]);
                                OverviewFragment.komplettAnzahl = OverviewFragment.komplettAnzahl + anzahl;
                            }
                            Long.parseLong(devices[0].split("\\,")[0]);
                            // The entry count minus one: three entries give 2.
                            OverviewFragment.number_Devices = devices.length - 1;
                            OverviewFragment.this.editor.putLong("MAX_RECORDS", OverviewFragment.komplettAnzahl);
                            OverviewFragment.this.editor.putLong("NUMBER_DEVICES", OverviewFragment.number_Devices);
                            OverviewFragment.this.editor.putString("DEVICE_LIST", OverviewFragment.DEVICE_LIST);
                            OverviewFragment.this.editor.apply();
                        }
                        if (OverviewFragment.DEVICE_LIST != null && OverviewFragment.DEVICE_LIST.length() > 1) {
                            this.download_size += OverviewFragment.DEVICE_LIST.length();
                            publishProgress(new Integer[]{Integer.valueOf(this.download_size)});
                        }
                        // The version is recorded even when some downloads above fell back to
                        // cached copies, so those are not fetched again until the server number
                        // rises.
                        OverviewFragment.this.editor.putInt("DATA_VERSION", data_version);
                        OverviewFragment.this.editor.apply();
                    } else {
                        // The server version is not newer, so every dataset and device total comes
                        // from preferences, each keeping its current static value when its key is
                        // missing.
                        OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                        OverviewFragment.statValues = OverviewFragment.this.preferences.getString("statValues", OverviewFragment.statValues);
                        OverviewFragment.MYDATE = OverviewFragment.this.preferences.getString("MYDATE", OverviewFragment.MYDATE);
                        OverviewFragment.statAndroidValues = OverviewFragment.this.preferences.getString("statAndroidValues", OverviewFragment.statAndroidValues);
                        OverviewFragment.statSDCardReadValues = OverviewFragment.this.preferences.getString("statSDCardReadValues", OverviewFragment.statSDCardReadValues);
                        OverviewFragment.statSDCardWriteValues = OverviewFragment.this.preferences.getString("statSDCardWriteValues", OverviewFragment.statSDCardWriteValues);
                        OverviewFragment.statHighestPermissionsValues = OverviewFragment.this.preferences.getString("statHighestPermissionsValues", OverviewFragment.statHighestPermissionsValues);
                        OverviewFragment.statDeviceDimensionValues = OverviewFragment.this.preferences.getString("statDeviceDimensionValues", OverviewFragment.statDeviceDimensionValues);
                        OverviewFragment.statPPIValues = OverviewFragment.this.preferences.getString("statPPIValues", OverviewFragment.statPPIValues);
                        OverviewFragment.statDPIValues = OverviewFragment.this.preferences.getString("statDPIValues", OverviewFragment.statDPIValues);
                        OverviewFragment.statRamRange = OverviewFragment.this.preferences.getString("statRamRange", OverviewFragment.statRamRange);
                        OverviewFragment.statBackCameraValues = OverviewFragment.this.preferences.getString("statBackCameraValues", OverviewFragment.statBackCameraValues);
                        OverviewFragment.statFrontCameraValues = OverviewFragment.this.preferences.getString("statFrontCameraValues", OverviewFragment.statFrontCameraValues);
                        OverviewFragment.statCountryValues = OverviewFragment.this.preferences.getString("statCountryValues", OverviewFragment.statCountryValues);
                        OverviewFragment.statManufacturerValues = OverviewFragment.this.preferences.getString("statManufacturerValues", OverviewFragment.statManufacturerValues);
                        OverviewFragment.statPermissionRangeValues = OverviewFragment.this.preferences.getString("statPermissionRangeValues", OverviewFragment.statPermissionRangeValues);
                        OverviewFragment.statActivityRangeValues = OverviewFragment.this.preferences.getString("statActivityRangeValues", OverviewFragment.statActivityRangeValues);
                        OverviewFragment.statServiceRangeValues = OverviewFragment.this.preferences.getString("statServiceRangeValues", OverviewFragment.statServiceRangeValues);
                        OverviewFragment.statReceiverRangeValues = OverviewFragment.this.preferences.getString("statReceiverRangeValues", OverviewFragment.statReceiverRangeValues);
                        OverviewFragment.statAppValues = OverviewFragment.this.preferences.getString("statAppValues", OverviewFragment.statAppValues);
                        OverviewFragment.statSystemAppValues = OverviewFragment.this.preferences.getString("statSystemAppValues", OverviewFragment.statSystemAppValues);
                        OverviewFragment.statRunningServicesValues = OverviewFragment.this.preferences.getString("statRunningServicesValues", OverviewFragment.statRunningServicesValues);
                        OverviewFragment.DEVICE_LIST = OverviewFragment.this.preferences.getString("DEVICE_LIST", OverviewFragment.DEVICE_LIST);
                        OverviewFragment.komplettAnzahl = OverviewFragment.this.preferences.getLong("MAX_RECORDS", OverviewFragment.komplettAnzahl);
                        OverviewFragment.number_Devices = OverviewFragment.this.preferences.getLong("NUMBER_DEVICES", OverviewFragment.number_Devices);
                    }
                } else {
                    // The same cache-only load runs when the version reply was null or no such
                    // number.
                    OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                    OverviewFragment.statValues = OverviewFragment.this.preferences.getString("statValues", OverviewFragment.statValues);
                    OverviewFragment.MYDATE = OverviewFragment.this.preferences.getString("MYDATE", OverviewFragment.MYDATE);
                    OverviewFragment.statAndroidValues = OverviewFragment.this.preferences.getString("statAndroidValues", OverviewFragment.statAndroidValues);
                    OverviewFragment.statSDCardReadValues = OverviewFragment.this.preferences.getString("statSDCardReadValues", OverviewFragment.statSDCardReadValues);
                    OverviewFragment.statSDCardWriteValues = OverviewFragment.this.preferences.getString("statSDCardWriteValues", OverviewFragment.statSDCardWriteValues);
                    OverviewFragment.statHighestPermissionsValues = OverviewFragment.this.preferences.getString("statHighestPermissionsValues", OverviewFragment.statHighestPermissionsValues);
                    OverviewFragment.statDeviceDimensionValues = OverviewFragment.this.preferences.getString("statDeviceDimensionValues", OverviewFragment.statDeviceDimensionValues);
                    OverviewFragment.statPPIValues = OverviewFragment.this.preferences.getString("statPPIValues", OverviewFragment.statPPIValues);
                    OverviewFragment.statDPIValues = OverviewFragment.this.preferences.getString("statDPIValues", OverviewFragment.statDPIValues);
                    OverviewFragment.statRamRange = OverviewFragment.this.preferences.getString("statRamRange", OverviewFragment.statRamRange);
                    OverviewFragment.statBackCameraValues = OverviewFragment.this.preferences.getString("statBackCameraValues", OverviewFragment.statBackCameraValues);
                    OverviewFragment.statFrontCameraValues = OverviewFragment.this.preferences.getString("statFrontCameraValues", OverviewFragment.statFrontCameraValues);
                    OverviewFragment.statCountryValues = OverviewFragment.this.preferences.getString("statCountryValues", OverviewFragment.statCountryValues);
                    OverviewFragment.statManufacturerValues = OverviewFragment.this.preferences.getString("statManufacturerValues", OverviewFragment.statManufacturerValues);
                    OverviewFragment.statPermissionRangeValues = OverviewFragment.this.preferences.getString("statPermissionRangeValues", OverviewFragment.statPermissionRangeValues);
                    OverviewFragment.statActivityRangeValues = OverviewFragment.this.preferences.getString("statActivityRangeValues", OverviewFragment.statActivityRangeValues);
                    OverviewFragment.statServiceRangeValues = OverviewFragment.this.preferences.getString("statServiceRangeValues", OverviewFragment.statServiceRangeValues);
                    OverviewFragment.statReceiverRangeValues = OverviewFragment.this.preferences.getString("statReceiverRangeValues", OverviewFragment.statReceiverRangeValues);
                    OverviewFragment.statAppValues = OverviewFragment.this.preferences.getString("statAppValues", OverviewFragment.statAppValues);
                    OverviewFragment.statSystemAppValues = OverviewFragment.this.preferences.getString("statSystemAppValues", OverviewFragment.statSystemAppValues);
                    OverviewFragment.statRunningServicesValues = OverviewFragment.this.preferences.getString("statRunningServicesValues", OverviewFragment.statRunningServicesValues);
                    OverviewFragment.DEVICE_LIST = OverviewFragment.this.preferences.getString("DEVICE_LIST", OverviewFragment.DEVICE_LIST);
                    OverviewFragment.komplettAnzahl = OverviewFragment.this.preferences.getLong("MAX_RECORDS", OverviewFragment.komplettAnzahl);
                    OverviewFragment.number_Devices = OverviewFragment.this.preferences.getLong("NUMBER_DEVICES", OverviewFragment.number_Devices);
                }
            } else {
                // Offline, the same cache-only load runs, and NO_INTERNET makes onPostExecute show
                // its toast.
                this.NO_INTERNET = true;
                OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                OverviewFragment.statValues = OverviewFragment.this.preferences.getString("statValues", OverviewFragment.statValues);
                OverviewFragment.MYDATE = OverviewFragment.this.preferences.getString("MYDATE", OverviewFragment.MYDATE);
                OverviewFragment.statAndroidValues = OverviewFragment.this.preferences.getString("statAndroidValues", OverviewFragment.statAndroidValues);
                OverviewFragment.statSDCardReadValues = OverviewFragment.this.preferences.getString("statSDCardReadValues", OverviewFragment.statSDCardReadValues);
                OverviewFragment.statSDCardWriteValues = OverviewFragment.this.preferences.getString("statSDCardWriteValues", OverviewFragment.statSDCardWriteValues);
                OverviewFragment.statHighestPermissionsValues = OverviewFragment.this.preferences.getString("statHighestPermissionsValues", OverviewFragment.statHighestPermissionsValues);
                OverviewFragment.statDeviceDimensionValues = OverviewFragment.this.preferences.getString("statDeviceDimensionValues", OverviewFragment.statDeviceDimensionValues);
                OverviewFragment.statPPIValues = OverviewFragment.this.preferences.getString("statPPIValues", OverviewFragment.statPPIValues);
                OverviewFragment.statDPIValues = OverviewFragment.this.preferences.getString("statDPIValues", OverviewFragment.statDPIValues);
                OverviewFragment.statRamRange = OverviewFragment.this.preferences.getString("statRamRange", OverviewFragment.statRamRange);
                OverviewFragment.statBackCameraValues = OverviewFragment.this.preferences.getString("statBackCameraValues", OverviewFragment.statBackCameraValues);
                OverviewFragment.statFrontCameraValues = OverviewFragment.this.preferences.getString("statFrontCameraValues", OverviewFragment.statFrontCameraValues);
                OverviewFragment.statCountryValues = OverviewFragment.this.preferences.getString("statCountryValues", OverviewFragment.statCountryValues);
                OverviewFragment.statManufacturerValues = OverviewFragment.this.preferences.getString("statManufacturerValues", OverviewFragment.statManufacturerValues);
                OverviewFragment.statPermissionRangeValues = OverviewFragment.this.preferences.getString("statPermissionRangeValues", OverviewFragment.statPermissionRangeValues);
                OverviewFragment.statActivityRangeValues = OverviewFragment.this.preferences.getString("statActivityRangeValues", OverviewFragment.statActivityRangeValues);
                OverviewFragment.statServiceRangeValues = OverviewFragment.this.preferences.getString("statServiceRangeValues", OverviewFragment.statServiceRangeValues);
                OverviewFragment.statReceiverRangeValues = OverviewFragment.this.preferences.getString("statReceiverRangeValues", OverviewFragment.statReceiverRangeValues);
                OverviewFragment.statAppValues = OverviewFragment.this.preferences.getString("statAppValues", OverviewFragment.statAppValues);
                OverviewFragment.statSystemAppValues = OverviewFragment.this.preferences.getString("statSystemAppValues", OverviewFragment.statSystemAppValues);
                OverviewFragment.statRunningServicesValues = OverviewFragment.this.preferences.getString("statRunningServicesValues", OverviewFragment.statRunningServicesValues);
                OverviewFragment.DEVICE_LIST = OverviewFragment.this.preferences.getString("DEVICE_LIST", OverviewFragment.DEVICE_LIST);
                OverviewFragment.komplettAnzahl = OverviewFragment.this.preferences.getLong("MAX_RECORDS", OverviewFragment.komplettAnzahl);
                OverviewFragment.number_Devices = OverviewFragment.this.preferences.getLong("NUMBER_DEVICES", OverviewFragment.number_Devices);
            }
            // Memory is read even after a stop or cancel; only the queries below check the flags.
            setCompleteMemoryInfo(OverviewFragment.this.context);
            // Each further query runs only while the task is neither cancelled nor stopped. When
            // onStop set flagCancelled, the skipped counts stay at 0 from onPreExecute, and
            // onPostExecute shows and stores those zeros.
            if (!isCancelled() && !OverviewFragment.this.flagCancelled) {
                ActivityManager manager = (ActivityManager) OverviewFragment.this.context.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE asks for as many running services as the system will report;
                // the count is the list size.
                List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
                OverviewFragment.anzahl_services = serviceList.size();
                if (!isCancelled() && !OverviewFragment.this.flagCancelled) {
                    PackageManager pkgManager = OverviewFragment.this.context.getPackageManager();
                    pkgManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    // This one list feeds both the user-app and the system-app counts.
                    List<ApplicationInfo> apps = pkgManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    // Argument 0 selects the user-app count.
                    OverviewFragment.anzahl_apps = getAppListSize(apps, 0);
                    if (!isCancelled() && !OverviewFragment.this.flagCancelled) {
                        // Argument 1 selects the count of apps whose FLAG_SYSTEM bit is set.
                        OverviewFragment.anzahl_systems_apps = getAppListSize(apps, 1);
                        if (!isCancelled() && !OverviewFragment.this.flagCancelled) {
                            // The running-task count is saved under "RUNNING_TASKS".
                            OverviewFragment.this.task_anzahl = getTaskList(OverviewFragment.this.context);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Counts only packages that have a launch intent, sorts each counted one into one of three
         * flag buckets, and returns a bucket or a sum chosen by SHOW_WHAT.
         */
        private int getAppListSize(List<ApplicationInfo> apps, int SHOW_WHAT) {
            PackageManager pm = OverviewFragment.this.context.getPackageManager();
            int countAllApps = 0;
            int myBloatwareCountAllApps = 0;
            int myAppCountAllApps = 0;
            int countUserApps = 0;
            for (ApplicationInfo app : apps) {
                // A package without a launch intent is not counted at all, whatever its flags.
                if (pm.getLaunchIntentForPackage(app.packageName) != null) {
                    countAllApps++;
                    if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1) {
                        myBloatwareCountAllApps++;
                    } else if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        myAppCountAllApps++;
                    } else {
                        countUserApps++;
                    }
                }
            }
            // 0 gives user apps, 1 gives system apps, 2 gives both summed, and any other value
            // falls back to user apps.
            if (SHOW_WHAT == 0) {
                return countUserApps;
            }
            if (SHOW_WHAT == 1) {
                return myAppCountAllApps;
            }
            if (SHOW_WHAT == 2) {
                return countUserApps + myAppCountAllApps;
            }
            return countUserApps;
        }

        /**
         * Runs on the main thread only when the task was not cancelled. It closes the dialog,
         * fills every row, compares with the statistic averages, and saves the shown values for
         * showAll.
         */
        @Override
        protected void onPostExecute(String result) {
            if (this.NO_INTERNET) {
                Toast.makeText(OverviewFragment.this.context, OverviewFragment.this.context.getString(R.string.str_attention_internet_connection_required), Toast.LENGTH_LONG).show();
            }
            // Stops and hides the page spinner that onCreateView started.
            OverviewFragment.rotateAnim01.cancel();
            OverviewFragment.this.iv_circle.setVisibility(View.GONE);
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            // The byte counts from setCompleteMemoryInfo become display strings, and the same
            // strings are saved for showAll.
            OverviewFragment.this.TOTAL_MEM = OverviewFragment.this.getMemorySize(OverviewFragment.this.totalmemory);
            OverviewFragment.this.FREE_MEM = OverviewFragment.this.getMemorySize(OverviewFragment.this.availablememory);
            OverviewFragment.this.USED_MEM = OverviewFragment.this.getMemorySize(OverviewFragment.this.usedMem);
            OverviewFragment.this.tv_total_ram.setText(OverviewFragment.this.TOTAL_MEM);
            OverviewFragment.this.tv_free_ram.setText(OverviewFragment.this.FREE_MEM);
            OverviewFragment.this.tv_used_ram.setText(OverviewFragment.this.USED_MEM);
            // Both sizes come from the data partition returned by Environment.getDataDirectory;
            // used is total minus free.
            long TOTAL_SD_MEM = getTotalSDCardMemory();
            long FREE_SD_MEM = getFreeSDCardMemory();
            long USED_SD_MEM = TOTAL_SD_MEM - FREE_SD_MEM;
            OverviewFragment.this.tv_total_mem.setText(OverviewFragment.this.getMemorySize(TOTAL_SD_MEM));
            OverviewFragment.this.tv_free_mem.setText(OverviewFragment.this.getMemorySize(FREE_SD_MEM));
            OverviewFragment.this.tv_used_mem.setText(OverviewFragment.this.getMemorySize(USED_SD_MEM));
            OverviewFragment.this.tv_installed_apps.setText("" + OverviewFragment.anzahl_apps);
            OverviewFragment.this.tv_system_apps.setText("" + OverviewFragment.anzahl_systems_apps);
            OverviewFragment.this.tv_running_services.setText("" + OverviewFragment.anzahl_services);
            OverviewFragment.this.swipe_overview.setRefreshing(false);
            // A statistic text that cannot be read is logged and leaves the comparison rows not
            // yet reached unchanged. The memory and count rows above are already set at this point.
            try {
                OverviewFragment.this.statistischeAuswertung(OverviewFragment.statValues);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
                Log.e(OverviewFragment.TAG, "817. OverviewFragment, ERROR: " + e);
            }
            // The keys below are the ones showAll reads, so renaming one here requires the same
            // change there.
            OverviewFragment.this.preferences = OverviewFragment.this.context.getSharedPreferences(OverviewFragment.PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
            OverviewFragment.this.editor = OverviewFragment.this.preferences.edit();
            OverviewFragment.this.editor.putString("TOTAL_MEM", OverviewFragment.this.TOTAL_MEM);
            OverviewFragment.this.editor.putString("FREE_MEM", OverviewFragment.this.FREE_MEM);
            OverviewFragment.this.editor.putString("USED_MEM", OverviewFragment.this.USED_MEM);
            OverviewFragment.this.editor.putLong("TOTAL_SD_MEM", TOTAL_SD_MEM);
            OverviewFragment.this.editor.putLong("FREE_SD_MEM", FREE_SD_MEM);
            OverviewFragment.this.editor.putLong("USED_vMEM", USED_SD_MEM);
            OverviewFragment.this.editor.putInt("INSTALLED_APPS", OverviewFragment.anzahl_apps);
            OverviewFragment.this.editor.putInt("SYSTEM_INSTALLED_APPS", OverviewFragment.anzahl_systems_apps);
            OverviewFragment.this.editor.putInt("RUNNING_SERVICES", OverviewFragment.anzahl_services);
            OverviewFragment.this.editor.putInt("RUNNING_TASKS", OverviewFragment.this.task_anzahl);
            // Saves the statistic text a second time under the key that showAll reads.
            OverviewFragment.this.editor.putString("STATISTIC_VALUES", OverviewFragment.statValues);
            OverviewFragment.this.editor.apply();
            // Picks a tip the same way showAll does, with a single retry when the first index
            // returns null.
            int randomNum = OverviewFragment.getRandomNumberFrom(0, MAX_ANSWERS);
            String answer = DoYouKnow.getAnswer(OverviewFragment.this.context, randomNum);
            if (answer == null) {
                randomNum = OverviewFragment.getRandomNumberFrom(0, MAX_ANSWERS);
                answer = DoYouKnow.getAnswer(OverviewFragment.this.context, randomNum);
            }
            if (answer != null) {
                OverviewFragment.this.tv_answer.setText("" + answer);
            }
            if (!isCancelled() && OverviewFragment.this.flagCancelled) {
            }
        }

        /**
         * Used memory is total minus available: 3,000,000,000 total and 1,200,000,000 available
         * give 1,800,000,000.
         */
        private void setCompleteMemoryInfo(Context context) {
            OverviewFragment.this.totalmemory = getTotalMemoryInternal(context);
            OverviewFragment.this.availablememory = getAvailableMemoryInternal(context);
            OverviewFragment.this.usedMem = OverviewFragment.this.totalmemory - OverviewFragment.this.availablememory;
        }

        /**
         * From API 16 the value comes from MemoryInfo.totalMem; older systems parse /proc/meminfo
         * instead.
         */
        private long getTotalMemoryInternal(Context context) {
            if (Build.VERSION.SDK_INT > 15) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                long totalMem = mi.totalMem;
                return totalMem;
            }
            // older devices: first line of /proc/meminfo holds MemTotal
            String load = null;
            try {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                load = reader.readLine();
                reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (load == null) return 0L; // unreadable: stays at the task's reset value
            // The line must contain "MemTotal:" followed by exactly four spaces. "MemTotal:
            // 2048000 kB" leaves "2048000", and times 1000 that gives 2,048,000,000 bytes.
            String test = load.split("MemTotal:    ")[1].replaceAll("\\s", "").replaceAll("kB", "");
            long totalMem = Long.valueOf(test).longValue() * 1000;
            return totalMem;
        }

        /**
         * From API 16 the value comes from MemoryInfo.availMem; older systems parse the second
         * line of /proc/meminfo.
         */
        private long getAvailableMemoryInternal(Context context) {
            if (Build.VERSION.SDK_INT > 15) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                long availMem = mi.availMem;
                return availMem;
            }
            // older devices: second line of /proc/meminfo holds MemFree
            String load = null;
            try {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                reader.readLine();
                load = reader.readLine();
                reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // An unreadable file yields 0, so used memory equals total memory.
            if (load == null) return 0L;
            // Same parsing as the total, with "MemFree:" followed by four spaces as the separator.
            String test = load.split("MemFree:    ")[1].replaceAll("\\s", "").replaceAll("kB", "");
            long availMem = Long.valueOf(test).longValue() * 1000;
            return availMem;
        }

        /**
         * Integer.MAX_VALUE asks for as many running tasks as the system will report; only the
         * list size is kept.
         */
        private int getTaskList(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            return taskList.size();
        }

        /**
         * Free bytes on the data partition: block size times available blocks.
         */
        private long getFreeSDCardMemory() {
            long freeBytes;
            File path = Environment.getDataDirectory();
            // Below API 18 StatFs offers only the int getters; from 18 on the long getters are
            // used.
            if (Build.VERSION.SDK_INT < 18) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                freeBytes = blockSize * availableBlocks;
            } else {
                StatFs stat2 = new StatFs(path.getPath());
                long blockSize2 = Build.VERSION.SDK_INT >= 18 ? stat2.getBlockSizeLong() : 0L;
                long availableBlocks2 = Build.VERSION.SDK_INT >= 18 ? stat2.getAvailableBlocksLong() : 0L;
                // 4096-byte blocks times 1,000,000 available blocks give 4,096,000,000 bytes,
                // shown as "4.1 GByte".
                freeBytes = blockSize2 * availableBlocks2;
            }
            return freeBytes;
        }

        /**
         * Total bytes on the data partition: block count times block size, chosen by API level the
         * same way as the free bytes.
         */
        private long getTotalSDCardMemory() {
            long totalBytes;
            File path = Environment.getDataDirectory();
            if (Build.VERSION.SDK_INT < 18) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                totalBytes = totalBlocks * blockSize;
            } else {
                StatFs stat2 = new StatFs(path.getPath());
                long blockSize2 = Build.VERSION.SDK_INT >= 18 ? stat2.getBlockSizeLong() : 0L;
                long totalBlocks2 = Build.VERSION.SDK_INT >= 18 ? stat2.getBlockCountLong() : 0L;
                totalBytes = totalBlocks2 * blockSize2;
            }
            return totalBytes;
        }
    }

    /**
     * Countdown used as a repeating one-second tick: its only work happens in onFinish, which
     * restarts it.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Refreshes the uptime and deep-sleep rows, then starts the same timer again; cancel in
         * onPause or onStop ends the chain.
         */
        @Override
        public void onFinish() {
            OverviewFragment.this.setUptime();
            OverviewFragment.this.myCounter.start();
        }

        /**
         * Left empty because the timer's length equals its interval, so the work is done in
         * onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
