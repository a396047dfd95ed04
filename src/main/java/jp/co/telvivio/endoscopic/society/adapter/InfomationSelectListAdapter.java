/*
 * Fills an information row with its title, a publication date line, a sender label and a read or
 * unread icon. Rows whose item has an nIsDelete value other than 0 get none of these fields set,
 * so they keep whatever the view returned by the base adapter already holds.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.endoscopic.society.database.InformationData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public class InfomationSelectListAdapter extends
		InflateListAdapter<InformationData> {
	public InfomationSelectListAdapter(Context context, int resId,
			InformationData[] List) {
		super(context, resId, List);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		int statusFlag = LanguageManager.getLanguage(getContext());
		v = super.getView(position, v, parent);
		final InformationData data = getItem(position);
		if (data.nIsDelete == 0) {
			TextView viewInfoTitle = (TextView) v
					.findViewById(R.id.info_list_item_title);
			if (viewInfoTitle != null) {
				viewInfoTitle.setText(data.cInformationTitle);
			}
			TextView viewInfoDate = (TextView) v
					.findViewById(R.id.info_list_item_date);
			if (viewInfoDate != null) {
				String publicDate = data.cPublicDate;
				StringBuilder DateStrBuil = new StringBuilder();
				// cPublicDate is cut at fixed positions, so it must be at least 16 characters long
				// with the hour beginning at index 11. A leading zero in the hour is dropped, so
				// 08:15 becomes "8:15".
				String strData1 = data.cPublicDate.substring(0,10);

				String detail_Cal_tmp = data.cPublicDate.substring(11,12);
				String detail_time_tmp = data.cPublicDate.substring(0,4);
				if(detail_Cal_tmp.equals("0")){
					detail_Cal_tmp = data.cPublicDate.substring(12,16);
				}
				else{
					detail_Cal_tmp = data.cPublicDate.substring(11,16);
				}
				
				// Language 0 gives "<calendar string> 8:15", and other languages give "<_En
				// title>, <year> 8:15", taking the year from the first four characters. Unlike the
				// history rows, there is no range separator and no end time.
				if(statusFlag == 0){
					strData1 = StringConverter.convertClenderString(getContext(), data.cPublicDate);
					DateStrBuil.append(strData1+" "+detail_Cal_tmp);
				}
				else{
					strData1 = StringConverter.convertClenderTitle_En(getContext(), data.cPublicDate);
					DateStrBuil.append(strData1+", "+detail_time_tmp+" "+detail_Cal_tmp);
				}
				
				publicDate = DateStrBuil.toString();
				viewInfoDate.setText(publicDate);
			}
			TextView viewSenderDate = (TextView) v
					.findViewById(R.id.info_list_item_sender);
			if (viewSenderDate != null) {
				viewSenderDate.setText("送信者： " + data.cSenderName);
			}
			ImageView ImageRead = (ImageView) v
					.findViewById(R.id.info_list_item_read);
			// Only nIsRead == 1 shows the read icon; every other value, including 0, shows the
			// unread one.
			if (data.nIsRead == 1) {
				ImageRead.setImageResource(R.drawable.icon_kidoku);
			} else {
				ImageRead.setImageResource(R.drawable.icon_midoku);
			}
		}
		return v;
	}

}
