/*
 * Measures how fast files can be written to and read back from the first directory that
 * getExternalFilesDirs returns and, when a second one is reported, from that volume too. The
 * results are shown on a needle gauge, in number fields and in a ranking of devices. onCreate
 * restores earlier results and ranking strings from shared preferences and wires the buttons. The
 * start button runs BackgroundTaskFileBenchmark, whose worker methods send publishProgress codes
 * that onProgressUpdate turns into UI changes. onPostExecute saves the new averages, which
 * showWriteValues and showReadValues then read back to place this device in the ranking.
 * TransferResults can afterwards upload the result strings built by the task over FTP.
 */
package de.calrerel.androidinsightpro;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * The speed, min/max, result-string and cancel-flag fields are shared between the UI thread and
 * the background methods of the two tasks declared at the end of this class.
 */
public class SpeedtestSDCard extends AppCompatActivity {

    private TextView tv_min_read;
    private TextView tv_max_read;
    private TextView tv_min_write;
    private TextView tv_max_write;

    private TextView tv_average_write;
    private TextView tv_result_min_write;
    private TextView tv_result_max_write;

    private TextView tv_average_read;
    private TextView tv_result_min_read;
    private TextView tv_result_max_read;

    private TextView tv_average_write_ex;
    private TextView tv_result_min_write_ex;
    private TextView tv_result_max_write_ex;

    private TextView tv_average_read_ex;
    private TextView tv_result_min_read_ex;
    private TextView tv_result_max_read_ex;

    private ImageView iv_titel;
    private TextView tv_titel;
    private TextView tv_write;
    private TextView tv_read;
    private TextView tv_percent;
    private TextView tv_sd_card_center;
    private ImageView iv_sd_card_center;


    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private ProgressBar progressBar;
    private ImageView iv_rotate;

    private BackgroundTaskFileBenchmark myBenchTask;
    private TransferResults myTransferResults;
    private RotateAnimation anim;
    String TAG = "AndroidInsight Speedtest";

    /**
     * Number of ranking rows drawn. The show-100 button toggles it between 10 and 100, and it is
     * persisted under the key SHOW_RANGE.
     */
    private int SHOW_RANGE = 10;
    /**
     * Averages are bytes per millisecond (file length divided by summed milliseconds), so dividing
     * by 1000 gives the MB/s figure shown. Min and max are bytes per second and are divided by
     * 1000000 instead.
     */
    private double averageSpeedWriteSdCard = 0;
    private long maxWriteSDCard = 0;
    /**
     * Minimums start at 100000000 so that the first positive measured speed below that replaces
     * them. onPreExecute resets them to the same value before each run.
     */
    private long minWriteSDCard = 100000000;
    private double averageSpeedReadSdCard = 0;
    private long maxReadSDCard = 0;
    private long minReadSDCard = 100000000;

    private double averageSpeedWriteExSdCard = 0;
    private double averageSpeedReadExSdCard = 0;
    private long maxWriteExSDCard = 0;
    private long minWriteExSDCard = 100000000;
    private long maxReadExSDCard = 0;
    private long minReadExSDCard = 100000000;

    private RippleView rv_show_100;
    private Animation rotateAnim01 = null;

    private ImageView iv_circle = null;
    private ImageView iv_show_100 = null;
    private RippleView rv_cancel;
    private RippleView rv_transfer;
    /**
     * Result strings of the last run, in the form write*read*name*INTERNAL or *EXTERNAL. They are
     * built at the end of doInBackground, reset to null in onPreExecute and uploaded by
     * TransferResults.
     */
    private String resultExSD = null;
    private String resultSD = null;
    /**
     * Width available for ranking bars, in dp. It is set to 80% of the ranking layout's width once
     * that layout has been measured and stays 0 until then.
     */
    private float layout_breite = 0;
    /**
     * Factor applied to each read pass's byte count when computing read speeds and the read
     * average.
     */
    private double readMultiplikator = 2.5;

    private ScrollView sv_main;

    private LinearLayout ll_read = null;
    private LinearLayout ll_write = null;
    private LinearLayout ll_results_ex_sd_card;

    private LinearLayout ll_number_11_write = null;
    private LinearLayout ll_number_11_read = null;
    private LinearLayout ll_transfer = null;


    /**
     * Ranking strings must hold at least this many '+'-separated entries, because both show
     * methods index entries 0 to 100 directly.
     */
    private int ARRAY_SIZE = 101;
    private String[] writeArray = new String[ARRAY_SIZE];
    private String[] readArray = new String[ARRAY_SIZE];

    private TextView tv_ppi_position_11 = null;
    private TextView tv_ppi_position_number = null;
    private TextView tv_read_position_11 = null;
    private TextView tv_read_position_number = null;

    private String writeSDCardResults;
    private String readSDCardResults;

    private String str_averageSpeedWriteSdCard = null;
    private String str_maxWriteSDCard = null;
    private String str_minWriteSDCard = null;
    private String str_averageSpeedReadSdCard = null;
    private String str_maxReadSDCard = null;
    private String str_minReadSDCard = null;

    private String str_averageSpeedWriteExSdCard = null;
    private String str_maxWriteExSDCard = null;
    private String str_minWriteExSDCard = null;
    private String str_averageSpeedReadExSdCard = null;
    private String str_maxReadExSDCard = null;
    private String str_minReadExSDCard = null;

    private Button bu_start = null;
    /**
     * Needle angles in degrees. oldRotation is where the next RotateAnimation starts, so the
     * needle moves on from its last position.
     */
    private float newRotation = 0;
    private float oldRotation = 0;
    /**
     * True from onPreExecute until the task ends or is cancelled. While it is true, the start
     * button acts as a cancel button.
     */
    private boolean task_is_running = false;
    /**
     * Polled by the benchmark loops next to isCancelled, so that onPause and onStop can also end a
     * running measurement.
     */
    private boolean flagCancelled = false;
    /**
     * True when a second external files directory exists. It decides whether the external
     * benchmark runs and whether its result panel is shown.
     */
    private boolean EXTERNAL_SD_CARD_EXIST = false;


    public Context context = null;
    /**
     * Each benchmark line holds this many thousand 'a' characters plus CRLF, which is 20002
     * characters at the default of 20.
     */
    private int filesize_multiplikator = 20;

    private String PREF_FILE_NAME = "usm_preffile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only devices whose computed diagonal reaches the tablet threshold may rotate; all others
        // are fixed to portrait.
        if (!isTabletDim()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;

        setContentView(R.layout.main_speedtest);

        tv_titel = (TextView) findViewById(R.id.textview_titel_01);


        // Start from the sentinel values. Any value stored by an earlier finished run replaces
        // them below.
        averageSpeedWriteSdCard = 0;
        maxWriteSDCard = 0;
        minWriteSDCard = 100000000;
        averageSpeedReadSdCard = 0;
        maxReadSDCard = 0;
        minReadSDCard = 100000000;

        averageSpeedWriteExSdCard = 0;
        maxWriteExSDCard = 0;
        minWriteExSDCard = 100000000;
        averageSpeedReadExSdCard = 0;
        maxReadExSDCard = 0;
        minReadExSDCard = 100000000;


        // onPostExecute stores every figure as a string, so a null here means no finished run has
        // saved that value yet.
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        SHOW_RANGE = preferences.getInt("SHOW_RANGE", SHOW_RANGE);

        str_averageSpeedWriteSdCard = preferences.getString("averageSpeedWriteSdCard", null);
        str_maxWriteSDCard = preferences.getString("maxWriteSDCard", null);
        str_minWriteSDCard = preferences.getString("minWriteSDCard", null);
        str_averageSpeedReadSdCard = preferences.getString("averageSpeedReadSdCard", null);
        str_maxReadSDCard = preferences.getString("maxReadSDCard", null);
        str_minReadSDCard = preferences.getString("minReadSDCard", null);

        str_averageSpeedWriteExSdCard = preferences.getString("averageSpeedWriteExSdCard", null);
        str_maxWriteExSDCard = preferences.getString("maxWriteExSDCard", null);
        str_minWriteExSDCard = preferences.getString("minWriteExSDCard", null);
        str_averageSpeedReadExSdCard = preferences.getString("averageSpeedReadExSdCard", null);
        str_maxReadExSDCard = preferences.getString("maxReadExSDCard", null);
        str_minReadExSDCard = preferences.getString("minReadExSDCard", null);

        // The ranking strings are only read here and are never assigned elsewhere in this class,
        // so with nothing stored the rankings are not drawn.
        readSDCardResults = preferences.getString("statSDCardReadValues", readSDCardResults);
        writeSDCardResults = preferences.getString("statSDCardWriteValues", writeSDCardResults);

        rv_cancel = (RippleView) findViewById(R.id.rippleview_cancel);
        rv_transfer = (RippleView) findViewById(R.id.rippleview_transfer);

        rv_show_100 = (RippleView) findViewById(R.id.rippleview_show_100);
        iv_show_100 = (ImageView) findViewById(R.id.imageview_show_100);

        iv_circle = (ImageView) findViewById(R.id.imageview_overview_circle);
        iv_circle.setVisibility(View.GONE);

        tv_ppi_position_11 = (TextView) findViewById(R.id.textview_top_11);
        tv_ppi_position_number = (TextView) findViewById(R.id.textview_position_number);
        ll_number_11_write = (LinearLayout) findViewById(R.id.linearlayout_position_write_11);
        ll_number_11_write.setVisibility(View.GONE);

        tv_read_position_11 = (TextView) findViewById(R.id.textview_read_top_11);
        tv_read_position_number = (TextView) findViewById(R.id.textview_read_position_number);
        ll_number_11_read = (LinearLayout) findViewById(R.id.linearlayout_position_read_11);
        ll_number_11_read.setVisibility(View.GONE);

        ll_transfer = (LinearLayout) findViewById(R.id.linearlayout_transfer);
        ll_transfer.setVisibility(View.GONE);

        // The translucent status bar flag exists only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_moreappinfo);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.light_blue));
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setTitle(getString(R.string.str_sd_card_benchmark));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving through the toolbar stores COMES_FROM_STATISTIC, as the back key does,
                // and cancels a running benchmark so its loops see isCancelled and stop.
                preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                editor = preferences.edit();
                editor.putBoolean("COMES_FROM_STATISTIC", true);
                editor.commit();

                if (myBenchTask != null) {
                    myBenchTask.cancel(true);
                }
                SpeedtestSDCard.this.onBackPressed();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressbar01);
        progressBar.getProgressDrawable().setColorFilter(0xff00ffff, PorterDuff.Mode.SRC_IN);
        iv_rotate = (ImageView) findViewById(R.id.imageview_zeiger);
        iv_titel = (ImageView) findViewById(R.id.imageview_titel_01);
        bu_start = (Button) findViewById(R.id.button_start);
        tv_percent = (TextView) findViewById(R.id.textview_percent);
        tv_write = (TextView) findViewById(R.id.textview_write);
        tv_read = (TextView) findViewById(R.id.textview_read);
        sv_main = (ScrollView) findViewById(R.id.scrollview_main_bench);

