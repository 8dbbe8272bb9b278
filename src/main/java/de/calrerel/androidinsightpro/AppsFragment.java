package de.calrerel.androidinsightpro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page 1: the installed apps. (Being written: the list, its dialogs and the per-app menu.)
 */
public class AppsFragment extends Fragment {

    public static boolean APP_MENU_OPEN = false;
    public static boolean ROW_SELECTOR_VISIBLE = false;
    public static boolean[] selectArray = new boolean[0];
    public static LinearLayout ll_apps;
    public static TextView tv_sorting, tv_installed_apps_01;
    public static int SHOW_ALL_APPS = 0;
    public static int ANZAHL_ALL_APPS = 0, ANZAHL_APPS = 0, ANZAHL_SYSTEM_APPS = 0;
    public static String SORTIERUNG_STRING = "";

    public static AppsFragment newInstance(int sectionNumber) {
        AppsFragment fragment = new AppsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setMenuOpen(boolean open) {
        APP_MENU_OPEN = open;
    }

    /** Scales the view from one size to another, both in x and y (1.0 is full size). */
    public static void scaleView(View v, float from, float to) {
        Animation anim = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(300);
        v.startAnimation(anim);
    }

    public static void createPopUpWindow(View v, String packageName, String appName, Drawable appIcon, AppInfos appInfos) {
    }

    public static void showUninstall() {
    }

    public static void hideUninstall() {
    }
}
