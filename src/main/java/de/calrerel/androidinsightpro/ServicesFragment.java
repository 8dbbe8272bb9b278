/*
 * Lists the device's running services in a swipe-refreshable list, with search, a choice of sort
 * key and direction, and a toggle for extra detail. onCreateView restores the stored sort key,
 * direction and detail flag from SharedPreferences and wires the buttons; below Android O it also
 * starts a BackgroundTaskServices run. That task reads the running services in onPreExecute, turns
 * each into a ServiceInfos row in doInBackground, and filters or sorts the rows into a
 * ServiceAdapter; onPostExecute then hands that adapter to the ListView. The fields
 * task_is_running and flagCancelled, the shared myData array and adapter, and the lifecycle
 * callbacks coordinate runs: onStop cancels a run and onResume starts it again.
 */
package de.calrerel.androidinsightpro;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ServicesFragment extends Fragment {
	
	public ServicesFragment(){

		// Empty constructor required for fragment subclasses
	}
	
	static String tag = "PhoneAnalyzerPro";
	
    /**
     * Delay in milliseconds between a tap on a dialog's RippleView button and the dialog's
     * reaction; every dialog button handler posts its work this long after the click.
     */
    private static int RIPPLE_DURATION = 250;
    
    private MenuItem itemExpert = null;

	// Last instance created by newInstance() or getInstance(), until it is destroyed
	static ServicesFragment fragment = null;

	/**
	 * Static, like rootView, lv_services and the two count TextViews: onCreateView overwrites them
	 * each time, so they point at the views of the instance inflated last, and the task and
	 * lifecycle code of any instance works on those views.
	 */
	private static SwipeRefreshLayout swipe_services = null;
	
	static View customView;
	
	static View rootView = null;
	
	static ListView lv_services;
	/**
	 * Taken from the parent container in onCreateView; every toast, string lookup, preference
	 * access, dialog and adapter in this class goes through it, so the handlers and the task need
	 * onCreateView to have run first.
	 */
	Context context;

	private ImageView iv_circle;
	private RippleView rv_refresh;
	private RippleView rv_expert;
	private RippleView rv_aufsteigend;
	private ImageView iv_aufsteigend;
	private ImageView iv_expert;
	private TextView tv_sorting;
	
	private BackgroundTaskServices myTaskServices;
	/**
	 * Set true in onPreExecute and false in onPostExecute, in onCancelled of the current task and
	 * in onStop. The refresh, direction, expert, search and sort handlers check it so that no
	 * second run starts and the list is not resorted while a run is building myData and adapter.
	 */
	private boolean task_is_running = false;
	/**
	 * Set by onStop and cleared by onResume. doInBackground and onProgressUpdate test it alongside
	 * isCancelled(), so a stop halts the loop and the progress text even where cancel() was not
	 * called.
	 */
	private boolean flagCancelled = false;

	public static String PREF_FILE_NAME = "usm_preffile";
	private SharedPreferences preferencesApps;
	private SharedPreferences.Editor editorApps;
	
	/**
	 * Text pre-filled in the search dialog; the dialog replaces it with the last entry and stores
	 * it under SEARCH_STRING.
	 */
	private String SEARCH_STRING = "ACMEAPPS";
	/**
	 * When false, the refresh, direction and expert buttons show no toasts; the settings dialog
	 * switches it and stores it as SHOW_TOAST.
	 */
	private boolean SHOW_TOAST = true;

	private static TextView tv_runningservices_01;
	private static TextView tv_runningservices_02;
	
	/**
	 * Label shown in tv_sorting, built as the upper-cased sorting word, a dash and the upper-cased
	 * name of the chosen key; it is stored beside the key so the label survives restarts.
	 */
	private static String SORTIERUNG_SERVICES_STRING = " ";

	private int SORTIERUNG_SERVICES = 0; // 0=none, 1=name, 2=package name, 3=runs/rests
	/**
	 * Static, so every instance shares the expert flag; rv_expert toggles it and stores it under
	 * the same name.
	 */
	private static boolean SHOW_EXPERT_INFOS_SERVICES = false;
	/**
	 * When true, the comparators in the sort methods put A before Z; it is stored under its own
	 * name and flipped by rv_aufsteigend and by the sort dialog.
	 */
	private boolean ABSTEIGENDE_SORTIERUNG_SERVICES = true;

	/**
	 * Wraps either myData itself or, after a search, a filtered array of the same ServiceInfos
	 * objects; the sort methods test myData for rows but reorder adapter, so both must be set by
	 * the time they run.
	 */
	private ServiceAdapter adapter;
	private ServiceInfos[] myData;
    
    /**
     * Set only when onStop cancelled a running task below Android O; onResume uses it to start one
     * fresh task and clears it.
     */
    private boolean ON_STOP = false;
    
    /**
     * Spinner animation of the current run, kept so onStop, onPostExecute and onCancelled can stop
     * it; null until the first run starts.
     */
    private Animation rotateAnim01 = null;
	
	/**
	 * Static flag that other code polls through isCAN_START_SERVICE_STATISTIC(); it stays false
	 * until a run has finished or its own cancellation was handled.
	 */
	private static boolean CAN_START_SERVICE_STATISTIC = false;
	
	/*
	        newInstance() always creates a new instance of this fragment
	        and remembers it as the current one.
	  */
	public static ServicesFragment newInstance(int sectionNumber) {
		
	    fragment = new ServicesFragment();
	    return fragment;
	}
	
	/*
		Returns the current fragment, creating it first if there is none yet.
	*/
	public static ServicesFragment getInstance() {
		
		if (fragment == null){
			
			fragment = new ServicesFragment();
		}
		
		return fragment;
	}
	
	public static ServicesFragment newInstance(String name){
		
		fragment = new ServicesFragment();
		
	    return fragment;
	}
	
	public static boolean isCAN_START_SERVICE_STATISTIC() {
		
		return CAN_START_SERVICE_STATISTIC;
	}

	/**
	 * Instance method, but it writes the static flag, so a call on any instance changes what
	 * isCAN_START_SERVICE_STATISTIC() returns for all.
	 */
	public void setCAN_START_SERVIE_STATISTIC(boolean cAN_START_STATISTIC) {
		
		CAN_START_SERVICE_STATISTIC = cAN_START_STATISTIC;
	}

	
	/*
	Shows the sort, settings and search items and hides the info item.
*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		// The items come from the activity's menu; this fragment inflates nothing itself and only
		// changes which of those items are visible.
		MenuItem sortItem = menu.findItem(R.id.menu_sort);
		sortItem.setVisible(true);
		
		MenuItem settingsItem = menu.findItem(R.id.menu_settings);
		settingsItem.setVisible(true);
		
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		searchItem.setVisible(true);
		
		MenuItem infoItem = menu.findItem(R.id.menu_info);
		infoItem.setVisible(false);
		
	    super.onCreateOptionsMenu(menu, inflater);
	}
	
	/*
	Opens the matching dialog only while this fragment's page (position 2) is shown.
	Returns true if the event was consumed.
*/

	@Override
	public boolean onOptionsItemSelected(MenuItem item){

		// Returning false for other items, or for these items on other pages, leaves the event to
		// the activity or to other attached fragments that receive the same menu callback.
		boolean selector_handled = false;
		switch(item.getItemId()) {
			
			case R.id.menu_search:
			{
                if(PhoneAnalyzerActivity.myPagePosition == 2){
                	dialogSearch();
                	selector_handled = true;
                }
				break;
			}
			case R.id.menu_settings:
			{
				if(PhoneAnalyzerActivity.myPagePosition == 2){
					dialogSettings();
					selector_handled = true;
				}
				break;
			}
			case R.id.menu_sort:
			{
				if(PhoneAnalyzerActivity.myPagePosition == 2){
					dialogSort();
					selector_handled = true;
				}
				break;
			}
		}
		
		return selector_handled;
	}
	
	@Override
	public void onPause(){
		
	   super.onPause();
	}
	
	/*
		Cancels a running task and resets the progress indicators when the
		fragment stops. The task is restarted in onResume().
	*/
	@Override
	public void onStop(){
		
		// Raised before cancel() so the loop in doInBackground stops at its next check even if the
		// task's own cancellation has not yet taken effect.
		flagCancelled = true;
		
		// < Android O
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
			
			// Below Android O a task may exist here; ON_STOP records that a run was interrupted so
			// onResume can restart it. The isCancelled() test keeps an already cancelled task from
			// being cancelled again.
			if (task_is_running && (!myTaskServices.isCancelled())) {
				
				myTaskServices.cancel(true);
				ON_STOP = true;
			}
		}
	
		if(rotateAnim01 != null){
			
			rotateAnim01.cancel();
		}
		
		// The indicators and the running flag are reset directly here instead of waiting for the
		// cancelled task's onCancelled.
		swipe_services.setRefreshing(false);
	    iv_circle.setVisibility(View.GONE);
		task_is_running = false;
		
		super.onStop();
	}
	
	/*
		Cancels a still running task when the fragment is destroyed.
	*/
	@Override
	public void onDestroy(){
	
		// task_is_running only becomes true in a task's onPreExecute, so the short-circuit never
		// reaches myTaskServices while it is still null.
		if (task_is_running && (!myTaskServices.isCancelled())) {
			
			myTaskServices.cancel(true);
		}
		
	   if (fragment == this) fragment = null; // lets the destroyed page and its views go
	   super.onDestroy();
	} 
	
	/*
		Restarts the task that was cancelled in onStop().
	*/
	@Override
	public void onResume(){
		
		// Cleared before the restart below, because the new task's loop checks it on every
		// iteration and would stop at once otherwise.
		flagCancelled = false;
		
		// < Android O
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
			
			if(ON_STOP == true){
				
				ON_STOP = false;
				myTaskServices = new BackgroundTaskServices();
				myTaskServices.execute();
			}
		}
	    super.onResume();
	}
	
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		/*
		    Adds this fragment's items to the parent Activity's menu.
	    */
		setHasOptionsMenu(true);

		// I need a valid context reference from my parent ViewGroup.
		context = container.getContext();
		
		// Default sorting label
		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
				" - " + context.getString(R.string.str_no_sorting).toUpperCase(Locale.getDefault());
		
		preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS); 
		
		// The current field values serve as defaults, so on a first start the list is unsorted,
		// the direction flag puts A before Z, and expert details are hidden.
		SHOW_EXPERT_INFOS_SERVICES = preferencesApps.getBoolean("SHOW_EXPERT_INFOS_SERVICES", SHOW_EXPERT_INFOS_SERVICES);
		
		SORTIERUNG_SERVICES_STRING = preferencesApps.getString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
		
		SORTIERUNG_SERVICES = preferencesApps.getInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		
		ABSTEIGENDE_SORTIERUNG_SERVICES = preferencesApps.getBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
		
		/*
		    Inflate the layout for this fragment.
	    */
		rootView = inflater.inflate(R.layout.main_services, container, false);
		
		swipe_services = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_services);
		swipe_services.setColorSchemeResources(android.R.color.holo_blue_bright, R.color.dark_light_blue2, R.color.light_blue);
		
		tv_runningservices_01 = (TextView) rootView.findViewById(R.id.textview_running_services_01);
		tv_runningservices_02 = (TextView) rootView.findViewById(R.id.textview_running_services_02);
		tv_sorting = (TextView) rootView.findViewById(R.id.textview_sorting_services);
		lv_services = (ListView) rootView.findViewById(R.id.listview_services);
		
		iv_circle = (ImageView) rootView.findViewById(R.id.imageview_appsystem_circle);
		// Hidden until onPreExecute shows it and starts its rotation.
		iv_circle.setVisibility(View.GONE);
		
		rv_refresh = (RippleView)rootView.findViewById(R.id.rippleview_refresh);
		rv_aufsteigend = (RippleView)rootView.findViewById(R.id.rippleview_aufsteigend);
		rv_expert = (RippleView)rootView.findViewById(R.id.rippleview_expert);
		iv_aufsteigend = (ImageView) rootView.findViewById(R.id.imageview_ascending);
		iv_expert = (ImageView) rootView.findViewById(R.id.imageview_expert);
		
		lv_services.setFastScrollEnabled(true);
		
		// Shows the stored label before any run; onPreExecute sets it again, or replaces it with
		// the search text.
		tv_sorting.setText(SORTIERUNG_SERVICES_STRING);
		
		if(ABSTEIGENDE_SORTIERUNG_SERVICES){
    		
			iv_aufsteigend.setImageResource(R.drawable.absteigend_sort);
    	}else{
    		
    		iv_aufsteigend.setImageResource(R.drawable.aufsteigend_sort);
    	}
		
		if(SHOW_EXPERT_INFOS_SERVICES){
    		
			iv_expert.setImageResource(R.drawable.expert_on);
    	}else{
    		
    		iv_expert.setImageResource(R.drawable.expert_off);
    	}
		
		rv_refresh.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				if(SHOW_TOAST){
					
					Toast.makeText(context, context.getString(R.string.str_refresh), Toast.LENGTH_SHORT).show();
		        }
				// A tap during a run starts nothing; it only clears the swipe indicator and hides
				// the spinner, and the running task carries on.
				if(!task_is_running){
				
					 // Clears the count and shows the collecting text until onProgressUpdate
					 // replaces it with a percentage.
					 tv_runningservices_02.setText("");
					 tv_runningservices_01.setText(context.getString(R.string.str_collect_datas));
					 myTaskServices = new BackgroundTaskServices();
		    	 	 myTaskServices.execute();
				}else{
					
					swipe_services.setRefreshing(false);
				    
				    iv_circle.setVisibility(View.GONE);
				}
           }
    	});
    	
		rv_aufsteigend.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			
        			// Ignored during a run, since doInBackground is still filling myData and may
        			// replace adapter.
        			if(!task_is_running){
	        			ABSTEIGENDE_SORTIERUNG_SERVICES = !ABSTEIGENDE_SORTIERUNG_SERVICES;
	        			
	        			if(ABSTEIGENDE_SORTIERUNG_SERVICES){
		                	
	        				iv_aufsteigend.setImageResource(R.drawable.absteigend_sort);
		                }else{
		                	
		                	iv_aufsteigend.setImageResource(R.drawable.aufsteigend_sort);
		                }
	        			
		    			// With no sort key chosen, a direction change alone would reorder nothing,
		    			// so the key becomes 1 (name). The key, its label and the direction are
		    			// then committed together.
		    			if(SORTIERUNG_SERVICES == 0){
			        		
		    				Toast.makeText(context, context.getString(R.string.str_no_selected_sorting), Toast.LENGTH_LONG).show();
			        		SORTIERUNG_SERVICES = 1;
			        		editorApps = preferencesApps.edit();
			        		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
			        				" - " + context.getString(R.string.str_name_alphabetically).toUpperCase(Locale.getDefault());
			        		
			        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
							editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
							editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
					        editorApps.commit();
			        	}
		    			
		    			// The toast wording follows the comparators: a true flag sorts A before Z
		    			// and is announced as ascending.
		    			if(SHOW_TOAST){
		    				
		    				if(ABSTEIGENDE_SORTIERUNG_SERVICES){
					    		
		    					Toast.makeText(context, context.getString(R.string.str_ascending_order), Toast.LENGTH_SHORT).show();
					    	}else{
					    		
					    		Toast.makeText(context, context.getString(R.string.str_descending_order), Toast.LENGTH_SHORT).show();
					    	}
		    			}
		    			
		    			// Committed again on every tap, so the new direction is stored even when a
		    			// key was already set.
		    			editorApps = preferencesApps.edit();
		    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
				        editorApps.commit();
				        
		    			if(SORTIERUNG_SERVICES == 0){
			        		
		    				tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
		    				
		    				adapter.setNotifyOnChange(true);
			        		
			        	}else if(SORTIERUNG_SERVICES == 1){
			        		
			        		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
			        		
			        		// A NullPointerException from sortByName, for example when adapter is
			        		// still null while myData has rows, is caught, and the click then does
			        		// nothing more.
			        		try{
			        		  sortByName(ABSTEIGENDE_SORTIERUNG_SERVICES);
			        		}catch(NullPointerException e){
			        			
			        		}
			        		
			        	}else if(SORTIERUNG_SERVICES == 2){
			        		
			        		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
			        		
			        		sortByPackageName(ABSTEIGENDE_SORTIERUNG_SERVICES);
			        		
			        	}else if(SORTIERUNG_SERVICES == 3){
			        		
			        		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
			        		
			        		sortByRunRests(ABSTEIGENDE_SORTIERUNG_SERVICES);
			        		
			        	}
        			}
        		}
        	});
		
		rv_expert.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				// Ignored during a run, like the direction button.
				if(!task_is_running){
				SHOW_EXPERT_INFOS_SERVICES = !SHOW_EXPERT_INFOS_SERVICES;
				
				if(SHOW_EXPERT_INFOS_SERVICES){
               	
                	iv_expert.setImageResource(R.drawable.expert_on);
                }else{
                	
                	iv_expert.setImageResource(R.drawable.expert_off);
                }
				
				if(SHOW_TOAST){
					
					if(SHOW_EXPERT_INFOS_SERVICES){
					
						Toast.makeText(context, context.getString(R.string.str_show_expert_informations), Toast.LENGTH_SHORT).show();
					}else{
						
						Toast.makeText(context, context.getString(R.string.str_hide_expert_informations), Toast.LENGTH_SHORT).show();
					}
				}
				
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
				
				editorApps = preferencesApps.edit();
				editorApps.putBoolean("SHOW_EXPERT_INFOS_SERVICES", SHOW_EXPERT_INFOS_SERVICES);
		        editorApps.commit();
		        
		        // adapter is null until a run has built it; notifyDataSetChanged makes the list
		        // redraw its rows once the new flag value is set.
		        if(adapter != null){
		        	
		        	adapter.notifyDataSetChanged();
		        }
				}
           }
    	});
        
		// < Android O
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
		
		   swipe_services.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		   
			   @Override
			   public void onRefresh() {
				   
				   // Same rule as rv_refresh: a swipe during a run starts nothing and only clears
				   // the indicators.
				   if(!task_is_running){
					tv_runningservices_02.setText("");
                	tv_runningservices_01.setText(context.getString(R.string.str_collect_datas));
                	myTaskServices = new BackgroundTaskServices();
		    	 	myTaskServices.execute();
                	
                 }else{
				
				     swipe_services.setRefreshing(false);
				    
				     iv_circle.setVisibility(View.GONE);
		         }
            }
         });
		
		// Each run needs a fresh task object, since an AsyncTask instance can be executed only
		// once.
		myTaskServices = new BackgroundTaskServices(); // Neues Object wird erzeugt

	 	myTaskServices.execute();
		}else{
			
			tv_runningservices_01.setText(context.getString(R.string.str_not_possible));
		}
		
		/*
		    Return the generated root View from our layout to the associating fragment field.
		*/
        return rootView;
    }
	
	
	/**
	 * Runs one collection pass. onPreExecute, on the UI thread, reads the running-service list and
	 * sizes myData. doInBackground fills myData and builds adapter, filtered when a search string
	 * was given and otherwise sorted by SORTIERUNG_SERVICES. onPostExecute installs adapter and
	 * sets the count texts. The task reads and writes fields of the enclosing fragment, so the
	 * fragment's views must exist before execute().
	 */
	public class BackgroundTaskServices extends AsyncTask<String, Void, String> {

		ActivityManager activityManager;
		ActivityManager.RunningServiceInfo serviceInfo = null;
		ComponentName serviceName;
		Drawable myIcon;
		List<ActivityManager.RunningServiceInfo> serviceList;

		long startTime = 0, endtime = 0;
		
		/**
		 * null for a normal run. Otherwise it is matched against upper-cased names and package
		 * names, so callers pass it upper-cased; gefunden counts the matches and decides which
		 * texts onPostExecute shows.
		 */
		private String searchString = null;
		private int gefunden = 0;
		
		/**
		 * anzahl_services is the list size taken in onPreExecute and bounds the loop; counter
		 * counts filled rows for the progress percentage.
		 */
		int anzahl_services = 0;

		int counter = 0;
		
		public BackgroundTaskServices(){
        	
        }
		
		/**
		 * Used by the search dialog with upper-cased text; the value "*" lists every service.
		 */
		public BackgroundTaskServices(String searchString){
			
			this.searchString = searchString;
		}

		@Override
		protected void onPreExecute() {

			// Marks the run active before anything else, so handlers clicked meanwhile see it.
			task_is_running = true;
			
			 iv_circle.setVisibility(View.VISIBLE);
			 startRotateAnim(iv_circle);
			 // The swipe indicator is turned off at once; the rotating iv_circle is the only
			 // progress sign for the rest of the run.
			 swipe_services.setRefreshing(false);
			 
		     startTime = System.currentTimeMillis();
		     
		     myIcon = context.getResources().getDrawable(R.drawable.services);
		     
		     counter = 0;
		    
		     if(searchString != null){
		    	 
		    	 tv_sorting.setText(context.getString(R.string.str_search) + " " + searchString);
		     }else{
		    	 
		        tv_sorting.setText(SORTIERUNG_SERVICES_STRING);
		     }
		     
		    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    // Integer.MAX_VALUE puts no cap on how many services are returned. The list is read
		    // here on the UI thread, and its size fixes both the length of myData and the loop
		    // bound in doInBackground.
		    serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		    anzahl_services = serviceList.size();
			
		    // With an empty list myData is not replaced, and the loop in doInBackground runs zero
		    // times.
		    if (serviceList.size() <= 0) { // no running services found
		    	
		    	 swipe_services.setRefreshing(false);
		    } else {
		    	myData = new ServiceInfos[anzahl_services];
		    }
		}
		
		// converts seconds to "h:mm:ss h"
	    public String convertToHMmSs(long seconds) {
	        // Example: 3725 s gives s = 5, m = 2, h = 1 and the text 1:02:05 h. Because of % 24
	        // whole days are dropped, so 90061 s also gives 1:01:01 h.
	        long s = seconds % 60;
	        long m = (seconds / 60) % 60;
	        long h = (seconds / (60 * 60)) % 24;
	        return String.format("%d:%02d:%02d h", h,m,s);
	    }
		
        @Override
        protected String doInBackground(String... params) {

        	// Checks both cancellation signals before each row, so a cancel from onStop or from a
        	// replacing search ends the run without building an adapter. Returning null then leads
        	// to onCancelled when cancel() was called, otherwise to onPostExecute.
        	for (int i=0; i<anzahl_services; i++) {
        		
        		if(isCancelled() || flagCancelled){
        			
        			return null;
        		}

    			serviceInfo = serviceList.get(i);
    			serviceName = serviceInfo.service;
    			
    			String process = serviceInfo.process;
    			
    			// The icon is looked up by process name; when no package has that name, as with a
    			// process name carrying a ':' suffix, getPackageDrawable falls back to the generic
    			// services drawable.
    			myIcon = getPackageDrawable(context, process);
    			
    			String className = serviceName.getClassName();
    			
    			// Keeps the text after the last dot: com.example.SyncService gives SyncService,
    			// and a name without dots is kept whole.
    			String[] parts = className.split("\\.");
    			
    			String s = parts[0]; 
    			String serviceShortname = parts[parts.length - 1];
    			
    			int pid = serviceInfo.pid;
    			
        		// toBinaryString gives the flag bits without leading zeros. They are padded to
        		// four digits so getFlagsFromServices can read bit 0 at index 3; for example,
        		// flags 5 gives 101, padded to 0101.
        		String myFlags = Integer.toBinaryString(serviceInfo.flags);
        		
        		// pad the binary flags to four digits
	        	if(myFlags.length() == 0){
	        		
	        		myFlags = "0000";
	        	}else if(myFlags.length() == 1){
	        		
	        		myFlags = "000" + myFlags;
	        	}else if(myFlags.length() == 2){
	        		
	        		myFlags = "00" + myFlags;
	        	}
	        	
	        	if(myFlags.length() == 3){
	        		
	        		myFlags = "0" + myFlags;
	        	}
	        	
	        	// A value with more than four binary digits, such as 16, or a negative one fails
	        	// this test and becomes 0000, which later shows as '-'.
	        	if(myFlags.length() != 4){
	        		
	        		myFlags = "0000";
	        	}
	        	
	        	// Turns the digits into FLAG_ names separated by line breaks, or '-' when no bit
	        	// is set.
	        	myFlags = getFlagsFromServices(myFlags);
	        	
	        	// Both times are milliseconds of SystemClock.elapsedRealtime().
	        	String active_Since = convertToHMmSs(serviceInfo.activeSince / 1000);
	        	
	        	String lastActivityTime = convertToHMmSs(serviceInfo.lastActivityTime / 1000);
	        	
	        	int crashCount = serviceInfo.crashCount; // how many times service has crashed
	        	
	        	// "runs" if the service is started, otherwise "rests"
	        	String gestartet = "";
			    // gestartet holds the localized runs or rests text; sortByRunRests later compares
			    // these strings, so their order depends on the translations.
			    if(serviceInfo.started){
			    	
			    	gestartet = context.getString(R.string.str_runs);
			    }else{
			    	
			    	gestartet = context.getString(R.string.str_rests);
			    }
	        	
    			// Rows are numbered from 1 in list order and the sort methods renumber them
    			// afterwards. publishProgress runs only from here, so onProgressUpdate never sees
    			// anzahl_services at zero.
    			myData[i] =  new ServiceInfos(i+1, myIcon, serviceShortname, serviceName.getPackageName(), pid, myFlags, 
   						active_Since, lastActivityTime, crashCount, gestartet);
    			counter++;
    			publishProgress();
			}
        	
        	if(myData != null){
        		
        		// A search run ignores the sort setting; its rows keep the order in which the
        		// system listed them.
        		if(searchString != null){
        			
        			// "*" lists every service. searchString is reset to null so that onPostExecute
        			// shows the normal running-services count.
        			if(searchString.equals("*")){
        				
        				searchString = null;
        				
        				adapter = new ServiceAdapter(context, R.layout.listview_service_row, myData);
   					    adapter.setNotifyOnChange(true);
        				
        			}else{
        				
        				// Two passes: the first counts matches to size the result array, the
        				// second fills it. Because of the else-if, a row counts once even when
        				// both name and package match. Example: searching ACME over AcmeSync
        				// (package com.other) and Foo (package com.acme) gives two matches. An
        				// empty search string matches every row.
        				gefunden = 0;
        				
	        			for (int i = 0; i < myData.length; i++) {
	        				
	        				if(myData[i].name.toUpperCase(Locale.getDefault()).contains(searchString)){
	        					
	        					gefunden++;
	        				}else if(myData[i].packagename.toUpperCase(Locale.getDefault()).contains(searchString)){
	        					
	        					gefunden++;
	        				}
	        			}
	        			
						ServiceInfos[] myAppDataSearch = new ServiceInfos[gefunden];
						
						gefunden = 0;
						for (int i = 0; i < myData.length; i++) {
	        				
							if(myData[i].name.toUpperCase(Locale.getDefault()).contains(searchString)){

								myAppDataSearch[gefunden++] = myData[i];
								// number is rewritten on the shared ServiceInfos objects to
								// 1..gefunden, so the same objects in myData now carry their
								// position in the filtered list.
								myAppDataSearch[gefunden-1].number = gefunden;
	        				}else if(myData[i].packagename.toUpperCase(Locale.getDefault()).contains(searchString)){
	        					
	        					myAppDataSearch[gefunden++] = myData[i];
								myAppDataSearch[gefunden-1].number = gefunden;
	        				}
	        			}
						
						adapter = new ServiceAdapter(context, R.layout.listview_service_row, myAppDataSearch);
   					    adapter.setNotifyOnChange(true);
	        			
        			}
        			
        		}else{
        			
        			// Without a search the adapter wraps myData and is ordered by the stored key;
        			// key 0 and unknown keys keep list order.
        			adapter = new ServiceAdapter(context, R.layout.listview_service_row, myData);
        			
        			if(SORTIERUNG_SERVICES == 0){
       					
       					adapter.setNotifyOnChange(true);
       					
       				}else if(SORTIERUNG_SERVICES == 1){
       					
       					// A NullPointerException from sortByName is caught and the run continues
       					// with the next step.
       					try{
       	        		  sortByName(ABSTEIGENDE_SORTIERUNG_SERVICES);
       	        		}catch(NullPointerException e){
       	        			
       	        		}
	    				
	    				adapter.setNotifyOnChange(true);
	    				
       				}else if(SORTIERUNG_SERVICES == 2){
       					
       					sortByPackageName(ABSTEIGENDE_SORTIERUNG_SERVICES);
	    				adapter.setNotifyOnChange(true);
       					
       				}else if(SORTIERUNG_SERVICES == 3){
       					
       					sortByRunRests(ABSTEIGENDE_SORTIERUNG_SERVICES);
	    				adapter.setNotifyOnChange(true);
       					
       				}else{
       					
       					adapter.setNotifyOnChange(true);
       					
       				}
        		}
        	}
        
          return null;
        }

     	@Override
		protected void onPostExecute(String result) {
     		
     		// Picks the header: a match count after a search with hits, a not-found text after a
     		// search without hits, otherwise the number of services read in onPreExecute.
     		swipe_services.setRefreshing(false);
			
			if(gefunden != 0){
				
				tv_runningservices_01.setText(context.getString(R.string.str_found));
        		tv_runningservices_02.setText(gefunden +"");
			}else if(searchString != null){
				
				tv_runningservices_01.setText(context.getString(R.string.str_nothing_found));
        		tv_runningservices_02.setText("");
			}else{
			
				tv_runningservices_01.setText(context.getString(R.string.str_running_services));
        		tv_runningservices_02.setText(anzahl_services +"");
			}
			
			// update the list
        	lv_services.setAdapter(adapter);
        	
        	// startRotateAnim in this run's onPreExecute set rotateAnim01, so it is not null here.
        	rotateAnim01.cancel();
        	
			iv_circle.setVisibility(View.GONE);
     	     
     	    endtime = System.currentTimeMillis();
		    long elapsedTime = endtime - startTime; // milliseconds.
		    
			// Cleared only after the adapter is installed, so handlers that sort adapter wait
			// until the list shows it.
			task_is_running = false;
			
			// Lets other code, through isCAN_START_SERVICE_STATISTIC(), learn that a run has
			// completed.
			setCAN_START_SERVIE_STATISTIC(true);
		}
     	
     	@Override
		protected void onCancelled() {
     		
     		// A search that replaced this task is running now; its own run clears the spinner and
     		// the flag.
     		if(myTaskServices != this) return;
     		
     		// Mirrors the end of onPostExecute but leaves the list and the header texts as they
     		// were.
     		rotateAnim01.cancel();
     		iv_circle.setVisibility(View.GONE);
     		
     		task_is_running = false;
     		
     		setCAN_START_SERVIE_STATISTIC(true);
     	}
     	
		@Override
		protected void onProgressUpdate(Void... values) {

			// value / maximum * 100 = percentage
			if(!isCancelled() && !flagCancelled){
				
				// Integer division: 7 rows of 20 give 35 and 1 of 3 gives 33; at 20 of 20 the
				// percentage reaches 100 and the output message is shown instead.
				int percent = (counter * 100 ) / anzahl_services;
			
				if(percent >= 100){
					
					tv_runningservices_01.setText(context.getString(R.string.str_generate_output));
				}else{
			
					tv_runningservices_01.setText(context.getString(R.string.str_collect_datas) +", " + percent + "%");
				}
			}
		}
	}
	
	/**
	 * Loads R.anim.rotate into rotateAnim01 and starts it on the given view; keeping the reference
	 * lets onStop, onPostExecute and onCancelled cancel that same animation object.
	 */
	private void startRotateAnim(ImageView iv_rotate){
		
		rotateAnim01 = AnimationUtils.loadAnimation(context, R.anim.rotate);
	    iv_rotate.startAnimation(rotateAnim01);
	    rotateAnim01.reset();
	    rotateAnim01.start();
	}
	
	// Expects four binary digits, the lowest bit last
	private static String getFlagsFromServices(String flags){
		
		// Reads the digits from right to left, so names come out lowest bit first. Bits 1, 2, 4
		// and 8 map to FLAG_STARTED, FLAG_FOREGROUND, FLAG_SYSTEM_PROCESS and
		// FLAG_PERSISTENT_PROCESS, the ActivityManager.RunningServiceInfo flag values. Example:
		// 0101 gives FLAG_STARTED and FLAG_SYSTEM_PROCESS on two lines.
		String myFlags2 = "";
		
		char myChar = flags.charAt(3);
		
		if(Character.toString(myChar).equals("1")){
			
			myFlags2 = myFlags2 + "FLAG_STARTED" + "\n";
		}
		
		myChar = flags.charAt(2);
		
		if(Character.toString(myChar).equals("1")){
			
			myFlags2 = myFlags2 + "FLAG_FOREGROUND" + "\n";
		}
		
		myChar = flags.charAt(1);
		
		if(Character.toString(myChar).equals("1")){
			
			myFlags2 = myFlags2 + "FLAG_SYSTEM_PROCESS" + "\n";
		}
		
		myChar = flags.charAt(0);
		
		if(Character.toString(myChar).equals("1")){
			
			myFlags2 = myFlags2 + "FLAG_PERSISTENT_PROCESS" + "\n";
		}
		
		// Drops the trailing line break; an empty result becomes '-' so the row does not show a
		// blank.
		if(myFlags2.length() > 0){
			
			myFlags2 = removeLastChar(myFlags2);
		}else{
			
			myFlags2 = "-";
		}
		
		return myFlags2;
	}
	
	private static String removeLastChar(String str){
		
		// Callers must pass at least one character, since substring would throw on an empty
		// string; getFlagsFromServices only calls it when the text is non-empty.
		return str.substring(0,str.length()-1);
	}
	
	/**
	 * Returns the application icon for packagename, or the bundled services drawable when the
	 * package manager knows no such package.
	 */
	private static Drawable getPackageDrawable(Context context, String packagename){
		
		Drawable myIcon;
		
		try{
			
			myIcon = context.getPackageManager().getApplicationIcon(packagename);
		}catch (PackageManager.NameNotFoundException e){
			
			myIcon = context.getResources().getDrawable(R.drawable.services);
		}
		
		return myIcon;
	}
	
	/**
	 * Loads the scale animation, gives it a bounce interpolator and an 800 ms duration, then
	 * clears any running animation on the view so that a quick second tap starts over.
	 */
	private void runAnimationBounce(View anim_button){
    	
    	Animation anim_button_01 = AnimationUtils.loadAnimation( context, R.anim.scale_ak);
        anim_button_01.setInterpolator(new BounceInterpolator());
        anim_button_01.setDuration(800);
        
        anim_button_01.reset();
       
        anim_button.clearAnimation(); 
        
        // set the animation to the button
        anim_button.startAnimation(anim_button_01); 
    }
	
	private void dialogSettings() {
		
	    // Builds a dialog whose toggles write their state straight to preferences and to the
	    // static PhoneAnalyzerActivity.SHOW_ANIMATIONS: 0 turns row animations off, and 1 or 2
	    // picks one of two animations. The listeners are attached only after the initial checked
	    // states are set, so opening the dialog stores nothing.
	    LayoutInflater factory = LayoutInflater.from(context);
	    
	    preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	    // Read again here; the stored value replaces the static one before the toggles are set
	    // from it.
	    PhoneAnalyzerActivity.SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
	    
	    final View textEntryView = factory.inflate(R.layout.dialog_settings, null);
	    AlertDialog.Builder alert = new AlertDialog.Builder(context); 
	    
	    RippleView bu_no = (RippleView)textEntryView.findViewById(R.id.button_no);
	    LinearLayout ll_animation_show = (LinearLayout) textEntryView.findViewById(R.id.linearlayout_animation);
	    LinearLayout ll_animation_one = (LinearLayout) textEntryView.findViewById(R.id.linearlayout_animation_01);
	    LinearLayout ll_animation_two = (LinearLayout) textEntryView.findViewById(R.id.linearlayout_animation_02);
	    LinearLayout ll_feedback = (LinearLayout) textEntryView.findViewById(R.id.linearlayout_feedback);
	    ToggleButton tb_animation_show = (ToggleButton)textEntryView.findViewById(R.id.togglebutton_animation);
        ToggleButton tb_animation_one = (ToggleButton)textEntryView.findViewById(R.id.togglebutton_animation_01);
        ToggleButton tb_animation_two = (ToggleButton)textEntryView.findViewById(R.id.togglebutton_animation_02);
        ToggleButton tb_feedback = (ToggleButton)textEntryView.findViewById(R.id.togglebutton_feedback);
        
	    alert.setCancelable(true);
	    
	    alert.setView(textEntryView);
	    
	    final Dialog dialog = alert.create();
	    // The window animation style is set on the created dialog before show().
	    dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
	    dialog.show();
	    
	    if(SHOW_TOAST){
		    tb_feedback.setChecked(true);
		}else{
			tb_feedback.setChecked(false);
		}
	    
	    // Unknown values are shown the same way as 1.
	    switch (PhoneAnalyzerActivity.SHOW_ANIMATIONS ){
	    
	    case 0: 
	    	
	    	tb_animation_show.setChecked(false);
	    	tb_animation_one.setChecked(false);
	    	tb_animation_two.setChecked(false);
	    	
	    	break;
	    	
	    case 1: 
	    	
	    	tb_animation_show.setChecked(true);
	    	tb_animation_one.setChecked(true);
	    	tb_animation_two.setChecked(false);
	    	
	    	break;
	    	
	    case 2: 
	    	
	    	tb_animation_show.setChecked(true);
	    	tb_animation_one.setChecked(false);
	    	tb_animation_two.setChecked(true);
	    	
	    	break;
	    	
	    default: 
	    	
	    	tb_animation_show.setChecked(true);
	    	tb_animation_one.setChecked(true);
	    	tb_animation_two.setChecked(false);
	    	
	    	break;
	    	
	    }
	    
        
        // Calling setChecked with the state the button already has does not fire the listener
        // again, so this re-set cannot loop.
        tb_feedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
        	@Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		
        		if (isChecked) {
        			
        			tb_feedback.setChecked(true);
        			SHOW_TOAST = true;
        		}else{
        			
        			tb_feedback.setChecked(false);
        			SHOW_TOAST = false;
        		}
        
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putBoolean("SHOW_TOAST", SHOW_TOAST);
		        editorApps.apply();
            }
        });
        
        // Tapping the row flips the toggle; that setChecked also fires the toggle's own listener,
        // so the same value is stored twice.
        ll_feedback.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				if(tb_feedback.isChecked()){
					
					tb_feedback.setChecked(false);
					SHOW_TOAST = false;
				}else{
					
					tb_feedback.setChecked(true);
					SHOW_TOAST = true;
				}
				
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putBoolean("SHOW_TOAST", SHOW_TOAST);
		        editorApps.apply();
           }
    	});
        
        // Turning animations on picks the style from tb_animation_one: checked gives 1, otherwise
        // tb_animation_two is checked and 2 is used. Turning them off leaves the style toggles as
        // they are and stores 0.
        tb_animation_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
        	@Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		
        		if (isChecked) {
        			
        			if(tb_animation_one.isChecked()){
        				
        				tb_animation_two.setChecked(false);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        				
        			}else{
        				
        				tb_animation_two.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        			}
        			
        		}else{
        			
        			PhoneAnalyzerActivity.SHOW_ANIMATIONS = 0;
        		}
        		
        		// Pushed into the adapter at once so visible rows pick up the change; adapter is
        		// null before the first run.
        		if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
        		
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
            }
        });
        
        ll_animation_show.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				if(!tb_animation_show.isChecked()){
					
					tb_animation_show.setChecked(true);
					
					if(tb_animation_one.isChecked()){
						
						tb_animation_two.setChecked(false);
						PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
						
					}else{
						
						tb_animation_two.setChecked(true);
						PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
					}
				}else{
					
					tb_animation_show.setChecked(false);
					PhoneAnalyzerActivity.SHOW_ANIMATIONS = 0;
				}
				
				if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
				
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
           }
    	});
        
        // tb_animation_one and tb_animation_two are kept as opposites. Changing one sets the
        // other, whose listener then sets the first to the state it already has, which fires
        // nothing more. Either choice also switches animations on.
        tb_animation_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
       	 
        	@Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		
        		if (isChecked) {
        			
        			tb_animation_two.setChecked(false);
        			
        			if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        			}
        			
        		}else{
        			
        			tb_animation_two.setChecked(true);
        			
        			if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        			}
        		}
        		
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
		        
		        if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
            }
        });
        
        // Works like the toggle but sets both style toggles itself; their listeners run on each
        // change and store the same value.
        ll_animation_one.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				if(!tb_animation_one.isChecked()){
					
					tb_animation_one.setChecked(true);
					tb_animation_two.setChecked(false);
					
					if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        			}
				}else{
					
					tb_animation_one.setChecked(false);
					tb_animation_two.setChecked(true);
					
					if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        			}
				}
				
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
           
		        if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
            }
        });
        
        // Mirror image of the tb_animation_one listener, with 1 and 2 swapped.
        tb_animation_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
       	 
        	@Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		
        		if (isChecked) {
        			
        			tb_animation_one.setChecked(false);
        			
        			if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        			}
        			
        		}else{
        			
        			tb_animation_one.setChecked(true);
        			
        			if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        			}
        		}
        		
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
		        
		        if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
            }
        });
        
        // Row version of tb_animation_two, following the same pattern as the row for
        // tb_animation_one.
        ll_animation_two.setOnClickListener(new View.OnClickListener() {
    		
			@Override
			public void onClick(View v) {
				
				if(!tb_animation_two.isChecked()){
					
					tb_animation_two.setChecked(true);
					tb_animation_one.setChecked(false);
					
					if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 2;
        			}
				}else{
					
					tb_animation_two.setChecked(false);
					tb_animation_one.setChecked(true);
					
					if(!tb_animation_show.isChecked()){
        				
        				tb_animation_show.setChecked(true);
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        				
        			}else{
        				
        				PhoneAnalyzerActivity.SHOW_ANIMATIONS = 1;
        			}
				}
				
				preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			    editorApps = preferencesApps.edit();
		        editorApps.putInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
		        editorApps.apply();
           
		        if(adapter != null){
                	
        			adapter.setShowAnimation(PhoneAnalyzerActivity.SHOW_ANIMATIONS);
                }
            }
        });
        
        // Only closes the dialog, after RIPPLE_DURATION ms; the toggles have already stored every
        // setting.
        bu_no.setOnClickListener(new View.OnClickListener() {
     	 
        	@Override
            public void onClick(View v) {
     		
        		Handler handler_check = new Handler();
		    	handler_check.postDelayed(new Runnable() {
					
                    @Override
                    public void run() {
     			
                      dialog.cancel();
                    }
                }, RIPPLE_DURATION);
            }
        });
		
	}
	
	private void dialogSearch() {
		
	    // Shows a text field pre-filled with the last search. On confirm it stores the text and
	    // starts a search run, replacing a run already in progress.
	    LayoutInflater factory = LayoutInflater.from(context);
	     
	    final View textEntryView = factory.inflate(R.layout.dialog_search, null);
	    AlertDialog.Builder alert = new AlertDialog.Builder(context); 
	    
	    RippleView bu_yes = (RippleView)textEntryView.findViewById(R.id.button_yes);
	    RippleView bu_no = (RippleView)textEntryView.findViewById(R.id.button_no);
	    final EditText et_search = (EditText)textEntryView.findViewById(R.id.edittext_search);
	    
	    et_search.setText(SEARCH_STRING);
	    
	    alert.setCancelable(true);
	    
	    alert.setView(textEntryView);
	    
	    final Dialog dialog = alert.create();
	    dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
	    dialog.show();
	    
	    bu_yes.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		Handler handler_check = new Handler();
			    handler_check.postDelayed(new Runnable() {
						
	                @Override
	                public void run() {
	                	
	                	dialog.cancel();
	                	
	                	// The text is stored as typed; the copy passed to the task is upper-cased
	                	// because matching compares upper-cased names.
	                	SEARCH_STRING = et_search.getText().toString();
	         			editorApps = preferencesApps.edit();
	    	            editorApps.putString("SEARCH_STRING", SEARCH_STRING);
	    	            editorApps.commit();
	                	
	                	if(!task_is_running){
	                		
	                		String searchtext = et_search.getText().toString().toUpperCase(Locale.getDefault());
		                	 tv_runningservices_01.setText(context.getString(R.string.str_collect_datas));
		                	 tv_runningservices_02.setText("");
		                	 myTaskServices = new BackgroundTaskServices(searchtext);
			 	    		
			    	 	     myTaskServices.execute();
			    	 	     
	                	}else{
	                		
	                		String searchtext = et_search.getText().toString().toUpperCase(Locale.getDefault());
	                		Toast.makeText(context, "Cancel Background TASK", Toast.LENGTH_LONG).show();
	                		// The old task is cancelled before the field points to the new one, so
	                		// the old task's onCancelled returns early later. The new task sets
	                		// task_is_running again in its onPreExecute.
	                		myTaskServices.cancel(true);
	                		
	                		myTaskServices = new BackgroundTaskServices(searchtext);
	         	    		myTaskServices.execute();
	                	}
	                }
	            }, RIPPLE_DURATION);
	        }
	    });
	    
	    bu_no.setOnClickListener(new View.OnClickListener() {
	     	 
	        @Override
	        public void onClick(View v) {
	     		
	        	Handler handler_check = new Handler();
			    handler_check.postDelayed(new Runnable() {
						
	                @Override
	                public void run() {
	     			
	                  dialog.cancel();
	                }
	            }, RIPPLE_DURATION);
	        }
	    });
	}
	
	private void dialogSort() {
		
		// Every tap in this dialog stores the chosen key, label and direction at once with
		// commit(), but only the confirm button applies them to the list. Closing the dialog any
		// other way keeps the stored choice for the next run without resorting.
		LayoutInflater factory = LayoutInflater.from(context);
		preferencesApps = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		// The stored sort key and direction are read again here, as in onCreateView.
		ABSTEIGENDE_SORTIERUNG_SERVICES = preferencesApps.getBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
		SORTIERUNG_SERVICES = preferencesApps.getInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
	     
	    final View textEntryView = factory.inflate(R.layout.dialog_sort_services, null);
	    AlertDialog.Builder alert = new AlertDialog.Builder(context); 
	    
	    RippleView bu_yes = (RippleView)textEntryView.findViewById(R.id.button_yes);
	    ImageButton ib_up_down = (ImageButton)textEntryView.findViewById(R.id.togglebutton_up_down);
	    final TextView tv_up_down = (TextView)textEntryView.findViewById(R.id.textview_auf_absteigend);
	    LinearLayout ll_up_down = (LinearLayout)textEntryView.findViewById(R.id.linearlayout_up_down);
	    LinearLayout ll_no_sort = (LinearLayout)textEntryView.findViewById(R.id.linearlayout_none);
	    LinearLayout ll_name = (LinearLayout)textEntryView.findViewById(R.id.linearlayout_name);
	    LinearLayout ll_packagename = (LinearLayout)textEntryView.findViewById(R.id.linearlayout_packagename);
	    LinearLayout ll_runs_rests = (LinearLayout)textEntryView.findViewById(R.id.linearlayout_service_runs_rests);
	    ImageButton ib_no_sort = (ImageButton)textEntryView.findViewById(R.id.togglebutton_none);
	    ImageButton ib_name = (ImageButton)textEntryView.findViewById(R.id.togglebutton_name);
	    ImageButton ib_packagename = (ImageButton)textEntryView.findViewById(R.id.togglebutton_packagename);
	    ImageButton ib_runs_rests = (ImageButton)textEntryView.findViewById(R.id.togglebutton_runs_rests);
	    
	    alert.setCancelable(true);
	    
	    alert.setView(textEntryView);
	    
	    final Dialog dialog = alert.create();
	    dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
	    dialog.show();
	    
	    // Marks the stored key's switch; unknown keys are shown as no sorting.
	    switch (SORTIERUNG_SERVICES){
	    
	    case 0: 
	    	
	    	ib_no_sort.setBackgroundResource(R.drawable.switch_on);
	    	ib_name.setBackgroundResource(R.drawable.switch_off);
	    	ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    	ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    	
	    	break;
	    	
	    case 1: 
	    	
	    	ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    	ib_name.setBackgroundResource(R.drawable.switch_on);
	    	ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    	ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    	 
	    	break;
	    	
	    case 2:
	    	
	    	ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    	ib_name.setBackgroundResource(R.drawable.switch_off);
	    	ib_packagename.setBackgroundResource(R.drawable.switch_on);
	    	ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    	
	    	break;
	    	
	    case 3:
	    	
	    	ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    	ib_name.setBackgroundResource(R.drawable.switch_off);
	    	ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    	ib_runs_rests.setBackgroundResource(R.drawable.switch_on);
	    	
	    	break;
	    	
	    default:
	    	
	    	ib_no_sort.setBackgroundResource(R.drawable.switch_on);
	    	ib_name.setBackgroundResource(R.drawable.switch_off);
	    	ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    	ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    	
	    	break;
	    }
	    
	    // The direction text reads ascending for a true flag, matching the A-before-Z comparators.
	    if(ABSTEIGENDE_SORTIERUNG_SERVICES){
			
	    	ib_up_down.setBackgroundResource(R.drawable.switch_down2);
	    	tv_up_down.setText(context.getString(R.string.str_ascending));
		}else{
			
			ib_up_down.setBackgroundResource(R.drawable.switch_up2);
			tv_up_down.setText(context.getString(R.string.str_descending));
		}
	    
	    // The row and ib_up_down do the same thing; both bounce the button and commit the flipped
	    // direction.
	    ll_up_down.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		ABSTEIGENDE_SORTIERUNG_SERVICES = !ABSTEIGENDE_SORTIERUNG_SERVICES;

	    		runAnimationBounce(ib_up_down);
	    		
	    		if(ABSTEIGENDE_SORTIERUNG_SERVICES){
					
	    			ib_up_down.setBackgroundResource(R.drawable.switch_down2);
	    			tv_up_down.setText(context.getString(R.string.str_ascending));
				}else{
					
					ib_up_down.setBackgroundResource(R.drawable.switch_up2);
					tv_up_down.setText(context.getString(R.string.str_descending));
				}
	    		
	    		editorApps = preferencesApps.edit();
	    		editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
	            editorApps.commit();
	        }
	    });
	    
	    // Each key has a row and a switch button with identical handlers: the four switches are
	    // set so only the chosen one is on, and key, label and direction are committed together.
	    ll_no_sort.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 0;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_no_sorting).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	        }
	    });
	    
	    ll_name.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 1;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_name_alphabetically).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	        }
	    });
	    
	    ll_packagename.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 2;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_package_name_alphabetically).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	        }
	    });
	    
	    ll_runs_rests.setOnClickListener(new View.OnClickListener() {
	     	 
	    	@Override
	        public void onClick(View v) {
	     		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 3;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_runs_rests).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	        }
	    });
	    
	    ib_up_down.setOnClickListener(new View.OnClickListener() {
	      	 
	    	@Override
	         public void onClick(View v) {
	      		
	    		ABSTEIGENDE_SORTIERUNG_SERVICES = !ABSTEIGENDE_SORTIERUNG_SERVICES;

	    		runAnimationBounce(ib_up_down);
	    		
	    		if(ABSTEIGENDE_SORTIERUNG_SERVICES){
					
	    			ib_up_down.setBackgroundResource(R.drawable.switch_down2);
	    			tv_up_down.setText(context.getString(R.string.str_ascending));
				}else{
					
					ib_up_down.setBackgroundResource(R.drawable.switch_up2);
					tv_up_down.setText(context.getString(R.string.str_descending));
				}
				
	    		editorApps = preferencesApps.edit();
	    		editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
	            editorApps.commit();
	         }
	     });
	    
	    // Same as the ll_no_sort row.
	    ib_no_sort.setOnClickListener(new View.OnClickListener() {
	      	 
	    	@Override
	         public void onClick(View v) {
	      		
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 0;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_no_sorting).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	         }
	     });
	    
	    // Same as the ll_name row.
	    ib_name.setOnClickListener(new View.OnClickListener() {
	      	 
	    	@Override
	         public void onClick(View v) {
	      		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 1;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_name_alphabetically).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	         }
	     });
	    
	    // Same as the ll_packagename row.
	    ib_packagename.setOnClickListener(new View.OnClickListener() {
	      	 
	    	@Override
	         public void onClick(View v) {
	      		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 2;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_package_name_alphabetically).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	         }
	     });
	    
	    // Same as the ll_runs_rests row.
	    ib_runs_rests.setOnClickListener(new View.OnClickListener() {
	      	 
	    	@Override
	         public void onClick(View v) {
	      		
	    		ib_no_sort.setBackgroundResource(R.drawable.switch_off);
	    		ib_name.setBackgroundResource(R.drawable.switch_off);
	    		ib_packagename.setBackgroundResource(R.drawable.switch_off);
	    		ib_runs_rests.setBackgroundResource(R.drawable.switch_on);
	    		
	    		SORTIERUNG_SERVICES = 3;
	    		editorApps = preferencesApps.edit();
	    		SORTIERUNG_SERVICES_STRING = context.getString(R.string.str_sorting).toUpperCase(Locale.getDefault()) +
        				" - " + context.getString(R.string.str_runs_rests).toUpperCase(Locale.getDefault());
        		
        		editorApps.putString("SORTIERUNG_SERVICES_STRING", SORTIERUNG_SERVICES_STRING);
    			editorApps.putBoolean("ABSTEIGENDE_SORTIERUNG_SERVICES", ABSTEIGENDE_SORTIERUNG_SERVICES);
    			editorApps.putInt("SORTIERUNG_SERVICES", SORTIERUNG_SERVICES);
		        editorApps.commit();
	         }
	     });
	    
		bu_yes.setOnClickListener(new View.OnClickListener() {
		 	 
		     	 @Override
		         public void onClick(View v) {
		 		
		 			Handler handler_check = new Handler();
				    handler_check.postDelayed(new Runnable() {
		 					
		                 @Override
		                 public void run() {
		         			// Applies the stored key to the current adapter after the dialog
		         			// closes. Key 0 only re-enables change notifications and keeps the
		         			// current order until the next run.
		         			dialog.cancel();
		         			
		         			// Ignored while a task is filling myData and building the adapter, like
		         			// the direction button; the stored choice is used by the next run.
		         			if(task_is_running) return;
		         			
		         			if(SORTIERUNG_SERVICES == 0){
		                		
		         				tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
	 		    				
		         				if(adapter != null){
		         					
		         					adapter.setNotifyOnChange(true);
		         				}
		                		
		                	}else if(SORTIERUNG_SERVICES == 1){
		                		
		                		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
		                		
		                		try{
			                		  sortByName(ABSTEIGENDE_SORTIERUNG_SERVICES);
			                		}catch(NullPointerException e){
			                			
			                		}
		                		
		                	}else if(SORTIERUNG_SERVICES == 2){
		                		
		                		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
		                		
		                		sortByPackageName(ABSTEIGENDE_SORTIERUNG_SERVICES);
		                		
		                	}else if(SORTIERUNG_SERVICES == 3){
		                		
		                		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
		                		
		                		sortByRunRests(ABSTEIGENDE_SORTIERUNG_SERVICES);
		                		
		                	}else{
		                		
		                		// Keys outside 0 to 3 start a fresh run instead.
		                		tv_sorting.setText(SORTIERUNG_SERVICES_STRING + "");
		                		if(!task_is_running){
			                		tv_runningservices_01.setText(context.getString(R.string.str_collect_datas));
			    	                myTaskServices = new BackgroundTaskServices();
							 	    myTaskServices.execute();
		                		}
		                	}
		                 }
		             }, RIPPLE_DURATION);
		         }
		     });
	}
	
	/**
	 * Sorts through the adapter by upper-cased name. When the flag is true, the comparator puts A
	 * before Z. Afterwards number is set to the 1-based position in adapter. It does nothing when
	 * myData is null or empty, but it needs adapter to be set otherwise.
	 */
	private void sortByName(final boolean ABSTEIGENDE_SORTIERUNG){
		 
        // myData is the test for rows even when adapter wraps a search result; in that case the
        // filtered rows are the ones sorted.
        if(myData != null && myData.length >= 1){
        	
        	if(ABSTEIGENDE_SORTIERUNG){
        		
        		adapter.sort(new Comparator<ServiceInfos>() {
     	         @Override
     	         public int compare(ServiceInfos first, ServiceInfos second) {
     	        	 
     	        	 String name0 = first.name.toUpperCase(Locale.getDefault());
     	        	 String name1 = second.name.toUpperCase(Locale.getDefault());
     	        	 return name0.compareTo(name1);
     	         }
     	        });
        		
        	}else{
        		
        		adapter.sort(new Comparator<ServiceInfos>() {
           	         @Override
           	         public int compare(ServiceInfos first, ServiceInfos second) {
           	        	 
           	        	 String name0 = first.name.toUpperCase(Locale.getDefault());
           	        	 String name1 = second.name.toUpperCase(Locale.getDefault());
           	        	 return name1.compareTo(name0);
           	         }
           	      });
        	}
        	
        	// Example: after sorting Beta, Alpha, Gamma to Alpha, Beta, Gamma, their numbers
        	// become 1, 2, 3.
        	for (int i=0; i<adapter.getCount(); i++)
        	{
        		adapter.getItem(i).number = (i+1);
        	}
 
           if(adapter != null){
				
        	    adapter.notifyDataSetChanged();
			}
        }
	}
	
	/**
	 * Same scheme as sortByName but compares upper-cased package names: a true flag puts com.a
	 * before com.b, then each number follows its position from 1 and the list is redrawn. Nothing
	 * happens when myData is null or empty; otherwise adapter must be set.
	 */
	private void sortByPackageName(final boolean ABSTEIGENDE_SORTIERUNG){
			 
	        if(myData != null && myData.length >= 1){
	        	
	        	if(ABSTEIGENDE_SORTIERUNG){
	        		
	        		adapter.sort(new Comparator<ServiceInfos>() {
	     	         @Override
	     	         public int compare(ServiceInfos first, ServiceInfos second) {
	     	        	 
	     	        	 String name0 = first.packagename.toUpperCase(Locale.getDefault());
	     	        	 String name1 = second.packagename.toUpperCase(Locale.getDefault());
	     	        	 return name0.compareTo(name1);
	     	         }
	     	        });
	        		
	        	}else{
	        		
	        		adapter.sort(new Comparator<ServiceInfos>() {
	           	         @Override
	           	         public int compare(ServiceInfos first, ServiceInfos second) {
	           	        	 
	           	        	 String name0 = first.packagename.toUpperCase(Locale.getDefault());
	           	        	 String name1 = second.packagename.toUpperCase(Locale.getDefault());
	           	        	 return name1.compareTo(name0);
	           	         }
	           	      });
	        	}
	        	
	        	// Renumbers in the new order so the shown numbers run 1, 2, 3 from the top.
	        	for (int i=0; i<adapter.getCount(); i++)
	        	{
	        		adapter.getItem(i).number = (i+1);
	        	}
	 
	           if(adapter != null){
					
	        	    adapter.notifyDataSetChanged();
				}
	        }
	}
	
	/**
	 * Same scheme, comparing the upper-cased runs and rests texts; which group comes first depends
	 * on how the localized texts compare, and a false flag reverses it.
	 */
	private void sortByRunRests(final boolean ABSTEIGENDE_SORTIERUNG){
		 
        if(myData != null && myData.length >= 1){
        	
        	if(ABSTEIGENDE_SORTIERUNG){
        		
        		adapter.sort(new Comparator<ServiceInfos>() {
     	         @Override
     	         public int compare(ServiceInfos first, ServiceInfos second) {
     	        	 
     	        	 String name0 = first.gestartet.toUpperCase(Locale.getDefault());
     	        	 String name1 = second.gestartet.toUpperCase(Locale.getDefault());
     	        	 return name0.compareTo(name1);
     	         }
     	        });
        		
        	}else{
        		
        		adapter.sort(new Comparator<ServiceInfos>() {
           	         @Override
           	         public int compare(ServiceInfos first, ServiceInfos second) {
           	        	 
           	        	 String name0 = first.gestartet.toUpperCase(Locale.getDefault());
           	        	 String name1 = second.gestartet.toUpperCase(Locale.getDefault());
           	        	 return name1.compareTo(name0);
           	         }
           	      });
        	}
        	
        	// Renumbers from 1 in the new order, as in the other sort methods.
        	for (int i=0; i<adapter.getCount(); i++)
        	{
        		adapter.getItem(i).number = (i+1);
        	}
 
           if(adapter != null){
				
        	    adapter.notifyDataSetChanged();
			}
        }
	}
}