        tv_min_read = (TextView) findViewById(R.id.textview_read_min);
        tv_max_read = (TextView) findViewById(R.id.textview_read_max);
        tv_min_write = (TextView) findViewById(R.id.textview_write_min);
        tv_max_write = (TextView) findViewById(R.id.textview_write_max);

        tv_average_write = (TextView) findViewById(R.id.textview_result_average_write);
        tv_result_min_write = (TextView) findViewById(R.id.textview_result_min_write);
        tv_result_max_write = (TextView) findViewById(R.id.textview_result_max_write);

        tv_average_read = (TextView) findViewById(R.id.textview_result_average_read);
        tv_result_min_read = (TextView) findViewById(R.id.textview_result_min_read);
        tv_result_max_read = (TextView) findViewById(R.id.textview_result_max_read);

        tv_average_write_ex = (TextView) findViewById(R.id.textview_result_average_write_ex);
        tv_result_min_write_ex = (TextView) findViewById(R.id.textview_result_min_write_ex);
        tv_result_max_write_ex = (TextView) findViewById(R.id.textview_result_max_write_ex);

        tv_average_read_ex = (TextView) findViewById(R.id.textview_result_average_read_ex);
        tv_result_min_read_ex = (TextView) findViewById(R.id.textview_result_min_read_ex);
        tv_result_max_read_ex = (TextView) findViewById(R.id.textview_result_max_read_ex);

        ll_results_ex_sd_card = (LinearLayout) findViewById(R.id.linearlayout_results_ex_sd_card);

        tv_sd_card_center = (TextView) findViewById(R.id.textview_sd_card_center);
        iv_sd_card_center = (ImageView) findViewById(R.id.imageview_sd_card_center);

        tv_titel.setText(context.getString(R.string.str_sd_card_benchmark));

        // Stored averages are bytes per millisecond, so dividing by 1000 gives MB/s. For example,
        // a stored 50005.0 shows as 50.0.
        if (str_averageSpeedWriteSdCard != null) {
            averageSpeedWriteSdCard = Double.valueOf(str_averageSpeedWriteSdCard);
            double temp = averageSpeedWriteSdCard / 1000d;
            tv_average_write.setText("" + myRound(temp, 1));
        }
        // Min and max are stored in bytes per second, so dividing by 1000000 gives MB/s. For
        // example, 48500000 shows as 48.5.
        if (str_minWriteSDCard != null) {
            minWriteSDCard = Long.valueOf(str_minWriteSDCard);
            double temp = minWriteSDCard / 1000000d;
            tv_result_min_write.setText("" + myRound(temp, 1));
        }
        if (str_maxWriteSDCard != null) {
            maxWriteSDCard = Long.valueOf(str_maxWriteSDCard);
            double temp = maxWriteSDCard / 1000000d;
            tv_result_max_write.setText("" + myRound(temp, 1));
        }
        if (str_averageSpeedReadSdCard != null) {
            averageSpeedReadSdCard = Double.valueOf(str_averageSpeedReadSdCard);
            double temp = averageSpeedReadSdCard / 1000d;
            tv_average_read.setText("" + myRound(temp, 1));
        }
        if (str_minReadSDCard != null) {
            minReadSDCard = Long.valueOf(str_minReadSDCard);
            double temp = minReadSDCard / 1000000d;
            tv_result_min_read.setText("" + myRound(temp, 1));
        }
        if (str_maxReadSDCard != null) {
            maxReadSDCard = Long.valueOf(str_maxReadSDCard);
            double temp = maxReadSDCard / 1000000d;
            tv_result_max_read.setText("" + myRound(temp, 1));
        }

        // The external fields are restored only when a second volume is present now. Otherwise its
        // panel is hidden, even if old values are stored.
        EXTERNAL_SD_CARD_EXIST = isExternalStorageWriteable();
        if (EXTERNAL_SD_CARD_EXIST) {

            if (str_averageSpeedWriteExSdCard != null) {
                averageSpeedWriteExSdCard = Double.valueOf(str_averageSpeedWriteExSdCard);
                double temp = averageSpeedWriteExSdCard / 1000d;
                tv_average_write_ex.setText("" + myRound(temp, 1));
            }
            if (str_minWriteExSDCard != null) {
                minWriteExSDCard = Long.valueOf(str_minWriteExSDCard);
                double temp = minWriteExSDCard / 1000000d;
                tv_result_min_write_ex.setText("" + myRound(temp, 1));
            }
            if (str_maxWriteExSDCard != null) {

                maxWriteExSDCard = Long.valueOf(str_maxWriteExSDCard);
                double temp = maxWriteExSDCard / 1000000d;
                tv_result_max_write_ex.setText("" + myRound(temp, 1));
            }
            if (str_averageSpeedReadExSdCard != null) {
                averageSpeedReadExSdCard = Double.valueOf(str_averageSpeedReadExSdCard);
                double temp = averageSpeedReadExSdCard / 1000d;
                tv_average_read_ex.setText("" + myRound(temp, 1));
            }
            if (str_minReadExSDCard != null) {
                minReadExSDCard = Long.valueOf(str_minReadExSDCard);
                double temp = minReadExSDCard / 1000000d;
                tv_result_min_read_ex.setText("" + myRound(temp, 1));
            }
            if (str_maxReadExSDCard != null) {
                maxReadExSDCard = Long.valueOf(str_maxReadExSDCard);
                double temp = maxReadExSDCard / 1000000d;
                tv_result_max_read_ex.setText("" + myRound(temp, 1));
            }


            tv_titel.setText(context.getString(R.string.str_two_sd_cards_found));

        } else {
            ll_results_ex_sd_card.setVisibility(View.GONE);

        }


