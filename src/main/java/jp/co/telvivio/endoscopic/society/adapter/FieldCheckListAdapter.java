/*
 * Shows a checkable list of contents entries. Each row displays the entry name, sets its check box
 * from the item's checked flag, and tints the row background to match. The row itself comes from
 * the base adapter.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;

public class FieldCheckListAdapter extends InflateListAdapter<ContentsInfo> {

	public FieldCheckListAdapter(Context context, int textViewResourceId,
			ContentsInfo[] objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		ContentsInfo data = getItem(position);
		
		TextView tv = (TextView)v.findViewById(R.id.tvList);
		if(tv != null){
			tv.setText(data.mContentsName);
		}
		
		CheckBox cb = (CheckBox)v.findViewById(R.id.cbList);
		// The box mirrors isChecked on each bind. No listener is attached here, so tapping it does
		// not write back to the item.
		cb.setChecked(data.isChecked);
		
		RelativeLayout rl = (RelativeLayout)v.findViewById(R.id.rlBackground);
		// The background colour is set on both branches, so a recycled row never keeps another
		// item's selected tint.
		if(data.isChecked){
			rl.setBackgroundColor(getContext().getResources().getColor(R.color.FilterSelect));
		}else{
			rl.setBackgroundColor(getContext().getResources().getColor(R.color.WHITE2));
		}
		
		return v;
	}

}
