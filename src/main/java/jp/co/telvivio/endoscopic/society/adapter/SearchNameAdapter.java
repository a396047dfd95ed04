/*
 * Lists people by name for a search result. Language setting 0 shows the plain name field; any
 * other setting shows the comma-form field.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class SearchNameAdapter extends InflateListAdapter<PersonInfo>

{

	public SearchNameAdapter( Context context, int textViewResourceId, PersonInfo[] objects )
	{
        super( context, textViewResourceId, objects );
    }
	/**
	 * ひとつひとつの列のViewを返す.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		
		// As in the category adapter, the base class receives convertView on every call and
		// decides whether to reuse it.
		convertView = super.getView(position, convertView, parent);
		
		PersonInfo person = getItem( position );
		
		TextView tvTitle	= (TextView) convertView.findViewById( R.id.author_list_textView );
		if( tvTitle != null ) {
			// The language is checked per row, so the choice follows the current setting at draw
			// time.
			if (LanguageManager.getLanguage(getContext()) == 0) {
				// Each branch checks only the field it will show, so a person needs only the name
				// for the current language to be non-null.
				if (person.mPersonName != null) tvTitle.setText( person.mPersonName );
			} else {
				if (person.mPersonNameComma != null) tvTitle.setText( person.mPersonNameComma );
			}
		}
		
		return convertView;
	}
}
