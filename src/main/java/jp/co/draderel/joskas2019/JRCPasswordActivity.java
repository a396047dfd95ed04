/*
 * Asks for a per-society password before it opens the detail screen. onCreate reads a start page
 * index and a flag from the launching intent. It takes the data list either from the application
 * object or from the saved-state bundle, then reads the society number of the selected item.
 * dialog_pass shows a dialog that cannot be cancelled, where both the Login button and the Enter
 * key compare the typed text with the password for that society number. A match stores a login
 * flag for that society in preferences and opens DetailActivity, while a mismatch shows a toast
 * and a new dialog.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

/**
 * 学会ごとのパスワード入力画面のActivityクラスです。
 *
 */
public class JRCPasswordActivity extends Activity {

	//学会ごとのパスワード
	String password_1 = "test1";
	String password_2 = "test2";
	String password_3 = "test3";
	/**
	 * Set to 1 by saveLoginStatus once a password has matched.
	 */
	int trylogin = 0;

	public static final String ABSTRACT = "ABSTRACT";
	public static final String SOCIETY_NO = "SOCIETY_NO";

	// 画面遷移用
	public static final String INTENT_START_PAGE_INDEX = "INTENT_START_PAGE_INDEX";
	/**
	 * Extra key for a flag that says the list comes from the application object; the same flag is
	 * passed on to DetailActivity.
	 */
	public static final String INTENT_GLOBAL_DATA = "INTENT_GLOBAL_DATA";
	public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";

	// 画面表示用データ保持
	private ArrayList<AbstractBasicData> mDetailDataArray;
	/**
	 * Index of the selected item in mDetailDataArray; it is 0 when the intent carries no index.
	 */
	private int mPageIndex = 0;
	/**
	 * Society number of the selected item (1, 2 or 3 has a password); it chooses which password
	 * and which preference key apply.
	 */
	private int mSociety_No;
	boolean globalData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		//レイアウトのセット
		setContentView(R.layout.password);

		// 一覧から渡されたデータを保持
		Intent intent = getIntent();
		mPageIndex = intent.getIntExtra(INTENT_START_PAGE_INDEX, 0);
		globalData = intent.getBooleanExtra(INTENT_GLOBAL_DATA, false);

		// When the flag is set, the list is popped from SocietyApplication; otherwise it is read
		// from the saved-state bundle under the key "mDetailDataArray".
		if (globalData) {
			// アプリケーションクラスを取得
			SocietyApplication app = (SocietyApplication)getApplication();
			mDetailDataArray = (ArrayList)app.popData();
		} else {
			mDetailDataArray = (ArrayList<AbstractBasicData>)savedInstanceState.getSerializable("mDetailDataArray");
		}

		//選択されたデータの学会番号を取得
		AbstractBasicData target = mDetailDataArray.get(mPageIndex);
		mSociety_No = target.nSocietyNo;

