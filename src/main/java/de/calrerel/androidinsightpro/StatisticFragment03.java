/*
 * Draws a statistics page that compares this device with stored survey data. It ranks SD-card
 * write and read speeds, and it shows bar charts for RAM size classes and storage size classes,
 * plus circular gauges for average and own internal and external card usage. All input comes from
 * the shared preference file named by PREF_FILE_NAME: '+'-separated strings of '*'-separated
 * fields, and long values for this device. onCreateView binds the views, restores the 10/100 row
 * toggle and posts a runnable that measures the ranking width before the first showAll. Later
 * calls to showAll come from the refresh menu item, swipe-to-refresh and the toggle. A static
 * field keeps the instance made most recently by the factory methods.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;

/**
 * The options menu handled here must already contain the menu_help and menu_refresh items from the
 * hosting activity.
 */
public class StatisticFragment03 extends Fragment {

    /**
     * Replaced by each newInstance call and filled lazily by getInstance; onDestroy clears it only
     * when it still points to the instance being destroyed.
     */
    static StatisticFragment03 fragment = null;
    static String TAG = "AndroidInsight";
    private SwipeRefreshLayout swipe_overview = null;
    Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private View rootView = null;
    /**
     * Width for a full-length ranking bar, in dp: 80 % of the ranking layout's measured width. It
     * stays 0 until the posted runnable in onCreateView runs, and showAll only draws the read
     * ranking once it is non-zero.
     */
    private float layout_breite = 0;
    /**
     * Kept across redraws so the next showWriteValues can remove the previous rows before adding
     * new ones; showReadValues uses ll_read the same way.
     */
    private LinearLayout ll_write = null;
    private LinearLayout ll_read = null;
    /**
     * Number of ranking rows drawn, switched between 10 and 100 and saved under "SHOW_RANGE". Each
     * row indexes writeArray and readArray, so it must stay at or below ARRAY_SIZE.
     */
    private int SHOW_RANGE = 10;
    /**
     * Raw '+'-separated survey string from key "statValues"; it feeds both the storage size
     * histogram (field 25) and the usage gauges (fields 1, 5, 6, 8 and 9).
     */
    private String statValues = null;
    private String statRamRange = null;
    private String readSDCardResults;
    private String writeSDCardResults;
    private TextView tv_title01 = null;
    private ImageView iv_show_100 = null;
    private RippleView rv_show_100 = null;
    private ScrollView sv_main = null;
    private TextView tv_no_external_sdcard = null;
    private TextView tv_external_sdcard_available = null;
    private TextView tv_your_device_ex_sdcard = null;

    private ImageView iv_no_external_sdcard = null;
    private ImageView iv_external_sdcard_available = null;
    /**
     * Every slot of both arrays is filled from the stored ranking strings, so those strings need
     * at least this many '+'-separated entries. When this device is missing from a ranking, its
     * own value overwrites the last slot after sorting.
     */
    private int ARRAY_SIZE = 101;
    private String[] writeArray = new String[ARRAY_SIZE];
    private String[] readArray = new String[ARRAY_SIZE];

    private TextView tv_ppi_position_11 = null;
    private TextView tv_ppi_position_number = null;
    private TextView tv_read_position_11 = null;
    private TextView tv_read_position_number = null;
    private LinearLayout ll_number_11_write = null;
    private LinearLayout ll_number_11_read = null;

    private String PREF_FILE_NAME = "usm_preffile";
    private TextView tv_totalsdcardmem;
    private TextView tv_usedsdcardmem;
    private TextView tv_freesdcardmem;
    private CircularProgressBar cp_mem_sdcard;
    private TextView tv_totalexsdcardmem;
    private TextView tv_usedexsdcardmem;
    private TextView tv_freeexsdcardmem;
    private CircularProgressBar cp_mem_exsdcard;
    private TextView tv_totalsdcardmem_average;
    private TextView tv_usedsdcardmem_average;
    private TextView tv_freesdcardmem_average;
    private CircularProgressBar cp_mem_sdcard_average;
    private TextView tv_totalexsdcardmem_average;
    private TextView tv_usedexsdcardmem_average;
    private TextView tv_freeexsdcardmem_average;
    private CircularProgressBar cp_mem_exsdcard_average;
    /**
     * A single Animation instance that every label in the charts starts, so all labels fade in
     * together.
     */
    private Animation animFadein = null;

    /**
     * The section number is not used; each call replaces the static instance with a fresh
     * fragment.
     */
    public static StatisticFragment03 newInstance(int sectionNumber) {
        fragment = new StatisticFragment03();
        return fragment;
    }

    /**
     * Returns the stored instance, creating one only when none is stored (never created yet or
     * cleared in onDestroy).
     */
    public static StatisticFragment03 getInstance() {
        if (fragment == null) {
            fragment = new StatisticFragment03();
        }
        return fragment;
    }

    public static StatisticFragment03 newInstance(String string) {
        fragment = new StatisticFragment03();

        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the help entry on this page. findItem returns null when the menu lacks that item,
        // so menu_help must be inflated before this callback runs.
        MenuItem item_help = menu.findItem(R.id.menu_help);
        item_help.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                // The refresh item only redraws when the static page position is 2. Otherwise
                // control falls through to return false, which lets other handlers in the fragment
                // chain process the press.
                if (StatisticActivity.pagePosition == 2) {
                    showAll();
                    return true;
                }
        }

        return false;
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Registers for the menu callbacks, so onCreateOptionsMenu hides help and
        // onOptionsItemSelected handles refresh.
        setHasOptionsMenu(true);

        // The context comes from the container, so this view must be created with a non-null
        // parent.
        context = container.getContext();
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so values written by
        // another process are seen. This is also why the preferences are fetched again before
        // every read in this class.
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        // Falls back to the field's initial 10 when no range has been saved yet.
        SHOW_RANGE = preferences.getInt("SHOW_RANGE", SHOW_RANGE);


        rootView = inflater.inflate(R.layout.main_statistic03, container,
                false);

