/*
 * Sets up the statistics screen: a portrait-locked activity whose toolbar back arrow calls
 * onBackPressed, and a tabbed pager of seven statistic fragments. The pager gets a
 * SectionsPagerAdapter and the TabLayout takes its tabs from it, so each tab title comes from
 * getPageTitle. Every page change writes the selected position into the static pagePosition, which
 * is shared with the fragments. onCreate resets that field first, because the listener fires only
 * on a change and never for the initial page 0.
 */
package de.calrerel.androidinsightpro;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

/**
 * The statistics screen: seven pages that compare this phone with the figures of other devices.
 */
public class StatisticActivity extends AppCompatActivity {

	/** The page shown; each page's refresh and help act only while it is its own position. */
	public static int pagePosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Context context = this;
		// Without this reset a static value left from an earlier visit would survive, because
		// opening on page 0 never calls onPageSelected.
		pagePosition = 0;

		setContentView(R.layout.main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.light_blue));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back_arrow);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
		// A limit of 7 is more than the six other pages, so no page's view is torn down while
		// swiping; every fragment keeps its state for the life of the activity.
		mViewPager.setOffscreenPageLimit(7);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pagePosition = position;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_statistic, menu);
		return true;
	}

	/**
	 * The page order follows the positions the pages test: 05 tests 3, 05a 4, 06 5, so 04, which
	 * comes last, tests 6.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0, and any position outside 1 to 6, falls through to StatisticFragment01
			// below. Each fragment receives its own position, and the fragments compare it against
			// pagePosition.
			switch (position) {
				case 1: return StatisticFragment02.newInstance(1);
				case 2: return StatisticFragment03.newInstance(2);
				case 3: return StatisticFragment05.newInstance(3);
				case 4: return StatisticFragment05a.newInstance(4);
				case 5: return StatisticFragment06.newInstance(5);
				case 6: return StatisticFragment04.newInstance(6);
			}
			return StatisticFragment01.newInstance(0);
		}

		@Override
		public int getCount() {
			return 7;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// R.array.statistic_titles needs at least seven entries, since positions 0 to 6 index
			// it directly; a shorter array throws ArrayIndexOutOfBoundsException.
			return getResources().getStringArray(R.array.statistic_titles)[position];
		}
	}
}