		dialog_pass();

    }

	/**
	 * Builds and shows one password dialog; it is called again after every wrong password, so each
	 * attempt gets a fresh dialog.
	 */
	public void dialog_pass(){
		//inflaterを使いdialog_pass.xmlを読み込む
		final View view = LayoutInflater.from(JRCPasswordActivity.this).inflate(R.layout.dialog_pass, null);
		int lang = LanguageManager.getLanguage(getApplicationContext());
		String password_title;
		String Login;
		// Language 0 gives Japanese title, button text and hint; any other value gives English.
		if(lang == 0){
		    password_title = "パスワード入力";
		    Login = "ログイン";
		}else{
			password_title = "Password";
			Login = "Login";
		}

		final EditText editText = (EditText) view.findViewById(R.id.editText_ADD_TITLE);
		if (lang == 0) {
			editText.setHint(R.string.PLACEHOLDER_PASSWORD);
		} else {
			editText.setHint(R.string.PLACEHOLDER_PASSWORD_EN);
		}
		editText.setFocusableInTouchMode(true);

		//パスワード入力用のダイアログ
		AlertDialog dialog = new AlertDialog.Builder(JRCPasswordActivity.this)
		.setTitle(password_title)
		.setView(view)
		.setCancelable(false)
		.setPositiveButton(Login, new DialogInterface.OnClickListener(){//OKの時の処理
			public void onClick(DialogInterface dialog, int which){

				String pass = editText.getText().toString();

				// Society numbers other than 1, 2 or 3 match no case, so the click does nothing
				// apart from the button closing the dialog.
				switch(mSociety_No){
				case 1:
					if(pass.equals(password_1)){
						saveLoginStatus("LOGINMODE_1");
					}else{
						if (lang == 0) {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
						}
						// The positive button has already closed this dialog, so a new one is
						// built to let the user try again.
						dialog_pass();
					}
				break;
				case 2:
					if(pass.equals(password_2)){
						saveLoginStatus("LOGINMODE_2");
					}else{
						if (lang == 0) {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
						}
						dialog_pass();
					}
				break;
				case 3:
					if(pass.equals(password_3)){
						saveLoginStatus("LOGINMODE_3");
					}else{
						if (lang == 0) {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
						}
						dialog_pass();
					}
				break;
				}

			}
		})
		//キーボード操作時の処理（エンターキー/戻るキー）
		.setOnKeyListener(new DialogInterface.OnKeyListener(){
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event){
				switch(keyCode){
				case KeyEvent.KEYCODE_ENTER:
					// Enter sends both a down and an up event; the down is consumed, so the check
					// runs once per key press, on the up.
					if (event.getAction() != KeyEvent.ACTION_UP) {
						return true;
					}
					String pass = editText.getText().toString();

					switch(mSociety_No){
					case 1:
						if(pass.equals(password_1)){
							saveLoginStatus("LOGINMODE_1");
						}else{
							if (lang == 0) {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
							}
							dialog_pass();
						}
					break;
					case 2:
						if(pass.equals(password_2)){
							saveLoginStatus("LOGINMODE_2");
						}else{
							if (lang == 0) {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
							}
							dialog_pass();
						}
					break;
					case 3:
						if(pass.equals(password_3)){
							saveLoginStatus("LOGINMODE_3");
						}else{
							if (lang == 0) {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(JRCPasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
							}
							dialog_pass();
						}
					break;
					}
					// Closes the current dialog after either outcome; on a wrong password a new
					// dialog has already been shown by dialog_pass.
					dialog.dismiss();
					return true;
				// 戻るキーで画面を閉じる
				case KeyEvent.KEYCODE_BACK:
					// Back closes the whole screen, and returning false leaves the key to the
					// dialog's default handling as well.
					finish();
					return false;
				case KeyEvent.KEYCODE_SEARCH:
					// The search key is consumed so that it has no effect while the dialog is
					// open.
					return true;
				}
				return false;
			}
		}).create();

		// The soft keyboard is requested only once the dialog is on screen, so that the EditText
		// can take the input.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				InputMethodManager inputMethodManager = (InputMethodManager) JRCPasswordActivity.this.getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(editText, 0);
			}
		});

		//パスワード入力ダイアログの表示
		dialog.show();
	}

	/**
	 * ログイン完了ステータス保存
	 */
	private void saveLoginStatus(String LoginMode){
		// The same "PREFERENCES_FILE" is written by Language_Select and LuncheonActivity; the key
		// stored here is LOGINMODE_1, _2 or _3.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
			//Editorオブジェクトを取得
			SharedPreferences.Editor editor = settings.edit();

			boolean LoginStatus = true;

			//Editorオブジェクトにフラグを渡す
			editor.putBoolean(LoginMode, LoginStatus);

			//Editorオブジェクトの保存
			editor.commit();

			trylogin = 1;

			// DetailActivity gets the same global-data flag and page index that this screen
			// received.
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra(INTENT_GLOBAL_DATA, globalData);
			intent.putExtra(INTENT_START_PAGE_INDEX, mPageIndex);
			startActivityForResult(intent, 0);


			// Finishes so that Back from the detail screen does not return to the password prompt.
			finish();
	}

}
