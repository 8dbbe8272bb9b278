/*
 * A plain data holder whose public fields are set once by its constructor and are read directly.
 */
package de.calrerel.androidinsightpro;

import android.graphics.drawable.Drawable;

/**
 * Holds one running service's data for ServiceAdapter; the times are stored as ready text.
 */
public class ServiceInfos {

    public int number;
    public Drawable icon;
    public String name;
    public String packagename;
    public int pid;
    public String flags;
    public String activeSince;
    public String lastActivityTime;
    public int crashCount;
    public String gestartet;

    public ServiceInfos(int number,
                        Drawable icon,
                        String name,
                        String packagename,
                        int pid,
                        String flags,
                        String activeSince,
                        String lastActivityTime,
                        int crashCount,
                        String gestartet) {

        // Copies each argument into the field of the same name without checks, so null strings or
        // a null icon are kept as given.
        this.number = number;
        this.icon = icon;
        this.name = name;
        this.packagename = packagename;
        this.pid = pid;
        this.flags = flags;
        this.activeSince = activeSince;
        this.lastActivityTime = lastActivityTime;
        this.crashCount = crashCount;
        this.gestartet = gestartet;
    }
}
