/*
 * Shows a detail screen for one installed package, whose package name and display name arrive as
 * intent extras. onCreate binds the views and then runs getAppPermissions, which adds one
 * colour-coded row per requested permission to ll_permissions, sorted by a risk level taken from
 * the myPermissions table. It then runs collectAppInfos, which fills the shared appInfos object
 * with component counts, version, dates, target SDK and obb size, shows them, and starts
 * GetFilesSizes. That task reflectively asks the PackageManager for package sizes and spins on the
 * volatile GO_ON flag until the stats callback sets it or the task is cancelled; onPostExecute
 * then copies the size strings from appInfos into their views. Leaving the screen by the toolbar
 * arrow or the back key first commits COMES_FROM_STATISTIC = true to the multi-process preferences
 * file.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.PermissionInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Holds the view references and the appInfos record shared by the UI thread and the size-query
 * task; every view field is bound in onCreate before any method writes to it.
 */
public class MoreAppInfo extends AppCompatActivity {

    /**
     * Log tag for the numbered error messages written in collectAppInfos and GetFilesSizes.
     */
    static String TAG = "AndroidInsightPro";
    private SharedPreferences preferences;
    /**
     * Preferences file opened with MODE_MULTI_PROCESS; the back paths store the
     * COMES_FROM_STATISTIC flag here.
     */
    private String PREF_FILE_NAME = "usm_preffile";
    private SharedPreferences.Editor editor;
    /**
     * Milliseconds passed to postDelayed between a tap on the help dialog's back button and the
     * dialog being cancelled.
     */
    private static int RIPPLE_DURATION = 250;
    private LayoutInflater linflater = null;
    public Context context = null;
    private View myActionbar = null;
    /**
     * Path fragment cut out of this app's external files directory to build the inspected
     * package's obb path: ".../Android/data/de.calrerel.androidinsightpro/files" becomes
     * ".../Android/obb/<package>".
     */
    private String replaceStr = "data/" + "de.calrerel.androidinsightpro" + "/files";
    /**
     * Created by collectAppInfos during onCreate, so onPause can dereference it from the first
     * pause onwards.
     */
    private GetFilesSizes myGetFilesSizes = null;
    /**
     * Raw byte total of the obb folder. collectAppInfos resets it to 0 and it stays 0 when the
     * folder does not exist.
     */
    private long package_obbSize = 0;
    /**
     * Icons indexed by the third column of myPermissions (0 to 31). Index 31 is the fallback icon
     * for permissions missing from the table, for permissions unknown to the system and for the
     * "no permissions" row.
     */
    private Integer[] permissionPictureID = {
            R.drawable.p00_perm_group_accessibility_features,
            R.drawable.p01_perm_group_accounts,
            R.drawable.p02_perm_group_affects_battery,
            R.drawable.p03_perm_group_app_info,
            R.drawable.p04_perm_group_audio_settings,
            R.drawable.p05_perm_group_bluetooth,
            R.drawable.p06_perm_group_bookmarks,
            R.drawable.p07_perm_group_calendar,
            R.drawable.p08_perm_group_camera,
            R.drawable.p09_perm_group_device_alarms,
            R.drawable.p10_perm_group_display,
            R.drawable.p11_perm_group_location,
            R.drawable.p12_perm_group_messages,
            R.drawable.p13_perm_group_microphone,
            R.drawable.p14_perm_group_network,
            R.drawable.p15_perm_group_personal_info,
            R.drawable.p16_perm_group_phone_calls,
            R.drawable.p17_perm_group_screenlock,
            R.drawable.p18_perm_group_shortrange_network,
            R.drawable.p19_perm_group_social_info,
            R.drawable.p20_perm_group_status_bar,
            R.drawable.p21_perm_group_storage,
            R.drawable.p22_perm_group_sync_settings,
            R.drawable.p23_perm_group_system_clock,
            R.drawable.p24_perm_group_system_tools,
            R.drawable.p25_perm_group_user_dictionary,
            R.drawable.p26_perm_group_user_dictionary_write,
            R.drawable.p27_perm_group_voicemail,
            R.drawable.p28_perm_group_wallpaper,
            R.drawable.p29_perm_group_billing,
            R.drawable.p30_perm_group_video,
            R.drawable.p31_perm_unknown
    };

