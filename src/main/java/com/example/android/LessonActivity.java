/*
 * Hosts a lesson as three swipeable fragment pages kept in step with a row of tabs. The tabs carry
 * only empty placeholder content, and FragmentTabsAdapter supplies the real pages to the
 * ViewPager. A tab press goes through the activity's listener, which sets the info button and
 * orientation, then hands over to the adapter to move the pager and change the background. A swipe
 * goes the other way, with the adapter selecting the matching tab. The selected tab's tag is saved
 * and restored across recreation.
 */
package com.example.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.valradex.skischool.lite.R;
import com.example.android.fragments.CueCardImagesFragment;
import com.example.android.fragments.FilmsFragment;
import com.example.android.fragments.IntroFragment;

import java.util.ArrayList;

public class LessonActivity extends FragmentActivity implements View.OnClickListener {

	private TabHost _tabHost;
	private ImageButton info_button;

	private ViewPager _viewPager;
	private FragmentTabsAdapter _tabsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson);

		_tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() is required before adding tabs when the TabHost is found by id rather than
		// through a TabActivity.
		_tabHost.setup();

		_viewPager = (ViewPager) findViewById(R.id.lessonViewPager);
		info_button = (ImageButton) findViewById(R.id.info_lesson_button);

		Bundle fragmentArgs = new Bundle();
		// This one bundle, holding only the page address under "url", is shared by all three
		// fragments.
		fragmentArgs.putString("url", url_facebook);

		// The constructor registers the adapter as tab listener, pager adapter and page listener,
		// so it must exist before any tab is added.
		this._tabsAdapter = new FragmentTabsAdapter(this, _tabHost, _viewPager);
		// Tags are 1-based strings, while the adapter uses 0-based positions in the order tabs are
		// added, so tag "3" is position 2.
		_tabsAdapter.addTab(createTab("1", getString(R.string.lesson_tab_intro)), IntroFragment.class, fragmentArgs);
		_tabsAdapter.addTab(createTab("2", getString(R.string.lesson_tab_films)), FilmsFragment.class, fragmentArgs);
		_tabsAdapter.addTab(createTab("3", getString(R.string.lesson_tab_cue_cards)), CueCardImagesFragment.class, fragmentArgs);

		// TabHost keeps a single change listener, so this replaces the adapter's own registration.
		// Pager and background therefore follow only because this listener forwards to
		// _tabsAdapter.onTabChanged.
		this._tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// Only the cue card tab lets the sensor rotate the screen; any other tab locks
				// back to portrait.
				if (Integer.valueOf(tabId) == 3) {
					// hide info button
					info_button.setVisibility(View.INVISIBLE);
					LessonActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					// show info button
					info_button.setVisibility(View.VISIBLE);
					LessonActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				_tabsAdapter.onTabChanged(tabId);
			}
		});

		// This runs once the activity is the tab listener, so the info button and orientation
		// follow the restored tab as well as the pager and background.
		if (savedInstanceState != null)
			_tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));

		this.info_button.setOnClickListener(this);

	}

	private TabHost.TabSpec createTab(String tag, String title) {
		LinearLayout tab = (LinearLayout) LayoutInflater.from(_tabHost.getContext()).inflate(R.layout.lesson_tab, null);

		// A tag other than 1, 2 or 3 keeps the layout's own background, and a non-numeric tag
		// throws NumberFormatException.
		switch (Integer.valueOf(tag)) {
		case 1:
			tab.setBackgroundResource(R.drawable.tab_intro_selector);
			break;
		case 2:
			tab.setBackgroundResource(R.drawable.tab_films_selector);
			break;
		case 3:
			tab.setBackgroundResource(R.drawable.tab_cue_selector);
			break;
		}

		return _tabHost.newTabSpec(tag).setIndicator(tab);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The tag is saved rather than the index, and onCreate passes it back to
		// setCurrentTabByTag.
		outState.putString("tab", _tabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (_tabHost != null) {
			// In landscape the tab row and lesson action bar become GONE, so they take no space;
			// portrait shows them again.
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				_tabHost.getTabWidget().setVisibility(View.VISIBLE);
				findViewById(R.id.action_bar_lesson).setVisibility(View.VISIBLE);
			} else {
				_tabHost.getTabWidget().setVisibility(View.GONE);
				findViewById(R.id.action_bar_lesson).setVisibility(View.GONE);
			}
		} else
			_tabHost.setVisibility(View.VISIBLE);

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_lesson_button:
			Intent intent = new Intent(this, InfoActivity.class);
			startActivity(intent);
			break;

		}
	}

	/**
	 * Maps each TabInfo to a pager page by list index, so mTabs must stay in the same order as the
	 * tabs in the TabHost.
	 */
	public static class FragmentTabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

		private final Context mContext;
		private final TabHost mTabHost;
		private final ViewPager mViewPager;
		private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
		/**
		 * The TabHost's direct parent must be a RelativeLayout, or this cast throws
		 * ClassCastException.
		 */
		private final RelativeLayout _backgroundLayout;
		static final class TabInfo {
			private final String tag;
			private final Class<?> clss;
			private final Bundle args;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clss = _class;
				args = _args;
			}
		}

		/**
		 * TabHost demands content for each tab, but the real pages live in the ViewPager, so each
		 * tab gets an empty zero-size view.
		 */
		static class DummyTabFactory implements TabHost.TabContentFactory {
			private final Context mContext;

			public DummyTabFactory(Context context) {
				mContext = context;
			}

			@Override
			public View createTabContent(String tag) {
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		}

		public FragmentTabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
			super(activity.getSupportFragmentManager());
			mContext = activity;
			mTabHost = tabHost;
			mViewPager = pager;
			mTabHost.setOnTabChangedListener(this);
			mViewPager.setAdapter(this);
			mViewPager.setOnPageChangeListener(this);
			_backgroundLayout = (RelativeLayout)tabHost.getParent();
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// Content must be set before mTabHost.addTab, which rejects a spec with no way to
			// create it.
			tabSpec.setContent(new DummyTabFactory(mContext));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clss, args);
			mTabs.add(info);
			mTabHost.addTab(tabSpec);
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo info = mTabs.get(position);
			// FragmentPagerAdapter calls this only when no fragment exists yet for the position.
			Fragment myFragment = Fragment.instantiate(mContext, info.clss.getName(), info.args);
			myFragment.setRetainInstance(true);
			return myFragment;
		}

		@Override
		public void onTabChanged(String tabId) {
			// The index is read from the TabHost and tabId is ignored. Position 2 (cue cards) gets
			// the lighter wood background, and every other position gets black wood.
			int position = mTabHost.getCurrentTab();
			mViewPager.setCurrentItem(position);
			switch (position) {
			case 2:
				_backgroundLayout.setBackgroundResource(R.drawable.background_wood);
				break;
			default:
				_backgroundLayout.setBackgroundResource(R.drawable.background_black_wood);
				break;
			}
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// When TabHost changes the current tab it may also move focus
			// onto the tab. Blocking descendant focus meanwhile keeps focus
			// from being pulled out of the ViewPager.
			TabWidget widget = mTabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// This fires the tab listener, which calls back into onTabChanged. The pager is
			// already on this page by then, so the selection does not bounce back.
			mTabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocusability);

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	public void loadAllBitmaps(int containerResId) {
		OneWorkerTask task = new OneWorkerTask(this);
		task.execute(containerResId);
	}

	/**
	 * Decodes at a power-of-two reduction. The first pass reads only the bounds, and the loop
	 * doubles inSampleSize while the next step stays at or above both requested sizes. For
	 * example, with a 2000x1500 image and a 400x300 request, 1000x750 and 500x375 pass but 250x187
	 * fails, so the sample size is 4 and the result is about 500x375.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Halve the size while both halves still cover the requested width and height
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth && options.outHeight / (options.inSampleSize * 2) >= reqHeight)
			options.inSampleSize *= 2;

		// Decode the sampled bitmap
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	private static final String url_facebook = "https://m.facebook.com/FooTalk?v=wall";
	private static final String url_twitter = "https://mobile.twitter.com/footalk_status";

	/**
	 * Eight cue card drawable ids, static so they can be read without an activity instance.
	 */
	public static final Integer[] imagesResId = new Integer[] { R.drawable.cue_l1_1, R.drawable.cue_l1_2, R.drawable.cue_l1_3, R.drawable.cue_l1_4, R.drawable.cue_l1_5, R.drawable.cue_l1_6,
			R.drawable.cue_l1_7, R.drawable.cue_l1_8 };

}
