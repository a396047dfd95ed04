/*
 * Binds one schedule entry per row: a time range followed by two room names, the session title and
 * the subtitle. Each of these fields is shown or hidden per row depending on whether it has
 * content.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.ScheduleItem;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * スケジュール表示用アダプタ
 *
 */
public class ScheduleListAdapter extends InflateListAdapter<ScheduleItem>
{
	public ScheduleListAdapter ( Context context, int textViewResourceId, ScheduleItem[] objects )
	{
        super( context, textViewResourceId, objects );
    }

	/**
	 * ひとつひとつの列のViewを返す.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// The entry is used below without a null check, so the adapter's array must hold no null
		// items.
		final ScheduleItem data  = getItem( position );

		// Rows are reused when given, which is why every field below sets its visibility on both
		// branches: a reused row must not keep a field shown from the entry it last displayed.
		if( convertView == null ){
			convertView = super.getView( position, convertView, parent );
		}

		//２．コンテンツへ参照を取得し、表示したいテキストをそこへセットする.
		TextView tvDateTime	= (TextView) convertView.findViewById( R.id.tvDateTime );
		TextView tvTitle	= (TextView) convertView.findViewById( R.id.tvSessionTitle );
		TextView tvSubTitle	= (TextView) convertView.findViewById( R.id.tvSessionSubTitle );

		if( tvDateTime != null ) {
			// 開始時間
			if (data.mStartTime != null && data.mStartTime.length() != 0) {
				tvDateTime.setVisibility(View.VISIBLE);
				String strTime = StringConverter.HourMinutFormat(data.mStartTime) + " ～ " + StringConverter.HourMinutFormat(data.mEndTime) + " " + data.mRoomName1 + " " + data.mRoomName2;
				tvDateTime.setText(strTime);
			} else {
				tvDateTime.setVisibility(View.GONE);
			}
		}

		// タイトル
		if( tvTitle != null ) {
			// Only the length is checked, so mSessionName must be non-null; an empty name hides
			// the title view entirely instead of leaving a blank line.
			if( data.mSessionName.length() > 0 ) {
				tvTitle.setVisibility( View.VISIBLE );
				tvTitle.setText( data.mSessionName );
			}
			else {
				tvTitle.setVisibility( View.GONE );
			}
		}
		// サブタイトル
		if( tvSubTitle != null ) {
			// Same rule as the title: mSessionSubName must be non-null, and an empty value removes
			// the view from the layout.
			if( data.mSessionSubName.length() > 0 ) {
				tvSubTitle.setVisibility( View.VISIBLE );
				tvSubTitle.setText( data.mSessionSubName );
			}
			else {
				tvSubTitle.setVisibility( View.GONE );
			}
		}

		//３．インフレートしたViewを返す.
		return convertView;
	}
}
