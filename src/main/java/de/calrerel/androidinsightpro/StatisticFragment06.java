/*
 * Shows the sixth statistics page (page index 5): four bar charts of how many apps have how many
 * permissions, activities, services and receivers, plus an averages block. Every chart comes from
 * a '+'-separated list of counts read from the shared preference file, and the averages come from
 * fields 19 to 22 of the "statValues" string. onCreateView inflates the layout and, 3000 ms later,
 * reads the preferences, fills the averages if present and runs the four set*Range methods.
 * Swipe-to-refresh and the refresh menu item run those four methods again. A static field holds
 * the last created instance, and each chart method reassigns the static preferences field before
 * it reads.
 */
package de.calrerel.androidinsightpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The three factory methods share the static field below; both newInstance overloads replace it,
 * while getInstance creates an instance only when the field is null.
 */
public class StatisticFragment06 extends Fragment {

	static String TAG = "AndroidInsight";
	
	/**
	 * Delay in milliseconds between a click on the help dialog's back button and the cancel of
	 * that dialog.
	 */
	private static int RIPPLE_DURATION = 250;
	
	/**
	 * onDestroy clears this only when it still points to the instance being destroyed, so a newer
	 * instance stored here is kept.
	 */
	static StatisticFragment06 fragment = null;
	
	// ################################################################
	// Swipe to Refresh
	// ################################################################	
	private SwipeRefreshLayout swipe_overview = null;
	
	// ################################################################
	// define preferences XML-File
	// ################################################################	
	public static String PREF_FILE_NAME = "usm_preffile";
	/**
	 * Static and reassigned from the context at the start of each read, so every read works with a
	 * freshly obtained handle for PREF_FILE_NAME.
	 */
	private static SharedPreferences preferences;  
	private static SharedPreferences.Editor editor;
	
	/**
	 * Taken from the container in onCreateView; the preference reads, string lookups and the help
	 * dialog depend on it, so none of them may run before onCreateView.
	 */
	Context context;
	
	// ###############################
	// checking permissions
	// ###############################
	// define the ultimate permission to check if an application has at least this rights.
	private final int ULTIMATE_PERMSIONS = 15;	
	
	// ###############################
	// checking activities	
	// ###############################
	// define the number of activities which you want to check as ultimate range
	private int ULTIMATE_ACTIVITIES = 5;	

	/**
	 * Every chart method and setAppValues look up their views in this layout, which likewise
	 * requires onCreateView to have run first.
	 */
	private View rootView = null;
	/**
	 * Passed as the default to getString, so a missing key leaves the current value (null on the
	 * first read) in place.
	 */
	private String statValues = null;
	private Activity myActivity = null;	
	
	/**
	 * The framework needs a public no-argument constructor to recreate a fragment; view state
	 * stays null here until onCreateView.
	 */
	public StatisticFragment06() {
		myActivity = null;
		
		statValues = null;
		rootView = null;
	}
		
	/**
	 * Each call builds a fresh instance and overwrites the static reference, so getInstance
	 * afterwards returns this new one.
	 */
	public static StatisticFragment06 newInstance(int sectionNumber) {
		
		fragment = new StatisticFragment06();
		
        return(fragment);
    }
		
	/**
	 * Lazily creates an instance when none is stored, for example after onDestroy has cleared the
	 * reference.
	 */
	public static StatisticFragment06 getInstance() {

		if (fragment == null)
			fragment = new StatisticFragment06();

		return fragment;
	}	

	/**
	 * Same as the int overload: a fresh instance replaces the stored one.
	 */
	public static StatisticFragment06 newInstance(String string) {

		fragment = new StatisticFragment06();
		return fragment;
	}	
	
