/*
 * Builds section header rows for the exhibitor list. The header text is an index character
 * computed from an exhibitor's name reading. A flag fixed at construction can hide one block of
 * the row. Header strings are kept for callers through getHeaders and setHeaders, and getView does
 * not use them.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.android.util.KanaIndexString;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;

public class ExhibitorSectionAdapter extends InflateListAdapter<ExhibitorInfo> {
	
	ArrayList<String> mListSection = new ArrayList<String>();
	/**
	 * Set once in the constructor; false hides the relativeLayout1 block in every row this adapter
	 * binds.
	 */
	boolean isViewFlg;
	
	public ExhibitorSectionAdapter(Context context, int textViewResourceId, ExhibitorInfo[] objects, boolean isView) {
		super(context, textViewResourceId, objects);	
		isViewFlg = isView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExhibitorInfo data = getItem(0);
		
		if(convertView == null){
			convertView = super.getView(position, convertView, parent);	
		}
		
		TextView mHeader = (TextView)convertView.findViewById(R.id.textExhibitorSection);
		// A null reading leaves the header text untouched.
		if(mHeader != null && data.mExhibitorNameKana != null){
			mHeader.setText(KanaIndexString.getCharactorForIndex(data.mExhibitorNameKana));
		}
		// This code only ever hides the block. Since the flag is constant for the adapter, rows it
		// recycles are already in that state.
		if(!isViewFlg){
			RelativeLayout relativeLayout = (RelativeLayout)convertView.findViewById(R.id.relativeLayout1);
			relativeLayout.setVisibility(View.GONE);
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
