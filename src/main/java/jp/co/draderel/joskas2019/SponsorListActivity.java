/*
 * Shows a fixed list of four sponsor entries in Japanese or English. LanguageManager's value picks
 * the language: 0 gives the Japanese layout, title and labels, and any other value gives English.
 * Tapping or selecting an entry passes its list position to IntentMap.SponserPDF. The order of the
 * adapter.add calls therefore has to match the positions that method expects. onStart records this
 * screen's name in TopActivity and builds a TabBarHelper.
 */
package jp.co.draderel.joskas2019;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.logic.IntentMap;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

// **********************************************************
//! スポンサーPDFリストアクティビティー
//!
//! \Detail:<br>
//!     スポンサーPDFの一覧を静的に列挙して表示し、選択された項目のPDFを開く
//!
// **********************************************************
public class SponsorListActivity extends DOLActivity {
    private TabBarHelper mTabBarHelper = null;

    // **********************************************************
    //! アクティビティー生成時のメソッド
    //!
    //! \param savedInstanceState 保存されていたインスタンス
    //!
    //! \Detail:<br>
    //!     アクティビティー生成時のメソッド
    //!     言語に応じたリストを表示する
    // **********************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and reused for the layout, the title and the labels, so all three always
        // agree.
        int lang = LanguageManager.getLanguage(getBaseContext());
        if (lang == 0) {
            setContentView(R.layout.sponsor_list);
        } else {
            setContentView(R.layout.sponsor_list_en);
        }

        TextView titleView = (TextView)findViewById(R.id.title_bar);
        String title = "";
        if (lang == 0) {
            title = getString(R.string.TITLE_SPONSOR);
        } else {
            title = getString(R.string.TITLE_SPONSOR_EN);
        }
        titleView.setText(title);

		// Entries get positions 0 to 3 in the order they are added; the two language branches must
		// keep the same order so a position means the same entry in both.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		if (lang == 0) {
			adapter.add("ホスピタリティブースのご案内");
			adapter.add("ランチョンセミナー3のご案内");
			adapter.add("ランチョンセミナー5のご案内");
            adapter.add("ランチョンセミナー20のご案内");
		} else {
			adapter.add("Hospitality Lounge");
			adapter.add("Luncheon Seminar 3");
			adapter.add("Luncheon Seminar 5");
			adapter.add("Luncheon Seminar 20");
		}
		ListView listView = (ListView)findViewById(R.id.pdfList);
		listView.setAdapter(adapter);
		// A tap passes position, for example 2 for the third entry, to IntentMap.SponserPDF along
		// with this Activity and the application context.
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				IntentMap.SponserPDF(SponsorListActivity.this,getApplicationContext(),position);
			}
			
		});
		// A selection event fires when the highlight moves by keyboard or directional pad, so
		// moving onto an item opens its PDF just as a tap does.
		listView.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				IntentMap.SponserPDF(SponsorListActivity.this,getApplicationContext(),position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    }


    // **********************************************************
    //! アクティビティー起動時のメソッド
    //!
    //! \Detail:<br>
    //!     アクティビティー起動開始時のメソッド
    //!     タブバーを設定する
    // **********************************************************
    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, including returns from an opened PDF, so the static name reads
        // "Sponsor" while this screen is showing.
        TopActivity.mActivetiyName = "Sponsor";

        // Built anew on each start, replacing any helper from an earlier start.
        mTabBarHelper = new TabBarHelper(this);
    }
}
