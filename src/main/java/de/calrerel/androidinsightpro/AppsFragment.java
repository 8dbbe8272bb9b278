package de.calrerel.androidinsightpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * Lists the installed apps with their versions, dates, sizes and component counts. It offers a
 * user/system/all filter, sorting, a search, a settings dialog, a per-app menu (details, uninstall)
 * and a multi-uninstall mode, and keeps the choices in the PREF_FILE_NAME preferences that
 * AppAdapter reads.
 */
public class AppsFragment extends Fragment {

	public AppsFragment(){

		// Empty constructor required for fragment subclasses
	}

	static String tag = "PhoneAnalyzerPro";

	/**
	 * Milliseconds the buttons wait after a tap before they act.
	 */
	private static int RIPPLE_DURATION = 250;

	// Last instance created by newInstance()
	static AppsFragment fragment = null;

	/**
	 * These static views belong to whichever instance last ran onCreateView. The static methods
	 * AppAdapter calls work on them.
	 */
	static View rootView = null;
	static Context context;
	static ListView lv_apps;
	public static LinearLayout ll_apps;
	public static TextView tv_sorting, tv_installed_apps_01;
	private static RippleView rv_uninstall;
	private static ImageView iv_menu_icon;
	private static TextView tv_menu_name, tv_menu_package;
	// The app the per-app menu was opened for
	private static AppInfos menuAppInfos = null;

	public static boolean APP_MENU_OPEN = false;
	public static boolean ROW_SELECTOR_VISIBLE = false;
	/**
	 * One flag per row of the current adapter, indexed by position. It is replaced with every new
	 * adapter and every sort.
	 */
	public static boolean[] selectArray = new boolean[0];

	public static int SHOW_ALL_APPS = 0; // 0=user apps, 1=system apps, 2=both
	public static int ANZAHL_ALL_APPS = 0, ANZAHL_APPS = 0, ANZAHL_SYSTEM_APPS = 0;
	public static String SORTIERUNG_STRING = " ";

	public static String PREF_FILE_NAME = "usm_preffile";
	private SharedPreferences preferencesApps;
	private SharedPreferences.Editor editorApps;

	private String SEARCH_STRING = "";
	private int SORTIERUNG_APPS = 0; // 0=none, 1=name, 2=package name, 3=size
	private boolean AUFSTEIGENDE_SORTIERUNG_APPS = true;

	private AppAdapter adapter;
	private AppInfos[] myData;

	private BackgroundTaskApps myTaskApps;
	private boolean task_is_running = false;
	private boolean flagCancelled = false;
	private boolean ON_STOP = false;
	// Set when an uninstall was asked for, so the list is read again on return
	private static boolean UNINSTALL_STARTED = false;

	public static AppsFragment newInstance(int sectionNumber) {

		// The argument is not used. Each call replaces the instance stored in fragment.
		fragment = new AppsFragment();
		return fragment;
	}

	public static void setMenuOpen(boolean open) {

		APP_MENU_OPEN = open;
	}

	/**
	 * Scales the view in height from startScale to endScale (1.0 is full size), growing from and
	 * shrinking to its bottom edge.
	 */
	public static void scaleView(View v, float startScale, float endScale) {
		SpeedtestSDCard.scaleView(v, startScale, endScale);
	}

	/**
	 * Opens the per-app menu for the tapped row: details and uninstall of that app.
	 */
	public static void createPopUpWindow(View v, String packageName, String appName, Drawable appIcon, AppInfos appInfos) {

		menuAppInfos = appInfos;
		iv_menu_icon.setImageDrawable(appIcon);
		tv_menu_name.setText(appName);
		tv_menu_package.setText(packageName);

		ll_apps.setVisibility(View.VISIBLE);
		scaleView(ll_apps, 0f, 1.0f);
		setMenuOpen(true);
	}

	public static void showUninstall() {

		rv_uninstall.setVisibility(View.VISIBLE);
	}

	public static void hideUninstall() {

		rv_uninstall.setVisibility(View.GONE);
	}

	private static void closeMenu() {

		if (APP_MENU_OPEN) {
			scaleView(ll_apps, 1.0f, 0f);
			ll_apps.setVisibility(View.GONE);
			setMenuOpen(false);
		}
	}

