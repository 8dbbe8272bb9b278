package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

/* Class for camera statistics page */
public class StatisticFragment04 extends Fragment {

	Context context; // Context for this Fragment
	private Animation rotateAnim01;
	private View rootView = null; // Parent View
	private SwipeRefreshLayout swipe_overview = null; // Swiper to refresh
	private static SharedPreferences preferences; // Shared preferences
	private static SharedPreferences.Editor editor; // Editor for shared
	/**
	 * Set by newInstance and by getInstance; each newInstance call replaces the held instance.
	 */
	static StatisticFragment04 fragment = null; // this fragment
	double mp_backCamera = 0.0d; // megapixel of this devices back camera
	double mp_FrontCamera = 0.0d; // megapixel of this devices front camera

	private String statValues = null; // the string containing the sent
										// statistics
	private String statBackCameraValues = null; // the string containing the top
												// back devices
	private String statFrontCameraValues = null; // the string containing the
													// top front devices
	private TextView tv_title01 = null; // Text of this device
	public static String PREF_FILE_NAME = "usm_preffile"; // Shared preferences
															// file name
	private Animation animFadein = null; // Animation

	/**
	 * A public no-argument constructor is required so the framework can re-create the fragment.
	 */
	public StatisticFragment04() {
	}

	/* Create this fragment */
	public static StatisticFragment04 newInstance(int sectionNumber) {
		fragment = new StatisticFragment04();
		return fragment;
	}

	/* Get this fragment */
	public static StatisticFragment04 getInstance() {
		if (fragment == null) { // if fragment does not exist
			fragment = new StatisticFragment04(); // create a new one
		}

		return fragment; // return fragment
	}

	/* Create this fragment */
	public static StatisticFragment04 newInstance(String string) {
		fragment = new StatisticFragment04();

		return fragment;
	}

	/* Prepare menu */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The help item is hidden on this page; the menu must already contain menu_help, or
		// findItem returns null.
		menu.findItem(R.id.menu_help).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/* Menu item selected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) { // depending on refresh selected
		case R.id.menu_refresh: // refresh
			// Only page index 6 handles refresh. Returning false otherwise lets the menu event go
			// on to other handlers.
			if (StatisticActivity.pagePosition == 6) { // if this page is shown
				setCameraDistrubution(statValues); // refresh camera distribution
				setCameraMegaPixel(statValues); // refresh camera megapixel
				setTop10BackCamera(statBackCameraValues); // refresh top devices back camera
				setTop10FrontCamera(statFrontCameraValues); // refresh top devices front camera
				result = true; // refresh page
			}

			break;

		default:
			break;
		}

		return result;
	}

	/* Pause this fragment */
	@Override
	public void onPause() {
		super.onPause();
	}

	/* Stop this fragment */
	@Override
	public void onStop() {
		super.onStop();
	}

	/* Destroy this fragment */
	@Override
	public void onDestroy() {
		if (fragment == this) fragment = null; // lets the destroyed page and its views go
		super.onDestroy();
	}

	/* Continue this fragment */
	@Override
	public void onResume() {
		super.onResume();
	}

