/*
 * Shows a section header for the current-session list, taking the text from the first item
 * whatever position is asked for. The list in mListSection is only stored and returned through
 * setHeaders and getHeaders, and getView does not read it.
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

/*
 * 現セッションリストの読み込み、セクション名の表示用
 * 0番目のアイテムに保存されている部屋名を利用する
 */
public class NowSessionSectionAdapter extends InflateListAdapter<SessionInfo> {

	/**
	 * It starts as an empty list, and setHeaders replaces the reference rather than copying
	 * entries.
	 */
	ArrayList<String> mListSection = new ArrayList<String>();
	public NowSessionSectionAdapter(Context context, int resId,
			SessionInfo[] List) {
		super(context, resId, List);
	}

	/* (非 Javadoc)
	 * @see jp.co.telvivio.android.customui.InflateListAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		String strRoom2;
		// The adapter needs at least one item; the position argument is used only when a new view
		// must be created.
		final SessionInfo data = getItem(0);
		
		if( v == null) {
			v = super.getView(position, v, parent);
		}
		
		final TextView tvSection = (TextView)v.findViewById(R.id.tvNowSessionSection);
		// Without mRoomName1 the header text is left as it was. The second room name has its line
		// breaks replaced by spaces and is appended after a single space.
		if( tvSection != null && data.mRoomName1 != null ) {
			if( data.mRoomName2 != null) {
				strRoom2 = data.mRoomName2.replaceAll("\\n", " ");
				tvSection.setText(data.mRoomName1 + " " + strRoom2);
			} else {
				tvSection.setText(data.mRoomName1);
			}	
		}
		
		return v;
	}
	
	public ArrayList<String> getHeaders() {
		return mListSection;
	}
	
	public void setHeaders(ArrayList<String> listStr) {
		mListSection = listStr;
	}

}
