/*
 * Gathers hardware, software, display, CPU, network-traffic, battery and camera facts about the
 * running device and writes them into the text views of one fragment layout. onCreateView binds
 * every view field first and then calls getSystemInfomation, which writes into those fields, so
 * that order must hold. getSystemInfomation reads from Build, TelephonyManager, display metrics,
 * files under /proc and /sys, TrafficStats and the sticky battery broadcast. CPU frequencies and
 * BogoMIPS come from static helpers that run /system/bin/cat and parse its output; they throw on
 * any failure, and the caller then leaves that view unchanged. Camera resolutions are collected
 * last and saved to a shared preferences file.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

public class SystemInfoFragment extends Fragment {
	
	/**
	 * Matches a line such as "BogoMIPS : 38.40" followed by a newline. Group 1 captures the
	 * number, which must contain a decimal point, so a value with no fraction does not match.
	 */
	private static final String BOGOMIPS_PATTERN = "BogoMIPS[\\s]*:[\\s]*(\\d+\\.\\d+)[\\s]*\n";
	/**
	 * Holds the instance created lazily by getInstance. It is separate from the fresh fragments
	 * that both newInstance overloads return.
	 */
	static SystemInfoFragment systemInfoFragment;
	private static String TAG = "Phone_Analyzer";
	/**
	 * Static, so it points at the progress bar of whichever fragment most recently ran
	 * onCreateView.
	 */
	static CircularProgressBar cp_battery = null;
	/**
	 * True until this instance first refreshes the battery. The first refresh animates the bar up
	 * from 0; later ones set the level directly.
	 */
	boolean animateBattery = true;
	Context context;
	private Activity myActivity;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Filled by getCameraValues and written to preferences. A value stays "0" when no camera with
	 * that facing exists.
	 */
	private String mpBackCamera = "0";
	private String mpBackCameraVideo = "0";
	private String mpFrontCamera = "0";
	private String mpFrontCameraVideo = "0";

	private TextView tv_name = null;
	private TextView tv_brand = null;
	private TextView tv_product = null;
	private TextView tv_android = null;
	private TextView tv_bootloader = null;
	private TextView tv_buildid = null;
	private TextView tv_radio_serial = null;
	private TextView tv_cpu = null;
	private TextView tv_linux = null;
	private TextView tv_fingerprint = null;
	private TextView tv_devsoftver = null;
	private TextView tv_manufacturer = null;
	private TextView tv_uptime = null;
	private TextView tv_mobile_download = null;
	private TextView tv_mobile_upload = null;
	private TextView tv_wifi_download = null;
	private TextView tv_wifi_upload = null;
	private TextView tv_battery1 = null;
	private TextView tv_battery2 = null;
	private TextView tv_battery3 = null;
	private TextView tv_imei = null;
	private TextView tv_imsi = null;
	private TextView tv_board = null;
	private TextView tv_screen_heigth = null;
	private TextView tv_screen_width = null;
	private TextView tv_screen_size = null;
	private TextView tv_ppi = null;
	private TextView tv_density = null;
	private TextView tv_cpuanzahl = null;
	private TextView tv_cpufrequenz = null;
	private TextView tv_cpubogompis = null;
	private TextView tv_battery_charge = null;
	
	/**
	 * Name of the shared preferences file that getCameraValues writes the camera statistics into.
	 */
	private String PREF_FILE_NAME = "usm_preffile";


	/**
	 * Returns a new fragment on every call; sectionNumber is not used.
	 */
	public static SystemInfoFragment newInstance(int sectionNumber) {
		SystemInfoFragment fragment = new SystemInfoFragment();
		
		return fragment;
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static SystemInfoFragment getInstance(){
		if(systemInfoFragment == null){
			systemInfoFragment = new SystemInfoFragment();	
		}		
		return systemInfoFragment;
	}	

	/**
	 * Behaves like the int overload; the string argument is not used.
	 */
	public static SystemInfoFragment newInstance(String string) {
		SystemInfoFragment fragment = new SystemInfoFragment();
		
		return fragment;
	}
	
	/**
	 * Maps the API level to a label built from a codename, the localized version word and
	 * Build.VERSION.RELEASE. For example, API 23 gives "MARSHMALLOW - " followed by str_version2
	 * and the release. BASE and BASE_1_1 use the localized str_base label instead of a codename.
	 * API 20 and every level from O_MR1 upward get only the version word and the release. A level
	 * that no branch matches keeps the single space the variable starts with.
	 */
	private String getTargetAndroidVersion(Context context){
		String release = android.os.Build.VERSION.RELEASE; 
		
		String myAndroid = " ";
		
		// SDK-Build-Version des aktuellen Geraetes
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		// Beta
		if (currentapiVersion == android.os.Build.VERSION_CODES.BASE) {
			myAndroid = context.getString(R.string.str_base) + " - " + context.getString(R.string.str_version2) + " " + release;
			
		// Beta 1.1	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.BASE_1_1) {
			myAndroid = context.getString(R.string.str_base) + " - " + context.getString(R.string.str_version2) + " " + release;
			
		// Android 1.5	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.CUPCAKE) {
			myAndroid = "CUPCAKE" + " - " + context.getString(R.string.str_version2) + " " + release;				
			
		// Android 1.6	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.DONUT) {
			myAndroid = "DONUT" + " - " + context.getString(R.string.str_version2) + " " + release;				
			
		// Android 2.0		
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.ECLAIR) {
			myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_version2) + " " + release;						
			
		// Android 2.0.1	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.ECLAIR_0_1) {
			myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_version2) + " " + release;			
			
		// Android 2.1	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			myAndroid = "ECLAIR" + " - " + context.getString(R.string.str_version2) + " " + release;			
			
		// Android 2.2	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.FROYO) {
			myAndroid = "FROYO" + " - " + context.getString(R.string.str_version2) + " " + release;				
		
		// Android 2.3	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.GINGERBREAD) {
			myAndroid = "GINGERBREAD" + " - " + context.getString(R.string.str_version2) + " " + release;					
			
		// Android 2.3.3	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			myAndroid = "GINGERBREAD" + " - " + context.getString(R.string.str_version2) + " " + release;					
			
		// Android 3.0		
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.HONEYCOMB) {
			myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_version2) + " " + release;								
		
		// Android 3.1	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_version2) + " " + release;								
		
		// Android 3.2	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			myAndroid = "HONEYCOMB" + " - " + context.getString(R.string.str_version2) + " " + release;								
		
		// Android 4.0		
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			myAndroid = "ICE CREAM SANDWICH" + " - " + context.getString(R.string.str_version2) + " " + release;									
		
		// Android 4.0.3	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			myAndroid = "ICE CREAM SANDWICH" + " - " + context.getString(R.string.str_version2) + " " + release;									
		
		// Android 4.1	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.JELLY_BEAN) {
			myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_version2) + " " + release;										
		
		// Android 4.2	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_version2) + " " + release;										
		
		// Android 4.3	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			myAndroid = "JELLY BEAN" + " - " + context.getString(R.string.str_version2) + " " + release;										

		// Android 4.4	
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.KITKAT) {
			myAndroid = "KitKat" + " - " + context.getString(R.string.str_version2) + " " + release;												

		// Android 4.4W
		} else if (currentapiVersion == 20) {
				myAndroid = context.getString(R.string.str_version2) + " " + release;			

		// Android 5.0
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP) {
			myAndroid = "LOLLIPOP" + " - " + context.getString(R.string.str_version2) + " " + release;																

		// Android 5.1.0
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
			myAndroid = "LOLLIPOP" + " - " + context.getString(R.string.str_version2) + " " + release;
			
		// Android 6.0
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.M) {
			myAndroid = "MARSHMALLOW" + " - " + context.getString(R.string.str_version2) + " " + release;	
			
		// Android 7.0
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.N) {
			myAndroid = "NOUGAT" + " - " + context.getString(R.string.str_version2) + " " + release;	
		// Android 7.1.0
		} else if (currentapiVersion == android.os.Build.VERSION_CODES.N_MR1) {
			myAndroid = "NOUGAT" + " - " + context.getString(R.string.str_version2) + " " + release;	
		} 
		// Android 8.0
		if (currentapiVersion == android.os.Build.VERSION_CODES.O) {
			// This if stands apart from the else-if chain above, so it is tested for every level
			// after the chain has run. Only O is relabelled "OREO", and only O_MR1 and above are
			// overwritten, so the chain's results for earlier levels survive.
			myAndroid = "OREO" + " - " + context.getString(R.string.str_version2) + " " + release;	
		} else if (currentapiVersion >= android.os.Build.VERSION_CODES.O_MR1)
			myAndroid = context.getString(R.string.str_version2) + " " + release;	
		
		return myAndroid;
	}
	
	/**
	 * Fills the bound views in a fixed order: identity and build strings, display size and
	 * density, kernel and CPU data, then (above API 8) bootloader, radio, uptime and traffic
	 * counters, and finally battery and cameras. Every view field must already be bound by
	 * onCreateView. context must be an Activity, because it is cast to get the window manager.
	 */
	@SuppressLint("NewApi")
	private void getSystemInfomation(){
		
		// SDK-Build-Version des aktuellen Geraetes
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		
		String myAndroid = getTargetAndroidVersion(context);

		
		// Krams, die man von Telefon und SIM-Karte bekommen muss.......
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);	

		// Devices.getDeviceName is looked up with Build.DEVICE. A null result falls back to
		// manufacturer, device and model joined by spaces.
		String dname = Devices.getDeviceName(Build.DEVICE);
		if (dname == null) dname = Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;
		tv_name.setText("" + dname);		
		
				
		tv_devsoftver.setText(telManager.getDeviceSoftwareVersion());
		
		tv_manufacturer.setText("" + Build.MANUFACTURER.toUpperCase(Locale.getDefault()));		
		
		tv_imei.setText(telManager.getDeviceId());
		tv_imsi.setText(telManager.getSubscriberId());
		tv_brand.setText(Build.BRAND.toUpperCase(Locale.getDefault()));
		tv_product.setText(Build.PRODUCT + " / " + Build.MODEL);
		tv_android.setText(myAndroid);
		tv_fingerprint.setText(Build.FINGERPRINT);
		tv_buildid.setText(Build.DISPLAY);
		tv_board.setText(Build.BOARD);
		
		// Display
		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display myDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		myDisplay.getMetrics(metrics);
		// Starts from the app window size, which can leave out system bars.
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// The two reflective calls are tried in turn, and a failure leaves the earlier values in
		// place. The last call that succeeds, getRealSize, therefore wins and gives the full panel
		// size when it is available.
		try {
			// includes window decorations (statusbar bar/menu bar)
			screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(myDisplay);
			screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(myDisplay);
		} catch (Exception ignored) {
		}

		try {
			// includes window decorations (statusbar bar/menu bar)
			Point realSize = new Point();
			Display.class.getMethod("getRealSize", Point.class).invoke(myDisplay, realSize);
			screenWidth = realSize.x;
			screenHeight = realSize.y;
		} catch (Exception ignored) {
		}

		tv_screen_width.setText(screenWidth + " " + context.getString(R.string.str_points));
		tv_screen_heigth.setText(screenHeight + " " + context.getString(R.string.str_points));
		

		// The diagonal in inches feeds both the size text and the PPI below. It is rounded to two
		// places only for display.
		double result = getZollSizeTabletDim();
		tv_screen_size.setText("~" + myRound(result, 2) + "\"");		
		
		double ppi = calculatePPI(screenHeight, screenWidth, result);
		tv_ppi.setText("~" + myRound(ppi, 2) + " " + context.getString(R.string.str_ppi2) + "\n" + context.getString(R.string.str_pixel_per_inchpi));
		
		
	    // Display DPI
		DisplayMetrics dm = new DisplayMetrics();
		// Without an attached activity dm stays empty, so density is 0 and no bucket label is
		// added.
		if(getActivity() != null){
			getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		}		
		
		String strDpi = "";		
		int density = dm.densityDpi;
		// Each bucket takes its lower bound, so 400 gives xxhdpi and 560 xxxhdpi. A value of 100
		// and below leaves strDpi empty; 160 gives mdpi and 480 gives xxhdpi.
		if (density > 100 && density < 140 ) {
			strDpi = context.getString(R.string.str_ldpi);
		} else if (density >= 140 && density < 200){
			strDpi = context.getString(R.string.str_mdpi);
		} else if (density >= 200 && density < 280){
			strDpi = context.getString(R.string.str_hdpi);
		} else if (density >= 280 && density < 400){
			strDpi = context.getString(R.string.str_xhdpi);
		} else if (density >= 400 && density < 560){
			strDpi = context.getString(R.string.str_xxhdpi);
		} else if (density >= 560){
			strDpi = context.getString(R.string.str_xxxhdpi);
		}
			
		tv_density.setText(density + " " + context.getString(R.string.str_dpi) + " " + strDpi
							+ "\n" + context.getString(R.string.str_dpi2)
							+ "\n" + context.getString(R.string.str_this_dpi_specifications));		

		// linux
		
		String linuxInfo = getLinuxInformation();
		
		// getLinuxInformation returns /proc/version text such as "Linux version 3.4.0-abc
		// (builder@host) (toolchain 4.8) #1 SMP PREEMPT ...". Splitting on ")" and taking word 2
		// of the first piece gives "3.4.0-abc". The last piece, with its leading space removed,
		// gives "#1 SMP PREEMPT ...". Text lacking these pieces throws the caught index error and
		// shows "-".
		try {
	        
			if (linuxInfo.length() > 1) {
	             String[] split = linuxInfo.split("\\)");
	 		     String linuxVersion = split[0].split("\\ ")[2];  // kernel version
	 		     String smpPreempt = split[split.length - 1];
	 		     smpPreempt = smpPreempt.substring(1);
	 		     tv_linux.setText(linuxVersion + "\n" + smpPreempt);
	        }
	        else
	        {
	        	tv_linux.setText("-");
	        }		        	
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			tv_linux.setText("-");
		}
		
		
		// CPUs
		String cpuInfo = getCpuInformation();
		// A line such as "Hardware\t: XYZ" loses the word, then ": ", then its first remaining
		// character (the tab), leaving "XYZ". With no Hardware line the CPU text starts with a
		// single space.
		if(cpuInfo.length() > 1){
			
			cpuInfo = cpuInfo.replace("Hardware","");
			cpuInfo = cpuInfo.replace(": ", "");
			cpuInfo = cpuInfo.substring(1);
		} else {
			cpuInfo = " ";
		}			
		
		
		// Build.SUPPORTED_32_BIT_ABIS and SUPPORTED_64_BIT_ABIS exist from API 21. Each ABI
		// becomes its own labelled line in the CPU view.
		if (Build.VERSION.SDK_INT >= 21) {
					
			final String[] BIT_32_ABIS = Build.SUPPORTED_32_BIT_ABIS;
			final String[] BIT_64_ABIS = Build.SUPPORTED_64_BIT_ABIS;
			
			StringBuilder mysb = new StringBuilder();
			
			for (int i=0;i<BIT_32_ABIS.length;i++) {
				mysb = mysb.append("32 BIT ABIS: " + BIT_32_ABIS[i] + "\n");
			}

			for (int i=0;i<BIT_64_ABIS.length;i++) {
				if (i==BIT_64_ABIS.length) {
					mysb = mysb.append("64 BIT ABIS: " + BIT_64_ABIS[i]);
				} else {
					mysb = mysb.append("64 BIT ABIS: " + BIT_64_ABIS[i] + "\n");
				}
			}
			
			String abis = mysb.toString();
			
			// letzten Zeilenumbruch entfernen
			abis = abis.substring(0, abis.length()-1);
			
			tv_cpu.setText(cpuInfo + "\n" + abis);
			
	    }
		else
		{
			// old method
			tv_cpu.setText(Build.CPU_ABI + "\n" + Build.CPU_ABI); 
		}
	
		// CPU-Anzahl 
		try {
			// countCPUs catches its own errors, so this catch only guards anything else that
			// throws; the view then keeps its layout text.
			tv_cpuanzahl.setText("" + countCPUs());	
		} catch(Exception e) {
			
		}

		// CPU-Frequencies
		try {

				// The cpufreq files report kHz, so dividing by 1000 gives MHz; for example,
				// 1800000 shows as 1800. If any of the three reads throws, the whole text is
				// skipped.
				tv_cpufrequenz.setText(context.getString(R.string.str_max) + " " + getMaxCPUFrequency() / 1000 + " " + context.getString(R.string.str_mhz) + "\n"
										  +context.getString(R.string.str_min) + " " + getMinCPUFrequency() / 1000 + " " + context.getString(R.string.str_mhz) + "\n"
										  +context.getString(R.string.str_current) + " " + getCurrentCPUFrequency() / 1000 + " " + context.getString(R.string.str_mhz));	
		} catch(Exception e) {
			
		}

		// CPU-BogoMips 
		try {
			// getBogoMipsCPU throws when /proc/cpuinfo has no matching line within its first 1000
			// characters, and this view is then left unchanged.
			tv_cpubogompis.setText("" + getBogoMipsCPU());	
		} catch(Exception e) {
			
		}			
		
		NumberFormat nf = NumberFormat.getInstance(Locale.US);			
		
		// Land der SIM-Karte
		String operatorName = telManager.getSimCountryIso();				
		String land_kennung = "de";
		NumberFormat frm = null;
		
		// land_kennung is set to "de" just above, so frm groups digits the German way; for
		// example, 5120 is printed as "5.120".
		if(land_kennung.equals("de")){
			frm = NumberFormat.getInstance(Locale.GERMAN);
		} else {
			frm = NumberFormat.getInstance(Locale.US);
		}		
		
		// Bootloader, radio/serial, uptime and the traffic counters are filled only above API 8.
		// On older levels these views keep their layout text.
		if (currentapiVersion > 8) {
			
			tv_bootloader.setText(Build.BOOTLOADER);
			
			if(currentapiVersion >= 14){
				// Build.getRadioVersion exists from API 14; older levels read the Build.RADIO
				// field instead.
				tv_radio_serial.setText(Build.getRadioVersion() + " / " +	Build.SERIAL);	
			} else {
				tv_radio_serial.setText(Build.RADIO + " / " +	Build.SERIAL);
			}
			

			// elapsedRealtime counts milliseconds since boot, including deep sleep, and is split
			// into days and zero-padded hours, minutes and seconds. For example, 90061000 ms is
			// 90061 s, which leaves 1 second; the 1501 minutes leave 1 minute; the 25 hours leave
			// 1 hour and 1 day. The result is 1, str_days and 01:01:01.
			long uptime_millis = SystemClock.elapsedRealtime(); 
			
			long milliseconds = uptime_millis;   
			milliseconds = milliseconds / (long)1000;
			// A byte is wide enough here because each remainder is below 60 (hours below 24).
			byte v_sec = (byte)(milliseconds % (long)60); 
			milliseconds = milliseconds / (long)60; 
			byte v_min = (byte)(milliseconds % (long)60); 
			milliseconds = milliseconds / (long)60; 
			byte v_hour = (byte)(milliseconds % (long)24); 
			milliseconds = milliseconds / (long)24; 
			int v_day = (int)(milliseconds);
			
			String str_hour = "";
			String str_min = "";
			String str_sec = "";
			
			if (v_hour < 10) {
				str_hour = "0" + String.valueOf(v_hour);
			} else {
				str_hour = String.valueOf(v_hour);
			}
			
			if (v_min < 10) {
				str_min = "0" + String.valueOf(v_min);
			} else {
				str_min = String.valueOf(v_min);
			}
			
			if (v_sec < 10) {
				str_sec = "0" + String.valueOf(v_sec);
			} else {
				str_sec = String.valueOf(v_sec);
			}
			
			String temp_str = v_day + " " + context.getString(R.string.str_days) + " " + str_hour + ":" + str_min + ":" + str_sec; 
			
			tv_uptime.setText(temp_str);	
			
			// Parsed to the long 1024 at each use, so every division below is by 1024.
			String vali = "1024";
			
			// TrafficStats returns -1 when a counter is unsupported. Otherwise a value above 1024
			// is shown as KB plus whole MB; for example, 5242880 bytes shows "5.120" KB and 5 MB.
			// Values of 1024 or less show raw bytes. The counters are cumulative since boot.
			long download_bytes = TrafficStats.getMobileRxBytes();	
			if(download_bytes == -1) {
				tv_mobile_download.setText(context.getString(R.string.str_on_this_device_unsupported));
			} else {
				if(download_bytes > 1024){
					long download_bytes_mega = download_bytes  / Long.parseLong(vali) / 1024 ;				
					tv_mobile_download.setText(frm.format(download_bytes / Long.parseLong(vali)) + " " + context.getString(R.string.str_kbytes) + " * " + download_bytes_mega + " " + context.getString(R.string.str_mb));
				} else {
					tv_mobile_download.setText(download_bytes + " " + context.getString(R.string.str_bytes));
				}
			}
			
			long upload_bytes = TrafficStats.getMobileTxBytes();	
			if(upload_bytes == -1) {
				tv_mobile_upload.setText(context.getString(R.string.str_on_this_device_unsupported));
			} else {
				if(upload_bytes > 1024){
					long upload_bytes_mega = upload_bytes  / Long.parseLong(vali) / 1024 ;
					tv_mobile_upload.setText(frm.format(upload_bytes / Long.parseLong(vali)) + " " + context.getString(R.string.str_kbytes) + " * " + upload_bytes_mega + " " + context.getString(R.string.str_mb));
				} else {
					tv_mobile_upload.setText(upload_bytes + " " + context.getString(R.string.str_bytes));
				}
			}
			
			
			// The Wi-Fi figures are derived as the total counter minus the mobile counter (0 when
			// unsupported); -1 in the total counter means unsupported.
			long wifi_download_bytes = TrafficStats.getTotalRxBytes();
			// Example: 10000000 total received bytes with 4000000 mobile bytes leaves 6000000
			// shown for Wi-Fi.
			wifi_download_bytes = wifi_download_bytes - Math.max(download_bytes, 0);
			if(TrafficStats.getTotalRxBytes() == -1) {
				tv_wifi_download.setText(context.getString(R.string.str_on_this_device_unsupported));
			} else {		
				if(wifi_download_bytes > 1024){
					long wifi_download_mega = wifi_download_bytes  / Long.parseLong(vali) / 1024 ;	
					 
					tv_wifi_download.setText(frm.format(wifi_download_bytes / Long.parseLong(vali)) + " " + context.getString(R.string.str_kbytes) + " * " + wifi_download_mega + " " + context.getString(R.string.str_mb));
				} else {
					tv_wifi_download.setText(wifi_download_bytes + " " + context.getString(R.string.str_bytes));
				}
			}

			
			long wifi_upload_bytes = TrafficStats.getTotalTxBytes();
			wifi_upload_bytes = wifi_upload_bytes - Math.max(upload_bytes, 0);
			if(TrafficStats.getTotalTxBytes() == -1) {
				tv_wifi_upload.setText(context.getString(R.string.str_on_this_device_unsupported));
			} else {
				if(wifi_upload_bytes > 1024){
					long wifi_upload_mega = wifi_upload_bytes  / Long.parseLong(vali) / 1024 ;	
					tv_wifi_upload.setText(frm.format(wifi_upload_bytes / Long.parseLong(vali)) + " " + context.getString(R.string.str_kbytes) + " * " + wifi_upload_mega + " " + context.getString(R.string.str_mb));
				} else {
					tv_wifi_upload.setText(wifi_upload_bytes + " " + context.getString(R.string.str_bytes));
				}
			}

		}
		
		
		
		// Passing a null receiver registers nothing and returns the current sticky
		// ACTION_BATTERY_CHANGED intent. The values below are therefore a one-time snapshot, not
		// live updates.
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 

		int rawlevel = batteryIntent.getIntExtra("level", -1);
		double temperatur = 0;
		double fahreinheit = 0.0;
		double battery_voltage = 0;
		String battery_tech = "";			

		temperatur = batteryIntent.getIntExtra("temperature", -1);	
		battery_voltage = batteryIntent.getIntExtra("voltage", -1);	
		battery_tech = batteryIntent.getStringExtra("technology");
		
		// A reading below 9 is taken as volts and scaled to millivolts; for example, 4 becomes
		// 4000. A missing extra (-1) also takes this branch and becomes -1000.
		if (battery_voltage < 9) {
			battery_voltage = battery_voltage * 1000;
		}			

		// Temperaturen
		nf = NumberFormat.getInstance(Locale.US);			
		nf.setMaximumFractionDigits(1);
		
		
   		// The temperature extra is in tenths of a degree Celsius. For example, 315 gives 31.5°C,
   		// and 31.5 × 1.8 + 32 = 88.7°F, printed with at most one fraction digit.
   		fahreinheit = (temperatur / 10 * 1.8 + 32.0);
   		tv_battery1.setText(temperatur / 10 + "\u00B0C (" + nf.format(fahreinheit) + "\u00B0F)" );

   		tv_battery2.setText(battery_voltage + " " + context.getString(R.string.str_mv));
   		tv_battery3.setText("" + battery_tech);   		

   		
		//Are we charging / charged?
		int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// FULL counts as charging, so a full battery still on power shows its plug type rather
		// than the discharging text.
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
		                     status == BatteryManager.BATTERY_STATUS_FULL;
		
		if(isCharging){
			
			// How are we charging?
			int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
			boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

			if (usbCharge) {
				tv_battery_charge.setText(context.getString(R.string.str_usb_charging));
			} else if (acCharge) {
				tv_battery_charge.setText(context.getString(R.string.str_ac_charging));
			} else if (wirelessCharge) {
				tv_battery_charge.setText(context.getString(R.string.str_wireless_charging));
			} else {
				tv_battery_charge.setText(context.getString(R.string.str_unknown));
			}

		} else {
			tv_battery_charge.setText(context.getString(R.string.str_battery_discharges));
		}		
		
		
		
		// change view
		if(animateBattery){
			setCircularProgress(cp_battery, rawlevel);
			animateBattery = false;
		} else {
			cp_battery.setProgress(rawlevel);
		}	
		
		// Kameras: keeps camNumber, mpBackCamera and mpFrontCamera for the statistics
		getCameraValues();
	}
	
	/**
	 * Visits every camera, opens each one just long enough to read its parameters, and releases
	 * it. It then saves the camera count and the largest still and video sizes to the preferences
	 * file. Facing 0 is CameraInfo.CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT. When several
	 * cameras share a facing, the last one visited overwrites the earlier values.
	 */
	private void getCameraValues(){
		
		int camNumber = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		long maxResolution = 0;
		long maxWidth = 0;
		long maxHeight = 0;
		
		for (int i = 0; i < camNumber; i++) {
		    Camera.getCameraInfo(i, cameraInfo);
		    
			if (cameraInfo.facing == 0) {
				Camera c = Camera.open(i);
				Camera.Parameters p = c.getParameters();
				maxResolution = 0;
				maxWidth = 0;
				maxHeight = 0;
				// The widest width and the tallest height are tracked separately, so their product
				// need not be a size the camera lists. For example, sizes 4000x3000 and 3264x2448
				// give 12000000.
				for (int j = 0; j < p.getSupportedPictureSizes().size(); j++) {
					long pictureheigth = p.getSupportedPictureSizes().get(j).height;
					long picturewidth = p.getSupportedPictureSizes().get(j).width;
			    	
					if (maxWidth < picturewidth) maxWidth = picturewidth;
					if (maxHeight < pictureheigth) maxHeight = pictureheigth;
					
					maxResolution = maxWidth * maxHeight;
					
			    }
				
				// Fewer than 5 pixels means no picture sizes were read, so a twelve-zero
				// placeholder is stored instead of a number.
				if (maxResolution < 5) {
					mpBackCamera = "000000000000";	
				} else {						
					mpBackCamera = maxResolution + "";
				}
				
				// Width and height are reset before the video sizes so that the picture maxima do
				// not carry over. maxResolution is not recomputed for video.
				maxWidth = 0;
				maxHeight = 0;

				for (int j = 0; j < p.getSupportedVideoSizes().size(); j++) {
					long picturewidth = p.getSupportedVideoSizes().get(j).width;
					long pictureheigth = p.getSupportedVideoSizes().get(j).height;
			    	
					if (maxWidth < picturewidth) maxWidth = picturewidth;
					if (maxHeight < pictureheigth) maxHeight = pictureheigth;
					
			    }				
				
				// Stored as height first, then width, for example "1080x1920".
				mpBackCameraVideo = maxHeight + "x" + maxWidth;

				// Releasing the camera lets the next Camera.open call, or another app, use it.
				c.release();

			} else if (cameraInfo.facing == 1) {
				Camera c = Camera.open(i);
				
				Camera.Parameters p = c.getParameters();
				maxResolution = 0;
				maxWidth = 0;
				maxHeight = 0;
				for (int j = 0; j < p.getSupportedPictureSizes().size(); j++) {
					long pictureheigth = p.getSupportedPictureSizes().get(j).height;
					long picturewidth = p.getSupportedPictureSizes().get(j).width;
			    	
					if (maxWidth < picturewidth) maxWidth = picturewidth;
					if (maxHeight < pictureheigth) maxHeight = pictureheigth;
					
					maxResolution = maxWidth * maxHeight;
					
			    }
				
				if (maxResolution < 5) {
					mpFrontCamera = "000000000000";	
				} else {
					mpFrontCamera = maxResolution + "";
				}
				
				maxWidth = 0;
				maxHeight = 0;
				
				for (int j = 0; j < p.getSupportedVideoSizes().size(); j++) {
					long picturewidth = p.getSupportedVideoSizes().get(j).width;
					long pictureheigth = p.getSupportedVideoSizes().get(j).height;
			    	
					if (maxWidth < picturewidth) maxWidth = picturewidth;
					if (maxHeight < pictureheigth) maxHeight = pictureheigth;
					
			    }				
				
				mpFrontCameraVideo = maxHeight + "x" + maxWidth;
				
				c.release();
				
			}
		}
		
		// commit() writes the values synchronously.
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editorApps = preferences.edit();
		editorApps.putInt("camNumber", camNumber);
		editorApps.putString("mpBackCamera", mpBackCamera);
		editorApps.putString("mpFrontCamera", mpFrontCamera);
		editorApps.putString("mpBackCameraVideo", mpBackCameraVideo);
		editorApps.putString("mpFrontCameraVideo", mpFrontCameraVideo);
		editorApps.commit();		


	}
	
	/**
	 * Estimates the screen diagonal in inches from the window's pixel size and its physical dpi.
	 * When hasSoftKeys reports a size difference, 44 dp converted to pixels is added to the height
	 * first. Example: 1794 px at density 3 gains 132 px to make 1926, which over a ydpi of 440 is
	 * about 4.38 in. 1080 px over an xdpi of 440 is about 2.45 in, so the diagonal is about 5.02
	 * in.
	 */
	private double getZollSizeTabletDim(){
		
		DisplayMetrics myMetrics = new DisplayMetrics();
		double result = 0.0;
		
		myActivity.getWindowManager().getDefaultDisplay().getMetrics(myMetrics);
		
		if(hasSoftKeys()){
			
			// Erste Ermittlung
			double heightr = context.getResources().getDisplayMetrics().density * 44.0;
			
			double heightPixels = myMetrics.heightPixels + heightr;
			double heightInches = heightPixels / myMetrics.ydpi;
						
			double widthInches = myMetrics.widthPixels / myMetrics.xdpi;
			result =  Math.sqrt( (heightInches * heightInches) + (widthInches * widthInches) );
			
		} else {
			
			double heightInches = myMetrics.heightPixels / myMetrics.ydpi;
			double widthInches = myMetrics.widthPixels / myMetrics.xdpi;
			
			result =  Math.sqrt( (heightInches * heightInches) + (widthInches * widthInches) );
			
		}
		
		return result;
		
	}
	

	//Quadratwurzel
	private double quadratwurzel(double wert) { 
		double wurzel = Math.sqrt(wert); 
		return wurzel; 
	}
    
    //Ppi-Berechnung
	private double calculatePPI(double height, double with, double diagonale){
		
		double result;
		
		// Divides the diagonal pixel count by the diagonal in inches. For example, 1920 by 1080
		// gives about 2202.9 pixels, and over 5.0 inches that is about 440.6 ppi. A zero diagonal
		// yields infinity under double arithmetic rather than an exception.
		result = quadratwurzel( (height * height) + (with * with) ) / diagonale;
		
		return result;
		
	}
	
	/**
	 * Compares the full display size from getRealMetrics with the app window size. Any difference
	 * on either axis counts as soft keys, whichever system bar causes it. Without an attached
	 * activity it returns false.
	 */
	@SuppressLint("NewApi")
	private boolean hasSoftKeys(){
		
	    boolean hasSoftwareKeys = false;
	   	     
	    if(getActivity() != null){
	    	
	    	Display d = getActivity().getWindowManager().getDefaultDisplay();
	        
	        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
	        d.getRealMetrics(realDisplayMetrics);
	         
	        int realHeight = realDisplayMetrics.heightPixels;
	        int realWidth = realDisplayMetrics.widthPixels;
	         
	        DisplayMetrics displayMetrics = new DisplayMetrics();
	        d.getMetrics(displayMetrics);
	         
	        int displayHeight = displayMetrics.heightPixels;
	        int displayWidth = displayMetrics.widthPixels;
	         
	        hasSoftwareKeys =  (realWidth - displayWidth) > 0 | (realHeight - displayHeight) > 0;
	        
	    } 
	    	    
	    return hasSoftwareKeys;
	    
	}
	
	// Rundet auf die angegebene Anzahl Nachkommastellen
    static double myRound(double wert , int stellen) {
        double zehn;
        zehn = Math.pow(10.0 , stellen);
        // Scales by 10 to the power stellen, rounds to the nearest whole number, and scales back.
        // For example, 5.0183 with 2 places becomes 501.83, then 502, then 5.02.
        return (double)Math.round(wert * zehn) / zehn;
    }
    
    // Vorbereitung für die Bestimmung der CPU-Anzahl
    private int getNumCores() {
     // Starts at 1, so a listing that fails still reports one core.
     int i = 1; 
    	
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                        //Check if filename is "cpu", followed by a single digit number
                        if(Pattern.matches("cpu[0-9]", pathname.getName())) {
                                return true;
                        }
                        return false;
                }      
        }
        
        // The filter accepts only the names cpu0 through cpu9, so entries like cpufreq or cpuidle
        // are skipped and at most ten cores can be counted. If listFiles returns null, the
        // resulting exception is caught and 1 is kept.
        try {
                //Get directory containing CPU info
                File dir = new File("/sys/devices/system/cpu/");
                //Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuFilter());
                
                //Return the number of cores (virtual CPU devices)
                i = files.length;
        } catch(Exception e){
        	
        }
        
        return i;        
    }
        
    /**
     * Runs /system/bin/cat on the path, reads its whole output and parses it as an int. Every
     * failure, including output that is not a number, is rethrown wrapped in a plain Exception.
     */
    private static int readSystemFileAsInt(final String pSystemFile) throws Exception {

            try {
                    Process process = new ProcessBuilder(new String[] { "/system/bin/cat", pSystemFile }).start();
                    InputStream in = process.getInputStream();
                    String content = readFully(in);
                    process.destroy();

                    return Integer.parseInt(content);
           	
            } catch (final Exception e) {
                    throw new Exception(e);
            }           
    }
    
    /**
     * Joins the lines with no separator, so a single-value file such as "1800000\n" yields
     * "1800000", ready for Integer.parseInt.
     */
    public static final String readFully(final InputStream pInputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        Scanner sc = new Scanner(pInputStream);
        while (sc.hasNextLine()) {
                sb.append(sc.nextLine());
        }       
        return sb.toString();
    }
	     
    /**
     * Runs cat on the file and searches only the first pHorizon characters of its output for
     * pPattern; if nothing matches, a plain Exception is thrown. The Scanner keeps the match after
     * the process is destroyed, so match() still returns it with its groups.
     */
    private static MatchResult matchSystemFile(final String pSystemFile, final String pPattern, final int pHorizon) throws Exception {
        boolean matchFound = true;
        try {
                Process process = new ProcessBuilder(new String[] { "/system/bin/cat", pSystemFile }).start();
                InputStream in = process.getInputStream();
                Scanner scanner = new Scanner(in);
                if(scanner.findWithinHorizon(pPattern, pHorizon) == null) {
                        matchFound = false;
                }
                process.destroy();
                if(!matchFound) {
                        throw new Exception();
                }
                return scanner.match();
        } catch (IOException e) {
                throw new Exception(e);
        }
    } 
    
    // CPU Htz
    public static int getCurrentCPUFrequency() throws Exception {
            // The scaling_ files give the governor's current and allowed frequencies, while the
            // cpuinfo_ files give the hardware limits. All five getters read core 0 only.
            return SystemInfoFragment.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
    }   
    
    // MinCPUFrequency
    public static int getMinCPUFrequency() throws Exception {
            return SystemInfoFragment.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }  
    
    // MaxCPUFrequency
    public static int getMaxCPUFrequency() throws Exception {
            return SystemInfoFragment.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }     
    
    // getMaxScalingCPUFrequency Min
    public static int getMinScalingCPUFrequency() throws Exception {
            return SystemInfoFragment.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq");
    }     
   
    // getMaxScalingCPUFrequency Max
    public static int getMaxScalingCPUFrequency() throws Exception {
            return SystemInfoFragment.readSystemFileAsInt("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq");
    }     
    
    //Bogomips
    public static float getBogoMipsCPU() throws Exception {
            // Searches only the first 1000 characters of /proc/cpuinfo, so a BogoMIPS line further
            // down is not found and an exception follows. groupCount counts the groups in the
            // pattern, which is one here, so parsing group 1 is the normal path. A number that
            // fails to parse is rethrown wrapped.
            MatchResult matchResult = SystemInfoFragment.matchSystemFile("/proc/cpuinfo", BOGOMIPS_PATTERN, 1000);
            try {
                    if(matchResult.groupCount() > 0) {
                            return Float.parseFloat(matchResult.group(1));
                    } else {
                            throw new Exception();
                    }
            } catch (NumberFormatException e) {
                    throw new Exception(e);
            }
    }  
    
    // CPU-Anzahl
	public int countCPUs() {
		
		int anzahlcpus = 0;
		
		try {
			anzahlcpus = getNumCores();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A count of 3 is reported as 4; every other count is returned as is.
		if (anzahlcpus == 3) {anzahlcpus = 4;}
		
		return anzahlcpus;
		
	}  

    
	/**
	 * Animates the bar from 0 to percent with the duration argument 800. Each intermediate value
	 * is written as the title, such as "42%". The start and finish callbacks do nothing.
	 */
	private static void setCircularProgress(final CircularProgressBar cp_battery, int percent){		
		final int mpercent = percent;
		
		cp_battery.animateProgressTo(0, mpercent, 800, new CircularProgressBar.ProgressAnimationListener() {
			
			@Override
			public void onAnimationStart() {
				
			}
			
			@Override
			public void onAnimationProgress(int progress) {
				cp_battery.setTitle(progress + "%");				
			}
			
			@Override
			public void onAnimationFinish() {
				
			}
		});
		
	}

	/**
	 * Hides the sort, settings, search and info items while this fragment shows its menu. It
	 * relies on the menu already containing those four ids, since findItem returns null for a
	 * missing id.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    //Get the Menu Item and Hide or Show it based on your needs
		
	    MenuItem myItem = menu.findItem(R.id.menu_sort);
	    myItem.setVisible(false);	
	    
	    MenuItem myItem2 = menu.findItem(R.id.menu_settings);
	    myItem2.setVisible(false);		    

	    MenuItem myItem3 = menu.findItem(R.id.menu_search);
	    myItem3.setVisible(false);
	    
	    MenuItem myItem4 = menu.findItem(R.id.menu_info);
	    myItem4.setVisible(false);	    

	    super.onCreateOptionsMenu(menu, inflater);
	}	
	
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Every item, including refresh, ends in return false, so the selection is passed on to
	    // other handlers.
	    switch (item.getItemId()) {

	    	case R.id.menu_refresh:
	    		
	    		if(PhoneAnalyzerActivity.myPagePosition == 5){
	    		}
	    		break;

	    	default:
	    		break;
	    }

		return false;
		  
	  }
	  
	 	

	/**
	 * Binds every TextView field and the progress bar from main_systeminfo, then calls
	 * getSystemInfomation to fill them. The data is therefore gathered once each time the view is
	 * created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);	

		// getSystemInfomation later casts this context to Activity to reach the window manager.
		context = container.getContext();
		
		myActivity = getActivity();
		
		View rootViewSystemInfo = inflater.inflate(R.layout.main_systeminfo, container, false);
		
		tv_name = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0001a);
		tv_brand = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0002a);
		tv_product = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0003a);
		tv_android = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0004a);
		tv_bootloader = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0005a);
		tv_buildid = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0006a);
		tv_radio_serial = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0007a);
		tv_cpu = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0008a);
		tv_linux = (TextView) rootViewSystemInfo.findViewById(R.id.text_linuxversion);
		tv_fingerprint = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0009a);
		tv_devsoftver = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0010a);
		tv_manufacturer = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0011a);
		tv_uptime = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0012a);
		
		tv_mobile_download = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0013a);
		tv_mobile_upload = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0014a);
		tv_wifi_download = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0015a);
		tv_wifi_upload = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0016a);
		
		tv_battery1 =  (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0018a);
		tv_battery2 =  (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0019a);
		tv_battery3 =  (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0020a);
		
		tv_imei = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0003b);
		tv_imsi = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0003c);		
		tv_board = (TextView) rootViewSystemInfo.findViewById(R.id.textview_board);
		tv_screen_heigth = (TextView) rootViewSystemInfo.findViewById(R.id.textview_screen_heigth);
		tv_screen_width = (TextView) rootViewSystemInfo.findViewById(R.id.textview_screen_width);
		tv_screen_size = (TextView) rootViewSystemInfo.findViewById(R.id.textview_screen_size);
		tv_ppi = (TextView) rootViewSystemInfo.findViewById(R.id.textview_ppi);
		tv_density = (TextView) rootViewSystemInfo.findViewById(R.id.textview_density);
		tv_cpuanzahl = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_cpuanzahl);
		tv_cpufrequenz = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_cpufrequencies);		
		tv_cpubogompis = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_cpubogomips);
		tv_battery_charge = (TextView) rootViewSystemInfo.findViewById(R.id.text_tablet_0021a);
		
		// Assigned to the static field, so the bar from the most recently created view is the one
		// that later updates reach.
		cp_battery = (CircularProgressBar) rootViewSystemInfo.findViewById(R.id.circularprogressbar_battery_01);
		
		getSystemInfomation();
		
		return rootViewSystemInfo;
		
	}

	/**
	 * Builds a display name from Build.MANUFACTURER and Build.MODEL. A model that already begins
	 * with the manufacturer is capitalized on its own. One manufacturer string is special-cased
	 * and put in upper case ahead of the model. Otherwise the capitalized manufacturer comes
	 * before the model, so "acme" with "X1" gives "Acme X1".
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else if (manufacturer.equalsIgnoreCase("HTC")) {
			return "HTC " + model;
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Upper-cases the first letter at the start and after any whitespace, and leaves other
	 * characters as they are. A leading non-letter does not use up the capitalization, so "3d
	 * view" becomes "3D View". Null or empty input is returned unchanged.
	 */
	private static String capitalize(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		
		char[] arr = str.toCharArray();
		boolean capitalizeNext = true;
		
		String phrase = "";
		for (char c : arr) {
		if (capitalizeNext && Character.isLetter(c)) {
		phrase += Character.toUpperCase(c);
		capitalizeNext = false;
		continue;
		} else if (Character.isWhitespace(c)) {
		capitalizeNext = true;
		}
		phrase += c;
		}
		
		return phrase;
	}

	/**
	 * Reads /proc/cpuinfo line by line and keeps the last line that contains "Hardware". If the
	 * file is missing, cannot be read, or has no such line, an empty string is returned.
	 */
	private String getCpuInformation(){
		BufferedReader br;
		String hardware = "";
		
		if(new File("/proc/cpuinfo").exists()){
			try {
				br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					if(aLine.contains("Hardware")){
						hardware = aLine;
					}
				}
		 
				if (br != null) {
					br.close();
				}		
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		return hardware; 
		
	}

	
	/**
	 * Returns the whole of /proc/version with a newline after each line. If the file is absent or
	 * cannot be read, it returns an empty string.
	 */
	private String getLinuxInformation(){
		
		BufferedReader br;
		StringBuilder sb = new StringBuilder();
		
		if(new File("/proc/version").exists()){
			try {
				br = new BufferedReader(new FileReader(new File("/proc/version")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					sb.append(aLine + "\n");
				}
		 
				if (br != null) {
					br.close();
				}		
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		return sb.toString(); 
	}	
	
	/**
	 * Takes the first three characters of os.arch in upper case; for example, "armv7l" gives "ARM"
	 * and the result "This is ARM". A prefix other than ARM, MIP or X86, as with "aarch64",
	 * returns an empty string.
	 */
	private String cpuInfo(){
		
		String arc =  System.getProperty("os.arch").substring(0,3).toUpperCase();
		String rarc = "";
		
		if(arc.equals("ARM")){
		    rarc ="This is ARM";
		} else if (arc.equals("MIP")) {
			rarc = "This is MIPS";
		} else if (arc.equals("X86")) {
			rarc = "This is X86";
		} 
		
		return rarc; 
	}		
	
	/**
	 * Runs "uname -a", waits for it to exit, and reads the first line of standard output, or of
	 * standard error if the exit code is non-zero. Any exception is returned as text starting with
	 * "ERROR: " instead of being thrown.
	 */
	public static String readKernelVersion() {
        try {
        	
            Process p = Runtime.getRuntime().exec("uname -a");
            InputStream is = null;
            if (p.waitFor() == 0) {
                is = p.getInputStream();
            } else {
                is = p.getErrorStream();
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(is), 1024 * 4);
            String line = br.readLine();
            br.close();
            return line;
        } catch (Exception ex) {
        	
            return "ERROR: " + ex.getMessage();
        }
    }	
	
}
