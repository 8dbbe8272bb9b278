/*
 * Shows a list of installed apps, one row per AppInfos entry, with name, package, version, dates,
 * sizes and component counts. Display flags come from the "usm_preffile" shared preferences.
 * getView reuses row views through a holder and attaches click, long-click and selector-button
 * listeners. These listeners share selection state with AppsFragment's static fields selectArray,
 * ROW_SELECTOR_VISIBLE and APP_MENU_OPEN. A long click toggles selection mode, in which row taps
 * toggle selectArray entries and outside of which a tap opens a popup. Row animations follow the
 * global PhoneAnalyzerActivity.SHOW_ANIMATIONS, which the listeners switch to 0 around redraws and
 * restore after a delay.
 */
package de.calrerel.androidinsightpro;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Adapter over a fixed AppInfos array. AppsFragment.selectArray is indexed by the same list
 * position on every bind and every click, so it must be at least as long as the number of items.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AppAdapter extends ArrayAdapter<AppInfos>{
	private SharedPreferences preferencesApps;
	/**
	 * Name of the preferences file the constructor opens; the keys read from it are
	 * SHOW_EXPERT_INFOS, SHOW_ANIMATIONS, SHOW_ALL_APPS and FLASHY_APPS.
	 */
	public static String PREF_FILE_NAME_APPS = "usm_preffile";
	
	public Context context;
	public int layoutResourceId;    
	public AppInfos data[] = null;
	/**
	 * Last entry fetched by getItem. getView and every listener overwrite it, so listeners fetch
	 * again with their own captured position before using it.
	 */
	public AppInfos appInfos = null;
	/**
	 * Position of the row last animated in mode 1; getView compares against it to pick the entry
	 * direction.
	 */
	private int lastposition = 0;
	private boolean ONLY_ONE = false;
	private boolean SHOW_EXPERT_INFOS = false;
	/**
	 * Static, so shared by every adapter instance. Value 1 makes each bind slide the selector
	 * column in; the listeners set 2 to stop this.
	 */
	static int ANIM_COUNTER_IN = 0;
	/**
	 * Value 1 makes each bind in non-selection mode slide the selector column out and hide it; 2
	 * leaves the column's visibility untouched in that branch.
	 */
	static int ANIM_COUNTER_OUT = 0;
	/**
	 * Whether rows show the selector column; set by the constructor and by refreshList.
	 */
	public boolean SHOW_SELECT_BUTTON = false;
	/**
	 * When true, the size and count fields are bold and colored by a five-step scale; read again
	 * from preferences on every bind.
	 */
	private boolean FLASHY_APPS = false;
	/**
	 * Read once in the constructor; the long-click header text uses AppsFragment.SHOW_ALL_APPS
	 * instead.
	 */
	private int SHOW_ALL_APPS = 0;
	/**
	 * Holder of the row bound most recently; every getView call reassigns it.
	 */
	private AppHolder holder = null;
	
	
	/**
	 * Keeps the array and flag, then loads the four preference values, each falling back to its
	 * current value. SHOW_ANIMATIONS goes into the static PhoneAnalyzerActivity field, so building
	 * an adapter resets the global animation mode to the stored setting.
	 */
	public AppAdapter(Context context, int layoutResourceId, AppInfos[] data, boolean visible) {
	    super(context, layoutResourceId, data);
	    this.layoutResourceId = layoutResourceId;
	    this.context = context;
	    this.data = data;
	    this.SHOW_SELECT_BUTTON = visible;
	    
	    preferencesApps = context.getSharedPreferences(PREF_FILE_NAME_APPS, Context.MODE_MULTI_PROCESS);
	    SHOW_EXPERT_INFOS = preferencesApps.getBoolean("SHOW_EXPERT_INFOS", SHOW_EXPERT_INFOS);
	    PhoneAnalyzerActivity.SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", PhoneAnalyzerActivity.SHOW_ANIMATIONS);
	    SHOW_ALL_APPS = preferencesApps.getInt("SHOW_ALL_APPS", SHOW_ALL_APPS);
	    FLASHY_APPS = preferencesApps.getBoolean("FLASHY_APPS", FLASHY_APPS);
	}
 
	/**
	 * Binds one row in a fixed order: get or create the holder, set selector visibility and
	 * animation, attach the listeners, paint the selection background, fill the graded or plain
	 * size and count fields, fill the remaining fields and colors, then play the row animation.
	 * Each branch sets every property it touches, so a recycled view does not keep values from its
	 * previous row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    // Null on first display; otherwise a previously bound row the list hands back for reuse.
	    View myView = convertView;
	    
	    // Farben für die farbige Hervorhebung der Werte
    	final int[] myFlashyColor=  new int[]{
    			ContextCompat.getColor(context, R.color.color_01), 
    			ContextCompat.getColor(context, R.color.color_02),
    			ContextCompat.getColor(context, R.color.color_05),
    			ContextCompat.getColor(context, R.color.color_08),
    			ContextCompat.getColor(context, R.color.color_12)
    	};
    	
    	// Labels for the five steps, used with the same index as myFlashyColor, so the resource
    	// array needs at least five entries.
    	final String[] flashy_level= context.getResources().getStringArray(R.array.flashy_apps_array);
    	 
	    // Read again on every bind so a changed setting shows on the next redraw without
	    // rebuilding the adapter.
	    SHOW_EXPERT_INFOS = preferencesApps.getBoolean("SHOW_EXPERT_INFOS", SHOW_EXPERT_INFOS);
	    FLASHY_APPS = preferencesApps.getBoolean("FLASHY_APPS", FLASHY_APPS);
	    
	    appInfos=getItem(position);
	    // Wenn LinearLayout noch nicht bekannt ist, dann sieht die View etwas anders aus
	    if (myView == null) {
            // A holder is made only when a view is inflated; it caches the child views so recycled
            // rows skip the findViewById lookups.
            holder = new AppHolder();
       	    LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only for layout parameters.
            myView = inflater.inflate(R.layout.listview_apps_row, parent, false);
            
            holder.tv_number = (TextView) myView.findViewById(R.id.textview_number);
            holder.ll_select = (LinearLayout) myView.findViewById(R.id.linearlayout_select);
            holder.ll_expert = (LinearLayout) myView.findViewById(R.id.linearlayout_expertinfos);
            holder.ll_row = (LinearLayout) myView.findViewById(R.id.linearlayout_row);
            holder.tv_name = (TextView) myView.findViewById(R.id.textview_name);
            holder.tv_package_name = (TextView) myView.findViewById(R.id.textview_process_name);
            holder.iv_icon = (ImageView) myView.findViewById(R.id.imageview_icon);
            holder.tv_version_name = (TextView) myView.findViewById(R.id.textview_version_name);
            holder.tv_version_code = (TextView) myView.findViewById(R.id.textview_version_code);
            holder.tv_installed = (TextView) myView.findViewById(R.id.textview_installed);
            holder.tv_updated = (TextView) myView.findViewById(R.id.textview_updated);
            holder.tv_filesize = (TextView) myView.findViewById(R.id.textview_filesize);
            holder.tv_datasize = (TextView) myView.findViewById(R.id.textview_datasize);
            holder.tv_cachesize = (TextView) myView.findViewById(R.id.textview_cachesize);
            holder.tv_target_sdk = (TextView) myView.findViewById(R.id.textview_target_sdk);
            holder.tv_obbsize = (TextView) myView.findViewById(R.id.textview_obbsize);
            holder.tv_completesize = (TextView) myView.findViewById(R.id.textview_completefilesize);
            holder.tv_permissions = (TextView) myView.findViewById(R.id.textview_permissions);
            holder.tv_activities = (TextView) myView.findViewById(R.id.textview_activities);
            holder.tv_services = (TextView) myView.findViewById(R.id.textview_services);
            holder.tv_receivers =(TextView) myView.findViewById(R.id.textview_receivers);
            holder.tv_version_name =(TextView) myView.findViewById(R.id.textview_version_name);
            holder.iv_appcolor = (ImageView) myView.findViewById(R.id.imageview_color);
            holder.bu_selector= (Button) myView.findViewById(R.id.button_select);
            // The tag carries the holder to later binds of this view through the else branch
            // below.
            myView.setTag(holder);
        } else {
        	holder = (AppHolder)myView.getTag();
        }
	    
	    // Sichtbarkeit des SelectButtons
	    if (SHOW_SELECT_BUTTON == true){
	    	holder.ll_select.setVisibility(View.VISIBLE);
	    	// Plays only while ANIM_COUNTER_IN is 1, which the long click sets on entering
	    	// selection mode; any row tap resets it to 2, so redraws caused by marking apps do not
	    	// replay the slide.
	    	if (ANIM_COUNTER_IN == 1){
	    		runAnimationLeftIn(holder.ll_select);
	    	}
	    }
	    else{
	    	// With ANIM_COUNTER_OUT at 2 this branch leaves the column's visibility as the
	    	// recycled view had it.
	    	if (ANIM_COUNTER_OUT == 1){
	    		runAnimationOut(holder.ll_select);
	    		holder.ll_select.setVisibility(View.GONE);
	    	}
	    	
	    }
	    // The holder field moves on to the next bound row; the listeners keep this row's.
	    final AppHolder rowHolder = holder;
	    // Klick auf die Reihe
	    holder.ll_row.setOnClickListener(
	    		 new View.OnClickListener() {
					 // Taps run in a fixed order: close the hover menu if it is open, otherwise
					 // toggle the mark in selection mode, otherwise open the app popup.
					 @Override
	                 public void onClick(View v) {
	                	 // ...zuerst einmal alle aktuell offenen Menüs schliessen...
	                	 ANIM_COUNTER_IN = 2;
	                	 // Both counters go to 2 so the redraws this tap triggers do not animate
	                	 // the selector column in or out again.
	                	 ANIM_COUNTER_OUT = 2;
	                	 
	                	 // While the hover menu is open, a tap only closes it and does nothing
	                	 // else.
	                	 if (AppsFragment.APP_MENU_OPEN == true){
	                		// scaleView(Animation, Von_wo_aus, bis_wohin)
		    				 AppsFragment.scaleView(AppsFragment.ll_apps, 1.0f, 0.0f);
		    				 AppsFragment.ll_apps.setVisibility(View.GONE);
	                		 AppsFragment.setMenuOpen(false);
	                	 }
	                	 else{
		                	 // Selection mode: the tap toggles this app's mark.
		                	 if (AppsFragment.ROW_SELECTOR_VISIBLE == true){
			                	 // Fetched again because the shared appInfos field may already
			                	 // belong to a row bound later.
			                	 appInfos=getItem(position);
			                	 // not to delete systemapplications
			        			if(appInfos.appType == 1){
			        				// Apps with appType 1 cannot be marked. The "1." prefix
			        				// separates this toast from the "3." one of the
			        				// selector-button path.
			        				Toast.makeText(context, "1."+context.getString(R.string.str_system_app_can_not_be_uninstalled), Toast.LENGTH_LONG).show();
			        				return;
			        			}
			        			// Ist diese App markiert
			        			final boolean IS_SELECT = AppsFragment.selectArray[position];
			        			// The mode is set to 0 so the notifyDataSetChanged redraw below
			        			// does not replay row animations. The stored setting (1 until one
			        			// is stored) is restored 500 ms later; the current mode may still
			        			// be the 0 of an earlier tap.
			        			final int OLD_SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", 1);
			        			setShowAnimation(0);
			        			// The button background changes at once for feedback.
			        			// notifyDataSetChanged then redraws every row, and the bind
			        			// derives the background again from selectArray.
			        			if (IS_SELECT == true){
				                	 // App ist bereits ausgewählt, also zurücknehmen
				                	 rowHolder.bu_selector.setBackgroundResource(R.drawable.is_not_checked);
				                	 AppsFragment.selectArray[position] = false;
				                	 // ...jetzt noch ein "Refresh" der Anzeige aber bitte keine Animation dieses mal...
				                	 notifyDataSetChanged();		                	 		                	 
				                 }
				                 else{
				                	 // App wird also jetzt ausgewählt
				                	 rowHolder.bu_selector.setBackgroundResource(R.drawable.is_checked);
				                	 AppsFragment.selectArray[position] = true;
				                	 // ...jetzt noch ein "Refresh" der Anzeige aber bitte keine Animation dieses mal...
				                	 notifyDataSetChanged();
				                 }
			        			// Counts all marks after the toggle; for example, selectArray
			        			// {true, false, true} gives 2, shown after the "mark the apps"
			        			// text.
			        			int counter = 0;
			        			for (int i=0; i < AppsFragment.selectArray.length; i++) {
			        			    if (AppsFragment.selectArray[i]) {
			        			        counter++;
			        			    }
			        			}
			        				
		    	    			AppsFragment.tv_sorting.setText(context.getString(R.string.str_mark_the_apps) +" "+ counter);
		    	    			
		    	    			// Nach einer halben Sekunde die Animation wieder einschalten
			        			Handler handler3 = new Handler();
					    		  // A Handler made without arguments posts to the current thread's
					    		  // looper, here the UI thread of the click, so the restore runs
					    		  // there 500 ms later.
					    		  handler3.postDelayed(new Runnable(){
					  				  public void run(){
					  					setShowAnimation(OLD_SHOW_ANIMATIONS);
					  				  }
					    		  },500);
			        			
		        		}//END 1. if==true	        		 		        		
		        		else{
		        			// PopUp-Window für die App öffnen
		        			appInfos=getItem(position);
		        			// Outside selection mode a tap opens the popup with this row's package
		        			// name, app name, icon and full entry.
		        			AppsFragment.createPopUpWindow(v, appInfos.myPackageName, appInfos.appName, appInfos.appIcon, appInfos);	
		        		}	        		
	        		
	        		}//END Else			    
	        	}//END onClick			
	    });//END Row_Button
	    
	    // ...LongTouch auf die Reihe...
	    holder.ll_row.setOnLongClickListener(
	    		new View.OnLongClickListener() {
			    	// Toggles selection mode and returns true, which consumes the long click so
			    	// the normal click listener does not also fire.
			    	@Override
			        public boolean onLongClick(View v) {
			    		// Wenn das HoverMenü offen ist... Dann schliessen
			    		if (AppsFragment.APP_MENU_OPEN == true){
			                // scaleView(Animation, Von_wo_aus, bis_wohin)
			                AppsFragment.scaleView(AppsFragment.ll_apps, 1.0f, 0.0f);
			                AppsFragment.ll_apps.setVisibility(View.GONE);
			                AppsFragment.setMenuOpen(false);
			            }
			    		// Read from preferences rather than from the static field, which may
			    		// already be 0 from an earlier tap; every pending restore therefore sets
			    		// the same stored value.
			    		final int OLD_SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", 1);
			    		AppsFragment.ROW_SELECTOR_VISIBLE = !AppsFragment.ROW_SELECTOR_VISIBLE;
				    	if (AppsFragment.ROW_SELECTOR_VISIBLE == true){				        			
							// Animation ausschalten
				    		setShowAnimation(0);
				    		// Select-Buttons hineinanimieren
				    		ANIM_COUNTER_IN = 1;
				    		// Entering selection mode: 1 makes every bound row slide its selector
				    		// column in, and 2 keeps the slide-out branch inactive.
				    		ANIM_COUNTER_OUT = 2;
				    		AppsFragment.tv_installed_apps_01.setText(context.getString(R.string.str_multi_uninstall));
				    		// Textausgabe
				    		AppsFragment.tv_sorting.setText(context.getString(R.string.str_mark_the_apps));
				    		// Stores the new flag and requests a redraw so every visible row takes
				    		// the new column state.
				    		refreshList(AppsFragment.ROW_SELECTOR_VISIBLE);
				    		AppsFragment.showUninstall();
				    	}//END First if				    	
				    	else{
				    		// Select-Buttons hinausanimieren
				    		ANIM_COUNTER_IN = 2;
				    		// Leaving selection mode: the column slides out and is hidden on every
				    		// bound row.
				    		ANIM_COUNTER_OUT = 1;
				    		AppsFragment.hideUninstall();			    			
				    		// Header by AppsFragment.SHOW_ALL_APPS: 0 shows the installed-apps
				    		// label with ANZAHL_ALL_APPS, 1 the system-apps label with
				    		// ANZAHL_ALL_APPS, 2 the user and system counts side by side, and any
				    		// other value the same text as 0.
				    		if (AppsFragment.SHOW_ALL_APPS==0){
				    			AppsFragment.tv_installed_apps_01.setText(context.getString(R.string.str_installed_apps2)+" "+AppsFragment.ANZAHL_ALL_APPS);
				    		}
				    		else if (AppsFragment.SHOW_ALL_APPS==1){				    			
				    			AppsFragment.tv_installed_apps_01.setText(context.getString(R.string.str_system_apps)+" "+AppsFragment.ANZAHL_ALL_APPS);
				    		}
				    		else if (AppsFragment.SHOW_ALL_APPS==2){
				    			AppsFragment.tv_installed_apps_01.setText(context.getString(R.string.str_user_installed_apps)+ " "+ AppsFragment.ANZAHL_APPS + " & "+ context.getString(R.string.str_system_apps)+" "+AppsFragment.ANZAHL_SYSTEM_APPS);
				    		}
				    		else{
				    			AppsFragment.tv_installed_apps_01.setText(context.getString(R.string.str_installed_apps2)+" "+AppsFragment.ANZAHL_ALL_APPS);
				    		}              
				    		// Auswahl 
				    		AppsFragment.tv_sorting.setText(AppsFragment.SORTIERUNG_STRING);
				    		refreshList(AppsFragment.ROW_SELECTOR_VISIBLE);
							setShowAnimation(0);
				    	}//END else
				    		      
				    	// Animationseinstellung nach 2,5 Sekunden erneut setzen
				    	Handler handler3 = new Handler();
				    	  // The stored animation setting returns after 2500 ms, longer than the
				    	  // 500 ms used after a single tap.
				    	  handler3.postDelayed(new Runnable(){
							  public void run(){
								setShowAnimation(OLD_SHOW_ANIMATIONS);
							  }},2500);				    		      
				    		      
			    		// Rückgabewert
			    		return(true);
			    	}//END SUB
			    }//END onLongClickListener
	    );//END longTouch Reihe
	    
	    // ...Selektor-Button...
	    holder.bu_selector.setOnClickListener(
	    		 new View.OnClickListener() {
	                 // Same toggle as a row tap in selection mode, but this path does not check
	                 // APP_MENU_OPEN or ROW_SELECTOR_VISIBLE, does not reset the animation
	                 // counters, and updates the clicked button v directly.
	                 @Override
	                 public void onClick(View v) {
	                	 	appInfos=getItem(position);
	                	 	// not to delete systemapplications
		        			if(appInfos.appType == 1){
		        				// The "3." prefix separates this toast from the row-tap one.
		        				Toast.makeText(context, "3."+context.getString(R.string.str_system_app_can_not_be_uninstalled), Toast.LENGTH_LONG).show();
		        				return;
		        			}
		        			// Ist diese App markiert
		        			final boolean IS_SELECT = AppsFragment.selectArray[position];
		        			// Taken from preferences with default 1 before animations are switched
		        			// off for the redraw.
		        			final int OLD_SHOW_ANIMATIONS = preferencesApps.getInt("SHOW_ANIMATIONS", 1);
		        			setShowAnimation(0);
		        			if (IS_SELECT == true){
			                	 // App ist bereits ausgewählt, also zurücknehmen
			                	 v.setBackgroundResource(R.drawable.is_not_checked);
			                	 AppsFragment.selectArray[position] = false;
			                	 // ...jetzt noch ein "Refresh" der Anzeige aber bitte keine Animation dieses mal...
			                	 notifyDataSetChanged();		                	 		                	 
			                 }
			                 else{
			                	 // App wird also jetzt ausgewählt
			                	 v.setBackgroundResource(R.drawable.is_checked);
			                	 AppsFragment.selectArray[position] = true;
			                	 // ...jetzt noch ein "Refresh" der Anzeige aber bitte keine Animation dieses mal...
			                	 notifyDataSetChanged();
			                 }
		        			// Counts every true entry after the toggle for the header text.
		        			int counter = 0;
		        			for (int i=0; i < AppsFragment.selectArray.length; i++) {
		        			    if (AppsFragment.selectArray[i]) {
		        			        counter++;
		        			    }
		        			}
		        				
	    	    			AppsFragment.tv_sorting.setText(context.getString(R.string.str_mark_the_apps) +" "+ counter);
	    	    			
	    	    			// Nach einer halben Sekunde die Animation wieder einschalten
		        			Handler handler3 = new Handler();
				    		  // Restores the stored animation setting on the UI thread after half
				    		  // a second.
				    		  handler3.postDelayed(new Runnable(){
				  				  public void run(){
				  					setShowAnimation(OLD_SHOW_ANIMATIONS);
				  				  }
				    		  },500);
	        			
	                 }
	    	});
	    
	    // Derived from selectArray on every bind, so a recycled view never keeps another row's
	    // mark. A marked row is orange; an unmarked one is dark blue.
	    if (AppsFragment.selectArray[position]==true){
	    	holder.bu_selector.setBackgroundResource(R.drawable.is_checked);
	    	holder.ll_row.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_60percent));
	    }
	    else{
	    	holder.bu_selector.setBackgroundResource(R.drawable.is_not_checked);
	    	holder.ll_row.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_blue2));
	    }
	    
	    // Graded mode: bold text, and each value picks one of five colors and labels by range;
	    // zero stays white with no label.
	    if (FLASHY_APPS == true){
	    	holder.tv_filesize.setTypeface(Typeface.create(holder.tv_filesize.getTypeface(), Typeface.BOLD));
	    	holder.tv_completesize.setTypeface(Typeface.create(holder.tv_completesize.getTypeface(), Typeface.BOLD));
	    	holder.tv_permissions.setTypeface(Typeface.create(holder.tv_permissions.getTypeface(), Typeface.BOLD));
	    	holder.tv_activities.setTypeface(Typeface.create(holder.tv_activities.getTypeface(), Typeface.BOLD));
	    	holder.tv_services.setTypeface(Typeface.create(holder.tv_services.getTypeface(), Typeface.BOLD));
	    	holder.tv_receivers.setTypeface(Typeface.create(holder.tv_receivers.getTypeface(), Typeface.BOLD));
	    	
		    String completesizeString=appInfos.filesize;  
		    // A non-numeric filesize throws NumberFormatException here, since this branch has no
		    // catch, unlike the plain branch.
		    long fileSize=Long.valueOf(completesizeString);
		        
		    // Ranges in bytes: below 5242880 (5 × 1048576) is step 0, up to 10 MiB step 1, up to
		    // 50 MiB step 2, up to 100 MiB step 3, above that step 4. Example: 7340032 bytes is
		    // step 1 and reads "7 MByte" plus the step-1 label. A negative value falls into step
		    // 0, and getFileSize shows it as "0".
		    if(fileSize==0){
		    	holder.tv_filesize.setTextColor(ContextCompat.getColor(context, R.color.white));
		    	holder.tv_filesize.setText(getFileSize(fileSize));
		    }
		    else if(fileSize < 5242880){  //apk<5MB
		    	holder.tv_filesize.setTextColor(myFlashyColor[0]);
		    	holder.tv_filesize.setText(getFileSize(fileSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[0]);
		    }
		    else if(fileSize<=10485760){  //5< apk < 10MB
		    	holder.tv_filesize.setTextColor(myFlashyColor[1]);
		    	holder.tv_filesize.setText(getFileSize(fileSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[1]);
		    }
		    else if(fileSize<=52428800){  //10< apk < 50 MB
		    	holder.tv_filesize.setTextColor(myFlashyColor[2]);
		    	holder.tv_filesize.setText(getFileSize(fileSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[2]);
		    }
		    else if(fileSize<=104857600){  //50< apk < 100 MB
		    	holder.tv_filesize.setTextColor(myFlashyColor[3]);
		    	holder.tv_filesize.setText(getFileSize(fileSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[3]);
		    }
		    else if(fileSize>104857600){  //apk > 100 MB
		    	holder.tv_filesize.setTextColor(myFlashyColor[4]);
		    	holder.tv_filesize.setText(getFileSize(fileSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[4]);
		    }
		    
		    
		    // The complete size uses the same byte ranges and labels as the APK size above.
		    completesizeString=appInfos.completesize;  
		    long completeSize=Long.valueOf(completesizeString);
		        
		    if(completeSize==0){
		    	holder.tv_completesize.setTextColor(ContextCompat.getColor(context, R.color.white));
		    	holder.tv_completesize.setText(getFileSize(completeSize));
		    }
		    else if(completeSize < 5242880){  //apk<5MB
		    	holder.tv_completesize.setTextColor(myFlashyColor[0]);
		    	holder.tv_completesize.setText(getFileSize(completeSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[0]);
		    }
		    else if(completeSize<=10485760){  //5< apk < 10MB
		    	holder.tv_completesize.setTextColor(myFlashyColor[1]);
		    	holder.tv_completesize.setText(getFileSize(completeSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[1]);
		    }
		    else if(completeSize<=52428800){  //10< apk < 50 MB
		    	holder.tv_completesize.setTextColor(myFlashyColor[2]);
		    	holder.tv_completesize.setText(getFileSize(completeSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[2]);
		    }
		    else if(completeSize<=104857600){  //50< apk < 100 MB
		    	holder.tv_completesize.setTextColor(myFlashyColor[3]);
		    	holder.tv_completesize.setText(getFileSize(completeSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[3]);
		    }
		    else if(completeSize>104857600){  //apk > 100 MB
		    	holder.tv_completesize.setTextColor(myFlashyColor[4]);
		    	holder.tv_completesize.setText(getFileSize(completeSize)+"\n"+context.getString(R.string.str_size_of_the_app_is)+" "+flashy_level[4]);
		    }
	    
		    // Permission steps: 1–4 step 0, 5–10 step 1, 11–20 step 2, 21–30 step 3, over 30 step
		    // 4; for example, 12 permissions give step 2. A negative count falls into step 0.
		    int permissionAnzahl=(int)Integer.valueOf(appInfos.permission_anzahl);  
			    
			if(permissionAnzahl==0){
			   	 	holder.tv_permissions.setTextColor(ContextCompat.getColor(context, R.color.white));
			   	 	holder.tv_permissions.setText(permissionAnzahl+"");
			}
			else if(permissionAnzahl<5){  					//  < 5 Permissions
				holder.tv_permissions.setTextColor(myFlashyColor[0]);
				holder.tv_permissions.setText(permissionAnzahl+"\n"+context.getString(R.string.str_permisiion_number_of_the_app_is)+" "+flashy_level[0]);
			}
			else if(permissionAnzahl<=10){  			// >= <= 10
				holder.tv_permissions.setTextColor(myFlashyColor[1]);
				holder.tv_permissions.setText(permissionAnzahl+"\n"+context.getString(R.string.str_permisiion_number_of_the_app_is)+" "+flashy_level[1]);
			}
			else if(permissionAnzahl<=20){ 
				holder.tv_permissions.setTextColor(myFlashyColor[2]);
				holder.tv_permissions.setText(permissionAnzahl+"\n"+context.getString(R.string.str_permisiion_number_of_the_app_is)+" "+flashy_level[2]);
			}
			else if(permissionAnzahl<=30){ 
				holder.tv_permissions.setTextColor(myFlashyColor[3]);
				holder.tv_permissions.setText(permissionAnzahl+"\n"+context.getString(R.string.str_permisiion_number_of_the_app_is)+" "+flashy_level[3]);
			}
			else if(permissionAnzahl>30){
				holder.tv_permissions.setTextColor(myFlashyColor[4]);
				holder.tv_permissions.setText(permissionAnzahl+"\n"+context.getString(R.string.str_permisiion_number_of_the_app_is)+" "+flashy_level[4]);
			}
		    
			// Activity steps: 1–4, 5–10, 11–20, 21–50, then over 50.
			int activityAnzahl=(int)Integer.valueOf(appInfos.numberActivities);  
		    
			if(activityAnzahl==0){
		   	 	holder.tv_activities.setTextColor(context.getResources().getColor(R.color.white));
		   	 	holder.tv_activities.setText(activityAnzahl+"");
			}
			else if(activityAnzahl<5){  	//  < 5 activities
				holder.tv_activities.setTextColor(myFlashyColor[0]);
				holder.tv_activities.setText(activityAnzahl+"\n"+context.getString(R.string.str_number_of_the_activities_is)+" "+flashy_level[0]);
			}
			else if(activityAnzahl<=10){  	// >= <= 10
				holder.tv_activities.setTextColor(myFlashyColor[1]);
				holder.tv_activities.setText(activityAnzahl+"\n"+context.getString(R.string.str_number_of_the_activities_is)+" "+flashy_level[1]);
			}
			else if(activityAnzahl<=20){ // >= <= 20
				holder.tv_activities.setTextColor(myFlashyColor[2]);
				holder.tv_activities.setText(activityAnzahl+"\n"+context.getString(R.string.str_number_of_the_activities_is)+" "+flashy_level[2]);
			}
			else if(activityAnzahl<=50){ // >= <= 50
				holder.tv_activities.setTextColor(myFlashyColor[3]);
				holder.tv_activities.setText(activityAnzahl+"\n"+context.getString(R.string.str_number_of_the_activities_is)+" "+flashy_level[3]);
			}
			else if(activityAnzahl>50){
				holder.tv_activities.setTextColor(myFlashyColor[4]);
				holder.tv_activities.setText(activityAnzahl+"\n"+context.getString(R.string.str_number_of_the_activities_is)+" "+flashy_level[4]);
			}
		    
			// Service steps: 1, 2–4, 5–10, 11–20, then over 20. A zero count shows the raw
			// numberServices string.
			int serviceAnzahl=(int)Integer.valueOf(appInfos.numberServices);   
		    
			if(serviceAnzahl==0){
		   	 	holder.tv_services.setTextColor(ContextCompat.getColor(context, R.color.white));
		   	 	holder.tv_services.setText(""+appInfos.numberServices);
			}
			else if(serviceAnzahl<2){  		//  < 2 Services
				holder.tv_services.setTextColor(myFlashyColor[0]);
				holder.tv_services.setText(serviceAnzahl+"\n"+context.getString(R.string.str_number_of_the_services_is)+" "+flashy_level[0]);
			}
			else if(serviceAnzahl<=4){  	// >= <= 4
				holder.tv_services.setTextColor(myFlashyColor[1]);
				holder.tv_services.setText(serviceAnzahl+"\n"+context.getString(R.string.str_number_of_the_services_is)+" "+flashy_level[1]);
			}
			else if(serviceAnzahl<=10){ // >= <= 10
				holder.tv_services.setTextColor(myFlashyColor[2]);
				holder.tv_services.setText(serviceAnzahl+"\n"+context.getString(R.string.str_number_of_the_services_is)+" "+flashy_level[2]);
			}
			else if(serviceAnzahl<=20){ // >= <= 20
				holder.tv_services.setTextColor(myFlashyColor[3]);
				holder.tv_services.setText(serviceAnzahl+"\n"+context.getString(R.string.str_number_of_the_services_is)+" "+flashy_level[3]);
			}
			else if(serviceAnzahl>20){
				holder.tv_services.setTextColor(myFlashyColor[4]);
				holder.tv_services.setText(serviceAnzahl+"\n"+context.getString(R.string.str_number_of_the_services_is)+" "+flashy_level[4]);
			}
			
			// Receiver steps: 1, 2–3, 4–8, 9–15, then over 15.
			int receiverAnzahl=(int)Integer.valueOf(appInfos.numberReceivers);  
		    
			if(receiverAnzahl==0){
		   	 	holder.tv_receivers.setTextColor(ContextCompat.getColor(context, R.color.white));
		   	 	holder.tv_receivers.setText(""+appInfos.numberReceivers);
			}
			else if(receiverAnzahl<2){  		//  < 2 Receivers
				holder.tv_receivers.setTextColor(myFlashyColor[0]);
				holder.tv_receivers.setText(receiverAnzahl+"\n"+context.getString(R.string.str_number_of_the_receivers_is)+" "+flashy_level[0]);
			}
			else if(receiverAnzahl<=3){  	// >= <= 3
				holder.tv_receivers.setTextColor(myFlashyColor[1]);
				holder.tv_receivers.setText(receiverAnzahl+"\n"+context.getString(R.string.str_number_of_the_receivers_is)+" "+flashy_level[1]);
			}
			else if(receiverAnzahl<=8){  	// >= <= 8
				holder.tv_receivers.setTextColor(myFlashyColor[2]);
				holder.tv_receivers.setText(receiverAnzahl+"\n"+context.getString(R.string.str_number_of_the_receivers_is)+" "+flashy_level[2]);
			}
			else if(receiverAnzahl<=15){  	// >= <= 15
				holder.tv_receivers.setTextColor(myFlashyColor[3]);
				holder.tv_receivers.setText(receiverAnzahl+"\n"+context.getString(R.string.str_number_of_the_receivers_is)+" "+flashy_level[3]);
			}
			else if(receiverAnzahl>15){
				holder.tv_receivers.setTextColor(myFlashyColor[4]);
				holder.tv_receivers.setText(receiverAnzahl+"\n"+context.getString(R.string.str_number_of_the_receivers_is)+" "+flashy_level[4]);
			}
				    	 
	    }
	    else {
	    	// Resets typeface and color so a recycled view that was bound in graded mode does not
	    	// keep bold text or step colors.
	    	holder.tv_filesize.setTypeface(Typeface.create(holder.tv_filesize.getTypeface(), Typeface.NORMAL));
	    	holder.tv_completesize.setTypeface(Typeface.create(holder.tv_completesize.getTypeface(), Typeface.NORMAL));
	    	holder.tv_permissions.setTypeface(Typeface.create(holder.tv_permissions.getTypeface(), Typeface.NORMAL));
	    	holder.tv_activities.setTypeface(Typeface.create(holder.tv_activities.getTypeface(), Typeface.NORMAL));
	    	holder.tv_services.setTypeface(Typeface.create(holder.tv_services.getTypeface(), Typeface.NORMAL));
	    	holder.tv_receivers.setTypeface(Typeface.create(holder.tv_receivers.getTypeface(), Typeface.NORMAL));
	    	
	    	holder.tv_filesize.setTextColor(context.getResources().getColor(R.color.white));
	    	holder.tv_completesize.setTextColor(context.getResources().getColor(R.color.white));
	    	holder.tv_permissions.setTextColor(context.getResources().getColor(R.color.white));
	    	holder.tv_activities.setTextColor(context.getResources().getColor(R.color.white));
	    	holder.tv_services.setTextColor(context.getResources().getColor(R.color.white));
	    	holder.tv_receivers.setTextColor(context.getResources().getColor(R.color.white));
	    	
	        // Both sizes share one try: if filesize does not parse, completesize is skipped as
	        // well, and both views keep the text the recycled view already had.
	        try {
	            holder.tv_filesize.setText(""+getFileSize(Long.valueOf(appInfos.filesize)));
	            holder.tv_completesize.setText(getFileSize(Long.valueOf(appInfos.completesize)));
	        } catch (NumberFormatException e) {
	        }
	        // These counts are not guarded; a non-numeric string throws NumberFormatException out
	        // of getView.
	        holder.tv_permissions.setText(""+Integer.valueOf(appInfos.permission_anzahl));
	        holder.tv_activities.setText(""+Integer.valueOf(appInfos.numberActivities));
	        holder.tv_services.setText(""+Integer.valueOf(appInfos.numberServices));
	        holder.tv_receivers.setText(""+Integer.valueOf(appInfos.numberReceivers)); 
	    }
	    // Zusatzinformationen anzeigen
	    if (SHOW_EXPERT_INFOS == true){    	
	    	// The expert block follows the preference read at the start of this bind.
	    	holder.ll_expert.setVisibility(View.VISIBLE);
	    }else {
	    	holder.ll_expert.setVisibility(View.GONE);
	    }
	    
	    // Daten für die ListView bekommen...
	    holder.tv_number.setText(""+appInfos.number);
	    holder.tv_name.setText(appInfos.appName);
	    holder.tv_package_name.setText(appInfos.myPackageName);
	    holder.tv_version_name.setText(""+appInfos.versionName);
	    holder.tv_version_code.setText(""+appInfos.versionCode);
	    // setBackground exists from API 16, which is SDK_INT greater than 15; older releases take
	    // the setBackgroundDrawable path.
	    if (Build.VERSION.SDK_INT > 15) {
	    	holder.iv_icon.setBackground(appInfos.appIcon);
	    } else {
	    	holder.iv_icon.setBackgroundDrawable(appInfos.appIcon);
	    }	    	    	    
	    // installed and updated hold epoch-millisecond strings, which getDate formats; these
	    // parses are not guarded either.
	    holder.tv_installed.setText(""+getDate(Long.valueOf(appInfos.installed)));
	    holder.tv_updated.setText(""+getDate(Long.valueOf(appInfos.updated)));
	    
	    // Stops at the first field that fails to parse; fields set before it keep their new text,
	    // and later ones keep the recycled text.
	    try {
	    	holder.tv_cachesize.setText(getFileSize(Long.valueOf(appInfos.cachesize)));
	        holder.tv_datasize.setText(getFileSize(Long.valueOf(appInfos.datasize)));
	        holder.tv_obbsize.setText(getFileSize(Long.valueOf(appInfos.obbsize)));
	    } catch (NumberFormatException e) {
	    }	    
	    // Target-Android-Version Text einfügen
	    holder.tv_target_sdk.setText(""+getTargetAndroidVersion(context,appInfos.targetSDK));
	  
	    // TextColor Name und Seitenfarbe für den Namen
	    if(appInfos.appType==0){
	    	holder.iv_appcolor.setBackgroundResource(R.color.light_blue);
	    	holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
	    }
	    else{
	    	holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.orange));
	    	holder.iv_appcolor.setBackgroundResource(R.color.orange);
	    }
    
	    // Animation der Reihe
	    if (PhoneAnalyzerActivity.SHOW_ANIMATIONS == 1){
			Animation anim1;
			if(position >= lastposition){
				anim1 = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
			}
			else{
				anim1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);				
			}
			anim1.setInterpolator(new AccelerateDecelerateInterpolator());
			myView.startAnimation(anim1);
			lastposition = position;		
		}
		else if (PhoneAnalyzerActivity.SHOW_ANIMATIONS == 2){
			Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
			anim1.setInterpolator(new AccelerateDecelerateInterpolator());
			anim1.setDuration(500);
			myView.startAnimation(anim1);
		}
	return myView;
}
	
	/**
	 * Writes only the static global, which affects every adapter reading it, and does not store
	 * the value. This is why the listeners restore from preferences and not from a saved field.
	 */
	public void setShowAnimation(int SHOW_ANIMATIONS) {
		PhoneAnalyzerActivity.SHOW_ANIMATIONS = SHOW_ANIMATIONS;
    }
	
	/**
	 * Cached child views of one inflated row, kept as that row's view tag.
	 */
	private static class AppHolder {
        TextView tv_number;
        TextView tv_name;
        TextView tv_package_name;
        TextView tv_version_name;
        TextView tv_version_code;
        ImageView iv_icon;
        TextView tv_installed;
        TextView tv_updated;
        TextView tv_filesize;
        TextView tv_datasize;
        TextView tv_cachesize;
        TextView tv_target_sdk;
        TextView tv_obbsize;
        TextView tv_completesize;
        TextView tv_permissions;
        TextView tv_activities;
        TextView tv_services;
        TextView tv_receivers;
        LinearLayout ll_select;
        LinearLayout ll_expert;
        LinearLayout ll_row;
        Button bu_selector;
        ImageView iv_appcolor;
    }
	
	// Animiert das Erscheinen der 'SelectButton'
	private void runAnimationLeftIn(View anim_button) {
		// The 800 ms duration overrides the resource's own value. Clearing any running animation
		// before starting makes the slide restart from its beginning.
		Animation anim_button_01 = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		anim_button_01.setInterpolator(new AccelerateDecelerateInterpolator());
		anim_button_01.setDuration(800);
  			
		//Clears the animation.
		anim_button_01.reset();
		anim_button.clearAnimation();
		anim_button.startAnimation(anim_button_01);
	}
	private void runAnimationOut(View anim_button) {
		// Same timing and restart steps as the slide-in, with the outgoing animation resource.
		Animation anim_button_01 = AnimationUtils.loadAnimation(context, R.anim.push_left_out_ak);
		anim_button_01.setInterpolator(new AccelerateDecelerateInterpolator());
		anim_button_01.setDuration(800);
  			
		//Clears the animation.
		anim_button_01.reset();
		anim_button.clearAnimation();
		anim_button.startAnimation(anim_button_01);
	}
	
	//Get installed or updated date of the app
	private String getDate(long milliSeconds) {
		// Create a Calendar object with the time in millis
		Calendar cl = Calendar.getInstance();
		// Calendar.getInstance uses the default time zone and locale, so the text shows
		// device-local time.
		cl.setTimeInMillis(milliSeconds);
		int day = cl.get(Calendar.DAY_OF_MONTH);
		int month = cl.get(Calendar.MONTH) + 1; /* months are ranged from 0 to 11 */
		int hour = cl.get(Calendar.HOUR_OF_DAY);
		int minute = cl.get(Calendar.MINUTE);
		int second = cl.get(Calendar.SECOND);
		String myDay = "";
		String myMonth = "";
		String myHour = "";
		String myMinute = "";
		String mySecond= "";
		
		// Each field is padded to two digits; for example, day 9 becomes "09", month index 2
		// becomes "03", and minute 5 becomes "05".
		if(day < 10){
			myDay = "0"+day;
		}
		else{
			myDay = ""+day;
		}
		if(month < 10){
			myMonth ="0" + month;
		}
		else{
			myMonth = ""+month;
		}
		if(hour < 10){
			myHour ="0" + hour;
		}
		else{
			myHour = ""+hour;
		}
		if(minute < 10){
			myMinute ="0" + minute;
		}
		else{
			myMinute = ""+minute;
		}
		if(second < 10){
			mySecond ="0" + second;
		}
		else{
			mySecond = ""+second;
		}
		
		
		// Result form is dd/MM/yyyy, HH:mm:ss with the year left unpadded.
		return(myDay+"/"+myMonth+"/"+cl.get(Calendar.YEAR)+", "+ myHour +":"+ myMinute +":"+ mySecond);
	} 
	
	/**
	 * Maps a target API level to a codename plus the "target SDK version" text and the number. The
	 * checks run in order, so the first matching branch wins.
	 */
	public String getTargetAndroidVersion(Context context,String targetSDK) {	
		// Throws NumberFormatException on a non-numeric string; neither this method nor its caller
		// catches it.
		int release = Integer.parseInt(targetSDK);
		String myAndroid = " ";
		int currentapiVersion = release;
			// Level 1 gets the base label here; BASE_1_1 is level 2 and gets the same label below.
			if (currentapiVersion == 1){
				myAndroid = context.getString(R.string.str_base) + " - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion== 10000){
				myAndroid = context.getString(R.string.str_magic_android_under) +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.BASE_1_1){
				myAndroid = context.getString(R.string.str_base) +" - "+  context.getString(R.string.str_target_sdk_version)+" " + release;
			}			 
			else if (currentapiVersion == Build.VERSION_CODES.CUPCAKE) {
			    myAndroid = "CUPCAKE" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.DONUT) {
			    myAndroid = "DONUT" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			} 
			else if (currentapiVersion == Build.VERSION_CODES.ECLAIR) {
			    myAndroid = "ECLAIR" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.ECLAIR_0_1) {
			    myAndroid = "ECLAIR" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.ECLAIR_MR1) {
			    myAndroid = "ECLAIR" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.FROYO) {
			    myAndroid = "FROYO" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.GINGERBREAD) {
			    myAndroid = "GINGERBREAD" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.GINGERBREAD_MR1) {
			    myAndroid = "GINGERBREAD" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.HONEYCOMB) {
			    myAndroid = "HONEYCOMB" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.HONEYCOMB_MR1) {
			    myAndroid = "HONEYCOMB" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
			    myAndroid = "HONEYCOMB" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			    myAndroid = "ICE CREAM SANDWICH" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			    myAndroid = "ICE CREAM SANDWICH" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.JELLY_BEAN) {
			    myAndroid = "JELLY BEAN" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.JELLY_BEAN_MR1) {
			    myAndroid = "JELLY BEAN" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.JELLY_BEAN_MR2) {
			    myAndroid = "JELLY BEAN" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.KITKAT) {
			    myAndroid = "KitKat" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == 20) {
			    myAndroid = context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.LOLLIPOP) {
			    myAndroid = "LOLLIPOP" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
			    myAndroid = "LOLLIPOP" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}
			else if (currentapiVersion == Build.VERSION_CODES.M) {
			    myAndroid = "MARSHMALLOW" +" - "+ context.getString(R.string.str_target_sdk_version)+" " + release;
			}else if (currentapiVersion >= 22) {
			    myAndroid = context.getString(R.string.str_target_sdk_version)+" " + release;
			}
		// Levels matched by no branch, such as 0 or a negative value, return a single space.
		return myAndroid ;	
	}
	
	// Dateigröße lesbar formatieren
    private String getFileSize(long size) {
        // Zero and negative sizes return "0" without a unit, which also keeps log10 away from
        // non-positive input.
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "Byte", "kByte", "MByte", "GByte", "TByte" };
        // digitGroups is the floor of log base 1024 of size. Example: 1536 gives 3.186 / 3.010 ≈
        // 1.06, so 1, then 1536 / 1024 = 1.5, which formats as "1.5 kByte". The five units cover
        // indexes 0–4, so sizes must stay below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // "#,##0.#" keeps at most one decimal and groups thousands using the default locale's
        // separators.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    // Anzeige Update
	public void refreshList(boolean ROW_SELECTOR_VISIBLE) {
		// Stores the selector flag before requesting the redraw, so the binds that follow read the
		// new value.
		this.SHOW_SELECT_BUTTON = ROW_SELECTOR_VISIBLE;
		this.notifyDataSetChanged();		
	}

}//END APP_Adapter
