/*
 * Shows a list of rooms, each paired with the first session of its group, so the user can pick
 * either the current position or the destination, and lets the user switch between a "now" page
 * and a "next" page. onCreate loads the room list from one of two database managers depending on
 * the language and builds the now-page adapter. It also wires swipe and tap handlers on both lists
 * and both header panels. NowListView and NextListView each re-query sessions, rebuild the
 * matching adapter, swap visibility with a fade-in and set pageNo; the swipe handlers read pageNo,
 * so a swipe can only go from now to next on page 0, or from next back to now on page 1. A saved
 * flag limits a swipe-hint animation and a tap-to-dismiss overlay to the first launch.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.endoscopic.society.adapter.NextSessionListAdapter;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.SaveManager;

public class NavigationSessionActivity extends DOLActivity {
	
	/**
	 * 0 while the now list is shown and 1 while the next list is shown; only NowListView and
	 * NextListView write it, and the two touch listeners read it to decide whether a swipe may
	 * switch pages.
	 */
	int pageNo = 0;
	/**
	 * Mode read from the intent: 1 shows the current-location hint and title image, and any other
	 * value shows the destination ones; it is passed unchanged into every adapter built here.
	 */
	int intLocalGoal;
	/**
	 * Passed unchanged to each adapter; it is null when the intent carries no INTENT_CODE extra.
	 */
	String RoomCode;
	/**
	 * Loaded once in onCreate and reused by both page builders, so NowListView and NextListView
	 * depend on onCreate having run first.
	 */
	ArrayList<Room> RoomListData;
	
	public static final String INTENT_LOCATION_GOAL = "INTENT_LOCATION_GOAL";
	public static final String INTENT_CODE = "INTENT_CODE";
	
	/**
	 * Milliseconds of the alpha fade-in used by both page switches.
	 */
	final int fadeinAnimeDua = 700 ;	//アニメーション時間

	/**
	 * Touch coordinates shared by both list listeners: ACTION_DOWN stores the start point, while
	 * ACTION_MOVE and ACTION_UP overwrite the end point.
	 */
	private float x_view_OLD = (float) 0.0;		//左右Flick関係
	private float x_view_NEW = (float) 0.0;
	private float y_view_OLD = (float) 0.0;		
	private float y_view_NEW = (float) 0.0;
	/**
	 * Horizontal distance in pixels that a swipe must exceed; for example, down at x=400 and up at
	 * x=200 gives x_move=200, which is over 160, so it counts as a leftward swipe.
	 */
	private final int flic_move = 160; 	//Flick感度
	/**
	 * Vertical drift must stay under this many pixels, so that a mostly vertical scroll is not
	 * taken for a horizontal swipe.
	 */
	private final int flic_move_y = 100 ;		//左右のみのFlickする為、の感度
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// lang 0 selects the Japanese database manager further down, and any other value selects
		// the English one.
		int lang = LanguageManager.getLanguage(getBaseContext());
        if(lang==0){
            setContentView(R.layout.navigation_session);
        }
        else
        {
            setContentView(R.layout.navigation_session);
        }
        
		Intent intent = getIntent();
		// When the extra is missing, the default of 1 puts the screen in current-location mode.
		intLocalGoal = intent.getIntExtra(INTENT_LOCATION_GOAL, (int)1);
		RoomCode = intent.getStringExtra(INTENT_CODE);
		// Copies the mode into a static field of NavigationSelectActivity, where that class can
		// read it after this screen.
		NavigationSelectActivity.tmpGoalLocation = intLocalGoal;			// 現在位置または目標位置を保持します
		
		TextView tvHint=(TextView)findViewById(R.id.tvHint);          	//現在位置or目標位置でテキストを切り替える
		ImageView imgNaviTitle=(ImageView)findViewById(R.id.imgNaviTitle);
		if(intLocalGoal==1) {
			tvHint.setText("現在地を選択してください。");
			imgNaviTitle.setImageResource(R.drawable.navi_location);
		}else {
			tvHint.setText(getResources().getString(R.string.NAVI_GAOL_TEXT));
			imgNaviTitle.setImageResource(R.drawable.navi_destination);
		}
	
		ImageView imgSessionInfoNext=(ImageView)findViewById(R.id.imgSessionInfoNext);  //アイコン
		ImageView imgSessionInfoBack=(ImageView)findViewById(R.id.imgSessionInfoBack);

		RelativeLayout rrSessionInfoNow=(RelativeLayout)findViewById(R.id.rrSessionInfoNow);
		RelativeLayout rrSessionInfoNext=(RelativeLayout)findViewById(R.id.rrSessionInfoNext);
        ImageView imgNaviFlip=(ImageView)findViewById(R.id.imgNaviFlip);

        if(lang==0) {
            // Both managers supply selectAllRooms, and the result is kept in RoomListData for
            // later page rebuilds.
            DatabaseManager _databaseMng = ((SocietyApplication) getApplication()).getDatabaseManager();
            RoomListData = _databaseMng.selectAllRooms();
        }else{
            DatabaseManagerEn _databaseMng2 = ((SocietyApplication) getApplication()).getDatabaseManagerEn();
            RoomListData = _databaseMng2.selectAllRooms();
        }
		// LinkedHashMap keeps the groups in insertion order, so the rows follow the order in which
		// LibraryManager returns the groups.
		LinkedHashMap<Integer, ArrayList<SessionInfo>> NowSessionMap=LibraryManager.getSessionNow(this,0);
		LinkedHashMap<Integer, ArrayList<SessionInfo>> NextSessionMap=LibraryManager.getSessionNext(this,0,false,false);
		
		ArrayList<SessionInfo> fastListData = new ArrayList<SessionInfo>();
		ArrayList<SessionInfo> nextListData = new ArrayList<SessionInfo>();
		
		int size;
	    // すべての要素を処理します
	    for(Integer key1 : NowSessionMap.keySet()) {
	       ArrayList<SessionInfo> sessionList = NowSessionMap.get(key1);
	       size = sessionList.size();
	       if(size>0){
	    	   fastListData.add(sessionList.get(0));
	       }
	    }
	    
	    for(Integer key1 : NextSessionMap.keySet()) {
  	       ArrayList<SessionInfo> sessionList = NextSessionMap.get(key1);
  	       size = sessionList.size();
  	       if(size>0){
  	    	  nextListData.add(sessionList.get(0));
  	       }
  	    }
		
		// The sixth argument is 0 for the now page here, while NextListView passes 1 for the next
		// page.
		NextSessionListAdapter adpRoom = new NextSessionListAdapter(this, R.layout.navigation_session_listitem,
				RoomListData.toArray(new Room[0]),fastListData,intLocalGoal,0,RoomCode);
		
		ListView listView = (ListView)findViewById(R.id.listRoom);
		
		listView.setAdapter(adpRoom);
		// Only the now list gets an adapter at start; the next list is filled the first time
		// NextListView runs.
		ListView listViewNext = (ListView)findViewById(R.id.listRoomNext);
		
		//Flick時の処理
		//案内ページ
		listView.setOnTouchListener(new View.OnTouchListener() {
		         @SuppressLint("ClickableViewAccessibility")
		         public boolean onTouch(View v, MotionEvent event) {
		             float x_move, y_move;
		             switch (event.getAction()) {
		                 case MotionEvent.ACTION_DOWN:
		                          x_view_OLD = event.getX();
		                          y_view_OLD = event.getY();
		                     break;
		 
		                 case MotionEvent.ACTION_UP:
		                	      x_view_NEW = event.getX();
		                	      y_view_NEW = event.getY();
		                        // x_move is positive when the finger moved left, and y_move is the
		                        // absolute vertical drift.
		                        x_move = x_view_OLD-x_view_NEW;
		                        y_move = Math.abs(y_view_OLD-y_view_NEW);
		                        if((x_view_NEW > x_view_OLD) && ( x_move < -flic_move) && (y_move < flic_move_y)){
		                        } else if((x_view_NEW < x_view_OLD) && ( x_move > flic_move) && (y_move < flic_move_y)){
		                        	if(pageNo==0){
		                        		x_view_OLD = 0;
		        	                	x_view_NEW = 0;
		        	                	y_view_NEW = 0;
		        	                	
		        	                	
		                        	NextListView(listViewNext,listView,rrSessionInfoNext,rrSessionInfoNow);
		                        	}
		                        }
		                     break;
		 
		                 case MotionEvent.ACTION_MOVE:
		                            x_view_NEW = event.getX();
		                            y_view_NEW = event.getY();
		                     break;
		                 default:
		                     break;
		             }
		 
		             // Returning false leaves the event unconsumed, so the ListView still scrolls
		             // and receives item clicks.
		             return false;
		         }
		    });
		
		//次のセッションリスト
		listViewNext.setOnTouchListener(new View.OnTouchListener() {
	         @SuppressLint("ClickableViewAccessibility")
	         public boolean onTouch(View v, MotionEvent event) {
	             float x_move, y_move;
	             switch (event.getAction()) {
	                 case MotionEvent.ACTION_DOWN:
	                          x_view_OLD = event.getX();
	                          y_view_OLD = event.getY();
	                     break;
	 
	                 case MotionEvent.ACTION_UP:
	                	      x_view_NEW = event.getX();
	                	      y_view_NEW = event.getY();
	                        x_move = x_view_OLD-x_view_NEW;
	                        y_move = Math.abs(y_view_OLD-y_view_NEW);
	                        // A rightward swipe makes x_move negative, so it must fall below -160;
	                        // for example, 100 to 300 gives -200.
	                        if((x_view_NEW > x_view_OLD) && ( x_move < -flic_move) && ( y_move<flic_move_y)){
	                        	
	                        	if(pageNo==1){	
	                        		x_view_OLD = 0;
		        	                x_view_NEW = 0;
		        	                y_view_NEW = 0;
			                 		NowListView(listViewNext,listView,rrSessionInfoNext,rrSessionInfoNow);
	                        	}
	                        } else if((x_view_NEW < x_view_OLD) && ( x_move > flic_move) && ( y_move<flic_move_y)){
	                        }
	                     break;
	 
	                 case MotionEvent.ACTION_MOVE:
	                            x_view_NEW = event.getX();
	                            y_view_NEW = event.getY();
	                     break;
	                 default:
	                     break;
	             }
	 
	             return false;
	         }
	    });
		
		
		listView.setScrollingCacheEnabled(false);
		listViewNext.setScrollingCacheEnabled(false);
		
		// Tapping the now header goes to the next page, and tapping the next header goes back;
		// these are the same switches as the swipes but without the pageNo check.
		rrSessionInfoNow.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View v) {
		    	  NextListView(listViewNext,listView,rrSessionInfoNext,rrSessionInfoNow);
		      }
		});
		rrSessionInfoNext.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View v) {
		    	  NowListView(listViewNext,listView,rrSessionInfoNext,rrSessionInfoNow);
		      }
		});
		
		
		//初回のみ画像入れる
		
		if(!SaveManager.getBoolean("FlickView",this)){
                    // Screen density turns the 100 dp slide offset into pixels; for example, a
                    // density of 2.0 gives 200 px.
                    float dpi = getApplicationContext().getResources().getDisplayMetrics().density;

                      // AnimationSetを生成
                      // false を指定するとAnimationSet内の
                      // 各Animationが持つインタポレータが有効になります
                      AnimationSet set = new AnimationSet(false);

                      // 最後のアニメーション状態に保持する
                      set.setFillEnabled(true);
                      set.setFillAfter(true);

                      // アニメーション時間
                      set.setDuration(1000L);

                      SaveManager.saveBoolean("FlickView", true,NavigationSessionActivity.this);

              		// Each slide moves imgNaviFlip from 100 dp to the right back to its place over
              		// 1000 ms, and the end of each slide starts the next step.
              		TranslateAnimation ta = new TranslateAnimation(100*dpi, 0F, 0F, 0F);
              		ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                		// The second slide repeats the same offset and, when it ends, starts a
                		// third.
                		TranslateAnimation ta = new TranslateAnimation(100*dpi, 0F, 0F, 0F);
                		ta.setAnimationListener(new Animation.AnimationListener() {
                      @Override
                      public void onAnimationStart(Animation animation) {

                      }

                      @Override
                      public void onAnimationRepeat(Animation animation) {

                      }

                      @Override
                      public void onAnimationEnd(Animation animation) {
                  		TranslateAnimation ta = new TranslateAnimation(100*dpi, 0F, 0F, 0F);
            			ImageView imgNaviFlip=(ImageView)findViewById(R.id.imgNaviFlip);
                  		ta.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                    	     // After the third slide, the image fades from opaque to transparent
                    	     // in 200 ms, and then the overlay rrMain is hidden.
                    	     AlphaAnimation fadein = new AlphaAnimation(1.0f, 0.0f); //アルファアニメーションの指定
                			ImageView imgNaviFlip=(ImageView)findViewById(R.id.imgNaviFlip);
                             fadein.setAnimationListener(new Animation.AnimationListener() {
                                 @Override
                                 public void onAnimationStart(Animation animation) {

                                 }

                                 @Override
                                 public void onAnimationRepeat(Animation animation) {

                                 }

                                 @Override
                                 public void onAnimationEnd(Animation animation) {
                                     RelativeLayout rrMain = (RelativeLayout) findViewById(R.id.rrMain);
                                     rrMain.setVisibility(View.GONE);
                                 }
                             });
                            fadein.setDuration(200);
                            imgNaviFlip.startAnimation(fadein);
                        }
                      });
                      ta.setDuration(1000);
                      imgNaviFlip.startAnimation(ta);
                    }
                    });
                    ImageView imgNaviFlip = (ImageView)findViewById(R.id.imgNaviFlip);
                    ta.setDuration(1000);
                    imgNaviFlip.startAnimation(ta);
   }
   });

                      // The first slide runs inside the set, whose fill-after setting keeps the
                      // image at its final position when the slide ends.
                      set.addAnimation(ta);
                      imgNaviFlip.startAnimation(set);


            // The overlay is shown only on first launch; tapping it hides it at once, even before
            // the animation chain finishes.
            RelativeLayout rrMain = (RelativeLayout) findViewById(R.id.rrMain);
            rrMain.setVisibility(View.VISIBLE);
            rrMain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rrMain.setVisibility(View.GONE);
                }
            });
		}else{
            // On every later launch the hint image is hidden and no animation runs.
            imgNaviFlip.setVisibility(View.GONE);   //---初回以外は非表示
		}
	}

	/**
	 * Each touch that reaches the activity without being consumed by a view hides the rrMain
	 * overlay; the layout must contain rrMain, or findViewById returns null here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		((RelativeLayout) findViewById(R.id.rrMain)).setVisibility(
				View.GONE);
		return super.onTouchEvent(event);
	}

	/**
	 * Re-queries the current sessions on each call, so the list matches the time of the switch,
	 * then builds a mode-0 adapter, empties and hides the next list, fades the now list in, shows
	 * the now header and sets pageNo to 0.
	 */
	public void NowListView(ListView listViewNext,ListView listView,RelativeLayout rrSessionInfoNext,RelativeLayout rrSessionInfoNow){
		LinkedHashMap<Integer, ArrayList<SessionInfo>> NowSessionMap=LibraryManager.getSessionNow(this,0);
		
		ArrayList<SessionInfo> fastListData = new ArrayList<SessionInfo>();
		
		int size;
	    for(Integer key1 : NowSessionMap.keySet()) {
  	       ArrayList<SessionInfo> sessionList = NowSessionMap.get(key1);
  	       size= sessionList.size();
  	       if(size>0){
  	    	 fastListData.add(sessionList.get(0));
  	       }
  	    }
		
		NextSessionListAdapter adpRoom = new NextSessionListAdapter(this, R.layout.navigation_session_listitem,
				RoomListData.toArray(new Room[0]),fastListData,intLocalGoal,0,RoomCode);
		
		listView.setAdapter(adpRoom);
		listViewNext.setVisibility(View.GONE);
		// Removing the hidden list's adapter drops its rows; the next switch always builds a fresh
		// adapter.
		listViewNext.setAdapter(null);
		
		listView.setVisibility(View.VISIBLE);						//逆ではないです。
		AlphaAnimation feedin_btn = new AlphaAnimation(0, 1);    	//アルファアニメーションの指定
		feedin_btn.setDuration(fadeinAnimeDua);
		listView.startAnimation(feedin_btn);
		
		rrSessionInfoNow.setVisibility(View.VISIBLE);
		rrSessionInfoNext.setVisibility(View.GONE);
		
		
		
		pageNo = 0;
	}
	
	/**
	 * Mirror of NowListView: it queries the next sessions, builds a mode-1 adapter, empties and
	 * hides the now list, fades the next list in, shows the next header and sets pageNo to 1.
	 */
	public void NextListView(ListView listViewNext,ListView listView,RelativeLayout rrSessionInfoNext,RelativeLayout rrSessionInfoNow){
		LinkedHashMap<Integer, ArrayList<SessionInfo>> NextSessionMap=LibraryManager.getSessionNext(this,0,false,false);
		
		ArrayList<SessionInfo> nextListData = new ArrayList<SessionInfo>();
		
		int size;
	    for(Integer key1 : NextSessionMap.keySet()) {
  	       ArrayList<SessionInfo> sessionList = NextSessionMap.get(key1);
  	       size= sessionList.size();
  	       if(size>0){
  	    	 nextListData.add(sessionList.get(0));
  	       }
  	    }
		
		NextSessionListAdapter adpNext = new NextSessionListAdapter(this, R.layout.navigation_session_listitem,
				RoomListData.toArray(new Room[0]),nextListData,intLocalGoal,1,RoomCode);
		
		listViewNext.setAdapter(adpNext);
		listView.setVisibility(View.GONE);
		listView.setAdapter(null);
		listViewNext.setVisibility(View.VISIBLE);
		
		
		
		AlphaAnimation feedin_btn = new AlphaAnimation(0, 1);    //アルファアニメーションの指定
		feedin_btn.setDuration(fadeinAnimeDua);
		listViewNext.startAnimation(feedin_btn);
		
		rrSessionInfoNow.setVisibility(View.GONE);
		rrSessionInfoNext.setVisibility(View.VISIBLE);
		
		
		// With pageNo at 1, only the rightward swipe on the next list can switch pages now.
		pageNo = 1;
	}
	
	public void onStart() {
		super.onStart();
	}


}