	/**
	 * Only makes the help entry in the menu it receives visible; it inflates no menu itself.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
          
		menu.findItem(R.id.menu_help).setVisible(true);
		
		super.onCreateOptionsMenu(menu, inflater);
    }
	
    /**
     * Both actions are gated on StatisticActivity.pagePosition being 5; on any other page result
     * stays false, so the selection is reported as not consumed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {
		
		case R.id.menu_help:
			if (StatisticActivity.pagePosition == 5) {
				dialogHelp();
				result = true;

			}
			break;
			
        // Refresh rebuilds the four charts but does not re-read or redraw the averages from
        // statValues.
        case R.id.menu_refresh:
			if (StatisticActivity.pagePosition == 5) {
                setPermissionRange();
                setActivitiesRange();
                setServicesRange();
                setReceiversRange();
                result = true;
			}
          	
            break;
        default:               
            break;
        }
      
        return result;
    }
	
	@Override
	public void onPause() {
		
		super.onPause();

	}

	@Override
	public void onStop() {
		
		super.onStop();
	
	}

	@Override
	public void onDestroy() {
		
		if (fragment == this) fragment = null; // lets the destroyed page and its views go
		super.onDestroy();

	}

	@Override
	public void onResume() {
		
		super.onResume();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Without this call the framework would not route onCreateOptionsMenu and
		// onOptionsItemSelected to this fragment.
		setHasOptionsMenu(true);
		
        // The context comes from the container view rather than the activity.
        context = container.getContext();      
        myActivity = getActivity();
        	    
        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.main_statistic06,
                container, false);	        
        
        // ###############################
        // swipe to refresh
        swipe_overview = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_overview);
        // Colours for the refresh spinner.
        swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright, R.color.dark_light_blue2, R.color.light_blue);

        // A Handler made on the UI thread posts to the main looper, so the delayed Runnable may
        // touch views; the charts appear 3000 ms after the view is created.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {

                // MODE_MULTI_PROCESS asks the framework to reload the file if another process
                // changed it since the last read.
                preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);    		  
        		statValues = preferences.getString("statValues", statValues);        		
                
                // check if Fragment already added
        		if (StatisticFragment06.this.isAdded()) {
        			
        			// Strings shorter than three characters are skipped; setAppValues indexes
        			// fields 19 to 22 and needs at least 23 '+'-separated fields.
        			if (statValues != null && statValues.length() > 2) {
        				setAppValues(statValues);
        			}    			

                    // The charts are built whether or not statValues was present; each chart
                    // method shows a "no values" title when its own key is missing.
                    setPermissionRange();
                    setActivitiesRange();
                    setServicesRange();	
                    setReceiversRange();	
        			
        		}
                
            }
        }, 3000);
        
        // The listener redraws synchronously on the UI thread, then clears the spinner.
        swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	
            	// check if Fragment already added
        		if (StatisticFragment06.this.isAdded()) {
        			
                    setPermissionRange();
                    setActivitiesRange();
                    setServicesRange();
                    setReceiversRange();
        		}            
            	
            	swipe_overview.setRefreshing(false);             	
            } 
        });         
        
       
		return rootView;
	}	
	
	/**
	 * Stretches only the Y axis from startScale to endScale over 1000 ms with the pivot at the
	 * bottom edge (relative 1f), so a chart grows upward from its base; it does nothing unless
	 * page 5 is showing.
	 */
	public void scaleView(ImageView v, float startScale, float endScale) {

		if (StatisticActivity.pagePosition == 5) {
			
			Animation anim = new ScaleAnimation(
					1.0f, 1.0f, // Start and end values for the X axis scaling
					startScale, endScale, // Start and end values for the Y axis scaling
					Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
					Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
		
			anim.setFillAfter(true); // Needed to keep the result of the animation
			anim.setDuration(1000);
			anim.setInterpolator(new AccelerateDecelerateInterpolator());   
			
			v.startAnimation(anim);
		}
	}
	
	
	
	/**
	 * Shows the info layout in a cancelable dialog with a custom window animation; the back button
	 * closes it after RIPPLE_DURATION ms.
	 */
	private void dialogHelp() {

		// ###############################
		// define dialog
		// ###############################
		View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_info, null);
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);	

		RippleView bu_no = (RippleView) textEntryView.findViewById(R.id.button_back);
				
		// Cancelable, so the back key can also dismiss the dialog.
		alert.setCancelable(true);	
		alert.setView(textEntryView);

		final Dialog dialog = alert.create();
		// The window animation style is set before show() so that it applies when the dialog
		// opens.
		dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;   	
		dialog.show();

