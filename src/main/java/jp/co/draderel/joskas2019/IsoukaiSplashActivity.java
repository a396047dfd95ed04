/*
 * Splash screen that prepares the databases and then sends the user to the first screen. onTask
 * creates the user-info databases for both languages and then pads the elapsed time up to a
 * minimum splash time. onFinished acts only on a true result: a stored login flag leads straight
 * to TopActivity; otherwise resource flags choose the language selection screen or TopActivity,
 * and the stored language is set to the default.
 */
package jp.co.draderel.joskas2019;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

import jp.co.telvivio.android.debug.DebugFlg;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;

public class IsoukaiSplashActivity extends SplashActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);


	}

	@Override
	protected void onCanceled()
	{
	}

	@Override
	protected void onFinished(boolean bTaskResult)
	{
		LibraryManager.isFilterCheck(this);

		// A false result starts no screen and leaves the splash showing.
		if (bTaskResult == true)
		{

			Intent openActivity;
			boolean isMenber = false;
			SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);
			isMenber = settings.getBoolean("LOGINMODE", false);
			SharedPreferences.Editor editer = settings.edit();
			// isFullPage is stored as true on every successful finish, before a screen is chosen;
			// commit writes it synchronously.
			editer.putBoolean("isFullPage", true).commit();

			
			if (isMenber)
			{
				openActivity = new Intent(this, TopActivity.class);
				startActivityForResult(openActivity, 0);
			}
			else
			{
					// The language flag is checked first; the pass_flag case and the default case
					// both open TopActivity.
					if(getResources().getBoolean(R.bool.langage_flag)){
						openActivity = new Intent(this, Language_Select.class);					
					}else if(getResources().getBoolean(R.bool.pass_flag)){
						openActivity = new Intent(this, TopActivity.class);
					}else{
					openActivity = new Intent(this, TopActivity.class);
					}
					// Only the non-member path sets the language: "0" unless default_english_flag
					// is set, in which case it is "1".
					String gobule = "0";	
					if(getResources().getBoolean(R.bool.default_english_flag)){	gobule = "1"; }
					LanguageManager.setLanguageString(getBaseContext(), gobule);


			

                startActivityForResult(openActivity, 0);
			}
		}
		
	}

	@Override
	@SuppressLint("SdCardPath")
	protected boolean onTask()
	{
		// 250 ms in debug mode, 1500 ms otherwise.
		long SPLASH_WAIT_TIME;

		if (DebugFlg.isDebugMode())
		{
			SPLASH_WAIT_TIME = 250L;
		}
		else
		{
			SPLASH_WAIT_TIME = 1500L;
		}

		long nowtime = System.currentTimeMillis();

		SocietyApplication app01 = (SocietyApplication)getApplication();
		DatabaseManager dbManager = app01.getDatabaseManager();
        dbManager.createUserInfoDataBaseIfNeeds();

        SocietyApplication app02 = (SocietyApplication)getApplication();
        DatabaseManagerEn dbManager_en = app02.getDatabaseManagerEn();
        dbManager_en.createUserInfoDataBaseIfNeeds();
		// Wait out whatever is left of the splash time after the database setup
		long startup = Math.max(SPLASH_WAIT_TIME - (System.currentTimeMillis() - nowtime), 0);
		// Example: a 1500 ms wait with 400 ms of setup leaves 1100 ms of sleep; setup longer than
		// the wait gives 0 and no sleep.
		if (startup > 0)
		{
			try
			{
				Thread.sleep(startup);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Adds the available() count of assets ConferenceDB.000 through ConferenceDB.023, with %03d
	 * turning 5 into "005"; the first asset that fails to open stops the loop, so only the files
	 * before it are counted.
	 */
	public int DB_Size(){
		int file_size = 0;
		AssetManager am = this.getResources().getAssets();
		for(int no = 0; 23 >= no; no++){
		try {
			String DB_No = String.format("%1$03d", no);
		    InputStream is = am.open("ConferenceDB."+DB_No);
		    file_size = file_size + is.available();
		} catch (IOException e) {
		    e.printStackTrace();
		    break;
		}		
		}
		return file_size; 

	}
}
