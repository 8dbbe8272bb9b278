package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Liest die gespeicherten Statistikdaten und zeigt diese an.
 * */
public class StatisticFragment02 extends Fragment {

	/**
	 * A single shared instance: newInstance always replaces it, and getInstance creates it only
	 * when it is missing.
	 */
	static StatisticFragment02 fragment = null;
	private SwipeRefreshLayout swipe_overview = null;
	public static String PREF_FILE_NAME = "usm_preffile";
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
	Context context;
	
	private View rootView = null;
	// Daten für die Durchschnittswerte
	private String statValues = null;
	// Daten für die Verteilung aller Installierte Apps
	private String statAppValues = null;
	// Daten für die Verteilung aller Installierte System Apps
	private String statSystemAppValues = null;
	// Daten für die Verteilung von Laufenden Services
	private String statRunningServicesValues = null;
	// Vorbereitung für Ermittlung von Durchschnittswerten
	private String STAT_03_totalApps = "0*0";
	private String STAT_04_totalSystemApps = "0*0";
	private String STAT_05_totalRunningServices = "0*0";
	private TextView tv_title01 = null;
	private ImageView iv_show_100 = null;
	private RippleView rv_show_100 = null;
	private TextView tv_onYourDevice = null;
	private TextView tv_user_installed_apps_average = null;
	private ImageView iv_user_installed_apps_average = null;
	private TextView tv_your_device_user_installed_apps = null;
	private ImageView iv_your_device_user_installed_apps = null;
	private TextView tv_system_installed_apps_average = null;
	private ImageView iv_system_installed_apps_average = null;
	private TextView tv_your_device_system_installed_apps = null;
	private ImageView iv_your_device_system_installed_apps = null;
	private TextView tv_services_average = null;
	private ImageView iv_services_average = null;
	private TextView tv_your_device_services = null;
	private ImageView iv_your_device_services = null;
	private int anzahl_apps_your_device = 0;
	private int anzahl_systems_apps_your_device = 0;
	private int anzahl_services_your_device = 0;
	private LinearLayout ll_new = null;
	private int SHOW_100_PERMISSIONS = 10;
	private Animation animFadein = null;

	/**
	 * sectionNumber is not read.
	 */
	public static StatisticFragment02 newInstance(int sectionNumber) {
		fragment = new StatisticFragment02();
		return fragment;
	}

	/** Gibt eine Instanz dieses Fragments zurück */
	public static StatisticFragment02 getInstance() {
		if (fragment == null) {
			fragment = new StatisticFragment02();
		}
		return fragment;
	}

	/**
	 * text is not read.
	 */
	public static StatisticFragment02 newInstance(String text) {
		fragment = new StatisticFragment02();
		return fragment;
	}

