/*
 * Hosts five tabbed screens in a ViewPager tied to a TabLayout, and handles the back key with a
 * double-press-to-exit rule. onCreate locks phones to portrait, reads the stored welcome flag,
 * builds the toolbar and pager, and shows the welcome dialog until its button has been tapped
 * once. A page listener keeps the visible tab in the static myPagePosition, which onKeyDown reads
 * to decide whether back closes the Apps menu or starts the exit countdown. The countdown shares
 * can_close with MyBackPressCount, and onPause resets both. onResume counts each resume in the
 * usm_preffile preferences.
 */
package de.calrerel.androidinsightpro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.multiwindow.SMultiWindow;

import java.lang.reflect.Method;
import java.util.Locale;

public class PhoneAnalyzerActivity extends AppCompatActivity {

	private String TAG = "Android Insight Pro";
	/**
	 * Runs for 2500 ms with one-second ticks, and only onFinish acts, so the second back press
	 * must come within 2.5 seconds of the first.
	 */
	private MyBackPressCount counter_backbutton = new MyBackPressCount(2500, 1000);
	/**
	 * True only between a first back press and the end of the countdown, or until onPause.
	 */
	private boolean can_close = false;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private boolean WELCOME_SHOWN = false;
	private String PREF_FILE_NAME = "usm_preffile";
	private Context context;
	private int LAUNCH_COUNTER = 0;

	public static boolean MENU_DELAY = true;
	/**
	 * Written by the page listener and read by onKeyDown; 1 means the Apps tab, as mapped by
	 * SectionsPagerAdapter.
	 */
	public static int myPagePosition = 0;
	public static int SHOW_ANIMATIONS = 1;
	public static Activity myActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decided before setContentView from the screen diagonal in whole inches; see isTabletDim.
		if (!isTabletDim())
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		myActivity = this;

		// Read preferences
		preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install shows the welcome dialog.
		WELCOME_SHOWN = preferences.getBoolean("WELCOME_SHOWN", false);

