/*
 * Lets the user choose a current location and a destination room, then starts route navigation
 * between the two. Each side is a collapsible panel driven by an ExpandAnimator. Tapping the panel
 * or its change button toggles it, and the list inside opens a picker screen with
 * startActivityForResult. onActivityResult ignores the returned Intent; it reads the static
 * tmpGoalLocation, tmpLocationCode and tmpGoalCode to decide which setter to call. Both setters
 * look up the Room, fill the labels, collapse the panel and call btnNavigationEnable, which
 * enables the start button only when both codes are set and differ.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.RoomNavigation;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.dip.sys1.yagi.android.expandanimator.ExpandAnimator;

public class NavigationSelectActivity extends Activity {
	/**
	 * Extra key for a room id that preselects the destination; onCreate reads it once, at its end.
	 */
	public static String  INTENT_ROOM_NAME  = "INTENT_ROOM_NAME"; //Intentキーを定数で定義

	//animation
	ExpandAnimator animLocation;
	ExpandAnimator animGoal;
	RelativeLayout AreaLocation;
	RelativeLayout AreaGoal;
	Button btnLocationChange;
	Button btnGoalChange;
	TextView tvLocation;
	TextView tvLocation2;
	TextView tvLocationHint;
	TextView tvGoalHint;
	TextView tvGoal;
	TextView tvGoal2;
	AlertDialog CodeDialog;
	ImageView btnNavigation;

	/**
	 * Shared by both animators: true from the start of any expand or collapse until it finishes.
	 * The click handlers do nothing while it is true, so a toggle never begins in the middle of an
	 * animation.
	 */
	boolean isExpanAnime = false;

	/**
	 * Read only in onActivityResult: a tmpGoalLocation of 1 applies tmpLocationCode to the
	 * location side, and any other value applies tmpGoalCode to the goal side.
	 */
	public static String tmpLocationCode = "";
	public static String tmpGoalCode = "";
	public static int tmpGoalLocation = 1;
	/**
	 * Only ResultNaviSession (1) and ResultNaviInputCode (2) make onActivityResult update a side;
	 * no branch here checks ResultNaviBookmark (3).
	 */
	public static int ResultNaviSession = 1;
	public static int ResultNaviInputCode = 2;
	public static int ResultNaviBookmark = 3;

    private TabBarHelper mTabBarHelper = null;


	/**
	 * ListString1 and ListString3 fill the location list, while the goal list gets ListString1
	 * only.
	 */
	String ListString1 = "セッションから選択";
	String ListString2 = "ブックマークから選択";
	String ListString3 = "4桁の会場IDを入力";

	/**
	 * Selected room ids; an empty string means nothing is chosen, and every check here tests
	 * length() > 0.
	 */
	String LocationCode = "";
	String GoalCode = "";

	/**
	 * One-shot flags consumed by onWindowFocusChanged: isOpen collapses a preselected goal panel,
	 * and isLocalOpen reopens the location panel after it is cleared.
	 */
	boolean isOpen = false;
	boolean isLocalOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	// Both branches currently load the same layout.
    	int lang = LanguageManager.getLanguage(getApplicationContext());
    	if(lang == 0)
    	{
			setContentView(R.layout.navigation_select);
		}
		else
		{
			setContentView(R.layout.navigation_select);
		}

		TopActivity.mActivetiyName = "Navigation";

        mTabBarHelper = new TabBarHelper(this);

        AreaLocation = (RelativeLayout)findViewById(R.id.AreaLocation);
        AreaGoal = (RelativeLayout)findViewById(R.id.AreaGoal);
		tvLocationHint = (TextView)findViewById(R.id.tvHint);
		tvLocation = (TextView)findViewById(R.id.tvLocation);
		tvLocation2 = (TextView)findViewById(R.id.tvLocation2);
		btnLocationChange = (Button) findViewById(R.id.btnLocationChange);

		tvGoalHint = (TextView)findViewById(R.id.tvGoalHint);
		tvGoal = (TextView)findViewById(R.id.tvGoal);
		tvGoal2 = (TextView)findViewById(R.id.tvGoal2);
		btnGoalChange = (Button) findViewById(R.id.btnGoalChange);
		btnNavigation = (ImageView)findViewById(R.id.btnNavigation);

		// Listener callbacks only flip isExpanAnime; duration and interpolator are set next.
		animLocation = new ExpandAnimator(findViewById(R.id.container), new ExpandAnimator.OnAnimationListener() {
			@Override
			public void onUnexpanded(ExpandAnimator expandAnimator) {
				isExpanAnime = false;
			}

			@Override
			public void onStartUnexpand(ExpandAnimator expandAnimator) {
				isExpanAnime = true;
			}

			@Override
			public void onStartExpand(ExpandAnimator expandAnimator) {
				isExpanAnime = true;
			}

			@Override
			public void onExpanded(ExpandAnimator expandAnimator) {
				isExpanAnime = false;
			}
		});
		animLocation.setDuration(200);
		animLocation.setInterpolator(new DecelerateInterpolator());

		// An expanded panel collapses only when a location is chosen, so it cannot be closed while
		// empty; a collapsed one always expands unless an animation is running.
		AreaLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(animLocation.isExpand()) {
					if (!isExpanAnime) {
						if(LocationCode.length() > 0) {
							animLocation.unexpand();
						}
					}
				} else {
					if (!isExpanAnime) {
						animLocation.expand();
					}
				}
			}
		});
		// Same toggle rule as tapping the area itself.
		btnLocationChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(animLocation.isExpand()) {
					if (!isExpanAnime) {
						if(LocationCode.length() > 0) {
							animLocation.unexpand();
						}
					}
				} else {
					if (!isExpanAnime) {
						animLocation.expand();
					}
				}
			}
		});


		// Goal panel animator; it shares the isExpanAnime flag, so an animation on either side
		// blocks taps on both.
		animGoal= new ExpandAnimator(findViewById(R.id.llGoal), new ExpandAnimator.OnAnimationListener() {
			@Override
			public void onUnexpanded(ExpandAnimator expandAnimator) {
				isExpanAnime = false;
			}

			@Override
			public void onStartUnexpand(ExpandAnimator expandAnimator) {
				isExpanAnime = true;
			}

			@Override
			public void onStartExpand(ExpandAnimator expandAnimator) {
				isExpanAnime = true;
			}

			@Override
			public void onExpanded(ExpandAnimator expandAnimator) {
				isExpanAnime = false;
			}
		});
		animGoal.setDuration(200);
		animGoal.setInterpolator(new DecelerateInterpolator());

		// Same toggle rule as the location side, gated on GoalCode.
		AreaGoal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(animGoal.isExpand()) {
					if (!isExpanAnime) {
						if(GoalCode.length() > 0) {
							animGoal.unexpand();
						}
					}
				} else {
					if (!isExpanAnime) {
						animGoal.expand();
					}
				}
			}
		});
		btnGoalChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(animGoal.isExpand()) {
					if (!isExpanAnime) {
						if(GoalCode.length() > 0) {
							animGoal.unexpand();
						}
					}
				} else {
					if (!isExpanAnime) {
						animGoal.expand();
					}
				}
			}
		});

		ListView lvLocation = (ListView)findViewById(R.id.lvLocation);
		ArrayList<String> strListLocation = new ArrayList();
		strListLocation.add(ListString1);
		strListLocation.add(ListString3);

		LocationAdapter adpLocation = new LocationAdapter(this, android.R.layout.simple_list_item_1, strListLocation);
		lvLocation.setAdapter(adpLocation);

		// Position 0 opens the session picker and position 1 opens code entry. Both send
		// INTENT_LOCATION_GOAL 1 to mark the location side, and both pass the other side's
		// GoalCode as INTENT_CODE.
		lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				switch(position) {
					// １つ目の項目がクリックされた場合
					case 0:

						intent = new Intent(NavigationSelectActivity.this, NavigationSessionActivity.class);
						intent.putExtra("INTENT_LOCATION_GOAL", 1);
						intent.putExtra("INTENT_CODE", GoalCode);
						startActivityForResult(intent, 0);

						break;

					case 1:
						Intent intentcode = new Intent(NavigationSelectActivity.this, NavigationInputCodeActivity.class);
						intentcode.putExtra("INTENT_LOCATION_GOAL", 1);
						intentcode.putExtra("INTENT_CODE", GoalCode);
						startActivityForResult(intentcode, 0);
						break;
				}
			}
		});

		ListView lvGaol = (ListView)findViewById(R.id.lvGoal);
		ArrayList<String> strGoalList = new ArrayList();
		strGoalList.add(ListString1);

		LocationAdapter AdpGoal = new LocationAdapter(this, android.R.layout.simple_list_item_1, strGoalList);
		lvGaol.setAdapter(AdpGoal);

		// The single goal entry sends 2 for the goal side and passes LocationCode as the other
		// side's choice.
		lvGaol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				switch(position) {
					// １つ目の項目がクリックされた場合
					case 0:
						intent = new Intent(NavigationSelectActivity.this, NavigationSessionActivity.class);
						intent.putExtra("INTENT_LOCATION_GOAL", 2);
						intent.putExtra("INTENT_CODE", LocationCode);
						startActivityForResult(intent, 0);
						break;
				}
			}
		});

		// Starts disabled; only btnNavigationEnable turns it on.
		btnNavigation.setImageResource(R.drawable.navi_btn_start_disable);
		btnNavigation.setEnabled(false);
		btnNavigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Route key is "location-goal", e.g. codes 1234 and 5678 give "1234-5678". An
				// empty lookup result shows the route-not-found toast, and equal codes show the
				// same-room toast before anything launches.
				String strNavigationID = String.format("%s-%s", LocationCode, GoalCode);
				ArrayList<RoomNavigation> getNavigationList = LibraryManager.getNavigationList(NavigationSelectActivity.this , strNavigationID, true);
				if(getNavigationList.size() == 0) {
					Toast.makeText(NavigationSelectActivity.this, "ルートが見つかりませんでした。もう一度会場を選択してください。", Toast.LENGTH_SHORT).show();
				} else {
					if(LocationCode.equals(GoalCode)) {
						Toast.makeText(NavigationSelectActivity.this, "現在地と目的地が同じものが指定されています。", Toast.LENGTH_SHORT).show();
					} else {
						Intent intent;
						intent = new Intent(NavigationSelectActivity.this, NavigationActivity.class);
						intent.putExtra("INTENT_LOCATION_CODE", LocationCode);
						intent.putExtra("INTENT_GOAL_CODE", GoalCode);
						startActivityForResult(intent, 0);
					}
				}
			}
		});

        Intent intent = getIntent();
        // A missing extra becomes an empty string, so no destination is preselected.
        String strRoomiId = intent.getStringExtra(INTENT_ROOM_NAME) == null ? "" : intent.getStringExtra(INTENT_ROOM_NAME);
        GoalCode = strRoomiId;
        // isOpen defers collapsing the goal panel until the window gains focus.
        if(GoalCode.length() > 0) {
			setGoalText(strRoomiId);
			isOpen = true;
        }
    }

	/**
	 * For a non-empty code, an unknown room only shows a toast and keeps the previous
	 * LocationCode. A known room stores the code, shows both names with line breaks in the second
	 * one flattened to spaces, collapses the panel and re-evaluates the start button. An empty
	 * code clears the selection, restores the hint and flags the panel to reopen.
	 */
	public void setLocationText(String Code) {
		if(Code.length() > 0) {

			Room room = LibraryManager.getRoomInfoRoomId(this, Code);
			if (room != null) {
				LocationCode = Code;
				tvLocation.setText(room.mRoomName);
				tvLocation2.setText(room.mRoomName2.replaceAll("\n", " "));

				tvLocationHint.setVisibility(View.GONE);
				tvLocation.setVisibility(View.VISIBLE);
				tvLocation2.setVisibility(View.VISIBLE);
				btnLocationChange.setVisibility(View.VISIBLE);

				animLocation.unexpand();
				btnNavigationEnable();
			} else {
				Toast.makeText(this, "会場IDが不正です。", Toast.LENGTH_SHORT).show();
			}
		} else {
			LocationCode = Code;
			tvLocationHint.setVisibility(View.VISIBLE);
			tvLocation.setVisibility(View.GONE);
			tvLocation2.setVisibility(View.GONE);
			btnLocationChange.setVisibility(View.GONE);

			isLocalOpen = true;
		}
	}

	/**
	 * Unlike setLocationText, an empty code does nothing here, so the goal side has no clearing
	 * path.
	 */
	public void setGoalText(String Code) {
		if(Code.length() > 0) {
			Room room = LibraryManager.getRoomInfoRoomId(this, Code);
			if (room != null) {
				GoalCode = Code;
				tvGoal.setText(room.mRoomName);
				tvGoal2.setText(room.mRoomName2.replaceAll("\n", " "));

				tvGoalHint.setVisibility(View.GONE);
				tvGoal.setVisibility(View.VISIBLE);
				tvGoal2.setVisibility(View.VISIBLE);
				btnGoalChange.setVisibility(View.VISIBLE);

				animGoal.unexpand();
				btnNavigationEnable();

			} else {
				Toast.makeText(this, "会場IDが不正です。", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns true only when it enables the button. Equal codes, e.g. both 1234, show a toast and
	 * clear the location through setLocationText(""), leaving the goal selected. Missing codes
	 * show the disabled image and turn the button off.
	 */
	public boolean btnNavigationEnable() {
		boolean isEnable = false;
		if((LocationCode.length() > 0) && (GoalCode.length() > 0)) {
			if(LocationCode.equals(GoalCode)) {
				Toast.makeText(this, "両方とも同じ会場が選択されています。", Toast.LENGTH_SHORT).show();
				setLocationText("");
				btnNavigation.setImageResource(R.drawable.navi_btn_start_disable);
			} else {
				btnNavigation.setImageResource(R.xml.navi_btn_start);
				btnNavigation.setEnabled(true);
				isEnable = true;
			}
		} else {
			btnNavigation.setImageResource(R.drawable.navi_btn_start_disable);
			btnNavigation.setEnabled(false);
		}
		return  isEnable;
	}

	/**
	 * requestCode and the returned Intent are not read, and any other result code leaves both
	 * sides unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == ResultNaviSession || resultCode == ResultNaviInputCode) {
			if(tmpGoalLocation == 1) {
				setLocationText(tmpLocationCode);
			} else {
				setGoalText(tmpGoalCode);
			}
		}
	}

	/**
	 * Runs once the window has focus, so the animators act on laid-out views. Reopening the
	 * location panel takes priority over collapsing the goal panel, and each flag is cleared after
	 * one use.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(isLocalOpen) {
			animLocation.expand();
			isLocalOpen = false;
		} else if(isOpen) {
			animGoal.unexpand();
			isOpen = false;
		}
	}

	/**
	 * サブクラス
	 *
	 * 選択肢の一覧を表示するクラス
	 */
	public class LocationAdapter extends ArrayAdapter<String> {

		/**
		 * Taken from the context at construction and used for every row.
		 */
		private LayoutInflater layoutInflater_;

		public LocationAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
			layoutInflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 1行分のデータを取得
			String item = (String) getItem(position);

			// Inflates a new row on every call instead of reusing convertView, which is why the
			// ViewHolder and InflateParams lint warnings are suppressed.
			View view = layoutInflater_.inflate(R.layout.navigation_list_item, null);

			TextView textView = (TextView) view.findViewById(R.id.audienceText);
			textView.setText(item);

			return view;
		}
	}

	/**
	 * Only delegates to the framework.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}
}
