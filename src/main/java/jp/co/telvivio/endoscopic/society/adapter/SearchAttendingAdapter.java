/*
 * Shows one attending category per row, putting its contents title into the row's text view.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.AttendingCategoryList;

public class SearchAttendingAdapter extends InflateListAdapter<AttendingCategoryList>
{
	public SearchAttendingAdapter( Context context, int textViewResourceId, AttendingCategoryList[] objects )
	{
        super( context, textViewResourceId, objects );
    }
	/**
	 * ひとつひとつの列のViewを返す.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		
		// The base adapter is asked for the view on every call with convertView passed along, so
		// the text is set on whatever view it returns.
		convertView = super.getView(position, convertView, parent);
		
		AttendingCategoryList list = getItem( position );
		
		TextView tvTitle	= (TextView) convertView.findViewById( R.id.author_list_textView );
		if( tvTitle != null ) {
			// The surrounding newlines put a blank line above and below the title within the row.
			tvTitle.setText( "\n" + list.mContentsTitle + "\n" );
		}
		
		return convertView;
	}
}
