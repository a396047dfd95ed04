/*
 * Binds each session group of a list to an expandable row. The header shows the session's name,
 * room, time and category colour, plus bookmark, memo and map buttons; the expander body shows
 * either the session's presentations or its hosts, chosen by two tab buttons. Open/closed state
 * and the selected tab are kept on the HeaderBasicData, so getView can rebuild a row in the same
 * state after scrolling, while showAnimation and switchButton update that data together with the
 * visible views. Tapping the bookmark toggles the stored bookmark through changeSessionFavorite,
 * optionally adding a calendar event first, and when the like-count flag is on it posts the change
 * and refreshes the count. The count is fetched per row by GetSessionBookmarkTask, which posts the
 * session number, parses the XML reply and hands the result back on the UI thread to a listener
 * that checks the row's tag before writing.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.draderel.joskas2019.AlarmReceiver;
import jp.co.draderel.joskas2019.DetailActivity;
import jp.co.draderel.joskas2019.MemoEditActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SearchListAuthorActivity;
import jp.co.draderel.joskas2019.SearchSubListExpandAnimeActivity;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.base.ListItem;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;
import jp.co.telvivio.endoscopic.society.database.HeaderBasicData;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.database.SessionLike;
import jp.co.telvivio.endoscopic.society.logic.AddGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.DeleteGoogleCalendar;
import jp.co.telvivio.endoscopic.society.logic.ExpandableView;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.parser.PostSessionBookmarkRegisteredParser;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ListExpandAnimeAdapter extends ArrayAdapter<ListItem<HeaderBasicData, AbstractBasicData>>{
	// データ
	private class ViewHolder {
		/**
		 * Tab button that selects switch type 0, showing the presentation list in the expander
		 * body.
		 */
		Button buttonSwitchProgram;
		/**
		 * Tab button that selects switch type 1, showing the host list instead.
		 */
		Button buttonSwitchHost;
		/**
		 * Holds one inflated row per AbstractBasicData of the group; childListCreate fills it only
		 * while it is empty.
		 */
		LinearLayout layoutExpander;
		/**
		 * Holds one row per host; createViewHostList fills it only while it is empty.
		 */
		LinearLayout layoutHostList;
	}

	// メンバ変数
    private LayoutInflater mInflater;
    /**
     * Language read by getView when it formats a session date (0 selects the Japanese strings). It
     * starts at 0 and is also read by the bookmark dialog and changeSessionFavorite, so those
     * follow the value set by the last row whose start date was formatted.
     */
    int lang;
    
	// listener
    private ExpandableView.OnChangeExpandListener mOnChangeExpandListener = null;
    /**
     * Flat list of every abstract across groups; the index of a tapped presentation in it becomes
     * the DetailActivity start page, and the whole list is handed over through SocietyApplication.
     */
    private ArrayList<AbstractBasicData> listAll;
    /**
     * The ListView hosting these rows, scrolled by showAnimation once a row finishes expanding.
     */
    private ListView expListView;
    
    private boolean isCalendar = false;
    private boolean isListOne = false;
    
	// コンストラクタ
    public ListExpandAnimeAdapter(Context context, List<ListItem<HeaderBasicData, AbstractBasicData>> listDataChild, ArrayList<AbstractBasicData> Alllist,ListView list,boolean isCalendarIntent) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, listDataChild);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listAll = new ArrayList<AbstractBasicData>();
        listAll = Alllist;
        expListView = list;
        // Computed once from the initial size; when true, getView forces the only group open on
        // every bind.
        isListOne = listDataChild.size() == 1;
    }
    
    /**
     * Builds or reuses a row for the group at position, empties and refills its presentation and
     * host containers, restores open state and tab from the header, and wires every button. When
     * the like-count flag is on, a count request starts on every bind, so a row scrolled back into
     * view fetches again.
     */
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ListItem<HeaderBasicData, AbstractBasicData> data = (ListItem<HeaderBasicData, AbstractBasicData>) getItem(position);
		HeaderBasicData abstractGroupData = data.getHeader();
		
		ExpandableView expView = null;
		// A recycled view is reused only when the new group is closed and the recycled expander is
		// collapsed. In every other case a new row is inflated, so a row that must open starts
		// from a fresh container and an expanded container is never reused for a closed row.
		boolean isCreate = false;
		if (view == null) {
			isCreate = true;
		} else {
			if (data.getHeader().isOpen) {
				isCreate = true;
			} else {
				if (!data.getHeader().isOpen) {
					// Kept so the lookup below is skipped when the recycled view is reused.
					expView = (ExpandableView) view.findViewById(R.id.layoutExpanderContainer);
					if (expView.isExpanded()) {
						isCreate = true;
					}
				}
			}
		}
		
		ViewHolder viewHolder;

		if (isCreate) {
            view = mInflater.inflate(R.layout.session_list_item_expand, parent, false);
            viewHolder = new ViewHolder();
 			viewHolder.buttonSwitchProgram = (Button) view.findViewById(R.id.buttonSwitchProgram);
			String strButtonSwitchProgram;
			// Labels are set only when a row is inflated; a reused row keeps the labels it was
			// created with.
			if (LanguageManager.getLanguage(getContext()) == 0) {
				strButtonSwitchProgram = getContext().getString(R.string.BUTTON_SWITCH_PROGRAM);
			} else {
				strButtonSwitchProgram = getContext().getString(R.string.BUTTON_SWITCH_PROGRAM_EN);
			}
			viewHolder.buttonSwitchProgram.setText(strButtonSwitchProgram);
			viewHolder.buttonSwitchHost = (Button) view.findViewById(R.id.buttonSwitchHost);
			String strButtonSwitchHost;
			if (LanguageManager.getLanguage(getContext()) == 0) {
				strButtonSwitchHost = getContext().getString(R.string.BUTTON_SWITCH_HOST);
			} else {
				strButtonSwitchHost = getContext().getString(R.string.BUTTON_SWITCH_HOST_EN);
			}
			viewHolder.buttonSwitchHost.setText(strButtonSwitchHost);
			viewHolder.layoutExpander = (LinearLayout) view.findViewById(R.id.layoutExpander);
			viewHolder.layoutHostList = (LinearLayout) view.findViewById(R.id.layoutHostList);
            // The holder is stored on the row so a recycled view skips the lookups above.
            view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		if (expView == null) {
			expView = (ExpandableView) view.findViewById(R.id.layoutExpanderContainer);
		}
        // Both containers are emptied before refilling because childListCreate and
        // createViewHostList only add children to an empty layout; without this a recycled row
        // would keep the previous group's entries.
        viewHolder.layoutExpander.removeAllViews();
 		viewHolder.layoutHostList.removeAllViews();
		childListCreate(data, view, viewHolder.layoutExpander);

		// open(false) restores the expanded state without animation.
		if (data.getHeader().isOpen) {
			expView.open(false);
		}
		
		// A single-group list is always shown expanded and marked open on its header.
		if (isListOne) {
			abstractGroupData.isOpen = true;
			expView.open(false);
		}

		RelativeLayout view_session_Relative = (RelativeLayout) 	view.findViewById(R.id.relativeLayout1);
		TextView view_session_SessionName	 = (TextView) 			view.findViewById(R.id.session_sublist_title);
		TextView view_session_SessionName_sub= (TextView) 			view.findViewById(R.id.session_sublist_subtitle);
		TextView view_session_RoomName = (TextView) 				view.findViewById(R.id.session_sublite_room);
		TextView view_session_Date = (TextView) 					view.findViewById(R.id.session_sublist_date);
		
		final ImageView btnMap = (ImageView) 						view.findViewById(R.id.session_sublist_map);
		final ImageView btnBookmark = (ImageView)				view.findViewById(R.id.session_sublist_bookmark);
		ImageView btnMemo = (ImageView)								view.findViewById(R.id.session_sublist_memo);
		
        final ViewHolder holder = viewHolder;
		// Tab choices are written to the header as well as applied, so the next bind of this group
		// restores the same tab through switchButton below.
		viewHolder.buttonSwitchProgram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				abstractGroupData.intSwitchType = 0;
				switchButton(holder, 0);
			}
		});
		viewHolder.buttonSwitchHost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				abstractGroupData.intSwitchType = 1;
				switchButton(holder, 1);
			}
		});

		TextView view_session_bmcount = (TextView)					view.findViewById(R.id.session_bookmark_count);
		// R.bool.LikeCount_flag turns the per-session bookmark count area on or off.
		if(getContext().getResources().getBoolean(R.bool.LikeCount_flag)){
			RelativeLayout rrBmCount 	 = (RelativeLayout)			view.findViewById(R.id.session_bmcount_area);
			rrBmCount.setVisibility(View.VISIBLE);
			if(LanguageManager.getLanguage(getContext()) == 0){
				// Placeholder shown until the request below returns.
				view_session_bmcount.setText("0人");
			}else{
				view_session_bmcount.setText("0user");
			}
			// The row position becomes the tag; the task copies it at construction so a late reply
			// can be matched against the tag the TextView carries when the reply arrives.
			view_session_bmcount.setTag(String.format("%d", position));

			// Writes the count only when the tag captured by the task still equals the TextView's
			// current tag. For example, a request started at position 3 whose view has since been
			// rebound to position 9 finds "3" unequal to "9" and resets the text to zero instead
			// of showing the other session's count. A null SessionLike leaves the text untouched.
			GetSessionBookmarkRegisteredParserLisner mGetAbstractBookmarkRegLisner =new GetSessionBookmarkRegisteredParserLisner(){
				@Override
				public void onFinishParse(SessionLike inData, int result,TextView mTextView,String tag) {
					if(inData != null){

						if(tag.equals(mTextView.getTag().toString())){
							if(LanguageManager.getLanguage(getContext()) == 0){
								mTextView.setText(inData.mLikeCount+"人");
							}else{
								mTextView.setText(inData.mLikeCount+"user");
							}
						}else{
							if(LanguageManager.getLanguage(getContext()) == 0){
								mTextView.setText("0人");
							}else{
								mTextView.setText("0user");
							}
						}
					}
				};
			};
			// Runs off the UI thread; the empty string argument is not read by doInBackground.
			GetSessionBookmarkTask getSessionTask=new GetSessionBookmarkTask(mGetAbstractBookmarkRegLisner,getContext(),abstractGroupData.mAbstract.mSessionNo,view_session_bmcount);
			getSessionTask.execute("");
		}else{
			RelativeLayout rrBmCount 	 = (RelativeLayout)			view.findViewById(R.id.session_bmcount_area);
			rrBmCount.setVisibility(View.GONE);
		}

		
		final View view2 = view;
		// Tapping the coloured header area toggles the expander through showAnimation.
		view_session_Relative.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showAnimation(data, view2, position);
			}
		});
		
		// Each header text is hidden with GONE when its source field is null or empty, so the
		// layout closes the gap.
		if (view_session_SessionName != null) {
			if (abstractGroupData.mAbstract.mSessionName == null || abstractGroupData.mAbstract.mSessionName.length() == 0) {
				view_session_SessionName.setVisibility(View.GONE);
			} else {
				view_session_SessionName.setVisibility(View.VISIBLE);
				String SessionName_Str = abstractGroupData.mAbstract.mSessionName;
				view_session_SessionName.setText(SessionName_Str);
			}
		}
		if (view_session_SessionName_sub != null) {
			if (abstractGroupData.mAbstract.mSubSessionName == null || abstractGroupData.mAbstract.mSubSessionName.length() == 0 ) {
				view_session_SessionName_sub.setVisibility(View.GONE);
			} else {
				view_session_SessionName_sub.setVisibility(View.VISIBLE);
				String SessionName_Str = abstractGroupData.mAbstract.mSubSessionName;
				view_session_SessionName_sub.setText(SessionName_Str);
			}
		}
		if (view_session_RoomName != null) {
			if (abstractGroupData.mAbstract.mRoomName1 == null || abstractGroupData.mAbstract.mRoomName1.length() == 0 ) {
				view_session_RoomName.setVisibility(View.GONE);
			} else {
				// Room text is mRoomName1, followed by a space and mRoomName2 when that is
				// present.
				StringBuilder RoomStrBuil = new StringBuilder();
				RoomStrBuil.append(abstractGroupData.mAbstract.mRoomName1);
				if (abstractGroupData.mAbstract.mRoomName2 != null && abstractGroupData.mAbstract.mRoomName2.length() != 0) {
					RoomStrBuil.append(" "+ abstractGroupData.mAbstract.mRoomName2);
				}
				String RoomStr = RoomStrBuil.toString();
				view_session_RoomName.setVisibility(View.VISIBLE);
				view_session_RoomName.setText(RoomStr);
			}
		}
		
		if (view_session_Date != null) {
			if (abstractGroupData.mAbstract.mStartDate == null || abstractGroupData.mAbstract.mStartDate.length() == 0 ) {
				view_session_Date.setVisibility(View.GONE);
			} else {
				StringBuilder DateStrBuil = new StringBuilder();
				// Fields are cut at fixed positions, so mStartDate is expected in a form like
				// yyyy-MM-dd HH:mm, with characters 0-9 holding the date and 11-15 the time. A
				// leading zero hour is dropped: "09:30" becomes "9:30", while "13:00" is kept
				// whole.
				String detail_date_tmp = abstractGroupData.mAbstract.mStartDate.substring(0, 10);
				String detail_time_tmp = abstractGroupData.mAbstract.mStartDate.substring(11, 12);
				String detail_year_tmp = abstractGroupData.mAbstract.mStartDate.substring(0, 4);
				
				if (detail_time_tmp.equals("0")) {
					 detail_time_tmp = abstractGroupData.mAbstract.mStartDate.substring(12, 16);
				} else {
					detail_time_tmp = abstractGroupData.mAbstract.mStartDate.substring(11, 16);
				}
				// lang is refreshed here, and only here, before the weekday-formatted date for the
				// chosen language is built.
				lang = LanguageManager.getLanguage(getContext());
				
				if (lang == 0) {
					detail_date_tmp = StringConverter.convertStringWeekDate(getContext(), abstractGroupData.mAbstract.mStartDate);
					DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " ～ ");
				} else {
					detail_date_tmp = StringConverter.convertStringWeekDateEn(getContext(), abstractGroupData.mAbstract.mStartDate);
					DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " ～ ");
				}
				
				// The end time follows the same leading-zero rule; the text reads date, start
				// time, a wave dash, then end time, and ends at the dash when there is no end
				// date.
				if (abstractGroupData.mAbstract.mEndDate != null && abstractGroupData.mAbstract.mEndDate.length() != 0) {
					String Enddata_tmp;	
					
					if (abstractGroupData.mAbstract.mEndDate.substring(11, 12).equals("0")) {
						Enddata_tmp = abstractGroupData.mAbstract.mEndDate.substring(12, 16);
					} else {
						Enddata_tmp = abstractGroupData.mAbstract.mEndDate.substring(11, 16);
					}
					DateStrBuil.append(Enddata_tmp);
				}
				String DateStr = DateStrBuil.toString();
				view_session_Date.setVisibility(View.VISIBLE);
				view_session_Date.setText(DateStr);
			}
		}
		// mRoomInvalidMap 1 hides the map button with INVISIBLE, which keeps its space so the
		// other buttons do not shift.
		if(abstractGroupData.mAbstract.mRoomInvalidMap == 1){
			btnMap.setVisibility(ImageView.INVISIBLE);
		} else {
			btnMap.setVisibility(ImageView.VISIBLE);
		}
		btnMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentMap.MapMove(getContext(), getContext().getApplicationContext(), abstractGroupData.mAbstract);
			}
		});
		// Swaps the pressed image on down and up; returning false lets the click listener above
		// still fire.
		btnMap.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					btnMap.setBackgroundResource(R.drawable.list_btn_map_on_7);
					break;
				case MotionEvent.ACTION_UP:
					btnMap.setBackgroundResource(R.drawable.list_btn_map_off_7);
					break;
				}
				return false;
			}
		});
		
		// ブックマークの変更（画像、ストリーム）
		if (abstractGroupData.mAbstract.mIsSessionBookmarked) {
			btnBookmark.setBackgroundResource(R.drawable.list_btn_bookmark_presentation_7);
		} else {
			btnBookmark.setBackgroundResource(R.drawable.list_btn_bookmark_off_7);
		}
		
		// ブックマークボタンリスナ
		btnBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			((Activity)getContext()).setResult(98);
			
			// Removing a bookmark needs no choice and toggles at once. Adding one first shows a
			// two-item dialog: the first item goes through selectCalendar, and the second, the
			// cancel text, does nothing.
			if(abstractGroupData.mAbstract.mIsSessionBookmarked){
				changeSessionFavorite(abstractGroupData.mAbstract,btnBookmark,view_session_bmcount);
			}else{
				String mDialogTITLE;
				String mDialogSession;
				String mDialogCancel;
				if(lang == 0){
					mDialogSession = getContext().getString(R.string.ACTIONTITLE_SESSION);
					mDialogCancel  = getContext().getString(R.string.BTN_CANCEL);
					mDialogTITLE   = getContext().getString(R.string.ACTIONTITLE_TITLE);
				}else{
					mDialogSession = getContext().getString(R.string.ACTIONTITLE_SESSION_EN);
					mDialogCancel  = getContext().getString(R.string.BTN_CANCEL_EN);
					mDialogTITLE   = getContext().getString(R.string.ACTIONTITLE_TITLE_EN);
				}
				final String[] ITEM = new String[] { mDialogSession, mDialogCancel
				};
				new AlertDialog.Builder(getContext()).setTitle(mDialogTITLE).setItems(ITEM, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								selectCalendar(abstractGroupData.mAbstract,btnBookmark,view_session_bmcount);
								break;
							default:
								break;
						}
					}
				}).create().show();
				
				// show() returns without waiting for a choice, so this repaints the state from
				// before the choice; a selected item repaints the icon later inside
				// changeSessionFavorite.
				if (abstractGroupData.mAbstract.mIsSessionBookmarked) {
					btnBookmark.setBackgroundResource(R.drawable.list_btn_bookmark_presentation_7);
				} else {
					btnBookmark.setBackgroundResource(R.drawable.list_btn_bookmark_off_7);
				}
			}
			}
		});
		
		
		// メモボタンの変更（画像）
		getContext().getSharedPreferences( "PREFERENCES_FILE", Context.MODE_PRIVATE );
		// The memo icon reflects whether a session memo exists; mSessionMemo must not be null
		// here.
		if (abstractGroupData.mAbstract.mSessionMemo.length() == 0) {
			btnMemo.setBackgroundResource(R.xml.list_btn_memo_7);
		} else {
			btnMemo.setBackgroundResource(R.drawable.list_btn_memo_presentation_7);
		}
		

		btnMemo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the memo editor with the session's number, names, colour and current memo;
				// SESSIONABSTRUCT 1 is passed as is, and the result returns to the hosting
				// Activity under request code 0.
				Intent intent = new Intent( getContext(), MemoEditActivity.class );
				intent.putExtra("NO", abstractGroupData.mAbstract.mSessionNo);
				intent.putExtra("SESSIONABSTRUCT", 1);
				intent.putExtra("ID", abstractGroupData.mAbstract.mSessionName);
				intent.putExtra("Title", abstractGroupData.mAbstract.mSubSessionName);
				intent.putExtra("Color", abstractGroupData.mAbstract.mCategoryColor);
				intent.putExtra("Memo", abstractGroupData.mAbstract.mSessionMemo);

				((Activity)getContext()).startActivityForResult( intent, 0 );
			}
		});
		
		// 情報セットしていく
		if (view_session_Relative != null) {
			// getColorCode turns the category value into either a half-transparent hex colour or a
			// palette entry.
			int colorCode = getColorCode(abstractGroupData.mAbstract.mCategoryColor);
			view_session_Relative.setBackgroundColor(colorCode);
		}
		
		ImageView textViewExpanderStatus = (ImageView) view.findViewById(R.id.imageSessionArrow);
		// The arrow shows closed or open state from the header, matching the images showAnimation
		// sets.
		if (abstractGroupData.isOpen == false) {
			textViewExpanderStatus.setImageResource(R.drawable.list_openclose_04);
		} else {
			textViewExpanderStatus.setImageResource(R.drawable.list_openclose_02);
		}
		
		// Applied after childListCreate so the visibility of both containers follows the stored
		// tab.
		switchButton(viewHolder, abstractGroupData.intSwitchType);
		
		// Runs on every bind but only fills the host list because getView emptied it above.
		createViewHostList(data, view);

		return view;
	}
    
    
	/**
	 * 子アイテムをセット.
	 * 
	 * @param data
	 *            表示に使用するデータ
	 * @param view
	 *            子アイテムの親ビュー
	 * @param layoutParent
	 *            子アイテムを追加するレイアウト
	 */
	public void childListCreate(ListItem<HeaderBasicData, AbstractBasicData> data, View view, LinearLayout layoutParent) {

		// Runs only when layoutParent is empty, so a call from showAnimation after getView has
		// filled the list adds nothing. Each AbstractBasicData in the group becomes one inflated
		// row, added in list order.
		if (layoutParent.getChildCount() <= 0) {
			for (final AbstractBasicData abstractData: data.getListData()) {
				ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.attending_list_item_yaku, (ViewGroup) view, false);

				TextView view_Attending_SessionName = (TextView) vg.findViewById(R.id.attending_list_textView_session);
				if (view_Attending_SessionName != null) {
					// An ID that is empty but not null, together with an empty title, presenter
					// marker and commentator flag, marks a blank entry that is made INVISIBLE so
					// it keeps its height. Any other missing ID collapses the view with GONE.
					if (abstractData.mAbstractID == null || abstractData.mAbstractID.length() == 0) {
						if (abstractData.mAbstractID != null && abstractData.mAbstractID.length() == 0 && abstractData.mAbstractTitle.length() == 0 && abstractData.mAsteriskAuthor.length() == 0 && abstractData.mCommentatorFlag.length() == 0) {
							view_Attending_SessionName.setVisibility(View.INVISIBLE);
						} else {
							view_Attending_SessionName.setVisibility(View.GONE);
						}
					} else {
						view_Attending_SessionName.setVisibility(View.VISIBLE);
						String SessionName_Str = abstractData.mAbstractID;
						view_Attending_SessionName.setText(SessionName_Str);
					}
				}

				TextView view_Attending_AbstractTitle = (TextView) vg.findViewById(R.id.attending_list_textView_title);
				if (view_Attending_AbstractTitle != null) {
					// mAbstractTitle must be non-null; an empty title collapses the view.
					if (abstractData.mAbstractTitle.length() > 0) {
						String AbstractTitle_Str = abstractData.mAbstractTitle;
						view_Attending_AbstractTitle.setText(AbstractTitle_Str);
					} else {
						view_Attending_AbstractTitle.setVisibility(View.GONE);
					}
				}

				TextView view_Attending_mHostName = (TextView) vg.findViewById(R.id.attending_list_textView_author);
				if (view_Attending_mHostName != null) {
					String Hostname_Str;

					// Presenter text needs more than one character to show. Superscript digits are
					// rewritten as small sup HTML and rendered with Html.fromHtml, so a trailing ¹
					// appears as a small raised 1.
					if (abstractData.mAsteriskPresenter.length() > 1) {
						Hostname_Str = abstractData.mAsteriskPresenter + "";
						Hostname_Str = Hostname_Str.replaceAll("¹", "<SMALL><SUP>1</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("²", "<SMALL><SUP>2</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("³", "<SMALL><SUP>3</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁴", "<SMALL><SUP>4</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁵", "<SMALL><SUP>5</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁶", "<SMALL><SUP>6</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁷", "<SMALL><SUP>7</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁸", "<SMALL><SUP>8</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁹", "<SMALL><SUP>9</SUP></SMALL>");
						Hostname_Str = Hostname_Str.replaceAll("⁰", "<SMALL><SUP>0</SUP></SMALL>");
						CharSequence source = Html.fromHtml(Hostname_Str);
						view_Attending_mHostName.setVisibility(View.VISIBLE);
						view_Attending_mHostName.setText(source);
					} else {
						// INVISIBLE with height 0 keeps the view in the layout while taking no
						// vertical space.
						view_Attending_mHostName.setVisibility(View.INVISIBLE);
						view_Attending_mHostName.setHeight(0);
					}
				}
				TextView view_Attending_Discussant = (TextView) vg.findViewById(R.id.attending_list_textView_Discussant);
				TextView view_Attending_DisMember = (TextView) vg.findViewById(R.id.attending_list_textView_DisMember);
				if (view_Attending_Discussant != null) {
					// With a commentator flag, the DisMember view shows "flag / commentators";
					// without one, both views collapse.
					if (abstractData.mCommentatorFlag.length() < 1) {
						view_Attending_Discussant.setVisibility(View.GONE);
						view_Attending_DisMember.setVisibility(View.GONE);
					} else {
						view_Attending_Discussant.setVisibility(View.VISIBLE);
						view_Attending_DisMember.setVisibility(View.VISIBLE);
						String Discussant_Str = abstractData.mCommentatorFlag;
						// view_Attending_Discussant is only shown or hidden here, and its text is
						// never set.
						String DisMember_Str = abstractData.mAsteriskCommentator;
						Discussant_Str = Discussant_Str + " / " + DisMember_Str;
						view_Attending_DisMember.setText(Discussant_Str);
					}
				}

				ImageView view_Attending_Bookmark = (ImageView) vg.findViewById(R.id.bookmark_img);
				if (view_Attending_Bookmark != null) {
					// Per-presentation bookmark and memo markers are shown only when set, and are
					// GONE otherwise.
					if (abstractData.mIsBookmarked == true) {
						view_Attending_Bookmark.setVisibility(View.VISIBLE);
					} else {
						view_Attending_Bookmark.setVisibility(View.GONE);
					}
				}

				ImageView view_Attending_Memo = (ImageView) vg.findViewById(R.id.memo_img);
				if (view_Attending_Memo != null) {
					if (abstractData.mAbstractMemo.length() == 0) {
						view_Attending_Memo.setVisibility(View.GONE);
					} else {
						view_Attending_Memo.setVisibility(View.VISIBLE);
					}
				}

				ImageButton imageButtonList = (ImageButton) vg.findViewById(R.id.imageButtonList);
				imageButtonList.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getContext(), DetailActivity.class);
						// Finds the tapped presentation in listAll by mAbstractNo; its index
						// becomes the first page shown in DetailActivity. The full list travels
						// through SocietyApplication.pushData, flagged by INTENT_GLOBAL_DATA,
						// rather than as an intent extra.
						for(int i = 0;listAll.size() > i;i++){
							if(listAll.get(i).mAbstractNo == abstractData.mAbstractNo){
								intent.putExtra("INTENT_START_PAGE_INDEX", i);// 初期表示ページ
								intent.putExtra("INTENT_GLOBAL_DATA", true);// 大きいデータを送る
								SocietyApplication app=(SocietyApplication)getContext().getApplicationContext();
								app.pushData(listAll);
								((Activity) getContext()).startActivityForResult(intent, 0);
							}
						}
					}
				});
				layoutParent.addView(vg);
			}
		}
	}
	
	/**
	 * Fills the host tab with one row per person found for mHostNo. Labels come from mPostName
	 * split on commas and are paired by index; when there are fewer labels than people, the last
	 * label is reused, so labels "A,B" with three people give A, B, B. Each row opens
	 * SearchListAuthorActivity for that person's name. Returns at once if the list already has
	 * rows.
	 */
	private void createViewHostList(ListItem<HeaderBasicData, AbstractBasicData> data, View view) {
		LinearLayout layoutHostList = (LinearLayout) view.findViewById(R.id.layoutHostList);
		if (layoutHostList.getChildCount() > 0) {
			return;
		}
		List<PersonInfo> listPersonInfo = LibraryManager.selectPersonAtPersonNoList(
				getContext(), data.getHeader().mAbstract.mHostNo);
		String[] arrHostName = data.getHeader().mAbstract.mPostName.split(",");
		String strHost = "";
		for (int i = 0; i < listPersonInfo.size(); ++i) {
			PersonInfo personInfo = listPersonInfo.get(i);
			if (i < arrHostName.length) {
				strHost = arrHostName[i];
			}
			
			ViewGroup vgHostList = (ViewGroup) mInflater.inflate(R.layout.adapter_host_list, (ViewGroup) view, false);
			TextView textViewHostAttending = (TextView) vgHostList.findViewById(R.id.textViewHostAttending);
			textViewHostAttending.setText(personInfo.mPersonAttending);
			TextView textViewHostName = (TextView) vgHostList.findViewById(R.id.textViewHostName);
			String strPersonName = String.format("%s: %s", strHost, personInfo.mPersonName);
			textViewHostName.setText(strPersonName);
			ImageButton imageButtonHost = (ImageButton) vgHostList.findViewById(R.id.imageButtonHost);
			imageButtonHost.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent( getContext(), SearchListAuthorActivity.class );
					intent.putExtra("AUTHORNAME", personInfo.mPersonName);
					((Activity) getContext()).startActivityForResult( intent, 0 );
				}
			});
			layoutHostList.addView(vgHostList);
		}
	}

	/**
	 * Toggles the row's expander with a 150 ms animation and records the result on the header so
	 * getView restores it. Taps made during an animation are ignored. Opening first ensures the
	 * presentation rows exist, then registers a listener that scrolls the list once expansion
	 * finishes.
	 */
	public void showAnimation(final ListItem<HeaderBasicData, AbstractBasicData> dataItem,final View parent,final int position){
		//アニメーションさせる子ビューを取得
		ExpandableView expView = (ExpandableView) parent.findViewById(R.id.layoutExpanderContainer);
		ImageView textViewExpanderStatus = (ImageView) parent.findViewById(R.id.imageSessionArrow);
		LinearLayout layoutExpander = (LinearLayout) parent.findViewById(R.id.layoutExpander);

		HeaderBasicData data=dataItem.getHeader();
		expListView.setSmoothScrollbarEnabled(true);
		//アニメーション中ではない場合
		if (!expView.isAnimating()) {
			//アニメーション時間をセット
			expView.setDuration(150);
			//子ビューが開いているなら
			if (expView.isExpanded()) {
				//子ビューを閉じる
				expView.close(true);
				data.isOpen = false;
				textViewExpanderStatus.setImageResource(R.drawable.list_openclose_04);
			} else {
				childListCreate(dataItem, parent, layoutExpander);
				expView.open(true);// 開く
				data.isOpen = true;
				expView.setDuration(150);// アニメーション時間をセット
				expView.setOnChangeExpandListener(new ExpandableView.OnChangeExpandListener() {
					@Override
					public void onExpandFinished(ExpandableView view, boolean expanded){
						// 展開完了時にリストをスクロールする
						if (expanded) {
							// getTop is the row's offset from the list's top when the animation
							// ends; scrolling by it over 400 ms brings the row's top edge to the
							// top of the list.
							int mcheckTop = parent.getTop();
							expListView.smoothScrollBy(mcheckTop, 400);
						}
					}
				});
				textViewExpanderStatus.setImageResource(R.drawable.list_openclose_02);
			}
		}
	}
	
	
    /**
	 * getSessionBookmarkRegisteredParseのリスナー
	 */
	public interface GetSessionBookmarkRegisteredParserLisner {
		/**
		 * Called on the UI thread with the parsed SessionLike (null when nothing was parsed), a
		 * result code, the TextView the request was made for, and the tag that view had when the
		 * request started.
		 */
		void onFinishParse(SessionLike inData, int result,TextView mTextView,String tag);
	}

	/**
	 * セッションのブックマーク登録数を取得するタスク
	 */
	public class GetSessionBookmarkTask extends AsyncTask<String, Void, String> {
		
		/**
		 * Parser states naming whose text the next TEXT event belongs to; only dTag_AbstractNo and
		 * dTag_LikeCount cause text to be stored.
		 */
		private static final int dTag_None = 0;
		private static final int dTag_getAbstractLikeCount = 1;
		private static final int dTag_AbstractLikeCount = 2;
		private static final int dTag_AbstractNo = 3;
		private static final int dTag_LikeCount = 4;

		private static final String dInt_SessionNo = "intSessionNo";
		
		private static final String dSTR_SOCIETYID = "SocietyId";
		private static final String dURL_Server = "Society/getSessionBookmarkRegisteredCount";
		/**
		 * Current parser state; every TEXT event resets it to dTag_None so only the text directly
		 * after SessionNo or RegisteredCount is read.
		 */
		private int mCurrentStatus = dTag_None;
		private GetSessionBookmarkRegisteredParserLisner mListener = null;
		private int mSessionNo = 0;
		private Context mContext = null;
		/**
		 * Value of the result attribute on the root element; it stays 0 until that element is
		 * read.
		 */
		private int mResult;
		private SessionLike mSessionLike = null;
		private TextView mTextView = null;
		private String tag = null;
		
		/* コンストラクタ */
		public GetSessionBookmarkTask(GetSessionBookmarkRegisteredParserLisner inListener, Context context, int sessionNo,TextView tv){
			mListener = inListener;
			mContext = context;
			mSessionNo=sessionNo;
			mTextView = tv;
			// The tag is copied now, on the UI thread, so the listener can compare it with the
			// view's tag at reply time; tv must already carry a tag.
			tag 	  = tv.getTag().toString();
		}

		/**
		 * サーバーにリクエスト送信
		 */
		@Override
		protected String doInBackground(String... arg0) {
			// Posts SocietyId (the Japanese or English society ID resource) and intSessionNo as a
			// UTF-8 form to APP_WEBUP_URL plus the endpoint path. The body is decoded as UTF-8 and
			// returned only for status 200; any other status or an IOException returns null.
			URI url = null;
			try {
				url = new URI(mContext.getString(R.string.APP_WEBUP_URL) + dURL_Server);
			} catch (URISyntaxException e) {
				Log.v("New_UserID_log_1", e.getMessage());
				e.toString();
			}
			HttpPost request = new HttpPost(url);
			
			List<NameValuePair> post_params = new ArrayList<NameValuePair>();
			if(LanguageManager.getLanguage(mContext) == 0){
				post_params.add(new BasicNameValuePair(
						dSTR_SOCIETYID, mContext.getResources().getString(R.string.ServerSocietyID)));
			}else{
				post_params.add(new BasicNameValuePair(
						dSTR_SOCIETYID, mContext.getResources().getString(R.string.ServerSocietyID_EN)));
			}
			post_params.add(new BasicNameValuePair(dInt_SessionNo
					,String.format("%d", mSessionNo)));

			try {
				request.setEntity(new UrlEncodedFormEntity(post_params,HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
			}
			
			post_params.clear();
			
			/* 処理 */
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String ret = null;
			try {
				ret = httpClient.execute(request, new ResponseHandler<String>() {
					public String handleResponse(HttpResponse response) throws IOException {
						String ret_1 = null;

						switch (response.getStatusLine().getStatusCode()) {
						case HttpStatus.SC_OK:
							HttpEntity httpEntityObj = response.getEntity();
							byte[] byArrHtml = EntityUtils.toByteArray(httpEntityObj);
							byte[] newByArrHtml = new byte[byArrHtml.length];
							int i, j;
							for (i = 0, j = 0; i < byArrHtml.length; i++, j++) {
								newByArrHtml[j] = byArrHtml[i];
							}
							ret_1 = new String(newByArrHtml, HTTP.UTF_8);
							break;
						}
						return ret_1;
					}
				});
			} catch (IOException e) {
				ret = null;
			} finally {
				// The client is created per request and its connection manager is shut down in
				// every case.
				httpClient.getConnectionManager().shutdown();
			}
			/* リターン */
			return ret;
		}

		/**
		 * サーバーへのリクエストが完了したら呼ばれる
		 */
		@Override
		protected void onPostExecute(String result) {
			
			// Runs on the UI thread. A null body reports result 2 with a null SessionLike.
			// Otherwise the reply is walked with a pull parser: the root
			// getSessionBookmarkRegisteredCount supplies the result attribute,
			// SessionBookmarkRegisteredCount creates the SessionLike, and the texts of SessionNo
			// and RegisteredCount fill it. The listener is called when the root closes, or earlier
			// with what has been parsed so far when setInput or parsing throws.
			if (result == null) {
				if (mListener != null) {
					mListener.onFinishParse(mSessionLike, 2,mTextView,tag);
				}
			} else {

				/* パーサー準備 */
				XmlPullParser xmlPullParser = Xml.newPullParser();
				if (xmlPullParser == null || result == null) {
					if (mListener != null) {
						mListener.onFinishParse(mSessionLike, mResult,mTextView,tag);
					}
					return;
				}
				try {
					xmlPullParser.setInput(new StringReader(result));
				} catch (XmlPullParserException e) {
					if (mListener != null) {
						mListener.onFinishParse(mSessionLike, mResult,mTextView,tag);
					}
					return;
				}

				/* データ取得 */
				try {
					int eventType = xmlPullParser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {

						case XmlPullParser.START_TAG:
							// A SessionNo or RegisteredCount text that arrives before a
							// SessionBookmarkRegisteredCount element has created mSessionLike
							// throws, and the catch below reports that through the listener.
							if (xmlPullParser.getName().equals("getSessionBookmarkRegisteredCount")) {
								mResult = Integer.parseInt(xmlPullParser.getAttributeValue(null,
										"result"));
								mCurrentStatus = dTag_getAbstractLikeCount;
							} else if (xmlPullParser.getName().equals("SessionBookmarkRegisteredCount")) {
								mCurrentStatus = dTag_AbstractLikeCount;
								mSessionLike = new SessionLike();
							} else if (xmlPullParser.getName().equals("SessionNo")) {
								mCurrentStatus = dTag_AbstractNo;
							} else if (xmlPullParser.getName().equals("RegisteredCount")) {
								mCurrentStatus = dTag_LikeCount;
							}
							break;

						case XmlPullParser.END_TAG:
							if (xmlPullParser.getName().equals("getSessionBookmarkRegisteredCount")) {
								if (mListener != null) {
									mListener.onFinishParse(mSessionLike, mResult,mTextView,tag);
								}
							}
							break;

						case XmlPullParser.TEXT:
							switch (mCurrentStatus) {
							case dTag_AbstractNo:
								// Non-numeric text throws NumberFormatException, which the same
								// catch handles.
								mSessionLike.mSessionNo = Integer.parseInt(xmlPullParser
										.getText());
								break;
							case dTag_LikeCount:
								mSessionLike.mLikeCount = Integer.parseInt(xmlPullParser
										.getText());
								break;

							default:
								break;
							}
							// Reset after any text, so whitespace between later elements is not
							// parsed as a number.
							mCurrentStatus = dTag_None;
							break;

						default:
							break;
						}
						eventType = xmlPullParser.next();
					}
				} catch (Exception e) {

					if (mListener != null) {
						mListener.onFinishParse(mSessionLike, mResult,mTextView,tag);
					}

					return;
				}
			}
		}
	}
	
	/**
	 * Receives the server's reply after changeSessionFavorite posts a like change and writes the
	 * returned count with the language suffix; a null SessionLike leaves the text as it was.
	 * Unlike the fetch listener, it does not compare tags.
	 */
	private PostSessionBookmarkRegisteredParser.PostSessionBookmarkRegisteredParserLisner mPostBookmarkRegisterdLisner =new PostSessionBookmarkRegisteredParser.PostSessionBookmarkRegisteredParserLisner(){
		@Override
        public void onFinishParse(SessionLike inData, int result,TextView Tv) {
			if(inData!=null){
				if(LanguageManager.getLanguage(getContext()) == 0){
					Tv.setText(inData.mLikeCount+"人");
				}else{
					Tv.setText(inData.mLikeCount+"user");
				}
			}
		};
	};
    
	/**
	 * A non-empty CalendarID preference means a calendar is linked, so the session is added as an
	 * event before the bookmark toggles; without one only the bookmark toggles.
	 */
	private void selectCalendar(AbstractBasicData data,ImageView btn_Bookmark,TextView view_session_bmcount) {
        SharedPreferences preference = getContext().getSharedPreferences( "PREFERENCES_FILE", Context.MODE_PRIVATE );
        String calID = preference.getString("CalendarID", "");
        
        if(calID.length()>0){
        	addSchedule(data,btn_Bookmark,view_session_bmcount);
        }else{
        	changeSessionFavorite(data, btn_Bookmark,view_session_bmcount);
        }
    }
	
	/**
	 * Copies the session's number, start, end and name into a GoogleCalendarData, with both room
	 * names joined by a space and line breaks removed, and hands it to AddGoogleCalendar with type
	 * 1. The completion listener does nothing, so the bookmark toggle below runs without waiting
	 * for the calendar result. A null data does nothing.
	 */
	private void addSchedule(AbstractBasicData data,ImageView btn_Bookmark,TextView view_session_bmcount) {
        if (data != null) {
    		AddGoogleCalendar.AddCalendarListener inListener = new AddGoogleCalendar.AddCalendarListener(){
    			@Override
    			public void onFinishSync(Boolean bool) {
    			}
    		};
        	GoogleCalendarData Gdata = new GoogleCalendarData();
        	Gdata.id = data.mSessionNo;
        	Gdata.start = data.mStartDate;
        	Gdata.end = data.mEndDate;
        	Gdata.title = data.mSessionName;
        	// The Java string holds a backslash followed by a newline, which as a regex matches a
        	// newline character.
        	Gdata.location = data.mRoomName1.replaceAll("\\\n", "")+" "+data.mRoomName2.replaceAll("\\\n", "");
            AddGoogleCalendar.addData(inListener, getContext(), Gdata,1);
            
            changeSessionFavorite(data, btn_Bookmark,view_session_bmcount);
        }
	}
	
	/**
	 * Flips mIsSessionBookmarked and stores it with a Tokyo-time timestamp in the Japanese or
	 * English database according to lang; when the like-count flag is on it also posts 1 for added
	 * or 0 for removed and shows a toast. The icon is then repainted, and on removal with a linked
	 * calendar the stored event for this session is deleted. Both branches write with bookmark
	 * type 1 and the "ABC" argument as is.
	 */
	private void changeSessionFavorite(AbstractBasicData data,ImageView view_session_Bookmark,TextView view_session_bmcount) {
		if(lang == 0){ /* JPModel */
			DatabaseManager dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManager();
			data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
			// Built in Asia/Tokyo with a Japanese locale so the stored update time follows that
			// zone whatever the device setting.
			Locale locale = Locale.JAPAN;
			TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(timezone, locale);
			calendar.setTimeZone(timezone);
			String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);
			dbManager.writeBookmarkAtNo(data.mSessionNo, data.mIsSessionBookmarked,"ABC", TimeUpdate,1);
			
			if(getContext().getResources().getBoolean(R.bool.LikeCount_flag)){
				int like_int;
				if(data.mIsSessionBookmarked){
					like_int=1;
				}else{
					like_int=0;
				}
				PostSessionBookmarkRegisteredParser.getData(mPostBookmarkRegisterdLisner, getContext(), data.mSessionNo, like_int,view_session_bmcount);
				String msg;
				if(data.mIsSessionBookmarked){
					msg=getContext().getResources().getString(R.string.MSG_ADDED_BOOKMARK_SESSION);
				}else{
					msg=getContext().getResources().getString(R.string.MSG_REMOVE_BOOKMARK_SESSION);
				}
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		}else{	/* ENModel */
			DatabaseManagerEn dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManagerEn();
			data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
			Locale locale = Locale.JAPAN;
			TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(timezone, locale);
			calendar.setTimeZone(timezone);
			String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);
			dbManager.writeBookmarkAtNo(data.mSessionNo, data.mIsSessionBookmarked,"ABC", TimeUpdate,1);
			
			if(getContext().getResources().getBoolean(R.bool.LikeCount_flag)){
				int like_int;
				if(data.mIsSessionBookmarked){
					like_int=1;
				}else{
					like_int=0;
				}
				PostSessionBookmarkRegisteredParser.getData(mPostBookmarkRegisterdLisner, getContext(), data.mSessionNo, like_int,view_session_bmcount);
				String msg;
				if(data.mIsSessionBookmarked){
					msg=getContext().getResources().getString(R.string.MSG_ADDED_BOOKMARK_SESSION_EN);
				}else{
					msg=getContext().getResources().getString(R.string.MSG_REMOVE_BOOKMARK_SESSION_EN);
				}
				Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		}

		if (data.mIsSessionBookmarked) {
			view_session_Bookmark.setBackgroundResource(R.drawable.list_btn_bookmark_presentation_7);
		} else {
			// Mode 0 is Context.MODE_PRIVATE, the same preferences file read by selectCalendar.
			String calID = getContext().getSharedPreferences("PREFERENCES_FILE", 0).getString("CalendarID", "");
			if(calID.length()>0){
	    		DeleteGoogleCalendar.DeleteCalendarListener inListener = new DeleteGoogleCalendar.DeleteCalendarListener(){
	    			@Override
	    			public void onFinishSync(Boolean bool) {
	    			}
	    		};
	    		String EventID;
	    		if(lang == 0){ /* JPModel */
	    			DatabaseManager dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManager();
					// Looks up the calendar event ID stored for this session's type-1 bookmark in
					// the same database the toggle was written to.
					EventID = dbManager.getSyncIDAtBookmarkNo(data.mSessionNo, 1);
				}else{	/* ENModel */
					DatabaseManagerEn dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManagerEn();
					EventID = dbManager.getSyncIDAtBookmarkNo(data.mSessionNo, 1);
				}
	    		GoogleCalendarData Gdata = new GoogleCalendarData();
	    		Gdata.id = data.mSessionNo;
	    		Gdata.bookmarkType = 1;
	    		Gdata.eventId = EventID;
	        	DeleteGoogleCalendar.delData(inListener, getContext(), Gdata);
			}
			view_session_Bookmark.setBackgroundResource(R.drawable.list_btn_bookmark_off_7);
		}

		// Set after every toggle, whichever direction it went.
		SearchSubListExpandAnimeActivity.sessionBM=true;
	}
	
	private void AlarmCalendar(AbstractBasicData data,ImageView view_session_Bookmark) {
		if(lang == 0){ /* JPModel */
			DatabaseManager dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManager();
			data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
			Locale locale = Locale.JAPAN;
			TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(timezone, locale);
			calendar.setTimeZone(timezone);
			String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);
			dbManager.writeBookmarkAtNo(data.mSessionNo, data.mIsSessionBookmarked,"ABC", TimeUpdate,1);
		}else{	/* ENModel */
			DatabaseManagerEn dbManager = ((SocietyApplication)getContext().getApplicationContext()).getDatabaseManagerEn();
			data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
			Locale locale = Locale.JAPAN;
			TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
			Calendar calendar = Calendar.getInstance(timezone, locale);
			calendar.setTimeZone(timezone);
			String TimeUpdate = StringConverter.convertDetailStringFromCalendar(calendar);
			dbManager.writeBookmarkAtNo(data.mSessionNo, data.mIsSessionBookmarked,"ABC", TimeUpdate,1);
		}	
		String startDate = data.mStartDate;
        Intent intent = new Intent( getContext(), AlarmReceiver.class );//Broadcast
        intent.setType(String.valueOf(startDate));//unique type
        intent.putExtra("Title", data.mSessionName + " " + data.mStartDate);
        String DATE = data.mStartDate.substring(0, 10);
        intent.putExtra("Date", String.format("%s", DATE));
        PendingIntent sender = PendingIntent.getBroadcast( getContext(), 0, intent, 0 );
        AlarmManager am = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);

		/*
		 * アラームのオン・オフ
		 */
		if (data.mIsSessionBookmarked) {
			view_session_Bookmark.setBackgroundResource(R.drawable.list_btn_bookmark_presentation);
    		/*
    		 * アラームのセット
    		 */
            int calender_year = Integer.valueOf(startDate.substring(0, 4));
            int calender_month = Integer.valueOf(startDate.substring(5, 7));
            int calender_day = Integer.valueOf(startDate.substring(8, 10));
            int calender_hour = Integer.valueOf(startDate.substring(11, 13));
            int calender_minite = Integer.valueOf(startDate.substring(14, 16));
            
            if (calender_minite < 5) {
            	calender_hour--;
               	calender_minite = 60 - (5 - calender_minite);
            } else {
            	calender_minite = calender_minite - 5;
            }
            
			Calendar calendar = Calendar.getInstance();
		    calendar.set( calender_year, calender_month-1, calender_day, calender_hour, calender_minite, 0 );
		    am.set( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender );
		} else {
			view_session_Bookmark.setBackgroundResource(R.drawable.list_btn_bookmark_off);
			am.cancel( sender );
		}

		SearchSubListExpandAnimeActivity.sessionBM=true;
	}

	/**
	 * Values longer than three characters are treated as hex colours given an alpha of 0x80, so
	 * "#FF0000" becomes "#80FF0000", a half-transparent red. Shorter values are parsed as an
	 * integer index into eight palette resources, 0 to 7, with any other number falling back to
	 * entry 0; a non-numeric short value throws NumberFormatException. strCategoryColor must not
	 * be null.
	 */
	private int getColorCode(String strCategoryColor) {
		int colorCode;
		String strColor;
		
		if (strCategoryColor.length() > 3) {
			strColor = strCategoryColor.replace("#", "#80");
			colorCode = Color.parseColor(strColor);
		} else {
			switch (Integer.valueOf(strCategoryColor)) {
	        case 0:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_0));
	            break;
	        case 1:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_1));
	            break;
	        case 2:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_2));
	            break;
	        case 3:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_3));
	            break;
	        case 4:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_4));
	            break;
	        case 5:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_5));
	            break;
	        case 6:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_6));
	            break;
	        case 7:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_7));
	            break;
	        default:
	    		colorCode = Color.parseColor(getContext().getString(R.color.SessionColor_0));
	            break;
	        }
		}
		return colorCode;
	}

	/**
	 * Type 0 highlights the program tab and shows the presentation list; any other value
	 * highlights the host tab and shows the host list. Exactly one container is visible after each
	 * call.
	 */
	private void switchButton(ViewHolder viewHolder, int intSwitchType) {
		if (intSwitchType == 0) {
			viewHolder.buttonSwitchProgram.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.SessionListSelectedBackColor));
			viewHolder.buttonSwitchProgram.setTextColor(ContextCompat.getColor(getContext(), R.color.SessionListSelectedTextColor));
			viewHolder.buttonSwitchHost.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.SessionListBackColor));
			viewHolder.buttonSwitchHost.setTextColor(ContextCompat.getColor(getContext(), R.color.SessionListTextColor));
			viewHolder.layoutExpander.setVisibility(View.VISIBLE);
			viewHolder.layoutHostList.setVisibility(View.GONE);
		} else {
			viewHolder.buttonSwitchHost.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.SessionListSelectedBackColor));
			viewHolder.buttonSwitchHost.setTextColor(ContextCompat.getColor(getContext(), R.color.SessionListSelectedTextColor));
			viewHolder.buttonSwitchProgram.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.SessionListBackColor));
			viewHolder.buttonSwitchProgram.setTextColor(ContextCompat.getColor(getContext(), R.color.SessionListTextColor));
			viewHolder.layoutExpander.setVisibility(View.GONE);
			viewHolder.layoutHostList.setVisibility(View.VISIBLE);
		}
	}
}