	/** Blendet den Hilfe-Eintrag im Optionsmenü aus */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.findItem(R.id.menu_help).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ok = true;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			// Aktualisierung der Übersicht, nur wenn diese Seite sichtbar ist
			if (StatisticActivity.pagePosition == 1) {
				showAll();
				break;
			}
			ok = false;
			break;
		default:
			ok = false;
		}
		return ok;
	}

	public void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();
	}

	public void onDestroy() {
		if (fragment == this) fragment = null; // lets the destroyed page and its views go
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		// container must not be null, because the Context is taken from it.
		context = container.getContext();
		rootView = inflater.inflate(R.layout.main_statistic02, container, false);
		swipe_overview = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_overview);
		// SwipeRefreshLayout
		swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright, R.color.dark_light_blue2, R.color.light_blue);
		animFadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		tv_title01 = (TextView) rootView.findViewById(R.id.textview_overview_02);
		// TextView
		tv_onYourDevice = (TextView) rootView.findViewById(R.id.textview_on_your_device);
		// RippleView
		rv_show_100 = (RippleView) rootView.findViewById(R.id.rippleview_show_100);
		// ImageView
		iv_show_100 = (ImageView) rootView.findViewById(R.id.imageview_show_100);

		tv_user_installed_apps_average = (TextView) rootView.findViewById(R.id.textview_user_installed_apps_average);
		iv_user_installed_apps_average = (ImageView) rootView.findViewById(R.id.imageview_user_installed_apps_average);
		tv_your_device_user_installed_apps = (TextView) rootView.findViewById(R.id.textview_user_installed_apps_your_device);
		iv_your_device_user_installed_apps = (ImageView) rootView.findViewById(R.id.imageview_user_installed_apps_your_device);

		tv_system_installed_apps_average = (TextView) rootView.findViewById(R.id.textview_system_installed_apps_average);
		iv_system_installed_apps_average = (ImageView) rootView.findViewById(R.id.imageview_system_installed_apps_average);
		tv_your_device_system_installed_apps = (TextView) rootView.findViewById(R.id.textview_system_installed_apps_your_device);
		iv_your_device_system_installed_apps = (ImageView) rootView.findViewById(R.id.imageview_system_installed_apps_your_device);

		tv_services_average = (TextView) rootView.findViewById(R.id.textview_services_average);
		iv_services_average = (ImageView) rootView.findViewById(R.id.imageview_services_average);
		tv_your_device_services = (TextView) rootView.findViewById(R.id.textview_services_your_device);
		iv_your_device_services = (ImageView) rootView.findViewById(R.id.imageview_services_your_device);
		// MODE_MULTI_PROCESS makes each getSharedPreferences call reload the file. That is why the
		// file is fetched again before each read, to pick up values written by another process.
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		editor = preferences.edit();
		// Gespeicherte Anzahl der angezeigten Einträge (10 oder 100)
		SHOW_100_PERMISSIONS = preferences.getInt("SHOW_100_PERMISSIONS", SHOW_100_PERMISSIONS);
		// RippleView

		rv_show_100 = (RippleView) rootView.findViewById(R.id.rippleview_show_100);
		// ImageView
		iv_show_100 = (ImageView) rootView.findViewById(R.id.imageview_show_100);

		if (SHOW_100_PERMISSIONS == 100) {
			iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
		} else {
			iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
		}
		/** Wechselt die Anzeige zwischen 10 und 100 Einträgen */
		rv_show_100.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any value other than 10 switches to 10, so an unexpected stored value still
				// leads back to a valid state.
				if (SHOW_100_PERMISSIONS == 10) {
					iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
					SHOW_100_PERMISSIONS = 100;
				} else {
					iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
					SHOW_100_PERMISSIONS = 10;
				}
				// Auswahl wird in den SharedPreferences gespeichert
				editor.putInt("SHOW_100_PERMISSIONS", SHOW_100_PERMISSIONS);
				// commit writes synchronously, so the list rebuilt below already uses the new
				// setting.
				editor.commit();
				// SharedPreferences werden erneut gelesen und angezeigt
				preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
				//  Daten für die höchsten Berechtigungen
				String statHighestPermissionsValues = preferences.getString("statHighestPermissionsValues", null);
				if (statHighestPermissionsValues != null) {
					setHighestPermissionVerteilung(statHighestPermissionsValues);
				} else {
					Toast.makeText(
							context, 
							"555. " + context.getString(R.string.str_no_statistic_values), 
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		// Aktualisiert die Anzeige beim Herunterziehen der Ansicht
		swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showAll();
				// showAll runs synchronously, so the spinner can be stopped directly afterwards.
				swipe_overview.setRefreshing(false);
			}
		});
		
		showAll();
		return rootView;
	}

	/*
	 * Alle möglichen Grafiken werden zunächst geladen
	 */
	private void showAll() {
		// Kann sein das noch kein Preferences Wert besteht, dann wäre der Wert null
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		// Daten für die Verteilung aller Installierte Apps
		statAppValues = preferences.getString("statAppValues", statAppValues);
		// Daten für die Durchschnittswerte
		statValues = preferences.getString("statValues", statValues);
		// Daten für die Verteilung aller Installierte System Apps
		statSystemAppValues = preferences.getString("statSystemAppValues", statSystemAppValues);
		// Daten für die Verteilung von Laufenden Services
		statRunningServicesValues = preferences.getString("statRunningServicesValues", statRunningServicesValues);
		//  Daten für die höchsten Berechtigungen
		String statHighestPermissionsValues = preferences.getString("statHighestPermissionsValues", null);

		// Without stored averages the bars and their labels are left unchanged.
		if (statValues != null) {
			// Für die Verteilung von Installierter App pro Gerät
			setUserInstalledAppVerteilung(statValues);
			// Für die Verteilung von Installierter System App pro Gerät
			setSystemInstalledAppVerteilung(statValues);
			// Für die Verteilung von Laufende Services pro Gerät
			setRunningServicesVerteilung(statValues);
		}
		// Verteilung aller Apps
		if (statAppValues != null) {
			setAppVerteilung(statAppValues);
		}
		// Bloatware Verteilung
		if (statSystemAppValues != null) {
			setBloatwareVerteilung(statSystemAppValues);
		}
		// Laufende Services
		if (statRunningServicesValues != null) {
			setRunningServices(statRunningServicesValues);
		}
		// Apps mit den meisten Berechtigungen
		if (statHighestPermissionsValues != null) {
			setHighestPermissionVerteilung(statHighestPermissionsValues);
		}
		tv_title01.setText(context.getString(R.string.str_user_installed_apps));
	}

	public String getMemorySizeOutside(long size) {
		/** Formatiert eine Speichergröße in Byte als lesbaren Text */
		if (size <= 0)
			return "0";
		final String[] units = new String[] { "Byte", "kByte", "MByte", "GByte", "TByte" };
		// The number of completed 1024 steps picks the unit. For example, 1536 bytes gives
		// log10(1536) / log10(1024) ≈ 1.06, so unit 1 and "1,5 kByte" or "1.5 kByte" depending on
		// locale. Sizes from 1024^5 upwards fall outside the unit table.
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	private int px(float dips) {
		/** Rechnet einen dp-Wert in Pixel um */
		float dim = getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity also includes the user's font scale, so sizes follow the text size
		// setting. For example, with 2.0, px(1.5) = 3.
		return Math.round(dips * dim);
	}

	/**
	 *  scaleView
	 * **/
	public void scaleView(View v, float startScale, float endScale) {
		// Animates only while page 1 is showing. The pivot sits at the bottom edge, so bars grow
		// upwards, and fillAfter keeps the final scale.
		if (StatisticActivity.pagePosition == 1) {
			// Vertikale Skalierung, Breite bleibt unverändert, Ursprung am unteren Rand
			Animation anim = new ScaleAnimation(1.0f, 1.0f, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
			anim.setFillAfter(true); // Behält die Position bei
			anim.setDuration(1000); // Animationsdauer in Millisekunden
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			v.startAnimation(anim);
		}
	}

	/**
	 * Hier wird ein Graph mit Linien erstellt 
	 */
	private void setAppVerteilung(String statAppValues) {
		/**
		 * Ermittelt die Graphic von den Installierten Apps am Gerät und zeigt diese in der Statisticansicht
		 */
		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse_percent);
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		//Installierte Apps auf dem Gerät
		int anzahlAppsThisDevice = preferences.getInt("INSTALLED_APPS", 0);
		// Die Werte sind durch * getrennt
		String[] arrayRange = statAppValues.split("\\*");
		// statAppValues must hold at least 280 integers separated by "*". They fold into 140 bars,
		// drawn 2 dp apart across the 280 dp bitmap. A non-numeric field throws
		// NumberFormatException.
		long[] arrayWert = new long[280];
		long[] newValues = new long[140];
		long maxValue = 0;
		long summeAllerApps = 0;
		int b = 0;
		for (int i = 0; i < arrayWert.length; i = i + 2) {
			arrayWert[i] = Integer.valueOf(arrayRange[i]);
			arrayWert[i + 1] = Integer.valueOf(arrayRange[i + 1]);
			// Je zwei Werte werden zu einem Balken zusammengefasst
			float result = (float) arrayWert[i] + ((float) arrayWert[i + 1] / 2);
			if (result == 0.5F) {
				// Verrundung auf 1
				result = 1.0F;
			}
			newValues[b] = (int) result;
			// Hier wird alles Addiert und dient zum Rechnen
			summeAllerApps = summeAllerApps + arrayWert[i] + arrayWert[i + 1];
			// Hier wird der grösste Wert suchen
			long wert = newValues[b];
			if (maxValue < wert) {
				// Hier wird der grösste Wert neu gespeichert
				maxValue = wert;
			}
			b++;
		}
		long summeAllerApps2 = 0;
		for (int i = 0; i < arrayWert.length - 1; i++) {
			summeAllerApps2 = summeAllerApps2 + arrayWert[i];
		}
		// Alle Daten werden zwischengespeichert
		int[] x = new int[newValues.length];
		int[] y = new int[newValues.length];
		Path path_app = new Path();
		path_app.reset();
		Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
		Canvas canvas_app = new Canvas(bitmap_app);
		bitmap_app.setDensity(DisplayMetrics.DENSITY_XHIGH);
		Paint paint_your_device = new Paint();
		paint_your_device.setStrokeWidth(px(1.5F));
		paint_your_device.setColor(getResources().getColor(R.color.orange));
		Paint paint_app = new Paint();
		paint_app.setStrokeWidth(px(1.5F));
		paint_app.setColor(getResources().getColor(R.color.dark_blue2));
		DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
		canvas_app.setDrawFilter(drawFilter_app);
		ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_drawable);
		boolean MYTOGGLE = false;
		for (int i = 0; i < newValues.length; i++) {
			// When all values are 0 the maximum becomes 1, so the division below cannot fail and
			// every bar is fully covered.
			if (maxValue == 0) {
				// Max Value Null voreilung auf 1!
				maxValue = 1;
			}
			// The dark line covers the part above the value, so the value shows as the uncovered
			// part down to the bottom. For example, a value of 25 with a maximum of 50 covers the
			// top 160 - 80 = 80 units.
			long hoehe = (160 * newValues[i]) / maxValue;
			hoehe = 160 - hoehe;
			int height = px(hoehe);
			canvas_app.drawLine(px(i) * 2, 0, px(i) * 2, height, paint_app);
			// Orange Nadel an der Position dieses Geräts
			if (i == (anzahlAppsThisDevice + 1) / 2 - 1) {
				canvas_app.drawLine(px(i) * 2, height, px(i) * 2, px(160), paint_your_device);
			}
			x[i] = px(i) * 2;
			y[i] = height;
			// Abwechselnde Strichbreite
			if (!MYTOGGLE) {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(3));
			} else {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(2));
			}
		}
		// Verbindungslinie über die Balken
		Paint paint_app_line = new Paint();
		paint_app_line.setStyle(Paint.Style.STROKE);
		paint_app_line.setStrokeWidth(px(1));
		paint_app_line.setColor(getResources().getColor(R.color.light_blue));
		// The connecting line starts at the bottom-left corner of the bitmap.
		path_app.moveTo(0, px(160));
		for (int i = 0; i < newValues.length - 2; i++) {
			path_app.lineTo(x[i], y[i]);
		}
		canvas_app.drawPath(path_app, paint_app_line);
		iv_app.setImageBitmap(bitmap_app);
		scaleView(iv_app, 0, 1);
		// Labels the top of the scale as a share of all raw counts. For example, a maximum of 50
		// out of 500 gives 10%. Long division truncates, and the sum must not be 0.
		tv_y_achse.setText(100 * maxValue / summeAllerApps + "%");
	}

	/**
	 * Hier wird ein Graph mit Linien erstellt 
	 */
	private void setBloatwareVerteilung(String statBloatwareValues) {
		/**
		 * Ermittelt die Graphic von den System Apps am Gerät und zeigt diese in der Statisticansicht
		 */
		// Y Achsen Label holen
		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse_percent2);
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		//Installierte System Apps auf dem Gerät
		int anzahlAppsThisDevice = preferences.getInt("SYSTEM_INSTALLED_APPS", 0);
		// Die Werte sind durch * getrennt
		String[] arrayRange = statBloatwareValues.split("\\*");
		long[] arrayWert = new long[arrayRange.length];
		long maxValue = 0;
		long summeAllerApps = 0;
		for (int i = 0; i < arrayRange.length; i++) {
			arrayWert[i] = Integer.valueOf(arrayRange[i]);
			// Hier wird nach dem grössten Wert gesucht
			if (maxValue < arrayWert[i]) {
				// Hier wird der grösste Wert noch neu gespeichert
				maxValue = arrayWert[i];
			}
		}
		summeAllerApps = 0;
		for (int i = 0; i < arrayWert.length; i++) {
			// Kompletter Wert von allen ermitteln
			summeAllerApps = summeAllerApps + arrayWert[i];
		}
		int[] x = new int[arrayWert.length];
		int[] y = new int[arrayWert.length];
		Path path_app = new Path();
		path_app.reset();
		Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
		Canvas canvas_app = new Canvas(bitmap_app);
		bitmap_app.setDensity(DisplayMetrics.DENSITY_XHIGH);
		Paint paint_your_device = new Paint();
		paint_your_device.setStrokeWidth(px(1.5F));
		paint_your_device.setColor(getResources().getColor(R.color.orange));
		Paint paint_app = new Paint();
		paint_app.setStrokeWidth(px(1.5F));
		paint_app.setColor(getResources().getColor(R.color.dark_blue2));
		DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
		canvas_app.setDrawFilter(drawFilter_app);
		ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_drawable2);
		// Die Daten werden mit Hilfe der for-Schleife gezeichnet
		boolean MYTOGGLE = false;
		// Exactly 100 bars are drawn, so the stored string must hold at least 100 values. One bar
		// stands for one count, 3 dp apart.
		for (int i = 0; i < 100; i++) {
			if (maxValue == 0) {
				// Max Value Null voreilung auf 1!
				maxValue = 1;
			}
			long hoehe = (160 * arrayWert[i]) / maxValue;
			hoehe = 160 - hoehe;
			int height = px(hoehe);
			canvas_app.drawLine(px(i) * 3, 0, px(i) * 3, height, paint_app);
			// Orange Nadel an der Position dieses Geräts
			if (i == anzahlAppsThisDevice - 1) {
				canvas_app.drawLine(px(i) * 3, height, px(i) * 3, px(160), paint_your_device);
			}
			x[i] = px(i) * 3;
			y[i] = height;
			// Abwechselnde Strichbreite
			if (!MYTOGGLE) {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(4));
			} else {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(3));
			}
		}
		// Verbindungslinie über die Balken
		Paint paint_app_line = new Paint();
		paint_app_line.setStyle(Paint.Style.STROKE);
		paint_app_line.setStrokeWidth(px(1));
		paint_app_line.setColor(getResources().getColor(R.color.light_blue));
		path_app.moveTo(0, px(160));
		for (int i = 0; i < x.length - 2; i++) {
			path_app.lineTo(x[i], y[i]);
		}
		// Path wird im Canvas gezeichnet
		canvas_app.drawPath(path_app, paint_app_line);
		iv_app.setImageBitmap(bitmap_app);
		scaleView(iv_app, 0, 1);
		tv_y_achse.setText(100 * maxValue / summeAllerApps + "%");
	}

	public static float convertPxToDp(float px, Context context) {
		// Resoucen werden abgefragt
		Resources resources = context.getResources();
		// Bildschirmdaten werden abgefragt
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// DP WIRD ERMITTELT!
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	/**
	 * Graph für laufende Services
	 */
	private void setRunningServices(String statRunningServicesValues) {
		/**
		 * Ermittelt die Graphic von den laufenden Services am Gerät und zeigt diese in der Statisticansicht
		 */
		// Y Achsen Label holen
		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse_percent3);
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		// Laufende Services auf dem Gerät
		int anzahlAppsThisDevice = preferences.getInt("RUNNING_SERVICES", 0);
		// Die Werte sind durch * getrennt
		String[] arrayRange = statRunningServicesValues.split("\\*");
		long[] arrayWert = new long[arrayRange.length];
		long maxValue = 0;
		long summeAllerApps = 0;
		for (int i = 0; i < arrayRange.length; i++) {
			arrayWert[i] = Integer.valueOf(arrayRange[i]);
			// Hier wird nach dem grössten Wert gesucht!
			if (maxValue < arrayWert[i]) {
				// Hier wird der grösste Wert neu gespeichert!
				maxValue = arrayWert[i];
			}
		}
		summeAllerApps = 0;
		for (int i = 0; i < arrayWert.length; i++) {
			// Kompletter Wert von allen ermitteln
			summeAllerApps = summeAllerApps + arrayWert[i];
		}
		long[] x = new long[arrayWert.length];
		long[] y = new long[arrayWert.length];
		Path path_app = new Path();
		path_app.reset();
		Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
		Canvas canvas_app = new Canvas(bitmap_app);
		bitmap_app.setDensity(DisplayMetrics.DENSITY_XHIGH);
		Paint paint_your_device = new Paint();
		paint_your_device.setStrokeWidth(px(1.5F));
		paint_your_device.setColor(getResources().getColor(R.color.orange));
		Paint paint_app = new Paint();
		paint_app.setStrokeWidth(px(1.5F));
		paint_app.setColor(getResources().getColor(R.color.dark_blue2));
		DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
		canvas_app.setDrawFilter(drawFilter_app);
		ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_drawable3);
		// Die Daten werden mit Hilfe der for-Schleife gezeichnet
		boolean MYTOGGLE = false;
		// Exactly 140 values are drawn, one bar per count, 2 dp apart. The stored string must hold
		// at least that many.
		for (int i = 0; i < 140; i++) {
			if (maxValue == 0) {
				// Max Value Null voreilung auf 1!
				maxValue = 1;
			}
			long hoehe = (160 * arrayWert[i]) / maxValue;
			hoehe = 160 - hoehe;
			int height = px(hoehe);
			canvas_app.drawLine(px(i) * 2, 0, px(i) * 2, height, paint_app);
			// Orange Nadel an der Position dieses Geräts
			if (i == anzahlAppsThisDevice - 1) {
				canvas_app.drawLine(px(i) * 2, height, px(i) * 2, px(160), paint_your_device);
			}
			x[i] = px(i) * 2;
			y[i] = height;
			// Abwechselnde Strichbreite
			if (!MYTOGGLE) {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(3));
			} else {
				if (!MYTOGGLE) {
					MYTOGGLE = true;
				} else {
					MYTOGGLE = false;
				}
				paint_app.setStrokeWidth(px(2));
			}
		}
		// Verbindungslinie über die Balken
		Paint paint_app_line = new Paint();
		paint_app_line.setStyle(Paint.Style.STROKE);
		paint_app_line.setStrokeWidth(px(1));
		paint_app_line.setColor(getResources().getColor(R.color.light_blue));
		path_app.moveTo(0, px(160));
		for (int i = 0; i < 140; i++) {
			path_app.lineTo(x[i], y[i]);
		}
		canvas_app.drawPath(path_app, paint_app_line);
		iv_app.setImageBitmap(bitmap_app);
		scaleView(iv_app, 0, 1);
		tv_y_achse.setText(100 * maxValue / summeAllerApps + "%");
	}

	/** Enthält den Aufruf für den Durchschnitt User intalled Apps */
	private void setUserInstalledAppVerteilung(String statValues) {
		// statValues is split on "+". Fields 2, 3 and 4 each hold "count*sum", for user apps,
		// system apps and running services. Whenever more than one field exists, at least five are
		// required.
		String[] temp = statValues.split("\\+");
		// Nur auswerten, wenn mehrere Werte vorhanden sind
		if (temp.length > 1 ) {
			preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
			// Anzahl der Ergebnisse und Summe, durch * getrennt
			STAT_03_totalApps = temp[2];
			anzahl_apps_your_device = preferences.getInt("INSTALLED_APPS", anzahl_apps_your_device);
			anzahl_systems_apps_your_device = preferences.getInt("SYSTEM_INSTALLED_APPS", anzahl_systems_apps_your_device);
			String[] temp10 = STAT_03_totalApps.split("\\*");
			int anzahlAllerErgebnisse = Integer.valueOf(temp10[0]);
			long SummiertekompletteAnzahl = Long.valueOf(temp10[1]);
			// The average is the integer sum divided by the count; "40*2000" gives 50. A count of
			// 0 throws ArithmeticException.
			long anzahlAppsDurchschnitt = SummiertekompletteAnzahl / (long) anzahlAllerErgebnisse;
			int max_height = 0;
			// The larger of the device value and the average sets the full 160 dp height, and the
			// other bar is scaled to it. For example, device 100 and average 50 give 160 and 80.
			// If both are 0, the divisions below throw.
			if (anzahl_apps_your_device >= anzahlAppsDurchschnitt) {
				max_height = anzahl_apps_your_device;
			} else {
				max_height = (int) anzahlAppsDurchschnitt;
			}
			int height2 = 0;
			height2 = px(160L * anzahlAppsDurchschnitt / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(px(88), height2);
			iv_user_installed_apps_average.setLayoutParams(parms2);
			scaleView(iv_user_installed_apps_average, 0, 1);
			tv_user_installed_apps_average.setText(anzahlAppsDurchschnitt + "");
			tv_user_installed_apps_average.startAnimation(animFadein);
			// This product is int arithmetic, unlike the long product used for the average bar.
			height2 = px(anzahl_apps_your_device * 160 / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(px(88), height2);
			iv_your_device_user_installed_apps.setLayoutParams(parms21);
			scaleView(iv_your_device_user_installed_apps, 0, 1);
			tv_your_device_user_installed_apps.setText(anzahl_apps_your_device + "");
			tv_your_device_user_installed_apps.startAnimation(animFadein);
		}
	}

	/** Enthält den Aufruf für den Durchschnitt laufender Services */
	private void setRunningServicesVerteilung(String statValues) {
		String[] temp = statValues.split("\\+");
		// Nur auswerten, wenn mehrere Werte vorhanden sind
		if (temp.length > 1 ) {
			preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
			// Anzahl der Ergebnisse und Summe, durch * getrennt
			STAT_05_totalRunningServices = temp[4];
			anzahl_services_your_device = preferences.getInt("RUNNING_SERVICES", anzahl_services_your_device);
			String[] temp10 = STAT_05_totalRunningServices.split("\\*");
			int anzahlAllerErgebnisse = Integer.valueOf(temp10[0]);
			long SummiertekompletteAnzahl = Long.valueOf(temp10[1]);
			long anzahlAppsDurchschnitt = SummiertekompletteAnzahl / (long) anzahlAllerErgebnisse;
			int max_height = 0;
			if (anzahl_services_your_device >= anzahlAppsDurchschnitt) {
				max_height = anzahl_services_your_device;
			} else {
				max_height = (int) anzahlAppsDurchschnitt;
			}
			int height2 = 0;
			height2 = px(160L * anzahlAppsDurchschnitt / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(px(88), height2);
			iv_services_average.setLayoutParams(parms2);
			scaleView(iv_services_average, 0, 1);
			tv_services_average.setText(anzahlAppsDurchschnitt + "");
			tv_services_average.startAnimation(animFadein);
			height2 = px(anzahl_services_your_device * 160 / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(px(88), height2);
			iv_your_device_services.setLayoutParams(parms21);
			scaleView(iv_your_device_services, 0, 1);
			tv_your_device_services.setText(anzahl_services_your_device + "");
			tv_your_device_services.startAnimation(animFadein);
		}
	}

	/** Enthält den Aufruf für den Durchschnitt System intalled Apps */
	private void setSystemInstalledAppVerteilung(String statValues) {
		/**
		 * Ermittelt die Balken für die System Apps und zeigt diese in der Statisticansicht
		 */
		String[] temp = statValues.split("\\+");
		// Nur auswerten, wenn mehrere Werte vorhanden sind
		if (temp.length > 1 ) {
			// SYSTEM APPS
			STAT_04_totalSystemApps = temp[3];
			preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
			anzahl_systems_apps_your_device = preferences.getInt("SYSTEM_INSTALLED_APPS", anzahl_systems_apps_your_device);
			String[] temp10 = STAT_04_totalSystemApps.split("\\*");
			int anzahlAllerErgebnisse = Integer.valueOf(temp10[0]);
			long SummiertekompletteAnzahl = Long.valueOf(temp10[1]);
			long anzahlAppsDurchschnitt = SummiertekompletteAnzahl / (long) anzahlAllerErgebnisse;
			int max_height = 0;
			if (anzahl_systems_apps_your_device >= anzahlAppsDurchschnitt) {
				max_height = anzahl_systems_apps_your_device;
			} else {
				max_height = (int) anzahlAppsDurchschnitt;
			}
			int height2 = 0;
			height2 = px(160L * anzahlAppsDurchschnitt / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(px(88), height2);
			iv_system_installed_apps_average.setLayoutParams(parms2);
			scaleView(iv_system_installed_apps_average, 0, 1);
			tv_system_installed_apps_average.setText(anzahlAppsDurchschnitt + "");
			tv_system_installed_apps_average.startAnimation(animFadein);
			height2 = px(anzahl_systems_apps_your_device * 160 / max_height);
			// Höhe des Balkens wird festgelegt
			LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(px(88), height2);
			iv_your_device_system_installed_apps.setLayoutParams(parms21);
			scaleView(iv_your_device_system_installed_apps, 0, 1);
			tv_your_device_system_installed_apps.setText(anzahl_systems_apps_your_device + "");
			tv_your_device_system_installed_apps.startAnimation(animFadein);
		}
	}

	//api 16 ist ok
	// Enthält den Aufruf für die Apps mit den meisten Berechtigungen
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void setHighestPermissionVerteilung(String highPermission) {
		// LinearLayout wird entladen
		if (ll_new != null) {
			ll_new.removeAllViews();
		}
		PackageManager packageManager = context.getPackageManager();
		LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Die Einträge sind durch *** getrennt
		String[] hightestPermission = highPermission.split("\\*\\*\\*");
		boolean SWITCHER = false;
		// LinearLayout, das die Zeilen aufnimmt
		ll_new = (LinearLayout) rootView.findViewById(R.id.linearlayout_highest_permissions);
		int anzahlAppsOnYourDevice = 0;
		List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		// Runs 10 or 100 times, depending on the toggle. The stored list must contain at least
		// that many entries, each with at least two fields.
		for (int i = 0; i < SHOW_100_PERMISSIONS; i++) {
			// Zeile aus XML-Layout
			View customView = linflater.inflate(R.layout.listview_permission_app_row, null);
			// Icon der App
			ImageView iv_icon = (ImageView) customView.findViewById(R.id.imageview_icon);
			// Platzierung
			TextView tv_number = (TextView) customView.findViewById(R.id.textview_number);
			// Appname
			TextView tv_app_name = (TextView) customView.findViewById(R.id.textview_name);
			// Paketname
			TextView tv_package_name = (TextView) customView.findViewById(R.id.textview_package_name);
			// Anzahl der Berechtigungen
			TextView tv_permissionNumber = (TextView) customView.findViewById(R.id.textview_permission_number);
			// Zeile, deren Hintergrund farblich abwechselt
			LinearLayout ll_row = (LinearLayout) customView.findViewById(R.id.linearlayout_row);
			// Felder eines Eintrags sind durch # getrennt
			String[] appHighPermissions = hightestPermission[i].split("\\#");
			/**
			 * [0] Berechtigungen	
			 * [1] Paketname
			 * [2] App Name
			 */
			// Es wird zunächst geschaut ob die Elemente gefüllt sind
			if (appHighPermissions[0].length() > 0) {
				tv_app_name.setText(appHighPermissions[2]);
				tv_package_name.setText(appHighPermissions[1]);
				tv_permissionNumber.setText("" + Integer.valueOf(appHighPermissions[0]));
				ll_new.addView(customView);
				// Farb Switcher wird geschaltet		
				if (SWITCHER) {
					ll_row.setBackgroundColor(context.getResources().getColor(R.color.dark_blue2));
				} else {
					ll_row.setBackgroundColor(context.getResources().getColor(R.color.dark_blue3));
				}
				// Farb Switcher wird ausgetauscht		
				if (SWITCHER) {
					SWITCHER = false;
				} else {
					SWITCHER = true;
				}
				scaleView(ll_new, 0, 1);
			}
			tv_number.setText("" + (i + 1));
			/** Prüft, ob die App auf diesem Gerät installiert ist */
			for (ApplicationInfo app : list) {
				// An installed package gets its icon, orange highlighting and the label from the
				// PackageManager instead of the stored name. The loop stops at the first match
				// because package names are unique.
				if (appHighPermissions[1].equals(app.packageName)) {
					// Icon wird gesetzt
					if (Build.VERSION.SDK_INT > 15) {
						iv_icon.setBackground(app.loadIcon(packageManager));
					} else {
						iv_icon.setBackgroundDrawable(app.loadIcon(packageManager));
					}
					tv_number.setBackgroundColor(context.getResources().getColor(R.color.orange));
					// Namen
					tv_app_name.setTextColor(context.getResources().getColor(R.color.orange));
					tv_app_name.setText("" + app.loadLabel(context.getPackageManager()).toString());
					anzahlAppsOnYourDevice++;
					break;
				}
			}
		}
		tv_onYourDevice.setText(anzahlAppsOnYourDevice + " " + context.getString(R.string.str_apps_installed_on_your_device));
	}
}
