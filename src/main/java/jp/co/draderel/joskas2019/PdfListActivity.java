/*
 * Shows a list of congress documents whose rows depend on two things: the LISTTYPE_INTENT extra (0
 * for the audience list, anything else for the map list) and the language. A tapped map-list row
 * is handed to IntentMap.PDFListMove. A Japanese audience-list row opens a PDF by file name
 * through PdfManager. An English row opens a greeting screen, a web page or AudienceActivity with
 * extras. onStart records this screen's name in TopActivity's static field and rebuilds the tab
 * bar. AudienceAdapter picks a row layout from each item's text.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.PdfManager;

public class PdfListActivity extends DOLActivity {
	/**
	 * Intent extra key read in onCreate; when it is missing or 0 the audience list is shown, and
	 * any other value shows the map list.
	 */
	public static final String LISTTYPE_INTENT    = "LISTTYPE_INTENT" ;
	/**
	 * Set once in onCreate, then read again by the click listener to choose how a tap is handled.
	 */
	int ListType = 0;
	
	/**
	 * Created anew on every onStart.
	 */
	private TabBarHelper mTabBarHelper = null;
	
	/**********************************************************************
	 * onCreate
	 *
	 *********************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Language 0 picks the Japanese layout, anything else the English one; both must contain
		// title_bar and pdfList.
		int lang = LanguageManager.getLanguage(getBaseContext());
		if(lang == 0){
			setContentView(R.layout.map_list);
		}
		else{
			setContentView(R.layout.map_list_en);
		}
		
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent.
		ListType = intent.getIntExtra(LISTTYPE_INTENT, 0);
		
		TextView titleTxtView = (TextView)findViewById(R.id.title_bar);
		// The title follows the same split as the list: audience title for 0, map title otherwise,
		// each in Japanese or English.
		if(ListType == 0){
			if(lang == 0){
				titleTxtView.setText(this.getString(R.string.TITLE_AUDIENCE));
			}
			else{
				titleTxtView.setText(this.getString(R.string.TITLE_AUDIENCE_EN));
			}
		}
		else{
			if(lang == 0){
				titleTxtView.setText(this.getString(R.string.TITLE_MAP));
			}
			else{
				titleTxtView.setText(this.getString(R.string.TITLE_MAP_EN));
			}
		}
		
		// リストにメニュー項目を登録する
		ArrayList<String> items = new ArrayList<String>();
		
		// MENU LIST
		if(ListType == 0){
			// 言語判定
			int language = LanguageManager.getLanguage(getBaseContext());
			// The Japanese list has five entries and the English list six. The click switches
			// below depend on these exact positions, so any reordering or new item here must be
			// matched there.
			if(language == 0){
				items.add("ご案内");
				items.add("お知らせとお願い");
				items.add("司会・座長へのお願い");
				items.add("演者へのお願い");
				items.add("速報 図説現況2014年末集計");
			}
			else{
				items.add("Message from the Congress president");
				items.add("Access to Kobe Portopia Hotel");
				items.add("Welcome Party");
				items.add("JOA/AAOS Combined Symposium");
				items.add("General Information");
				items.add("Hospitality Lounge");
			}
		}
		else{
			// The map list is never language-switched. Its positions 0 and 1 open Venue.pdf and
			// Exhibition.pdf through IntentMap.PDFListMove.
			items.add("1 会場図");
			items.add("2 展示会場図");
		}
		
		// リストアダプタを生成
		AudienceAdapter adapter = new AudienceAdapter(this, android.R.layout.simple_list_item_1,items);
		
		// リストビューにアダプタをセット
		ListView listView = (ListView)findViewById(R.id.pdfList);
		// Each row is built by AudienceAdapter.getView rather than by the simple_list_item_1
		// layout passed to it.
		listView.setAdapter(adapter);

		// リストが選択された時のリスナーを登録
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// ドキュメント選択時の処理。
				if(ListType != 0){
					// The tapped position and ListType go straight to IntentMap.PDFListMove; the
					// rest of this listener serves only the audience list.
					IntentMap.PDFListMove(PdfListActivity.this, getApplicationContext(), position, ListType);
					return;
				}
				int lang = LanguageManager.getLanguage(PdfListActivity.this);
				if(lang == 0){
					String FileName;
					// Positions 0 to 4 map in order to a1.pdf through a5.pdf. For example, tapping
					// the fourth Japanese item (position 3) opens a4.pdf. audience.pdf is reached
					// only if more items are added to the Japanese list.
					switch(position){
					
						case 0:
							FileName = "a1.pdf";
							break;
						case 1:
							FileName = "a2.pdf";
							break;
						case 2:
							FileName = "a3.pdf";
							break;
						case 3:
							FileName = "a4.pdf";
							break;
						case 4:
							FileName = "a5.pdf";
							break;
						default:
							FileName = "audience.pdf";
							break;
					}
					
					PdfManager.showPdf(getApplicationContext(), PdfListActivity.this, FileName);
				}
				else{
					// Each case matches one of the six English items: 0 opens GreetingChairman_1,
					// 1, 2 and 4 open a web page with ACTION_VIEW, and 3 and 5 open
					// AudienceActivity. There is no default, so any other position does nothing.
					switch(position){
					
					case 0:
							Intent intentGreeting1 = new Intent(PdfListActivity.this, GreetingChairman_1.class);
							startActivityForResult(intentGreeting1, 0);
							break;

				 		case 1:
				 				Uri uriKotsu = Uri.parse("http://www.portopia.co.jp/en/access/index.html");
				 				Intent intentKotsu = new Intent(Intent.ACTION_VIEW, uriKotsu);
				 				startActivity(intentKotsu);
				 				break;
				 				
				 		case 2:
				 				// Positions 2 and 4 open the same address.
				 				Uri uriWelcome = Uri.parse("http://congress.example/english/info/index.html");
				 				Intent intentWelcome = new Intent(Intent.ACTION_VIEW, uriWelcome);
				 				startActivity(intentWelcome);
				 				break;
				 				
						case 3:
							// Position 5 sets the same three extras; only the title and the file
							// name differ.
							Intent intentP3 = new Intent(PdfListActivity.this, AudienceActivity.class);
							intentP3.putExtra("INTENT_TYPE", 0);
							intentP3.putExtra("INTENT_TITLE", "JOA/AAOS Combined Symposium");
							intentP3.putExtra("FILE_NAME", "en_p3");
							startActivityForResult(intentP3, 0);
							break;

				 		case 4:
				 				Uri uriGeneral = Uri.parse("http://congress.example/english/info/index.html");
				 				Intent intentGeneral = new Intent(Intent.ACTION_VIEW, uriGeneral);
				 				startActivity(intentGeneral);
				 				break;

						case 5:
							Intent intentP10 = new Intent(PdfListActivity.this, AudienceActivity.class);
							intentP10.putExtra("INTENT_TYPE", 0);
							intentP10.putExtra("INTENT_TITLE", "Hospitality Lounge");
							intentP10.putExtra("FILE_NAME", "en_p10");
							startActivityForResult(intentP10, 0);
							break;
					}
				}

			}
		});

	}
	
    /*****************************************************************
     * onStart
     * 画面表示時最初に呼び出される
     * 
     *****************************************************************/
    @Override
    public void onStart() {
        // onStart runs each time the screen becomes visible again, so the static activity name and
        // the tab bar are refreshed on every return, not only on creation.
        super.onStart();

        // 現在のアクティビティ名
        TopActivity.mActivetiyName = "pdfList";
        
        // タブバー再生成
        mTabBarHelper = new TabBarHelper(this);
    }
	
	
	/**********************************************************************
	 * リストデータソース
	 * 
	 **********************************************************************/
	public class AudienceAdapter extends ArrayAdapter<String> {

		/**
		 * Fetched once from the context in the constructor and used for every row.
		 */
		private LayoutInflater layoutInflater_;

		// コンストラクタ
		public AudienceAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
			layoutInflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// Viewを生成
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 特定の行(position)のデータを得る
			String item = (String) getItem(position);

			// convertView is not reused; every call inflates a fresh row with no parent.
			View view;

			// The layout depends on the item text: "エリアガイド" gets the section layout, six fixed
			// area-guide labels get areaguide_list_item, and everything else gets
			// audience_list_item. None of the strings added in onCreate match the first two cases,
			// so both lists draw every row with audience_list_item.
			if (item.equals("エリアガイド")){
				//セクションを流用
				view = layoutInflater_.inflate(R.layout.areaguide_section_item, null);
				TextView titleTxtView = (TextView) view.findViewById(R.id.textExhibitorSection);
				titleTxtView.setText(item);
			}else{

				if (item.equals("天気") ||item.equals("ホテル") ||
						item.equals("交通") ||item.equals("飲食店") ||
						item.equals("コンビニ") ||item.equals("観光"))
				{
					// セクションではないアイテム
					view = layoutInflater_.inflate(R.layout.areaguide_list_item, null);
					TextView subjectTxtView = (TextView) view.findViewById(R.id.audienceText);
					subjectTxtView.setText(item);

				}else{
					// セクションではないアイテム
					view = layoutInflater_.inflate(R.layout.audience_list_item, null);
					TextView subjectTxtView = (TextView) view.findViewById(R.id.audienceText);
					subjectTxtView.setText(item);
				}
			}

            return view;
		}
	}	
}
