/*
 * Binds exhibitor rows, each with a background-loaded logo, update time, name, booth, bookmark and
 * memo icons, and two buttons. Child views are cached in a ViewHolder stored as the row's tag, so
 * recycled rows skip the id lookups. The booth button opens PosterActivity with the booth's
 * location extras. The detail button flattens the whole grouped exhibitor map into one list, hands
 * it to the application object and opens DetailExhibitorActivity at this exhibitor's index.
 * Several labels, URLs and button images switch on the language setting, where 0 picks the
 * Japanese text and non-English resources.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.draderel.joskas2019.DetailExhibitorActivity;
import jp.co.draderel.joskas2019.PosterActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.android.customui.InflateListAdapter;
import jp.co.telvivio.android.util.GetTaskImage;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class ExhibitorSelectListAdapter extends InflateListAdapter<ExhibitorInfo> {

	/**
	 * Exhibitors grouped by integer key. The map's insertion order sets the order of the flattened
	 * list sent to the detail screen. The constructor replaces it with the caller's map, which is
	 * held by reference.
	 */
	LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> listExhibitor = new LinkedHashMap<Integer, ArrayList<ExhibitorInfo>>();
	public ExhibitorSelectListAdapter(Context context, int textViewResourceId, ExhibitorInfo[] objects, LinkedHashMap<Integer, ArrayList<ExhibitorInfo>> listData) {
		super(context, textViewResourceId, objects);	
		listExhibitor = listData;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ExhibitorInfo data = getItem(position);
		ViewHolder holder;
		// The holder is made once per inflated row and kept as its tag, so a recycled row passed
		// in must have been inflated by this adapter for the cast below to hold.
		if(convertView == null){
			convertView = super.getView(position, convertView, parent);
			holder = new ViewHolder();
			holder.iconExhibitorLogo = (ImageView)convertView.findViewById(R.id.iconExhibitorLogo);
			holder.textExhibitorUpdate = (TextView)convertView.findViewById(R.id.textExhibitorUpdate);
			holder.textExhibitorName = (TextView)convertView.findViewById(R.id.textExhibitorName);
			holder.textExhibitorBooth = (TextView)convertView.findViewById(R.id.textExhibitorBooth);
			holder.bookmark_img = (ImageView)convertView.findViewById(R.id.bookmark_img);
			holder.memo_img = (ImageView)convertView.findViewById(R.id.memo_img);
			holder.btnBooth = (Button)convertView.findViewById(R.id.btnExhibitorBooth);
			holder.btnDetail = (Button)convertView.findViewById(R.id.btnExhibitorDetail);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
	
		if(holder.iconExhibitorLogo != null){
			// The tag is refreshed on every bind, so it always names the logo of the item the row
			// currently shows.
			holder.iconExhibitorLogo.setTag(data.mExhibitorLogo);
			if(data.mExhibitorLogo.length() > 0){
				int lang = LanguageManager.getLanguage(getContext());
				String thumbUrl;
				// The base URL comes from a string resource chosen by language, and the logo file
				// name is appended to it.
				if(lang == 0){
					thumbUrl = getContext().getString(R.string.EXHIBITOR_GETDATA_URL) + data.mExhibitorLogo;
				}else{
					thumbUrl = getContext().getString(R.string.EXHIBITOR_GETDATA_URL_EN) + data.mExhibitorLogo;
				}
				// The placeholder is set first so a recycled row does not keep showing the
				// previous exhibitor's logo while the new one downloads.
				holder.iconExhibitorLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_bldg));
				// A fresh loader task is created on every bind, given the image view and context,
				// and run with the URL.
				GetTaskImage mImage = new GetTaskImage(holder.iconExhibitorLogo,this.getContext());
				mImage.execute(thumbUrl);
			}else{
				holder.iconExhibitorLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_bldg));
			}
		}
		
		if(holder.textExhibitorUpdate != null){
			if(data.mUpdate != null && data.mUpdate.length() != 0){
				// Drops the last three characters of the stored update text before display; a
				// 16-character value keeps its first 13.
				String StrDate = data.mUpdate.substring(0,data.mUpdate.length() - 3);
				if(LanguageManager.getLanguage(getContext()) == 0){
					holder.textExhibitorUpdate.setText(String.format("更新日：%s",StrDate));
				}else{
					holder.textExhibitorUpdate.setText(String.format("Update：%s",StrDate));
				}
			}else{
				holder.textExhibitorUpdate.setText("");
			}
		}
	
		if(holder.textExhibitorName != null){
			if(data.mExhibitorName != null && data.mExhibitorName.length() != 0){
				holder.textExhibitorName.setText(data.mExhibitorName);
			}
		}
	
		if(holder.textExhibitorBooth != null){
			if(data.mBooth != null && data.mBooth.length() != 0){
				if(LanguageManager.getLanguage(getContext()) == 0){
					holder.textExhibitorBooth.setText(String.format("%s",data.mBooth));
				}else{
					holder.textExhibitorBooth.setText(String.format("%s",data.mBooth));
				}
			}else{
				holder.textExhibitorBooth.setText("");
			}
		}
		
		if(holder.bookmark_img != null){
			if(data.exhibitorBookmark){
				holder.bookmark_img.setVisibility(View.VISIBLE);
			}else{
				holder.bookmark_img.setVisibility(View.GONE);
			}
		}
		
		if(holder.memo_img !=null ){
			if(data.mExhibitorMemo != null && data.mExhibitorMemo.length() != 0){
				holder.memo_img.setVisibility(View.VISIBLE);
			}else{
				holder.memo_img.setVisibility(View.GONE);
			}
		}
		
		
		if(holder.btnBooth != null){
			Drawable res;
			// The button image is chosen by language and set again on every bind.
			if(LanguageManager.getLanguage(getContext()) == 0){
				res = getContext().getResources().getDrawable(R.xml.list_btn_exhibitor_map);
				holder.btnBooth.setBackgroundDrawable(res);
			}else{
				res = getContext().getResources().getDrawable(R.xml.list_btn_exhibitor_map_en);
				holder.btnBooth.setBackgroundDrawable(res);
			}
			// The listener is reassigned on each bind so the click uses this row's item, not one
			// the recycled row showed before.
			if(data.mBooth != null && data.mBooth.length() != 0){
				holder.btnBooth.setVisibility(View.VISIBLE);
				holder.btnBooth.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent it = new Intent(getContext(), PosterActivity.class);
						it.putExtra("EXHIBITOR_NO", data.mExhibitorNo);
						// ROOM_TYPE is passed as 1. ROOM_NO and BOOTH_NAME both carry the booth
						// string, alongside its point and file name.
						it.putExtra("ROOM_TYPE", 1);
						it.putExtra("ROOM_NO", data.mBooth);
						it.putExtra("INTENT_ROOM_POINT", data.mBoothPoint);
						it.putExtra("FILE_NAME", data.mBoothFileName);
						it.putExtra("INTENT_LOGO_URL", data.mExhibitorLogo);
						it.putExtra("BOOTH_NAME", data.mBooth);
						it.putExtra("INTENT_EXHIBITOR_NAME", data.mExhibitorName);
						getContext().startActivity(it);
					}
				});
				
			}else{
				holder.btnBooth.setVisibility(View.GONE);
			}
		}
		
		if(holder.btnDetail != null){
			Drawable res;
			if(LanguageManager.getLanguage(getContext()) == 0){
				res = getContext().getResources().getDrawable(R.xml.list_btn_exhibitor_info);
				holder.btnDetail.setBackgroundDrawable(res);
			}else{
				res = getContext().getResources().getDrawable(R.xml.list_btn_exhibitor_info_en);
				holder.btnDetail.setBackgroundDrawable(res);
			}
			// This code never hides the detail button, so it is set up for every row regardless of
			// booth.
			holder.btnDetail.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent it = new Intent(getContext(), DetailExhibitorActivity.class);
					ArrayList<ExhibitorInfo> aray_data = new ArrayList<ExhibitorInfo>();
					// Walks the map in insertion order and appends each group's exhibitors, so
					// {1:[A,B], 2:[C]} yields [A,B,C].
					Iterator<Map.Entry<Integer, ArrayList<ExhibitorInfo>>> listDatas = listExhibitor.entrySet().iterator();
					while(listDatas.hasNext()){
				        Map.Entry<Integer, ArrayList<ExhibitorInfo>> entry = listDatas.next();
				        ArrayList<ExhibitorInfo> aray = entry.getValue();
				        for(int i = 0;i < aray.size();i++){
				        	aray_data.add(aray.get(i));
				        }
					}
					// indexOf compares by equals; in the example above C gives 2, and an item
					// found in no group gives -1.
					int index = aray_data.indexOf(data);
					it.putExtra("INTENT_SEARCH_TYPE", "");
					it.putExtra("INTENT_START_PAGE_INDEX",index);
					it.putExtra("INTENT_GLOBAL_DATA", true);
					// The flat list is passed through the application object instead of as an
					// intent extra, and is pushed just before the activity starts.
					SocietyApplication app = (SocietyApplication)getContext().getApplicationContext();
					app.pushData(aray_data);
					getContext().startActivity(it);
				}
			});
		}
		
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	/**
	 * Caches the row's child views, which are looked up once when the row is inflated.
	 */
	private class ViewHolder{
		ImageView iconExhibitorLogo;
		TextView textExhibitorName;
		TextView textExhibitorUpdate;
		TextView textExhibitorBooth;
		ImageView bookmark_img;
		ImageView memo_img;
		Button btnBooth;
		Button btnDetail;
	}	
	
}
