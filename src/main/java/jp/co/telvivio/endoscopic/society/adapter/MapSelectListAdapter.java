/*
 * Shows a walking-map area row with its area name and calorie value, writing each one only when
 * the layout has the matching text view.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.WalkMapAreaData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class MapSelectListAdapter extends InflateListAdapter<WalkMapAreaData> {
	public MapSelectListAdapter(Context context, int resId,
			WalkMapAreaData[] List) {
		super(context, resId, List);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		v = super.getView(position, v, parent);
		final WalkMapAreaData data = getItem(position);
		int iLang = LanguageManager.getLanguage(getContext());
		TextView viewMapTitle = (TextView) v
				.findViewById(R.id.mapitem_list_textView);
		TextView viewtext_calorieTitle = (TextView) v
				.findViewById(R.id.text_calorie);

		if (viewMapTitle != null) {
			viewMapTitle.setText(data.ereaName);
		}
		if (viewtext_calorieTitle != null) {
			// The language value chooses between two branches, and each writes the calorie value
			// followed by a line break.
			if (iLang == 0) {
				viewtext_calorieTitle.setText(data.calorie + "\n");
			} else {
				viewtext_calorieTitle.setText(data.calorie + "\n");
			}
		}
		return v;
	}

}
