package de.calrerel.androidinsightpro;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScratchOverviewTest {
    @Test
    public void hosts() throws Exception {
        Phone.setUp();
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        for (android.content.pm.ApplicationInfo ai : pm.getInstalledApplications(128)) System.out.println("PKG " + ai.packageName + " " + ai.flags + " " + pm.getLaunchIntentForPackage(ai.packageName));
        System.out.println("PKGS " + pm.getInstalledPackages(0).size() + " " + pm.getInstalledApplications(0).size());
        try { System.out.println("PKGI " + pm.getApplicationInfo("com.example.notes", 128).flags); } catch (Exception e) { System.out.println("PKGI " + e); }
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        OverviewFragment f = OverviewFragment.newInstance(0);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); }
        System.out.println("RAM " + ((TextView) a.findViewById(R.id.textview_total_ram)).getText());
        System.out.println("ANS " + ((TextView) a.findViewById(R.id.textview_answer)).getText());
        System.out.println("APPS " + ((TextView) a.findViewById(R.id.textview_installed_apps_02)).getText());
    }
}
