/*
 * Shows how much app cache can be freed, measured against storage totals kept in preferences, and
 * asks the system to free it. In onCreate and after each clean, BackgroundTaskMemory asks for each
 * installed package's sizes one at a time through the hidden getPackageSizeInfo. It sums the cache
 * sizes into COMPLETE_CACHE_SIZE and then calls setUpUI, which draws two circular bars and the
 * texts. The clean button calls clearCache, which invokes the hidden freeStorageAndNotify through
 * reflection, and reports the size measured before clearing. The activity and the task share
 * COMPLETE_CACHE_SIZE, the views and rotateAnim01, which startRotateAnim replaces on every call
 * and the lifecycle methods cancel.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.Semaphore;

public class QuickClean extends AppCompatActivity {
    static String TAG = "AndroidInsightPro";
    private static final long THE_COMPLETE_CACHE_SIZE = Long.MAX_VALUE;
    private TextView tv_cache_size = null;
    private TextView tv_circle_subtitle = null;
    private TextView tv_cache_result = null;
    private RippleView rv_startclean = null;
    private CircularProgressBar cp_mem_used = null;
    private CircularProgressBar cp_cache = null;
    private Animation rotateAnim01 = null;
    private ImageView iv_circle_dotted = null;
    private ImageView iv_rotate = null;
    /**
     * Angles in degrees for rotateImageViewAnim; oldRotation holds where the previous animation
     * ended, kept below 360.
     */
    private float newRotation = 0;
    private float oldRotation = 0;
    private CachePackageDataObserver myClearCacheObserver;
    private View customView = null;
    private long completeCacheSizeCleared = 0;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    public Context context = null;
    private View myActionbar = null;
    private RotateAnimation anim;
    private String PREF_FILE_NAME = "usm_preffile";
    /**
     * Sum of cache bytes from the last count: onPreExecute zeroes it, doInBackground adds to it
     * off the main thread, and setUpUI and the clean button read it once the task has finished.
     */
    private long COMPLETE_CACHE_SIZE = 0;
    /**
     * Storage values read from preferences in onCreate; setUpUI divides the cache byte sum by
     * TOTALSDCARDMEM and sets USEDSDCARDMEM beside it, so all three are taken in one unit.
     */
    private long USEDSDCARDMEM = 0;
    private long TOTALSDCARDMEM = 0;
    /**
     * The running or last count; the clean button checks its status and then replaces it.
     */
    private BackgroundTaskMemory myMemoryTask = null;
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens below the 5.7 threshold of isTabletDim are locked to portrait.
        if (!isTabletDim())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        setContentView(R.layout.main_quickclean);

        //Getting saved Preferences
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
        TOTALSDCARDMEM = preferences.getLong("TOTALSDCARDMEM", TOTALSDCARDMEM);
        USEDSDCARDMEM = preferences.getLong("USEDSDCARDMEM", USEDSDCARDMEM);

        // setUpUI divides by TOTALSDCARDMEM, so a missing or zero stored value is raised to 1 to
        // avoid division by zero.
        if (TOTALSDCARDMEM == 0)
            TOTALSDCARDMEM = 1;

        //Getting System Version to set Translucent Status Bar
        int version = Build.VERSION.SDK_INT;
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (Android 4.4) on.
        if (version >= 19)
            setTranslucentStatus(true);

        LayoutInflater.from(this);

        //ACTIONBAR with Toolbar
      final  Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_moreappinfo);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.light_blue));
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setTitle(getString(R.string.str_quick_clean));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call Home Button Clicked Event
                preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
                editor = preferences.edit();
                editor.putBoolean("COMES_FROM_STATISTIC", true);
                // commit writes synchronously, so the flag is stored before onBackPressed leaves
                // the screen; onKeyDown sets the same flag for the hardware back key.
                editor.commit();
                onBackPressed();
            }
        });

        //Init and Set Content
        iv_rotate = (ImageView) findViewById(R.id.imageview_clean_circle);
        // Stays hidden until onPreExecute shows and spins it during a count.
        iv_rotate.setVisibility(View.GONE);
        iv_circle_dotted = (ImageView) findViewById(R.id.imageview_circle_dotted);
        tv_cache_result = (TextView) findViewById(R.id.textview_cache_result);
        tv_cache_result.setText(" ");
        tv_cache_size = (TextView) findViewById(R.id.textview_cache_size);
        tv_circle_subtitle = (TextView) findViewById(R.id.textview_size_circle);
        cp_mem_used = (CircularProgressBar) findViewById(R.id.circularprogressbar_mem_used);
        cp_cache = (CircularProgressBar) findViewById(R.id.circularprogressbar_cache);
        rv_startclean = (RippleView) findViewById(R.id.rippleview_start_clean);
        // Both bars have a maximum of 360, so the values setUpUI passes are degrees of the circle.
        cp_mem_used.setMax(360);
        cp_mem_used.setMyProgressBackgroundColor(getResources().getColor(R.color.transparent));
        cp_cache.setMax(360);
        cp_cache.setMyBackgroundColor(getResources().getColor(R.color.transparent));

        rv_startclean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // While a count runs its total is not known yet, and a second task would add onto
                // it.
                if (myMemoryTask.getStatus() != AsyncTask.Status.FINISHED)
                    return;
                cp_mem_used.setTitle(context.getString(R.string.str_cleaning));
                startRotateAnim(iv_circle_dotted);
                // clearCache returns before the system has freed anything, since its observer
                // ignores the result; it returns false when the call is missing or refused.
                boolean cleared = clearCache();
                // Stops the spin started on the dotted circle; clearCache returns at once, so that
                // spin is brief.
                rotateAnim01.cancel();
                // Must be read before execute() below: execute runs onPreExecute on this thread at
                // once, which resets COMPLETE_CACHE_SIZE to 0. The amount reported is the size
                // measured before clearing, or 0 when nothing was asked to be freed.
                completeCacheSizeCleared = cleared ? COMPLETE_CACHE_SIZE : 0;

                //refresh Cache Sizes again
                myMemoryTask = new BackgroundTaskMemory();
                // Starts a recount; onPreExecute runs right here, restarting the spinner and
                // replacing rotateAnim01.
                myMemoryTask.execute();
                // Set after execute because onPreExecute blanks tv_cache_result; text set before
                // it would be wiped.
                tv_cache_result.setText(getMemorySize(completeCacheSizeCleared) + " " + context.getString(R.string.str_cleared));
            }
        });

        //Get COMPLETE_CACHE_SIZE for later setup
        myMemoryTask = new BackgroundTaskMemory();
        // The first count; the click handler reads this task's status, so it must be non-null
        // before any click.
        myMemoryTask.execute();

    }

    @Override
    protected void onDestroy() {
        // rotateAnim01 was set by the onPreExecute of the count started in onCreate, so it is not
        // null here.
        rotateAnim01.cancel();
        iv_rotate.setVisibility(View.GONE);
        finish();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        rotateAnim01.cancel();
        iv_rotate.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hardware back key records the same COMES_FROM_STATISTIC flag as the toolbar arrow;
        // the default handling then leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            preferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
            editor = preferences.edit();
            editor.putBoolean("COMES_FROM_STATISTIC", true);
            editor.commit();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from onPostExecute on the main thread. Both bars share one circle: cp_mem_used fills
     * from 0 to the used angle minus the cache angle, and cp_cache covers the rest up to the used
     * angle. Example: used 20, total 32 and cache 2 give usedMemPercent 225 and cachePercent 22.5.
     * cp_mem_used then goes to 202 and cp_cache from 202 to 225, with the title 6.25%.
     */
    private void setUpUI() {

        String[] temp_cache = new String[2];
        // With no cache the texts show 0 MByte directly, since getMemorySize(0) gives "0" with no
        // unit.
        if (COMPLETE_CACHE_SIZE == 0) {
            temp_cache[0] = "0";
            temp_cache[1] = context.getString(R.string.str_mbyte) + " " + context.getString(R.string.str_can_be_clear_up);
            tv_circle_subtitle.setText("0 " + context.getString(R.string.str_mbyte) + "\t\n" + context.getString(R.string.str_can_be_clear_up));
            tv_cache_size.setText(context.getString(R.string.str_cache_size) + " 0 " + context.getString(R.string.str_mbyte) + " " + context.getString(R.string.str_can_be_clear_up2));
        } else {
            tv_cache_size.setText(context.getString(R.string.str_cache_size) + " " + getMemorySize(COMPLETE_CACHE_SIZE) + " " + context.getString(R.string.str_can_be_clear_up2));
            // Splits a value such as "1.5 MByte" at the space into number and unit.
            temp_cache = getMemorySize(COMPLETE_CACHE_SIZE).split("\\ ");
            temp_cache[1] = temp_cache[1] + " " + context.getString(R.string.str_can_be_clear_up);
            tv_circle_subtitle.setText(getMemorySize(COMPLETE_CACHE_SIZE) + "\t\n" + context.getString(R.string.str_can_be_clear_up));
        }
        // Long arithmetic multiplies by 360 before dividing, so the result is an angle truncated
        // to whole degrees, not a percent.
        long usedMemPercent = (USEDSDCARDMEM * 360 / TOTALSDCARDMEM);
        double cachePercent = (COMPLETE_CACHE_SIZE * 360.0 / TOTALSDCARDMEM);
        double together = cachePercent;
        double cachePercentBase100 = (COMPLETE_CACHE_SIZE * 100.0 / TOTALSDCARDMEM);

        setCircularProgress(cp_mem_used, (int) (usedMemPercent - together));
        setCircularProgressStartEnd(cp_cache, (int) (usedMemPercent - together), (int) usedMemPercent);

        //myRound() auf zwei Stellen nach dem Komma
        cp_mem_used.setTitle(myRound(cachePercentBase100, 2) + "%");
    }

    /**
     * Rounds to the given number of decimals: 6.256 with 2 becomes round(625.6)/100 = 6.26.
     */
    private double myRound(double wert, int stellen) {
        double ergebnis;
        ergebnis = Math.round(Math.pow(10, stellen) * wert) / Math.pow(10, stellen);
        return ergebnis;
    }

    /**
     * Pixels divided by densityDpi is int division, so each side is cut to whole inches before the
     * diagonal is taken: 1080x1920 at 480 dpi gives 2 and 4, a diagonal of about 4.47, so not a
     * tablet.
     */
    private boolean isTabletDim() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels / dm.densityDpi;
        int height = dm.heightPixels / dm.densityDpi;
        double screenInches = Math.sqrt(width * width + height * height);
        if (screenInches >= 5.7) {
            return true;
        }
        return false;
    }

    // dieses Android 4.4 kompatibel
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are.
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
     * Clamps rotate to 0, or to 130 from 100 up, then maps it to degrees as rotate*1.42+1; 130
     * gives 185.6. The animation starts at the previous end angle, and oldRotation keeps the new
     * end modulo 360 so the next call continues from there.
     */
    public void rotateImageViewAnim(int rotate) {
        if (rotate <= 0)
            rotate = 0;
        if (rotate >= 100)
            rotate = 130;

        newRotation = rotate * 1.42f + 1;
        anim = new RotateAnimation(oldRotation, newRotation,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        oldRotation = newRotation % 360;

        anim.setDuration(250);
        anim.setFillEnabled(true);
        // Fill-after keeps the image at its end angle once the 250 ms animation stops.
        anim.setFillAfter(true);
        iv_rotate.startAnimation(anim);
    }

    private static void myToast(Context context, String myText) {
        Toast.makeText(context, myText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Available RAM in bytes as reported by ActivityManager, not storage.
     */
    private long getAvailableMemoryInternal(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        long availableMem = mi.availMem;
        return availableMem;
    }

    /**
     * MemoryInfo.totalMem exists from API 16, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    private long getTotalMemoryInternal(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        long totalMem = mi.totalMem;
        return totalMem;
    }

    /**
     * Formats bytes with one decimal in the default locale. The unit index and the divisor are
     * powers of 1000: 1,500,000 gives index 2 and "1.5 MByte". Zero or negative gives "0" with no
     * unit.
     */
    private String getMemorySize(long size) {
        String myreturn;
        if (size <= 0)
            myreturn = "0";
        else {
            final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1000));
            myreturn = new DecimalFormat("#,##0.#").format(size / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
        }
        return myreturn;
    }

    /**
     * Animates a bar from 0 to the given value out of 360 over 800 ms; the listener callbacks do
     * nothing.
     */
    private void setCircularProgress(CircularProgressBar cp_mem, int percent) {
        cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationProgress(int progress) {
            }

            @Override
            public void onAnimationFinish() {
            }

        });
    }

    /**
     * Animates from startpercent to endpercent over 800 ms instead of starting from 0.
     */
    public void setCircularProgressStartEnd(CircularProgressBar cp_mem, int startpercent, int endpercent) {
        cp_mem.animateProgressTo(startpercent, endpercent, 800, new CircularProgressBar.ProgressAnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationProgress(int progress) {
            }

            @Override
            public void onAnimationFinish() {
            }

        });
    }

    /**
     * Clears the cache of all applications by calling the hidden freeStorageAndNotify method via reflection.
     */
    private final boolean clearCache() {
        // Created once and reused for every clean.
        if (myClearCacheObserver == null) {
            myClearCacheObserver = new CachePackageDataObserver();
        }

        PackageManager mPM = context.getPackageManager();

        // Parameter types that select the overload with signature (long, IPackageDataObserver).
        final Class[] classes = {long.class, IPackageDataObserver.class};

        // Requesting THE_COMPLETE_CACHE_SIZE (Long.MAX_VALUE) bytes asks the system to free as much
        // cache as it can.

        try {
            // freeStorageAndNotify is hidden, so it is looked up by name. If it is absent or
            // refused, the error is logged, nothing is cleared and false is returned.
            Method myMethod = mPM.getClass().getMethod("freeStorageAndNotify", classes);

            try {
                myMethod.invoke(mPM, new Object[]{THE_COMPLETE_CACHE_SIZE, myClearCacheObserver});
                return true;
            } catch (IllegalArgumentException e) {
                // This path only prints the stack trace, then falls through to return false.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Log.e(TAG, "811. Error: " + e);
                //PackageManager kann freeStorageAndNotify nicht durchführen
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                Log.e(TAG, "812. Error: " + e);
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e1) {
            Log.e(TAG, "813. Error: " + e1);
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Loads a new animation on every call and stores it in rotateAnim01, so later cancel calls
     * reach only the most recently started spinner.
     */
    private void startRotateAnim(ImageView iv_rotate) {
        rotateAnim01 = AnimationUtils.loadAnimation(context, R.anim.rotate);
        iv_rotate.startAnimation(rotateAnim01);
        rotateAnim01.reset();
        rotateAnim01.start();
    }

    /******************************************************************************
     * Berechnung der Cache-Größe aller installierten Apps
     */
    public class BackgroundTaskMemory extends AsyncTask<String, Void, String> {         // Hintergrund-Task

        private int anzahl = 0;
        long completeDataSize = 0;
        int counterII = 0;

        /**
         * Runs on the calling thread inside execute; the zeroing is needed because doInBackground
         * adds onto COMPLETE_CACHE_SIZE.
         */
        protected void onPreExecute() {                                                // Wird vor der Ausführung des Hintergrund-Tasks ausgeführt
            //wieder sichtbar machen und rotating!
            COMPLETE_CACHE_SIZE = 0;
            tv_cache_result.setText(" ");
            tv_cache_size.setText(context.getString(R.string.str_calculate_cache_size));
            iv_rotate.setVisibility(View.VISIBLE);
            startRotateAnim(iv_rotate);
            tv_circle_subtitle.setText(context.getString(R.string.str_calculate));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs off the main thread and returns null; results travel through COMPLETE_CACHE_SIZE.
         */
        protected String doInBackground(String... params) {                            // Der eigentliche Task-Code , Methode wird im Hintergrund ausgeführt
            anzahl = 0;
            counterII = 0;

            if (!isCancelled()) {

                final PackageManager packageManager = context.getPackageManager();
                // Every installed application gets one size request.
                final List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

                // One permit shared with the request loop: each iteration waits until the previous
                // package's callback (or its failed request) released it. This keeps at most one
                // size request outstanding, and callbacks fill the arrays in request order through
                // counterII.
                final Semaphore codeSizeSemaphore = new Semaphore(1, true);

                anzahl = list.size();
                // Sized to the package count; slots for packages with no callback stay 0.
                final long cacheSizeArray[] = new long[anzahl];
                final long dataSizeArray[] = new long[anzahl];

                for (int i = 0; i < list.size(); i++) {
                    // Asks for a UI update on each iteration; onProgressUpdate shows counterII,
                    // the callbacks received so far, as a percent.
                    publishProgress();
                    try {
                        codeSizeSemaphore.acquire();
                    } catch (InterruptedException e) {
                        Log.e(TAG, "587. ERROR: " + e);
                    }

                    final ApplicationInfo appInfo = list.get(i);

                    final String myPackageName = appInfo.packageName;

                    Method getPackageSizeInfo = null;
                    try {
                        getPackageSizeInfo = packageManager.getClass().getMethod(
                                "getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        // no request is made, so no callback releases the permit
                        codeSizeSemaphore.release();
                        continue;
                    }

                    try {
                        getPackageSizeInfo.invoke(packageManager, myPackageName, new IPackageStatsObserver.Stub() {

                            @Override
                            public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) {
                                // Runs on a binder thread rather than the task thread; the release
                                // at its end lets the loop send the next request.
                                cacheSizeArray[counterII] = pStats.cacheSize;
                                dataSizeArray[counterII] = pStats.dataSize;
                                counterII++;
                                codeSizeSemaphore.release();

                            }
                        });
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                        Log.e(TAG, "2. ERROR: " + e);
                        // no callback comes for this package
                        codeSizeSemaphore.release();
                    }
                }
                // waits for the last package's callback
                codeSizeSemaphore.acquireUninterruptibly();

                // Unfilled slots are 0 and add nothing, so the totals do not depend on how many
                // callbacks arrived.
                for (int i = 0; i < cacheSizeArray.length; i++) {
                    COMPLETE_CACHE_SIZE = COMPLETE_CACHE_SIZE + cacheSizeArray[i];
                    completeDataSize += dataSizeArray[i];
                }

            }
            return null;

        }


        /**
         * Runs on the main thread. The percent is callbacks received over package count: 30 of 120
         * shows 25%. When anzahl is 0 the divisor is 1.
         */
        protected void onProgressUpdate(Void... values) {
                /*每次调用这个方法的时候，都会回到主线程，这里用于更新UI*/

            int percent2;
            if (anzahl == 0) {
                percent2 = (counterII * 100 / 1);
                cp_mem_used.setTitle(percent2 + "%");

            } else {
                percent2 = (counterII * 100 / anzahl);
                cp_mem_used.setTitle(percent2 + "%");
            }
        }

        /**
         * Runs on the main thread after doInBackground, so COMPLETE_CACHE_SIZE is final and
         * setUpUI draws the new totals.
         */
        @Override
        protected void onPostExecute(String result) {                                // Wird nach unserer Aktion im Hintergrund ausgeführt
            //ausblenden und anhalten, dann UI setzen
            rotateAnim01.cancel();
            iv_rotate.setVisibility(View.GONE);
            setUpUI();
        }
    }

    /**
     * Observer for the IPackageDataObserver AIDL interface.
     */
    private class CachePackageDataObserver extends IPackageDataObserver.Stub {
        public void onRemoveCompleted(final String packageName, final boolean succeeded) {
        }
    }


}
