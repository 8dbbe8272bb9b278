/*
 * Shows two ranked bar lists, one of country counts and one of manufacturer counts, both parsed
 * from strings read from the shared preference file when the view is created. onCreateView reads
 * those strings and the row limit, then posts a task that measures the main layout once it has a
 * width, stores 84 percent of it in dp in layout_breite, and builds both lists. The refresh menu
 * item, swipe-to-refresh and the 10/100 toggle all rebuild both lists from the same stored
 * strings, but only once layout_breite is non-zero. Each bar is sized relative to the first,
 * largest row, and its text shows that row's share of the grand total.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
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

public class StatisticFragment05 extends Fragment {
    static String TAG = "AndroidInsight"; 
    private View rootView=null;
    /**
     * Holds the last created instance: each newInstance call replaces it, and getInstance creates
     * one only when none is held.
     */
    static StatisticFragment05 fragment=null;
    private LinearLayout ll_manu=null;
    private LinearLayout ll_country=null;
    private TextView tv_title01=null;
    private SwipeRefreshLayout swipe_overview=null;
    private String statCountryValues=null;
    private String statManufacturerValues=null;
    public  static String PREF_FILE_NAME="usm_preffile";
    private static SharedPreferences preferences=null;
    private static  SharedPreferences.Editor editor = null;
    /**
     * Row limit shared by both lists, either 10 or 100, persisted under "SHOW_100_COUNTRY" and
     * flipped by the toggle.
     */
    private int SHOW_100_COUNTRY=10;
    private ImageView iv_show_100=null; 
    private RippleView rv_show_100=null;
    private Animation rotateAnim01;
    Context context;
	private Animation animFadein=null;
	/**
	 * Bar width in dp; it stays 0 until the posted measuring task runs, and every rebuild path
	 * checks for 0 so nothing is drawn before then.
	 */
	private float layout_breite = 0.0f;


    /**
     * Creates a fresh fragment and makes it the instance that getInstance returns.
     */
    public static StatisticFragment05 newInstance(int sectionNumber) {
    	fragment=new StatisticFragment05();
        return fragment;
    }
    
    public static StatisticFragment05 getInstance()
    {
    	if(fragment == null)
    	      fragment = new StatisticFragment05();
    	return fragment;
    }

    public static StatisticFragment05 newInstance(String value) {
    	fragment= new StatisticFragment05();
        return fragment;
    }
    

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {	
	  MenuItem item=menu.findItem(R.id.menu_help);
	  item.setVisible(false);
  
	  super.onCreateOptionsMenu(menu, inflater);
  }
  

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean retWert = false;
    int id = item.getItemId();
	switch (id) {	
    case R.id.menu_refresh:
    	
    	// Rebuilds only when pagePosition is 3; otherwise it returns false, leaving the item to
    	// other handlers.
    	if(StatisticActivity.pagePosition==3)
    	{
    		if(layout_breite != 0.0f){
    			setCountries(statCountryValues, layout_breite);
    			setManufacturer(statManufacturerValues, layout_breite);
    		}
    		retWert=true;
    	}
    	break;
    default:
    	break;
    }
    return retWert;
  }
  
  @Override
 public void onPause() 
  {   		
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
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
	  	  
       setHasOptionsMenu(true);
	   // The context is taken from the container, so onCreateView needs a non-null container.
	   context = container.getContext();
	   rootView = inflater.inflate(R.layout.main_statistic05, container, false);
	  
	   swipe_overview = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_overview);
	   swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright,
	                R.color.dark_light_blue2,
	                R.color.light_blue);
	   
	   animFadein = AnimationUtils.loadAnimation(context, R.anim.fade_in);	   	   
	   // The preferences and editor are static, so every instance shares the ones opened by the
	   // latest onCreateView.
	   preferences = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_MULTI_PROCESS);
	   editor = preferences.edit();
	   // A missing key leaves the value null, and for a null value the list builders add no rows.
	   statCountryValues = preferences.getString("statCountryValues", statCountryValues);
	   statManufacturerValues = preferences.getString("statManufacturerValues", statManufacturerValues);
      
	   SHOW_100_COUNTRY=preferences.getInt("SHOW_100_COUNTRY",SHOW_100_COUNTRY);
	     
	   
	   rv_show_100 = (RippleView)rootView.findViewById(R.id.rippleview_show_100);
	   iv_show_100 = (ImageView)rootView.findViewById(R.id.imageview_show_100); 
	   tv_title01 = (TextView) rootView.findViewById(R.id.textview_overview_01);
	   
	   /**
	    * Umschalter 10 oder 100 Laender
	    */
	   rv_show_100.setOnClickListener(new View.OnClickListener() {
			
		 	@Override
			public void onClick(View v) {				
				
		 		// Flips the limit between 10 and 100 and swaps the button image to match. commit
		 		// writes synchronously before the lists are rebuilt with the new limit.
		 		if (SHOW_100_COUNTRY == 10) {
					SHOW_100_COUNTRY = 100;
					iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);
				} else {
					iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);
					SHOW_100_COUNTRY = 10;
				}
				   			
		        editor.putInt("SHOW_100_COUNTRY", SHOW_100_COUNTRY);
		        editor.commit();
		        
		        if(layout_breite != 0.0f){
	    			setCountries(statCountryValues, layout_breite);
	    			setManufacturer(statManufacturerValues, layout_breite);
	    		}
		         		
			}
		});
	   
	   
	   
	   
	   /**
	    * Anzahl auf 10 oder 100 Laender einstellen
	    */
		if(SHOW_100_COUNTRY == 100){
			iv_show_100.setBackgroundResource(R.drawable.button_show_100_on);			 
        } else {
        	iv_show_100.setBackgroundResource(R.drawable.button_show_100_off);       	
        }
		
		/**
		 * kleinstes Layout ermitteln, in diesem Layout ist die kleinste Breite 
		 * Wichtig um die Breite ImageView entsprechend einstellen zu können
		 */

        final LinearLayout ll_main = (LinearLayout) rootView.findViewById(R.id.linearlayout_maincountry);
        
        
        // Posting defers the measurement until after layout, so getWidth returns the measured
        // width. Example: a width of 1000 px gives 1000*84/100 = 840 in integer arithmetic, which
        // is 420 dp at densityDpi 320.
        ll_main.post(new Runnable() {
            @Override
            public void run() {
     			ll_main.getHeight();
     			layout_breite = ll_main.getWidth()*84/100;
     			layout_breite = convertPixelsToDp(layout_breite,context);		  
     			
     			setCountries(statCountryValues, layout_breite);
     			setManufacturer(statManufacturerValues, layout_breite);
            }
        });
       
        
        /**
         * Einrichten Swipe Refresh
         */
        swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		@Override
			public void onRefresh() {	
			
				if(layout_breite != 0.0f){
	    			setCountries(statCountryValues, layout_breite);
	    			setManufacturer(statManufacturerValues, layout_breite);
	    		}
				// The rebuild runs synchronously, so the spinner is stopped as soon as it returns.
				swipe_overview.setRefreshing(false);				
			}
		});
        
            
       
      return rootView;
  }
    
    
	 /**
	  * Rounds to the given number of decimals by scaling, rounding and scaling back. Example:
	  * 12.34567 with 3 gives round(12345.67) = 12346, and 12346 / 1000 = 12.346.
	  */
	 private double myRound(double wert, int stellen) {
		return Math.round(Math.pow(10, stellen) * wert)
				/ Math.pow(10, stellen);
	}

    /**
     * Converts dp to whole pixels with the display density. Example: 26 dp at density 2.0 gives 52
     * px.
     */
    private int px(float dips) {
		float DP = getResources().getDisplayMetrics().density;
		return Math.round(dips * DP);
	}

    /**
     * Converts pixels to dp by dividing by densityDpi/160. Example: 840 px at 480 dpi is 840 / 3 =
     * 280 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
    
	/**
	 * Expects entries of the form "count*code" joined by "+", for example "120*DE+40*US". It maps
	 * each code to a display name through resource entries of the form "code*name" and draws at
	 * most SHOW_100_COUNTRY rows in descending order of count.
	 */
	private void setCountries(String countryValues, float maxbreite) {

		if (countryValues != null) {
			// Removes the rows of the previous build; on the first call ll_country is still null
			// and there is nothing to clear.
			if (ll_country!=null) ll_country.removeAllViews();
			LayoutInflater linflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			ll_country = (LinearLayout) rootView.findViewById(R.id.linearlayout_country);
			
			// 1000 can never equal a drawn row index, because at most 100 rows are drawn, so no
			// row is highlighted unless the device country is found.
			int yourPosition = 1000;
			String countries[] = getResources()
					.getStringArray(R.array.countries);
			String myCountry = context.getResources().getConfiguration().locale
					.getCountry();

			String[] temp = countryValues.split("\\+");
			 
			long anzahlLaender = 0;
			
			// The "*" prefix makes the code match only after the count separator, as "*DE" does in
			// "120*DE".
			myCountry = "*" + myCountry;
			
			/*
			 * Berechnen komplette Anzahl an Ländern 
			 */
			for (int i = 0; i < temp.length; i++) {

				// The total includes entries that have no matching resource entry, so the
				// percentages are shares of the full total. A non-numeric count makes Long.valueOf
				// throw NumberFormatException.
				long anzahl = Long.valueOf(temp[i].split("\\*")[0]);
				anzahlLaender = anzahlLaender + anzahl;
			}

			/*
			 * Sortieren rückwärts
			 */
			Arrays.sort(temp, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					// Comparing b to a sorts the entries in descending order of count.
					return Long.valueOf(b.split("\\*")[0]).compareTo(Long.valueOf(a.split("\\*")[0]));
				}
			});
			
			/*
			 * Zusammensetzen der ländertabelle für Anzeige
			 * Beispiel 3464*Germany
			 */
			
			String[] newCountryTable= new String[temp.length];
			int zaehler=0;
			
			for (int i = 0; i < temp.length; i++) {
				String[] tempTwo = temp[i].split("\\*");
			
				for (int j = 0; j < countries.length; j++) { 

					// Adding "*" targets the code field of a "code*name" resource entry; the break
					// keeps only the first resource entry that matches.
					String tmp = tempTwo[1] + "*";

					if (countries[j].contains(tmp)) {
						String[] land = countries[j].split("\\*");
										
						// Entries with no matching resource code are left out, so the table is
						// filled from the front by zaehler, which is also the device country's row.
						if (temp[i].contains(myCountry)) {
							yourPosition = zaehler;
						}
						newCountryTable[zaehler] = tempTwo[0] +"*"+ land[1];
						zaehler++;
						break;
					}
				}
			}
			/*
			 * Berechnen max. Balkenlänge, top Anzahl mit erstem Eintrag
			 */
			long max_anzahl = 0;
			
				
			// Stops at the row limit or at the number of matched entries, whichever is smaller.
			for (int i = 0; i < SHOW_100_COUNTRY && i < zaehler; i++) {
				
				View customView = linflater.inflate(
						R.layout.listview_country_and_manu, null);
				TextView tv_number = (TextView) customView
						.findViewById(R.id.textview_number);
				TextView tv_device = (TextView) customView
						.findViewById(R.id.textview_device);
				ImageView iv_country = (ImageView) customView
						.findViewById(R.id.imageview_country);
				
				tv_number.setText("" + (i + 1));
				String[] tempTwo = newCountryTable[i].split("\\*");
			
				
				long anzahlLand = Long.valueOf(tempTwo[0]);
				
				// After the descending sort, the first row holds the largest count, and every bar
				// is scaled against it.
				if(i==0) max_anzahl = anzahlLand;
				
				// Example: 120 of a total of 160 gives 75.0 percent.
				double percent = 100.0 * anzahlLand / anzahlLaender;
				
				tv_device.setText(tempTwo[1] + " (" + myRound(percent, 3) + "%)");
				
				if(yourPosition == i) {
					tv_device.setTextColor(context.getResources().getColor(
							R.color.orange));
				}
				
                // Example: with maxbreite 420 dp, a count of 40 against a maximum of 120 gives 140
                // dp, which is 280 px at density 2. The bar height is fixed at 26 dp.
                int width=px(maxbreite*anzahlLand/max_anzahl);
				final LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, px(26));
				iv_country.setLayoutParams(parms2);				 
                
				ll_country.addView(customView);  
				
				// The grow animation starts only after the row has been added to the list.
				scaleViewHorizontal(iv_country);
			} 			
		} 
	}
	
	
    /**
     * Scales the view vertically from startScale to endScale over one second, pivoting on its
     * bottom edge, and keeps the final scale afterwards.
     */
    public void  scaleView(ImageView v, float startScale, float endScale) {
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
     * Grows the bar from zero width, anchored at its left edge, over one second and keeps the full
     * size. It runs only while pagePosition is 3.
     */
    public void scaleViewHorizontal(ImageView view) {
    	if(StatisticActivity.pagePosition==3){
	    	ScaleAnimation anim = new ScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
	    	anim.setDuration(1000);
	    	anim.setFillAfter(true);
	        anim.setInterpolator(new AccelerateDecelerateInterpolator());
	    	view.startAnimation(anim);
    	}
    }
	
	/**
	 * Expects entries of the form "count:name" joined by "*". Each name is shown in upper case in
	 * descending order of count, and the device maker is highlighted when it is among the drawn
	 * rows.
	 */
	private void setManufacturer(String manufacturerValues, float maxbreite) {

		Log.e(TAG, "Manufa: " + manufacturerValues);
		
		// The rows are cleared before the null check, so a null value leaves the manufacturer list
		// empty.
		if (ll_manu!=null) ll_manu.removeAllViews();
		
		if (manufacturerValues != null) {
			
			
			int yourPosition = 1000;
			// Matched with contains against the stored names in upper case.
			String myManufacturer = Build.MANUFACTURER.toUpperCase(Locale
					.getDefault());

			LayoutInflater linflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			ll_manu = (LinearLayout) rootView.findViewById(R.id.linearlayout_manufacturer);
			

			String[] manufacturerTable = manufacturerValues.split("\\*");
			
			long anzahlManufacturerKomplett = 0;
			
			/*
			 * Sortieren rückwärts
			 */
			Arrays.sort(manufacturerTable, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Long.valueOf(b.split("\\:")[0]).compareTo(Long.valueOf(a.split("\\:")[0]));
				}
			});
			
			// This loop runs after the sort, so yourPosition is a sorted index; when several
			// entries match, the last one wins. If that index is at or beyond the row limit, no
			// row is highlighted.
			for (int i = 0; i < manufacturerTable.length; i++) {
				if (manufacturerTable[i].toUpperCase(Locale.getDefault()).contains(myManufacturer)) {
					yourPosition = i;
				}

				long anzahl = Long.valueOf(manufacturerTable[i].split("\\:")[0]);
				anzahlManufacturerKomplett = anzahlManufacturerKomplett + anzahl;
			}
			
			/*
			 * Berechnen max. Balkenlänge, top Anzahl mit erstem Eintrag
			 */
			long max_anzahl = 0;
	
			// The same 10/100 limit as the country list applies here.
			for (int i = 0; i < SHOW_100_COUNTRY && i < manufacturerTable.length; i++) {
				View customView = linflater.inflate(
						R.layout.listview_country_and_manu, null);
				TextView tv_number = (TextView) customView
						.findViewById(R.id.textview_number);
				TextView tv_device = (TextView) customView
						.findViewById(R.id.textview_device);
				ImageView iv_manufacturer = (ImageView) customView
						.findViewById(R.id.imageview_country);
				
				tv_number.setText("" + (i + 1));
				String[] tempTwo = manufacturerTable[i].split("\\:");
				
				long anzahlManufacturer = Long.valueOf(tempTwo[0]);
				
				if(i==0) max_anzahl=anzahlManufacturer;
				
				double percent = 100.0 * anzahlManufacturer / anzahlManufacturerKomplett;
				tv_device.setText(tempTwo[1].toUpperCase(Locale.getDefault())
						+ " (" + myRound(percent, 3) + "%)");
				
				
				// Uses the same scaling as the country bars: the first row gets the full maxbreite
				// and each other row gets maxbreite multiplied by its share of the first row's
				// count.
				int width=px(maxbreite*anzahlManufacturer/max_anzahl);
			      
				final LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, px(26));
				iv_manufacturer.setLayoutParams(parms2);
				
				if (yourPosition == i)
						tv_device.setTextColor(context.getResources().getColor(
								R.color.orange));
				
				
				ll_manu.addView(customView);
				
				scaleViewHorizontal(iv_manufacturer);
						
			}
		}
	}
}
