/*
 * Fills each category or keyword row with the item's contents name, using the row the base adapter
 * returns. Both text views are optional, so the same adapter works with either layout. When both
 * views exist, each gets the same text.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;

public class CategorySelectListAdapter extends InflateListAdapter<ContentsInfo> {

	public CategorySelectListAdapter(Context context, int textViewResourceId, ContentsInfo[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		ContentsInfo data = getItem(position);
		
		TextView viewCategoryTitle = (TextView)v.findViewById(R.id.category_list_textView);
		TextView viewKeywordTitle = (TextView)v.findViewById(R.id.keyword_list_textView);
		if(viewCategoryTitle != null){
			// Wrapping the name in newlines adds an empty line above and below it, which makes the
			// row taller.
			viewCategoryTitle.setText("\n" + data.mContentsName + "\n");
		}
		
		if(viewKeywordTitle !=null){
			viewKeywordTitle.setText("\n" + data.mContentsName + "\n");
		}
		
		return v;
	}
}
