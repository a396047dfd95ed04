/*
 * Builds one row per room for the navigation room picker, pairing each room with a session from
 * the given list. Each row shows room names, session time and titles, a coloured background and a
 * select button. Tapping an enabled button stores the room ID in static fields of
 * NavigationSelectActivity, sets a result code and finishes the hosting activity, so the adapter's
 * context must be an Activity. mLocalGoal chooses which static code receives the ID, mCode marks
 * the room already chosen, and mNowNext picks the empty-row message. Each bound row also replays a
 * slide-in animation.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.NavigationSelectActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class NextSessionListAdapter extends InflateListAdapter<Room> {
	/**
	 * Sessions are matched to rooms by mRoomNo, and the adapter keeps the list reference it is
	 * given.
	 */
	ArrayList<SessionInfo> mSessionList;
	/**
	 * A value of 1 stores the picked room ID in tmpLocationCode and uses the _2 disabled drawable.
	 * Any other value uses tmpGoalCode and the _1 drawable.
	 */
	int mLocalGoal = 0;
	/**
	 * A value of 0 selects the message saying no session is in progress; any other value selects
	 * the message saying no session is scheduled.
	 */
	int mNowNext = 0;
	/**
	 * This is the room ID already chosen, and its row's button is shown disabled.
	 */
	String mCode;

	public NextSessionListAdapter(Context context, int textViewResourceId, Room[] objects, ArrayList<SessionInfo> arraySession, int intLG, int NowNext, String Code) {
		super(context, textViewResourceId, objects);
		mSessionList = arraySession;
		mLocalGoal = intLG;
		mNowNext = NowNext;
		mCode = Code;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		final Room room = getItem(position);
		if (v == null) {
			v = super.getView(position, v, parent);
		}

		 SessionInfo data = null;
		 // The loop has no break, so when several sessions share a room number the last one in the
		 // list is used. No match leaves data null, and the row shows the empty-session state.
		 for(int i=0; mSessionList.size() > i; i++ ) {
			 if (room.mRoomNo == mSessionList.get(i).mRoomNo) {
				data = mSessionList.get(i);
			 }
		 }
				
		 
		 TextView tvRoomName = (TextView)v.findViewById(R.id.tvRoomName);
		 TextView tvRoomName2 = (TextView)v.findViewById(R.id.tvRoomName2);
		 TextView tvTimeDate = (TextView)v.findViewById(R.id.tvTimeDate);
		 TextView tvSessionName = (TextView)v.findViewById(R.id.tvSessionName);
		 TextView tvSessionSubTitle =  (TextView)v.findViewById(R.id.tvSessionSubTitle);
		 TextView tvNosession = (TextView)v.findViewById(R.id.tvNosession);
		 
		 Button btnRoomSelect = (Button)v.findViewById(R.id.btnRoomSelect);

		 /* 色制御 RelativeLayout */		 
		 RelativeLayout rlMain = (RelativeLayout)v.findViewById(R.id.rlMain);
		 RelativeLayout rlBGFrame = (RelativeLayout)v.findViewById(R.id.rlBGFrame);
		

		 if(rlBGFrame != null){
			 // The background picks first, last or middle artwork by position, using the
			 // bookmarked variant when the matched session has mBookmarked == 1. With a single
			 // row, position 0 takes the first style.
			 if ( position == 0 ) {
				 if(data != null && data.mBookmarked == 1){
					 rlBGFrame.setBackgroundResource(R.drawable.navi_first_bmbg);
				 }
				 else{
					 rlBGFrame.setBackgroundResource(R.drawable.navi_first_bg);
				 }
			 }
			 else if ( position == (getCount() - 1)) {
				 if(data != null && data.mBookmarked == 1){
					 rlBGFrame.setBackgroundResource(R.drawable.navi_bottom_bmbg);
				 }
				 else{
					 rlBGFrame.setBackgroundResource(R.drawable.navi_bottom_bg);
				 }
			 } else {
				 if(data != null && data.mBookmarked == 1){
					 rlBGFrame.setBackgroundResource(R.drawable.navi_second_bmbg);
				 }
				 else{
					 rlBGFrame.setBackgroundResource(R.drawable.navi_second_bg);
				 }
			 }
		}
		
		
		 
		 /* 部屋名(上段) */
		 if( tvRoomName != null) {
			 // Room names are hidden with INVISIBLE rather than GONE, so the row keeps its layout,
			 // and embedded line breaks are flattened to spaces.
			 if( room == null || room.mRoomName == null || room.mRoomName.length() <= 0 ) {
				 tvRoomName.setVisibility(View.INVISIBLE);
			 } else {
				 tvRoomName.setVisibility(View.VISIBLE);
				 tvRoomName.setText(room.mRoomName.replaceAll("\n", " ")) ;
			 }
		 }
		 /* 部屋名(下段) */
		 if( tvRoomName2 != null) {
			 if( room == null || room.mRoomName2 == null || room.mRoomName2.length() <= 0 ) {
				 tvRoomName2.setVisibility(View.INVISIBLE);
			 } else {
				 tvRoomName2.setVisibility(View.VISIBLE);
				 tvRoomName2.setText(room.mRoomName2.replaceAll("\n", " ")) ;
			 }
		 }
		 
		 /* 時間 */
		 if( tvTimeDate != null) {
			 if (  data == null || data.mStartTime == null || data.mStartTime.length() == 0) {
				 tvTimeDate.setVisibility(View.INVISIBLE);
			 } else {
				 tvTimeDate.setVisibility(View.VISIBLE);
				 // Both times go through StringConverter.HourMinutFormat and are joined with " ～
				 // ".
				 String strTime = StringConverter.HourMinutFormat(data.mStartTime) + " ～ " + StringConverter.HourMinutFormat(data.mEndTime);
				 tvTimeDate.setText(strTime);
			 }
		 }
		 if( tvSessionName != null) {
			 if( data == null || data.mSessionName.length() <= 0 ) {
				 tvSessionName.setVisibility(View.INVISIBLE);
			 } else {
				 tvSessionName.setVisibility(View.VISIBLE);
				 tvSessionName.setText(data.mSessionName) ;
			 }
		 }
		 if( tvSessionSubTitle != null) {
			 if( data == null || data.mSessionName2.length() <= 0 ) {
				 tvSessionSubTitle.setVisibility(View.INVISIBLE);
			 } else {
				 tvSessionSubTitle.setVisibility(View.VISIBLE);
				 tvSessionSubTitle.setText(data.mSessionName2) ;
			 }
		 }
			 
		 /* ルーム選択ボタン*/
		 if (room != null && room.mRoomID.equals(mCode) && room.mRoomID.length() > 0) {
			 if (mLocalGoal == 1) {
				 btnRoomSelect.setBackgroundResource(R.drawable.navi_select_disable_2);
			 } else {
				 btnRoomSelect.setBackgroundResource(R.drawable.navi_select_disable_1);
			 }
			 btnRoomSelect.setEnabled(false);
		 } else {
			 btnRoomSelect.setEnabled(true);
			 btnRoomSelect.setBackgroundResource(R.xml.navi_btn_select);
			 // The listener captures this row's room, and a button that becomes enabled gets a
			 // fresh listener on every bind.
			 btnRoomSelect.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					 ((Activity)getContext()).setResult(NavigationSelectActivity.ResultNaviSession);
					 if (mLocalGoal == 1) {
						 NavigationSelectActivity.tmpLocationCode = room.mRoomID;
					 } else {
						 NavigationSelectActivity.tmpGoalCode = room.mRoomID;
					 }
					 // tmpGoalLocation records the mode alongside the code, and finishing the
					 // activity then delivers ResultNaviSession to its caller.
					 NavigationSelectActivity.tmpGoalLocation = mLocalGoal;
					 ((Activity)getContext()).finish();
				 }
			 });
		 }
			 
		 /* セッション開催なし */
		 if( tvNosession != null) {
			 // This uses the same emptiness test as the session-name view, so the message shows
			 // exactly when the title is hidden.
			 if( data == null || data.mSessionName.length() <= 0 ) {
				 if ( mNowNext == 0) {
					 tvNosession.setText("開催中セッションはありません");
				 } else {
					 tvNosession.setText("開催予定のセッションはありません");
				 }
				 tvNosession.setVisibility(View.VISIBLE);
			 } else {
				 tvNosession.setVisibility(View.GONE);
			 }
		 }
		 float dpi;		

		/* アニメーション*/
		 dpi = this.getContext().getApplicationContext().getResources().getDisplayMetrics().density;
		 // The animation starts on every getView call, including when recycled rows are bound
		 // while scrolling. Fill-after keeps the final position and full opacity once it ends.
		 AnimationSet set = new AnimationSet(false);
		 set.setFillEnabled(true);
		 set.setFillAfter(true);
		 set.setDuration(500);
		 set.setInterpolator(new DecelerateInterpolator());

		 AlphaAnimation fadein = new AlphaAnimation(0.2f, 1.0f);
		 TranslateAnimation ta = new TranslateAnimation(30 * dpi, 0, 0, 0);
		 set.addAnimation(ta);
		 set.addAnimation(fadein);
		 v.startAnimation(set);

		 
		 /* 色制御 */
		 if ( rlMain != null ) {
			 if( data != null ) {
				 if (data.mCategoryColor.length() > 3) {
					 // Inserting alpha 80 after the # turns #RRGGBB into #80RRGGBB, about half
					 // opacity; for example, #3366CC becomes #803366CC. Resource colours picked by
					 // index are used without this change.
					 String ColorStr = data.mCategoryColor.replace("#", "#80");
					 rlMain.setBackgroundColor(Color.parseColor(ColorStr));
				 }
				 else{
					 switch(Integer.valueOf(data.mCategoryColor)) {
					 case 0:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_0)));
						 break;
					 case 1:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_1)));
						 break;
					 case 2:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_2)));
						 break;
					 case 3:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_3)));
						 break;
					 case 4:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_4)));
						 break;
					 case 5:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_5)));
						 break;
					 case 6:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_6)));
						 break;
					 case 7:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_7)));
						 break;
					 default:
						 rlMain.setBackgroundColor(Color.parseColor(this.getContext().getString(R.color.SessionColor_0)));
						 break;
					 }
				 }	    
				 
			 } else {
				 // Rooms with no matching session get white at the same half opacity.
				 String per0 = "#80FFFFFF";
				 rlMain.setBackgroundColor(Color.parseColor(per0));
			 }
		 }		 

		return v;
	}
	
	
}