        bu_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on task_is_running. Cancelling leads to onCancelled, which resets the
                // UI. Starting always creates a new task, because an AsyncTask instance can be
                // executed only once.
                if (task_is_running) {
                    bu_start.setText(getString(R.string.str_start));
                    myBenchTask.cancel(true);
                } else {
                    tv_titel.setText(context.getString(R.string.str_write_sd_card));
                    myBenchTask = new BackgroundTaskFileBenchmark();
                    myBenchTask.execute();
                }

            }
        });
        rv_show_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both below-the-list boxes are hidden first; the redraw shows one again only when
                // this device falls outside the new range.
                ll_number_11_write.setVisibility(View.GONE);
                ll_number_11_read.setVisibility(View.GONE);

                if (SHOW_RANGE == 10) {
                    SHOW_RANGE = 100;
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
                } else {
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
                    SHOW_RANGE = 10;
                }

                // The new range is saved at once, so onCreate picks it up on the next visit.
                preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                editor = preferences.edit();
                editor.putInt("SHOW_RANGE", SHOW_RANGE);
                editor.commit();

                // Redrawn with the width measured in the post() runnable below; before that runs,
                // layout_breite is still 0.
                if (writeSDCardResults != null) {
                    showWriteValues(writeSDCardResults, layout_breite);
                }
                if (readSDCardResults != null) {
                    showReadValues(readSDCardResults, layout_breite);
                }

            }
        });
        rv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the upload panel toward its bottom edge and removes it from the layout
                // without uploading.
                scaleView(ll_transfer, 1.0f, 0.0f);
                ll_transfer.setVisibility(View.GONE);
            }
        });
        rv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After 250 ms the panel is collapsed and a fresh TransferResults starts, since
                // each AsyncTask instance runs only once.
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    public void run() {

                        scaleView(ll_transfer, 1.0f, 0.0f);
                        ll_transfer.setVisibility(View.GONE);
                        myTransferResults = new TransferResults();
                        myTransferResults.execute();

                    }
                }, 250);

            }
        });
        // Brings the toggle image in line with the range restored from preferences.
        if (SHOW_RANGE == 100) {
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
        } else {
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);

        }
        final LinearLayout ll_main = (LinearLayout) findViewById(R.id.linearlayout_benchranking);
        // Posted so it runs after layout, when getWidth returns the measured width. For example,
        // 1080 px gives 864 px at 80%, and at 480 dpi that is 864 / 3 = 288 dp for the longest
        // bar.
        ll_main.post(new Runnable() {
            @Override
            public void run() {
                ll_main.getHeight();
                layout_breite = (ll_main.getWidth()) * 80 / 100;
                layout_breite = convertPixelsToDp(layout_breite, context);
                if (writeSDCardResults != null) {
                    showWriteValues(writeSDCardResults, layout_breite);
                }
                if (readSDCardResults != null) {
                    showReadValues(readSDCardResults, layout_breite);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a task that is still marked running, so its loops stop once the activity is
        // gone.
        if (myBenchTask != null) {
            if (!myBenchTask.isCancelled() & task_is_running) {
                myBenchTask.cancel(true);
            }
        }
        finish();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cancels the running task and also sets flagCancelled, which the loops check.
        // task_is_running is cleared so the start button starts a new run after returning.
        if (task_is_running) {
            if (!myBenchTask.isCancelled())
                myBenchTask.cancel(true);
        }
        task_is_running = false;
        flagCancelled = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flagCancelled is cleared so that a newly started run is not stopped at once. A task
        // still marked running is cancelled rather than resumed.
        if (task_is_running) {
            if (!myBenchTask.isCancelled())
                myBenchTask.cancel(true);
        }
        flagCancelled = false;
    }

    @Override
    protected void onStop() {
        flagCancelled = true;
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key writes the flag. The event is still passed on to the superclass, so
        // normal back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
            editor = preferences.edit();
            editor.putBoolean("COMES_FROM_STATISTIC", true);
            editor.commit();

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Divides pixels by dots per inch in integer arithmetic, so each side becomes whole inches
     * rounded down. For example, 1080 x 1920 at 480 dpi gives 2 and 4, a diagonal of about 4.47,
     * so the result is false.
     */
    private boolean isTabletDim() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels / displayMetrics.densityDpi;
        int height = displayMetrics.heightPixels / displayMetrics.densityDpi;

        double screenDiagonal = Math.sqrt(width * width + height * height);
        return screenDiagonal >= 5.7;
    }

    /**
     * True for a null array or one with zero length.
     */
    static boolean IsNullOrEmpty(String[] myStringArray) {
        return (myStringArray == null || myStringArray.length < 1);
    }

    /**
     * Sets or clears the translucent-status bit in the window attributes and applies them to the
     * window.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Keeps the loaded animation in rotateAnim01 so that TransferResults.onPostExecute can cancel
     * it.
     */
    private void startRotateAnim(ImageView iv_rotate) {

        rotateAnim01 = AnimationUtils.loadAnimation(context, R.anim.rotate);
        iv_rotate.startAnimation(rotateAnim01);
        rotateAnim01.reset();
        rotateAnim01.start();

    }

    /**
     * Clamps the value and maps it to an angle with rotate * 1.42 + 1. So 0 or less gives 1
     * degree, 50 gives 72, and 100 or more is raised to 130, giving 185.6 degrees.
     */
    private void rotateImageViewAnim(int rotate) {

        if (rotate <= 0) rotate = 0;
        if (rotate >= 100) rotate = 130;

        newRotation = (float) rotate * 1.42f + 1;
        anim = new RotateAnimation(oldRotation, newRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Stored modulo 360 so that the next animation starts from the angle this one ends on.
        oldRotation = newRotation % 360;
        anim.setDuration(250);
        anim.setFillEnabled(true);
        // Fill-after keeps the needle at its end angle once the 250 ms animation stops.
        anim.setFillAfter(true);
        iv_rotate.startAnimation(anim);

    }

    /**
     * Scales only vertically, about the view's bottom edge, over 750 ms. Values 0 to 1 grow a view
     * upward from its bottom; 1 to 0 shrink it down into it.
     */
    static void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setFillEnabled(true);
        anim.setDuration(750);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation at the end drops the filled-after scale, so the view is
                // drawn unscaled again.
                v.clearAnimation();

            }
        });
        v.startAnimation(anim);
    }

    private static void myToast(Context context, String myText) {
        Toast.makeText(context, myText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when primary external storage is mounted and getExternalFilesDirs reports
     * a non-null second directory. It never attempts a write.
     */
    public boolean isExternalStorageWriteable() {

        boolean isWriteable = true;
        File writeFileExSdCard = null;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File[] fileArray = ContextCompat.getExternalFilesDirs(context, "/");

            if (fileArray.length > 1) {
                if (fileArray[1] != null) {
                    writeFileExSdCard = fileArray[1];
                    writeFileExSdCard.exists();
                } else isWriteable = false;
            } else isWriteable = false;
        } else isWriteable = false;

        return isWriteable;
    }

    /**
     * True when primary external storage is mounted either read-write or read-only.
     */
    public boolean isExternalStorageReadable() {

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Rounds to the given number of decimals by scaling with 10 to the power of stellen. For
     * example, 3.14159 with 2 gives round(314.159) = 314, then 3.14.
     */
    private double myRound(double wert, int stellen) {
        double temp;

        temp = Math.round(Math.pow(10.0, stellen) * wert) / Math.pow(10.0, stellen);
        return temp;
    }

    /**
     * Returns the size formatted in Byte, kByte, MByte, GByte, TByte
     *
     * @param size in bytes
     * @return String
     */
    public String getMemorySize2(double size) {

        // Sizes of zero or less return early, before the logarithm, which is undefined for them.
        if (size <= 0) return "0";
        double basis = 1000;
        String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};
        // Uses decimal steps of 1000. For example, 1500000 gives log10 6.18 / 3 = 2.06, truncated
        // to 2, so the result is 1.5 MByte.
        int digitGroups = (int) (Math.log10(size) / Math.log10(basis));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(basis, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Converts dp to whole pixels using the display density. For example, 34 dp at density 3.0 is
     * 102 px.
     */
    private int px(float dips) {
        float DP = getResources().getDisplayMetrics().density;

        int px = Math.round(dips * DP);
        return px;
    }

    /**
     * The inverse of px, using densityDpi / 160 as the scale. For example, 864 px at 480 dpi is
     * 288 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Grows the bar from its left edge to full width over one second, but only when
     * getLocalVisibleRect reports that none of the view is visible. That call also overwrites
     * scrollBounds with the view's visible rectangle.
     */
    public void scaleViewHorizontal(ImageView view) {

        // определяем, видно ли вью пользователю
        Rect scrollBounds = new Rect();
        sv_main.getHitRect(scrollBounds);
        if (!view.getLocalVisibleRect(scrollBounds)) {
            ScaleAnimation anim = new ScaleAnimation(
                    0f, 1f, // Start and end values for the X axis scaling
                    1f, 1f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(1000);
            anim.setFillAfter(true);
            // Fill-before holds the bar at zero width until the animation starts, and fill-after
            // keeps it at full width afterwards.
            anim.setFillBefore(true);
            anim.setFillEnabled(true);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(anim);
        }
    }

    /**
     * Builds the write ranking from '+'-separated entries of the form speed*MAKER__DEVICE__MODEL.
     * It inserts or raises this device from the stored average, then draws the first SHOW_RANGE
     * rows as bars scaled to maxbreite dp.
     */
    private void showWriteValues(String statWriteValues, float maxbreite) {
        // Old rows are removed first, so each refresh redraws the list instead of appending to it.
        // On the first call ll_write is still null and is looked up below.
        if (ll_write != null) {
            ll_write.removeAllViews();
        }
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        // Read fresh from preferences, so a result just saved by onPostExecute is used rather than
        // the value loaded in onCreate.
        String str_averageSpeedWriteSdCard = preferences.getString("averageSpeedWriteSdCard", null);

        int position = -10;
        boolean found = false;

        // deviceName has the same MAKER__DEVICE__MODEL shape as the names in the ranking, and is
        // used when this device is appended.
        String deviceName = Build.MANUFACTURER + "__" + Build.DEVICE + "__" + Build.MODEL;
        String device = Build.DEVICE;
        String deviceModel = Build.MODEL;

        String temp[] = statWriteValues.split("\\+");

        LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_write = (LinearLayout) findViewById(R.id.linearlayout_write);

        // Each speed is truncated to an int and left-padded with zeros to ten digits, so that the
        // string sort below orders by number. For example, 12345.6 becomes 0000012345*name, which
        // comes before 0000009999*name in descending order.
        for (int i = 0; i < ARRAY_SIZE; i++) {

            String[] results = temp[i].split("\\*");

            double writeSpeed = Double.valueOf(results[0]);
            String writeSpeed2 = String.valueOf((int) writeSpeed);
            final String padded = "0000000000".substring(writeSpeed2.length()) + writeSpeed2;

            writeArray[i] = padded + "*" + results[1];

        }

        // Reverse natural order puts the fastest entry at index 0.
        Arrays.sort(writeArray, Collections.reverseOrder());

        for (int i = 0; i < ARRAY_SIZE; i++) {
            // Matches on DEVICE or on MODEL alone, so the first (fastest) entry sharing either
            // field is taken as this device. The stored average replaces its speed only if it is
            // larger, so the list keeps this device's best result.
            if (writeArray[i].contains(device) | writeArray[i].contains(deviceModel)) {
                position = i;
                found = true;
                if (str_averageSpeedWriteSdCard != null) {
                    String[] results = writeArray[i].split("\\*");
                    double writeSpeedNew = Double.valueOf(str_averageSpeedWriteSdCard);
                    double writeSpeedOld = Double.valueOf(results[0]);
                    if (writeSpeedNew > writeSpeedOld) {
                        String writeSpeed2 = String.valueOf((int) writeSpeedNew);
                        final String padded = "0000000000".substring(writeSpeed2.length()) + writeSpeed2;
                        writeArray[i] = padded + "*" + results[1];
                    }
                }
                break;
            }
        }

        if (found) {
            // Sorted again because a raised speed can move the entry up; the position search then
            // repeats on the new order.
            Arrays.sort(writeArray, Collections.reverseOrder());

            for (int i = 0; i < ARRAY_SIZE; i++) {
                if (writeArray[i].contains(device) | writeArray[i].contains(deviceModel)) {
                    position = i;
                    break;
                }
            }
        } else {
            // Without a match, the slowest entry at index 100 is overwritten with this device's
            // average and full name, so the list stays at 101 entries. If no average is stored
            // either, position stays -10.
            if (str_averageSpeedWriteSdCard != null) {
                double tempDouble = Double.valueOf(str_averageSpeedWriteSdCard);
                String writeSpeed2 = String.valueOf((int) tempDouble);
                final String padded = "0000000000".substring(writeSpeed2.length()) + writeSpeed2;
                writeArray[writeArray.length - 1] = padded + "*" + deviceName;

                Arrays.sort(writeArray, Collections.reverseOrder());

                for (int i = 0; i < ARRAY_SIZE; i++) {
                    if (writeArray[i].contains(deviceName)) {
                        position = i;
                        break;
                    }
                }
            }
        }


        tv_ppi_position_11 = (TextView) findViewById(R.id.textview_top_11);
        // max_speed is taken from row 0, the fastest, so its bar gets the full maxbreite and the
        // others a share. For example, with maxbreite 288 dp, speeds 40000 and 20000 give 288 and
        // 144 dp.
        float max_speed = 0;

        for (int i = 0; i < SHOW_RANGE; i++) {


            View customView = linflater.inflate(
                    R.layout.listview_sdbench,
                    null);

            TextView tv_number = (TextView) customView.findViewById(R.id.textview_number);
            TextView tv_device = (TextView) customView.findViewById(R.id.textview_device);
            TextView tv_device02 = (TextView) customView.findViewById(R.id.textview_device02);
            ImageView iv_device = (ImageView) customView.findViewById(R.id.imageview_device);

            tv_number.setText("" + (i + 1));

            // Names split on '__' need three parts. The middle part is looked up in Devices, and
            // the three raw parts are joined when the lookup returns null.
            String temp2[] = writeArray[i].split("\\*");
            double writeSpeed = Double.parseDouble(temp2[0]);
            if (i == 0) max_speed = (float) writeSpeed;
            String name[] = temp2[1].split("__");
            String dname = name[1];
            dname = Devices.getDeviceName(dname);
            if (dname == null) {
                dname = (name[0] + " " + name[1] + " " + name[2]);
            }
            // Rows whose display name contains 'dev dev' are not added. The visible numbering then
            // skips that rank, and fewer than SHOW_RANGE rows appear.
            if (dname.contains("dev dev")) {

            } else {
                // This device's row shows its own display name in orange instead of the name
                // stored in the ranking.
                if (i == position) {

                    String devName = Devices.getDeviceName();
                    if (devName == null) devName = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;

                    tv_device.setText(devName);

                    tv_device.setTextColor(getResources().getColor(R.color.orange));

                    // Speed divided by 1000 and rounded to two decimals. For example, 12340 shows
                    // as 12.34.
                    tv_device02.setText("" + myRound(writeSpeed / 1000d, 2) + " " + getString(R.string.str_mbyte_per_second2));
                    tv_device02.setTextColor(getResources().getColor(R.color.orange));
                } else {

                    tv_device.setText(dname);
                    tv_device02.setText("" + myRound(writeSpeed / 1000d, 2) + " " + getString(R.string.str_mbyte_per_second2));
                }

                // The bar width in dp is converted to pixels; the height is fixed at 34 dp.
                int width = px((float) (maxbreite * (writeSpeed) / max_speed));
                LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, px(34));
                iv_device.setLayoutParams(parms2);

                ll_write.addView(customView);
                scaleViewHorizontal(iv_device);
            }
        }

        // When this device ranks outside the drawn rows, a separate box below the list shows its
        // name, speed and 1-based rank. A position of -10 never reaches this branch.
        if (position >= SHOW_RANGE) {
            ll_number_11_write.setVisibility(View.VISIBLE);
            String temp11[] = writeArray[position].split("\\*");
            String devName = Devices.getDeviceName();
            if (devName == null) devName = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;

            tv_ppi_position_11.setText(devName + "\r\n" + myRound(Double.parseDouble(temp11[0]) / 1000d, 2) + " " + getString(R.string.str_megabyte_per_second));
            tv_ppi_position_11.setTextColor(context.getResources().getColor(R.color.orange));

            tv_ppi_position_number.setText("" + (position + 1));

            slideTopInView(ll_number_11_write);
        }
    }

    /**
     * Follows the same steps as showWriteValues for read speeds, with three differences. Speeds
     * are padded to twelve digits, this device is matched only by its full MAKER__DEVICE__MODEL
     * name, and the Devices lookup uses the model part.
     */
    private void showReadValues(String statReadValues, float maxbreite) {

        if (ll_read != null) {
            ll_read.removeAllViews();
        }

        int position = -10;
        boolean found = false;

        String deviceName = Build.MANUFACTURER + "__" + Build.DEVICE + "__" + Build.MODEL;

        String temp[] = statReadValues.split("\\+");

        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        // The current stored read average decides whether this device's entry is raised or
        // appended.
        String str_averageSpeedReadSdCard = preferences.getString("averageSpeedReadSdCard", null);

        LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_read = (LinearLayout) findViewById(R.id.linearlayout_read);

        for (int i = 0; i < ARRAY_SIZE; i++) {

            String[] results = temp[i].split("\\*");

            double readSpeed = Double.valueOf(results[0]);
            String readSpeed2 = String.valueOf((int) readSpeed);
            // Twelve-digit padding keeps the string sort in numeric order for all int speeds. For
            // example, 8000 becomes 000000008000.
            final String padded = "000000000000".substring(readSpeed2.length()) + readSpeed2;
            readArray[i] = padded + "*" + results[1];
        }

        Arrays.sort(readArray, Collections.reverseOrder());

        for (int i = 0; i < ARRAY_SIZE; i++) {
            // Only a substring match of the full name counts here, unlike the DEVICE-or-MODEL
            // match in the write list.
            if (readArray[i].contains(deviceName)) {
                position = i;
                found = true;
                if (str_averageSpeedReadSdCard != null) {
                    String[] results = readArray[i].split("\\*");
                    double readSpeedNew = Double.valueOf(str_averageSpeedReadSdCard);
                    double readSpeedOld = Double.valueOf(results[0]);
                    if (readSpeedNew > readSpeedOld) {
                        String readSpeed2 = String.valueOf((int) readSpeedNew);
                        final String padded = "000000000000".substring(readSpeed2.length()) + readSpeed2;
                        readArray[i] = padded + "*" + results[1];
                    }
                }
                break;
            }
        }

        if (found) {
            Arrays.sort(readArray, Collections.reverseOrder());

            for (int i = 0; i < ARRAY_SIZE; i++) {
                if (readArray[i].contains(deviceName)) {
                    position = i;
                    break;
                }
            }

        } else {

            if (str_averageSpeedReadSdCard != null) {
                double tempDouble = Double.parseDouble(str_averageSpeedReadSdCard);
                String readSpeed2 = String.valueOf((int) tempDouble);
                final String padded = "000000000000".substring(readSpeed2.length()) + readSpeed2;
                // Replaces the slowest entry the same way as in the write list.
                readArray[readArray.length - 1] = padded + "*" + deviceName;

                Arrays.sort(readArray, Collections.reverseOrder());

                for (int i = 0; i < ARRAY_SIZE; i++) {
                    if (readArray[i].contains(deviceName)) {
                        position = i;
                        break;
                    }
                }
            }

        }

        float max_speed = 0;
        for (int i = 0; i < SHOW_RANGE; i++) {


            View customView = linflater.inflate(
                    R.layout.listview_sdbench,
                    null);

            TextView tv_number = (TextView) customView.findViewById(R.id.textview_number);
            TextView tv_device = (TextView) customView.findViewById(R.id.textview_device);
            TextView tv_device02 = (TextView) customView.findViewById(R.id.textview_device02);
            ImageView iv_device = (ImageView) customView.findViewById(R.id.imageview_device);

            tv_number.setText("" + (i + 1));

            String temp2[] = readArray[i].split("\\*");
            double readSpeed = Double.parseDouble(temp2[0]);
            String name[] = temp2[1].split("__");
            // The model part, name[2], is looked up. When that returns null, the display falls
            // back to the maker and device parts only.
            String dname = name[2];
            dname = Devices.getDeviceName(dname);
            if (dname == null) {
                dname = (name[0] + " " + name[1]);
            }
            if (dname.contains("dev dev")) {

            } else {

                // max_speed is taken from row 0 here, inside the branch for rows that are actually
                // drawn.
                if (i == 0) max_speed = (float) readSpeed;

                if (i == position) {

                    String devName = Devices.getDeviceName();
                    if (devName == null) devName = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;
                    tv_device.setText(devName);

                    tv_device.setTextColor(getResources().getColor(R.color.orange));

                    tv_device02.setText("" + myRound(readSpeed / 1000d, 2) + " " + getString(R.string.str_mbyte_per_second2));
                    tv_device02.setTextColor(getResources().getColor(R.color.orange));
                } else {

                    tv_device.setText(dname);
                    tv_device02.setText("" + myRound(readSpeed / 1000d, 2) + " " + getString(R.string.str_mbyte_per_second2));
                }

                int width = px((float) (maxbreite * (readSpeed) / max_speed));
                LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, px(34));
                iv_device.setLayoutParams(parms2);

                ll_read.addView(customView);
                scaleViewHorizontal(iv_device);
            }
        }

        // Shows the separate below-the-list box for the read ranking when this device's rank lies
        // beyond the drawn rows.
        if (position >= SHOW_RANGE) {
            ll_number_11_read.setVisibility(View.VISIBLE);
            String temp11[] = readArray[position].split("\\*");
            String devName = Devices.getDeviceName();
            if (devName == null) devName = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;
            tv_read_position_11.setText(devName + "\r\n" + myRound(Double.parseDouble(temp11[0]) / 1000d, 2) + " " + getString(R.string.str_mbyte_per_second2));
            tv_read_position_11.setTextColor(getResources().getColor(R.color.orange));

            tv_read_position_number.setText("" + (position + 1));
            slideTopInView(ll_number_11_read);
        }
    }

    /**
     * Plays the slide_in_up resource animation, overriding its duration with 750 ms and its
     * interpolator.
     */
    public void slideTopInView(View v) {
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_up);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(750);
        v.startAnimation(animation);
    }

    /**
     * Plays the fade_out resource with the same 750 ms duration and interpolator; it leaves the
     * view's visibility unchanged.
     */
    public void fadeOutView(View v) {
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.fade_out);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(750);
        v.startAnimation(animation);
    }

    /**
     * Uploads the result strings of the last run on a background thread while a spinning circle is
     * shown. Its URL parameters, progress and returned value are not used.
     */
    private class TransferResults extends AsyncTask<URL, Integer, Long> {

        /**
         * Shows the circle growing up from its bottom edge and starts the rotation that is kept in
         * rotateAnim01.
         */
        protected void onPreExecute() {
            iv_circle.setVisibility(View.VISIBLE);
            scaleView(iv_circle, 0.0f, 1.0f);
            startRotateAnim(iv_circle);
        }

        protected Long doInBackground(URL... urls) {

            // The external result is sent first, and only when a second volume exists. Each string
            // goes to its own remote folder. A null string means doInBackground has not finished
            // since the last start.
            if (EXTERNAL_SD_CARD_EXIST && (resultExSD != null)) {
                transferDataToFtp(resultExSD, 1);
            }
            if (resultSD != null) {
                transferDataToFtp(resultSD, 0);
            }
            return 0L;
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Hides the circle and cancels the rotation started in onPreExecute.
         */
        protected void onPostExecute(Long result) {
            iv_circle.setVisibility(View.GONE);
            scaleView(iv_circle, 1.0f, 0.0f);
            rotateAnim01.cancel();
        }

        /**
         * Connects, logs in and stores one result string as a text file. externalSD 1 selects the
         * external-results folder; any other value selects the internal one. An IOException is
         * logged and ends the upload.
         */
        public void transferDataToFtp(String results, int externalSD) {

            InetAddress web = null;

            char[] charPwd = "YOUR_FTP_PASSWORD".toCharArray();
            char[] charUsr = "uploader@benchmark-host.example".toCharArray();
            char[] adress = {'f', 't', 'p', '.', 's', 't', 'r', 'a', 't', 'o', '.', 'c', 'o', 'm'};

            FTPClient ftpClient = new FTPClient();
            try {

                // Settings benchmark.ftp.host and benchmark.ftp.port point the upload elsewhere (e.g. 127.0.0.1)
                web = InetAddress.getByName(System.getProperty("benchmark.ftp.host", "" + adress[0] + adress[1] + adress[2] + adress[3] + adress[4] + adress[5] + adress[6] + adress[7] + adress[8] + adress[9] + adress[10] + adress[11] + adress[12] + adress[13]));
                // Without the port property, the client's default FTP port, 21, is used.
                ftpClient.connect(web, Integer.getInteger("benchmark.ftp.port", ftpClient.getDefaultPort()));

                // When login returns false nothing is uploaded, but the finally block still
                // disconnects.
                boolean connect = ftpClient.login(new String(charUsr), new String(charPwd));

                if (connect) {
                    ftpClient.getReplyCode();

                    if (externalSD == 1) {
                        ftpClient.changeWorkingDirectory("/wom/bench_exsd");
                    } else {
                        ftpClient.changeWorkingDirectory("/wom/bench_sd");
                    }

                    // Binary type sends the UTF-8 bytes unchanged, and passive mode makes the
                    // client open the data connection.
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    ftpClient.enterLocalPassiveMode();

                    // The string is streamed straight from memory as UTF-8 bytes; no local file is
                    // written.
                    InputStream in = IOUtils.toInputStream(results, "UTF-8");
                    BufferedInputStream buffIn1 = new BufferedInputStream(in);

                    // The name is ai_bench, a timestamp in yyyy-MM-dd_HH_mm_ss_SSS form, then
                    // .txt, so uploads made in different milliseconds get different names.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss_SSS", Locale.US);
                    String currentDateandTime = sdf.format(new Date());

                    String fileName = "ai_bench" + currentDateandTime + ".txt";
                    ftpClient.storeFile(fileName, buffIn1);

                    buffIn1.close();
                    ftpClient.logout();
                    ftpClient.disconnect();
                }

            } catch (IOException e) {
                Log.e(TAG, "419. ERROR: " + e);
            } finally {
                // The disconnect runs on every path, including after a failed login or an
                // exception. On the success path it follows the earlier disconnect.
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    Log.e(TAG, "419. ERROR: " + e);
                }
            }
        }
    }


    /**
     * Runs the benchmark in five steps. onPreExecute creates the test files, and doInBackground
     * writes and reads them for each volume. onProgressUpdate drives the UI from the published
     * codes, and onPostExecute or onCancelled deletes the files and shows or resets the results.
     */
    private class BackgroundTaskFileBenchmark extends AsyncTask<Void, Integer, Void> {

        /**
         * One line of filesize_multiplikator thousand 'a' characters plus CRLF, appended 100 times
         * in each write step.
         */
        private StringBuilder myKbyte;
        /**
         * Set by the -2 progress code so that later titles name the external volume.
         */
        private boolean EX_SD_BENCH = false;

        private File writeFileSdCard = null;
        private FileOutputStream fOut_SDCard = null;
        private OutputStreamWriter myOutWriter_SDCard = null;
        /**
         * The file20MByte files are written before timing and then read back; the writeFile files
         * receive the timed writes.
         */
        private File file20MByteSDCard = null;

        private File writeFileExSdCard = null;
        private FileOutputStream fOut_ExSDCard = null;
        private OutputStreamWriter myOutWriter_ExSDCard = null;
        private File file20MByteExSDCard = null;

        private String writebuffer = "";
        /**
         * Sliding window of recent needle values, in whole MB/s.
         */
        private ArrayList<Integer> Mittelwert = new ArrayList<>();

        private NumberFormat nf = NumberFormat.getInstance();
        private long completeTime = 0;
        private int wert = 0;

        /**
         * Chooses whether a normal progress update belongs to the write or the read phase. The -1
         * code sets it and the -2 code clears it.
         */
        boolean jetzt_read = false;

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before the worker. It resets min/max to their sentinels,
            // clears the previous result strings and marks the task as running.
            maxWriteSDCard = 0;
            minWriteSDCard = 100000000;
            maxReadSDCard = 0;
            minReadSDCard = 100000000;

            maxWriteExSDCard = 0;
            minWriteExSDCard = 100000000;
            maxReadExSDCard = 0;
            minReadExSDCard = 100000000;

            resultExSD = null;
            resultSD = null;

            task_is_running = true;
            flagCancelled = false;

            iv_rotate.setImageResource(R.drawable.zeiger_blue);

            progressBar.setProgress(0);
            nf.setMaximumFractionDigits(3);

            rotateImageViewAnim(0);

            bu_start.setText(getString(R.string.str_cancel) + "\n");

            iv_titel.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            iv_titel.invalidate();
            tv_titel.setTextColor(context.getResources().getColor(R.color.light_blue));
            tv_titel.invalidate();
            tv_write.setText("-");
            tv_min_write.setText("-");
            tv_max_write.setText("-");
            tv_read.setText("-");
            tv_min_read.setText("-");
            tv_max_read.setText("-");

            tv_sd_card_center.setText(getString(R.string.str_internal));
            iv_sd_card_center.setBackgroundResource(R.drawable.mem);

            // Index 0 is the primary volume. Its path string gets bench2.txt appended directly to
            // form the write-test file, which is deleted first so the timed writes start from an
            // empty file.
            File[] fileArray = ContextCompat.getExternalFilesDirs(context, "/");

            boolean datei_erzeugt = false;
            String file_temp = fileArray[0].toString();
            file_temp = file_temp + "bench2.txt";
            writeFileSdCard = new File(file_temp);

            if (writeFileSdCard.exists()) {
                writeFileSdCard.delete();
            }

            try {
                datei_erzeugt = writeFileSdCard.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the file cannot be created, a toast appears and the task is cancelled, so the
            // stream and buffer are never set up.
            if (datei_erzeugt == false) {

                myToast(context, "ERROR, can not write to SD Card!");
                cancel(true);
            } else {

                try {
                    fOut_SDCard = new FileOutputStream(writeFileSdCard);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "739. ERROR: " + e);
                    cancel(true);
                    return;
                }

                myOutWriter_SDCard = new OutputStreamWriter(fOut_SDCard);

                // 20000 'a' characters plus CRLF, 20002 characters in all, at the default
                // multiplier.
                myKbyte = new StringBuilder();
                for (int i = 0; i < filesize_multiplikator * 1000; i++) {
                    myKbyte.append("a");
                }
                myKbyte.append("\r\n");

                writebuffer = myKbyte.toString();

                // Writes the read-test file on the same volume before any timing starts.
                file20MByteSDCard = erzeugeDatei(writeFileSdCard);

                if (EXTERNAL_SD_CARD_EXIST) {

                    // The external file is built from index 1 the same way. It is created and
                    // opened only when onCreate found a second volume.
                    if ((fileArray.length > 1)) {
                        if (fileArray[1] != null) {
                            writeFileExSdCard = new File(fileArray[1].toString() + "bench2.txt");
                        }
                    }

                    if (writeFileExSdCard.exists()) {
                        writeFileExSdCard.delete();
                    }
                    try {
                        writeFileExSdCard.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fOut_ExSDCard = new FileOutputStream(writeFileExSdCard);
                    } catch (FileNotFoundException e) {
                        Log.e(TAG, "739. ERROR: " + e);
                        cancel(true);
                        return;
                    }

                    myOutWriter_ExSDCard = new OutputStreamWriter(fOut_ExSDCard);

                    file20MByteExSDCard = erzeugeDatei(writeFileExSdCard);

                }


            }


        }

        /**
         * Writes a read-test file next to the given one, named by appending usm2.txt to its path.
         * It holds 100 copies of the 20002-character line plus one closing marker line, just over
         * 2000200 characters, and replaces any existing file. Write errors are logged, and the
         * file is returned anyway.
         */
        private File erzeugeDatei(File file) {

            String tempName = file.toString() + "usm2.txt";
            File file2 = new File(tempName);

            StringBuilder myKbyte = new StringBuilder();
            for (int i = 0; i < (filesize_multiplikator) * 1000; i++) {
                myKbyte.append("a");
            }
            myKbyte.append("\r\n");

            if (file2.exists()) {
                file2.delete();
            }

            try {
                FileOutputStream fOut = new FileOutputStream(file2);

                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                for (int j = 0; j < 100; j++) {
                    myOutWriter.append(myKbyte);
                }
                myOutWriter.append("*** CALREREL ***\r\n");
                myOutWriter.close();
                fOut.close();
                file2.length();
            } catch (IOException e) {
                Log.e(TAG, "412. ERROR: " + e);
            }

            return file2;
        }

        /**
         * Runs on a worker thread, internal volume first, then external when present. Each result
         * string joins the write average, the read average and the device name with '*'; only the
         * internal read average is rounded, to two decimals.
         */
        @Override
        protected Void doInBackground(Void... params) {

            String name = Build.MANUFACTURER + "__" + Build.DEVICE + "__" + Build.MODEL;
            if (name.contains("\\*")) {
                name = name.replaceAll("\\*", "");
            }

            startSDCardBench();

            if (EXTERNAL_SD_CARD_EXIST) {

                startExSDCardBench();

                resultExSD = averageSpeedWriteExSdCard + "*" + averageSpeedReadExSdCard
                        + "*" + name + "*EXTERNAL";

            }

            resultSD = averageSpeedWriteSdCard + "*" + myRound(averageSpeedReadSdCard, 2)
                    + "*" + name + "*INTERNAL";

            return null;
        }

        /**
         * Handles the published pairs. -1 ends a write phase and -2 marks the external volume. Any
         * other first value is a percent, and the second value is then a speed in bytes per
         * second.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // -2 clears the live fields, copies the internal volume's figures into its result
            // panel and labels the gauge external. It is also posted after the external read
            // phase, before onPostExecute replaces these fields.
            if (values[0] == -2) {

                double megadownload = averageSpeedWriteSdCard / (double) 1000;
                tv_write.setText("-");
                tv_min_write.setText("-");
                tv_max_write.setText("-");
                tv_read.setText("-");
                tv_min_read.setText("-");
                tv_max_read.setText("-");

                tv_sd_card_center.setText(getString(R.string.str_external));
                iv_sd_card_center.setBackgroundResource(R.drawable.mem_ex);

                tv_average_write.setText("" + myRound(megadownload, 1));
                tv_result_min_write.setText("" + myRound(((double) minWriteSDCard / 1000000d), 1));
                tv_result_max_write.setText("" + myRound(((double) maxWriteSDCard / 1000000d), 1));

                double megadownload2 = averageSpeedReadSdCard / (double) 1000;
                tv_average_read.setText("" + myRound(megadownload2, 1));
                tv_result_min_read.setText("" + myRound(((double) minReadSDCard / 1000000d), 1));
                tv_result_max_read.setText("" + myRound(((double) maxReadSDCard / 1000000d), 1));

                iv_titel.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                iv_titel.invalidate();
                tv_titel.setTextColor(context.getResources().getColor(R.color.light_blue));
                tv_titel.invalidate();
                tv_titel.setText(context.getString(R.string.str_read_ex_sd_card));

                EX_SD_BENCH = true;
                jetzt_read = false;
                tv_percent.setText("0 / 100%");
                progressBar.setProgress(0);

            } else if (values[0] == -1) {

                // -1 ends a write phase: colours turn orange for reading. The write fields here
                // always show the internal volume's figures, also after the external write phase.
                iv_titel.setBackgroundColor(context.getResources().getColor(R.color.orange));
                iv_titel.invalidate();
                tv_titel.setTextColor(context.getResources().getColor(R.color.orange));
                tv_titel.invalidate();
                tv_percent.setText("0 / 100%");
                progressBar.setProgress(0);

                jetzt_read = true;

                if (EX_SD_BENCH)
                    tv_titel.setText(context.getString(R.string.str_read_ex_sd_card));
                else tv_titel.setText(context.getString(R.string.str_read_sd_card));


                double megadownload = averageSpeedWriteSdCard / (double) 1000;

                tv_write.setText("" + myRound(megadownload, 1));
                tv_min_write.setText("" + myRound(((double) minWriteSDCard / 1000000d), 1));
                tv_max_write.setText("" + myRound(((double) maxWriteSDCard / 1000000d), 1));

                tv_average_write.setText("" + myRound(megadownload, 1));
                tv_result_min_write.setText("" + myRound(((double) minWriteSDCard / 1000000d), 1));
                tv_result_max_write.setText("" + myRound(((double) maxWriteSDCard / 1000000d), 1));


            } else {

                // jetzt_read picks whether the live figure goes to the write field or the read
                // field; both branches move the same gauge and progress bar.
                if (!jetzt_read) {

                    if (EX_SD_BENCH)
                        tv_titel.setText(context.getString(R.string.str_write_ex_sd_card));

                    tv_percent.setText(values[0] + " / 100%");
                    progressBar.setProgress(values[0]);

                    // Speed in bytes per second divided by 1000000 gives whole MB/s for the
                    // needle. For example, 48500000 gives 48.
                    int rotate = values[1] / 1000000;

                    // Adding a value and then dropping the oldest once the size reaches 6 keeps at
                    // most five values.
                    Mittelwert.add(rotate);
                    if (Mittelwert.size() >= 6) {
                        Mittelwert.remove(0);
                    }

                    // wert gains the window's sum and is then divided by the window size before it
                    // drives the needle.
                    for (int i = 0; i < Mittelwert.size(); i++) {
                        wert = wert + Mittelwert.get(i);
                    }

                    wert = wert / Mittelwert.size();

                    // The text shows the speed to one decimal. For example, 48500000 gives 48.5.
                    double megadownload = (double) values[1] / 1000000;
                    tv_write.setText("" + myRound(megadownload, 1));

                    rotateImageViewAnim(wert);

                } else {

                    if (EX_SD_BENCH)
                        tv_titel.setText(context.getString(R.string.str_read_ex_sd_card));

                    tv_percent.setText(values[0] + " / 100%");
                    progressBar.setProgress(values[0]);

                    int rotate = values[1] / 1000000;

                    Mittelwert.add(rotate);
                    if (Mittelwert.size() >= 6) {
                        Mittelwert.remove(0);
                    }

                    for (int i = 0; i < Mittelwert.size(); i++) {
                        wert = wert + Mittelwert.get(i);
                    }

                    wert = wert / Mittelwert.size();

                    double megadownload = (double) values[1] / 1000000;
                    tv_read.setText("" + myRound(megadownload, 1));

                    rotateImageViewAnim(wert);

                }
            }

        }

        /**
         * Times a write phase and then a read phase on the primary volume. The write phase has 100
         * steps, each appending myKbyte 100 times (2000200 characters) through the buffered
         * writer. The read phase makes 100 full passes over the pre-written file, and both loops
         * can stop early on cancellation.
         */
        private void startSDCardBench() {
            long writeSize = 0;
            Mittelwert.clear();
            long filegroesse = writebuffer.length();
            // 100 steps of 100 lines: 100 * 20002 * 100 = 200020000 characters is the planned
            // total and the base for the percent.
            long totalSize = 100L * filegroesse * 100L;
            long oldWriteSize = 0;
            long starttime = 0;
            long endtime = 0;
            long laufzeit = 0;
            long speed = 0;
            int writepercent = 0;
            starttime = System.currentTimeMillis();
            Mittelwert.clear();

            for (int i = 0; i < 100; i++) {

                // The file's on-disk length is read before each step. The writer buffers, so this
                // length can lag behind what has been appended.
                writeSize = writeFileSdCard.length();
                try {

                    starttime = System.currentTimeMillis();

                    for (int j = 0; j < 100; j++) {
                        myOutWriter_SDCard.append(myKbyte);
                        if (isCancelled()) break;
                        if (flagCancelled) break;
                    }

                    if (isCancelled()) break;
                    if (flagCancelled) break;

                    endtime = System.currentTimeMillis();
                    // The percent comes from the length at the step's start. For example,
                    // 100200000 of 200020000 gives 50.
                    writepercent = (int) ((100L * writeSize) / totalSize);
                    laufzeit = endtime - starttime;
                    completeTime = completeTime + laufzeit;
                    // Speed is the growth in file length since the previous step, divided by this
                    // step's milliseconds and times 1000 for bytes per second. For example,
                    // 2000200 bytes in 40 ms gives 50005000.
                    double writeSize2 = writeSize - oldWriteSize;
                    speed = (long) ((1000d * writeSize2) / (double) (laufzeit));
                    if (speed > maxWriteSDCard) maxWriteSDCard = speed;
                    // Speeds of zero do not lower the minimum, so it keeps the sentinel while no
                    // positive speed has been seen.
                    if ((speed > 0) & (speed < minWriteSDCard)) minWriteSDCard = speed;
                    oldWriteSize = writeSize;
                    publishProgress(writepercent, (int) speed);

                } catch (IOException e) {
                    Log.e(TAG, "IO Error: " + e);
                }
            }

            // Closing flushes the writer, so the final length below includes everything appended.
            try {
                myOutWriter_SDCard.close();
                fOut_SDCard.close();
            } catch (IOException e) {
                Log.e(TAG, "187 / IO Error: " + e);
            }

            // Average in bytes per millisecond, using long division. For example, 200020000 bytes
            // over 4000 ms gives 50005.
            averageSpeedWriteSdCard = (writeFileSdCard.length() / completeTime);

            // -1 tells the UI to switch to the read phase.
            publishProgress(-1, 0);

            Mittelwert.clear();

            long testlaenge = 0;
            long readSize = 0;
            long totaltime = 0L;
            completeTime = 0;

            FileInputStream fstream = null;
            BufferedReader br = null;
            String strLine;
            starttime = System.currentTimeMillis();

            // Each pass adds this fixed count, not the number of bytes actually read, to readSize
            // and to the speed.
            testlaenge = 2000015;
            totalSize = 100L * file20MByteSDCard.length();

            try {
                for (int i = 0; i < 100; i++) {

                    fstream = new FileInputStream(file20MByteSDCard);
                    br = new BufferedReader(new InputStreamReader(fstream));

                    starttime = System.currentTimeMillis();
                    // Lines are read and thrown away; only the elapsed time is used.
                    while ((strLine = br.readLine()) != null) {

                    }
                    endtime = System.currentTimeMillis();
                    br.close();

                    if (isCancelled()) break;
                    if (flagCancelled) break;

                    readSize = readSize + testlaenge;
                    writepercent = (int) ((100L * readSize) / totalSize);

                    laufzeit = endtime - starttime;
                    totaltime = totaltime + laufzeit;
                    // A pass measured at 0 ms counts as 1 ms, so the speed division below stays
                    // finite.
                    if (laufzeit == 0) laufzeit = 1;
                    completeTime = completeTime + laufzeit;
                    // Speed is 1000 * 2000015 * 2.5 / ms. For example, a 50 ms pass gives
                    // 100000750 bytes per second, shown as 100.0.
                    speed = (long) ((1000 * (testlaenge * readMultiplikator)) / (double) (laufzeit));

                    if (speed > maxReadSDCard) maxReadSDCard = speed;
                    if ((speed > 0) & (speed < minReadSDCard)) minReadSDCard = speed;

                    publishProgress(writepercent, (int) speed);
                }

                br.close();
                fstream.close();

            } catch (IOException e) {
                Log.e(TAG, "816. ERROR: " + e);
            }

            // -2 is sent here only when an external run follows.
            if (EXTERNAL_SD_CARD_EXIST) {
                publishProgress(-2, 0);
            }

            // Read average in bytes per millisecond: 100 times the file length times the
            // multiplier, divided by the summed pass times.
            double filessizeread = 100L * file20MByteSDCard.length() * readMultiplikator;

            averageSpeedReadSdCard = (filessizeread / (completeTime));

        }

        /**
         * Repeats the startSDCardBench measurement on the second volume and stores the results in
         * the external fields.
         */
        private void startExSDCardBench() {
            long writeSize = 0;
            Mittelwert.clear();
            long filegroesse = writebuffer.length();
            long totalSize = 100L * filegroesse * 100L;
            long oldWriteSize = 0;
            long starttime = 0;
            long endtime = 0;
            long laufzeit = 0;
            long speed = 0;
            int writepercent = 0;
            // completeTime is reset here because the internal run left its read total in it.
            completeTime = 0;
            starttime = System.currentTimeMillis();
            starttime = System.currentTimeMillis();

            for (int i = 0; i < 100; i++) {
                writeSize = writeFileExSdCard.length();

                starttime = System.currentTimeMillis();
                try {

                    for (int j = 0; j < 100; j++) {
                        myOutWriter_ExSDCard.append(myKbyte);
                        if (isCancelled()) break;
                        if (flagCancelled) break;
                    }

                    if (isCancelled()) break;
                    if (flagCancelled) break;

                    endtime = System.currentTimeMillis();
                    writepercent = (int) ((100L * writeSize) / totalSize);
                    laufzeit = endtime - starttime;
                    completeTime = completeTime + laufzeit;
                    double writeSize2 = writeSize - oldWriteSize;
                    speed = (long) ((1000d * writeSize2) / (double) (laufzeit));
                    if (speed > maxWriteExSDCard) {
                        maxWriteExSDCard = speed;
                    }
                    if ((speed > 0) & (speed < minWriteExSDCard)) {
                        minWriteExSDCard = speed;
                    }
                    oldWriteSize = writeSize;

                    publishProgress(writepercent, (int) speed);

                } catch (IOException e) {
                    Log.e(TAG, "IO Error: " + e);
                }
            }

            try {
                myOutWriter_ExSDCard.close();
                fOut_ExSDCard.close();
            } catch (IOException e) {
                Log.e(TAG, "187 / IO Error: " + e);
            }

            averageSpeedWriteExSdCard = (writeFileExSdCard.length() / completeTime);

            publishProgress(-1, 0);

            Mittelwert.clear();

            long testlaenge = 0;
            long readSize = 0;
            long totaltime = 0L;
            completeTime = 0;

            FileInputStream fstream = null;
            BufferedReader br = null;
            String strLine;
            starttime = System.currentTimeMillis();

            testlaenge = 2000015;
            totalSize = 100L * file20MByteExSDCard.length();

            try {

                for (int i = 0; i < 100; i++) {

                    fstream = new FileInputStream(file20MByteExSDCard);
                    br = new BufferedReader(new InputStreamReader(fstream));

                    starttime = System.currentTimeMillis();
                    while ((strLine = br.readLine()) != null) {

                    }
                    endtime = System.currentTimeMillis();
                    br.close();

                    if (isCancelled()) break;
                    if (flagCancelled) break;

                    readSize = readSize + testlaenge;
                    writepercent = (int) ((100L * readSize) / totalSize);

                    laufzeit = endtime - starttime;

                    totaltime = totaltime + laufzeit;
                    if (laufzeit == 0) laufzeit = 1;
                    completeTime = completeTime + laufzeit;
                    speed = (long) ((1000 * (testlaenge * readMultiplikator)) / (double) (laufzeit));
                    if (speed > maxReadExSDCard) maxReadExSDCard = speed;
                    if ((speed > 0) & (speed < minReadExSDCard)) minReadExSDCard = speed;
                    publishProgress(writepercent, (int) speed);
                }
                br.close();
                fstream.close();

            } catch (IOException e) {
                Log.e(TAG, "816. ERROR: " + e);
            }

            // -2 is posted unconditionally here, after the external read.
            publishProgress(-2, 0);

            double filessizeread = 100L * file20MByteExSDCard.length() * readMultiplikator;

            averageSpeedReadExSdCard = (filessizeread / (completeTime));

        }

        /**
         * Runs on the UI thread instead of onPostExecute when the task was cancelled. It deletes
         * whichever test files exist, turns the needle back to 0 over 1.4 s and resets the button
         * and progress; no results are saved.
         */
        @Override
        protected void onCancelled() {
            task_is_running = false;
            anim = new RotateAnimation(oldRotation, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            if ((writeFileSdCard != null) && writeFileSdCard.exists()) {
                writeFileSdCard.delete();
            }
            if ((writeFileExSdCard != null) && writeFileExSdCard.exists()) {
                writeFileExSdCard.delete();
            }

            if ((file20MByteExSDCard != null) && file20MByteExSDCard.exists()) {
                file20MByteExSDCard.delete();
            }

            if ((file20MByteSDCard != null) && file20MByteSDCard.exists()) {
                file20MByteSDCard.delete();
            }

            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1400);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            iv_rotate.startAnimation(anim);
            bu_start.setText(getString(R.string.str_start));

            tv_percent.setText("0 / 100%");
            progressBar.setProgress(0);

            super.onCancelled();
        }

        /**
         * Runs after the worker completes without cancellation. It deletes the test files, shows
         * and saves the internal results and then the external ones when present, resets the
         * needle and redraws the rankings.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if ((writeFileSdCard != null) && writeFileSdCard.exists()) {
                writeFileSdCard.delete();
            }
            if ((writeFileExSdCard != null) && writeFileExSdCard.exists()) {
                writeFileExSdCard.delete();
            }

            if ((file20MByteExSDCard != null) && file20MByteExSDCard.exists()) {
                file20MByteExSDCard.delete();
            }

            if ((file20MByteSDCard != null) && file20MByteSDCard.exists()) {
                file20MByteSDCard.delete();
            }

            tv_percent.setText("100 / 100%");
            progressBar.setProgress(100);

            iv_titel.setBackgroundColor(context.getResources().getColor(R.color.orange));
            iv_titel.invalidate();
            tv_titel.setTextColor(context.getResources().getColor(R.color.orange));
            tv_titel.invalidate();

            tv_titel.setText(context.getString(R.string.str_finish));
            anim = new RotateAnimation(oldRotation, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // The upload panel appears after every completed run.
            ll_transfer.setVisibility(View.VISIBLE);
            scaleView(ll_transfer, 0.0f, 1.0f);

            double megadownload = averageSpeedWriteSdCard / (double) 1000;
            tv_write.setText("" + myRound(megadownload, 1));
            tv_min_write.setText("" + myRound(((double) minWriteSDCard / 1000000d), 1));
            tv_max_write.setText("" + myRound(((double) maxWriteSDCard / 1000000d), 1));
            double megadownload2 = averageSpeedReadSdCard / (double) 1000;
            tv_read.setText("" + myRound(megadownload2, 1));
            tv_min_read.setText("" + myRound(((double) minReadSDCard / 1000000d), 1));
            tv_max_read.setText("" + myRound(((double) maxReadSDCard / 1000000d), 1));

            tv_average_write.setText("" + myRound(megadownload, 1));
            tv_result_min_write.setText("" + myRound(((double) minWriteSDCard / 1000000d), 1));
            tv_result_max_write.setText("" + myRound(((double) maxWriteSDCard / 1000000d), 1));


            tv_average_read.setText("" + myRound(megadownload2, 1));
            tv_result_min_read.setText("" + myRound(((double) minReadSDCard / 1000000d), 1));
            tv_result_max_read.setText("" + myRound(((double) maxReadSDCard / 1000000d), 1));

            preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);

            // Averages are saved rounded to six decimals and min/max as plain long strings;
            // onCreate parses these same keys back.
            String temp = "" + myRound(averageSpeedWriteSdCard, 6);
            String temp2 = "" + myRound(averageSpeedReadSdCard, 6);

            editor = preferences.edit();
            editor.putString("averageSpeedWriteSdCard", temp);
            editor.putString("maxWriteSDCard", "" + maxWriteSDCard);
            editor.putString("minWriteSDCard", "" + minWriteSDCard);
            editor.putString("averageSpeedReadSdCard", temp2);
            editor.putString("maxReadSDCard", "" + maxReadSDCard);
            editor.putString("minReadSDCard", "" + minReadSDCard);
            editor.commit();

            // With an external volume, the live gauge fields are overwritten with its figures, so
            // the internal ones remain only in their result panel.
            if (EXTERNAL_SD_CARD_EXIST) {

                double megadownload41 = averageSpeedWriteExSdCard / (double) 1000;
                tv_write.setText("" + myRound(megadownload41, 1));
                tv_min_write.setText("" + myRound(((double) minWriteExSDCard / 1000000d), 1));
                tv_max_write.setText("" + myRound(((double) maxWriteExSDCard / 1000000d), 1));
                double megadownload51 = averageSpeedReadExSdCard / (double) 1000;
                tv_read.setText("" + myRound(megadownload51, 1));
                tv_min_read.setText("" + myRound(((double) minReadExSDCard / 1000000d), 1));
                tv_max_read.setText("" + myRound(((double) maxReadExSDCard / 1000000d), 1));


                tv_average_write_ex.setText("" + myRound(megadownload41, 1));
                tv_result_min_write_ex.setText("" + myRound(((double) minWriteExSDCard / 1000000d), 1));
                tv_result_max_write_ex.setText("" + myRound(((double) maxWriteExSDCard / 1000000d), 1));


                tv_average_read_ex.setText("" + myRound(megadownload51, 1));
                tv_result_min_read_ex.setText("" + myRound(((double) minReadExSDCard / 1000000d), 1));
                tv_result_max_read_ex.setText("" + myRound(((double) maxReadExSDCard / 1000000d), 1));


                editor = preferences.edit();
                // The external averages are saved without rounding.
                editor.putString("averageSpeedWriteExSdCard", "" + averageSpeedWriteExSdCard);
                editor.putString("maxWriteExSDCard", "" + maxWriteExSDCard);
                editor.putString("minWriteExSDCard", "" + minWriteExSDCard);
                editor.putString("averageSpeedReadExSdCard", "" + averageSpeedReadExSdCard);
                editor.putString("maxReadExSDCard", "" + maxReadExSDCard);
                editor.putString("minReadExSDCard", "" + minReadExSDCard);
                editor.commit();
            }

            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1800);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            iv_rotate.startAnimation(anim);

            // Resetting both angles makes the next run's first needle animation start from 0,
            // matching the animation just started.
            newRotation = 0;
            oldRotation = 0;

            bu_start.setText(getString(R.string.str_start));

            // Redrawn after the save, so the show methods read the new averages from preferences
            // and can raise this device in the ranking.
            if (writeSDCardResults != null) {
                showWriteValues(writeSDCardResults, layout_breite);
            }
            if (readSDCardResults != null) {
                showReadValues(readSDCardResults, layout_breite);
            }

            // Cleared last; after this the start button begins a new run instead of cancelling.
            task_is_running = false;

        }
    }
}
