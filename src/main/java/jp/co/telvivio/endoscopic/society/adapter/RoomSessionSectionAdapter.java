/*
 * Fills a section-header row for a room's session list. The section number given at construction
 * picks the "now" title (0) or the upcoming title (1). The app's language setting picks between
 * the plain string resource (language 0) and its _EN variant (any other language). The header list
 * held by getHeaders and setHeaders is kept beside this and is not read when drawing.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.SessionInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

/**
 * Adapter for the "now" and "upcoming" section headers of a room's session list; the section number
 * it is built with (0 or 1) picks the title.
 */
public class RoomSessionSectionAdapter extends InflateListAdapter<SessionInfo>
{
	ArrayList<String>	mListSection;
	/**
	 * Fixed at construction; any value other than 0 or 1 makes getView leave the title text alone.
	 */
	int	mSection;
	
	public RoomSessionSectionAdapter ( Context context, int textViewResourceId, SessionInfo[] objects, int section )
	{
        super( context, textViewResourceId, objects );
        mListSection = new ArrayList<String>();
        mSection = section;
    }

	/**
	 * ひとつひとつの列のViewを返す.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// A recycled row is kept as is and only a missing one comes from the base adapter, so the
		// title is set again on every call rather than once at inflation.
		if( convertView == null ){
			convertView = super.getView( position, convertView, parent );
		}

		//２．コンテンツへ参照を取得し、表示したいテキストをそこへセットする.

		TextView tvTitle = (TextView) convertView.findViewById( R.id.tvNowSessionSection );
		// If the layout has no such id, the row is returned without a title.
		if( tvTitle != null ) {
			switch (mSection){
				case 0:{
					// The language is read on each call, so a changed setting shows on the next
					// redraw without building a new adapter.
					if (LanguageManager.getLanguage(getContext()) == 0) {
						tvTitle.setText(getContext().getResources().getString(R.string.SESSION_ROOM_NOW_TITLE));
					} else {
						tvTitle.setText(getContext().getResources().getString(R.string.SESSION_ROOM_NOW_TITLE_EN));
					}
				}
				break;

				case 1:{
					if (LanguageManager.getLanguage(getContext()) == 0) {
						tvTitle.setText(getContext().getResources().getString(R.string.SESSION_ROOM_FUTURE_TITLE));
					} else {
						tvTitle.setText(getContext().getResources().getString(R.string.SESSION_ROOM_FUTURE_TITLE_EN));
					}
				}
				break;

				default:
				break;
			}
		}

		//３．インフレートしたViewを返す.
		return convertView;
	}

	public ArrayList<String> getHeaders() {
		return mListSection;
	}

	public void setHeaders( ArrayList<String> listStr ) {
		mListSection = listStr;
	}
}