		bu_no.setOnClickListener(new View.OnClickListener() {                
			@Override
			public void onClick(View v) {

				// The cancel is posted RIPPLE_DURATION ms later instead of running at once inside
				// the click.
				Handler handler_check = new Handler();
				handler_check.postDelayed(new Runnable() {
					public void run() {
						// in case the dialog is still active
						dialog.cancel(); 
					}
				}, RIPPLE_DURATION);		               
			}    
		});		

	}	
	
	
	/**
	 * Animates the bar from 0 to percent over 800 ms and rewrites its title on every animation
	 * step.
	 */
	private void setCircularProgress(final CircularProgressBar cp_mem, int percent) {
	
		cp_mem.animateProgressTo(0, percent, 800, new CircularProgressBar.ProgressAnimationListener() {

			@Override
			public void onAnimationStart() {
				
			}

			@Override
			public void onAnimationProgress(int progress) {

				// For ints progress*100/100 equals progress, so a step of 42 shows "42% used".
				cp_mem.setTitle(progress*100/100 + "% used");
				
			}

			@Override
			public void onAnimationFinish() {
			
			}

		});			
	}	


	/**
	 * Scales by 10^stellen, rounds to a long and divides back; for example wert 3.14159 and
	 * stellen 2 give 314.159, then 314, then 3.14.
	 */
	private double myRound(double wert, int stellen) {
		
		return Math.round(Math.pow(10.0, (double)stellen) * wert) / Math.pow(10.0, (double)stellen);
	}	
	
	/**
	 * Converts dp to pixels using the display density and rounds; at density 2.0, px(1.5f) is 3
	 * and px(160) is 320.
	 */
	private int px(float dips)
	{
	   final float DP = getResources().getDisplayMetrics().density;	
	    
	   return Math.round(dips * DP);

	}	
	
	
	/**
	 * Fields 19 to 22 each hold "apps*total" for permissions, activities, services and receivers,
	 * and each average is total/apps rounded to two decimals; for example "120*1800" gives 15.0.
	 */
	private void setAppValues(String values) {
		
		// split takes a regular expression, so '+' and later '*' must be escaped.
		String [] tmpValues = values.split("\\+");
		
		// permissions
		// 19
		String [] perm = tmpValues[19].split("\\*"); 			// 1.Wert: Anzahl Apps, 2.Wert: Anzahl aller Permissions aller Apps
		
		double anzahl_perm = Double.valueOf(perm[0]);			// Anzahl der Apps
		double perm_komplett = Double.valueOf(perm[1]);
		double averagePerm = myRound((perm_komplett / anzahl_perm), 2);			
		
		// activities
		// 20	
		String [] activities = tmpValues[20].split("\\*");		// 1.Wert: Anzahl Apps, 2.Wert: Anzahl aller Activities aller Apps
		
		double anzahl_activities = Double.valueOf(activities[0]);			// Anzahl der Apps
		double activities_komplett = Double.valueOf(activities[1]);
		double averageActivities = myRound((activities_komplett / anzahl_activities), 2);			

		// services
		// 21
		String [] services = tmpValues[21].split("\\*");		// 1.Wert: Anzahl Apps, 2.Wert: Anzahl aller Services aller Apps
		
		double anzahl_services = Double.valueOf(services[0]);			// Anzahl der Apps
		double services_komplett = Double.valueOf(services[1]);
		double averageServices = myRound((services_komplett / anzahl_services), 2);			

		// receivers
		// 22
		String [] receivers = tmpValues[22].split("\\*");		// 1.Wert: Anzahl Apps, 2.Wert: Anzahl aller Receivers aller Apps
		
		double anzahl_receivers = Double.valueOf(receivers[0]);			// Anzahl der Apps
		double receivers_komplett = Double.valueOf(receivers[1]);
		double averageReceivers = myRound((receivers_komplett / anzahl_receivers), 2);			
		
		TextView tv_app_info01 = (TextView) rootView.findViewById(R.id.textview_apps_permission01);
		TextView tv_app_info02 = (TextView) rootView.findViewById(R.id.textview_apps_permission02);
		
		// The numbers go one per line here, and the labels below follow in the same order, so the
		// two text views line up row by row.
		tv_app_info01.setText(averagePerm + "\n" +
							  averageActivities + "\n" +
						      averageServices + "\n" + 
						      averageReceivers);
		
		tv_app_info02.setText(getString(R.string.str_permissions3) + "\r\n" + 
				              getString(R.string.str_activities3) +"\r\n" + 
				              getString(R.string.str_services3) + "\r\n" + 
				              getString(R.string.str_receivers3));

    }	
	
	
	/**
	 * Reads the per-bucket counts from "statPermissionRangeValues", finds their sum and maximum,
	 * draws 140 columns into a 280x160 dp bitmap, shows it with a grow animation and labels the
	 * y-axis with the maximum's share of the total.
	 */
	private void setPermissionRange() {
		
		// ###############################
		// preference values
		// ###############################
		String statPermissionRangeValues = null;

		long summeAllerApps = 0;
		
		int i;
		

		// ###############################
		// GUI definitions
		// ###############################
		TextView tv_title2 = (TextView) rootView.findViewById(R.id.textview_titleperm2);								
 		TextView tv_perm_y_achse = (TextView) rootView.findViewById(R.id.textview_permissions_y_achse);
		TextView tv_comparison = (TextView) rootView.findViewById(R.id.textview_comparison);
		// The comparison text quotes ULTIMATE_PERMSIONS, which is 15.
		tv_comparison.setText(getString(R.string.str_for_comparison) + " " + getString(R.string.str_app_name) + " " + getString(R.string.str_has) + " " + ULTIMATE_PERMSIONS + " " + getString(R.string.str_permissions3));
		
		// in case the Service didnt finish
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);    		
		// The default is null, so a missing key leads to the "no values" title and no chart is
		// drawn.
		statPermissionRangeValues = preferences.getString("statPermissionRangeValues", statPermissionRangeValues);				

		if (statPermissionRangeValues == null) {
			
			tv_title2.setText(context.getString(R.string.str_no_values));
		}
		else {
			
			String [] permRange = statPermissionRangeValues.split("\\+");			// Split range values
			// One int slot per '+'-separated field; each field must be a plain integer for
			// Integer.valueOf.
			int [] permWert = new int[permRange.length];

			int maxValue = 0;
			
			for (i = 0; i < permRange.length; i++) {
			
				permWert[i] = Integer.valueOf(permRange[i]);
				// The sum is a long and feeds the y-axis percentage at the end.
				summeAllerApps += permWert[i];
				
				if (maxValue < permWert[i])
					maxValue = permWert[i];
			}				
			
			
			// prepare drawables
			// ###################################################		    
		    int[] x = new int[permWert.length];
		    int[] y = new int[permWert.length];    
	
		    Path path_app = new Path();  		    
		    path_app.reset();
				
			// 140 columns spaced 2*px(i) apart reach x = 2*px(139), about 278 dp, so they fit the
			// 280 dp width.
			Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
			Canvas canvas_app = new Canvas(bitmap_app);
			bitmap_app.setDensity(320);  
			
			// define your device color
			Paint paint_your_device = new Paint();	      
			paint_your_device.setStrokeWidth(px(1.5f));	      
			paint_your_device.setColor(getResources().getColor(R.color.orange));	
					
			Paint paint_app = new Paint();	      
			paint_app.setStrokeWidth(px(1.5f));	      
			paint_app.setColor(getResources().getColor(R.color.dark_blue2));		
			
			// Adds anti-aliasing to every paint drawn on this canvas without changing the Paint
			// objects themselves.
			DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
			canvas_app.setDrawFilter(drawFilter_app);	  
			
			ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_perm_drawable);
			iv_app.setBackgroundResource(R.drawable.cyan_verlauf);	
			
			boolean MYTOGGLE = false;
			
			for (i = 0; i < 140; i++) {
				
				// A zero maximum becomes 1 to keep the division defined; all-zero data then gives
				// hoehe 160, which fills every column in dark blue.
				if (maxValue == 0)
					maxValue = 1;
				
				// Integer scaling to 0..160 dp, inverted because y grows downward; with max 50 and
				// value 25, hoehe is 80 and then 160-80 = 80.
				int hoehe = (permWert[i]*160/maxValue);
				hoehe = 160-hoehe;
				
				int height = px(hoehe);
				// The dark line runs from the top down to the value, so the transparent part below
				// it shows the ImageView's cyan background as the visible bar.
				canvas_app.drawLine(px(i)*2, 0, px(i)*2, height, paint_app);
				
				// The orange segment covers exactly that lower, visible part of column 14.
				if (i == 14)							// draw your device's permission value
					canvas_app.drawLine(px(i)*2, height, px(i)*2, px(160), paint_your_device);
				
				// Column tops are kept so that the outline path can trace them after the loop.
				x[i] = px(i)*2;
				y[i] = height;
				
				// The toggle flips on every pass and sets the width used by the next column, so
				// the columns are drawn at 1.5, 3, 2, 3, 2 … dp in turn.
				if (MYTOGGLE == true) {									// Strichbesetzt
				
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;
					
					paint_app.setStrokeWidth(px(2f));
				}
				else {
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;	
						 
						paint_app.setStrokeWidth(px(3f));
				}	
			}
					
			// draw Line between all values	
			Paint paint_app_line = new Paint();  
			paint_app_line.setStyle(Paint.Style.STROKE);
			paint_app_line.setStrokeWidth(px(1.0f));
			paint_app_line.setColor(getResources().getColor(R.color.light_blue));
			
			// The path starts at the bottom-left corner and then joins each column top, giving a
			// light-blue outline over the bars.
			path_app.moveTo(0, px(160));				
			
			for (i = 0; i < 140; i++) {				
				path_app.lineTo(x[i],y[i]);
			}				
			
			canvas_app.drawPath(path_app, paint_app_line);
			
			iv_app.setImageBitmap(bitmap_app);

			// The finished image grows upward from its bottom edge.
			scaleView(iv_app, 0.0f, 1.0f);


		    // ###################################################
		    // set values
		    // ###################################################	
			


			// set y-axis
	    	tv_perm_y_achse.setText(((maxValue*100)/summeAllerApps) + "%");		 	   				
	 	
			
		}

	}
	
	/**
	 * Same pipeline as setPermissionRange for "statActivityRangeValues", except that the orange
	 * marker sits at column ULTIMATE_ACTIVITIES-1, which is 4.
	 */
	private void setActivitiesRange() {
		
		// ###############################
		// preference values
		// ###############################
		String statActivityRangeValues = null;

		long summe = 0;
		
		int i;

		// ###############################
		// GUI definitions
		// ###############################
		TextView tv_title2 = (TextView) rootView.findViewById(R.id.textview_titleactivities2);								
 		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_activities_y_achse);
		TextView tv_activities = (TextView) rootView.findViewById(R.id.textview_activities);
		// The comparison line quotes ULTIMATE_ACTIVITIES, the same value that places the orange
		// column.
		tv_activities.setText(getString(R.string.str_for_comparison) + " " + getString(R.string.str_app_name) + " " + getString(R.string.str_has) + " " + ULTIMATE_ACTIVITIES + " " + getString(R.string.str_activities3));

		// in case the Service didnt finish
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);    		
		statActivityRangeValues = preferences.getString("statActivityRangeValues", statActivityRangeValues);				

		if (statActivityRangeValues == null) {
			
			tv_title2.setText(context.getString(R.string.str_no_values));
		}
		else {
			
			String [] valRange = statActivityRangeValues.split("\\+");	
			int [] werte = new int[valRange.length];

			int maxValue = 0;
			
			for (i = 0; i < valRange.length; i++) {
			
				werte[i] = Integer.valueOf(valRange[i]);
				summe += werte[i];

				if (maxValue < werte[i])
					maxValue = werte[i];					
			}				
			
			
			// prepare drawables
			// ###################################################		    
		    int[] x = new int[werte.length];
		    int[] y = new int[werte.length];    
	
		    Path path_app = new Path();  		    
		    path_app.reset();
				
			Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
			Canvas canvas_app = new Canvas(bitmap_app);
			bitmap_app.setDensity(320);  
			
			// define your device color
			Paint paint_your_device = new Paint();	      
			paint_your_device.setStrokeWidth(px(1.5f));	      
			paint_your_device.setColor(getResources().getColor(R.color.orange));	
					
			Paint paint_app = new Paint();	      
			paint_app.setStrokeWidth(px(1.5f));	      
			paint_app.setColor(getResources().getColor(R.color.dark_blue2));		
			
			DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
			canvas_app.setDrawFilter(drawFilter_app);	  
			
			ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_activities_drawable);
			iv_app.setBackgroundResource(R.drawable.cyan_verlauf);	
			
			boolean MYTOGGLE = false;
			
			for (i = 0; i < 140; i++) {
				
				if (maxValue == 0)
					maxValue = 1;
				
				int hoehe = (werte[i]*160/maxValue);
				hoehe = 160-hoehe;
				
				int height = px(hoehe);
				canvas_app.drawLine(px(i)*2, 0, px(i)*2, height, paint_app);
				
				// With ULTIMATE_ACTIVITIES at 5, this colours column 4.
				if (i == (ULTIMATE_ACTIVITIES-1))							// draw the ultimate activities value
					canvas_app.drawLine(px(i)*2, height, px(i)*2, px(160), paint_your_device);
				
				x[i] = px(i)*2;
				y[i] = height;
				
				if (MYTOGGLE == true) {									// Strichbesetzt
				
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;
					
					paint_app.setStrokeWidth(px(2f));
				}
				else {
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;	
						 
						paint_app.setStrokeWidth(px(3f));
				}	
				
			}
					
			// draw Line between all values	
			Paint paint_app_line = new Paint();  
			paint_app_line.setStyle(Paint.Style.STROKE);
			paint_app_line.setStrokeWidth(px(1.0f));
			paint_app_line.setColor(getResources().getColor(R.color.light_blue));
			
			path_app.moveTo(0, px(160));				
			
			for (i = 0; i < 140; i++) {				
				path_app.lineTo(x[i],y[i]);
			}				
			
			canvas_app.drawPath(path_app, paint_app_line);
			
			iv_app.setImageBitmap(bitmap_app);

			scaleView(iv_app, 0.0f, 1.0f);


		    // ###################################################
		    // set values
		    // ###################################################	
			


			// set y-axis
	    	tv_y_achse.setText(((maxValue*100)/summe) + "%");		 	   				
	 
			
		}

	}	
	
	
	/**
	 * Field 0 of "statServiceRangeValues" counts apps without services and the rest are buckets;
	 * this method also prints the percentage of apps without services, and it draws no orange
	 * marker column.
	 */
	private void setServicesRange() {
		
		// ###############################
		// preference values
		// ###############################
		String statServiceRangeValues = null;

		long summe = 0;
		
		int i;

		// ###############################
		// GUI definitions
		// ###############################
		TextView tv_title2 = (TextView) rootView.findViewById(R.id.textview_titleservices2);								
 		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_services_y_achse);
		TextView tv_services = (TextView) rootView.findViewById(R.id.textview_services);
		
		// in case the Service didnt finish
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);    		
		statServiceRangeValues = preferences.getString("statServiceRangeValues", statServiceRangeValues);				

		if (statServiceRangeValues == null) {
			
			tv_title2.setText(context.getString(R.string.str_no_values));
		}
		else {
			
			String [] valRange = statServiceRangeValues.split("\\+");	
			int [] werte = new int[valRange.length];

			int maxValue = 0;
			int value;
			// This count stays out of the bars and only enters the total and the text below.
			int anzahlAppsOhneServices = Integer.valueOf(valRange[0]);			// Anzahl der Apps ohne Dienste beinhaltet diese Zahl
			
			for (i = 1; i < valRange.length; i++) {
			
				// Field i goes to werte[i-1]; fields past 70 are added into werte[69], so that
				// slot gathers the tail.
				value = Integer.valueOf(valRange[i]);
				
				// wenn mehr als 70 Services
				if (i > 70)
					werte[69] += value;
				else
					werte[i-1] = value;
				
				summe += value;

				// Math.min(i, 70)-1 points at the slot just written, so the accumulated werte[69]
				// is the value checked against the maximum.
				if (maxValue < werte[Math.min(i, 70)-1])
					maxValue = werte[Math.min(i, 70)-1];					
			}				
			
			// The total covers every counted app, including those without services, so both
			// percentages are shares of all apps.
			summe += anzahlAppsOhneServices;
			
			// Integer percentage; 30 apps without services out of a total of 200 give 15%.
			long prozent = (anzahlAppsOhneServices*100)/summe;
			tv_services.setText(prozent + "% " + context.getString(R.string.str_of_applications_have_integrated_no_services));			

			// prepare drawables
			// ###################################################		    
		    int[] x = new int[werte.length];
		    int[] y = new int[werte.length];    
	
		    Path path_app = new Path();  		    
		    path_app.reset();
				
			Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
			Canvas canvas_app = new Canvas(bitmap_app);
			bitmap_app.setDensity(320);  
			
			// define your device color
			Paint paint_your_device = new Paint();	      
			paint_your_device.setStrokeWidth(px(1.5f));	      
			paint_your_device.setColor(getResources().getColor(R.color.orange));	
					
			Paint paint_app = new Paint();	      
			paint_app.setStrokeWidth(px(1.5f));	      
			paint_app.setColor(getResources().getColor(R.color.dark_blue2));		
			
			DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
			canvas_app.setDrawFilter(drawFilter_app);	  
			
			ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_services_drawable);
			iv_app.setBackgroundResource(R.drawable.cyan_verlauf);	
			
			boolean MYTOGGLE = false;
			
			for (i = 0; i < 140; i++) {
				
				if (maxValue == 0)
					maxValue = 1;
				
				int hoehe = (werte[i]*160/maxValue);
				hoehe = 160-hoehe;
				
				int height = px(hoehe);
				canvas_app.drawLine(px(i)*2, 0, px(i)*2, height, paint_app);
				
				
				x[i] = px(i)*2;
				y[i] = height;
				
				if (MYTOGGLE == true) {									// Strichbesetzt
				
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;
					
					paint_app.setStrokeWidth(px(2f));
				}
				else {
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;	
						 
						paint_app.setStrokeWidth(px(3f));
				}	
				
			}
					
			// draw Line between all values	
			Paint paint_app_line = new Paint();  
			paint_app_line.setStyle(Paint.Style.STROKE);
			paint_app_line.setStrokeWidth(px(1.0f));
			paint_app_line.setColor(getResources().getColor(R.color.light_blue));
			
			path_app.moveTo(0, px(160));				
			
			for (i = 0; i < 140; i++) {				
				path_app.lineTo(x[i],y[i]);
			}				
			
			canvas_app.drawPath(path_app, paint_app_line);
			
			iv_app.setImageBitmap(bitmap_app);

			scaleView(iv_app, 0.0f, 1.0f);


		    // ###################################################
		    // set values
		    // ###################################################	
			


			// set y-axis
	    	tv_y_achse.setText(((maxValue*100)/summe) + "%");		 	   				
	 
			
		}

	}


	/**
	 * Same as setServicesRange for "statReceiverRangeValues", except that the tail is gathered in
	 * slot 139 (fields past 140) and the percentage text is set after drawing.
	 */
	private void setReceiversRange() {
		
		// ###############################
		// preference values
		// ###############################
		String statReceiverRangeValues = null;	

		long summe = 0;
		
		int i;

		// ###############################
		// GUI definitions
		// ###############################
		TextView tv_title2 = (TextView) rootView.findViewById(R.id.textview_titlereceivers2);								
 		TextView tv_y_achse = (TextView) rootView.findViewById(R.id.textview_receivers_y_achse);
		TextView tv_receivers = (TextView) rootView.findViewById(R.id.textview_receivers);
		
		// in case the Service didnt finish
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);    		
		statReceiverRangeValues = preferences.getString("statReceiverRangeValues", statReceiverRangeValues);				

		if (statReceiverRangeValues == null) {
			
			tv_title2.setText(context.getString(R.string.str_no_values));
		}
		else {
			
			String [] valRange = statReceiverRangeValues.split("\\+");	
			int [] werte = new int[valRange.length];

			int maxValue = 0;
			int value;
			// Apps without receivers count only in the total and the percentage text, not in the
			// bars.
			int anzahlAppsOhneReceivers = Integer.valueOf(valRange[0]);			// Anzahl der Apps ohne Receiver beinhaltet diese Zahl
			
			for (i = 1; i < valRange.length; i++) {
			
				// Field i lands in werte[i-1], and every field beyond 140 is added into
				// werte[139].
				value = Integer.valueOf(valRange[i]);
				
				// wenn mehr als 140 Receiver
				if (i > 140)
					werte[139] += value;
				else
					werte[i-1] = value;
				
				summe += value;

				// Using Math.min(i, 140)-1 compares the slot just updated, including the growing
				// tail slot.
				if (maxValue < werte[Math.min(i, 140)-1])
					maxValue = werte[Math.min(i, 140)-1];					
			}				
			
			// Adding the apps without receivers makes the total the count of all apps.
			summe += anzahlAppsOhneReceivers;
		

			// prepare drawables
			// ###################################################		    
		    int[] x = new int[werte.length];
		    int[] y = new int[werte.length];    
	
		    Path path_app = new Path();  		    
		    path_app.reset();
				
			Bitmap bitmap_app = Bitmap.createBitmap(px(280), px(160), Bitmap.Config.ARGB_8888);
			Canvas canvas_app = new Canvas(bitmap_app);
			bitmap_app.setDensity(320);  
			
			// define your device color
			Paint paint_your_device = new Paint();	      
			paint_your_device.setStrokeWidth(px(1.5f));	      
			paint_your_device.setColor(getResources().getColor(R.color.orange));	
					
			Paint paint_app = new Paint();	      
			paint_app.setStrokeWidth(px(1.5f));	      
			paint_app.setColor(getResources().getColor(R.color.dark_blue2));		
			
			DrawFilter drawFilter_app = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG);
			canvas_app.setDrawFilter(drawFilter_app);	  
			
			ImageView iv_app = (ImageView) rootView.findViewById(R.id.imageview_receivers_drawable);
			iv_app.setBackgroundResource(R.drawable.cyan_verlauf);	
			
			boolean MYTOGGLE = false;
			
			for (i = 0; i < 140; i++) {
				
				if (maxValue == 0)
					maxValue = 1;
				
				int hoehe = (werte[i]*160/maxValue);
				hoehe = 160-hoehe;
				
				int height = px(hoehe);
				canvas_app.drawLine(px(i)*2, 0, px(i)*2, height, paint_app);
				
				
				x[i] = px(i)*2;
				y[i] = height;
				
				if (MYTOGGLE == true) {									// Strichbesetzt
				
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;
					
					paint_app.setStrokeWidth(px(2f));
				}
				else {
					if (MYTOGGLE == true)   								
						 MYTOGGLE = false;
					else                    
						 MYTOGGLE = true;	
						 
						paint_app.setStrokeWidth(px(3f));
				}	
				
			}
					
			// draw Line between all values	
			Paint paint_app_line = new Paint();  
			paint_app_line.setStyle(Paint.Style.STROKE);
			paint_app_line.setStrokeWidth(px(1.0f));
			paint_app_line.setColor(getResources().getColor(R.color.light_blue));
			
			path_app.moveTo(0, px(160));				
			
			for (i = 0; i < 140; i++) {				
				path_app.lineTo(x[i],y[i]);
			}				
			
			canvas_app.drawPath(path_app, paint_app_line);
			
			iv_app.setImageBitmap(bitmap_app);

			scaleView(iv_app, 0.0f, 1.0f);


		    // ###################################################
		    // set values
		    // ###################################################	
			


			long prozent = (anzahlAppsOhneReceivers * 100/summe);
			// The percentage is computed as anzahlAppsOhneReceivers*100/summe in integer
			// arithmetic; 50 of 400 apps give 12%.
			tv_receivers.setText(prozent + "% " + context.getString(R.string.str_of_applications_have_integrated_no_receivers));
			
			// set y-axis
	    	tv_y_achse.setText(((maxValue*100)/summe) + "%");		 	   				
	 

		}

	}	

	
	
}
