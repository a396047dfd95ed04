/*
 * Offers up to four buttons, each opening one chairman greeting page, GreetingChairman_1 through
 * _4. onCreate picks the Japanese or English layout and database manager from the language
 * setting. It stores ACTIVITY_END as false in shared preferences and labels each button from
 * mPresidentBtnTitles in the first AppSettingInfo row. Buttons 3 and 4 are hidden when the list is
 * too short. onStart records the screen name and rebuilds the tab bar.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.AppSettingInfo;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class GreetingChairman_Select extends Activity{

	/** タブバーヘルパ */
	private TabBarHelper mTabBarHelper = null;

	/** オーバーライド */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 言語設定取得
		int lang = LanguageManager.getLanguage(getBaseContext());

		// Language 0 uses the Japanese layout; any other value uses the _en layout.
		if(lang == 0){
			// レイアウトセット
			setContentView(R.layout.greetingchairman_select);
		}else{
			setContentView(R.layout.greetingchairman_select_en);
		}

        // シェアードプリファレンスを取得
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
        // The flag lives in the private PREFERENCES_FILE; commit writes it synchronously before
        // the buttons are set up.
        SharedPreferences.Editor editor = settings.edit();

        // activityを次に移すか判定するフラグをfalseに設定
        editor.putBoolean("ACTIVITY_END", false);

        //ステート情報をコミットします
        editor.commit();

		// Only the first AppSettingInfo row is read, and it must exist.
		ArrayList<AppSettingInfo> appSetInfo;
		if(lang == 0){
			// データベースマネージャ設定
			DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
			appSetInfo = dbManager.selectAppSettingInfoData();

			setTitle(getString(R.string.TITLE_GEETINGCHAIRMAN));
		}else{
			// データベースマネージャ設定
			DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
			appSetInfo = dbManager.selectAppSettingInfoData();

			setTitle(getString(R.string.TITLE_GEETINGCHAIRMAN_EN));
		}

        // Buttons 1 and 2 are always labelled, so mPresidentBtnTitles needs at least two entries.
        Button buttonpresident1 = (Button)findViewById(R.id.button_President_Select_1);
        // String.format with "%s" turns a null title into the text "null".
        buttonpresident1.setText(String.format("%s",appSetInfo.get(0).mPresidentBtnTitles.get(0)));
        buttonpresident1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(GreetingChairman_Select.this, GreetingChairman_1.class);
            	// Request code 0 is passed when starting the page, and all four buttons use the
            	// same code.
            	startActivityForResult(intent,0);
            }
        });

        Button buttonpresidet2 = (Button)findViewById(R.id.button_President_Select_2);
        buttonpresidet2.setText(String.format("%s",appSetInfo.get(0).mPresidentBtnTitles.get(1)));
        buttonpresidet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(GreetingChairman_Select.this, GreetingChairman_2.class);
            	startActivityForResult(intent,0);
            }
        });

        Button buttonpresidet3 = (Button)findViewById(R.id.button_President_Select_3);
        // A list with fewer than three titles hides button 3; for example, two titles hide both
        // buttons 3 and 4.
        if(appSetInfo.get(0).mPresidentBtnTitles.size() < 3) {
        	// ボタンを非表示
        	buttonpresidet3.setVisibility(View.GONE);

        } else {

        	buttonpresidet3.setText(String.format("%s",appSetInfo.get(0).mPresidentBtnTitles.get(2)));
        }
        	// The listener is attached even when the button is GONE; a hidden button receives no
        	// taps.
        	buttonpresidet3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	Intent intent = new Intent(GreetingChairman_Select.this, GreetingChairman_3.class);
                	startActivityForResult(intent,0);
                }
            });

        Button buttonpresidet4 = (Button)findViewById(R.id.button_President_Select_4);
        // Button 4 needs four or more titles; with three, only button 4 is hidden.
        if(appSetInfo.get(0).mPresidentBtnTitles.size() < 4) {
        	// ボタンを非表示
        	buttonpresidet4.setVisibility(View.GONE);

        } else {

        	buttonpresidet4.setText(String.format("%s",appSetInfo.get(0).mPresidentBtnTitles.get(3)));
        }
	        buttonpresidet4.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	Intent intent = new Intent(GreetingChairman_Select.this, GreetingChairman_4.class);
	            	startActivityForResult(intent,0);
	            }
	        });


	}

	/**
	 * Unlike the chairman pages, onStart here sends no analytics view.
	 */
	@Override
	public void onStart() {

		// スーパークラスのonStartを呼び出す。
		super.onStart();

		// アクティビティ名設定
		TopActivity.mActivetiyName = "GreetingSelectAct";

		// The tab bar helper is recreated on each onStart.
		mTabBarHelper = new TabBarHelper(this);

	}

};
