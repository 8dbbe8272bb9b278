/*
 * Shows a ranking of devices as horizontal bars, built from a semicolon-separated string of
 * "count,name" rows read from StatisticFragment01.DEVICE_LIST. onCreateView inflates the layout,
 * loads the 10-or-100 row limit from shared preferences, and posts a runnable that measures the
 * container and then calls setDeviceRanking. The refresh menu item, the swipe gesture and the
 * row-limit button each rebuild the ranking, but only once that width has been measured. A static
 * field holds the most recently created instance, and onDestroy clears it.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class StatisticFragment05a extends Fragment
{
	
	 static String TAG = "AndroidInsight";	
	 /**
	  * Set by newInstance and by getInstance; onDestroy clears it only while it still points to
	  * the instance being destroyed.
	  */
	 static StatisticFragment05a fragment = null;
	 Context context;
	 private SwipeRefreshLayout swipe_overview = null;	
    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static StatisticFragment05a newInstance(int sectionNumber)
    {
    	fragment = new StatisticFragment05a();    	
        return fragment;
    }
    
    public static StatisticFragment05a getInstance()
    {
      // Creates the instance lazily, so callers get the existing page when there is one.
      if(fragment == null)	fragment = new StatisticFragment05a();
	  return fragment;	
    }	
    
    public static StatisticFragment05a newInstance(String text) 
    {
    	fragment = new StatisticFragment05a();    	
        return fragment;	
	}  
    
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
	    MenuItem item = menu.findItem(R.id.menu_help);   	    	    	    	
	    item.setVisible(false);	       
		super.onCreateOptionsMenu(menu, inflater);		
	}

  @Override
  public boolean onOptionsItemSelected(MenuItem item)   
  {
     boolean returnvalue = false;
     switch (item.getItemId())
     {
	   case R.id.menu_refresh:
		    // Acts only while page 4 is showing; returning true there consumes the event, and
		    // otherwise false lets other handlers see it.
		    if(StatisticActivity.pagePosition == 4)
		    {
		    	// A width of zero means the measuring runnable has not run yet, so there is
		    	// nothing to size the bars with.
		    	if(layout_breite != 0)
				   setDeviceRanking(StatisticFragment01.DEVICE_LIST, layout_breite);
		    	returnvalue = true;
		    }
           break;

       default:
           break;
     }
     
     return returnvalue;
  }  	  
  
  /**
   * These are static, so all instances share them; onCreateView assigns them before the toggle
   * listener writes through the editor.
   */
  private static SharedPreferences preferences;
  private static SharedPreferences.Editor editor;          	
  @Override
  public void onPause() 
  {	  
	  super.onPause();	
  }
  @Override
  public void onStop()
  {
	  super.onStop();
  }
  
  @Override
  public void onDestroy()
  {
    if (fragment == this) fragment = null; // lets the destroyed page and its views go
    super.onDestroy();
    
  }
  
  @Override
  public void onResume() 
  {  	 
      super.onResume();
  }  
  
  static public String PREF_FILE_NAME = "usm_preffile";
  private View rootView = null;
  private LinearLayout ll_manu = null;
  private LinearLayout ll_country = null;
  private TextView tv_title01 = null;
  private String deviceRankingValues = null;
  /**
   * Row limit, toggled between 10 and 100 and persisted under the same key; 10 is the default when
   * nothing is saved.
   */
  private int SHOW_100_DEVICES = 10;
  private ImageView iv_show_100 = null;
  private RippleView rv_show_100 = null;
  private Animation  animFadein = null;
  /**
   * Maximum bar width in dp, 84% of the container width; it stays 0 until the posted runnable
   * measures the layout.
   */
  private float layout_breite = 0;
  
   
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
  {
	  setHasOptionsMenu(true);
	  context = container.getContext();
	  rootView = inflater.inflate(R.layout.main_statistic05a, container, false);
	  swipe_overview = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_overview);
      swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright, R.color.dark_light_blue2, R.color.light_blue);    	
      animFadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);
      // MODE_PRIVATE is 0, so the sum equals MODE_MULTI_PROCESS.
      preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE);
      editor = preferences.edit();      
      SHOW_100_DEVICES = preferences.getInt("SHOW_100_DEVICES", SHOW_100_DEVICES);      
      rv_show_100 = (RippleView) rootView.findViewById(R.id.rippleview_show_100);
      iv_show_100 = (ImageView) rootView.findViewById(R.id.imageview_show_100);
	  tv_title01 = (TextView) rootView.findViewById(R.id.textview_overview_01);	  
	  if(SHOW_100_DEVICES == 10)
		 iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
      else
         iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
	  rv_show_100.setOnClickListener(new View.OnClickListener()
	  {
		@Override
		public void onClick(View view) 
		{			
			// Flips the limit, swaps the button image, saves asynchronously with apply, and
			// redraws immediately if the width is known.
			if(SHOW_100_DEVICES == 10)
			{
			  SHOW_100_DEVICES = 100;
			  iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
			}
			else 
			{				   
			   iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
			   SHOW_100_DEVICES = 10;
			}
			editor.putInt("SHOW_100_DEVICES", SHOW_100_DEVICES);
        	editor.apply();
        	if(layout_breite != 0)
 			   setDeviceRanking(StatisticFragment01.DEVICE_LIST, layout_breite);			
		}

		  
	  });
	  if(SHOW_100_DEVICES == 100)
	 	  iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
		 else 
			 iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
	
	  
      final LinearLayout ll_main  = (LinearLayout) rootView.findViewById(R.id.linearlayout_maindeviceranking);      
      // Posting delays the work until after layout, so getWidth returns the measured size. For
      // example, 1000 px gives 840 px, which is 280 dp at densityDpi 480.
      ll_main.post(new Runnable() 
      {         
          @Override
          public void run()
          {
              ll_main.getHeight();
              layout_breite = (ll_main.getWidth() * 84) / 100;
              layout_breite = convertPixelsToDp(layout_breite, context);
          	  // If the list has not arrived yet, this tries once more after 3000 ms. If it is
          	  // still null then, setDeviceRanking only clears the old rows.
          	  if(StatisticFragment01.DEVICE_LIST == null)
          	  {
          		  Handler handler = new Handler(); 
          	      handler.postDelayed(new Runnable() 
          	      { 
          	           public void run() 
          	           {                     
          	        	  setDeviceRanking(StatisticFragment01.DEVICE_LIST, layout_breite);                 
          	           } 
          	      }, 3000);          		  
          	  }
          	  else
          		  setDeviceRanking(StatisticFragment01.DEVICE_LIST, layout_breite);                 
          }
      });      	  
 	  swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() 
 	  {
 		  
			@Override
			public void onRefresh() 
			{				
				if(layout_breite != 0)
					 setDeviceRanking(StatisticFragment01.DEVICE_LIST, layout_breite);
				   // The rebuild runs synchronously, so the spinner can be stopped straight away.
				   swipe_overview.setRefreshing(false);	  				 
			}
     });
 	               
      return rootView;
  }    
    
  /**
   * Rounds to the given number of decimals. For example, 12.34567 with 3 becomes 12345.67, which
   * rounds to 12346 and gives 12.346.
   */
  private double myRound(double wert, int stellen) 
  {
    return (double) Math.round(wert * Math.pow(10,stellen)) / Math.pow(10,stellen); 
  }    
  
  /**
   * Converts dp to pixels using the screen density; for example, 32 dp at density 3 gives 96 px.
   */
  private int px(float dips)
  {
    float DP = getResources().getDisplayMetrics().density;
	return Math.round(dips*DP);
  }
  
  /**
   * densityDpi / 160 is the density factor, so this reverses px(): 840 px at 480 dpi becomes 280
   * dp.
   */
  public static float convertPixelsToDp(float px, Context context)
  {
     Resources resources = context.getResources();
     DisplayMetrics metrics = resources.getDisplayMetrics();
     float dp = px / (metrics.densityDpi / 160f);
     return dp;
  }    
  
  /**
   * Stretches the view vertically from startScale to endScale, anchored at its bottom edge, and
   * keeps the final size afterwards.
   */
  public void scaleView(ImageView v, float startScale, float endScale) 
  {
      Animation anim = new ScaleAnimation(
              1f, 1f, // Start and end values for the X axis scaling
              startScale, endScale, // Start and end values for the Y axis scaling
              Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
              Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
      anim.setFillAfter(true); // Needed to keep the result of the animation
      anim.setFillBefore(true);
      anim.setFillEnabled(true);      
      anim.setDuration(1000);
      anim.setInterpolator(new AccelerateDecelerateInterpolator());
      v.startAnimation(anim);           
  }
  
  /**
   * Grows a bar from zero width out of its left edge. It only runs while page 4 is visible, so
   * bars built off-screen appear without animation.
   */
  public void scaleViewHorizontal(ImageView view) 
  {
	  if(StatisticActivity.pagePosition == 4)
	  {
		  final ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 
				  Animation.RELATIVE_TO_SELF, 0.0f, 
				  Animation.RELATIVE_TO_SELF, 1.0f);
		  anim.setDuration(1000);
		  anim.setFillAfter(true);
		  anim.setInterpolator(new AccelerateDecelerateInterpolator());
		  view.startAnimation(anim);
	  }	
  }   
  
  private Animation rotateAnim01;  
  
  @SuppressWarnings("deprecation")
  private void setDeviceRanking(String deviceValues, float maxbreite)
  {		      	
	  // Clears the old rows before the null check, so missing data leaves an empty list rather
	  // than stale bars.
	  if(ll_manu != null)
    	 ll_manu.removeAllViews();
      if(deviceValues == null || deviceValues.length() < 2) return;
      long anzahl = 0;   
      long max_anzahl = 1;
	  long anzahlManufacturer = 0;
      int kompletteAnzahlDevices = 0;
      int yourPosition = 1000;            			  
      // Name used to find this phone's row; if there is no mapped name, it falls back to
      // manufacturer and device code.
      String myDevice = Devices.getDeviceName(Build.DEVICE);     
      if(myDevice == null)
        myDevice = Build.MANUFACTURER +  " "  + Build.DEVICE;      
      LayoutInflater linflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      ll_manu  = (LinearLayout) rootView.findViewById(R.id.linearlayout_maindeviceranking);              
      if(myDevice == null)
        myDevice = Build.MANUFACTURER +  " "  + Build.DEVICE;      
     
      // Each entry is expected to start with a numeric count, followed by a comma and the display
      // name.
      String [] deviceTable = deviceValues.split("\\;");
      // Sorted by count, highest first. That first row sets max_anzahl, the full-width bar, and the
      // indices here are the rank positions compared with yourPosition.
      Arrays.sort(deviceTable, new Comparator<String>()
      {
          @Override
          public int compare(String a, String b)
          {
              // Parses the leading count of each row and orders larger counts first.
              return Long.valueOf(b.split("\\,")[0]).compareTo(Long.valueOf(a.split("\\,")[0]));
          }
      });
      for(int i = 0; i < deviceTable.length; i++)
      {              	      	  
          // This is a substring match, and later matches overwrite earlier ones, so the last
          // matching row wins. The starting value of 1000 means no row matched.
          if(deviceTable[i].contains(myDevice))
        	yourPosition = i;
        String [] tempFive  = deviceTable[i].split("\\,");               
        // The first pass sums counts over every row, not just the shown ones, so the percentages
        // are shares of the full total.
        anzahl = Integer.parseInt(tempFive[0]);     
        kompletteAnzahlDevices += anzahl;          
      }		
      // Shows at most SHOW_100_DEVICES rows, or fewer if the table is shorter.
      for(int i = 0; i < SHOW_100_DEVICES && i < deviceTable.length; i++)
      {          	  	      	  
    	  View customView = linflater.inflate(R.layout.listview_popular_devices,null);
    	  TextView tv_number = (TextView) customView.findViewById(R.id.textview_number);
    	  TextView tv_device = (TextView) customView.findViewById(R.id.textview_device); 
    	  ImageView iv_device = (ImageView) customView.findViewById(R.id.imageview_country);
    	  // Ranks are 1-based for display.
    	  tv_number.setText(i+1 +"");          	  
    	  String [] tempTwo  = deviceTable[i].split("\\,");     
    	  anzahlManufacturer  = Long.valueOf(tempTwo[0]);
    	  if(i  == 0) max_anzahl = anzahlManufacturer;
    	  // Share of all devices. With counts 50, 30 and 20, the total is 100, so the second row
    	  // shows 30.0%.
    	  double percent = (100.0 * (anzahlManufacturer) / (kompletteAnzahlDevices));     
    	  tv_device.setText(tempTwo[1].toUpperCase(Locale.getDefault()) + " (" + myRound(percent,3) + "%)");
    	  // Bars scale against the top row. With maxbreite 280 and top count 50, a count of 30
    	  // gives 168 dp, which is 504 px at density 3.
    	  int width = px(anzahlManufacturer * maxbreite / max_anzahl); 
    	  LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, px(32));
    	  iv_device.setLayoutParams(parms2);
          // Colors this phone's own row orange when it falls within the shown rows.
          if(yourPosition == i) 
          {
        	 tv_device.setTextColor(context.getResources().getColor(R.color.orange));   
          }			    
          ll_manu.addView(customView); 
          // Each bar is animated as it is added.
          scaleViewHorizontal(iv_device);
      }
  } 
    
}
