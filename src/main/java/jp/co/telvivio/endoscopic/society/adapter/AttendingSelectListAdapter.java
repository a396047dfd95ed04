/*
 * Binds presentation records into list rows. Each call fetches the item for the position and
 * inflates a row only when none is recycled. It then fills or hides each optional sub-view. Every
 * sub-view is looked up by id and skipped when the layout lacks it, so one adapter can serve
 * layouts that hold only some of these views. Empty text fields are hidden with GONE rather than
 * left blank. Visibility is set on both branches because a recycled row keeps whatever state the
 * previous item left on it. The memo icon consults a shared preferences store each time a row is
 * bound.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

public class AttendingSelectListAdapter extends InflateListAdapter<AbstractBasicData> {

	public AttendingSelectListAdapter(Context context, int textViewResourceId, AbstractBasicData[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbstractBasicData data = getItem(position);
		
		// Inflate only when no recycled row is passed in; a recycled row is rebound below, so
		// every shown field has to be set again on each call.
		if(convertView == null){
			convertView = super.getView(position, convertView, parent);	
		}
		
		TextView 	view_Attending_SessionName	= (TextView)convertView.findViewById(R.id.attending_list_textView_session);
		TextView 	view_Attending_mHostName	= (TextView)convertView.findViewById(R.id.attending_list_textView_author);
		TextView 	view_Attending_AbstractTitle= (TextView)convertView.findViewById(R.id.attending_list_textView_title);
		ImageView 	view_Attending_Bookmark		= (ImageView)convertView.findViewById(R.id.bookmark_img);
		ImageView	view_Attending_Memo			= (ImageView)convertView.findViewById(R.id.memo_img);
		TextView    view_Attending_Discussant     = (TextView)convertView.findViewById(R.id.attending_list_textView_Discussant);
		TextView    view_Attending_DisMember      = (TextView)convertView.findViewById(R.id.attending_list_textView_DisMember);
	
		if(view_Attending_SessionName != null){
			// A null or empty ID hides the line; for example "" gives GONE, while "A-01" is shown
			// as is.
			if(data.mAbstractID == null || data.mAbstractID.length() == 0){
				view_Attending_SessionName.setVisibility(View.GONE);	
			}else{
				view_Attending_SessionName.setVisibility(View.VISIBLE);
				view_Attending_SessionName.setText(data.mAbstractID);
			}
		}
		
		if(view_Attending_AbstractTitle != null){
			// The title is shown only when it has at least one character.
			if(data.mAbstractTitle.length() > 0){
				view_Attending_AbstractTitle.setVisibility(View.VISIBLE);
				view_Attending_AbstractTitle.setText(data.mAbstractTitle);	
			}else{
				view_Attending_AbstractTitle.setVisibility(View.GONE);
			}
		}
		
		if(view_Attending_mHostName != null){
			// Needs two or more characters, so a one-character author string is hidden just like
			// an empty one.
			if(data.mAsteriskAuthor.length() > 1){
				String Hostname_Str ="" + data.mAsteriskAuthor;				
				
				// Render superscript digits as HTML superscripts
				Hostname_Str	= Hostname_Str.replaceAll("¹", "<SMALL><SUP>1</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("²", "<SMALL><SUP>2</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("³", "<SMALL><SUP>3</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁴", "<SMALL><SUP>4</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁵", "<SMALL><SUP>5</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁶", "<SMALL><SUP>6</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁷", "<SMALL><SUP>7</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁸", "<SMALL><SUP>8</SUP></SMALL>" );
				Hostname_Str	= Hostname_Str.replaceAll("⁹", "<SMALL><SUP>9</SUP></SMALL>" );
				// replaceAll takes a regex, but these superscript characters carry no special
				// meaning in one, so each is matched literally; "Name¹²" becomes Name followed by
				// two small superscript tags.
				Hostname_Str	= Hostname_Str.replaceAll("⁰", "<SMALL><SUP>0</SUP></SMALL>" );
				
				
				// fromHtml turns the tags into spans so the TextView draws real superscripts; any
				// other markup in the author string is parsed as well.
				Spanned Host_Html	= Html.fromHtml(Hostname_Str);
				
				view_Attending_mHostName.setVisibility(View.VISIBLE);
				view_Attending_mHostName.setText(Host_Html);
			}else{
				view_Attending_mHostName.setVisibility(View.GONE);
			}
		}
		
		if(view_Attending_Discussant != null){
			// An empty commentator flag hides both the label and the member line; otherwise the
			// member line reads "flag / commentator", e.g. "X / Y".
			if(data.mCommentatorFlag.length() < 1){
				view_Attending_Discussant.setVisibility(View.GONE);
				view_Attending_DisMember.setVisibility(View.GONE);
			}else{
				view_Attending_Discussant.setVisibility(View.VISIBLE);
				view_Attending_DisMember.setVisibility(View.VISIBLE);
				view_Attending_DisMember.setText(data.mCommentatorFlag + " / " + data.mAsteriskCommentator);
			}
		}
		
		if(view_Attending_Bookmark != null){
			if(data.mIsBookmarked){
				view_Attending_Bookmark.setVisibility(View.VISIBLE);
			}else{
				view_Attending_Bookmark.setVisibility(View.GONE);
			}
		}
		
		if(view_Attending_Memo !=null ){
			// Memo presence is read from the private preferences file on every bind, using a key
			// built from the item number.
			SharedPreferences settings = getContext().getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
			// Item number 12 gives the key "AbstructSave12"; the icon reflects a memo only when it
			// was stored under this same key format.
			String mStrSaveID = String.format("AbstructSave%s",data.mAbstractNo);
			String SaveText = settings.getString(mStrSaveID, "");
			// A missing key falls back to "", so an absent memo and an empty saved memo both hide
			// the icon.
			if(SaveText.length() == 0){
				view_Attending_Memo.setVisibility(View.GONE);
			}else{
				view_Attending_Memo.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}

}
