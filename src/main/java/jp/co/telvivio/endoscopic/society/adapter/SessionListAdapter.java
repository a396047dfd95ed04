/*
 * Binds session records to list rows and shows each row's titles, rooms, time range and category
 * colour. It also wires the map, bookmark and memo buttons, and the map and memo clicks are passed
 * straight to a registered listener. Bookmarking an unmarked session offers to add a calendar
 * event and then writes the bookmark to the Japanese or English database, chosen by the current
 * language. Unbookmarking writes the change and makes a second calendar call. Each item's
 * mIsSessionBookmarked flag is flipped only in changeSessionFavorite. Button tags carry the row's
 * item to the click handlers.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.android.util.CalendarAdapter;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class SessionListAdapter extends InflateListAdapter<AbstractBasicData> {

	/**
	 * Receives the map, bookmark and memo clicks; the click handlers call it with no null check,
	 * so it must be set before any row button is pressed.
	 */
	OnCustomListener mListener;

	/**
	 * onClickBookmark is called before the adapter runs its own dialog and database logic, so at
	 * that moment the item's bookmark flag still holds its old value.
	 */
	public interface OnCustomListener {
		public void onClickMap(AbstractBasicData data);
		public void onClickBookmark(AbstractBasicData data);
		public void onClickMemo(AbstractBasicData data);
	}

	public void setOnCustomListener(OnCustomListener listener) {
		mListener = listener;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The item is fetched by the real position, so a recycled view always shows the current
		// item's data.
		final AbstractBasicData data = this.getItem(position);
		if (convertView == null) {
			// The base view is only requested when nothing can be recycled; every field is set
			// below, so a reused view never keeps stale text.
			convertView = super.getView(0, convertView, parent);
		}
		final TextView view_session_SessionName = (TextView) convertView.findViewById(R.id.session_sublist_title);
		TextView view_session_SessionName_sub = (TextView) convertView.findViewById(R.id.session_sublist_subtitle);
		TextView view_session_RoomName = (TextView) convertView.findViewById(R.id.session_sublite_room);
		TextView view_session_Date = (TextView) convertView.findViewById(R.id.session_sublist_date);
		final Button view_session_Map = (Button) convertView.findViewById(R.id.session_sublist_map);
		final ToggleButton view_session_Bookmark = (ToggleButton) convertView.findViewById(R.id.session_sublist_bookmark);
		Button view_session_memo = (Button) convertView.findViewById(R.id.session_sublist_memo);
		RelativeLayout view_session_Relative = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);

		// Each optional view is null-checked so the same adapter works with row layouts that leave
		// some views out; an empty string hides the view instead of leaving a blank line.
		if (view_session_SessionName != null) {
			if (data.mSessionName != null && data.mSessionName.length() != 0) {
				view_session_SessionName.setVisibility(View.VISIBLE);
				view_session_SessionName.setText(data.mSessionName);
			} else {
				view_session_SessionName.setVisibility(View.GONE);
			}
		}
		// サブ セッション名設定
		if (view_session_SessionName_sub != null) {
			if (data.mSubSessionName != null && data.mSubSessionName.length() != 0) {
				view_session_SessionName_sub.setVisibility(View.VISIBLE);
				view_session_SessionName_sub.setText(data.mSubSessionName);
			} else {
				view_session_SessionName_sub.setVisibility(View.GONE);
			}
		}

		if (view_session_RoomName != null) {
			if (data.mRoomName1 == null || data.mRoomName1.length() == 0) {

				view_session_RoomName.setVisibility(View.GONE);
			} else {

				// The second room is appended after a space only when present, e.g. "Room A" and
				// "Hall 2" give "Room A Hall 2".
				StringBuilder RoomStrBuil = new StringBuilder();
				RoomStrBuil.append(data.mRoomName1);
				// Room2
				if (data.mRoomName2 != null && data.mRoomName2.length() != 0) {
					RoomStrBuil.append(" " + data.mRoomName2);
				}

				String RoomStr = RoomStrBuil.toString();
				view_session_RoomName.setVisibility(View.VISIBLE);
				view_session_RoomName.setText(RoomStr);
			}
		}

		if (view_session_Date != null) {
			// The slicing below needs at least 16 characters in the form yyyy?MM?dd?HH:mm, with
			// the year at 0–4 and the hour at 11–13.
			if (data.mStartDate == null || data.mStartDate.length() == 0) {
				view_session_Date.setVisibility(View.GONE);
			} else {
				StringBuilder DateStrBuil = new StringBuilder();
				//日付
				data.mStartDate.substring(0, 10);
				String detail_time_tmp = data.mStartDate.substring(11, 12);
				String detail_Cal_tmp = data.mStartDate.substring(0, 4);
				// A leading zero in the hour is dropped, e.g. "2019-04-25 09:30:00" gives "9:30"
				// and "2019-04-25 14:00:00" gives "14:00".
				if (detail_time_tmp.equals("0")) {
					//時間が１桁の場合のみ
					detail_time_tmp = data.mStartDate.substring(12, 16);
				} else {
					detail_time_tmp = data.mStartDate.substring(11, 16);
				}
				int lang = LanguageManager.getLanguage(getContext());
				// Language 0 uses the converter's date text followed by the time; any other
				// language adds ", year" after the date, as English date text needs.
				if(lang==0){
					String detail_date_tmp = StringConverter.convertClenderString(getContext(), data.mStartDate);
					// The start part ends with a wide tilde separator, and the end time is
					// appended only when mEndDate is present; otherwise the text ends after the
					// separator.
					DateStrBuil.append(detail_date_tmp + " " + detail_time_tmp + " \uff5e ");
				}else{
					String detail_date_tmp = StringConverter.convertClenderTitle_En(getContext(), data.mStartDate);
					DateStrBuil.append(detail_date_tmp + ", " + detail_Cal_tmp + " " + detail_time_tmp + " \uff5e ");
				}

				if (data.mEndDate != null && data.mEndDate.length() != 0) {
					String Enddata_tmp = data.mEndDate.substring(11, 12);
					if (Enddata_tmp.equals("0")) {
						//時間が１桁の場合のみ
						Enddata_tmp = data.mEndDate.substring(12, 16);
					} else {
						Enddata_tmp = data.mEndDate.substring(11, 16);
					}
					DateStrBuil.append(Enddata_tmp);
				}

				String DateStr = DateStrBuil.toString();

				view_session_Date.setVisibility(View.VISIBLE);
				view_session_Date.setText(DateStr);
			}
		}

		if (view_session_Map != null) {
			// INVISIBLE, not GONE, keeps the button's space so the row layout doesn't shift
			// between rows that have a map and rows that don't.
			if (data.mRoomInvalidMap==1) {
				view_session_Map.setVisibility(View.INVISIBLE);
			} else {
				view_session_Map.setVisibility(View.VISIBLE);
				view_session_Map.setTag(data);
			}
			if (view_session_Map != null) {
				view_session_Map.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click handler reads the item back from the tag, not from the
						// captured variable.
						AbstractBasicData MapData = (AbstractBasicData) view_session_Map.getTag();
						mListener.onClickMap(MapData);
					}
				});
			}

			// The bookmark and memo setup sit inside the map-button block, so they only run when
			// the layout has a map button.
			if (view_session_Bookmark != null) {
				view_session_Bookmark.setTag(data);
				LanguageManager.getLanguage(getContext());
				// The toggle is set from the stored flag on every bind, because a recycled toggle
				// would otherwise keep the last row's state.
				if (data.mIsSessionBookmarked) {
					view_session_Bookmark.setChecked(true);
				} else {
					view_session_Bookmark.setChecked(false);
				}
				if (view_session_Bookmark != null) {
					view_session_Bookmark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final AbstractBasicData bookmark = (AbstractBasicData) view_session_Bookmark.getTag();

							mListener.onClickBookmark(bookmark);

							// The flag is still the old value here: false means the user is adding
							// a bookmark, which first offers a calendar event; true means removing
							// it, which goes straight to the database update.
							if (!bookmark.mIsSessionBookmarked) {

								//カレンダーへの追加選択ダイアログ
								int lang = LanguageManager.getLanguage(getContext());
								String mDialogSession = null;
								String mDialogCancel = null;
								String mDialogTITLE = null;
								if(lang==0){
									mDialogSession = getContext().getString(R.string.ACTIONTITLE_SESSION);
									mDialogCancel = getContext().getString(R.string.BTN_CANCEL);
									mDialogTITLE = getContext().getString(R.string.ACTIONTITLE_TITLE);
								}else{
									mDialogSession = getContext().getString(R.string.ACTIONTITLE_SESSION_EN);
									mDialogCancel = getContext().getString(R.string.BTN_CANCEL_EN);
									mDialogTITLE = getContext().getString(R.string.ACTIONTITLE_TITLE_EN);
								}
								// Item 0 is the add-to-calendar choice and item 1 is cancel;
								// choosing cancel leaves the bookmark unset.
								final String[] ITEM = { mDialogSession, mDialogCancel };
								new AlertDialog.Builder(getContext())
										.setTitle(mDialogTITLE)
										.setItems(ITEM, new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												switch (which) {
													case 0:
														selectCalendar(bookmark, view_session_Bookmark);
														break;
													case 1:
														break;
												}
											}
										}).create().show();

								// show() returns before the user chooses, so the toggle is reset
								// at once to the unchanged flag. It turns checked only after
								// changeSessionFavorite flips the flag.
								if (bookmark.mIsSessionBookmarked) {
									view_session_Bookmark.setChecked(true);
								} else {
									view_session_Bookmark.setChecked(false);
								}

							}else{
								changeSessionFavorite(bookmark, view_session_Bookmark);
							}
						}
					});
				}

				if (view_session_memo != null) {
					view_session_memo.setTag(data);
					SharedPreferences settings = getContext().getSharedPreferences(
							"PREFERENCES_FILE", Context.MODE_PRIVATE);

					// Each session's memo is stored under its own preference key, e.g. session
					// number 12 gives "SessionSave12"; a non-empty value switches the button to
					// the background that shows a memo exists.
					String mStrSaveID = String.format("SessionSave%s", data.mSessionNo);
					if (settings.getString(mStrSaveID, "").length() == 0) {
						view_session_memo.setBackgroundResource(R.xml.list_btn_memo);
					} else {
						view_session_memo
								.setBackgroundResource(R.drawable.list_btn_memo_presentation);
					}

					view_session_memo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.onClickMemo(data);

						}
					});
				}
			}
		}

		if (view_session_Relative != null) {
			// parseColor needs a colour string such as "#RRGGBB" and throws
			// IllegalArgumentException on anything it can't read.
			view_session_Relative.setBackgroundColor(Color.parseColor(data.mCategoryColor));
		}

		return convertView;
	}

	/**
	 * Chooses the device calendar for the event, then hands over to addSchedule. Its paths differ
	 * in whether they save the bookmark.
	 */
	private void selectCalendar(final AbstractBasicData data, final ToggleButton btn_Bookmark) {
		int lang = LanguageManager.getLanguage(getContext().getApplicationContext());

		final CalendarAdapter calendar = new CalendarAdapter(getContext().getApplicationContext());
		// The cast requires the adapter's context to be an Activity.
		final CalendarAdapter.GoogleCalendarInfo[] calendars = calendar.getMyCalendars((Activity) getContext());

		// A single calendar is used directly, without asking and without checking its name.
		if (calendars.length == 1) {
			//カレンダーが1つのみ
			calendar.setCalenderId(calendars[0].id);
			addSchedule(data, calendar, btn_Bookmark);

		} else if (calendars.length == 0) {
			//カレンダーが1つもない場合

			//カレンダーイベントなし　メッセージ表示
			String mNoCalender=null;
			if(lang==0){
				mNoCalender = getContext().getString(R.string.ACTIONTITLE_NO_CALENDER);
			}else {
				mNoCalender = getContext().getString(R.string.ACTIONTITLE_NO_CALENDER_EN);
			}
			Toast.makeText(getContext().getApplicationContext(), mNoCalender,
					Toast.LENGTH_SHORT).show();

			//DBへお気にいり保存
			changeSessionFavorite(data, btn_Bookmark);
		} else {
			//カレンダーが複数

			//名前のあるカレンダーを集める
			ArrayList<String> calendarList = new ArrayList<String>();
			int calendarNo = 0;

			// Only calendars that have a name are offered; calendarNo ends up holding the id of
			// the last named one, and it is used when exactly one is named.
			for (int i = 0; i < calendars.length; i++) {

				if (calendars[i].name != null) {
					calendarList.add(calendars[i].name);
					calendarNo = calendars[i].id;
				}
			}

			//名前のあるカレンダーが複数
			if (calendarList.size() > 1) {

				int i;
				String[] calendarNames2 = new String[calendarList.size()];
				for (i = 0; i < calendarList.size(); i++) {
					calendarNames2[i] = calendarList.get(i);
				}

				String mAddCarender = null;
				if(lang==0){
					mAddCarender = getContext().getString(R.string.ACTIONTITLE_SELECT_CALENDER);
				}else{
					mAddCarender = getContext().getString(R.string.ACTIONTITLE_SELECT_CALENDER_EN);
				}

				final AlertDialog.Builder builder = new AlertDialog.Builder(
						getContext());

				builder.setTitle(mAddCarender).setItems(calendarNames2,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// The dialog position is used to index the full calendars array.
								calendar.setCalenderId(calendars[which].id);

								//カレンダーイベント登録　10分前通知
								addSchedule(data, calendar, btn_Bookmark);

							}
						}).create().show();

			} else if(calendarList.size()==1) {
				calendar.setCalenderId(calendarNo);

				//カレンダーイベント登録　10分前通知
				addSchedule(data, calendar, btn_Bookmark);
			}else{

				//カレンダーイベントなし　メッセージ表示
				String mNoCalender=null;
				if(lang==0){
					mNoCalender = getContext().getString(R.string.ACTIONTITLE_NO_CALENDER);
				}else {
					mNoCalender = getContext().getString(R.string.ACTIONTITLE_NO_CALENDER_EN);
				}
				Toast.makeText(getContext().getApplicationContext(), mNoCalender,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Creates the timed event with a 10-minute reminder, then saves the bookmark; it does nothing
	 * for a null item.
	 */
	private void addSchedule(AbstractBasicData data, CalendarAdapter calendarAdapter, ToggleButton btn_Bookmark) {

		if (data != null) {
			final String Title = data.mSessionName; // タイトル
			// The description is both room names joined by a space.
			final String Desc = data.mRoomName1 + " " + data.mRoomName2; // 説明文
			// Date(String) parses the text and throws IllegalArgumentException on an unreadable
			// string; the bookmark is then saved without a calendar event.
			Date startDate;
			Date endDate;
			try {
				startDate = new Date(data.mStartDate);
				endDate = new Date(data.mEndDate);
			} catch (IllegalArgumentException ie) {
				changeSessionFavorite(data, btn_Bookmark);
				return;
			}
			final Date StartTime = startDate; // 開始時刻

			//EndDate
			final Date EndTime = endDate; // 終了時刻

			// 登録
			final int AllDay = 0;
			// AllDay is 0, so the event uses the parsed start and end times. The bookmark is
			// written only after the event call returns.
			calendarAdapter.putEventWith10minNotification(Title, Desc, StartTime, EndTime, AllDay, data.mSessionNo, 1);
			//お気に入りDB更新
            changeSessionFavorite(data, btn_Bookmark);
        }
    }

    //お気に入り(Bookmark)   DB更新
    private void changeSessionFavorite(AbstractBasicData data, ToggleButton view_session_Bookmark){
        Date startDate = null;
        Date endDate = null;

        int lang = LanguageManager.getLanguage(getContext());
        if(lang==0){
            final SocietyApplication app = (SocietyApplication) getContext()
                    .getApplicationContext();
            final DatabaseManager databaseManager = app.getDatabaseManager();

            //現在の時刻にする
            Locale locale = Locale.JAPAN;
            TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
            Calendar calendar = Calendar.getInstance(timezone, locale);
            calendar.setTimeZone(timezone);
            String TimeUpdate = StringConverter
                    .convertDetailStringFromCalendar(calendar);

            // Both branches flip the in-memory flag before writing, so the database and the item
            // agree and the check below sees the new state.
            data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
            databaseManager.writeBookmarkAtNo(data.mSessionNo,
                    data.mIsSessionBookmarked, "ABC", TimeUpdate, 1);
        }else{
            //English
            final SocietyApplication app = (SocietyApplication) getContext()
                    .getApplicationContext();
            final DatabaseManagerEn databaseManagerEn = app.getDatabaseManagerEn();

            //現在の時刻にする
            Locale locale = Locale.JAPAN;
            TimeZone timezone = TimeZone.getTimeZone("Asia/Tokyo");
            Calendar calendar = Calendar.getInstance(timezone, locale);
            calendar.setTimeZone(timezone);
            String TimeUpdate = StringConverter
                    .convertDetailStringFromCalendar(calendar);

            data.mIsSessionBookmarked = !data.mIsSessionBookmarked;
            databaseManagerEn.writeBookmarkAtNo(data.mSessionNo,
                    data.mIsSessionBookmarked, "ABC", TimeUpdate, 1);
        }

        // 10分前アラームもキャンセル
        try {
            // If either session date fails to parse, both are parsed again from the abstract's own
            // start and end times. This covers items whose session times are missing or
            // unreadable.
            startDate = new Date(data.mStartDate);
            endDate = new Date(data.mEndDate);
        }catch(IllegalArgumentException ie){
        }

        if(startDate==null || endDate==null){
            try {
                startDate = new Date(data.mAbstractStartTime);
                endDate = new Date(data.mAbstractEndTime);
            }catch(IllegalArgumentException ie){
            }
        }


        // After the flip, true means the bookmark was just added, and only the toggle changes.
        if(data.mIsSessionBookmarked){
            view_session_Bookmark.setChecked(true);
        }else {

            // 10分前アラームもキャンセル
			CalendarAdapter calendarAdapter = new CalendarAdapter(getContext()
					.getApplicationContext());
			// Removing a bookmark calls the calendar again with calendar id 0, the session number
			// and final argument 0, the same method addSchedule calls with 1. The dates may still
			// be null if both parses failed.
			calendarAdapter.setCalenderId(0);
			calendarAdapter.putEventWith10minNotification(data.mSessionName, data.mRoomName1 + " "
                            + data.mRoomName2, startDate, endDate, 1,
                    data.mSessionNo, 0);
            view_session_Bookmark.setChecked(false);
        }
    }

    /**
     * The array passed here is the data that getItem reads by position in getView.
     */
    public SessionListAdapter(Context context, int textViewResourceId,
                              AbstractBasicData[] objects) {
        super(context, textViewResourceId, objects);
    }
}