		setContentView(R.layout.main);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.light_blue));
		toolbar.setNavigationIcon(R.drawable.ic_launcher);

		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		final ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// A limit of 6 is above the five pages, so every fragment stays alive instead of being
		// rebuilt while swiping.
		mViewPager.setOffscreenPageLimit(6);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				myPagePosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position,
									   float positionOffset, int positionOffsetPixels) {
				// During a drag, position is the page at the left edge, so mid-swipe the value can
				// still name the previous page.
				myPagePosition = position;
			}
		});

		SMultiWindow mMultiWindow = new SMultiWindow();
		try {
			// Devices without the Samsung SDK throw here; the trace is printed and startup goes
			// on.
			mMultiWindow.initialize(this);
		} catch (SsdkUnsupportedException e) {
			e.printStackTrace();
		}

		if (!WELCOME_SHOWN) dialogWelcome(WELCOME_SHOWN);
	}

	@Override
	protected boolean onPrepareOptionsPanel(View view, Menu menu) {
		if (menu != null) {
			// Only the support MenuBuilder has the hidden setOptionalIconsVisible method, called
			// by reflection so overflow items show icons; if it fails, the menu opens without
			// icons.
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
					m.setAccessible(true);
					m.invoke(menu, true);
				} catch (Exception e) {
					Log.e(TAG, "onMenuOpened...unable to set icons for overflow menu", e);
				}
			}
		}
		return super.onPrepareOptionsPanel(view, menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		switch (item.getItemId()) {
			case R.id.menu_refresh: {
				// Returning false leaves refresh unhandled here, so menu dispatch passes it on to
				// the fragments' own handlers.
				return false;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		preferences = this.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		// The field value is the default, so the first run stores 1 and a stored 4 becomes 5.
		LAUNCH_COUNTER = preferences.getInt("LAUNCH_COUNTER", LAUNCH_COUNTER);
		LAUNCH_COUNTER++;
		editor = preferences.edit();
		editor.putInt("LAUNCH_COUNTER", LAUNCH_COUNTER);
		editor.apply();
	}

	@Override
	protected void onPause() {
		super.onPause();
		counter_backbutton.cancel();
		// the cancelled timer no longer ends the window, so the next back press warns again
		can_close = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	private void dialogWelcome(final boolean WELCOME_SHOWN) {

		LayoutInflater factory = LayoutInflater.from(context);
		final View textEntryView = factory.inflate(R.layout.dialog_welcome, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		final RippleView bu_yes = (RippleView) textEntryView.findViewById(R.id.button_yes);

		alert.setCancelable(true);
		alert.setView(textEntryView);

		final Dialog dialog = alert.create();
		// The animation style must be set before show() for the window to use it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnimation;
		dialog.show();

		bu_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Handler handler_check = new Handler();
				// The flag is saved and the dialog cancelled 250 ms after the tap. Closing the
				// dialog by back or an outside touch saves nothing, so it appears again next
				// launch.
				handler_check.postDelayed(new Runnable() {
					@Override
					public void run() {
						preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
						editor = preferences.edit();
						editor.putBoolean("WELCOME_SHOWN", true);
						editor.apply();
						dialog.cancel();
					}
				}, 250);

			}
		});
	}

	private boolean isTabletDim() {
		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();

		display.getMetrics(metrics);
		// Integer division truncates to whole inches, using densityDpi rather than the exact
		// physical dpi. For 1080x1920 at 480 dpi: 2 and 4 give sqrt(20) = 4.47, a phone. For
		// 1600x2560 at 320 dpi: 5 and 8 give sqrt(89) = 9.43, a tablet.
		int realWidth  = metrics.widthPixels / metrics.densityDpi;
		int realHeight = metrics.heightPixels / metrics.densityDpi;
		double size = Math.sqrt(realWidth * realWidth + realHeight * realHeight);
		return size >= 5.7;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent-status bit and AND with its complement clears it, leaving
			// other window flags untouched.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean next_target = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (myPagePosition == 1) {
				// While the Apps menu is open, back only hides it and starts no countdown.
				if (AppsFragment.APP_MENU_OPEN) {
					// Close Apps menu on back button
					AppsFragment.scaleView(AppsFragment.ll_apps, 1.0f, 0f);
					AppsFragment.ll_apps.setVisibility(View.GONE);
					AppsFragment.setMenuOpen(false);
				} else {
					// The first press starts the timer and warns; a second press before onFinish
					// clears can_close finishes the activity.
					if (!can_close) {
						counter_backbutton.start();
						Toast.makeText(PhoneAnalyzerActivity.this, getString(R.string.str_press_back_again_to_close), Toast.LENGTH_SHORT).show();
						can_close = true;
					} else {
						this.finish();
					}
				}
			} else {
				if (!can_close) {
					counter_backbutton.start();
					Toast.makeText(PhoneAnalyzerActivity.this, getString(R.string.str_press_back_again_to_close), Toast.LENGTH_SHORT).show();
					can_close = true;
				} else {
					this.finish();
				}
				// Marks back as handled so the default handling does not finish the activity at
				// once; on the Apps page next_target stays true and has the same effect.
				next_target = false;
			}
		} else {
			// Keys other than back get the default handling.
			next_target = super.onKeyDown(keyCode, event);
		}
		return next_target;
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position gets a new fragment told its own index. Positions outside 0 to 4 fall
			// back to the overview page.
			switch (position) {
				case 0: {
					return OverviewFragment.newInstance(0);
				}
				case 1: {
					return AppsFragment.newInstance(1);
				}
				case 2: {
					return ServicesFragment.newInstance(2);
				}
				case 3: {
					return MemoryFragment.newInstance(3);
				}
				case 4: {
					return SystemInfoFragment.newInstance(4);
				}
			}
			return OverviewFragment.newInstance(0);
		}

		@Override
		public int getCount() {
			// Must match the cases handled in getItem and getPageTitle.
			return 5;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Stays null for any position outside 0 to 4.
			String ret = null;
			switch (position) {
				case 0:
					ret = getString(R.string.str_quick_overview).toUpperCase(Locale.getDefault());
					break;
				case 1:
					ret = getString(R.string.str_apps2).toUpperCase(Locale.getDefault());
					break;
				case 2:
					ret = getString(R.string.str_services).toUpperCase(Locale.getDefault());
					break;
				case 3:
					ret = getString(R.string.str_memory).toUpperCase(Locale.getDefault());
					break;
				case 4:
					ret = getString(R.string.str_system_info).toUpperCase(Locale.getDefault());
					break;
			}
			return ret;
		}
	}

	// Resets the "press back again to close" state after the timeout
	private class MyBackPressCount extends CountDownTimer {

		public MyBackPressCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Runs 2.5 seconds after start(), so the next back press warns again instead of
			// closing.
			can_close = false;
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}
}
