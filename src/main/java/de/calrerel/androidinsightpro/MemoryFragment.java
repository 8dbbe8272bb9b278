/*
 * Shows the device's RAM, internal storage and secondary external storage as animated circular
 * gauges, and splits internal storage into apps, data, cache, media, system/other and free.
 * onCreateView binds the views and starts a BackgroundTaskMemory. Its onPreExecute reads RAM and
 * the second external card on the UI thread. doInBackground queries each package's sizes through a
 * reflected call paced by a one-permit semaphore, then walks the media folders. onPostExecute
 * draws the storage rings and stores totals in shared preferences. The flags task_is_running,
 * flagCancelled and ON_STOP tie the task to swipe-to-refresh and to the onStop/onResume lifecycle.
 * Every gauge uses 360 as its full scale.
 */
package de.calrerel.androidinsightpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MemoryFragment extends Fragment {

	/**
	 * Log tag used for every Log.e call in the background task.
	 */
	static String TAG = "AndroidInsight";
	// Variablen zum Auslesen der Systeminformationen
    public static MemoryFragment fragment = null;

	/**
	 * The views and gauges below are found in onCreateView and are written from both the UI-thread
	 * callbacks and onPreExecute.
	 */
	private TextView tv_totalmemory;
	private TextView tv_usedmemory;
	private TextView tv_availablememory;
	private TextView tv_critical_ram_limit;

	private TextView tv_usedExsdcard;
	private TextView tv_freeExsdcardmem;
	private TextView tv_totalExsdcard;

	private TextView tv_usedsdcardmem;
	private TextView tv_freesdcardmem;
	private TextView tv_totalsdcardmem;

	private View rootView=null;
	private RippleView rv_benchmark=null;
	private Animation       rotateAnim01=null;
	private Animation       rotateAnim02=null;

	/**
	 * Static, so it holds the refresh view of whichever instance ran onCreateView last; each new
	 * layout overwrites it.
	 */
	private static SwipeRefreshLayout swipe_memory = null;

	private ImageView iv_memcircle_01;
	private ImageView iv_memcircle_02;
	private TextView tv_titel01;

	// Für die Speicherauswertung
	private CircularProgressBar cp_memory;
	private CircularProgressBar cp_critical_ram;
	private CircularProgressBar cp_critical_ram02;
	private CircularProgressBar cp_sdcardmem;
	private CircularProgressBar cp_externalsd;


	private CircularProgressBar cp_system_other;
	private CircularProgressBar cp_apps;
	private CircularProgressBar cp_data;
	private CircularProgressBar cp_media;
	private CircularProgressBar cp_cache;
	private CircularProgressBar cp_free;

	private TextView textview_total_app_size;
	private TextView textview_total_data_size;
	private TextView textview_total_media_size;
	private TextView textview_total_cache_size;
	private TextView textview_total_system_and_other_size;
	private TextView textview_total_free_size;


	/**
	 * Name of the preference file written by setCompleteMemoryInfo (RAM keys) and onPostExecute
	 * (storage keys).
	 */
	public static String PREF_FILE_NAME="usm_preffile";

	Activity myActivity;
	Context context;

	/**
	 * RAM figures in bytes, set by setCompleteMemoryInfo on the UI thread.
	 */
	private long totalmemory=0;
	private long usedMem=0;
	/**
	 * Secondary card total and used bytes; they stay 0 when no second external files directory is
	 * found, and onPostExecute stores them and their difference.
	 */
	private long totExSDCardRam=0, usedExSDcardmem=0;
	
	/**
	 * True from onPreExecute until onPostExecute, onCancelled, onStop or a second pull on the
	 * refresh view clears it; it decides whether a refresh starts a task or cancels one.
	 */
	private boolean task_is_running=false;
	/**
	 * Set by onStop and onDestroy and cleared by onResume; doInBackground and onPostExecute skip
	 * their result step while it is true, so data finishing after the page stopped is dropped.
	 */
	private boolean flagCancelled=false;

	public BackgroundTaskMemory myMemoryTask=null;
	/**
	 * Progress counter read by onProgressUpdate; doInBackground resets it and each package size
	 * callback increments it.
	 */
	private int counterII=0;
	/**
	 * Internal storage figures in bytes, filled by doInBackground and read by onPostExecute.
	 */
	private long totSDCardRam=0,freeSDCardRam=0, usedSDcardmem=0;
	/**
	 * Marks that onStop interrupted a running task, so onResume knows to start a new one.
	 */
	private boolean ON_STOP=false;
	/**
	 * Set as a side effect of isExternalStorageWriteable: available covers mounted and read-only,
	 * writeable only mounted.
	 */
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	// Constructor
	public MemoryFragment() { } 

	// Instance of this class, which is Fragment
	public static MemoryFragment newInstance(int sectionNumber) {
		// The section number is not used; the new instance replaces whatever the static field
		// held.
		fragment = new MemoryFragment();
		return fragment;
	}
	// Instance of this class, which is Fragment
	public static MemoryFragment getInstance() {
		// Creates an instance only on first use and afterwards returns the same one until
		// onDestroy clears the field.
		if(fragment==null) {
			fragment = new MemoryFragment(); }
		return fragment;
	}
	/**
	 * The title is not used; like the static variant it replaces the stored instance.
	 */
	public MemoryFragment newInstance(String title) {
		fragment = new MemoryFragment();
		return fragment;
	}


	/**
	 * Hides four actions of the activity's menu on this page; Menu.findItem returns null for an id
	 * that is not in the menu, so all four ids must be present.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Hide the menu items not used on this page
		MenuItem sortItem = menu.findItem(R.id.menu_sort);
		sortItem.setVisible(false);

		MenuItem settingsItem = menu.findItem(R.id.menu_settings);
		settingsItem.setVisible(false);

		MenuItem searchView = menu.findItem(R.id.menu_search);
		searchView.setVisible(false);

		MenuItem item_info = menu.findItem(R.id.menu_info);
		item_info.setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}
	// Actionbar Menu Funktionen
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, so the selection is left to the activity or other
		// fragments.
		int id = item.getItemId();
		switch (id) {
			default: break; }
		return false;
	}
	@Override
	public void onPause() {
		super.onPause(); }

	@Override
	public void onStop() {
		flagCancelled=true;

		// myMemoryTask is only read here while task_is_running is true; ON_STOP is set only when a
		// live task is actually interrupted, so onResume restarts work only in that case.
		if(task_is_running && !myMemoryTask.isCancelled()) {
			myMemoryTask.cancel(true);
			ON_STOP=true; //only if app stop or minimize
		}
		flagCancelled=true;
		// The animation fields are set by onPreExecute, which runs during onCreateView, so they
		// exist by the time the page stops.
		rotateAnim01.cancel();
		rotateAnim02.cancel();
		swipe_memory.setRefreshing(false);
		task_is_running=false;
		super.onStop();
	}
	@Override
	public void onDestroy() {
		if (fragment == this) fragment = null; // lets the destroyed page and its views go
		super.onDestroy();
		flagCancelled=true;
		rotateAnim01.cancel();
		rotateAnim02.cancel();
		// Cancelling a task that has already finished has no effect; cancel only sets the
		// cancelled state of a task still running.
		myMemoryTask.cancel(true);
		swipe_memory.setRefreshing(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(ON_STOP){ //only if the task was cancelled in onStop
			ON_STOP=false;
			myMemoryTask= new BackgroundTaskMemory();
			myMemoryTask.execute();
		}
		// execute runs onPreExecute synchronously, and doInBackground checks flagCancelled only at
		// its end, so clearing the flag after execute still lets the new task deliver its result.
		flagCancelled=false;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		// Context comes from the parent view, so container must be non-null when this fragment's
		// view is created.
		context = container.getContext();
		myActivity = getActivity();

		context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_MULTI_PROCESS);
		// Everything below looks up views in this inflated layout, so the layout must contain
		// every id used.
		rootView = inflater.inflate(R.layout.main_memory, container, false);

		// Overwrites the static field with this layout's refresh view.
		swipe_memory = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_memory);
		swipe_memory.setColorSchemeResources(android.R.color.holo_blue_bright,
				R.color.dark_light_blue2,
				R.color.light_blue);



		iv_memcircle_01 = (ImageView)rootView.findViewById(R.id.imageview_mem_circle_01);
		iv_memcircle_02 = (ImageView)rootView.findViewById(R.id.imageview_mem_circle_02);
		tv_titel01 = (TextView) rootView.findViewById(R.id.textview_titel_01);
		tv_totalmemory = (TextView) rootView.findViewById(R.id.textview_totalmemory);
		tv_usedmemory = (TextView) rootView.findViewById(R.id.textview_usedmemory);
		tv_availablememory = (TextView) rootView.findViewById(R.id.textview_availablememory);
		tv_critical_ram_limit = (TextView) rootView.findViewById(R.id.textview_critical_ram);

		cp_memory = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_totalmem);
		// Progress values on every gauge are degrees of a 360 scale; setCircularProgress turns
		// them back into a percent for the title.
		cp_memory.setMax(360);
		cp_memory.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_memory.setMyProgressBackgroundColor(getResources().getColor(R.color.transparent));

		cp_critical_ram02 = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_criticalram02);
		cp_critical_ram02.setMax(360);
		cp_critical_ram02.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_critical_ram02.setMyProgressBackgroundColor(getResources().getColor(R.color.transparent));


		cp_critical_ram = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_criticalram);
		cp_critical_ram.setMax(360);
		cp_critical_ram.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_critical_ram.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));


		tv_totalsdcardmem = (TextView) rootView.findViewById(R.id.textview_totalsdcardmem);
		tv_usedsdcardmem = (TextView) rootView.findViewById(R.id.textview_usedsdcardmem);
		tv_freesdcardmem = (TextView) rootView.findViewById(R.id.textview_freesdcardmem);

		cp_sdcardmem = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_sdcardmem);
		cp_sdcardmem.setMax(360);

		tv_totalExsdcard = (TextView) rootView.findViewById(R.id.textview_totalexsdcard);
		tv_usedExsdcard = (TextView) rootView.findViewById(R.id.textview_usedexsdcar);
		tv_freeExsdcardmem = (TextView) rootView.findViewById(R.id.textview_freeexsdcard);


		cp_externalsd = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_exsdcardmem);
		cp_externalsd.setMax(360);

		rv_benchmark = (RippleView) rootView.findViewById(R.id.rippleview_benchmark);
		cp_system_other = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_system_other);
		cp_system_other.setMax(360);
		cp_system_other.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_system_other.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		cp_apps = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_apps);
		cp_apps.setMax(360);
		cp_apps.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_apps.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		cp_data = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_data);
		cp_data.setMax(360);
		cp_data.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_data.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		cp_media = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_media);
		cp_media.setMax(360);
		cp_media.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_media.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		cp_cache = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_cache);
		cp_cache.setMax(360);
		cp_cache.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_cache.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		cp_free = (CircularProgressBar) rootView.findViewById(R.id.circularprogressbar_free);
		cp_free.setMax(360);
		cp_free.setMyBackgroundColor(getResources().getColor(R.color.transparent));
		cp_free.setMyProgressBackgroundColor( getResources().getColor(R.color.transparent));

		textview_total_app_size = (TextView)rootView.findViewById(R.id.textview_total_app_size);
		textview_total_data_size = (TextView)rootView.findViewById(R.id.textview_total_data_size);
		textview_total_media_size = (TextView)rootView.findViewById(R.id.textview_total_media_size);
		textview_total_cache_size = (TextView)rootView.findViewById(R.id.textview_total_cache_size);
		textview_total_system_and_other_size = (TextView)rootView.findViewById(R.id.textview_total_other_size);
		textview_total_free_size = (TextView)rootView.findViewById(R.id.textview_total_free_mem_size);

		// Opens the SD card speed test activity after a 350 ms delay posted on a Handler of the UI
		// thread, with a bottom-in transition.
		rv_benchmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Handler myHandler = new Handler();
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent my_start_intent = new Intent();
						my_start_intent.setClass(context, SpeedtestSDCard.class);
						startActivity(my_start_intent);
						getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.push_left_out);
					}
				}, 350);

			}
		});


		// A pull while no task runs starts a fresh collection; a pull while one runs cancels it
		// and stops the spinner instead, so two tasks never run from here at once.
		swipe_memory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				tv_titel01.setText(context.getString(R.string.str_collect_datas));
				if(!task_is_running) {
					myMemoryTask= new BackgroundTaskMemory();
					myMemoryTask.execute();
				}
				else{
					swipe_memory.setRefreshing(false);
					myMemoryTask.cancel(true);
					task_is_running=false; }
			}
		});
		// Gather informations
		myMemoryTask= new BackgroundTaskMemory();
		myMemoryTask.execute();
		return rootView;
	}
	
	// Animates the circular progress bar from 0 to percent
		private void setCircularProgress(final CircularProgressBar cp_mem, final int percent) {
			// The target is in degrees, not percent; the title is recomputed on each animation
			// step, e.g. progress 270 gives 270*100/360 = 75, shown as "75% used". The animation
			// runs for 800 ms.
			cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {

				@Override
				public void onAnimationStart() {
				}

				@Override
				public void onAnimationProgress(int progress) {
					cp_mem.setTitle(""+progress*100/360 +"% used");
				}

				@Override
				public void onAnimationFinish() {
				}
			});
		}
	
	/**
	 * Animates between two degree values without touching the title; the critical RAM gauge uses
	 * it to sweep from 360 minus the critical share up to 360.
	 */
	public void setCircularProgressStartEnd(final CircularProgressBar cp_mem, final int startpercent, final int endpercent) {
		cp_mem.animateProgressTo(startpercent, endpercent, 800, new CircularProgressBar.ProgressAnimationListener() {
			
			@Override
			public void onAnimationStart() {
			}

			@Override
			public void onAnimationProgress(int progress) {
			}

			@Override
			public void onAnimationFinish() {
			}
		});
	}
	
	/**
	 * Same 800 ms sweep from 0 as setCircularProgress but leaves the title unchanged, for the
	 * stacked storage rings whose texts are set elsewhere.
	 */
	public void setCircularProgress2(final CircularProgressBar cp_mem, final int percent) {
		cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {
			
			@Override
			public void onAnimationStart() {
			}

			@Override
			public void onAnimationProgress(int progress) {
			}

			@Override
			public void onAnimationFinish() {
			}
		});
	}
	/**
	 * Uses decimal units (powers of 1000): the unit index is floor(log10(bytes)/3). For 1,500,000
	 * bytes: log10 is 6.18, divided by 3 gives 2.06, so index 2, and 1,500,000/1000^2 = 1.5 gives
	 * "1.5 MByte". 999 bytes gives index 0 and "999 Byte". Zero or negative input returns "0". The
	 * pattern keeps at most one decimal and groups thousands with the locale's separator.
	 */
	public String getMemorySize(long anzahlBytes) {
		String BytesString=null;

		if(anzahlBytes>0){
			String[] einheiten = { "Byte", "kByte", "MByte", "GByte", "TByte" };
			int digitGroups=(int)(Math.log10(anzahlBytes)/Math.log10(1000));
			DecimalFormat df = new DecimalFormat("#,##0.#");
			double temp = anzahlBytes/Math.pow(1000, digitGroups);
			String mytemp=df.format(temp);
			BytesString=mytemp+" "+einheiten[digitGroups];
		
		}else BytesString="0";
		return BytesString;
	}

	/**
	 * On API levels above 15 this returns MemoryInfo.threshold, the available-memory level at
	 * which the system considers memory low; otherwise it returns the fixed constant below.
	 */
	private long getCriticalRAMLimit() {
		//get critical ram limit
		long criticalRAM;
		if(Build.VERSION.SDK_INT > 15) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			criticalRAM = mi.threshold;
		}
		else {
			criticalRAM= 104000 ;}
		return criticalRAM;
	}

	/**
	 * On API levels above 15 this reads MemoryInfo.totalMem. Otherwise it parses the first line of
	 * /proc/meminfo: it splits off the label with its four following spaces, removes whitespace
	 * and "kB", and multiplies by 1000 to match getMemorySize's decimal units. E.g. "MemTotal:
	 * 2048000 kB" gives 2,048,000,000. If the separator text is not found, TempA has a single
	 * element and TempA[1] throws.
	 */
	@SuppressLint("NewApi")
	private long getTotalMemoryInternal(Context context) {
		long tm = 0;

		if(Build.VERSION.SDK_INT > 15) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			am.getMemoryInfo(mi);
			tm = mi.totalMem;

		}
		else {
			String line02 = null;
			RandomAccessFile reader = null;

			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				line02 = reader.readLine();
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] TempA = line02.split("MemTotal:    ");
			String TempB = TempA[1];
			String TempC = TempB.replaceAll("\\s", "");
			String myChar = "kB";
			TempC = TempC.replaceAll(myChar, "");
			tm = Long.valueOf(TempC);
			tm = tm * 1000;
		}
		return tm;
	}

	/**
	 * Same approach as getTotalMemoryInternal. The fallback skips the first line and parses the
	 * second line's MemFree value, so on old devices "available" means free memory only.
	 */
	private long getAvailableMemoryInternal(Context context) {
		long tm = 0;

		if(Build.VERSION.SDK_INT > 15) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			am.getMemoryInfo(mi);
			tm = mi.availMem;

		}
		else {
			String line02 = null;
			RandomAccessFile reader = null;
			try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				reader.readLine();
				line02 = reader.readLine();
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] TempA = line02.split("MemFree:    ");
			String TempB = TempA[1];
			String TempC = TempB.replaceAll("\\s", "");
			String myChar = "kB";
			TempC = TempC.replaceAll(myChar, "");
			tm = Long.valueOf(TempC);
			tm = tm * 1000;
		}
		return tm;
	}

	/**
	 * Free bytes are available blocks times block size. The int getters are used below API 18,
	 * where the long getters do not exist.
	 */
	@SuppressLint("NewApi")
	private long getFreeSDCardMemory(File path) {

		long availableBlocks = 0,blockSize=0;
		long bytesAvailable=0;

		if (Build.VERSION.SDK_INT < 18){
			StatFs stat = new StatFs(path.getPath());
			blockSize=stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
			bytesAvailable=(availableBlocks*blockSize);
		}
		else{
			StatFs stat = new StatFs(path.getPath());
			blockSize=stat.getBlockSizeLong();
			availableBlocks = stat.getAvailableBlocksLong();
			bytesAvailable=(availableBlocks*blockSize);
		}
		return bytesAvailable;
	}

	/**
	 * Total bytes are block count times block size, with the int getters below API 18 and the long
	 * getters from 18 on.
	 */
	@SuppressLint("NewApi")
	private long getTotalSDCardMemory(File path) {
		long blockCount = 0,blockSize=0,bytesTotal=0;

		if (Build.VERSION.SDK_INT < 18){
			StatFs stat = new StatFs(path.getPath());
			blockSize=stat.getBlockSize();
			blockCount = stat.getBlockCount();
			bytesTotal=(blockCount*blockSize);
		}
		else{
			StatFs stat = new StatFs(path.getPath());
			blockSize=stat.getBlockSizeLong();
			blockCount = stat.getBlockCountLong();
			bytesTotal=(blockCount*blockSize);
		}
		return bytesTotal;
	}

	/**
	 * Sums file sizes recursively, rounding each file up by one whole block: (length/block +
	 * 1)*block. With 4096-byte blocks, a 5000-byte file counts 8192, an exactly 4096-byte file
	 * also counts 8192, and an empty file counts 4096. listFiles returns null for a path that is
	 * not a readable directory, which adds 0.
	 */
	private long getMediaDirectorySize(File path, long blockSizeHome) {
		long allFilesSize = 0; long myblockSizeHome = blockSizeHome;
		File[] FileList = path.listFiles(  );
		if(FileList != null) {
			for(int i=0, anzahl=FileList.length; i<anzahl; i++) {
				/*  If it is a SubDir, call the   */
				/*  Function recursively            */
				if(FileList[i].isDirectory()){
					allFilesSize += getMediaDirectorySize( FileList[i], myblockSizeHome );
				}
				else{
					long tempfilelengh=(FileList[i].length()/myblockSizeHome+1)*myblockSizeHome;
					allFilesSize +=tempfilelengh; }
			}
		}
		return allFilesSize;
	}



	
	/**
	 * Takes the block size of the file system holding path once and passes it down, so the
	 * recursion does not call StatFs per directory.
	 */
	@SuppressLint("NewApi") 
	private long startMediaDirectorySize(File path){
		long allFilesSize = 0, blockSizeHome=0;
		
		StatFs statHome = new StatFs(path.getPath());
		if (Build.VERSION.SDK_INT >= 18) blockSizeHome=statHome.getBlockSizeLong(); 
		else blockSizeHome= statHome.getBlockSize();
		
		allFilesSize += getMediaDirectorySize( path, blockSizeHome );	
		return allFilesSize;
	}
	
	/**
	 * Returns true only for MEDIA_MOUNTED; read-only media returns false but still sets
	 * mExternalStorageAvailable.
	 */
	private boolean isExternalStorageWriteable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
			return true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
			return false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
			return false;
		}
	}

	/**
	 * True only when primary external storage is mounted and getExternalFilesDirs reports a
	 * non-null second entry, i.e. a secondary storage volume with an app directory.
	 */
	private boolean isExternalStorageWriteable6() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File[] fileArray = ContextCompat.getExternalFilesDirs(context, "/");
			if(fileArray.length > 1){
				if(fileArray[1] != null){
					File writeFileExSdCard = fileArray[1];
					writeFileExSdCard.exists();
					return true; }
				else return false; }
			else return false; }
		else return false;
	}

	/**
	 * The animation is kept in a field so onStop, onDestroy and onPostExecute can cancel it; each
	 * call loads a new one and drops the reference to the previous one.
	 */
	private void startRotateAnim(final ImageView iv_rotate){
		rotateAnim01 = AnimationUtils.loadAnimation(context, R.anim.rotate);
		iv_rotate.startAnimation(rotateAnim01);
		rotateAnim01.reset();
		rotateAnim01.start();
	}

	private void startRotateAnim02(final ImageView iv_rotate){
		rotateAnim02 = AnimationUtils.loadAnimation(context, R.anim.rotate);
		iv_rotate.startAnimation(rotateAnim02);
		rotateAnim02.reset();
		rotateAnim02.start();
	}

	// Background task collecting RAM and storage usage
	@SuppressLint("NewApi") 
	public class BackgroundTaskMemory extends AsyncTask<String, Void, String> {	
			/**
			 * Number of installed packages; onProgressUpdate uses it plus 20 as the progress
			 * denominator.
			 */
			private int anzahl=0; 
			/**
			 * Starts as the data directory in onPreExecute and is replaced in doInBackground by
			 * the first app external files directory when that is non-null.
			 */
			File path=null;
			File[] fileArray=null;
			long completeDataSize=0 ,completeCacheSize=0,completeApkSize=0;
			/**
			 * Display strings stay "-" when the summing step at the end of doInBackground is
			 * skipped.
			 */
			String myCompleteAppsSize="-",myCompleteDataSize="-",myCompleteCacheSize="-",myCompleteMediaSize="-",myCompleteSystemSize="-";
			long completeMediaFolderSize=0;

			/**
			 * Called from onPreExecute, so it runs on the UI thread and may set views directly; it
			 * handles RAM first, then the second external volume.
			 */
			private void setCompleteMemoryInfo(Context myContext){
				totalmemory = getTotalMemoryInternal(myContext);
				tv_totalmemory.setText(""+getMemorySize((totalmemory)));
				tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 2%");
				long availablememory = getAvailableMemoryInternal(myContext);
				tv_availablememory.setText(""+getMemorySize((availablememory)));
				tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 4%");
				usedMem=totalmemory-availablememory;
				tv_usedmemory.setText(""+getMemorySize((usedMem)));
				long criticalRam = getCriticalRAMLimit();
				tv_critical_ram_limit.setText("" + getMemorySize((criticalRam)));
				cp_memory.setSubTitle(myContext.getString(R.string.str_from) + " " + getMemorySize((totalmemory)));
				tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 6%");
				// Critical level as degrees of total RAM, multiplied before dividing to keep
				// integer precision. With 100 MB critical of 2000 MB: 100*360/2000 = 18, so
				// cp_critical_ram02 is set to 342, and 400 ms later cp_critical_ram sweeps from
				// 342 to 360. A totalmemory of 0 would throw an ArithmeticException.
				final long criticalRAMPercent = (criticalRam * 360) / totalmemory;
				cp_critical_ram02.setProgress((int) (360 - criticalRAMPercent));
				tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 7%");
				// Stores the RAM figures under TOTALMEMORY, FREEMEMORY and USEDMEMORY; commit
				// writes synchronously before continuing.
				SharedPreferences prefs = myContext.getSharedPreferences(PREF_FILE_NAME,Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putLong("TOTALMEMORY", totalmemory);
				editor.putLong("FREEMEMORY", availablememory);
				editor.putLong("USEDMEMORY", usedMem);
				editor.commit(); // Apply the edits!

				Handler myHandler = new Handler();
				myHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setCircularProgressStartEnd(cp_critical_ram, (int) (360 - criticalRAMPercent), 360);
					}
				}, 400);

				// Used RAM in degrees, e.g. 1500 MB used of 2000 MB: 1500*360/2000 = 270, whose
				// title then reads "75% used".
				final long usedMemPercent = (usedMem * 360) / totalmemory;
				setCircularProgress(cp_memory, (int) usedMemPercent);
				tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 10%");

				if (isExternalStorageWriteable()) {
					File path=null;
					long blockCount = 0, blockSize=0, availableBlocks=0;
					long bytesAvailable = 0,bytesTotal=0,totalBytes=0;
					// getExternalFilesDirs lists primary storage at index 0, so only an entry at
					// index 1 is treated as a separate card.
					File[] fileArray = ContextCompat.getExternalFilesDirs(myContext, "/");
					tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 11%");

					if (fileArray.length > 1) {
						if (fileArray[1] != null) path = fileArray[1];

						if (path != null) {

							StatFs stat = new StatFs(path.toString());
							if (Build.VERSION.SDK_INT < 18) {
								blockSize = stat.getBlockSize();
								availableBlocks = stat.getAvailableBlocks();
								blockCount = stat.getBlockCount();

								// The total text and the percent divisor use getTotalBytes, while
								// the used figure and the subtitle use block count times block
								// size.
								totalBytes = stat.getTotalBytes();
								bytesTotal = blockSize * blockCount;
								tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 18%");
							} else {
								blockSize = stat.getBlockSizeLong();
								availableBlocks = stat.getAvailableBlocksLong();
								blockCount = stat.getBlockCountLong();

								totalBytes = stat.getTotalBytes();
								bytesTotal = blockSize * blockCount;
								bytesAvailable = blockSize * availableBlocks;
								tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 18%");
							}

							totExSDCardRam = totalBytes;
							usedExSDcardmem = (bytesTotal - bytesAvailable);
							tv_totalExsdcard.setText(getMemorySize((totalBytes)));
							tv_usedExsdcard.setText(getMemorySize((bytesTotal - bytesAvailable)));
							tv_freeExsdcardmem.setText(getMemorySize((bytesAvailable)));

							// Used card share in degrees, e.g. 16 GB used of 32 GB gives 180.
							long usedExMemPercent = (((bytesTotal - bytesAvailable) * 360) / totalBytes);
							setCircularProgress(cp_externalsd, (int) usedExMemPercent);
							cp_externalsd.setSubTitle(myContext.getString(R.string.str_from) + " " + getMemorySize((bytesTotal)));
							tv_titel01.setText(myContext.getString(R.string.str_collect_datas) + " 20%");

						} else {
							// A second entry that is null means the volume is unavailable, so the
							// texts show dashes.
							tv_totalExsdcard.setText("-");
							tv_usedExsdcard.setText("-");
							tv_freeExsdcardmem.setText("-");
							cp_externalsd.setTitle(myContext.getString(R.string.str_no_external_sc_card)); }
					} else {
						cp_externalsd.setTitle(myContext.getString(R.string.str_no_external_sc_card));
					}

				} else {
					cp_externalsd.setTitle(myContext.getString(R.string.str_no_external_sc_card));
				}
			}

			/**
			 * Runs on the UI thread before doInBackground. It marks the task running, chooses the
			 * default path, starts both rotations and does all of the RAM and card work
			 * synchronously.
			 */
			@Override
			protected void onPreExecute() {
				task_is_running=true;
				path= Environment.getDataDirectory();
				fileArray = ContextCompat.getExternalFilesDirs(context, "/");
				startRotateAnim(iv_memcircle_01);
				startRotateAnim02(iv_memcircle_02);
				setCompleteMemoryInfo(context);
			}
			/**
			 * AsyncTask calls this instead of onPostExecute after cancel; only the running flag is
			 * cleared, and animations and the spinner are stopped by onStop or the refresh
			 * listener.
			 */
			@Override
			protected void onCancelled() {
				task_is_running=false;
				super.onCancelled();
			}
			@Override
			protected String doInBackground(String... params) {
				anzahl=0; 
				if(!isCancelled()) {
					// counterII is set to 1 only so that the publishProgress below shows a small
					// start value. At that point anzahl is 0, so the title reads 1*100/20 = 5%. It
					// must be reset to 0 before the package loop, because the callbacks count the
					// progress from it.
					counterII=1;
					// Falls back to the data directory chosen in onPreExecute when the primary app
					// directory is null.
					if(fileArray[0]!=null) path=fileArray[0];
					// getTotalSDCardMemory2 returns 0 when StatFs rejects the path;
					// getFreeSDCardMemory below has no such catch.
					totSDCardRam=getTotalSDCardMemory2(path);
					publishProgress();
					freeSDCardRam=getFreeSDCardMemory(path);
					usedSDcardmem=totSDCardRam-freeSDCardRam;
					counterII=0;
					final PackageManager mPackageManager = context.getPackageManager();
					// Lists every installed application; the loop issues one size query per entry
					// in this order.
					List<ApplicationInfo> packageList = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
					// Semaphore with a single permit, acquired and released around each size query
					final Semaphore codeSizeSemaphore = new Semaphore(1, true);
					anzahl= packageList.size();
					// One slot per package index; a slot stays 0 when its callback never arrives
					// within the wait or the call fails.
					final long cacheSizeArray[] = new long[anzahl];
					final long dataSizeArray[] = new long[anzahl];
					final long apkSizeArray[] = new long[anzahl];
					// for the sizes, the method is invoked, but the method signature does not provide a dataSize
					// therefore there must be a callback. This method is called, if the AIDL interface
					// result is available.
					for(int i = 0; i < packageList.size(); i++) {

						// Progress is counterII*100/(anzahl+20); with 80 packages and 40 callbacks
						// received that is 4000/100 = 40%.
						publishProgress();
						// The single permit is released when onGetStatsCompleted has run (or the
						// call failed), so the next query waits (5 s at most) for the previous result.
						try{ codeSizeSemaphore.tryAcquire(5, TimeUnit.SECONDS); }
						catch (InterruptedException e){
							Log.e(TAG, "507. codeSizeSemaphore.acquire, ERROR: "+e);
						}
						ApplicationInfo appInfo = packageList.get(i);
						final String myPackageName = appInfo.packageName;
						// Final copy of the index so the anonymous callback writes to this
						// package's slot.
						final int slot = i;
						Method methodGetPackageInfo = null;
						// getPackageSizeInfo is reached by reflection with a package name and an
						// IPackageStatsObserver; if it cannot be found, the permit is returned and
						// the package is skipped.
						try { methodGetPackageInfo = mPackageManager.getClass().getMethod("getPackageSizeInfo",
								String.class, IPackageStatsObserver.class); }
						catch (NoSuchMethodException e) { e.printStackTrace(); codeSizeSemaphore.release(); continue; }

						try {
							// The reflected call returns before the sizes are known; the result
							// comes later through onGetStatsCompleted on the observer.
							methodGetPackageInfo.invoke(mPackageManager, myPackageName, new IPackageStatsObserver.Stub() {
								@Override
								public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
									// Each result goes into the slot of its own package, so a late
									// result cannot take another package's slot; counterII only
									// counts the callbacks received so far for the progress.
									cacheSizeArray[slot]=pStats.cacheSize;
									apkSizeArray[slot]=pStats.codeSize;
									dataSizeArray[slot]=pStats.dataSize;
									counterII++;
									codeSizeSemaphore.release();
								}
							});
						} catch (IllegalAccessException |IllegalArgumentException |InvocationTargetException e) {
							Log.e(TAG, "2. ERROR: " + e);
							// semaphore will be released
							codeSizeSemaphore.release();
						}
					}
					// Wait for the result of the last package before summing up
					try{ codeSizeSemaphore.tryAcquire(5, TimeUnit.SECONDS); }
					catch (InterruptedException e){
						Log.e(TAG, "507. codeSizeSemaphore.acquire, ERROR: "+e);
					}
					// All three arrays have the same length, so one loop sums them; missing
					// results add 0.
					for(int k=0;k<cacheSizeArray.length;k++){
						completeCacheSize += cacheSizeArray[k];
						completeApkSize += apkSizeArray[k];
						completeDataSize += dataSizeArray[k];
					}

					// Media size is measured only in these four folders at the root of primary
					// external storage; a missing folder counts 0 and is logged.
					File mediaPictures = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/");
					File mediaDCIM = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/");
					File mediaMovies = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/");
					File mediaMusic = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music/");

					long picture_size=0,camera_picture_size=0,movies_size=0,mp3_size=0;

					if(mediaPictures.exists()&& mediaPictures.isDirectory()){
						picture_size=startMediaDirectorySize( mediaPictures );}
					else{
						Log.e(TAG,"PICTURE Folder not Exists");
					}
					if(mediaDCIM.exists()&& mediaDCIM.isDirectory()){
						camera_picture_size=startMediaDirectorySize( mediaDCIM );}
					else{
						Log.e(TAG, "mediaDCIM Folder not Exists");
					}
					if(mediaMovies.exists()&& mediaMovies.isDirectory()){
						movies_size=startMediaDirectorySize( mediaMovies );}
					else{
						Log.e(TAG,"MOVIE Folder not Exists");
					}
					if(mediaMusic.exists()&& mediaMusic.isDirectory()){
						mp3_size=startMediaDirectorySize( mediaMusic );}
					else{
						Log.e(TAG,"MUSIC Folder not Exists");
					}

					// Skipped when the task was cancelled or the page stopped meanwhile, leaving
					// the "-" strings in place.
					if(!isCancelled() && !flagCancelled){
						// Sum up the sizes and format them for display
						completeMediaFolderSize = picture_size + camera_picture_size + movies_size + mp3_size;
						// System and other is what remains of used internal storage, e.g. 20 GB
						// used minus apps 5, data 6, cache 1 and media 3 gives 5 GB; a negative
						// remainder is shown as "0" by getMemorySize.
						long completeSystemSize=usedSDcardmem-(completeApkSize+completeDataSize+completeCacheSize+completeMediaFolderSize);
						myCompleteAppsSize=getMemorySize(completeApkSize);
						myCompleteDataSize=getMemorySize(completeDataSize);
						myCompleteCacheSize=getMemorySize(completeCacheSize);
						myCompleteMediaSize=getMemorySize(completeMediaFolderSize);
						myCompleteSystemSize=getMemorySize(completeSystemSize); }
				}
				return null; 
			}

			@Override
			protected void onProgressUpdate( Void... values ) {
				// Runs on the UI thread for each publishProgress call; the first call, with
				// counterII 1 and anzahl 0, shows 5%.
				final int progress=(counterII*100)/(anzahl+20);
				if(progress>=100) tv_titel01.setText(context.getString(R.string.str_generate_output));
				else tv_titel01.setText(context.getString(R.string.str_collect_datas)+" "+progress+"%");
			}
			
			@Override
			protected void onPostExecute(String result) {
			
			// AsyncTask skips this method for a cancelled task; flagCancelled additionally drops
			// results that arrive after onStop or onDestroy.
			if(!isCancelled() && !flagCancelled) {
				
				// Sdcard memory information
				
				tv_totalsdcardmem.setText(""+getMemorySize(totSDCardRam));
				tv_freesdcardmem.setText(""+getMemorySize(freeSDCardRam));
				tv_usedsdcardmem.setText(""+getMemorySize(usedSDcardmem));
				cp_sdcardmem.setSubTitle(context.getString(R.string.str_from)+" "+getMemorySize(totSDCardRam));

				// Used internal storage in degrees, e.g. 24 GB used of 32 GB gives 270.
				final long usedSDCardPercent=(usedSDcardmem*360)/totSDCardRam;
				setCircularProgress(cp_sdcardmem, (int)usedSDCardPercent);

				textview_total_app_size.setText(myCompleteAppsSize);
				textview_total_data_size.setText(myCompleteDataSize);
				textview_total_media_size.setText(myCompleteMediaSize);
				textview_total_cache_size.setText(myCompleteCacheSize);
				textview_total_system_and_other_size.setText(myCompleteSystemSize);
				textview_total_free_size.setText(""+getMemorySize(freeSDCardRam));

				// Shares of internal storage in degrees; the right sides are long arithmetic, so
				// fractions are cut off before the double variables receive them.
				final long appsPercent=(completeApkSize*360)/totSDCardRam;
				final long dataPercent=(completeDataSize*360)/totSDCardRam;
				final double mediaPercent=(completeMediaFolderSize*360)/totSDCardRam;
				final double cachePercent=(completeCacheSize*360)/totSDCardRam;
				final double freePercent=(freeSDCardRam*360)/totSDCardRam;

				// The rings are nested end values, each 360 minus the shares after it, so the gap
				// between neighbouring ends is one share. With free 90, cache 18, media 36, data
				// 54 and apps 72: free ends at 360, cache at 270, media at 252, data at 216, apps
				// at 162, and system/other at 90.
				setCircularProgress2(cp_free, 0+360);
				setCircularProgress2(cp_cache, (int)(360-freePercent));
				setCircularProgress2(cp_media, (int)(360-(freePercent + cachePercent)));
				setCircularProgress2(cp_data, (int)(360-(freePercent+ cachePercent + mediaPercent)));
				setCircularProgress2(cp_apps, (int)(360-(freePercent+ cachePercent + mediaPercent + dataPercent)));
				setCircularProgress2(cp_system_other, (int)(360-(freePercent+ cachePercent + mediaPercent + dataPercent + appsPercent)));
				cp_system_other.setSubTitle(getMemorySize(totSDCardRam));
				cp_system_other.setTitle("100%");

				// Stops both spinners and restores the page title once the output is drawn.
				rotateAnim01.cancel();
				rotateAnim02.cancel();
				tv_titel01.setText(context.getString(R.string.str_memory));

				swipe_memory.setRefreshing(false);
				task_is_running=false;
				
				// write newest data into shared pref, readable by other processes of the app
				SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editorApps= prefs.edit();
				editorApps.putLong("TOTALSDCARDMEM", totSDCardRam);
				editorApps.putLong("FREESDCARDMEM", freeSDCardRam);
				editorApps.putLong("USEDSDCARDMEM", usedSDcardmem);
				editorApps.putLong("TOTALEXSDCARDMEM", totExSDCardRam);
				editorApps.putLong("FREEEXSDCARDMEM", totExSDCardRam-usedExSDcardmem);
				editorApps.putLong("USEDEXSDCARDMEM", usedExSDcardmem);
				editorApps.commit(); // Apply the edits!

				}
			}
			
			/**
			 * Like getTotalSDCardMemory, but an IllegalArgumentException from StatFs, raised for a
			 * path StatFs cannot read, yields 0 instead of stopping the task.
			 */
			@SuppressLint("NewApi")
			private long getTotalSDCardMemory2(File path) {
				long blockCount = 0,blockSize=0,bytesTotal=0;
				try{
					if (Build.VERSION.SDK_INT < 18){
						StatFs stat = new StatFs(path.getPath());
						blockSize=stat.getBlockSize(); 
						blockCount = stat.getBlockCount();
						bytesTotal=(blockCount*blockSize);
					}
					else{
						StatFs stat = new StatFs(path.getPath());
						blockSize=stat.getBlockSizeLong();
						blockCount = stat.getBlockCountLong();
						bytesTotal=(blockCount*blockSize);
					}
				}catch(IllegalArgumentException e){
						// SD_Card not installed
					}
				return bytesTotal;	
			}	
	}
	
	
	
	
	
	
}