	/* Set main screen when created */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true); // add menu
		// The context is taken from the container, so this fragment must be inflated into a
		// non-null parent.
		context = container.getContext(); // receive context
		rootView = inflater.inflate(R.layout.main_statistic04, container, false); // set view
		swipe_overview = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_overview); // set layout for swiping page
		// set swipe colors for refresh
		swipe_overview.setColorSchemeResources(android.R.color.holo_blue_bright,
				R.color.dark_light_blue2, R.color.light_blue);
		animFadein = AnimationUtils.loadAnimation(context, // set animation
				R.anim.fade_in);
		tv_title01 = (TextView) rootView.findViewById(R.id.textview_overview_01); // get device title textview
		Handler handler2 = new Handler(); // Handler for GUI

		/* Delayed call to load and show the statistics */
		handler2.postDelayed(new Runnable() {
			public void run() {
				// The page may have been left by now; getResources needs an attached fragment.
				if (!isAdded()) return;
				// read preferences for camera statistics
				preferences = context.getSharedPreferences(PREF_FILE_NAME,
						Context.MODE_MULTI_PROCESS);
				// The current field value is the fallback, so a missing key keeps the earlier
				// value, which is null on first load.
				statValues = preferences.getString("statValues", statValues); 
				preferences = context.getSharedPreferences(PREF_FILE_NAME,
						Context.MODE_MULTI_PROCESS);
				// read to preferences for top back cameras
				statBackCameraValues = preferences.getString(
						"statBackCameraValues", statBackCameraValues); 
				preferences = context.getSharedPreferences(PREF_FILE_NAME,
						Context.MODE_MULTI_PROCESS);
				// read to preferences for top front cameras
				statFrontCameraValues = preferences.getString(
						"statFrontCameraValues", statFrontCameraValues);

				
				setCameraDistrubution(statValues); // show camera distribution
				setCameraMegaPixel(statValues); // show back and front cameras for this device
				setTop10BackCamera(statBackCameraValues); // show top 10 back cameras
				setTop10FrontCamera(statFrontCameraValues); // show top 10 front cameras
			}
		}, 2000);

		// A swipe redraws from the strings cached at load time and does not read the preferences
		// again.
		swipe_overview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			// needed for Swiper. same coding as above
			@Override
			public void onRefresh() {
				setCameraDistrubution(statValues);
				setCameraMegaPixel(statValues);
				setTop10BackCamera(statBackCameraValues);
				setTop10FrontCamera(statFrontCameraValues);
				swipe_overview.setRefreshing(false); // stop swiper refresh animation
			}
		});

		return rootView;
	}

	/* Animation */
	public void scaleView(ImageView v, float startScale, float endScale) { // scale bar
		// X scale stays at 1 while Y grows from startScale to endScale. The pivot at the bottom
		// edge (1f) makes bars grow upward.
		Animation anim = new ScaleAnimation(1f, 1f, // Start and end values for
													// the X axis scaling
				startScale, endScale, // Start and end values for the Y axis
										// scaling
				Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
		// Without fill-after, the bar would jump back to its start scale once the animation ends.
		anim.setFillAfter(true); // Needed to keep the result of the animation
		anim.setDuration(1000);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		v.startAnimation(anim);
	}

	/* Circular progress bar */
	private void setCircularProgress(final CircularProgressBar cp_mem,
			int percent) {
		cp_mem.animateProgressTo(0, percent, 800,
				new CircularProgressBar.ProgressAnimationListener() {

					@Override
					public void onAnimationStart() {
					}

					@Override
					public void onAnimationProgress(int progress) {
						cp_mem.setTitle(progress * 100 / 100 + "%" + " used");
					}

					@Override
					public void onAnimationFinish() {
					}
				});
	};

	/* Round double */
	private double myRound(double wert, int stellen) {
		// Rounds to the given number of decimal places. For example, 3.14159 with 2 gives
		// round(314.159) = 314, then 314 / 100 = 3.14.
		return Math.round(Math.pow(10, stellen) * wert) / Math.pow(10, stellen);
	}

	/* return int value from double pixel */
	private int px(float dips) {
		float DP = getResources().getDisplayMetrics().density;
		// Converts dp to pixels by screen density. For example, density 2.0 turns px(65) into 130.
		return Math.round(dips * DP);
	}

	/* Method to set the camera distribution on main screen */
	private void setCameraDistrubution(String statValues) {
		if (statValues != null) { // if statistics are there
			ImageView iv_camera01 = null; // bars for each segment
			ImageView iv_camera02 = null;
			ImageView iv_camera03 = null;
			ImageView iv_camera04 = null;
			TextView tv_camera_percent01 = null; // position for percent
			TextView tv_camera_percent02 = null;
			TextView tv_camera_percent03 = null;
			TextView tv_camera_percent04 = null;
			TextView tv_camera01 = null; // position for number
			TextView tv_camera02 = null;
			TextView tv_camera03 = null;
			TextView tv_camera04 = null;
			int maxValue = 0; // get max value of the three/four bars to
								// calculate height of each bar.
			int anzahlCamaeras = 0; // number of all found devices
			TextView tv_y_achse = null; // position on screen

			/* Get GUI elements */
			iv_camera01 = (ImageView) rootView
					.findViewById(R.id.imageview_camera01);
			iv_camera02 = (ImageView) rootView
					.findViewById(R.id.imageview_camera02);
			iv_camera03 = (ImageView) rootView
					.findViewById(R.id.imageview_camera03);
			iv_camera04 = (ImageView) rootView
					.findViewById(R.id.imageview_camera04);

			tv_camera_percent01 = (TextView) rootView
					.findViewById(R.id.textview_camera01_percent);
			tv_camera_percent02 = (TextView) rootView
					.findViewById(R.id.textview_camera02_percent);
			tv_camera_percent03 = (TextView) rootView
					.findViewById(R.id.textview_camera03_percent);
			tv_camera_percent04 = (TextView) rootView
					.findViewById(R.id.textview_camera04_percent);

			tv_camera01 = (TextView) rootView
					.findViewById(R.id.textview_camera01);
			tv_camera02 = (TextView) rootView
					.findViewById(R.id.textview_camera02);
			tv_camera03 = (TextView) rootView
					.findViewById(R.id.textview_camera03);
			tv_camera04 = (TextView) rootView
					.findViewById(R.id.textview_camera04);

			tv_y_achse = (TextView) rootView.findViewById(R.id.textview_y_achse);
			/* Get GUI elements */

			String temp[] = statValues.split("\\+"); // Split statistic String
														// to get the camera
														// string
			String tempCamera[] = temp[15].split("\\*"); // Split camera string
															// to get the
															// entries of each
															// camera
			int camaraArray[] = new int[tempCamera.length]; // array for number
															// of each camera
															// position
			for (int i = 0; i < tempCamera.length; i++) { // reveive entries
				// Every entry must be a decimal integer, or Integer.valueOf throws
				// NumberFormatException.
				camaraArray[i] = Integer.valueOf(tempCamera[i]);
				anzahlCamaeras = anzahlCamaeras + camaraArray[i];
				if (maxValue < camaraArray[i]) {
					maxValue = camaraArray[i];
				}
			}
			tv_y_achse.setText(maxValue + ""); // set max value

			/* Set this devices Bar */
			preferences = context.getSharedPreferences(PREF_FILE_NAME,
					Context.MODE_MULTI_PROCESS);
			int anzahlCameraThisDevice = preferences.getInt("camNumber", 0); 

			// The highlighted bar index equals this device's camera count, with three or more
			// sharing the fourth bar. A missing "camNumber" key reads as 0 and marks the first
			// bar.
			if (anzahlCameraThisDevice == 0) {
				iv_camera01
						.setBackgroundResource(R.drawable.orange_gradient);
				iv_camera01
						.setImageResource(R.drawable.orange_gradient_border);
			} else if (anzahlCameraThisDevice == 1) {
				iv_camera02
						.setBackgroundResource(R.drawable.orange_gradient);
				iv_camera02
						.setImageResource(R.drawable.orange_gradient_border);
			} else if (anzahlCameraThisDevice == 2) {
				iv_camera03
						.setBackgroundResource(R.drawable.orange_gradient);
				iv_camera03
						.setImageResource(R.drawable.orange_gradient_border);
			} else if (anzahlCameraThisDevice > 2) {
				iv_camera04
						.setBackgroundResource(R.drawable.orange_gradient);
				iv_camera04
						.setImageResource(R.drawable.orange_gradient_border);
			}

			// Set height of one camera position bar
			int height = px(160 * camaraArray[0] / maxValue); 
			LinearLayout.LayoutParams parms02 = new LinearLayout.LayoutParams(
					px(65), height);
			iv_camera01.setLayoutParams(parms02);
			scaleView(iv_camera01, 0f, 1f);
			// The share of all counted devices, rounded to one decimal. For example, 30 of 200
			// gives 15.0%.
			tv_camera_percent01.setText("" + myRound( // setting the percent
			// text
					(100d * camaraArray[0]) / anzahlCamaeras, 1) + "%");
			tv_camera01.setText(camaraArray[0] + ""); // set number text
			tv_camera01.startAnimation(animFadein);
			tv_camera_percent01.startAnimation(animFadein);
			/* Set this devices Bar */

			/* Bar for second camera position */
			height = px(160 * camaraArray[1] / maxValue);
			LinearLayout.LayoutParams parms021 = new LinearLayout.LayoutParams(
					px(65), height);
			iv_camera02.setLayoutParams(parms021);
			scaleView(iv_camera02, 0f, 1f);
			tv_camera_percent02.setText("" + myRound(
					(100d * camaraArray[1]) / anzahlCamaeras, 1) + "%");
			tv_camera02.setText(camaraArray[1] + "");
			tv_camera02.startAnimation(animFadein);
			tv_camera_percent02.startAnimation(animFadein);

			/* Bar for third camera position */
			height = px(160 * camaraArray[2] / maxValue);
			parms021 = new LinearLayout.LayoutParams(px(65), height);
			iv_camera03.setLayoutParams(parms021);
			scaleView(iv_camera03, 0f, 1f);
			tv_camera_percent03.setText("" + myRound(
					(100d * camaraArray[2]) / anzahlCamaeras, 1) + "%");
			tv_camera03.setText(camaraArray[2] + "");
			tv_camera03.startAnimation(animFadein);
			tv_camera_percent03.startAnimation(animFadein);

			/* Bar for fourth camera position */
			height = px(160 * camaraArray[3] / maxValue);
			parms021 = new LinearLayout.LayoutParams(px(65), height);
			iv_camera04.setLayoutParams(parms021);
			scaleView(iv_camera04, 0f, 1f);
			tv_camera_percent04.setText("" + myRound(
					(100d * camaraArray[3]) / anzahlCamaeras, 1) + "%");
			tv_camera04.setText(camaraArray[3] + "");
			tv_camera04.startAnimation(animFadein);
			tv_camera_percent04.startAnimation(animFadein);

		}
	}

	/* Show this devices back and front megapixel (resolution) */
	private void setCameraMegaPixel(String statValues) {
		if (statValues != null) { // if statis are there
			long mpPixelBackAverage = 0L; // megapixel average of back camera
			long mpPixelFrontAverage = 0L; // megapixel average of front camera
			preferences = context.getSharedPreferences(PREF_FILE_NAME,
					Context.MODE_MULTI_PROCESS);
			String mpBackCamera = preferences.getString("mpBackCamera", "0");
			String mpFrontCamera = preferences.getString("mpFrontCamera", "0");
			// The stored value is a pixel count as text, converted at 1024000 pixels per
			// megapixel. For example, 8192000 gives 8.0; a missing key gives "0" and so 0.0.
			mp_backCamera = Long.valueOf(mpBackCamera) / 1024000d;
			mp_backCamera = myRound(mp_backCamera, 2);
			mp_FrontCamera = Long.valueOf(mpFrontCamera) / 1024000d;
			mp_FrontCamera = myRound(mp_FrontCamera, 2);

			/* Get GUI elements */
			ImageView iv_average_back = null;
			ImageView iv_average_front = null;
			ImageView iv_your_device_back = null;
			ImageView iv_your_device_front = null;
			TextView tv_camera_average_back = null;
			TextView tv_camera_average_front = null;
			TextView tv_camera_anzahl_back = null;
			TextView tv_camera_anzahl_front = null;
			TextView tv_camera_back = null;
			TextView tv_camera_front = null;
			TextView tv_y_achse = null;

			/* Get Bars */
			iv_average_back = (ImageView) rootView
					.findViewById(R.id.imageview_average_back_camera);
			iv_average_front = (ImageView) rootView
					.findViewById(R.id.imageview_average_front_camera);
			iv_your_device_back = (ImageView) rootView
					.findViewById(R.id.imageview_your_device_back_camera);
			iv_your_device_front = (ImageView) rootView
					.findViewById(R.id.imageview_your_device_front_camera);

			/* Get textviews */
			tv_camera_average_back = (TextView) rootView
					.findViewById(R.id.textview_average_back_camera);
			tv_camera_average_front = (TextView) rootView
					.findViewById(R.id.textview_average_front_camera);
			tv_camera_anzahl_back = (TextView) rootView
					.findViewById(R.id.textview_anzahl_back);
			tv_camera_anzahl_front = (TextView) rootView
					.findViewById(R.id.textview_anzahl_front);
			tv_camera_back = (TextView) rootView
					.findViewById(R.id.textview_your_device_back_camera);
			tv_camera_front = (TextView) rootView
					.findViewById(R.id.textview_your_device_front_camera);
			tv_y_achse = (TextView) rootView
					.findViewById(R.id.textview_y_achse_mp);

			String temp[] = statValues.split("\\+"); // Split statistic text

			/* for back camera */
			String tempMegapixelBack[] = temp[16].split("\\*"); // Split sent pixel of
															// back camera
			int anzahlBack = Integer.valueOf(tempMegapixelBack[0]); // Number of
																	// back
																	// values
			mpPixelBackAverage = Long.valueOf(tempMegapixelBack[1]); // Getting
																		// back
																		// pixel
																		// result
			double mpPixelBackAverage2 = mpPixelBackAverage / anzahlBack
					/ 1024000d; // Calculate megapixel result
			mpPixelBackAverage2 = myRound(mpPixelBackAverage2, 2);
			/* for back camera */

			/* for front camera */
			String tempMegapixelFront[] = temp[17].split("\\*"); // Split sent pixel of
															// front camera
			int anzahlFront = Integer.valueOf(tempMegapixelFront[0]); // Number
																		// off
																		// front
																		// values
			mpPixelFrontAverage = Long.valueOf(tempMegapixelFront[1]); // Getting
																		// front
																		// pixel
																		// result
			double mpPixelFrontAverage2 = mpPixelFrontAverage / anzahlFront
					/ 1024000d;
			mpPixelFrontAverage2 = myRound(mpPixelFrontAverage2, 2);
			/* for front camera */

			tv_y_achse.setText("" + myRound(mpPixelBackAverage2, 1));

			double maxHeight = 0d;
			// maxHeight is the larger of this device's back value and the back average. All bars
			// on this chart, including both front bars, are scaled against it, so the taller back
			// bar gets the full 160 dp.
			if (mp_backCamera > mpPixelBackAverage2) { // value of this devices
														// pixel
				maxHeight = mp_backCamera;
			} else {
				maxHeight = mpPixelBackAverage2; // average pixel result
			}

			/* Set back average bar height */
			int height = px(160f * (float) mpPixelBackAverage2 / (float) maxHeight);
			LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(
					px(65), height);
			iv_average_back.setLayoutParams(parms2);
			scaleView(iv_average_back, 0f, 1f);
			tv_camera_average_back.setText("" + mpPixelBackAverage2 + " "
					+ context.getString(R.string.str_mp));
			tv_camera_anzahl_back.setText(anzahlBack + "");
			tv_camera_average_back.startAnimation(animFadein);
			tv_camera_anzahl_back.startAnimation(animFadein);

			/* Set front average bar height */
			height = px(160f * (float) mpPixelFrontAverage2 / (float) maxHeight);
			LinearLayout.LayoutParams parms21 = new LinearLayout.LayoutParams(
					px(65), height);
			iv_average_front.setLayoutParams(parms21);
			scaleView(iv_average_front, 0f, 1f);
			tv_camera_average_front.setText("" + mpPixelFrontAverage2 + " "
					+ context.getString(R.string.str_mp));
			tv_camera_anzahl_front.setText(anzahlFront + "");
			tv_camera_average_front.startAnimation(animFadein);
			tv_camera_anzahl_front.startAnimation(animFadein);

			/* Calculate this devices camera */
			boolean backCameraExists = false;
			boolean frontCameraExists = false;
			
			// Presence of each facing is read from the camera hardware list, not from package
			// features as in the top-10 methods.
			int camNumber = Camera.getNumberOfCameras();
			
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			for (int i = 0; i < camNumber; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					backCameraExists = true;
				}
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontCameraExists = true;
				}
			}

			if (backCameraExists) { // back camera
				height = px(160f * (float) mp_backCamera / (float) maxHeight); // Calculate
																			// height
																			// of
																			// bar
				LinearLayout.LayoutParams parms22 = new LinearLayout.LayoutParams(
						px(65), height); // set height
				iv_your_device_back.setLayoutParams(parms22);
				scaleView(iv_your_device_back, 0f, 1f);
				tv_camera_back.setText(mp_backCamera + " "
						+ context.getString(R.string.str_mp)); // set numbertext
				tv_camera_back.startAnimation(animFadein);
			} else { // no back camera
				tv_camera_back.setText(context
						.getString(R.string.str_no_rear_camera)); // set text
				tv_camera_back.startAnimation(animFadein);
			}

			if (frontCameraExists) { // front camera
				height = px(160f * (float) mp_FrontCamera / (float) maxHeight);
				LinearLayout.LayoutParams parms22 = new LinearLayout.LayoutParams(
						px(65), height);
				iv_your_device_front.setLayoutParams(parms22);
				scaleView(iv_your_device_front, 0f, 1f);
				tv_camera_front.setText(mp_FrontCamera + " "
						+ context.getString(R.string.str_mp));
				tv_camera_front.startAnimation(animFadein);
			} else { // no front camera
				tv_camera_front.setText(context
						.getString(R.string.str_no_front_camera));
				tv_camera_front.startAnimation(animFadein);
			}

			swipe_overview.setRefreshing(false); // stop swiper refresh animation
		}

	}

	/* Method to set the top 10 back cameras on main screen */
	private void setTop10BackCamera(String statBackCameraValues) {
		preferences = context.getSharedPreferences(PREF_FILE_NAME,
				Context.MODE_MULTI_PROCESS);
		String mpBackCamera = preferences.getString("mpBackCamera", "0");
		String myDevice = Build.DEVICE;

		LinearLayout ll_position11 = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_position_back_11);
		ll_position11.setVisibility(View.GONE); // Hide extra bar
												// (11th position)

		TextView tv_title2 = (TextView) rootView
				.findViewById(R.id.textview_title2back); // Set title

		TextView tv_back_01 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top01); // get all 11 device positions
		TextView tv_back_02 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top02);
		TextView tv_back_03 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top03);
		TextView tv_back_04 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top04);
		TextView tv_back_05 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top05);
		TextView tv_back_06 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top06);
		TextView tv_back_07 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top07);
		TextView tv_back_08 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top08);
		TextView tv_back_09 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top09);
		TextView tv_back_10 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top10);
		TextView tv_back_11 = (TextView) rootView
				.findViewById(R.id.textview_mp_back_top11);
		TextView tv_position_number = (TextView) rootView
				.findViewById(R.id.textview_position_number);

		TextView[] myTextViews = { tv_back_01, tv_back_02, tv_back_03, // save
																		// textviews
																		// to
																		// array
																		// to
																		// access
																		// in
																		// later
																		// for
																		// loops
				tv_back_04, tv_back_05, tv_back_06, tv_back_07, tv_back_08,
				tv_back_09, tv_back_10 };

		if (statBackCameraValues == null) { // no statistics available
			tv_title2.setText(context.getString(R.string.str_no_values));
		} else {
			boolean found = false; // No device found in first 10 positions of

			String temp[] = statBackCameraValues.split("\\+"); // Split string
																// to get single
																// camera device
																// string

			if (temp.length > 0) { // at least one device available

				// Exactly ten entries are read, so the list must hold at least ten.
				for (int i = 0; i < 10; i++) { // read device values for the top
												// 10 devices
					String tempTwo[] = temp[i].split("\\*"); // Split with
																// megapixel and
																// device string
					long mpPixelBack = Long.valueOf(tempTwo[0]); // megapixel
																	// as long
					double mpPixelBack2 = (mpPixelBack / 1024000d); // calculate/convert
																			// value
					mpPixelBack2 = myRound(mpPixelBack2, 2);

					// A match means Build.DEVICE occurs anywhere in the entry text.
					if (tempTwo[1].contains(myDevice)) { // is this device? then
															// set color
						myTextViews[i].setTextColor(context.getResources()
								.getColor(R.color.orange));
						found = true;

					}
					String tempDevice[] = tempTwo[1].split("__"); // split
																	// device
																	// string to
																	// get
																	// manufactur,
																	// device
																	// and model
					String dname = Devices.getDeviceName(tempDevice[2]); // get
																			// "nice"
																			// name
					if (dname == null) {
						// When no display name is known for the model, manufacturer and device are
						// shown instead.
						dname = tempDevice[0] + " " + tempDevice[1]; // or
																		// manufactur
																		// and
																		// device
																		// names
					}

					myTextViews[i].setText(dname // set all to textviews
							+ "\r\n" + mpPixelBack2 + " "
							+ context.getString(R.string.str_mp));

				}
			}

			/* Calculate this devices camera */
			PackageManager packageManager = context.getPackageManager();
			// FEATURE_CAMERA stands for a back-facing camera; without it no 11th row is shown.
			boolean backCamaeraExists = packageManager
					.hasSystemFeature(PackageManager.FEATURE_CAMERA);

			if (backCamaeraExists) { // if back camera exists

				if (!found) { // if device was not found in top 10
					for (int i = 0; i < temp.length; i++) { // search through
															// the array
						if (temp[i].contains(myDevice)) { // is the device in
															// the array?
							ll_position11.setVisibility(View.VISIBLE); // make
																		// 11th
																		// visibile
																		// and
																		// further
																		// steps
							tv_back_11.setText(Devices.getDeviceName() + "\r\n" // write
																					// device
																					// name
									+ mp_backCamera
									+ " "
									+ context.getString(R.string.str_mp)); // to
																			// the
																			// textview
							tv_back_11.setTextColor(context.getResources() // change
																			// color
																			// of
																			// the
																			// 11th
																			// and
																			// set
																			// the
																			// position
									.getColor(R.color.orange));
							// The rank is 1-based, taken over the whole list.
							tv_position_number.setText("" + (i + 1));
							found = true;
							break; // as it is found stop search
						}
					}
				}
				if (!found) { // Device was until now not found

					/* Create String for Device */
					String blanks = "00000000000000"; // Prefill megapixel
					// The pixel count is left-padded with zeros to 14 digits, the width the list
					// entries are expected to share, so the string sort below orders by number.
					// For example, "8192000" becomes "00000008192000". A count longer than 14
					// digits would make substring throw.
					String addZeros = blanks.substring(mpBackCamera.length()); // make
																				// same
																				// size
					mpBackCamera = addZeros + mpBackCamera; // add before
															// megapixel string

					String myArrayDevice = mpBackCamera + "*" // create new
																// string
							+ Build.MANUFACTURER // add manufacturer
							+ "__" // add string separator
							+ Build.DEVICE // add device
							+ "__" // add string separator
							+ Build.MODEL; // add model
					/* Create String for Device */

					temp[temp.length - 1] = myArrayDevice; // Replace the last
															// entry of the
															// array with this
															// device
					Arrays.sort(temp, Collections.reverseOrder()); // sort array
																	// descending

					for (int i = 0; i < temp.length; i++) { // search for
															// device in the
															// sorted array
						if (temp[i].contains(myDevice)) { // when device is
															// found
							ll_position11.setVisibility(View.VISIBLE); // set
																		// 11th
																		// visible
							tv_back_11.setText(Devices.getDeviceName() + "\r\n" // write
																					// device
																					// name
									+ mp_backCamera
									+ " "
									+ context.getString(R.string.str_mp)); // to
																			// the
																			// textview
							tv_back_11.setTextColor(context.getResources() // change
																			// color
																			// of
																			// the
																			// 11th
																			// and
																			// set
																			// the
																			// position
									.getColor(R.color.orange));
							tv_position_number.setText("" + (i + 1));
							break; // as it is found stop search
						}
					}
				}

			}

		}

	}

	/* Method to set the top 10 front cameras on main screen */
	private void setTop10FrontCamera(String statFrontCameraValues) {
		preferences = context.getSharedPreferences(PREF_FILE_NAME,
				Context.MODE_MULTI_PROCESS);
		String mpFrontCamera = preferences.getString("mpFrontCamera", "0");
		String myDevice = Build.DEVICE;

		LinearLayout ll_position11 = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_position_front_11);
		ll_position11.setVisibility(View.GONE); // Hide extra bar
												// (11th position)

		TextView tv_title2 = (TextView) rootView
				.findViewById(R.id.textview_title2front);

		/* Get all textviews */
		TextView tv_front_01 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_01);
		TextView tv_front_02 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_02);
		TextView tv_front_03 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_03);
		TextView tv_front_04 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_04);
		TextView tv_front_05 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_05);
		TextView tv_front_06 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_06);
		TextView tv_front_07 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_07);
		TextView tv_front_08 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_08);
		TextView tv_front_09 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_09);
		TextView tv_front_10 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_10);
		TextView tv_front_11 = (TextView) rootView
				.findViewById(R.id.textview_mp_front_top_11);
		TextView tv_position_number = (TextView) rootView
				.findViewById(R.id.textview_front_position_number);
		/* Get all textviews */

		TextView[] myTextViews = { tv_front_01, tv_front_02, tv_front_03, tv_front_04, // save
																					// textviews
																					// to
																					// array
																					// to
																					// access
																					// in
																					// later
																					// for
																					// loops
				tv_front_05, tv_front_06, tv_front_07, tv_front_08, tv_front_09,
				tv_front_10 };

		if (statFrontCameraValues == null) { // no statistics available
			tv_title2.setText(context.getString(R.string.str_no_values));
		} else {
			boolean found = false; // No device found in first 10 positions of

			String temp[] = statFrontCameraValues.split("\\+"); // Split string
																// to get single
																// camera device
																// string

			for (int i = 0; i < 10; i++) { // read device values for the top 10
											// devices
				String tempTwo[] = temp[i].split("\\*"); // Split with megapixel
															// and device string
				long mpPixelFront = Long.valueOf(tempTwo[0]); // megapixel as
																// long
				double mpPixelFront2 = (mpPixelFront / 1024000d); // calculate/convert
																		// value
				mpPixelFront2 = myRound(mpPixelFront2, 3);

				if (tempTwo[1].contains(myDevice)) { // is this device? then set
														// color
					myTextViews[i].setTextColor(context.getResources().getColor(
							R.color.orange));
					found = true;
				}
				String tempDevice[] = tempTwo[1].split("__"); // split device
																// string to get
																// manufactur,
																// device and
																// model
				String dname = Devices.getDeviceName(tempDevice[2]); // get
																		// "nice"
																		// name
				if (dname == null) {
					dname = tempDevice[0] + " " + tempDevice[1]; // or
																	// manufactur
																	// and device
																	// names
				}

				myTextViews[i].setText(dname + "\r\n" // set all to textviews
						+ mpPixelFront2 + " "
						+ context.getString(R.string.str_mp));
			}

			/* Calculate this devices camera */
			PackageManager packageManager = context.getPackageManager();
			// The 11th row is considered only when a front camera feature is reported.
			boolean frontCamaeraExists = packageManager
					.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

			if (frontCamaeraExists) {

				if (!found) { // if device was not found in top 10
					for (int i = 0; i < temp.length; i++) { // search through
															// the array
						if (temp[i].contains(myDevice)) { // is the device in
															// the array?
							ll_position11.setVisibility(View.VISIBLE); // make
																		// 11th
																		// visibile
																		// and
																		// further
																		// steps
							tv_front_11.setText(Devices.getDeviceName() + "\r\n" // write
																					// device
																					// name
									+ mp_FrontCamera
									+ " "
									+ context.getString(R.string.str_mp)); // to
																			// the
																			// textview
							tv_front_11.setTextColor(context.getResources() // change
																			// color
																			// of
																			// the
																			// 11th
																			// and
																			// set
																			// the
																			// position
									.getColor(R.color.orange));
							tv_position_number.setText("" + (i + 1));
							found = true;
							break; // as it is found stop search
						}
					}
				}
				if (!found) { // Device was until now not found

					/* Create String for Device */
					String blanks = "00000000000000"; // Prefill megapixel
					// The same 14-digit zero padding as for the back list keeps the later string
					// sort numeric; an mpFrontCamera longer than 14 characters would make
					// substring throw.
					String addZeros = blanks.substring(mpFrontCamera.length()); // make
																				// same
																				// size
					mpFrontCamera = addZeros + mpFrontCamera; // add before
																// megapixel
																// string

					String myArrayDevice = mpFrontCamera + "*" // create new
																// string
							+ Build.MANUFACTURER // add manufacturer
							+ "__" // add string separator
							+ Build.DEVICE // add device
							+ "__" // add string separator
							+ Build.MODEL; // add model
					/* Create String for Device */

					temp[temp.length - 1] = myArrayDevice; // Replace the last
															// entry of the
															// array with this
															// device
					Arrays.sort(temp, Collections.reverseOrder()); // sort array
																	// descending

					for (int i = 0; i < temp.length; i++) { // search for
															// device in the
															// sorted array
						if (temp[i].contains(myDevice)) { // when device is
															// found
							ll_position11.setVisibility(View.VISIBLE); // set
																		// 11th
																		// visible
							tv_front_11.setText(Devices.getDeviceName() + "\r\n" // write
																					// device
																					// name
									+ mp_FrontCamera
									+ " "
									+ context.getString(R.string.str_mp)); // to
																			// the
																			// textview
							tv_front_11.setTextColor(context.getResources() // change
																			// color
																			// of
																			// the
																			// 11th
																			// and
																			// set
																			// the
																			// position
									.getColor(R.color.orange));
							tv_position_number.setText("" + (i + 1));
							break; // as it is found stop search
						}
					}
				}

			}

		}

	}

}