    // {risk level, permission name, index into permissionPictureID}
    private String[][] myPermissions = {
            {"12", "android.permission.DELETE_PACKAGES", "24"},
            {"12", "android.permission.DIAGNOSTIC", "24"},
            {"12", "android.permission.DUMP", "24"},
            {"12", "android.permission.FACTORY_TEST", "24"},
            {"12", "android.permission.INSTALL_LOCATION_PROVIDER", "24"},
            {"12", "android.permission.INSTALL_PACKAGES", "24"},
            {"12", "android.permission.LOCATION_HARDWARE", "24"},
            {"12", "android.permission.MASTER_CLEAR", "24"},
            {"12", "android.permission.MEDIA_CONTENT_CONTROL", "24"},
            {"12", "android.permission.MODIFY_PHONE_STATE", "24"},
            {"12", "android.permission.READ_FRAME_BUFFER", "24"},
            {"12", "android.permission.READ_INPUT_STATE", "24"},
            {"12", "android.permission.REBOOT", "24"},
            {"12", "android.permission.SEND_RESPOND_VIA_MESSAGE", "24"},
            {"12", "android.permission.SET_ALWAYS_FINISH", "24"},
            {"12", "android.permission.SET_ANIMATION_SCALE", "24"},
            {"12", "android.permission.SET_DEBUG_APP", "24"},
            {"12", "android.permission.SET_PROCESS_LIMIT", "24"},
            {"12", "android.permission.SET_TIME", "24"},
            {"12", "android.permission.SIGNAL_PERSISTENT_PROCESSES", "24"},
            {"12", "android.permission.STATUS_BAR", "24"},
            {"12", "android.permission.TRANSMIT_IR", "24"},
            {"12", "com.android.launcher.permission.UNINSTALL_SHORTCUT", "24"},
            {"12", "android.permission.UPDATE_DEVICE_STATS", "24"},
            {"12", "android.permission.WRITE_APN_SETTINGS", "24"},
            {"12", "android.permission.WRITE_GSERVICES", "24"},
            {"12", "android.permission.CHANGE_COMPONENT_ENABLED_STATE", "24"},

            {"11", "android.permission.BIND_ACCESSIBILITY_SERVICE", "24"},
            {"11", "android.permission.BIND_DEVICE_ADMIN", "24"},
            {"11", "android.permission.BIND_DREAM_SERVICE", "24"},
            {"11", "android.permission.BIND_INPUT_METHOD", "24"},
            {"11", "android.permission.BIND_NFC_SERVICE", "18"},
            {"11", "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", "24"},
            {"11", "android.permission.BIND_PRINT_SERVICE", "24"},
            {"11", "android.permission.BIND_TEXT_SERVICE", "24"},
            {"11", "android.permission.BIND_TV_INPUT", "24"},
            {"11", "android.permission.BIND_VOICE_INTERACTION", "24"},
            {"11", "android.permission.BIND_VPN_SERVICE", "14"},
            {"11", "android.permission.BIND_WALLPAPER", "28"},
            {"11", "android.permission.GLOBAL_SEARCH", "24"},
            {"11", "android.permission.MANAGE_DOCUMENTS", "24"},
            {"11", "com.android.voicemail.permission.READ_VOICEMAIL", "27"},

            {"10", "android.permission.ADD_SYSTEM_SERVICE", "24"},
            {"10", "com.android.vending.BILLING", "29"},
            {"10", "android.permission.CALL_PRIVILEGED", "16"},
            {"10", "android.permission.CAPTURE_AUDIO_OUTPUT", "04"},
            {"10", "android.permission.CAPTURE_SECURE_VIDEO_OUTPUT", "30"},
            {"10", "android.permission.CAPTURE_VIDEO_OUTPUT", "30"},

            {"09", "android.permission.READ_LOGS", "03"},
            {"09", "android.permission.PROCESS_OUTGOING_CALLS", "16"},
            {"09", "android.permission.WRITE_SECURE_SETTINGS", "03"},
            {"09", "android.permission.AUTHENTICATE_ACCOUNTS", "01"},
            {"09", "com.google.android.c2dm.permission.RECEIVE", "24"},

            {"08", "android.permission.CALL_PHONE", "16"},
            {"08", "android.permission.SEND_SMS", "12"},
            {"08", "android.permission.KILL_BACKGROUND_PROCESSES", "24"},
            {"08", "android.permission.RESTART_PACKAGES", "24"},
            {"08", "android.permission.SYSTEM_ALERT_WINDOW", "09"},
            {"08", "android.permission.WRITE_SMS", "12"},
            {"08", "android.permission.READ_SOCIAL_STREAM", "19"},
            {"08", "com.android.email.permission.READ_ATTACHMENT", "15"},
            {"08", "android.permission.RECEIVE_SMS", "12"},
            {"08", "android.permission.RECEIVE_MMS", "12"},
            {"08", "com.android.providers.im.permission.READ_ONLY", "24"},
            {"08", "android.permission.READ_CONTACTS", "15"},
            {"08", "android.permission.RECEIVE_WAP_PUSH", "12"},
            {"08", "android.permission.BROADCAST_PACKAGE_REMOVED", "24"},
            {"08", "android.permission.BROADCAST_SMS", "12"},
            {"08", "android.permission.BROADCAST_WAP_PUSH", "12"},
            {"08", "android.permission.GET_ACCOUNTS", "01"},

            {"07", "com.android.browser.permission.READ_HISTORY_BOOKMARKS", "25"},
            {"07", "android.permission.GET_TASKS", "24"},
            {"07", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "11"},
            {"07", "android.permission.CHANGE_CONFIGURATION", "24"},
            {"07", "android.permission.DISABLE_KEYGUARD", "24"},
            {"07", "android.permission.EXPAND_STATUS_BAR", "20"},
            {"07", "android.permission.USE_SIP", "24"},
            {"07", "android.permission.READ_PROFILE", "00"},
            {"07", "android.permission.WRITE_CALL_LOG", "16"},
            {"07", "com.android.voicemail.permission.ADD_VOICEMAIL", "27"},
            {"07", "android.permission.ACCESS_COARSE_LOCATION", "11"},
            {"07", "android.permission.ACCESS_FINE_LOCATION", "11"},
            {"07", "android.permission.READ_CALL_LOG", "16"},
            {"07", "android.permission.SET_PREFERRED_APPLICATIONS", "03"},
            {"07", "android.permission.WAKE_LOCK", "10"},
            {"07", "android.permission.INTERNET", "14"},
            {"07", "android.permission.PERSISTENT_ACTIVITY", "03"},

            {"06", "android.permission.READ_CALENDAR", "07"},
            {"06", "android.permission.WRITE_SETTINGS", "21"},
            {"06", "android.permission.BLUETOOTH_ADMIN", "05"},
            {"06", "android.permission.BLUETOOTH_PRIVILEGED", "05"},
            {"06", "android.permission.BLUETOOTH", "05"},
            {"06", "android.permission.MOUNT_FORMAT_FILESYSTEMS", "21"},
            {"06", "android.permission.NFC", "18"},
            {"06", "android.permission.WRITE_EXTERNAL_STORAGE", "21"},
            {"06", "android.permission.SUBSCRIBED_FEEDS_READ", "12"},
            {"06", "android.permission.WRITE_SYNC_SETTINGS", "22"},
            {"06", "android.permission.ACCESS_NETWORK_STATE", "14"},
            {"06", "android.permission.ACCESS_WIFI_STATE", "14"},
            {"06", "android.permission.CHANGE_NETWORK_STATE", "14"},
            {"06", "android.permission.CHANGE_WIFI_MULTICAST_STATE", "14"},
            {"06", "android.permission.CHANGE_WIFI_STATE", "14"},
            {"06", "android.permission.USE_FINGERPRINT", "24"},

            {"05", "android.permission.WRITE_CONTACTS", "15"},
            {"05", "android.permission.WRITE_CALENDAR", "07"},
            {"05", "com.android.browser.permission.WRITE_HISTORY_BOOKMARKS", "06"},
            {"05", "android.permission.RECEIVE_BOOT_COMPLETED", "24"},
            {"05", "android.permission.CAMERA", "08"},
            {"05", "android.permission.RECORD_AUDIO", "04"},
            {"05", "com.android.launcher.permission.INSTALL_SHORTCUT", "03"},
            {"05", "android.permission.READ_SMS", "12"},
            {"05", "android.permission.WRITE_PROFILE", "26"},
            {"05", "android.permission.INSTALL_DRM", "04"},
            {"05", "android.permission.BODY_SENSORS", "00"},

            {"04", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "24"},
            {"04", "android.permission.READ_SYNC_STATS", "22"},
            {"04", "android.permission.READ_SYNC_SETTINGS", "22"},
            {"04", "android.permission.CHANGE_WIMAX_STATE", "14"},
            {"04", "android.permission.ACCESS_WIMAX_STATE", "14"},
            {"04", "android.permission.READ_PHONE_STATE", "24"},

            {"03", "android.permission.GET_PACKAGE_SIZE", "03"},

            {"02", "android.permission.VIBRATE", "24"},
            {"02", "android.permission.BATTERY_STATS", "02"},
            {"02", "android.permission.CLEAR_APP_CACHE", "03"},
            {"02", "android.permission.FLASHLIGHT", "24"},
            {"02", "android.permission.MODIFY_AUDIO_SETTINGS", "04"},
            {"02", "android.permission.SET_ALARM", "09"},
            {"02", "android.permission.SET_TIME_ZONE", "23"},
            {"02", "android.permission.SET_WALLPAPER", "28"},
            {"02", "com.android.alarm.permission.SET_ALARM", "09"},
            {"02", "android.permission.READ_EXTERNAL_STORAGE", "21"},
            {"02", "android.permission.READ_USER_DICTIONARY", "15"},
            {"02", "android.permission.WRITE_USER_DICTIONARY", "15"},
            {"02", "android.permission.SET_WALLPAPER_HINTS", "28"},
            {"02", "android.permission.DELETE_CACHE_FILES", "03"},
            {"02", "android.permission.PACKAGE_USAGE_STATS", "02"},
            {"02", "android.permission.REORDER_TASKS", "04"},

            {"01", "com.android.vending.CHECK_LICENSE", "03"},
            {"01", "android.permission.SUBSCRIBED_FEEDS_WRITE", "24"},
            {"01", "android.permission.BROADCAST_STICKY", "14"}
    };