	/**
	 * Asks the system to remove a user app; the system asks the user to confirm. A system app
	 * only gets a toast.
	 */
	private static void uninstallApp(AppInfos app) {

		if (app.appType == 1) {
			Toast.makeText(context, context.getString(R.string.str_system_app_can_not_be_uninstalled), Toast.LENGTH_LONG).show();
		} else {
			context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.myPackageName)));
			UNINSTALL_STARTED = true;
		}
	}

	/**
	 * The header text as AppAdapter restores it after the multi-uninstall mode.
	 */
	private static void showAppCount() {

		if (SHOW_ALL_APPS == 1) {
			tv_installed_apps_01.setText(context.getString(R.string.str_system_apps) + " " + ANZAHL_ALL_APPS);
		} else if (SHOW_ALL_APPS == 2) {
			tv_installed_apps_01.setText(context.getString(R.string.str_user_installed_apps) + " " + ANZAHL_APPS + " & "
					+ context.getString(R.string.str_system_apps) + " " + ANZAHL_SYSTEM_APPS);
		} else {
			tv_installed_apps_01.setText(context.getString(R.string.str_installed_apps2) + " " + ANZAHL_ALL_APPS);
		}
	}

	/*
		Shows the sort, settings and search items and hides the info item.
	*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		menu.findItem(R.id.menu_sort).setVisible(true);
		menu.findItem(R.id.menu_settings).setVisible(true);
		menu.findItem(R.id.menu_search).setVisible(true);
		menu.findItem(R.id.menu_info).setVisible(false);

		super.onCreateOptionsMenu(menu, inflater);
	}

	/*
		Acts only while this fragment's page (position 1) is shown.
	*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean selector_handled = false;
		if (PhoneAnalyzerActivity.myPagePosition == 1) {
			switch (item.getItemId()) {
				case R.id.menu_search:
					dialogSearch();
					selector_handled = true;
					break;
				case R.id.menu_settings:
					dialogSettings();
					selector_handled = true;
					break;
				case R.id.menu_sort:
					dialogSort();
					selector_handled = true;
					break;
				case R.id.menu_refresh:
					startTask(null);
					selector_handled = true;
					break;
			}
		}
		return selector_handled;
	}

	/*
		Cancels a running task when the fragment stops; onResume() starts a new one.
	*/
	@Override
	public void onStop() {

		flagCancelled = true;
		if (task_is_running && !myTaskApps.isCancelled()) {
			myTaskApps.cancel(true);
			ON_STOP = true;
		}
		task_is_running = false;
		super.onStop();
	}

	@Override
	public void onDestroy() {

		if (task_is_running && !myTaskApps.isCancelled()) {
			myTaskApps.cancel(true);
		}
		if (fragment == this) fragment = null; // lets the destroyed page and its views go
		super.onDestroy();
	}

	/*
		Reads the list again after a cancelled task or an uninstall.
	*/
	@Override
	public void onResume() {

		flagCancelled = false;
		if (ON_STOP || UNINSTALL_STARTED) {
			ON_STOP = false;
			UNINSTALL_STARTED = false;
			startTask(null);
		}
		super.onResume();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Adds this fragment's items to the parent Activity's menu.
		setHasOptionsMenu(true);

		context = container.getContext();

		SORTIERUNG_STRING = context.getString(R.string.str_apps_sorting).toUpperCase(Locale.getDefault()) +
				" - " + context.getString(R.string.str_apps_no_sorting).toUpperCase(Locale.getDefault());

		preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		SHOW_ALL_APPS = preferencesApps.getInt("SHOW_ALL_APPS", SHOW_ALL_APPS);
		SORTIERUNG_STRING = preferencesApps.getString("SORTIERUNG_STRING", SORTIERUNG_STRING);
		SORTIERUNG_APPS = preferencesApps.getInt("SORTIERUNG_APPS", SORTIERUNG_APPS);
		AUFSTEIGENDE_SORTIERUNG_APPS = preferencesApps.getBoolean("AUFSTEIGENDE_SORTIERUNG_APPS", AUFSTEIGENDE_SORTIERUNG_APPS);
		SEARCH_STRING = preferencesApps.getString("SEARCH_STRING_APPS", SEARCH_STRING);

		rootView = inflater.inflate(R.layout.main_apps, container, false);

		tv_installed_apps_01 = (TextView) rootView.findViewById(R.id.textview_installed_apps_01);
		tv_sorting = (TextView) rootView.findViewById(R.id.textview_sorting_apps);
		lv_apps = (ListView) rootView.findViewById(R.id.listview_apps);
		ll_apps = (LinearLayout) rootView.findViewById(R.id.linearlayout_app_menu);
		iv_menu_icon = (ImageView) rootView.findViewById(R.id.imageview_app_menu_icon);
		tv_menu_name = (TextView) rootView.findViewById(R.id.textview_app_menu_name);
		tv_menu_package = (TextView) rootView.findViewById(R.id.textview_app_menu_package);
		rv_uninstall = (RippleView) rootView.findViewById(R.id.rippleview_uninstall);
		RippleView rv_refresh = (RippleView) rootView.findViewById(R.id.rippleview_refresh_apps);
		RippleView rv_quickclean = (RippleView) rootView.findViewById(R.id.rippleview_quick_clean);
		RippleView rv_details = (RippleView) rootView.findViewById(R.id.rippleview_app_details);
		RippleView rv_app_uninstall = (RippleView) rootView.findViewById(R.id.rippleview_app_uninstall);
		RippleView rv_close = (RippleView) rootView.findViewById(R.id.rippleview_app_close);

		lv_apps.setFastScrollEnabled(true);
		tv_sorting.setText(SORTIERUNG_STRING);
		APP_MENU_OPEN = false;
		ROW_SELECTOR_VISIBLE = false;

		rv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTask(null);
			}
		});

		// The cache of all apps, cleaned in one go
		onTap(rv_quickclean, new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(context, QuickClean.class));
				getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.push_left_out);
			}
		});

		onTap(rv_details, new Runnable() {
			@Override
			public void run() {
				closeMenu();
				Intent intent = new Intent(context, MoreAppInfo.class);
				intent.putExtra("PACKAGE", menuAppInfos.myPackageName);
				intent.putExtra("PACKAGE_NAME", menuAppInfos.appName);
				startActivity(intent);
			}
		});

		onTap(rv_app_uninstall, new Runnable() {
			@Override
			public void run() {
				closeMenu();
				uninstallApp(menuAppInfos);
			}
		});

		rv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});

		// Uninstalls the marked user apps and leaves the multi-uninstall mode
		onTap(rv_uninstall, new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < selectArray.length; i++) {
					if (selectArray[i]) {
						uninstallApp(adapter.getItem(i));
					}
				}
				ROW_SELECTOR_VISIBLE = false;
				AppAdapter.ANIM_COUNTER_IN = 2;
				AppAdapter.ANIM_COUNTER_OUT = 1;
				selectArray = new boolean[adapter.getCount()];
				hideUninstall();
				showAppCount();
				tv_sorting.setText(SORTIERUNG_STRING);
				adapter.refreshList(false);
			}
		});

		startTask(null);

		return rootView;
	}

	/**
	 * Starts a new task unless one is running. searchString as BackgroundTaskApps takes it.
	 */
	private void startTask(String searchString) {

		if (!task_is_running) {
			closeMenu();
			tv_installed_apps_01.setText(context.getString(R.string.str_collect_datas));
			myTaskApps = new BackgroundTaskApps(searchString);
			myTaskApps.execute();
		}
	}

	/**
	 * Collects the installed apps shown by SHOW_ALL_APPS into myData with their sizes, and builds
	 * adapter off the UI thread; onPostExecute binds it. searchString is null for the list with the
	 * stored sort, "*" for the list unsorted, and any other text filters by name or package name.
	 */
	public class BackgroundTaskApps extends AsyncTask<String, Void, String> {

		private PackageManager packageManager;
		private List<PackageInfo> packageList;
		private String searchString = null;
		private int gefunden = 0;
		private int anzahl_apps = 0, anzahl_system_apps = 0;

		/**
		 * Expects searchString already upper-cased, as dialogSearch passes it.
		 */
		public BackgroundTaskApps(String searchString) {

			this.searchString = searchString;
		}

		@Override
		protected void onPreExecute() {

			task_is_running = true;

			if (searchString != null) {
				tv_sorting.setText(context.getString(R.string.str_apps_search) + " " + searchString);
			} else {
				tv_sorting.setText(SORTIERUNG_STRING);
			}

			packageManager = context.getPackageManager();
			packageList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES
					| PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
		}

		@Override
		protected String doInBackground(String... params) {

			List<AppInfos> appList = new ArrayList<>();

			// The sizes come from the hidden getPackageSizeInfo through a callback on another
			// thread, as in MemoryFragment. Each request waits for its answer before the next one.
			Method getPackageSizeInfo = null;
			try {
				getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo",
						String.class, IPackageStatsObserver.class);
			} catch (NoSuchMethodException e) {
				Log.e(tag, "601. ERROR: " + e);
			}
			final Semaphore sizeSemaphore = new Semaphore(0);
			// code, data, cache, obb
			final long[] sizes = new long[4];

			for (PackageInfo pi : packageList) {

				if (isCancelled() || flagCancelled) {
					return null;
				}

				ApplicationInfo appInfo = pi.applicationInfo;
				int appType = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? 1 : 0;
				if (appType == 0) {
					anzahl_apps++;
				} else {
					anzahl_system_apps++;
				}
				// 0 shows the user apps, 1 the system apps, 2 both
				if ((SHOW_ALL_APPS == 0 && appType == 1) || (SHOW_ALL_APPS == 1 && appType == 0)) {
					continue;
				}

				sizes[0] = sizes[1] = sizes[2] = sizes[3] = 0;
				if (getPackageSizeInfo != null) {
					try {
						getPackageSizeInfo.invoke(packageManager, pi.packageName, new IPackageStatsObserver.Stub() {
							@Override
							public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
								// Sizes as MoreAppInfo sums them
								if (succeeded) {
									sizes[0] = pStats.codeSize + pStats.externalCodeSize;
									sizes[1] = pStats.dataSize + pStats.externalDataSize +
											pStats.externalMediaSize + pStats.externalObbSize;
									sizes[2] = pStats.cacheSize + pStats.externalCacheSize;
									sizes[3] = pStats.externalObbSize;
								}
								sizeSemaphore.release();
							}
						});
						sizeSemaphore.acquire();
					} catch (Exception e) {
						// From Android O on the call is refused; the sizes stay 0.
						Log.e(tag, "602. ERROR: " + e);
					}
				}

				int permissions = (pi.requestedPermissions == null) ? 0 : pi.requestedPermissions.length;
				int activities = (pi.activities == null) ? 0 : pi.activities.length;
				int services = (pi.services == null) ? 0 : pi.services.length;
				int receivers = (pi.receivers == null) ? 0 : pi.receivers.length;

				appList.add(new AppInfos(appList.size() + 1, appInfo.loadIcon(packageManager),
						appInfo.loadLabel(packageManager).toString(), pi.packageName, pi.versionName, pi.versionCode,
						"" + pi.firstInstallTime, "" + pi.lastUpdateTime, "" + sizes[0], "" + sizes[1], "" + sizes[2],
						appType, "" + appInfo.targetSdkVersion, "" + sizes[3], "" + (sizes[0] + sizes[1] + sizes[2]),
						"" + permissions, "" + activities, "" + services, "" + receivers));
			}

			myData = appList.toArray(new AppInfos[appList.size()]);

			if (searchString != null && searchString.equals("*")) {

				// "*" shows every app without sorting
				searchString = null;
				adapter = new AppAdapter(context, R.layout.listview_apps_row, myData, false);

			} else if (searchString != null) {

				// Both sides are upper-cased, so the match ignores case. The name is tested first,
				// so an app that matches on both counts once.
				List<AppInfos> found = new ArrayList<>();
				for (int i = 0; i < myData.length; i++) {
					if (myData[i].appName.toUpperCase(Locale.getDefault()).contains(searchString)
							|| myData[i].myPackageName.toUpperCase(Locale.getDefault()).contains(searchString)) {
						found.add(myData[i]);
						myData[i].number = found.size();
					}
				}
				gefunden = found.size();
				adapter = new AppAdapter(context, R.layout.listview_apps_row, found.toArray(new AppInfos[gefunden]), false);

			} else {

				adapter = new AppAdapter(context, R.layout.listview_apps_row, myData, false);
				sortApps(SORTIERUNG_APPS, AUFSTEIGENDE_SORTIERUNG_APPS);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			ANZAHL_APPS = anzahl_apps;
			ANZAHL_SYSTEM_APPS = anzahl_system_apps;
			ANZAHL_ALL_APPS = myData.length;

			if (gefunden != 0) {
				tv_installed_apps_01.setText(context.getString(R.string.str_apps_found) + " " + gefunden);
			} else if (searchString != null) {
				tv_installed_apps_01.setText(context.getString(R.string.str_apps_nothing_found));
			} else {
				showAppCount();
			}

			// A new list starts outside the multi-uninstall mode
			ROW_SELECTOR_VISIBLE = false;
			hideUninstall();
			selectArray = new boolean[adapter.getCount()];
			lv_apps.setAdapter(adapter);

			task_is_running = false;
		}

		@Override
		protected void onCancelled() {

			task_is_running = false;
		}
	}

	/**
	 * Sorts the adapter's rows: 1 by name, 2 by package name, 3 by complete size; 0 keeps the order.
	 * Ascending puts A before Z and small before large. The rows are numbered 1..n afterwards.
	 */
	private void sortApps(final int sortierung, final boolean aufsteigend) {

		if (adapter == null || sortierung < 1 || sortierung > 3) {
			return;
		}
		adapter.sort(new Comparator<AppInfos>() {
			@Override
			public int compare(AppInfos first, AppInfos second) {
				int result;
				if (sortierung == 1) {
					result = first.appName.toUpperCase(Locale.getDefault()).compareTo(second.appName.toUpperCase(Locale.getDefault()));
				} else if (sortierung == 2) {
					result = first.myPackageName.toUpperCase(Locale.getDefault()).compareTo(second.myPackageName.toUpperCase(Locale.getDefault()));
				} else {
					result = Long.valueOf(first.completesize).compareTo(Long.valueOf(second.completesize));
				}
				return aufsteigend ? result : -result;
			}
		});
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.getItem(i).number = i + 1;
		}
		selectArray = new boolean[adapter.getCount()];
	}

	/**
	 * Shows the dialog's view with the app's dialog animation.
	 */
	private static Dialog showDialog(View view) {

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setCancelable(true);
		alert.setView(view);

		Dialog dialog = alert.create();
		dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
		dialog.show();
		return dialog;
	}

	/**
	 * The button closes the dialog once its ripple has shown.
	 */
	private static void closeOnTap(View button, final Dialog dialog) {

		onTap(button, new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
			}
		});
	}

	/**
	 * The button runs the action once its ripple has shown.
	 */
	private static void onTap(View button, final Runnable action) {

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Handler().postDelayed(action, RIPPLE_DURATION);
			}
		});
	}

	private void dialogSearch() {

		final View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_search_apps, null);

		RippleView bu_yes = (RippleView) textEntryView.findViewById(R.id.button_yes);
		RippleView bu_no = (RippleView) textEntryView.findViewById(R.id.button_no);
		final EditText et_search = (EditText) textEntryView.findViewById(R.id.edittext_search);

		et_search.setText(SEARCH_STRING);

		final Dialog dialog = showDialog(textEntryView);

		onTap(bu_yes, new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
				SEARCH_STRING = et_search.getText().toString();
				editorApps = preferencesApps.edit();
				editorApps.putString("SEARCH_STRING_APPS", SEARCH_STRING);
				editorApps.commit();
				// Upper-cased to match the upper-cased names in doInBackground
				startTask(SEARCH_STRING.toUpperCase(Locale.getDefault()));
			}
		});

		closeOnTap(bu_no, dialog);
	}

	/**
	 * Every choice is stored at once; the list is sorted when the dialog is confirmed.
	 */
	private void dialogSort() {

		final View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_sort_apps, null);

		RippleView bu_yes = (RippleView) textEntryView.findViewById(R.id.button_yes);
		RadioGroup rg_sort = (RadioGroup) textEntryView.findViewById(R.id.radiogroup_sort_apps);
		ToggleButton tb_up_down = (ToggleButton) textEntryView.findViewById(R.id.togglebutton_up_down);
		final int[] sortIds = {R.id.radiobutton_sort_none, R.id.radiobutton_sort_name,
				R.id.radiobutton_sort_package, R.id.radiobutton_sort_size};
		final int[] sortTexts = {R.string.str_apps_no_sorting, R.string.str_apps_by_name,
				R.string.str_apps_by_package, R.string.str_size};

		rg_sort.check(sortIds[SORTIERUNG_APPS]);
		tb_up_down.setChecked(AUFSTEIGENDE_SORTIERUNG_APPS);

		final Dialog dialog = showDialog(textEntryView);

		rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < sortIds.length; i++) {
					if (sortIds[i] == checkedId) {
						SORTIERUNG_APPS = i;
						SORTIERUNG_STRING = context.getString(R.string.str_apps_sorting).toUpperCase(Locale.getDefault()) +
								" - " + context.getString(sortTexts[i]).toUpperCase(Locale.getDefault());
					}
				}
				editorApps = preferencesApps.edit();
				editorApps.putString("SORTIERUNG_STRING", SORTIERUNG_STRING);
				editorApps.putInt("SORTIERUNG_APPS", SORTIERUNG_APPS);
				editorApps.commit();
			}
		});

		tb_up_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AUFSTEIGENDE_SORTIERUNG_APPS = isChecked;
				editorApps = preferencesApps.edit();
				editorApps.putBoolean("AUFSTEIGENDE_SORTIERUNG_APPS", AUFSTEIGENDE_SORTIERUNG_APPS);
				editorApps.commit();
			}
		});

		onTap(bu_yes, new Runnable() {
			@Override
			public void run() {
				dialog.cancel();
				tv_sorting.setText(SORTIERUNG_STRING);
				// No sorting brings the original order back with a new read of the list.
				if (SORTIERUNG_APPS == 0) {
					startTask(null);
				} else if (!task_is_running) {
					sortApps(SORTIERUNG_APPS, AUFSTEIGENDE_SORTIERUNG_APPS);
				}
			}
		});
	}

	/**
	 * Expert infos, flashy apps, the shown apps and the row animation. Each change is stored at
	 * once; a new filter reads the list again.
	 */
	private void dialogSettings() {

		final View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_settings_apps, null);

		preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		PhoneAnalyzerActivity.SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);

		RippleView bu_no = (RippleView) textEntryView.findViewById(R.id.button_no);
		CheckBox cb_expert = (CheckBox) textEntryView.findViewById(R.id.checkbox_expert_infos);
		CheckBox cb_flashy = (CheckBox) textEntryView.findViewById(R.id.checkbox_flashy_apps);
		RadioGroup rg_show = (RadioGroup) textEntryView.findViewById(R.id.radiogroup_show_apps);
		RadioGroup rg_animation = (RadioGroup) textEntryView.findViewById(R.id.radiogroup_animation);
		final int[] showIds = {R.id.radiobutton_user_apps, R.id.radiobutton_system_apps, R.id.radiobutton_all_apps};
		final int[] animationIds = {R.id.radiobutton_animation_none, R.id.radiobutton_animation_one, R.id.radiobutton_animation_two};

		cb_expert.setChecked(preferencesApps.getBoolean("SHOW_EXPERT_INFOS", false));
		cb_flashy.setChecked(preferencesApps.getBoolean("FLASHY_APPS", false));
		rg_show.check(showIds[SHOW_ALL_APPS]);
		rg_animation.check(animationIds[PhoneAnalyzerActivity.SHOW_ANIMATIONS]);

		final Dialog dialog = showDialog(textEntryView);

		CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editorApps = preferencesApps.edit();
				if (buttonView.getId() == R.id.checkbox_expert_infos) {
					editorApps.putBoolean("SHOW_EXPERT_INFOS", isChecked);
				} else {
					editorApps.putBoolean("FLASHY_APPS", isChecked);
				}
				editorApps.commit();
				// AppAdapter reads both again on every bind
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		};
		cb_expert.setOnCheckedChangeListener(checkListener);
		cb_flashy.setOnCheckedChangeListener(checkListener);

		rg_show.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < showIds.length; i++) {
					if (showIds[i] == checkedId) {
						SHOW_ALL_APPS = i;
					}
				}
				editorApps = preferencesApps.edit();
				editorApps.putInt("SHOW_ALL_APPS", SHOW_ALL_APPS);
				editorApps.commit();
				startTask(null);
			}
		});

		rg_animation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < animationIds.length; i++) {
					if (animationIds[i] == checkedId) {
						PhoneAnalyzerActivity.SHOW_ANIMATIONS = i;
					}
				}
				editorApps = preferencesApps.edit();
				editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
				editorApps.commit();
				if (adapter != null) {
					adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
				}
			}
		});

		closeOnTap(bu_no, dialog);
	}
}