        swipe_overview = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_overview);
        swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright,
                R.color.dark_light_blue2,
                R.color.light_blue);
        animFadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        tv_title01 = (TextView) rootView.findViewById(R.id.textview_overview_01);
        rv_show_100 = (RippleView) rootView.findViewById(R.id.rippleview_show_100);
        iv_show_100 = (ImageView) rootView.findViewById(R.id.imageview_show_100);
        sv_main = (ScrollView) rootView.findViewById(R.id.scrollview_main);

        tv_totalsdcardmem_average = (TextView) rootView.findViewById(R.id.textview_totalsdcardmem_average);
        tv_usedsdcardmem_average = (TextView) rootView.findViewById(R.id.textview_usedsdcardmem_average);
        tv_freesdcardmem_average = (TextView) rootView.findViewById(R.id.textview_freesdcardmem_average);
        cp_mem_sdcard_average = (CircularProgressBar)
                rootView.findViewById(R.id.circularprogressbar_sdcard_average);

        tv_totalsdcardmem = (TextView) rootView.findViewById(R.id.textview_totalsdcardmem);
        tv_usedsdcardmem = (TextView) rootView.findViewById(R.id.textview_usedsdcardmem);
        tv_freesdcardmem = (TextView) rootView.findViewById(R.id.textview_freesdcardmem);
        cp_mem_sdcard = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_sdcardmem);

        tv_no_external_sdcard = (TextView) rootView.findViewById(R.id.textview_no_exsdcard);
        tv_external_sdcard_available = (TextView) rootView.findViewById(R.id.textview_exsdcard_present);
        tv_your_device_ex_sdcard = (TextView) rootView.findViewById(R.id.textview_your_device_exsdcard);
        iv_no_external_sdcard = (ImageView) rootView.findViewById(R.id.imageview_no_exsdcard);
        iv_external_sdcard_available = (ImageView) rootView.findViewById(R.id.imageview_exsdcard_present);
        tv_totalexsdcardmem_average = (TextView) rootView.findViewById(R.id.textview_totalexsdcardmem_average);
        tv_usedexsdcardmem_average = (TextView) rootView.findViewById(R.id.textview_usedexsdcardmem_average);
        tv_freeexsdcardmem_average = (TextView) rootView.findViewById(R.id.textview_freeexsdcardmem_average);
        cp_mem_exsdcard_average = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_exsdcard_average);

        tv_totalexsdcardmem = (TextView) rootView.findViewById(R.id.textview_totalexsdcardmem);
        tv_usedexsdcardmem = (TextView) rootView.findViewById(R.id.textview_usedexsdcardmem);
        tv_freeexsdcardmem = (TextView) rootView.findViewById(R.id.textview_freesdexcardmem);
        cp_mem_exsdcard = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_exsdcardmem);

        tv_ppi_position_11 = (TextView) rootView.findViewById(R.id.textview_top_11);
        tv_ppi_position_number = (TextView) rootView.findViewById(R.id.textview_position_number);
        ll_number_11_write = (LinearLayout) rootView.findViewById(R.id.linearlayout_position_write_11);
        // Both "own rank" rows start hidden; a ranking method shows its row only when this device
        // ranks beyond SHOW_RANGE.
        ll_number_11_write.setVisibility(View.GONE);

        tv_read_position_11 = (TextView) rootView.findViewById(R.id.textview_read_top_11);
        tv_read_position_number = (TextView) rootView.findViewById(R.id.textview_read_position_number);
        ll_number_11_read = (LinearLayout) rootView.findViewById(R.id.linearlayout_position_read_11);
        ll_number_11_read.setVisibility(View.GONE);

        rv_show_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra rows are hidden before redrawing, so a row shown under the old range
                // does not stay visible if the new range already includes this device.
                ll_number_11_write.setVisibility(View.GONE);
                ll_number_11_read.setVisibility(View.GONE);

                // Only an exact 10 switches to 100; 100 or any other value switches back to 10, so
                // the setting always returns to one of the two sizes.
                if (SHOW_RANGE == 10) {
                    SHOW_RANGE = 100;
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
                } else {
                    iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
                    SHOW_RANGE = 10;
                }

                preferences = context.getSharedPreferences(PREF_FILE_NAME,
                        Context.MODE_MULTI_PROCESS);
                editor = preferences.edit();
                editor.putInt("SHOW_RANGE", SHOW_RANGE);
                // commit writes synchronously, so the new range is stored before showAll redraws;
                // the next onCreateView reads it back.
                editor.commit();

                showAll();
            }
        });

        // Matches the toggle image to the range that was just restored from the preferences.
        if (SHOW_RANGE == 100) {
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
        } else {
            iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
        }


        swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // showAll runs synchronously on the UI thread, so the spinner is stopped only
                // after all redraw work has been queued.
                showAll();
                swipe_overview.setRefreshing(false);
            }
        });

        final LinearLayout ll_main = (LinearLayout) rootView
                .findViewById(R.id.linearlayout_benchranking);
        // Posting defers the work until after the first layout pass; getWidth would return 0 if
        // called directly in onCreateView. This is also the first point at which showAll runs.
        ll_main.post(new Runnable() {


            public void run() {
                int height = ll_main.getHeight();
                // Example: a 1000 px wide layout gives 800 px, which convertPixelsToDp turns into
                // 400 dp at 320 dpi.
                layout_breite = (ll_main.getWidth() * 80) / 100;
                layout_breite = convertPixelsToDp(layout_breite, context);

                showAll();
            }
        });


        return rootView;
    }

    /**
     * Converts pixels to density-independent pixels by dividing by densityDpi/160. For example,
     * 480 px at 240 dpi gives 480 / 1.5 = 320 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Grows a ranking bar from zero width to full width over one second, pinned to its left edge.
     * When getLocalVisibleRect reports a visible part, the bar is left unanimated.
     */
    public void scaleViewHorizontal(ImageView v) {
        Rect scrollBounds = new Rect();
        sv_main.getHitRect(scrollBounds);

        if (v.getLocalVisibleRect(scrollBounds)) {
            // imageView is already visible, no animation
            return;

        } else {

            // The X scale runs from 0 to 1 and the Y scale stays at 1. The pivot sits at the left
            // edge (X 0) and the bottom (Y 1), both relative to the bar itself.
            ScaleAnimation anim = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 1);
            anim.setDuration(1000);

            // To keep the final value
            anim.setFillAfter(true);
            // fillBefore only takes effect with fillEnabled set, so the bar is drawn at zero width
            // before the animation starts instead of flashing at full size.
            anim.setFillBefore(true);
            anim.setFillEnabled(true);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            v.startAnimation(anim);
        }

    }

    /**
     * Re-reads all four survey strings. When a key is absent, getString returns the current field
     * value, so data loaded earlier stays displayed. The sections are then drawn in a fixed order:
     * RAM classes, storage classes, usage gauges, write ranking, read ranking.
     */
    private void showAll() {
        preferences = context.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_MULTI_PROCESS);

        statValues = preferences.getString("statValues", statValues);
        readSDCardResults = preferences.getString("statSDCardReadValues",
                readSDCardResults);
        writeSDCardResults = preferences.getString("statSDCardWriteValues",
                writeSDCardResults);

        // "statRamRange" feeds only the RAM histogram; it is drawn whenever present, independent
        // of the other strings.
        statValues = preferences.getString("statValues", statValues);
        statRamRange = preferences.getString("statRamRange", statRamRange);
        if (statRamRange != null) {
            showRamValues(statRamRange);
        }

        if (statValues != null) {
            showSDMemoryValues(statValues);
        }

        tv_title01.setText(context.getString(R.string.str_calculate_values));
        if (statValues != null) {
            setPieChartsSDCards(statValues);
        }

        tv_title01.setText(context.getString(R.string.str_internal_sd_card));
        // Unlike the read ranking, the write ranking is drawn even while layout_breite is still 0.
        // In that case every bar gets width 0 px.
        if (writeSDCardResults != null) {
            showWriteValues(writeSDCardResults, layout_breite);
        }
        if ((readSDCardResults != null) && (layout_breite != 0)) {
            showReadValues(readSDCardResults, layout_breite);
        }
    }

    /**
     * Fills the average and own usage gauges and the with/without external card bars from the
     * survey string. Field 8 holds the entry count and the summed internal total, field 9 the
     * summed internal used space, field 1 the number of entries with an external card, and fields
     * 5 and 6 the summed external total and used space. Each field's value is the second part
     * after splitting on '*'.
     */
    private void setPieChartsSDCards(String values) {

        String[] temp = values.split("[+]");
        if (temp.length > 1) {
            preferences = context.getSharedPreferences(PREF_FILE_NAME,
                    Context.MODE_MULTI_PROCESS);

            String[] temp0 = temp[0].split("[*]");
            String[] temp8 = temp[8].split("[*]");

            // The averages use integer division. Example: count 4, total sum 64,000,000,000 and
            // used sum 40,000,000,000 give 16,000,000,000 and 10,000,000,000 bytes, so 62 % used
            // (62.5 truncated) and 6,000,000,000 bytes free.
            long anzahl = Long.valueOf(temp8[0]);
            long total_mem = Long.valueOf(temp8[1]);
            total_mem /= anzahl;

            String[] temp9 = temp[9].split("[*]");
            long used_mem = Long.valueOf(temp9[1]);
            used_mem /= anzahl;

            long free_mem = total_mem - used_mem;

            long percent_used = (used_mem * 100) / total_mem;
            long percent_free = 100 - percent_used;

            setCircularProgress(cp_mem_sdcard_average, (int) percent_used);
            tv_totalsdcardmem_average.setText(getMemorySize(total_mem));
            tv_usedsdcardmem_average.setText(getMemorySize(used_mem));
            tv_freesdcardmem_average.setText(getMemorySize(free_mem));
            cp_mem_sdcard_average.setSubTitle(context.getString(R.string.str_from) + " " + getMemorySize(total_mem));

            // A default of 1 keeps the own-device percentage divisor non-zero when a key has never
            // been written.
            long TOTALSDCARDMEM = preferences.getLong("TOTALSDCARDMEM", 1);
            long FREESDCARDMEM = preferences.getLong("FREESDCARDMEM", 1);
            long USEDSDCARDMEM = preferences.getLong("USEDSDCARDMEM", 1);

            long TOTALEXSDCARDMEM = preferences.getLong("TOTALEXSDCARDMEM", 1);
            long FREEEXSDCARDMEM = preferences.getLong("FREEEXSDCARDMEM", 1);
            long USEDEXSDCARDMEM = preferences.getLong("USEDEXSDCARDMEM", 1);

            // Own internal card: used * 100 / total with integer division. For example, 3 of 8
            // units used gives 37 %.
            percent_used = (USEDSDCARDMEM * 100) / TOTALSDCARDMEM;
            percent_free = 100 - percent_used;

            setCircularProgress(cp_mem_sdcard, (int) percent_used);
            tv_totalsdcardmem.setText(getMemorySize(TOTALSDCARDMEM));
            tv_usedsdcardmem.setText(getMemorySize(USEDSDCARDMEM));
            tv_freesdcardmem.setText(getMemorySize(FREESDCARDMEM));
            cp_mem_sdcard.setSubTitle(context.getString(R.string.str_from) + " " + getMemorySize(TOTALSDCARDMEM));

            String[] temp1 = temp[1].split("[*]");
            long exSDCardAvailable = Long.valueOf(temp1[1]);
            long max_height = 0;
            // max_height is the larger of the two group counts, so the taller bar reaches the full
            // 160 dp and the other is scaled against it.
            if (exSDCardAvailable >= (anzahl - exSDCardAvailable)) {
                max_height = exSDCardAvailable;
            } else {
                max_height = (anzahl - exSDCardAvailable);
            }

            // Example: 10 entries, 3 with a card. max_height is 7, the "card" bar is 160*3/7 = 68
            // dp and the "no card" bar is 160 dp. The labels read "30 % ( 3 )" and "70 % ( 7 )".
            int height = px((int) ((160 * exSDCardAvailable) / max_height));
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(px(88), height);
            iv_external_sdcard_available.setLayoutParams(parms);
            scaleView(iv_external_sdcard_available, 0f, 1f);
            tv_external_sdcard_available.setText("" + ((100 * exSDCardAvailable) / anzahl) + " % ( " + exSDCardAvailable + " )");
            tv_external_sdcard_available.startAnimation(animFadein);

            height = px((int) ((160 * (anzahl - exSDCardAvailable)) / max_height));
            LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(px(88), height);
            iv_no_external_sdcard.setLayoutParams(parms1);
            scaleView(iv_no_external_sdcard, 0f, 1f);
            tv_no_external_sdcard.setText("" + (((anzahl - exSDCardAvailable) * 100) / anzahl) + " % ( " + (anzahl - exSDCardAvailable) + " )");
            tv_no_external_sdcard.startAnimation(animFadein);

            // This device's own card panel depends on a live storage check, not on the stored
            // survey values.
            if (isExternalStorageWriteable()) {
                tv_your_device_ex_sdcard.setText(context.getString(R.string.str_ex_sd_card_available)
                        + " " + context.getString(R.string.str_on_your_device));

                tv_your_device_ex_sdcard.setBackgroundColor(context.getResources().getColor(R.color.orange));
                tv_totalexsdcardmem.setText(getMemorySize(TOTALEXSDCARDMEM));
                tv_usedexsdcardmem.setText(getMemorySize(USEDEXSDCARDMEM));
                tv_freeexsdcardmem.setText(getMemorySize(FREEEXSDCARDMEM));
                percent_used = (USEDEXSDCARDMEM * 100) / TOTALEXSDCARDMEM;
                percent_free = 100 - percent_used;
                setCircularProgress(cp_mem_exsdcard, (int) percent_used);

            } else {
                tv_your_device_ex_sdcard.setText(context.getString(R.string.str_your_device)
                        + "  " + context.getString(R.string.str_has) + " "
                        + context.getString(R.string.str_no_ex_sd_card));

                tv_your_device_ex_sdcard.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                // Without a card, the own external gauge only gets a title; its progress and
                // memory labels are not set here.
                cp_mem_exsdcard.setTitle(context.getString(R.string.str_no_external_sc_card));
            }

            String[] temp5 = temp[5].split("[*]");
            // The external card averages divide by the number of entries that report a card (field
            // 1), not by all entries. With none, the divisor is 1 and the averages are the sums, 0.
            long anzahl_Exsdcard = exSDCardAvailable;
            if (anzahl_Exsdcard == 0) {
                anzahl_Exsdcard = 1;
            }
            long total_memEx = Long.valueOf(temp5[1]);
            total_memEx /= anzahl_Exsdcard;

            String[] temp6 = temp[6].split("[*]");
            long used_memEx = Long.valueOf(temp6[1]);
            used_memEx /= anzahl_Exsdcard;

            long free_memEx = total_memEx - used_memEx;

            // When the averaged external total is 0, the percentage is forced to 0 instead of
            // dividing by zero.
            percent_used = total_memEx == 0 ? 0 : (used_memEx * 100) / total_memEx;
            percent_free = 100 - percent_used;

            setCircularProgress(cp_mem_exsdcard_average, (int) percent_used);
            tv_totalexsdcardmem_average.setText(getMemorySize(total_memEx));
            tv_usedexsdcardmem_average.setText(getMemorySize(used_memEx));
            tv_freeexsdcardmem_average.setText(getMemorySize(free_memEx));
            cp_mem_exsdcard_average.setSubTitle(context.getString(R.string.str_from) + " " + getMemorySize(total_memEx));

        }
    }

    /**
     * Formats a byte count with binary (1024-based) steps. The unit index is the integer part of
     * log base 1024. Example: 1536 gives log 1.06, index 1, and "1.5 kByte". Zero and negative
     * sizes return "0".
     */
    public String getMemorySizeOutside(long size) {
        if (size <= 0) return "0";

        final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};

        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Converts dp to whole pixels using the display density, rounding to the nearest pixel.
     * Example: 88 dp at density 2.0 gives 176 px.
     */
    private int px(float dips) {
        float DP = getResources().getDisplayMetrics().density;
        return Math.round(dips * DP);
    }

    /**
     * Grows a bar upward from its bottom edge over one second. Unlike scaleViewHorizontal, it
     * animates only when getLocalVisibleRect reports a visible part; otherwise the bar simply
     * appears at its set height.
     */
    public void scaleView(ImageView v, float startScale, float endScale) {

        Rect scrollBounds = new Rect();
        sv_main.getHitRect(scrollBounds);

        if (v.getLocalVisibleRect(scrollBounds)) {
            // View is visible
            Animation anim = new ScaleAnimation(
                    1f, 1f, // Start and end values for the X axis scaling
                    startScale, endScale, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
            anim.setFillAfter(true);
            anim.setFillBefore(true);
            anim.setFillEnabled(true);

            anim.setDuration(1000);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            v.startAnimation(anim);
        } else {
            // View is not visible

        }

    }

    /**
     * Returns true only when primary external storage is mounted and
     * ContextCompat.getExternalFilesDirs returns a non-null second entry. That array lists the
     * primary volume first and any further storage volumes after it, with null for volumes that
     * are not available.
     */
    private boolean isExternalStorageWriteable() {

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File[] fileArray = ContextCompat.getExternalFilesDirs(context, "/");
            if (fileArray.length > 1) { // Ext. SDCard vorhanden
                if (fileArray[1] != null) {
                    File writeFileExSdCard = fileArray[1];
                    writeFileExSdCard.exists();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * Formats a byte count with decimal (1000-based) steps and one optional decimal place.
     * Example: 1,500,000 gives log10 6.18, divided by 3 that is 2.06, so index 2 and "1.5 MByte".
     * 999 stays "999 Byte", and sizes of zero or less return "0".
     */
    public static String getMemorySize(long size) {
        if (size <= 0) return "0";

        final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};

        int digitGroups = (int) (Math.log10(size) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Animates the gauge from 0 to the given percentage over 800 ms. The listener rewrites the
     * title at every step, so the text counts up with the arc. progress*100/100 equals progress
     * for these values.
     */
    private void setCircularProgress(final CircularProgressBar cp_mem, int percent) {

        cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationProgress(int progress) {
                cp_mem.setTitle((progress * 100 / 100) + "% used");
            }

            @Override
            public void onAnimationFinish() {
            }
        });

    }

    /**
     * Rounds to the given number of decimal places by scaling, rounding and scaling back. Example:
     * myRound(1.23456, 2) gives round(123.456) = 123, so 1.23.
     */
    private double myRound(double wert, int stellen) {

        return Math.round(Math.pow(10, stellen) * wert) / Math.pow(10, stellen);

    }


    // ##############################################
    // SHOW Write Sdcard Values
    // ##############################################

    private void showWriteValues(String statWriteValues, float maxbreite) {

        // Clears the rows of the previous draw; without this, each refresh or toggle would append
        // a second list.
        if (ll_write != null) {
            ll_write.removeAllViews();
        }

        preferences = context.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_MULTI_PROCESS);
        boolean found = false;
        // This device's own measured write speed; it is merged into the ranking below when
        // present.
        String str_averageSpeedWriteSdCard = preferences.getString("averageSpeedWriteSdCard", null);
        int position = -10;

        // Built in the same MANUFACTURER__DEVICE__MODEL form that the ranking entries use after
        // the '*', so it can be matched against stored names.
        String deviceName = android.os.Build.MANUFACTURER
                + "__" + android.os.Build.DEVICE + "__" + android.os.Build.MODEL;

        String device = android.os.Build.DEVICE;
        String deviceModel = android.os.Build.MODEL;
        String[] temp = statWriteValues.split("[+]");

        View customView;
        LayoutInflater linflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tv_number;
        TextView tv_device;
        TextView tv_device02;
        ImageView iv_device;
        ll_write = (LinearLayout) rootView.findViewById(R.id.linearlayout_write);

        // Each entry becomes a key of the form "speed*name". The integer part of the speed is
        // zero-padded to 10 digits so that string sorting equals numeric sorting. Example: 12345.6
        // becomes "0000012345*name". substring fails if the integer part has more than 10 digits.
        for (int i = 0; i < writeArray.length; i++) {

            String[] results = temp[i].split("[*]");

            double writeSpeed = Double.valueOf(results[0]);
            String helpStr01 = String.valueOf((int) writeSpeed);
            helpStr01 = "0000000000".substring(helpStr01.length()) + helpStr01;
            writeArray[i] = helpStr01 + "*" + results[1];
        }

        // Reverse order puts the fastest entry at index 0.
        Arrays.sort(writeArray, Collections.reverseOrder());

        for (int i = 0; i < writeArray.length; i++) {
            // Stops at the first entry whose text contains this device's DEVICE or MODEL value.
            // The non-short-circuit | evaluates both tests, which gives the same result here.
            if (writeArray[i].contains(device) | writeArray[i].contains(deviceModel)) {
                found = true;
                position = i;

                if (str_averageSpeedWriteSdCard != null) {
                    String[] results = writeArray[i].split("[*]");
                    double writeSpeedNew = Double.valueOf(str_averageSpeedWriteSdCard);
                    double writeSpeedOld = Double.valueOf(results[0]);

                    // This device's entry is raised to its own average only when the average is
                    // faster; the stored name after '*' is kept.
                    if (writeSpeedNew > writeSpeedOld) {

                        String helpStr01 = String.valueOf((int) writeSpeedNew);
                        helpStr01 = "0000000000".substring(helpStr01.length()) + helpStr01;

                        writeArray[i] = helpStr01 + "*" + results[1];
                    }
                }
                break;
            }
        }

        if (found) {
            // Sorts again because the raised value may move the entry, then records its new rank.
            Arrays.sort(writeArray, Collections.reverseOrder());
            for (int i = 0; i < writeArray.length; i++) {
                if (writeArray[i].contains(device) | writeArray[i].contains(deviceModel)) {
                    position = i;
                    break;
                }
            }
        } else {
            // Eigenen Wert in Rangliste mit aufnehmen
            if (str_averageSpeedWriteSdCard != null) {
                double writeSpeed = Double.valueOf(str_averageSpeedWriteSdCard);
                String helpStr01 = String.valueOf((int) writeSpeed);
                helpStr01 = "0000000000".substring(helpStr01.length()) + helpStr01;
                // When this device is missing, its own average overwrites the slowest of the
                // sorted entries, so the array keeps ARRAY_SIZE entries. The new entry carries the
                // full deviceName, which is the only form searched for afterwards.
                writeArray[writeArray.length - 1] = helpStr01 + "*"
                        + deviceName;
                Arrays.sort(writeArray, Collections.reverseOrder());

                for (int i = 0; i < writeArray.length; i++) {
                    if (writeArray[i].contains(deviceName)) {
                        position = i;
                        break;
                    }
                }
            }
        }
        // max_speed is taken from row 0, the fastest entry, even when that row is skipped below,
        // and it scales every bar.
        float max_speed = 0.0f;
        tv_ppi_position_11 = (TextView) rootView.findViewById(R.id.textview_top_11);

        for (int i = 0; i < SHOW_RANGE; i++) {
            customView = linflater.inflate(R.layout.listview_sdbench, null);

            tv_number = (TextView) customView.findViewById(R.id.textview_number);
            tv_device = (TextView) customView.findViewById(R.id.textview_device);
            tv_device02 = (TextView) customView.findViewById(R.id.textview_device02);
            iv_device = (ImageView) customView.findViewById(R.id.imageview_device);

            tv_number.setText("" + (i + 1));

            String[] temp2 = writeArray[i].split("[*]");
            double writeSpeed = Double.parseDouble(temp2[0]);

            if (i == 0) {
                max_speed = (float) writeSpeed;
            }

            // The stored name splits on "__" into manufacturer, device and model. The display name
            // is looked up by the device part; when the lookup returns null, all three parts are
            // joined with spaces.
            String[] name = temp2[1].split("__");
            String dname = Devices.getDeviceName(name[1]);
            if (dname == null) {
                dname = name[0] + " " + name[1] + " " + name[2];
            }
            // Entries whose name contains "dev dev" get no row, but i still advances, so the
            // following rows keep their original rank numbers.
            if (!dname.contains("dev dev")) {

                // position is -10 when this device was neither found nor added, so no row is
                // highlighted in that case.
                if (i == position) {
                    dname = Devices.getDeviceName();
                    if (dname == null) {
                        dname = android.os.Build.MANUFACTURER + " " + android.os.Build.DEVICE + " " + android.os.Build.MODEL;
                    }
                    tv_device.setText(dname);
                    tv_device.setTextColor(getResources().getColor(R.color.orange));
                    // The stored speed is divided by 1000 and shown with two decimals. Example:
                    // 23456 is shown as 23.46.
                    tv_device02.setText("" + myRound((writeSpeed / 1000), 2) + " "
                            + getString(R.string.str_mbyte_per_second2));
                    tv_device02.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    tv_device.setText(dname);
                    tv_device02.setText("" + myRound((writeSpeed / 1000), 2) + " "
                            + getString(R.string.str_mbyte_per_second2));
                }

                // The bar width is proportional to the speed relative to the fastest entry.
                // Example: maxbreite 400 dp with half the top speed gives 200 dp, which is 400 px
                // at density 2.0.
                int width = px((float) (maxbreite * writeSpeed / max_speed));
                LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width,
                        px(34));
                iv_device.setLayoutParams(parms2);
                ll_write.addView(customView);
                scaleViewHorizontal(iv_device);
            }
        }

        // This runs when this device ranks beyond the drawn rows. Example: with 10 rows and
        // position 14, the extra row shows rank "15" with this device's speed. A position of -10
        // never reaches this branch.
        if (position >= SHOW_RANGE) {
            ll_number_11_write.setVisibility(View.VISIBLE);
            String[] temp11 = writeArray[position].split("[*]");
            String device_name = Devices.getDeviceName();
            if (device_name == null) {
                device_name = android.os.Build.MANUFACTURER + " " + android.os.Build.DEVICE + " " + android.os.Build.MODEL;
            }
            tv_ppi_position_11.setText("" + device_name + "\r\n"
                    + myRound(Double.parseDouble(temp11[0]) / 1000, 2) + " "
                    + getString(R.string.str_megabyte_per_second));
            tv_ppi_position_11.setTextColor(context.getResources().getColor(R.color.orange));
            tv_ppi_position_number.setText("" + (position + 1));
            slideTopInView(ll_number_11_write);
        }
    }

    // ##############################################
    // SHOW Read Sdcard Values
    // ##############################################

    private void showReadValues(String statReadValues, float maxbreite) {

        // Same flow as showWriteValues, with three differences. Keys are padded to 12 digits, this
        // device's entry must contain the full MANUFACTURER__DEVICE__MODEL name, and display names
        // are looked up by the model part.
        if (ll_read != null) {
            ll_read.removeAllViews();
        }

        boolean found = false;
        int position = -10;

        String deviceName = android.os.Build.MANUFACTURER + "__"
                + android.os.Build.DEVICE + "__" + android.os.Build.MODEL;

        String[] temp = statReadValues.split("[+]");

        preferences = context.getSharedPreferences(PREF_FILE_NAME,
                Context.MODE_MULTI_PROCESS);

        // This device's own measured read speed, merged below in the same way as the write
        // average.
        String str_averageSpeedReadSdCard = preferences.getString("averageSpeedReadSdCard", null);

        View customView;
        LayoutInflater linflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tv_number;
        TextView tv_device;
        TextView tv_device02;
        ImageView iv_device;
        ll_read = (LinearLayout) rootView.findViewById(R.id.linearlayout_read);

        // Zero-pads the integer part of each read speed to 12 digits so string order equals
        // numeric order. The integer part must have at most 12 digits for substring to succeed.
        for (int i = 0; i < readArray.length; i++) {
            String[] results = temp[i].split("[*]");

            double readSpeed = Double.valueOf(results[0]);
            String helpStr01 = String.valueOf((int) readSpeed);
            helpStr01 = "000000000000".substring(helpStr01.length()) + helpStr01;
            readArray[i] = helpStr01 + "*" + results[1];
        }

        Arrays.sort(readArray, Collections.reverseOrder());

        for (int i = 0; i < readArray.length; i++) {
            // Only an entry containing the complete deviceName counts as this device here; a
            // matching device or model part alone is not enough.
            if (readArray[i].contains(deviceName)) {
                found = true;
                position = i;

                if (str_averageSpeedReadSdCard != null) {
                    String[] results = readArray[i].split("[*]");
                    double readSpeedNew = Double.valueOf(str_averageSpeedReadSdCard);
                    double readSpeedOld = Double.valueOf(results[0]);

                    // This device's entry is replaced only when its own average is faster than the
                    // stored value.
                    if (readSpeedNew > readSpeedOld) {

                        String helpStr01 = String.valueOf((int) readSpeedNew);
                        helpStr01 = "000000000000".substring(helpStr01.length()) + helpStr01;

                        readArray[i] = helpStr01 + "*" + results[1];
                    }
                }
                break;
            }
        }

        if (found) {
            Arrays.sort(readArray, Collections.reverseOrder());
            for (int i = 0; i < readArray.length; i++) {
                if (readArray[i].contains(deviceName)) {
                    position = i;
                    break;
                }
            }
        } else {
            // Eigenen Wert in Rangliste mit aufnehmen
            if (str_averageSpeedReadSdCard != null) {
                double readSpeed = Double.parseDouble(str_averageSpeedReadSdCard);
                String helpStr01 = String.valueOf((int) readSpeed);
                helpStr01 = "000000000000".substring(helpStr01.length()) + helpStr01;
                // When this device is missing, its own average overwrites the slowest sorted slot
                // before a fresh sort finds its rank.
                readArray[readArray.length - 1] = helpStr01 + "*" + deviceName;
                Arrays.sort(readArray, Collections.reverseOrder());
                for (int i = 0; i < readArray.length; i++) {
                    if (readArray[i].contains(deviceName)) {
                        position = i;
                        break;
                    }
                }
            }
        }

        float max_speed = 0.0f;
        for (int i = 0; i < SHOW_RANGE; i++) {

            customView = linflater.inflate(R.layout.listview_sdbench, null);

            tv_number = (TextView) customView.findViewById(R.id.textview_number);
            tv_device = (TextView) customView.findViewById(R.id.textview_device);
            tv_device02 = (TextView) customView.findViewById(R.id.textview_device02);
            iv_device = (ImageView) customView.findViewById(R.id.imageview_device);

            tv_number.setText("" + (i + 1));

            String[] temp2 = readArray[i].split("[*]");
            double readSpeed = Double.parseDouble(temp2[0]);
            // max_speed comes from row 0, the fastest entry, also when that row is skipped below,
            // and is used as the divisor for every bar width.
            if (i == 0) {
                max_speed = (float) readSpeed;
            }
            String[] name = temp2[1].split("__");
            // The lookup uses the model part; on null, only manufacturer and device are joined for
            // the label.
            String dname = Devices.getDeviceName(name[2]);
            if (dname == null) {
                dname = name[0] + " " + name[1];
            }
            // Rows whose name contains "dev dev" are not added, yet their rank numbers are used
            // up, as in the write list.
            if (!dname.contains("dev dev")) {

                if (i == position) {
                    dname = Devices.getDeviceName();

                    if (dname == null) {
                        dname = android.os.Build.MANUFACTURER + " " + android.os.Build.DEVICE + " " + android.os.Build.MODEL;
                    }
                    tv_device.setText(dname);
                    tv_device02.setText("" + myRound((readSpeed / 1000), 2) + " "
                            + getString(R.string.str_mbyte_per_second2));
                    tv_device.setTextColor(getResources().getColor(R.color.orange));
                    tv_device02.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    tv_device.setText(dname);
                    tv_device02.setText("" + myRound((readSpeed / 1000), 2) + " "
                            + getString(R.string.str_mbyte_per_second2));
                }

                // The bar width is scaled against row 0's speed. Example: 300 dp full width and a
                // third of the top speed give 100 dp before conversion to px.
                int width = px((float) (maxbreite * readSpeed / max_speed));

                LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width,
                        px(34));
                iv_device.setLayoutParams(parms2);
                ll_read.addView(customView);
                scaleViewHorizontal(iv_device);
            }
        }

        // Shows this device's rank and read speed in the separate row when it falls outside the
        // drawn range.
        if (position >= SHOW_RANGE) {
            ll_number_11_read.setVisibility(View.VISIBLE);
            String[] temp11 = readArray[position].split("[*]");
            String device_name = Devices.getDeviceName();

            if (device_name == null) {
                device_name = android.os.Build.MANUFACTURER + " " + android.os.Build.DEVICE + " " + android.os.Build.MODEL;
            }
            tv_read_position_11.setText("" + device_name + "\r\n"
                    + myRound(Double.parseDouble(temp11[0]) / 1000, 2) + " "
                    + getString(R.string.str_mbyte_per_second2));
            tv_read_position_11.setTextColor(getResources().getColor(R.color.orange));
            tv_read_position_number.setText("" + (position + 1));
            slideTopInView(ll_number_11_read);
        }
    }

    /**
     * Loads the slide_in_up animation and overrides its interpolator and duration (750 ms) before
     * starting it on the given view.
     */
    public void slideTopInView(View v) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(750);

        v.startAnimation(animation);
    }

    /**
     * Returns MemoryInfo.totalMem, the total memory the system reports. The field needs API level
     * 16, which is why the NewApi lint check is suppressed.
     */
    @SuppressLint("NewApi")
    private long getTotalMemoryInternal(Context ctx) {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long totalMemory = mi.totalMem;

        return totalMemory;
    }


    // ##############################################
    // SHOW RAM Values
    // ##############################################

    private void showRamValues(String newRamValues) {

        // Highlights this device's RAM class and draws five bars from the '*'-separated counts in
        // newRamValues.
        ImageView iv_ramsize01 = (ImageView) rootView.findViewById(R.id.imageview_ramsize01);
        ImageView iv_ramsize02 = (ImageView) rootView.findViewById(R.id.imageview_ramsize02);
        ImageView iv_ramsize03 = (ImageView) rootView.findViewById(R.id.imageview_ramsize03);
        ImageView iv_ramsize04 = (ImageView) rootView.findViewById(R.id.imageview_ramsize04);
        ImageView iv_ramsize05 = (ImageView) rootView.findViewById(R.id.imageview_ramsize05);

        TextView tv_ramsize01 = (TextView) rootView.findViewById(R.id.textview_ramsize01);
        TextView tv_ramsize02 = (TextView) rootView.findViewById(R.id.textview_ramsize02);
        TextView tv_ramsize03 = (TextView) rootView.findViewById(R.id.textview_ramsize03);
        TextView tv_ramsize04 = (TextView) rootView.findViewById(R.id.textview_ramsize04);
        TextView tv_ramsize05 = (TextView) rootView.findViewById(R.id.textview_ramsize05);

        TextView tv_ramsize_percent_01 = (TextView) rootView.findViewById(R.id.textview_ramsize01_percent);
        TextView tv_ramsize_percent_02 = (TextView) rootView.findViewById(R.id.textview_ramsize02_percent);
        TextView tv_ramsize_percent_03 = (TextView) rootView.findViewById(R.id.textview_ramsize03_percent);
        TextView tv_ramsize_percent_04 = (TextView) rootView.findViewById(R.id.textview_ramsize04_percent);
        TextView tv_ramsize_percent_05 = (TextView) rootView.findViewById(R.id.textview_ramsize05_percent);

        TextView tv_ramsize_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse_ram);

        long ramValue = getTotalMemoryInternal(context);

        long lessGB = 772550144L;
        long lessTwoGB = 1542093824L;
        long lessThreeGB = 2517650432L;
        long lessFourGB = 3590200576L;

        // The initial 5 is always overwritten: the chain below assigns 0 to 4 by comparing total
        // RAM against the four ascending limits, with 4 for anything at or above the last one.
        int position = 5;
        if (ramValue < lessGB) {
            position = 0;
        } else if (ramValue < lessTwoGB) {
            position = 1;
        } else if (ramValue < lessThreeGB) {
            position = 2;
        } else if (ramValue < lessFourGB) {
            position = 3;
        } else {
            position = 4;
        }

        if (position == 0) {
            iv_ramsize01.setBackgroundResource(R.drawable.orange_gradient);
            iv_ramsize01.setImageResource(R.drawable.orange_gradient_border);
        } else if (position == 1) {
            iv_ramsize02.setBackgroundResource(R.drawable.orange_gradient);
            iv_ramsize02.setImageResource(R.drawable.orange_gradient_border);
        } else if (position == 2) {
            iv_ramsize03.setBackgroundResource(R.drawable.orange_gradient);
            iv_ramsize03.setImageResource(R.drawable.orange_gradient_border);
        } else if (position == 3) {
            iv_ramsize04.setBackgroundResource(R.drawable.orange_gradient);
            iv_ramsize04.setImageResource(R.drawable.orange_gradient_border);
        } else if (position == 4) {
            iv_ramsize05.setBackgroundResource(R.drawable.orange_gradient);
            iv_ramsize05.setImageResource(R.drawable.orange_gradient_border);
        }

        // newRamValues needs at least five integer counts. maxValue starts at 1, so all-zero
        // counts still give a non-zero divisor for the bar heights. The loop scans every entry,
        // including any beyond the fifth.
        String[] tmp = newRamValues.split("[*]");
        long maxValue = 1;

        long anzahl_01 = Integer.valueOf(tmp[0]);
        long anzahl_02 = Integer.valueOf(tmp[1]);
        long anzahl_03 = Integer.valueOf(tmp[2]);
        long anzahl_04 = Integer.valueOf(tmp[3]);
        long anzahl_05 = Integer.valueOf(tmp[4]);

        for (int i = 0; i < tmp.length; i++) {
            long wert = Integer.valueOf(tmp[i]);

            if (maxValue < wert) {
                maxValue = wert;
            }
        }

        long anzahlKomplett = (anzahl_01 + anzahl_02 + anzahl_03 + anzahl_04 + anzahl_05);

        // The axis label shows the tallest bar's share of all counted devices. Example: counts 10,
        // 30, 40, 15 and 5 give a total of 100 and a maximum of 40, so "40.0%".
        tv_ramsize_y_achse.setText("" + myRound(100.0 * maxValue / (double) anzahlKomplett, 1) + "%");
        int height = 0;

        // The tallest class gets 160 dp and the others are scaled against it. With the example
        // counts, bar 2 is 160*30/40 = 120 dp.
        height = px((int) ((160 * anzahl_01) / maxValue));

        LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(px(65), height);
        iv_ramsize01.setLayoutParams(parms2);
        scaleView(iv_ramsize01, 0f, 1f);
        tv_ramsize_percent_01.setText("" + myRound(100.0 * (double) anzahl_01 / (double) anzahlKomplett, 1) + "%");
        tv_ramsize01.setText("" + anzahl_01);
        tv_ramsize01.startAnimation(animFadein);
        tv_ramsize_percent_01.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_02) / maxValue));
        LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(px(65), height);
        iv_ramsize02.setLayoutParams(parms21);
        scaleView(iv_ramsize02, 0f, 1f);
        tv_ramsize_percent_02.setText("" + myRound(100.0 * (double) anzahl_02 / (double) anzahlKomplett, 1) + "%");
        tv_ramsize02.setText("" + anzahl_02);
        tv_ramsize02.startAnimation(animFadein);
        tv_ramsize_percent_02.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_03) / maxValue));
        LinearLayout.LayoutParams parms22 = new LinearLayout.LayoutParams(px(65), height);
        iv_ramsize03.setLayoutParams(parms22);
        scaleView(iv_ramsize03, 0f, 1f);
        tv_ramsize_percent_03.setText("" + myRound(100.0 * (double) anzahl_03 / (double) anzahlKomplett, 1) + "%");
        tv_ramsize03.setText("" + anzahl_03);
        tv_ramsize03.startAnimation(animFadein);
        tv_ramsize_percent_03.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_04) / maxValue));
        LinearLayout.LayoutParams parms23 = new LinearLayout.LayoutParams(px(65), height);
        iv_ramsize04.setLayoutParams(parms23);
        scaleView(iv_ramsize04, 0f, 1f);
        tv_ramsize_percent_04.setText("" + myRound(100.0 * (double) anzahl_04 / (double) anzahlKomplett, 1) + "%");
        tv_ramsize04.setText("" + anzahl_04);
        tv_ramsize04.startAnimation(animFadein);
        tv_ramsize_percent_04.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_05) / maxValue));
        LinearLayout.LayoutParams parms24 = new LinearLayout.LayoutParams(px(65), height);
        iv_ramsize05.setLayoutParams(parms24);
        scaleView(iv_ramsize05, 0f, 1f);
        tv_ramsize_percent_05.setText("" + myRound(100.0 * (double) anzahl_05 / (double) anzahlKomplett, 1) + "%");
        tv_ramsize05.setText("" + anzahl_05);
        tv_ramsize05.startAnimation(animFadein);
        tv_ramsize_percent_05.startAnimation(animFadein);
    }

    // ##############################################
    // SHOW SD RAM Values
    // ##############################################

    private void showSDMemoryValues(String values) {
        // Splits the field statValues rather than the parameter; showAll passes that same field,
        // so both hold the same string.
        String[] temp = statValues.split("[+]");

        ImageView iv_gb04 = (ImageView) rootView.findViewById(R.id.imageview_gb04);
        ImageView iv_gb08 = (ImageView) rootView.findViewById(R.id.imageview_gb08);
        ImageView iv_gb16 = (ImageView) rootView.findViewById(R.id.imageview_gb16);
        ImageView iv_gb32 = (ImageView) rootView.findViewById(R.id.imageview_gb32);
        ImageView iv_gb64 = (ImageView) rootView.findViewById(R.id.imageview_gb64);
        ImageView iv_gb128 = (ImageView) rootView.findViewById(R.id.imageview_gb128);
        ImageView iv_gb256 = (ImageView) rootView.findViewById(R.id.imageview_gb256);

        TextView tv_gb04 = (TextView) rootView.findViewById(R.id.textview_gb04);
        TextView tv_gb08 = (TextView) rootView.findViewById(R.id.textview_gb08);
        TextView tv_gb16 = (TextView) rootView.findViewById(R.id.textview_gb16);
        TextView tv_gb32 = (TextView) rootView.findViewById(R.id.textview_gb32);
        TextView tv_gb64 = (TextView) rootView.findViewById(R.id.textview_gb64);
        TextView tv_gb128 = (TextView) rootView.findViewById(R.id.textview_gb128);
        TextView tv_gb256 = (TextView) rootView.findViewById(R.id.textview_gb256);

        TextView tv_percent_gb04 = (TextView) rootView.findViewById(R.id.textview_gb04_percent);
        TextView tv_percent_gb08 = (TextView) rootView.findViewById(R.id.textview_gb08_percent);
        TextView tv_percent_gb16 = (TextView) rootView.findViewById(R.id.textview_gb16_percent);
        TextView tv_percent_gb32 = (TextView) rootView.findViewById(R.id.textview_gb32_percent);
        TextView tv_percent_gb64 = (TextView) rootView.findViewById(R.id.textview_gb64_percent);
        TextView tv_percent_gb128 = (TextView) rootView.findViewById(R.id.textview_gb128_percent);
        TextView tv_percent_gb256 = (TextView) rootView.findViewById(R.id.textview_gb256_percent);

        TextView tv_sd_ram_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse_sd_ram);

        // With no stored size, the default of 0 falls into the smallest class. Sizes of 256 GiB or
        // more match no branch, so no storage class is highlighted.
        long TOTAL_SD_MEM = preferences.getLong("TOTAL_SD_MEM", 0);

        // The limits are binary multiples of 1024^3, from 4 up to 256, tested in ascending order,
        // so only the first class that fits is highlighted.
        if (TOTAL_SD_MEM < (4L * 1024 * 1024 * 1024)) {
            iv_gb04.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb04.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (8L * 1024 * 1024 * 1024)) {
            iv_gb08.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb08.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (16L * 1024 * 1024 * 1024)) {
            iv_gb16.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb16.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (32L * 1024 * 1024 * 1024)) {
            iv_gb32.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb32.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (64L * 1024 * 1024 * 1024)) {
            iv_gb64.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb64.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (128L * 1024 * 1024 * 1024)) {
            iv_gb128.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb128.setImageResource(R.drawable.orange_gradient_border);
        } else if (TOTAL_SD_MEM < (256L * 1024 * 1024 * 1024)) {
            iv_gb256.setBackgroundResource(R.drawable.orange_gradient);
            iv_gb256.setImageResource(R.drawable.orange_gradient_border);
        }

        // Field 25 of the survey string holds the seven class counts, separated by '*', in the
        // same order as the bars from gb04 to gb256.
        String[] tmp = temp[25].split("\\*");

        // Starting at 1 keeps the bar height divisor non-zero when every class count is 0.
        long maxValue = 1;

        long anzahl_01 = Integer.valueOf(tmp[0]);
        long anzahl_02 = Integer.valueOf(tmp[1]);
        long anzahl_03 = Integer.valueOf(tmp[2]);
        long anzahl_04 = Integer.valueOf(tmp[3]);
        long anzahl_05 = Integer.valueOf(tmp[4]);
        long anzahl_06 = Integer.valueOf(tmp[5]);
        long anzahl_07 = Integer.valueOf(tmp[6]);

        for (int i = 0; i < tmp.length; i++) {
            long wert = Integer.valueOf(tmp[i]);

            if (maxValue < wert) {
                maxValue = wert;
            }
        }

        long anzahlKomplett = (anzahl_01 + anzahl_02 + anzahl_03 + anzahl_04 + anzahl_05 + anzahl_06
                + anzahl_07);

        // As with RAM, the axis label is the largest class's share of all counted devices, rounded
        // to one decimal place.
        tv_sd_ram_y_achse.setText("" + myRound(100.0 * maxValue / (double) anzahlKomplett, 1) + "%");
        int height = 0;

        // Each bar is 160 dp times its count divided by the largest count, truncated to whole dp
        // before conversion to px.
        height = px((int) ((160 * anzahl_01) / maxValue));
        LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb04.setLayoutParams(parms2);
        scaleView(iv_gb04, 0f, 1f);
        tv_percent_gb04.setText("" + myRound(100.0 * (double) anzahl_01 / (double) anzahlKomplett, 1) + "%");
        tv_gb04.setText("" + anzahl_01);
        tv_gb04.startAnimation(animFadein);
        tv_percent_gb04.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_02) / maxValue));
        LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb08.setLayoutParams(parms21);
        scaleView(iv_gb08, 0f, 1f);
        tv_percent_gb08.setText("" + myRound(100.0 * (double) anzahl_02 / (double) anzahlKomplett, 1) + "%");
        tv_gb08.setText("" + anzahl_02);
        tv_gb08.startAnimation(animFadein);
        tv_percent_gb08.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_03) / maxValue));
        LinearLayout.LayoutParams parms22 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb16.setLayoutParams(parms22);
        scaleView(iv_gb16, 0f, 1f);
        tv_percent_gb16.setText("" + myRound(100.0 * (double) anzahl_03 / (double) anzahlKomplett, 1) + "%");
        tv_gb16.setText("" + anzahl_03);
        tv_gb16.startAnimation(animFadein);
        tv_percent_gb16.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_04) / maxValue));
        LinearLayout.LayoutParams parms23 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb32.setLayoutParams(parms23);
        scaleView(iv_gb32, 0f, 1f);
        tv_percent_gb32.setText("" + myRound(100.0 * (double) anzahl_04 / (double) anzahlKomplett, 1) + "%");
        tv_gb32.setText("" + anzahl_04);
        tv_gb32.startAnimation(animFadein);
        tv_percent_gb32.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_05) / maxValue));
        LinearLayout.LayoutParams parms24 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb64.setLayoutParams(parms24);
        scaleView(iv_gb64, 0f, 1f);
        tv_percent_gb64.setText("" + myRound(100.0 * (double) anzahl_05 / (double) anzahlKomplett, 1) + "%");
        tv_gb64.setText("" + anzahl_05);
        tv_gb64.startAnimation(animFadein);
        tv_percent_gb64.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_06) / maxValue));
        LinearLayout.LayoutParams parms25 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb128.setLayoutParams(parms25);
        scaleView(iv_gb128, 0f, 1f);
        tv_percent_gb128.setText("" + myRound(100.0 * (double) anzahl_06 / (double) anzahlKomplett, 1) + "%");
        tv_gb128.setText("" + anzahl_06);
        tv_gb128.startAnimation(animFadein);
        tv_percent_gb128.startAnimation(animFadein);

        height = px((int) ((160 * anzahl_07) / maxValue));
        LinearLayout.LayoutParams parms26 = new LinearLayout.LayoutParams(px(33), height);
        iv_gb256.setLayoutParams(parms26);
        scaleView(iv_gb256, 0f, 1f);
        tv_percent_gb256.setText("" + myRound(100.0 * (double) anzahl_07 / (double) anzahlKomplett, 1) + "%");
        tv_gb256.setText("" + anzahl_07);
        tv_gb256.startAnimation(animFadein);
        tv_percent_gb256.startAnimation(animFadein);

    }
}