    /**
     * These text views are bound once in onCreate. Sizes are written only in onPostExecute,
     * permission counts in getAppPermissions and everything else in collectAppInfos.
     */
    private TextView tv_title, tv_name, tv_package_name, tv_version_name, tv_version_code, tv_filesize, tv_datasize;
    private TextView tv_completesize, tv_cachesize, tv_obbsize;
    private TextView tv_installed, tv_updated, tv_target_sdk, tv_permissions, tv_activities, tv_services;
    private TextView tv_receivers, tv_permission_number, tv_activities_number, tv_activities_list;
    private TextView tv_service_number, tv_service_list, tv_receiver_number, tv_receiver_list;
    /**
     * Receives one inflated listview_permissions row per requested permission, or a single
     * placeholder row when the package requests none.
     */
    private LinearLayout ll_permissions;
    /**
     * Holds the row most recently inflated in getAppPermissions. Each loop pass replaces it after
     * the previous row has been added to ll_permissions.
     */
    private View customView;
    /**
     * Shared record: collectAppInfos writes it on the UI thread, the stats callback writes the
     * four size strings from another thread, and onPostExecute reads them back on the UI thread.
     */
    private AppInfos appInfos;
    /**
     * Assigned in collectAppInfos before GetFilesSizes starts; doInBackground looks up the
     * reflective size method on its runtime class.
     */
    private PackageManager packageManager;
    /**
     * Reassigned by each getPackageInfo call in collectAppInfos. After the last call it holds the
     * flags-0 result, whose applicationInfo feeds appInfo.
     */
    private PackageInfo pi;
    private ApplicationInfo appInfo;
    private ImageView iv_icon;
    /**
     * Starts false and is set only by the stats callback; doInBackground polls it from its worker
     * thread. volatile makes the callback's write visible to that loop, so the loop can exit.
     */
    volatile boolean GO_ON = false;


