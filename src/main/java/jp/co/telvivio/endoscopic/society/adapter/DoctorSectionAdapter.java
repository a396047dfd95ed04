/*
 * Produces section header rows for a list of people. The header text is an index character derived
 * from a person's name reading through the kana index helper. A list of header strings is kept for
 * callers through a getter and setter; getView does not read it.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.android.util.KanaIndexString;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class DoctorSectionAdapter extends InflateListAdapter<PersonInfo> {
	
	/**
	 * Header labels held for callers. setHeaders replaces the field with the caller's list, so the
	 * adapter keeps that same list object.
	 */
	ArrayList<String> mListSection = new ArrayList<String>();
	
	public DoctorSectionAdapter(Context context, int textViewResourceId,
			PersonInfo[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonInfo data = getItem(0);
		
		if(convertView == null){
			// The row is inflated only when no recycled one is given, so a reused row keeps its
			// earlier header text unless a branch below overwrites it.
			convertView = super.getView(position, convertView, parent);	
		}
		
		TextView mHeader = (TextView)convertView.findViewById(R.id.textExhibitorSection);
		if(mHeader != null){
			// Language 0 needs only a non-null reading. Other languages also require the
			// comma-form name to be non-null, and clear the header when the reading is empty.
			if(LanguageManager.getLanguage(getContext()) == 0){
				if (data.mPersonNameKana != null) {
					mHeader.setText(KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana));	
				}
			}else{
				if (data.mPersonNameComma != null && data.mPersonNameKana != null) {
					if(data.mPersonNameKana.length() > 0){
						mHeader.setText(KanaIndexString.getCharactorForIndexAll(data.mPersonNameKana));	
					}else{
						mHeader.setText("");
					}
				}
			}
		}
		return convertView;
	}

	public ArrayList<String> getHeaders() {
		return mListSection;
	}

	public void setHeaders(ArrayList<String> listStr) {
		mListSection = listStr;
	}
	
}
