/*
 * Shows a list of plainly titled items: the base adapter supplies the row, and the title of the
 * item at the position is written into its one text view.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.CommonListData;

public class CommonListAdapter extends InflateListAdapter<CommonListData> {

	public CommonListAdapter(Context context, int textViewResourceId, CommonListData[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		CommonListData data = getItem(position);
		
		TextView tvTitle = (TextView)v.findViewById(R.id.common_list_item_title);
		// Unlike the other adapters, this has no null check, so the row layout must contain this
		// id.
		tvTitle.setText(data.mListTitle);
		
		return v;
	}

}
