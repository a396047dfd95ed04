/*
 * Shows a four-page swipeable guide and, from its last page, records that the guide was seen and
 * opens NavigationSelectActivity. onCreate reads an optional goal room from the intent and wires
 * the pager to an inner adapter and a page indicator. The adapter inflates one page per position
 * with its guide image. It shows the close button only on the last page. onStart records the
 * screen name and builds the tab bar each time the activity starts.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.SaveManager;
import jp.co.telvivio.endoscopic.society.ui.PageViewIndicator;

public class NavigationGuideActivity extends DOLActivity{
	
	//セッションからの遷移先の場合コードを保存しておく
	String GoalCode = "";
	/** Activity intent key. */
	public static final String INTENT_ROOM_NAME = "INTENT_ROOM_NAME";
	private TabBarHelper mTabBarHelper = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        int Lang = LanguageManager.getLanguage(getBaseContext());
        if(Lang == 0)
        {
            setContentView(R.layout.navigation_pageview);
        }
        else
        {
            setContentView(R.layout.navigation_pageview);
        }

        
		Intent intent = getIntent();
		// A missing extra becomes an empty string, so the later length check never sees null.
		GoalCode = intent.getStringExtra(INTENT_ROOM_NAME)==null?"":intent.getStringExtra(INTENT_ROOM_NAME);

		ViewPager mViewPager = (ViewPager) findViewById(R.id.ViewPager);
		NavigationGuidePageView mPagerAdapter = new NavigationGuidePageView();
		mViewPager.setAdapter(mPagerAdapter);
		
		PageViewIndicator indicator = (PageViewIndicator)findViewById(R.id.indicator);
		// The indicator is bound to the pager after the adapter is set, so it can read the page
		// count.
		indicator.setViewPager(mViewPager);
	}

	/**
	 * 画面名を設定し、タブバーを初期化する。
	 */
	@Override
	public void onStart() {
		// OSがActivity起動時(再起動時も含む)に実行するメソッド
		super.onStart();
		// Records Navigation as the current screen name in TopActivity on every start, including a
		// return from another activity.
		TopActivity.mActivetiyName = "Navigation";
		mTabBarHelper = new TabBarHelper(this);
	}

	/**
	 * PagerAdapter
	 */
	private class NavigationGuidePageView extends PagerAdapter {

		/**
		 * Four entries, one per page; getCount must stay equal to this length because
		 * instantiateItem indexes it by position.
		 */
		private int[] layout = {R.layout.navigation_page, R.layout.navigation_page, R.layout.navigation_page, R.layout.navigation_page};

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// レイアウトからViewを作成
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View pageView = inflater.inflate(layout[position], null);
			((ViewPager) container).addView(pageView);
			
			ImageView ivGuide = (ImageView)pageView.findViewById(R.id.ivGuide);
			// Positions 0 to 3 show navi_guide_1 to navi_guide_4 in order.
			switch(position)
			{
			case 0:
				ivGuide.setImageResource(R.drawable.navi_guide_1);
				break;
			case 1:
				ivGuide.setImageResource(R.drawable.navi_guide_2);
				break;
			case 2:
				ivGuide.setImageResource(R.drawable.navi_guide_3);
				break;
			case 3:
				ivGuide.setImageResource(R.drawable.navi_guide_4);
				break;
			}
			
			Button btnClose = (Button) pageView.findViewById(R.id.btnClose);
			// Only the last page, position 3, shows the button; the other pages hide it with GONE.
			if(position==3)
			{
				btnClose.setVisibility(Button.VISIBLE);
				btnClose.setOnClickListener(new View.OnClickListener() {
			        
		    		public void onClick(View v) {
		    			// Stores NaviGuide as true through SaveManager, then forwards the goal
		    			// room only when one was given.
		    			SaveManager.saveBoolean("NaviGuide", true, NavigationGuideActivity.this);
		    			Intent intent = new Intent(NavigationGuideActivity.this, NavigationSelectActivity.class);
		    	        if(GoalCode.length()>0)
		    	        {
		    	        	intent.putExtra(NavigationSelectActivity.INTENT_ROOM_NAME, GoalCode);
		    	        }
		    	        
		    			startActivityForResult(intent, 0);
		    			// The guide finishes right after starting the selection screen, so
		    			// pressing back does not return to it.
		    			finish();
		    		}
		    	});
			}
			else
			{
				btnClose.setVisibility(Button.GONE);
			}

			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so a page matches its key
			// by equality.
			return view.equals(object);
		}
		
	};
	
}
