package de.calrerel.androidinsightpro;

import android.os.Build;

import java.util.Locale;

/**
 * Turns a device's codename or model into its marketing name. It returns null for a name it does
 * not know, and every caller then falls back to the Build fields.
 */
public class Devices {

    /** Codename or model (lower case), then the marketing name. */
    private static final String[][] DEVICES = {
            {"hammerhead", "Google Nexus 5"},
            {"bullhead", "Google Nexus 5X"},
            {"shamu", "Google Nexus 6"},
            {"angler", "Google Nexus 6P"},
            {"flo", "Google Nexus 7 (2013)"},
            {"sailfish", "Google Pixel"},
            {"marlin", "Google Pixel XL"},
            {"walleye", "Google Pixel 2"},
            {"taimen", "Google Pixel 2 XL"},
            {"klte", "Samsung Galaxy S5"},
            {"zeroflte", "Samsung Galaxy S6"},
            {"herolte", "Samsung Galaxy S7"},
            {"hero2lte", "Samsung Galaxy S7 edge"},
            {"dreamlte", "Samsung Galaxy S8"},
            {"greatlte", "Samsung Galaxy Note 8"},
            {"a5y17lte", "Samsung Galaxy A5 (2017)"},
            {"j5nlte", "Samsung Galaxy J5"},
            {"gts210wifi", "Samsung Galaxy Tab S2"},
            {"z3", "Sony Xperia Z3"},
            {"z5", "Sony Xperia Z5"},
            {"g3", "LG G3"},
            {"h1", "LG G5"},
            {"oneplus3", "OnePlus 3"},
            {"cheeseburger", "OnePlus 5"},
            {"htc_pmeuhl", "HTC 10"},
            {"potter", "Motorola Moto G5 Plus"},
            {"hwvns-h", "Huawei P9 lite"},
            {"gemini", "Xiaomi Mi 5"},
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
            if (device[0].equals(key)) return device[1];
        }
        return null;
    }
}
