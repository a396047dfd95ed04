/*
 * Puts a password check in front of the app. onCreate loads the expected password from a string
 * resource and opens a dialog that cannot be cancelled. The Login button or the Enter key then
 * compares the typed text with it. On a match, tryLogin saves a login flag to shared preferences,
 * starts TopActivity and finishes this activity. On a mismatch, a toast in the current language
 * appears and dialog_pass opens a new dialog. Back in the dialog finishes the activity, and
 * language 0 picks Japanese text while any other value picks English.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class PasswordActivity extends Activity {
	
	/**
	 * Filled in onCreate before the first dialog opens; the listeners compare typed text to it
	 * with String.equals, so only an exact, case-sensitive match logs in.
	 */
	String password = null;
	TextView editView = null;
	/**
	 * Set to 1 by tryLogin just before TopActivity starts.
	 */
	int trylogin = 0;
	
	/**********************************************************************
	 * onCreate
	 *
	 *********************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
        
        // パスワードを設定
		password = getString(R.string.PASSWORD_1);
		
		// The dialog is the only way onward from this screen; the password layout stays behind it.
		dialog_pass();
	}

	/**********************************************************************
	 * ダイアログOpen
	 *
	 *********************************************************************/
	@SuppressLint("NewApi")
	 public void dialog_pass() {

    	//パスワード入力のテキストボックスを
    	//ダイアログ上に出現させる
	    LayoutInflater factory = LayoutInflater.from(this);
	    // Inflated with no parent because setView on the builder attaches it to the dialog.
	    final View view = factory.inflate(R.layout.dialog_pass, null);

	    String title;
	    String loginWord;
	    int lang = LanguageManager.getLanguage(getApplicationContext());
	    // Language 0 gives Japanese labels; any other value falls through to English.
	    if(lang == 0){
	    	title = "パスワード入力";
	    	loginWord = "ログイン";
	    }
	    else{
		    title = "Password";
		    loginWord = "Login";
	    }
	    
	    final EditText editText = (EditText) view
	            .findViewById(R.id.editText_ADD_TITLE);
	    
		if(lang == 0){
		    editText.setHint(R.string.PLACEHOLDER_PASSWORD);
		}
		else{
			editText.setHint(R.string.PLACEHOLDER_PASSWORD_EN);
		}
		
		// Copied to a final local so the anonymous listeners below can read it.
		final int lang_ = lang;
		
	    editText.setFocusableInTouchMode(true);

	    // ダイアログを開く
	    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle(title)
	    .setView(view)
	    .setCancelable(false)
	    .setPositiveButton(loginWord,new DialogInterface.OnClickListener() {
	      // AlertDialog dismisses itself after a button click, so a wrong entry calls dialog_pass
	      // to show a new dialog rather than reusing this one.
	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	        	      String pass = editText.getText().toString();
	     
	        	      if (pass.equals(password) == true) {
	        	  	  	// ログイン処理
	        	  	  	tryLogin();
	        	      } else {
	            		  if(lang_ == 0){
	            			  Toast.makeText(PasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
	            		  }
	            		  else{
	            			  Toast.makeText(PasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
	            		  }
	            		  dialog_pass();
	        	      }
	          }
	    })
	    .setOnKeyListener(new DialogInterface.OnKeyListener() {
	        // Returning true consumes the key. Only SEARCH does so here, so Enter and Back still
	        // reach the dialog's own handling after this code runs.
	        @Override
	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	        	boolean ret = false;
	            switch (keyCode) {
	            case KeyEvent.KEYCODE_ENTER: 
	                	  // Enter sends both a down and an up event; acting only on ACTION_UP
	                	  // checks the password once per press.
	                	  if (event.getAction() != KeyEvent.ACTION_UP) {
	                		  break;
	                	  }
	                	  String pass = editText.getText().toString();
	                	  // Empty text skips the comparison and no toast is shown; another dialog
	                	  // is simply opened.
	                	  if(pass.length() > 0){
		                	  if (pass.equals(password) == true) {
		        	  	  		// ログイン処理
		        	  	  		tryLogin();
		                	  } else {
			            		  if(lang_ == 0){
			            			  Toast.makeText(PasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR), Toast.LENGTH_LONG).show();
			            		  }
			            		  else{
			            			  Toast.makeText(PasswordActivity.this, getText(R.string.MSG_PASSWORD_ERROR_EN), Toast.LENGTH_LONG).show();
			            		  }
			                	  dialog_pass();
		                	  }
	                	  }
	                	  else{
	                		  dialog_pass();
	                	  }
	            	break;
	            case KeyEvent.KEYCODE_SEARCH:
	            	// 何もしない
	            	ret = true;
	            	break;
	            // Back finishes the activity; ret stays false, so the dialog also receives the
	            // key.
	            case KeyEvent.KEYCODE_BACK:
	            	// ユーザがバックボタンを押下した場合、アプリを終了する
	    			finish();
	            	break;
	            }
				return ret;
	        }
	    })
	    .create();
	    
        // Asking for the keyboard in onShow means the edit text is already part of a visible
        // window when showSoftInput runs.
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface dialog) {
            	// ダイアログ表示時にソフトキーボードを表示する
    			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    			imm.showSoftInput(editText, 0);
            }
        });
    
        dialog.show();
	}
	
	/**********************************************************************
	 * ログイン試行
	 * 
	 *********************************************************************/
	private void tryLogin() {
		// ログイン情報を保存
		saveLoginStatus();
		
		// ログイン処理
		trylogin = 1;
		// Saving the flag comes first, so it is stored before the screen changes. finish then
		// removes the password screen from the back stack.
		Intent intent = new Intent(PasswordActivity.this, TopActivity.class);
		startActivityForResult(intent, 0);
		finish();
	}

	/*****************************************************************
	 * 端末内部領域にログイン情報を保存する
	 * 
	 *****************************************************************/
	private void saveLoginStatus() {
		// A private preferences file holds the LOGINMODE flag. commit writes synchronously, so the
		// value is stored before tryLogin moves on.
		SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("LOGINMODE", true);
		editor.commit();
	}
}
