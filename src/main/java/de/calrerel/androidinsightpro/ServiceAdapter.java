/*
 * Binds ServiceInfos entries to rows of listview_service_row for a list of services. Every getView
 * call rereads two preferences: whether the expert section is shown, and which entry animation to
 * play. The animation mode lives in the static PhoneAnalyzerActivity.SHOW_ANIMATIONS, which the
 * constructor and setShowAnimation also write. Rows are reused through a view holder kept in the
 * row tag, filled with the short or the expert field set, and then animated by mode and scroll
 * direction.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceAdapter extends ArrayAdapter<ServiceInfos> {

    static String TAG = "AndroidInsight";
    public Context context;
    public int layoutResourceId;
    public ServiceInfos data[] = null;
    /**
     * Position of the last row animated in mode 1; comparing against it picks the animation for
     * scrolling down or up.
     */
    private int lastposition = 0;
    //ShowExpertInfos
    private boolean SHOW_EXPERT_INFOS_SERVICES = false;
    //SharedPreferences
    private SharedPreferences preferencesApps = null;
    public static String PREF_FILE_NAME = "usm_preffile";

    public ServiceAdapter(Context context, int layoutResourceId, ServiceInfos[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

        //SharedPreferences
        preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // The current values serve as defaults when the keys were never stored.
        SHOW_EXPERT_INFOS_SERVICES = preferencesApps.getBoolean("SHOW_EXPERT_INFOS_SERVICES", SHOW_EXPERT_INFOS_SERVICES);
        PhoneAnalyzerActivity.SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ServiceHolderExpert holderExpert = null;

        ServiceInfos serviceInfos = getItem(position);



        //Check ob Advanced Button gedrückt wurde
        preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Reread for every row, so a changed toggle or animation mode shows on the next redraw
        // without a new adapter.
        SHOW_EXPERT_INFOS_SERVICES = preferencesApps.getBoolean("SHOW_EXPERT_INFOS_SERVICES", SHOW_EXPERT_INFOS_SERVICES);
        PhoneAnalyzerActivity.SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);


        // A fresh row is inflated and each child is looked up once; recycled rows reuse the holder
        // from the tag, so convertView must come from this layout.
        if (row == null) {

            holderExpert = new ServiceHolderExpert();
            row = LayoutInflater.from(getContext()).inflate(R.layout.listview_service_row, parent, false);

            //EXPERT
            holderExpert.ll_expert = (LinearLayout) row.findViewById(R.id.linearlayout_expertinfos);
            holderExpert.tv_number = (TextView) row.findViewById(R.id.textview_number);
            holderExpert.tv_name = (TextView) row.findViewById(R.id.textview_name);
            holderExpert.tv_packageName = (TextView) row.findViewById(R.id.textview_packagename);
            holderExpert.tv_pid = (TextView) row.findViewById(R.id.textview_process_id);
            holderExpert.tv_flags = (TextView) row.findViewById(R.id.textview_flags);
            holderExpert.iv_icon = (ImageView) row.findViewById(R.id.imageview_icon);

            holderExpert.tv_activesince = (TextView) row.findViewById(R.id.textview_activesince);
            holderExpert.tv_last_activity = (TextView) row.findViewById(R.id.textview_last_active);
            holderExpert.tv_crashcount = (TextView) row.findViewById(R.id.textview_crashcount);
            holderExpert.tv_service_runs = (TextView) row.findViewById(R.id.textview_service_runs);

            row.setTag(holderExpert);

        } else {
            holderExpert = (ServiceHolderExpert) row.getTag();
        }

        // Both branches set number, name, package and pid. The expert branch also fills the extra
        // section, which the short branch collapses with GONE so stale text in a recycled row
        // stays out of sight.
        if (SHOW_EXPERT_INFOS_SERVICES) {
            //Expert Infos setzen
            holderExpert.ll_expert.setVisibility(View.VISIBLE);
            holderExpert.tv_number.setText(serviceInfos.number + "");
            holderExpert.tv_name.setText(serviceInfos.name);
            holderExpert.tv_pid.setText(serviceInfos.pid + "");
            holderExpert.tv_packageName.setText(serviceInfos.packagename + "");
            holderExpert.tv_flags.setText(serviceInfos.flags);

            // setBackground exists from API 16; older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > 15)
                holderExpert.iv_icon.setBackground(serviceInfos.icon);
            else
                holderExpert.iv_icon.setBackgroundDrawable(serviceInfos.icon);


            holderExpert.tv_activesince.setText(serviceInfos.activeSince);
            holderExpert.tv_last_activity.setText(serviceInfos.lastActivityTime);
            holderExpert.tv_crashcount.setText(serviceInfos.crashCount + "");
            holderExpert.tv_service_runs.setText(serviceInfos.gestartet);

        } else {
            //CutDown
            holderExpert.ll_expert.setVisibility(View.GONE);
            holderExpert.tv_number.setText(serviceInfos.number + "");
            holderExpert.tv_packageName.setText(serviceInfos.packagename + "");
            holderExpert.tv_pid.setText(serviceInfos.pid + "");
            holderExpert.tv_name.setText(serviceInfos.name);

            if (Build.VERSION.SDK_INT > 15)
                holderExpert.iv_icon.setBackground(serviceInfos.icon);
            else
                holderExpert.iv_icon.setBackgroundDrawable(serviceInfos.icon);
        }

        // Mode 1 uses bottom_in when the position is at or past the last animated one (scrolling
        // down) and slide_in_up otherwise. Mode 2 always uses push_left_in with a 500 ms duration.
        // Any other value plays no animation.
        if (PhoneAnalyzerActivity.SHOW_ANIMATIONS == 1) {
            Animation anim = null;
            if (position >= lastposition)
                anim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
            else
                anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());

            row.startAnimation(anim);
            lastposition = position;
        } else if (PhoneAnalyzerActivity.SHOW_ANIMATIONS == 2) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());

            anim.setDuration(500);

            row.startAnimation(anim);
        }

        return row;
    }

    /**
     * Writes the shared static only; the next getView overwrites it with the stored preference
     * when that key exists.
     */
    public void setShowAnimation(int SHOW_ANIMATIONS) {
        PhoneAnalyzerActivity.SHOW_ANIMATIONS = SHOW_ANIMATIONS;
    }

    //Statics: Damit via Class geholt werden kann
    private static class ServiceHolderExpert {
        /**
         * Child views of one row, found once when it is inflated and reused when the row is
         * recycled.
         */
        LinearLayout ll_expert;
        TextView tv_number;
        TextView tv_name;
        TextView tv_packageName;
        ImageView iv_icon;
        TextView tv_pid;
        TextView tv_flags;
        TextView tv_activesince;
        TextView tv_last_activity;
        TextView tv_crashcount;
        TextView tv_service_runs;
    }
}
