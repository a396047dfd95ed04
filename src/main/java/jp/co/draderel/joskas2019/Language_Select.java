/*
 * Lets the user choose Japanese or English at start-up. When the build's beacon flag is set, it
 * first asks to turn Bluetooth on. Both buttons store the language code ("0" or "1") through
 * LanguageManager and set Lang_Flg. They then open PasswordActivity, or, when no password is
 * needed, open TopActivity and record LOGINMODE as true. Every button press ends by finishing this
 * screen.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class Language_Select extends Activity {

	/** Bluetooth有効化要求ID */
    private static final int REQUEST_ENABLE_BT = 1234;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		//レイアウトのセット
		setContentView(R.layout.language_select);

		// Beaconモードかどうかを取得
		boolean beacon_flag = getResources().getBoolean(R.bool.beacon_flag);
		// Beacon mode is a boolean resource, so the Bluetooth check runs only in builds that
		// enable it.
		if (beacon_flag) {
			// 対応端末かどうかを確認する
			boolean isBTLSup = false;
			if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				isBTLSup = true;
			}
			// The prompt needs both a Bluetooth adapter and Bluetooth LE support; without either,
			// no request is made.
			if ((BluetoothAdapter.getDefaultAdapter() != null) && (isBTLSup == true)) {
				// Bluetooth機能が許可されているかどうかを確認
				if (BluetoothAdapter.getDefaultAdapter().isEnabled() == false) {
					// 有効化を促すダイアログを表示する
					Intent intentBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					// The enable request is sent only when Bluetooth is off, and the buttons below
					// are set up whatever the result.
					startActivityForResult(intentBT, REQUEST_ENABLE_BT);
				}
			}
		}

		Button buttonpresident1 = (Button)findViewById(R.id.button_Language_Select_jp);
		buttonpresident1.setOnClickListener(
				 new View.OnClickListener(){
					 public void onClick(View v){

						 // SharedPreferenceファイルに保存
						 LanguageManager.setLanguageString(getBaseContext(), "0");
						 //　アクティビティに戻った場合に言語データを読み取らないようにするためのフラグ
						 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						 // Lang_Flg goes to the default preferences, not to "PREFERENCES_FILE",
						 // which holds the login flags.
						 sp.edit().putBoolean("Lang_Flg",true).commit();

						 // パスワード要否判定
						 boolean pass_flag = getResources().getBoolean(R.bool.pass_flag);
						 // pass_flag is a boolean resource that decides whether a password screen
						 // follows the language choice.
						 if (pass_flag) {
							 // パスワード入力画面
							 Intent intent2 = new Intent(Language_Select.this, PasswordActivity.class);

							 // 遷移先のアクティビティ起動
							 startActivityForResult(intent2,0);
							 finish();
						 } else {
							 // メイン画面
							 Intent intent2 = new Intent(Language_Select.this, TopActivity.class);
							 // With no password step, the general LOGINMODE key is set to true
							 // directly; it is separate from the per-society LOGINMODE_n keys.
							 startActivityForResult(intent2,0);
							 //ログインステータスを保存
							 SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
							 //Editorオブジェクトを取得
							 SharedPreferences.Editor editor = settings.edit();
							 boolean LoginStatus = true;
							 //Editorオブジェクトにフラグを渡す
							 editor.putBoolean("LOGINMODE", LoginStatus);
							 //Editorオブジェクトの保存
							 editor.commit();

							 finish();

						 }

					}
			});

		// The English button follows the same steps as the Japanese one and differs only in
		// storing "1".
		Button buttonpresidet2 = (Button)findViewById(R.id.button_Language_Select_us);
		buttonpresidet2.setOnClickListener(
				 new View.OnClickListener(){
					 public void onClick(View v){

						 // SharedPreferenceファイルに保存
						 LanguageManager.setLanguageString(getBaseContext(), "1");
						 //　アクティビティに戻った場合に言語データを読み取らないようにするためのフラグ
						 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						 sp.edit().putBoolean("Lang_Flg",true).commit();

						 // パスワード要否判定
						 boolean pass_flag = getResources().getBoolean(R.bool.pass_flag);
						 if (pass_flag) {
							 // パスワード入力画面
							 Intent intent2 = new Intent(Language_Select.this, PasswordActivity.class);

							 // 遷移先のアクティビティ起動
							 startActivityForResult(intent2,0);
							 finish();
						 } else {
							 // メイン画面
							 Intent intent2 = new Intent(Language_Select.this, TopActivity.class);
							 startActivityForResult(intent2,0);
							 //ログインステータスを保存
							 SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
							 //Editorオブジェクトを取得
							 SharedPreferences.Editor editor = settings.edit();
							 boolean LoginStatus = true;
							 //Editorオブジェクトにフラグを渡す
							 editor.putBoolean("LOGINMODE", LoginStatus);
							 //Editorオブジェクトの保存
							 editor.commit();

							 finish();

						 }

					}
			});
    }

}
