/*
 * Binds a session row with its time range, title and subtitle. Items with mSessionNo 0 are
 * placeholder rows: their icons are hidden, their title is smaller and padded, and isEnabled
 * reports them as not selectable, so the list does not treat them as clickable.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class NowSessionListAdapter extends InflateListAdapter<SessionInfo> {
	public NowSessionListAdapter(Context context, int resId,
			SessionInfo[] List) {
		super(context, resId, List);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final SessionInfo data = getItem(position);
		v = super.getView(position, v, parent);
		
		TextView tvDateTime = (TextView)v.findViewById(R.id.tvDateTime);
		TextView tvSessionTitle = (TextView)v.findViewById(R.id.tvSessionTitle);
		TextView tvSessionSubTitle = (TextView)v.findViewById(R.id.tvSessionSubTitle);
		ImageView ivSessionIcon = (ImageView)v.findViewById(R.id.ivSessionIcon);
		ImageView ivDateIcon = (ImageView)v.findViewById(R.id.ivDateIcon);
		
		/* 日付・時間 */
		if( tvDateTime != null) {
			if ( data.mStartTime == null || data.mStartTime.length() == 0) {
				tvDateTime.setVisibility(View.GONE);
			} else {
				tvDateTime.setVisibility(View.VISIBLE);
				// Start and end are each formatted by StringConverter.HourMinutFormat and joined
				// with " ～ ".
				String strTime = StringConverter.HourMinutFormat(data.mStartTime) + " ～ " + StringConverter.HourMinutFormat(data.mEndTime);
				tvDateTime.setText(strTime);
			}
		}
		
		/* セッション名 */
		if( tvSessionTitle != null) {
			if ( data.mSessionName == null || data.mSessionName.length() <= 0 ) {
				tvSessionTitle.setVisibility(View.GONE);
			} else {
				tvSessionTitle.setVisibility(View.VISIBLE);
				tvSessionTitle.setText(data.mSessionName) ;
			}
		}
		
		/* セッション名2 */
		if( tvSessionSubTitle != null) {
			if ( data.mSessionName2 == null || data.mSessionName2.length() <= 0 ) {
				tvSessionSubTitle.setVisibility(View.GONE);
			} else {
				tvSessionSubTitle.setVisibility(View.VISIBLE);
				tvSessionSubTitle.setText(data.mSessionName2) ;
			}
		}
		
		// Placeholder rows need the title and both icon views to exist, since they are used here
		// without null checks. The size 12 is in scaled pixels and the padding is in raw pixels.
		if( data.mSessionNo == 0 ) {
			ivDateIcon.setVisibility(View.GONE);
			ivSessionIcon.setVisibility(View.GONE);
			tvSessionTitle.setTextSize(12);
			tvSessionTitle.setPadding(20, 20, 0, 20);
		} else {
			ivDateIcon.setVisibility(View.VISIBLE);
			ivSessionIcon.setVisibility(View.VISIBLE);
		}
		
		return v;
	}
	
	@Override
	public boolean isEnabled(int position) {
		SessionInfo data = getItem(position);
		if ( data.mSessionNo == 0 ) {		// セッションデータ無しは無効にする
			return false;
		}
		return super.isEnabled(position);
	}
}
