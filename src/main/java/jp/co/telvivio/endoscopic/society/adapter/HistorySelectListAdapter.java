/*
 * Binds one history entry per row, showing the abstract number, the title, and a date line built
 * from the start time, an optional end time and up to two room names. It then tints the session
 * area by category and passes the session name to the custom text view inside that area. A
 * recycled row is reused as it is, and the base adapter is asked for a view only when none is
 * passed in. Each text field's branch sets its visibility, so reused rows do not keep stale
 * fields. The layout of the date line depends on the language value from LanguageManager.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.android.customui.ListSessionTextView;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;
import jp.co.telvivio.endoscopic.society.ui.AuthorListSessionBackgroundView;

public class HistorySelectListAdapter extends InflateListAdapter<AbstractBasicData> {
	public HistorySelectListAdapter(Context context, int resId,
			AbstractBasicData[] list) {
		super(context, resId, list);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		AbstractBasicData data = getItem(position);
		if (v == null) {
			v = super.getView(position, v, parent);
		}
		
		TextView abstractID_text = (TextView) v.findViewById(R.id.attending_list_textView_session);
		TextView abstractTitle_text = (TextView) v.findViewById(R.id.attending_list_textView_title);
		TextView abstractDate_text = (TextView) v.findViewById(R.id.attending_list_textView_dateTime);
		AuthorListSessionBackgroundView session_area = (AuthorListSessionBackgroundView) v.findViewById(R.id.session_text_area); 

		if (abstractID_text != null) {
			// A null item or an empty abstract number hides the ID view with GONE, so it takes no
			// space in the row.
			if (data == null || data.mAbstractID.length() == 0) {
				// ID（演題番号）を持っていない場合
				abstractID_text.setVisibility(View.GONE);
			} else {
				abstractID_text.setVisibility(View.VISIBLE);
				abstractID_text.setText(data.mAbstractID);
			}
		}

		// セッション名/演題名
		if (abstractTitle_text != null) {
			// The title is hidden when empty and made visible again when a title is present.
			if (data.mAbstractTitle.length() > 0) {
				abstractTitle_text.setVisibility(View.VISIBLE);
				abstractTitle_text.setText(data.mAbstractTitle);
			} else {
				// 演題タイトルを持っていない場合
				abstractTitle_text.setVisibility(View.GONE);
			}
		}

		// 日時
		if (abstractDate_text != null) {
			// Start and end times are cut at fixed character positions. A non-empty value must
			// therefore be at least 16 characters long, shaped like yyyy-MM-dd HH:mm with the hour
			// beginning at index 11.
			if (data.mStartDate == null || data.mStartDate.length() == 0) {
				// 日時を持っていない場合
				abstractDate_text.setVisibility(View.GONE);
			} else {
				StringBuilder    DateStrBuil = new StringBuilder();
				String strData1 = data.mStartDate.substring(0,10);
				// Index 11 is the tens digit of the hour, and a '0' there drops the leading zero.
				// For example, a time part of 09:30 gives substring(12,16) = "9:30", while 14:05
				// gives substring(11,16) = "14:05".
				String detail_Cal_tmp = data.mStartDate.substring(11,12);
				// The first four characters, the year part, are appended only in the non-zero
				// language layout.
				String detail_time_tmp = data.mStartDate.substring(0,4);

				if(detail_Cal_tmp.equals("0")){
					detail_Cal_tmp = data.mStartDate.substring(12,16);
				}
				else{
					detail_Cal_tmp = data.mStartDate.substring(11,16);
				}
				
				int iLang = LanguageManager.getLanguage(getContext().getApplicationContext());
				// Language 0 builds "<calendar string> 9:30 ～ ", and any other language builds
				// "<_En title>, <year> 9:30 ～ ". Both end with the range separator so the end time
				// can follow.
				if (iLang == 0) {
					strData1 = StringConverter.convertClenderString(getContext().getApplicationContext(), data.mStartDate);
					DateStrBuil.append(strData1+" "+detail_Cal_tmp+" ～ ");
				}				
				else {
					strData1 = StringConverter.convertClenderTitle_En(getContext().getApplicationContext(), data.mStartDate);
					DateStrBuil.append(strData1+", "+detail_time_tmp+" "+detail_Cal_tmp+" ～ ");
				}
				
				
				// Without an end time the line still ends with the separator, and any room names
				// come straight after it.
				if (data.mEndDate != null && data.mEndDate.length() != 0) {
					// 終了時間を持っている場合
					String Enddata_tmp;
					if(data.mEndDate.substring(11,12).equals("0")){
						Enddata_tmp = data.mEndDate.substring(12,16);
					}
					else{
						Enddata_tmp = data.mEndDate.substring(11,16);
					}
					DateStrBuil.append(Enddata_tmp);
				}
				
				// Each non-null room name is added with a leading space, so both names can appear
				// after the time range.
				if(data.mRoomName1 != null){
					DateStrBuil.append(String.format(" %s", data.mRoomName1));
				}
				if(data.mRoomName2 != null){
					DateStrBuil.append(String.format(" %s", data.mRoomName2));
				}
				
				String DateStr = DateStrBuil.toString();
				abstractDate_text.setVisibility(View.VISIBLE);
				abstractDate_text.setText(DateStr);
			}
			
			// A category colour longer than three characters goes straight to Color.parseColor, so
			// it must be a form that method accepts, such as #RRGGBB.
			if (data.mCategoryColor.length() > 3) {				
				session_area.setBackgroundColor(Color.parseColor(data.mCategoryColor));
			}
			else{
				// Shorter values must parse as an integer, and a non-numeric one makes
				// Integer.valueOf throw NumberFormatException. Indexes 0 to 7 pick the matching
				// SessionColor resource, and any other integer falls back to SessionColor_0.
				switch(Integer.valueOf(data.mCategoryColor)) {
				case 0:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_0)));
					break;
				case 1:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_1)));
					break;
				case 2:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_2)));
					break;
				case 3:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_3)));
					break;
				case 4:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_4)));
					break;
				case 5:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_5)));
					break;
				case 6:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_6)));
					break;
				case 7:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_7)));
					break;
				default:
					session_area.setBackgroundColor(Color.parseColor(getContext().getString(R.color.SessionColor_0)));
					break;
				}
			}
		    // This runs only when the date view exists, because it sits inside that check. The
		    // custom view draws the name itself, so it is invalidated after setString to redraw
		    // with the new text.
		    ListSessionTextView myView = (ListSessionTextView) session_area.findViewById(R.id.session_text_view);
		    myView.setString(data.mSessionName);
		    myView.invalidate();

		    
		}
		return v;
	}
	
}
