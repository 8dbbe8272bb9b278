/*
 * Plain holder for one installed app's display data, with public fields read directly by
 * AppAdapterRecycleView. Fields are filled either through the full constructor or one by one after
 * the empty or datasize-only constructor. Timestamps, sizes and the target SDK are kept as
 * strings, which the adapter later parses with Long.valueOf or Integer.parseInt.
 */
package de.calrerel.androidinsightpro;

import android.graphics.drawable.Drawable;

public class AppInfos {

    /**
     * The adapter colours 0 light blue and every other value orange.
     */
    public int appType;
    /**
     * Stays 100000 unless the full constructor or a direct assignment replaces it.
     */
    public int number               = 100000;
    public Drawable appIcon;
    public String appName;
    public String myPackageName;
    public String versionName;
    /**
     * Byte counts as decimal strings; the adapter parses datasize and cachesize and fails on null.
     */
    public String datasize, cachesize, filesize;

    public int versionCode;
    /**
     * Epoch milliseconds as a decimal string, as is updated.
     */
    public String installed;
    public String updated;
    /**
     * Integer API level as a string, parsed by Integer.parseInt when the row is bound.
     */
    public String targetSDK;
    public String obbsize;
    public String completesize;
    public String numberActivities;
    public String numberServices;
    public String numberReceivers;
    public String permission_anzahl;

    public AppInfos() {}

    public AppInfos(String datasize) {

        this.datasize = datasize;
    }
    public AppInfos(int number,
                    Drawable appIcon,
                    String appName,
                    String myPackageName,
                    String versionName,
                    int versionCode,
                    String installed,
                    String updated,
                    String filesize,
                    String datasize,
                    String cachesize,
                    int appType,
                    String targetSDK,
                    String obbsize,
                    String completesize,
                    String permission_anzahl,
                    String numberActivities,
                    String numberServices,
                    String numberReceivers) {

        this.number=number;
        this.appIcon=appIcon;
        this.appName=appName;
        this.myPackageName=myPackageName;
        this.versionName=versionName;
        this.versionCode=versionCode;
        this.installed=installed;
        this.updated=updated;
        this.filesize=filesize;
        this.datasize=datasize;
        this.cachesize=cachesize;
        this.appType=appType;
        this.targetSDK=targetSDK;
        this.obbsize=obbsize;
        this.completesize=completesize;
        this.permission_anzahl=permission_anzahl;
        this.numberActivities=numberActivities;
        this.numberServices=numberServices;
        this.numberReceivers=numberReceivers;
    }
}