    /**
     * Order matters: the layout must be set before findViewById, the action bar must be installed
     * before getSupportActionBar, and both data loaders run last because they write into the bound
     * views. The launching intent must carry the "PACKAGE" and "PACKAGE_NAME" extras, since
     * getExtras() is dereferenced directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Orientation
        if (Is_7InchOr_BiggerTablet()) {
        } else {
            // Portrait lock applies whenever the whole-inch screen estimate from
            // Is_7InchOr_BiggerTablet is below 5.7; larger screens may rotate freely.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // context must be set before the inflater, preferences and loader calls below, which all
        // go through it.
        context = this;
        setContentView(R.layout.main_moreappinfo);
        // create an instance of layout inflater
        linflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // get package and app name from intent
        Bundle extras = getIntent().getExtras();
        // "PACKAGE" holds the package to inspect and is the lookup key for both loaders;
        // "PACKAGE_NAME" holds the label that is shown as the title and stored in
        // appInfos.appName.
        String myPackageName = extras.getString("PACKAGE");
        String myAppName = extras.getString("PACKAGE_NAME");

        // Each lookup depends on main_moreappinfo having been set as the content view above; an id
        // missing from that layout would return null and fail later at setText.
        ll_permissions = (LinearLayout) findViewById(R.id.linearlayout_permission);
        tv_title = (TextView) findViewById(R.id.textview_titel_01);
        tv_name = (TextView) findViewById(R.id.textview_name);
        tv_package_name = (TextView) findViewById(R.id.textview_process_name);
        iv_icon = (ImageView) findViewById(R.id.imageview_icon);
        tv_version_name = (TextView) findViewById(R.id.textview_version_name);
        tv_version_code = (TextView) findViewById(R.id.textview_version_code);
        tv_installed = (TextView) findViewById(R.id.textview_installed);
        tv_updated = (TextView) findViewById(R.id.textview_updated);
        tv_filesize = (TextView) findViewById(R.id.textview_filesize);
        tv_datasize = (TextView) findViewById(R.id.textview_datasize);
        tv_cachesize = (TextView) findViewById(R.id.textview_cachesize);
        tv_target_sdk = (TextView) findViewById(R.id.textview_target_sdk);
        tv_obbsize = (TextView) findViewById(R.id.textview_obbsize);
        tv_completesize = (TextView) findViewById(R.id.textview_completefilesize);
        tv_permissions = (TextView) findViewById(R.id.textview_permissions);
        tv_activities = (TextView) findViewById(R.id.textview_activities);
        tv_services = (TextView) findViewById(R.id.textview_services);
        tv_receivers = (TextView) findViewById(R.id.textview_receivers);
        tv_version_name = (TextView) findViewById(R.id.textview_version_name);
        tv_permission_number = (TextView) findViewById(R.id.textview_permission_number);
        tv_activities_number = (TextView) findViewById(R.id.textview_activities_number);
        tv_activities_list = (TextView) findViewById(R.id.textview_activiy_list);
        tv_service_number = (TextView) findViewById(R.id.textview_service_number);
        tv_service_list = (TextView) findViewById(R.id.textview_service_list);
        tv_receiver_number = (TextView) findViewById(R.id.textview_receiver_number);
        tv_receiver_list = (TextView) findViewById(R.id.textview_receiver_list);

        // The same file and mode are reopened in the back handlers before they write
        // COMES_FROM_STATISTIC.
        preferences = context.getSharedPreferences(PREF_FILE_NAME, context.MODE_MULTI_PROCESS);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19 on, which is why setTranslucentStatus
        // carries @TargetApi(19) and is only called under this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_moreappinfo);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.light_blue));
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setTitle(getString(R.string.str_advanced_app_info));
        // getSupportActionBar returns the toolbar only after this call; calling it before here
        // would return no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // navigation on click
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the flag is stored before onBackPressed leaves
                // the screen. The key-based back path in onKeyDown writes the same flag.
                preferences = getSharedPreferences(PREF_FILE_NAME, context.MODE_MULTI_PROCESS);
                editor = preferences.edit();
                editor.putBoolean("COMES_FROM_STATISTIC", true);
                editor.commit();
                onBackPressed();
            }
        });

        // Both loaders run synchronously on the UI thread. Permissions come first, and
        // collectAppInfos then starts the only background work.
        getAppPermissions(context, myPackageName);
        collectAppInfos(myAppName, myPackageName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_more_app_info; its menu_help item opens dialogHelp through
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_more_app_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false when the help item is handled; every other item, including the toolbar's
        // home button, goes to the superclass.
        boolean returnvalue = false;

        switch (item.getItemId()) {
            case R.id.menu_help:
                dialogHelp();
                break;
            default:
                returnvalue = super.onOptionsItemSelected(item);
        }
        return returnvalue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    } // onDestroy

    @Override
    protected void onPause() {
        // cancel(true) interrupts the worker and makes isCancelled() true, which ends the spin
        // loop in doInBackground. Onl a task still in RUNNING state is cancelled.
        if (myGetFilesSizes.getStatus() == AsyncTask.Status.RUNNING) {
            myGetFilesSizes.cancel(true);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed?
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set global => INFORM UPDATE EXECUTE STATISTIC
            preferences = getSharedPreferences(PREF_FILE_NAME, context.MODE_MULTI_PROCESS);
            // Same flag and same synchronous commit as the toolbar arrow. Returning
            // super.onKeyDown lets the normal back handling finish the activity.
            editor = preferences.edit();
            editor.putBoolean("COMES_FROM_STATISTIC", true);
            editor.commit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Estimates the diagonal from whole inches per axis, because integer division truncates each
     * side. For example, 1080x1920 at 480 dpi gives x=2, y=4 and sqrt(20)=4.47, so the result is
     * false. With whole-number sides, 4x4 gives 5.66 and is false, while 3x5 gives 5.83 and is the
     * smallest pair that passes the 5.7 threshold.
     */
    private boolean Is_7InchOr_BiggerTablet() {
        boolean isTablet;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // whole inches only
        int x = outMetrics.widthPixels / outMetrics.densityDpi;
        int y = outMetrics.heightPixels / outMetrics.densityDpi;
        double screenInches = Math.sqrt(x * x + y * y);

        if (screenInches >= 5.7) {
            isTablet = true;
        } else {
            isTablet = false;
        }

        return isTablet;
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags and leaves the other bits
     * untouched. The modified params take effect only once they are written back with
     * setAttributes.
     */
    @TargetApi(19)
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
     * Builds a cancelable dialog from dialog_info and wires its button_back RippleView to close it
     * after RIPPLE_DURATION.
     */
    private void dialogHelp() {
        // prepare the alert box
        View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // buttons
        final RippleView bu_no = (RippleView) textEntryView.findViewById(R.id.button_back);
        alert.setCancelable(true);
        // set view to alert
        alert.setView(textEntryView);
        final Dialog dialog = alert.create();
        // show it
        dialog.show();
        // listener buttons
        bu_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created on the UI thread inside the click listener, so the
                // delayed cancel runs on the main looper 250 ms after the tap.
                Handler handler_check = new Handler();
                handler_check.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, RIPPLE_DURATION);
            }
        });
    } // dialogHelp

    /**
     * Formats a millisecond timestamp in the default time zone as "dd/MM/yyyy, HH:mm:ss", padding
     * each field below 10 with a leading zero. Calendar.MONTH is zero-based, hence the +1: day 5
     * with month index 2 renders as "05/03/...".
     */
    private String getDate(long milliSeconds) {
        Calendar screenTime = Calendar.getInstance();
        screenTime.setTimeInMillis(milliSeconds);
        int day = screenTime.get(Calendar.DAY_OF_MONTH);
        int month = (screenTime.get(Calendar.MONTH)) + 1;
        int hour = screenTime.get(Calendar.HOUR_OF_DAY);
        int minute = screenTime.get(Calendar.MINUTE);
        int second = screenTime.get(Calendar.SECOND);
        String myDay = "";
        String myMonth = "";
        String myHour = "";
        String myMinute = "";
        String mySecond = "";
        if (day < 10) {
            myDay = "0" + day;
        } else {
            myDay = "" + day;
        }
        if (month < 10) {
            myMonth = "0" + month;
        } else {
            myMonth = "" + month;
        }
        if (hour < 10) {
            myHour = "0" + hour;
        } else {
            myHour = "" + hour;
        }
        if (minute < 10) {
            myMinute = "0" + minute;
        } else {
            myMinute = "" + minute;
        }
        if (second < 10) {
            mySecond = "0" + second;
        } else {
            mySecond = "" + second;
        }
        return myDay + "/" + myMonth + "/" + screenTime.get(Calendar.YEAR) + ", "
                + myHour + ":" + myMinute + ":" + mySecond;
    } // getDate


    /**
     * Recursively adds up file lengths under a folder. A plain file returns its own length, and a
     * path that does not exist is not a directory, so File.length() returns 0 for it. A directory
     * whose listing returns null adds nothing.
     */
    private long getFolderSize2(File folder) {
        long length = 0;
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // null when the folder cannot be listed
            if (files != null)
                for (File file : files) {
                    length += getFolderSize2(file);
                }
        } else {
            length = folder.length();
        }
        return length;
    } // getFolderSize2

    /**
     * Maps a target SDK level to "<codename> - <localized label> <level>". For example, 23 gives
     * "MARSHMALLOW - ... 23", and the minor releases within a family share one codename. Levels
     * 20, 25 and above get only the label and number. A level matching none of the branches, such
     * as 0, returns a single space.
     */
    private String getTargetAndroidVersion(Context context, int targetSDK) {
        int sdkRelease = targetSDK;
        String myAndroid = " ";
        final int apiVersion = targetSDK;

        if (apiVersion == Build.VERSION_CODES.BASE) {
            myAndroid = context.getString(R.string.str_base)
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == android.os.Build.VERSION_CODES.CUR_DEVELOPMENT) {
            // CUR_DEVELOPMENT is 10000, so it would also pass the ">= 25" test at the end;
            // checking it first gives it its own label.
            myAndroid = context.getString(R.string.str_magic_android_under)
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.BASE_1_1) {
            myAndroid = context.getString(R.string.str_base)
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.CUPCAKE) {
            myAndroid = "CUPCAKE"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.DONUT) {
            myAndroid = "DONUT"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.ECLAIR) {
            myAndroid = "ECLAIR"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.ECLAIR_0_1) {
            myAndroid = "ECLAIR"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.ECLAIR_MR1) {
            myAndroid = "ECLAIR"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.FROYO) {
            myAndroid = "FROYO"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.GINGERBREAD) {
            myAndroid = "GINGERBREAD"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.GINGERBREAD_MR1) {
            myAndroid = "GINGERBREAD"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.HONEYCOMB) {
            myAndroid = "HONEYCOMB"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.HONEYCOMB_MR1) {
            myAndroid = "HONEYCOMB"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
            myAndroid = "HONEYCOMB"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            myAndroid = "ICE CREAM SANDWICH"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            myAndroid = "ICE CREAM SANDWICH"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.JELLY_BEAN) {
            myAndroid = "JELLY BEAN"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            myAndroid = "JELLY BEAN"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            myAndroid = "JELLY BEAN"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.KITKAT) {
            myAndroid = "KitKat"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == 20) {
            // Level 20 has no codename branch of its own, so only the label and number are shown.
            myAndroid = context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.LOLLIPOP) {
            myAndroid = "LOLLIPOP"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
            myAndroid = "LOLLIPOP"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.M) {
            myAndroid = "MARSHMALLOW"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion == Build.VERSION_CODES.N) {
            myAndroid = "NOUGAT"
                    + " - " + context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        } else if (apiVersion >= 25) {
            // Catches every level from 25 upward except CUR_DEVELOPMENT, which is matched earlier.
            myAndroid = context.getString(R.string.str_target_sdk_version) + " " + sdkRelease;
        }
        // Starts as " " and is replaced by whichever branch matches first.
        return myAndroid;
    } // getTargetAndroidVersion

    /**
     * Picks a binary unit from the base-1024 logarithm. For example, 1536 bytes gives
     * log10(1536)/log10(1024)=1.06, truncated to 1, and 1536/1024 = 1.5, so the result is "1.5
     * kByte". 5,000,000 bytes gives 2.22, truncated to 2, so the result is "4.8 MByte". The
     * pattern "#,##0.#" groups thousands and keeps at most one decimal, using the default locale's
     * separators.
     */
    private String getFileSize(long size) {
        String result;
        // Zero or negative sizes return "0" with no unit; this also keeps log10 from receiving 0,
        // which would give negative infinity.
        if (size <= 0) {
            result = "0";
        } else {
            final String[] units = new String[]{"Byte", "kByte", "MByte", "GByte", "TByte"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            result = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return result;
    } // getFileSize

    @SuppressLint("NewApi")
    private void collectAppInfos(String myAppName, String myPackageName) {
        // These counts are only copied into appInfos as strings; the display uses those strings.
        int myNumberActivities = 0;
        int myNumberServices = 0;
        int myNumberReceivers = 0;

        appInfos = new AppInfos();
        packageManager = context.getPackageManager();
        appInfos.appName = myAppName;
        appInfos.myPackageName = myPackageName;

        try {
            // activities ==========================================================================
            StringBuilder activityBuilder = new StringBuilder();
            // Only the activities field is populated with GET_ACTIVITIES; it is null when the
            // package declares none.
            pi = packageManager.getPackageInfo(myPackageName, PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityList = pi.activities;
            // When null, the count reads 0 and the list view keeps whatever text the layout gave
            // it.
            if (activityList != null) {
                myNumberActivities = activityList.length;
                appInfos.numberActivities = "" + myNumberActivities;
                tv_activities_number.setText(context.getString(R.string.str_number2) + ": " + appInfos.numberActivities);
                for (int i = 0; i < activityList.length; i++) {
                    String activityName = activityList[i].name;
                    // The dot is escaped because split takes a regex.
                    // "com.example.ui.MainActivity" yields "MainActivity", listed as "-
                    // .MainActivity". A name without dots stays whole because split returns it as
                    // the only element.
                    String[] tempActivities = activityName.split("\\.");
                    if (tempActivities != null && tempActivities.length > 0) {
                        activityName = tempActivities[tempActivities.length - 1];
                    }
                    activityBuilder.append("- ." + activityName + "\r\n");
                }
                tv_activities_list.setText(activityBuilder.toString());
            } else {
                appInfos.numberActivities = "0";
                tv_activities_number.setText(context.getString(R.string.str_number2) + ": 0");
            }

            // services ============================================================================
            StringBuilder serviceBuilder = new StringBuilder();
            // A separate query with GET_SERVICES; pi.services is null when the package declares no
            // services.
            pi = packageManager.getPackageInfo(myPackageName, PackageManager.GET_SERVICES);
            ServiceInfo[] serviceList = pi.services;
            if (serviceList != null) {
                myNumberServices = serviceList.length;
                appInfos.numberServices = "" + myNumberServices;
                tv_service_number.setText(context.getString(R.string.str_number2) + ": " + appInfos.numberServices);
                for (int i = 0; i < serviceList.length; i++) {
                    String serviceName = serviceList[i].name;
                    // Same last-segment shortening as for activities.
                    String[] tempService = serviceName.split("\\.");
                    if (tempService != null && tempService.length > 0) {
                        serviceName = tempService[tempService.length - 1];
                    }
                    serviceBuilder.append("- ." + serviceName + "\r\n");
                }
                tv_service_list.setText(serviceBuilder.toString());
            } else {
                appInfos.numberServices = "0";
                tv_service_number.setText(context.getString(R.string.str_number2) + ": 0");
            }

            // receivers ===========================================================================
            StringBuilder receiverBuilder = new StringBuilder();
            // Receivers come back as ActivityInfo objects, which is why the array type matches the
            // activities case.
            pi = packageManager.getPackageInfo(myPackageName, PackageManager.GET_RECEIVERS);
            ActivityInfo[] receiverList = pi.receivers;
            if (receiverList != null) {
                myNumberReceivers = receiverList.length;
                appInfos.numberReceivers = "" + myNumberReceivers;
                tv_receiver_number.setText(context.getString(R.string.str_number2) + ": " + appInfos.numberReceivers);
                for (int i = 0; i < receiverList.length; i++) {
                    String receiverName = receiverList[i].name;
                    // Same last-segment shortening as for activities and services.
                    String[] tempReceiver = receiverName.split("\\.");
                    if (tempReceiver != null && tempReceiver.length > 0) {
                        receiverName = tempReceiver[tempReceiver.length - 1];
                    }
                    receiverBuilder.append("- ." + receiverName + "\r\n");
                }
                tv_receiver_list.setText(receiverBuilder.toString());
            } else {
                appInfos.numberReceivers = "0";
                tv_receiver_number.setText(context.getString(R.string.str_number2) + ": 0");
            }

            // Flags 0 is enough here because version, install times and applicationInfo are filled
            // without extra flags.
            pi = packageManager.getPackageInfo(myPackageName, 0);
            appInfos.versionName = pi.versionName;
            appInfos.versionCode = pi.versionCode;
            // Times are kept as decimal strings of epoch milliseconds and parsed back with
            // Long.valueOf before getDate formats them.
            appInfos.installed = String.valueOf(pi.firstInstallTime);
            appInfos.updated = String.valueOf(pi.lastUpdateTime);
            appInfo = pi.applicationInfo;
            // The raw targetSdkVersion integer is turned into a codename and label text by
            // getTargetAndroidVersion.
            appInfos.targetSDK = getTargetAndroidVersion(context, appInfo.targetSdkVersion);

            // loadIcon returns the package's icon, or the system default icon when it has none.
            appInfos.appIcon = appInfo.loadIcon(packageManager);

            // get path to obb ==============================================================
            String obbPath =  ContextCompat.getExternalFilesDirs(context, "/")[0].toString().replace
                    (replaceStr, "obb/" + myPackageName);

            // Uses the first external files directory (index 0) of this app. For example,
            // ".../Android/data/de.calrerel.androidinsightpro/files" becomes
            // ".../Android/obb/com.example.game" for package com.example.game.
            File obbDir = new File(obbPath);

            package_obbSize = 0;
            // appInfos.obbsize is assigned only when the folder exists; onPostExecute shows
            // whatever the field holds.
            if(obbDir.exists()){
                package_obbSize = getFolderSize2(obbDir);
                appInfos.obbsize = getFileSize(package_obbSize);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The remaining steps of the try block are skipped, but the task still starts and the
            // display code below still runs.
            Log.e(TAG, "519. Error: " + e);
            e.printStackTrace();
        }

        // getting size of application ==============================================================
        myGetFilesSizes = new GetFilesSizes();
        // The package name becomes value[0] in doInBackground; the other two arguments are not
        // read. The task starts only after appInfos exists, because its callback writes into it.
        myGetFilesSizes.execute(myPackageName, "", " ");

        // set result ===============================================================================
        tv_title.setText(appInfos.appName);
        tv_name.setText(appInfos.appName);
        tv_package_name.setText(appInfos.myPackageName);
        tv_version_name.setText("" + appInfos.versionName);
        tv_version_code.setText("" + appInfos.versionCode);
        iv_icon.setBackground(appInfos.appIcon);
        // installed and updated must hold numeric strings here, or Long.valueOf throws
        // NumberFormatException.
        tv_installed.setText("" + getDate(Long.valueOf(appInfos.installed)));
        tv_updated.setText("" + getDate(Long.valueOf(appInfos.updated)));
        tv_target_sdk.setText(appInfos.targetSDK);
        tv_activities.setText("" + appInfos.numberActivities);
        tv_services.setText("" + appInfos.numberServices);
        tv_receivers.setText("" + appInfos.numberReceivers);
        tv_version_name.setText("" + appInfos.versionName);
    } //collectAppInfos

    /**
     * Finds pName among all installed packages and builds one "level*name*label*description*icon"
     * record per requested permission. It sorts the records so the highest level comes first and
     * inflates a row for each record. Permissions missing from myPermissions, or unknown to the
     * system, get level 00 and icon 31; only those missing from the table add to the "unknown"
     * count.
     */
    private void getAppPermissions(Context context, String pName) {
        // Indexed by the level parsed from each record, so position n is the colour for risk level
        // n. The table's levels run from 00 to 12.
        int[] myRiskColor = new int[]{
                ContextCompat.getColor(context, R.color.color_00),
                ContextCompat.getColor(context, R.color.color_01),
                ContextCompat.getColor(context, R.color.color_03),
                ContextCompat.getColor(context, R.color.color_04),
                ContextCompat.getColor(context, R.color.color_05),
                ContextCompat.getColor(context, R.color.color_06),
                ContextCompat.getColor(context, R.color.color_07),
                ContextCompat.getColor(context, R.color.color_08),
                ContextCompat.getColor(context, R.color.color_09),
                ContextCompat.getColor(context, R.color.color_10),
                ContextCompat.getColor(context, R.color.color_11),
                ContextCompat.getColor(context, R.color.color_12),
                ContextCompat.getColor(context, R.color.color_13),
                ContextCompat.getColor(context, R.color.color_13)};

        // Indexed by the same parsed level to give the risk text, so the resource array needs an
        // entry for every level in use.
        String[] risk_level = context.getResources().getStringArray(R.array.risk_level_array);
        // Counts only the requested permissions with no entry in myPermissions, not those that
        // failed getPermissionInfo.
        int counter_unknown_permsission = 0;

        PackageManager mPm = context.getPackageManager();
        // Loads every installed package with its requested permissions; the loop below scans them
        // in order for an exact package-name match.
        List<PackageInfo> appList = mPm.getInstalledPackages(
                PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);

        for (PackageInfo pi : appList) {
            // found app
            if (pName.equals(pi.packageName)) {
                // no permissions
                if (pi.requestedPermissions == null) {
                    // A package that requests no permissions gets a count of 0 and one placeholder
                    // row with the fallback icon and "-" for risk and description.
                    tv_permission_number.setText(context.getString(R.string.str_number2) + ": 0");
                    tv_permissions.setText("0");

                    customView = linflater.inflate(R.layout.listview_permissions, null);
                    TextView tv_permission_name = (TextView) customView.findViewById(R.id.textview_permission_name);
                    TextView tv_permission_risk = (TextView) customView.findViewById(R.id.textview_permission_risk);
                    TextView tv_permission_description = (TextView) customView.findViewById(R.id.textview_beschreibung);
                    ImageView iv_permission = (ImageView) customView.findViewById(R.id.imageview_permission);
                    ll_permissions.addView(customView);
                    iv_permission.setBackgroundResource(permissionPictureID[31]);
                    tv_permission_name.setText("" + context.getString(R.string.str_no_permissions));
                    tv_permission_risk.setText("-");
                    tv_permission_description.setText("-");
                } else {
                    // Tracks whether the current requested permission matched any table entry; it
                    // is reset after each one.
                    boolean permissionFound = false;
                    String[] permissionArray;
                    permissionArray = new String[pi.requestedPermissions.length];
                    // init array
                    for (int i = 0; i < pi.requestedPermissions.length; i++) {
                        // Placeholder record with five fields, level 00 and icon 00; counter
                        // overwrites the slots in request order as matches are written.
                        permissionArray[i] = "00*-*-*-*00";
                    }
                    int counter = 0;
                    // getting all permissions
                    for (String permission : pi.requestedPermissions) {
                        // searching in myPermissions-Array
                        for (int i = 0; i < myPermissions.length; i++) {
                            // Exact, case-sensitive name match. The inner loop keeps scanning the
                            // rest of the table after a hit.
                            if (permission.equals(myPermissions[i][1])) {
                                PermissionInfo pinfo;
                                String short_description = "";
                                String long_description = "";
                                String permissionLevel = "";
                                String permissionPicture = "";
                                try {
                                    // Throws NameNotFoundException when the permission is not
                                    // defined on this device; the catch then writes a level-00
                                    // record with icon 31.
                                    pinfo = mPm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                                    permissionLevel = myPermissions[i][0];
                                    // short_description receives the permission's label, or "-"
                                    // when loadDescription returns null.
                                    if (pinfo.loadDescription(mPm) != null) {
                                        short_description = pinfo.loadLabel(mPm).toString();
                                    } else {
                                        short_description = "-";
                                    }

                                    if (pinfo.loadDescription(mPm) != null) {
                                        long_description = pinfo.loadDescription(mPm).toString();
                                    } else {
                                        long_description = "-";
                                    }

                                    permissionPicture = myPermissions[i][2];
                                    // Example record:
                                    // "07*android.permission.INTERNET*<label>*<description>*14".
                                    // This gives level 07, the full name, the label text, the
                                    // description and icon index 14, the network group.
                                    permissionArray[counter] = permissionLevel + "*"
                                            + myPermissions[i][1] + "*"
                                            + short_description + "*"
                                            + long_description + "*" + permissionPicture;

                                    permissionFound = true;
                                    counter++;
                                } catch (PackageManager.NameNotFoundException e) {
                                    // permission not known to the system
                                    permissionArray[counter] = "00*-*" + permission + "*" +
                                            context.getString(R.string.str_no_explanation) + "*31";
                                    // Counts as found, so it does not increase
                                    // counter_unknown_permsission even though it gets the unknown
                                    // icon.
                                    permissionFound = true;
                                    counter++;
                                }
                            }
                        }
                        // permission in own Array not found - so write its to array
                        if (permissionFound == false) {
                            // Shifted fields: split gives [0]="00", [1]="-", [2]=the full
                            // permission name, [3]=the no-explanation text and [4]="31". The row
                            // therefore shows the full name as its label and "-" as its short
                            // name.
                            permissionArray[counter] = "00*-*" + permission + "*" +
                                    context.getString(R.string.str_no_explanation) + "*31";
                            counter++;
                            counter_unknown_permsission++;
                        } else {
                            permissionFound = false;
                        }
                    } // for each

                    // A descending string sort that works as a level sort because levels are
                    // two-digit, zero-padded strings: "12*..." sorts before "09*...", which sorts
                    // before "00*...". Records with the same level end up in reverse order of the
                    // text that follows.
                    Arrays.sort(permissionArray, Collections.reverseOrder());

                    String myPermission_short;
                    counter = 0;

                    for (int i = 0; i < permissionArray.length; i++) {
                        // The asterisk is escaped because split takes a regex; each record yields
                        // the five fields level, name, label, description and icon index.
                        String[] parts = permissionArray[i].split("\\*");
                        customView = linflater.inflate(R.layout.listview_permissions, null);
                        TextView tv_number = (TextView) customView.findViewById(R.id.textview_number);
                        TextView tv_permission_name = (TextView) customView.findViewById(R.id.textview_permission_name);
                        TextView tv_permission_risk_a = (TextView) customView.findViewById(R.id.textview_permission_risk_a);
                        TextView tv_permission_risk = (TextView) customView.findViewById(R.id.textview_permission_risk);
                        TextView tv_permission_description = (TextView) customView.findViewById(R.id.textview_beschreibung);
                        ImageView iv_permission = (ImageView) customView.findViewById(R.id.imageview_permission);
                        // Each row is added to ll_permissions before its fields are set, so rows
                        // appear in sorted order.
                        ll_permissions.addView(customView);
                        // Rows are numbered from 1 in sorted order, not in request order.
                        tv_number.setText("" + (i + 1));

                        // Strips the common prefix for display, so "android.permission.CAMERA"
                        // shows as "CAMERA"; other namespaces keep their full name.
                        if (parts[1].contains("android.permission.")) {
                            myPermission_short = parts[1].replace("android.permission.", "");
                        } else {
                            myPermission_short = parts[1];
                        }

                        // Integer.parseInt accepts the leading zero, so "07" gives 7, which picks
                        // myRiskColor[7] and risk_level[7].
                        int level = Integer.parseInt(parts[0]);
                        int colorID = myRiskColor[level];
                        tv_permission_risk_a.setTextColor(colorID);
                        tv_permission_risk.setTextColor(colorID);
                        tv_permission_name.setText(parts[2] + "\r\n" + myPermission_short);
                        tv_permission_description.setText(parts[3]);
                        // The icon field is parsed the same way, so "24" selects
                        // permissionPictureID[24], the system tools icon.
                        iv_permission.setBackgroundResource(permissionPictureID[Integer.parseInt(parts[4])]);
                        tv_permission_risk.setText(risk_level[Integer.parseInt(parts[0])]);
                        counter++;
                    }
                    // After the loop, counter equals permissionArray.length, which is the number
                    // of requested permissions including unknown ones.
                    tv_permission_number.setText(context.getString(R.string.str_number2) + ": " + counter);
                    tv_permissions.setText("" + counter + " (" + counter_unknown_permsission + " "
                            + context.getString(R.string.str_of_them_unknown) + ")");
                } // else
                // Stops scanning after the matching package. If no package matches, no rows are
                // added and the count views keep their layout text.
                break;
            }
        } // for
    } // getAppPermissions

    /**
     * Background size query. doInBackground resolves PackageManager.getPackageSizeInfo through
     * reflection, passes an IPackageStatsObserver stub, and spins until the stub sets GO_ON or the
     * task is cancelled. onPostExecute then moves the size strings from appInfos into the views on
     * the UI thread.
     */
    private class GetFilesSizes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... value) {
            Method getPackageSizeInfo = null;
            String myPackageName = value[0];
            try {
                // The method is looked up on the PackageManager's runtime class with the signature
                // (String, IPackageStatsObserver). If it is absent, the task returns at once and
                // onPostExecute shows whatever the size fields hold.
                getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class,
                        IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "520. Error: " + e);
                e.printStackTrace();
                return appInfos.completesize;
            }
            try {
                // The observer is called asynchronously, not on this worker thread, which is why
                // the result is handed over through appInfos and the volatile GO_ON flag.
                getPackageSizeInfo.invoke(packageManager, myPackageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                        // Only a successful report fills appInfos; every report sets GO_ON. All
                        // four size strings are written before GO_ON, which is the wait loop's
                        // exit condition.
                        if (succeeded == true) {
                            // Data includes external data, media and obb bytes. Code size
                            // 10,000,000 with external code 0 gives filesize "9.5 MByte", and
                            // completesize is the sum of all three raw totals.
                            long datasize = pStats.dataSize + pStats.externalDataSize +
                                    pStats.externalMediaSize + pStats.externalObbSize;
                            long cachesize = pStats.cacheSize + pStats.externalCacheSize;
                            long filesize = pStats.codeSize + pStats.externalCodeSize;
                            appInfos.datasize = getFileSize(datasize);
                            appInfos.cachesize = getFileSize(cachesize);
                            appInfos.filesize = getFileSize(filesize);
                            appInfos.completesize = getFileSize(datasize + cachesize + filesize);
                        }
                        GO_ON = true;
                    }
                });
            } catch (IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // If invocation fails, the callback that sets GO_ON cannot run, so the task
                // returns at once instead of entering the wait loop.
                Log.e(TAG, "521. ERROR: " + e);
                // no callback comes
                return appInfos.completesize;
            }

            // doInBackground returns once the callback has set GO_ON or the task is cancelled;
            // completesize is assigned only by a successful report.
            while (GO_ON == false && !isCancelled()) {
                // wait for the stats callback
            }
            // onPostExecute ignores this value and reads appInfos directly.
            return appInfos.completesize;
        }

        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread only for a task that was not cancelled; after cancel(true) in
            // onPause, AsyncTask calls onCancelled instead, so these views are not updated.
            tv_filesize.setText(appInfos.filesize);
            tv_cachesize.setText(appInfos.cachesize);
            tv_datasize.setText(appInfos.datasize);
            tv_obbsize.setText(appInfos.obbsize);
            tv_completesize.setText(appInfos.completesize);
        }
    } // AsyncTask
} // class
