/*
 * Lists exhibitor categories, showing each name and, when positive, the number of exhibitors in
 * it. Rows are inflated only when no recycled row is passed in.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.ExhibitCategory;

public class ExhibitorCategoryListAdapter extends InflateListAdapter<ExhibitCategory> {

	public ExhibitorCategoryListAdapter(Context context, int textViewResourceId,
			ExhibitCategory[] objects) {
		super(context, textViewResourceId, objects);	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ExhibitCategory data = getItem(position);
		
		if(convertView == null){
			convertView = super.getView(position, convertView, parent);	
		}
		
		TextView tv1 = (TextView)convertView.findViewById(R.id.tvCategoryName);
		// The name is written on every bind, so a recycled row always shows the current category.
		tv1.setText(data.mCategoryName);	
		
		TextView tv2 = (TextView)convertView.findViewById(R.id.tvCategoryCount);
		// A count of zero or less hides the number, and 7 is shown as "7". Visibility is set on
		// both branches because a recycled row may have been hidden.
		if(data.exhibitorCount > 0){
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(String.format("%d", data.exhibitorCount));
		}else{
			tv2.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
