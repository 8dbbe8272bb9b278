/*
 * Binds an array of AppInfos records to the rows of a RecyclerView, one row per array element.
 * onCreateViewHolder inflates the row layout, and the MyViewHolder constructor looks up its child
 * views and also stores the row's context in the adapter. onBindViewHolder then copies the record
 * at the given position into those views. On the way it turns the string timestamps, byte counts
 * and target SDK into display text through getDate, getFileSize and getTargetAndroidVersion.
 * RecyclerView creates a holder before binding it, so the context field is set by the time
 * onBindViewHolder reads it.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class AppAdapterRecycleView extends RecyclerView.Adapter<AppAdapterRecycleView.MyViewHolder> {

    /**
     * Written by every MyViewHolder constructor from its item view and read in onBindViewHolder
     * for colour and string lookups. It stays null until the first holder is built.
     */
    public Context context;
    /**
     * The adapter keeps the caller's array itself, not a copy. getItemCount returns its length, so
     * it must be non-null before RecyclerView asks for the count.
     */
    public AppInfos[] appList = null;
    public AppInfos appInfos = null;

    // Expert info
    private boolean SHOW_EXPERT_INFOS              = false;
    public  boolean SHOW_SELECT_BUTTON             = false;
    private boolean FLASHY_APPS                    = false;
    private int     SHOW_ALL_APPS                  = 0;

    public AppAdapterRecycleView(AppInfos[] appList) {

        this.appList = appList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still lets the row's layout parameters be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_apps_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        AppInfos appInfos = appList[position];

        // ************************* Expert Informations **************************************
        if (SHOW_EXPERT_INFOS) {holder.ll_expert.setVisibility(View.VISIBLE);}
        else                   {holder.ll_expert.setVisibility(View.GONE);   }

        // The "" + prefix turns ints into strings; setText(int) would instead treat the number as
        // a string resource id.
        holder.tv_number.setText("" + appInfos.number);
        holder.tv_name.setText(appInfos.appName);
        holder.tv_package_name.setText(appInfos.myPackageName);
        holder.tv_version_name.setText("" + appInfos.versionName);
        holder.tv_version_code.setText("" + appInfos.versionCode);

        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT > 15) {holder.iv_icon.setBackground(appInfos.appIcon);}
        else                            {holder.iv_icon.setBackgroundDrawable(appInfos.appIcon);}

        // installed and updated hold epoch milliseconds as decimal strings. Long.valueOf throws
        // NumberFormatException on null or non-numeric text, so every record needs both filled.
        holder.tv_installed.setText("" + getDate(Long.valueOf(appInfos.installed).longValue()));
        holder.tv_updated.setText("" + getDate(Long.valueOf(appInfos.updated).longValue()));

        // Sizes are byte counts stored as strings and parsed the same way; any value of zero or
        // below is shown as "0".
        holder.tv_cachesize.setText("" + getFileSize(Long.valueOf(appInfos.cachesize).longValue()));
        holder.tv_datasize.setText("" + getFileSize(Long.valueOf(appInfos.datasize).longValue()));
        // Relies on the context field set by the holder constructor; targetSDK is parsed with
        // Integer.parseInt inside.
        holder.tv_target_sdk.setText("" + getTargetAndroidVersion(context, appInfos.targetSDK));
        holder.tv_obbsize.setText("" + getFileSize(Long.valueOf(appInfos.obbsize).longValue()));

        // appType 0 gives light blue and any other value gives orange. Both branches set the
        // stripe and the name colour, so a recycled row never keeps the previous record's colours.
        if (appInfos.appType == 0) {

            holder.iv_appcolor.setBackgroundResource(R.color.light_blue);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
        }
        else {
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.orange));
            holder.iv_appcolor.setBackgroundResource(R.color.orange);
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if appList is null.
        return appList.length;
    }

    /**
     * An inner, non-static class, so its constructor can write the enclosing adapter's context
     * field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_number, tv_name, tv_package_name, tv_version_name,
                        tv_version_code, tv_installed, tv_updated, tv_filesize, tv_datasize, tv_cachesize,
                        tv_target_sdk, tv_obbsize, tv_completesize, tv_permissions, tv_activities, tv_services,
                        tv_receivers;

        public ImageView iv_icon, iv_appcolor;
        public LinearLayout ll_row, ll_expert, ll_select;
        public Button bu_selector;

        public MyViewHolder(View myView) {

            super(myView);

            // This is the only place the adapter's context is assigned; it comes from the inflated
            // row, which shares its parent's context.
            context= myView.getContext();
            tv_number       = (TextView)myView.findViewById(R.id.textview_number);
            ll_select       = (LinearLayout)myView.findViewById(R.id.linearlayout_select);
            ll_expert       = (LinearLayout)myView.findViewById(R.id.linearlayout_expertinfos);

            ll_row          = (LinearLayout)myView.findViewById(R.id.linearlayout_row);
            tv_name         = (TextView)myView.findViewById(R.id.textview_name);
            tv_package_name = (TextView)myView.findViewById(R.id.textview_process_name);
            iv_icon         = (ImageView)myView.findViewById(R.id.imageview_icon);
            tv_version_name = (TextView)myView.findViewById(R.id.textview_version_name);
            tv_version_code = (TextView)myView.findViewById(R.id.textview_version_code);
            tv_installed    = (TextView)myView.findViewById(R.id.textview_installed);
            tv_updated      = (TextView)myView.findViewById(R.id.textview_updated);
            tv_filesize     = (TextView)myView.findViewById(R.id.textview_filesize);
            tv_datasize     = (TextView)myView.findViewById(R.id.textview_datasize);
            tv_cachesize    = (TextView)myView.findViewById(R.id.textview_cachesize);
            tv_target_sdk   = (TextView)myView.findViewById(R.id.textview_target_sdk);
            tv_obbsize      = (TextView)myView.findViewById(R.id.textview_obbsize);
            tv_completesize = (TextView)myView.findViewById(R.id.textview_completefilesize);
            tv_permissions  = (TextView)myView.findViewById(R.id.textview_permissions);
            tv_activities   = (TextView)myView.findViewById(R.id.textview_activities);
            tv_services     = (TextView)myView.findViewById(R.id.textview_services);
            tv_receivers    = (TextView)myView.findViewById(R.id.textview_receivers);
            tv_version_name = (TextView)myView.findViewById(R.id.textview_version_name);
            iv_appcolor     = (ImageView)myView.findViewById(R.id.imageview_color);
            bu_selector     = (Button)myView.findViewById(R.id.button_select);
        }
    }

    // ************************* Methot get a date *****************************************************

    private String getDate(long milliSeconds){

        // Calendar.getInstance uses the device's default time zone, so the same millisecond value
        // can print differently on devices in other zones.
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(milliSeconds);

        int myDayI = cl.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to print January as 01.
        int myMonthI = cl.get(Calendar.MONTH) + 1;
        int myHourI = cl.get(Calendar.HOUR_OF_DAY);
        int myMinuteI = cl.get(Calendar.MINUTE);
        int mySecondI = cl.get(Calendar.SECOND);

        String myDay ="";
        String myMonth ="";
        String myHour ="";
        String myMinute ="";
        String mySecond ="";

        // Each part is padded to two digits; for example, day 5 becomes "05" and 12 stays "12".
        if (myDayI < 10)    {myDay = "0" + myDayI;}      else myDay = "" + myDayI;
        if (myMonthI < 10)  {myMonth = "0" + myMonthI;}  else myMonth = "" + myMonthI;
        if (myHourI < 10)   {myHour = "0" + myHourI;}    else myHour = "" + myHourI;
        if (myMinuteI < 10) {myMinute = "0" + myMinuteI;}else myMinute = "" + myMinuteI;
        if (mySecondI < 10) {mySecond = "0" + mySecondI;}else mySecond = "" + mySecondI;

        // The result is day/month/year, hours:minutes:seconds on a 24-hour clock. For example, day
        // 5, Calendar.MONTH 2 and 9:07:03 give "05/03/<year>, 09:07:03".
        return myDay + "/" + myMonth + "/" + cl.get(Calendar.YEAR) + ", " + myHour + ":" + myMinute + ":" + mySecond;
    }
    // ***************************************************************************************************

    // ************************* Target android version ***************************************************

    public String getTargetAndroidVersion(Context context, String targetSDK) {

        // Throws NumberFormatException if targetSDK is null or not an integer string.
        int release  = Integer.parseInt(targetSDK);
        // Returned unchanged for 0 or negative levels, because no branch below matches them.
        String myAndroid = " ";
        int currentapiVersion    = release;

        // Each branch produces "<name> - <target label> <level>". For example, "21" gives
        // "LOLLIPOP - <label> 21", where the label is looked up from the str_target_sdk_version
        // string. Levels 1 and 2 use the str_base string as the name, 10000 uses
        // str_magic_android_under, and 20 and every level from 24 upward print only the label and
        // the number.
        if (currentapiVersion == 1)             {myAndroid = context.getString(R.string.str_base) + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 10000)    {myAndroid = context.getString(R.string.str_magic_android_under) + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 2)        {myAndroid = context.getString(R.string.str_base) + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 3)        {myAndroid = "CUPCAKE" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 4)        {myAndroid = "DONUT" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 5)        {myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 6)        {myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 7)        {myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 8)        {myAndroid = "FROYO" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 9)        {myAndroid = "GINGERBREAD" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 10)       {myAndroid = "GINGERBREAD" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 11)       {myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 12)       {myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 13)       {myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 14)       {myAndroid = "ICE CREAM SANDWICH" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 15)       {myAndroid = "ICE CREAM SANDWICH" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 16)       {myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 17)       {myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 18)       {myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 19)       {myAndroid = "KitKat" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 20)       {myAndroid = context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 21)       {myAndroid = "LOLLIPOP" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 22)       {myAndroid = "LOLLIPOP" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion == 23)       {myAndroid = "MARSHMALLOW" + " - " + context.getString(R.string.str_target_sdk_version) + " " + release;}
        else if (currentapiVersion >= 24)       {myAndroid = context.getString(R.string.str_target_sdk_version) + " " + release;}
        return myAndroid;
    }
    // ***************************************************************************************************

    // ********************* Package Size ********************************************************

    private String getFileSize(long size){

        // Non-positive sizes skip the logarithm, since log10 of 0 is negative infinity and of a
        // negative number is NaN.
        String mySize = "0";

        if (size <= 0) mySize = "0";
        else {

            final String[] units = new String[] { "Byte", "kByte", "MByte", "GByte", "TByte" };
            // Finds the power of 1024 below size: log10(size)/log10(1024) is log base 1024,
            // truncated. For example, 1536 gives 1.058, truncated to 1, and 1023 gives 0.
            int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
            // Scales by that power and formats with at most one decimal and grouping separators,
            // following the default locale. For example, 1536 becomes "1.5 kByte" and 1023 becomes
            // "1,023 Byte".
            mySize =  new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return mySize;
    }
    // *************************************************************************************************
}
