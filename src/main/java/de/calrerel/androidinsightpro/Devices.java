package de.calrerel.androidinsightpro;

import android.os.Build;

import java.util.Locale;

/**
 * Turns a device's codename or model into its marketing name. It returns null for a name it does
 * not know, and every caller then falls back to the Build fields.
 */
public class Devices {

    /** Codename and model (lower case), then the marketing name. */
    private static final String[][] DEVICES = {
            {"hammerhead", "nexus 5", "Google Nexus 5"},
            {"bullhead", "nexus 5x", "Google Nexus 5X"},
            {"shamu", "nexus 6", "Google Nexus 6"},
            {"angler", "nexus 6p", "Google Nexus 6P"},
            {"flo", "nexus 7", "Google Nexus 7 (2013)"},
            {"sailfish", "pixel", "Google Pixel"},
            {"marlin", "pixel xl", "Google Pixel XL"},
            {"walleye", "pixel 2", "Google Pixel 2"},
            {"taimen", "pixel 2 xl", "Google Pixel 2 XL"},
            {"klte", "sm-g900f", "Samsung Galaxy S5"},
            {"zeroflte", "sm-g920f", "Samsung Galaxy S6"},
            {"herolte", "sm-g930f", "Samsung Galaxy S7"},
            {"hero2lte", "sm-g935f", "Samsung Galaxy S7 edge"},
            {"dreamlte", "sm-g950f", "Samsung Galaxy S8"},
            {"greatlte", "sm-n950f", "Samsung Galaxy Note 8"},
            {"a5y17lte", "sm-a520f", "Samsung Galaxy A5 (2017)"},
            {"j5nlte", "sm-j500fn", "Samsung Galaxy J5"},
            {"gts210wifi", "sm-t810", "Samsung Galaxy Tab S2"},
            {"d6603", "d6603", "Sony Xperia Z3"},
            {"e6653", "e6653", "Sony Xperia Z5"},
            {"g3", "lg-d855", "LG G3"},
            {"h1", "lg-h850", "LG G5"},
            {"oneplus3", "oneplus a3003", "OnePlus 3"},
            {"cheeseburger", "oneplus a5000", "OnePlus 5"},
            {"htc_pmeuhl", "htc 10", "HTC 10"},
            {"potter", "moto g (5) plus", "Motorola Moto G5 Plus"},
            {"hwvns-h", "huawei vns-l31", "Huawei P9 lite"},
            {"gemini", "mi 5", "Xiaomi Mi 5"},
    };

    /**
     * Returns this device's marketing name, or null when neither its codename nor its model is
     * known.
     */
    public static String getDeviceName() {
        String name = getDeviceName(Build.DEVICE);
        return name != null ? name : getDeviceName(Build.MODEL);
    }

    /**
     * Returns the marketing name of a device codename or model, or null when it is unknown.
     */
    public static String getDeviceName(String codename) {
        if (codename == null) return null;
        String key = codename.trim().toLowerCase(Locale.ENGLISH);
        for (String[] device : DEVICES) {
            if (device[0].equals(key) || device[1].equals(key)) return device[2];
        }
        return null;
    }
}
