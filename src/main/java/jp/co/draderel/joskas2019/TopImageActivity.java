/*
 * Shows a full-screen start image and closes itself after about two seconds. onCreate clears the
 * "isFullPage" preference and picks a text file by language. The text read from it is the image
 * file name, which gets a "___2x" variant when that file exists in the app's databases directory.
 * The image is decoded into the view, then WaitTask finishes the activity it reaches through the
 * static mContext. The back key is kept from the default handling, so the image can't be dismissed
 * early.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class TopImageActivity extends DOLActivity {
	/**
	 * Set in onCreate so that the static WaitTask can reach and finish this activity.
	 */
	static Context mContext;
	private static WaitTask mTask = null;

	/**
	 * Sleeps about two seconds off the UI thread, ignoring interruption, then finishes the
	 * activity in mContext from onPostExecute; the returned string is not used.
	 */
	public static class WaitTask extends AsyncTask<String, Void, String> {
		public WaitTask() {
		}
		@Override protected String doInBackground(String... params) {
			try{
				Thread.sleep(2 * 1000);
			} catch(InterruptedException e){
			}
			return "";
		}
		@Override protected void onPostExecute(String result) {
			((Activity) mContext).finish();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Resets "isFullPage" to false; commit writes synchronously before the layout is set up.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isFullPage", false);
        editor.commit();
        setContentView(R.layout.topimage);
        mContext = this;

		ImageView tob_image = (ImageView) findViewById(R.id.ImageViewTop);
		String location;
		// Language 0 reads fullpage.txt; any other value reads en_fullpage.txt.
		if (LanguageManager.getLanguage(getBaseContext()) == 0) {
			location = "fullpage.txt";
		} else {
			location = "en_fullpage.txt";
		}
		String filename = GetReadFileText.getFileText(location, getApplicationContext());
		// Only language 1 gets the "en_" prefix, e.g. "top.png" becomes "en_top.png".
		if (LanguageManager.getLanguage(getBaseContext()) == 1) {
			filename = "en_" + filename;
		}
		String strPath = "/data/data/" + this.getApplicationContext().getPackageName() + "/databases/";
		// replaceAll swaps every dot, e.g. "en_top.png" becomes "en_top___2x.png"; the 2x name is
		// used only if that file exists.
		File chFileHighDpi = new File(strPath + filename.replaceAll("\\.", "___2x\\."));
		if (chFileHighDpi.exists()) {
			filename = filename.replaceAll("\\.", "___2x\\.");
		}
		File fileImage = new File(strPath + filename);
		FileInputStream fisImage = null;
		try {
			// If the file is missing, the stack trace is printed and fisImage stays null when it
			// is decoded.
			fisImage = new FileInputStream(fileImage);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Bitmap bm = BitmapFactory.decodeStream(fisImage);
		tob_image.setImageBitmap(bm);

		// A new task replaces mTask on every onCreate.
		mTask = new WaitTask();
		mTask.execute("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the default back handling does not run;
		// every other key goes to super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}
