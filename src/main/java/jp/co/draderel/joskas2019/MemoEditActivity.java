/*
 * Shows one memo for an abstract, session, exhibitor or author entry, lets the user edit it, and
 * writes it back when the close button is pressed. onCreate reads the entry number, memo kind,
 * colour, heading texts and current memo from the launching intent. It then picks a layout and
 * header styling by kind and prepares the editor and keyboard. The close listener saves the text
 * through the Japanese or English database manager chosen by LanguageManager and stamps it with
 * the current Tokyo time. It then returns a result telling the caller whether the text changed.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.MessageMemoFast;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

/**
 * The string constants are intent extra keys and the k constants name memo kinds; a caller passes
 * a kind under mSessionAbstruct, an absent kind reads as 0 (an abstract memo), and the same kind
 * value is forwarded as the type argument of updateMemoAtNo.
 */
public class MemoEditActivity extends Activity {

	/** ID */
	public static final String mID = "ID";
	/** タイトル */
	public static final String mTitle = "Title";
	/** メモ */
	public static final String mMemo = "Memo";
	/** セッションのカラー */
	public static final String mColor = "Color";
	/** 番号 */
	public static final String mNo = "NO";
	/** メモの種別 */
	public static final String mSessionAbstruct = "SESSIONABSTRUCT";

	/**抄録メモ*/
	public static final int kAbstruct = 0;
	/**セッションメモ*/
	public static final int kSession = 1;
	/**展示メモ*/
	public static final int kExhibitor = 2;
	/**演者メモ*/
	public static final int kAuthor = 3;

	/**メモの変更時には10バック*/
	public static final int kMemoResut = 10;
	
	/**
	 * Key built from the kind and entry number, e.g. kind kSession with number 12 gives
	 * SessionSave12; it is set for the session, exhibitor and abstract kinds.
	 */
	String mStrSaveID;
	/**
	 * Memo text as first shown in the editor, compared on close to decide the activity result.
	 */
	String mTempStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		/* インテントより値を受け取る。 */
		final Intent intent = getIntent();
		// Entry number used both in the save key and as the row passed to updateMemoAtNo; it
		// defaults to 0 when the extra is absent.
		final int Id = intent.getIntExtra(mNo, 0);
		final int SessionAbstruct = intent.getIntExtra(mSessionAbstruct, 0);
		final String ColorStr = intent.getStringExtra(mColor);
		final String AbstructID = intent.getStringExtra(mID);
		final String AbstructTitle = intent.getStringExtra(mTitle);
		final String Memo = intent.getStringExtra(mMemo);
		
		// Session memos get their own layout; every other kind shares the memo layout.
		if(SessionAbstruct == kSession)
		{
			setContentView(R.layout.memo_session);
		}
		else
		{
			setContentView(R.layout.memo);
		}
		
		LinearLayout edtlinerMemo = (LinearLayout)findViewById(R.id.AbstractArea);
		final SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", MODE_PRIVATE);

		/* ウィンドウタイトル設定。 */
		TextView MemoTitleBar = (TextView)findViewById(R.id.title_text);
		// Language 0 selects the Japanese title string and any other value the English one; the
		// same test later chooses the back label and the database manager.
		if(LanguageManager.getLanguage(getBaseContext())==0)
		{
			MemoTitleBar.setText(getResources().getString(R.string.TITLE_MEMO));
		}
		else
		{
			MemoTitleBar.setText(getResources().getString(R.string.TITLE_MEMO_EN));			
		}
		
		TextView textViewAbstractID = (TextView) findViewById(R.id.textViewAbstractID);
		TextView textViewAbstractTitle = (TextView)findViewById(R.id.textViewAbstractTitle);
		
		
		int ColorID;
		switch (SessionAbstruct) {
			case kSession:
				{
					mStrSaveID = String.format("SessionSave%s", Id);

					textViewAbstractID.setText(AbstructID);
					textViewAbstractTitle.setText(AbstructTitle);

					// Session headers use black text, while the other kinds use the memo title
					// colour.
					ColorID = getResources().getColor(R.color.BLACK);
					textViewAbstractID.setTextColor(ColorID);
					
					// An empty text hides its view with GONE so the header collapses instead of
					// leaving a blank line; the same pattern repeats for each kind.
					if(AbstructID.length()>0)
					{
						textViewAbstractID.setText(AbstructID);
					}
					else
					{
						textViewAbstractID.setVisibility(View.GONE);
					}
					if(AbstructTitle.length()>0)
					{
						textViewAbstractTitle.setText(AbstructTitle);
					}
					else
					{
						textViewAbstractTitle.setVisibility(View.GONE);
					}
					
					// A colour longer than three characters is treated as a hex string and given
					// 80 as its alpha, e.g. #3366CC becomes #803366CC, a half-transparent
					// background; shorter values are read as a palette index.
					if(ColorStr.length()>3)
					{
						edtlinerMemo.setBackgroundColor(Color.parseColor(ColorStr.replace("#", "#80")));
					}
					else
					{
						// Indexes 0 to 7 map to SessionColor_0 to SessionColor_7; any other number
						// falls back to SessionColor_0.
						switch (Integer.valueOf(ColorStr))
			        	{
				          	case 0:
								ColorID = getResources().getColor(R.color.SessionColor_0);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 1:
								ColorID = getResources().getColor(R.color.SessionColor_1);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 2:
								ColorID = getResources().getColor(R.color.SessionColor_2);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 3:
								ColorID = getResources().getColor(R.color.SessionColor_3);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 4:
								ColorID = getResources().getColor(R.color.SessionColor_4);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 5:
								ColorID = getResources().getColor(R.color.SessionColor_5);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 6:
								ColorID = getResources().getColor(R.color.SessionColor_6);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	case 7:
								ColorID = getResources().getColor(R.color.SessionColor_7);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
				          	default:
								ColorID = getResources().getColor(R.color.SessionColor_0);
								edtlinerMemo.setBackgroundColor(ColorID);
				          		break;
			          	}
					}
				}
				break;
			case kExhibitor:
				ColorID = getResources().getColor(R.color.AbstructMemoColor);
				edtlinerMemo.setBackgroundColor(ColorID);

				mStrSaveID = String.format("Exhibitor%s", Id);

				ColorID = getResources().getColor(R.color.AbstructMemoTitleColor);
				textViewAbstractID.setTextColor(ColorID);
				
				if(AbstructID.length()>0)
				{
					textViewAbstractID.setText(AbstructID);
				}
				else
				{
					textViewAbstractID.setVisibility(View.GONE);
				}
				if(AbstructTitle.length()>0)
				{
					textViewAbstractTitle.setText(AbstructTitle);
				}
				else
				{
					textViewAbstractTitle.setVisibility(View.GONE);
				}
				break;
			// Author memos are later saved by the ID text through updatePersonMemo rather than by
			// entry number.
			case kAuthor:
				ColorID = getResources().getColor(R.color.AbstructMemoColor);
				edtlinerMemo.setBackgroundColor(ColorID);

				ColorID = getResources().getColor(R.color.AbstructMemoTitleColor);
				textViewAbstractID.setTextColor(ColorID);
				
				if(AbstructID.length()>0)
				{
					textViewAbstractID.setText(AbstructID);
				}
				else
				{
					textViewAbstractID.setVisibility(View.GONE);
				}
				if(AbstructTitle.length()>0)
				{
					textViewAbstractTitle.setText(AbstructTitle);
				}
				else
				{
					textViewAbstractTitle.setVisibility(View.GONE);
				}
				break;
			case kAbstruct:
				ColorID = getResources().getColor(R.color.AbstructMemoColor);
				edtlinerMemo.setBackgroundColor(ColorID);

				mStrSaveID = String.format("AbstructSave%s", Id);

				ColorID = getResources().getColor(R.color.AbstructMemoTitleColor);
				textViewAbstractID.setTextColor(ColorID);
				
				if(AbstructID.length()>0)
				{
					textViewAbstractID.setText(AbstructID);
				}
				else
				{
					textViewAbstractID.setVisibility(View.GONE);
				}
				if(AbstructTitle.length()>0)
				{
					textViewAbstractTitle.setText(AbstructTitle);
				}
				else
				{
					textViewAbstractTitle.setVisibility(View.GONE);
				}
				break;
		}

		final EditText edtMemo = (EditText)findViewById(R.id.editMemo);

		final Button btnClose = (Button)findViewById(R.id.detail_button_close);
		
		if(LanguageManager.getLanguage(getBaseContext())==0)
		{
			btnClose.setText("戻る");
		}
		else
		{
			btnClose.setText("< Back");
		}

		edtMemo.setText(Memo);
		
		final InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		// A memo that already has text opens without focus and with the keyboard hidden so it can
		// be read; an empty memo takes focus so typing can start at once.
		if(Memo.length()>0)
		{
			edtMemo.clearFocus();
			inputMethodManager.hideSoftInputFromWindow(edtMemo.getWindowToken(), 0);
		}
		else
		{
		    edtMemo.setFocusable(true);
		    edtMemo.setFocusableInTouchMode(true);
		    edtMemo.setEnabled(true);
		    edtMemo.requestFocus();
		}

		// Tapping the field re-enables focus and forces the soft keyboard up, which is what brings
		// the keyboard back after focus was cleared for a non-empty memo.
		edtMemo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edtMemo.setFocusableInTouchMode(true);
				edtMemo.setEnabled(true);
				edtMemo.setFocusable(true);
				inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
			}
		});

		// The snapshot is taken after setText, so it equals the incoming memo text.
		mTempStr = edtMemo.getText().toString();
		
		btnClose.setOnClickListener(new View.OnClickListener() {
  
			public void onClick(View v) {
				// The memo is written on every close, whether or not it changed.
				String SaveMemo = edtMemo.getText().toString();
				SharedPreferences.Editor editor = settings.edit();
				// 日本時間の日付を取得する
			    Locale localeJapan = Locale.JAPAN;
			    // The update time is always taken in the Asia/Tokyo zone, whatever the device zone
			    // is, and then formatted by StringConverter.
			    TimeZone timeZoneJapan = TimeZone.getTimeZone("Asia/Tokyo");
			    Calendar cal = Calendar.getInstance(timeZoneJapan, localeJapan);
			    cal.setTimeZone(timeZoneJapan);
			    String TimeUpdate = StringConverter.convertDetailStringFromCalendar(cal);	

				// Abstract, session and exhibitor memos are updated by entry number with their
				// kind as the type argument; author memos are updated by the author ID.
				switch (SessionAbstruct) {
					case kSession:
						if(LanguageManager.getLanguage(getApplicationContext())==0)
						{
							DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kSession);			        
						}
						else
						{
							DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kSession);
						}
						break;
					case kExhibitor:
						if(LanguageManager.getLanguage(getApplicationContext())==0)
						{
							DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kExhibitor);			        
						}
						else
						{
							DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kExhibitor);
						}
						break;
					case kAuthor:
						if(LanguageManager.getLanguage(getApplicationContext())==0)
						{
							DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
				    		dbManager.updatePersonMemo(AbstructID, SaveMemo, TimeUpdate);			        
						}
						else
						{
							DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
				    		dbManager.updatePersonMemo(AbstructID, SaveMemo, TimeUpdate);
						}
						break;
					case kAbstruct:
						if(LanguageManager.getLanguage(getApplicationContext())==0)
						{
							DatabaseManager dbManager = ((SocietyApplication)getApplication()).getDatabaseManager();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kAbstruct);			        
						}
						else
						{
							DatabaseManagerEn dbManager = ((SocietyApplication)getApplication()).getDatabaseManagerEn();
				    		dbManager.updateMemoAtNo(Id, SaveMemo, TimeUpdate, kAbstruct);
						}
						break;
				}
				
				// Unchanged text returns RESULT_CANCELED and any edit returns 10, the value of
				// kMemoResut, letting the caller tell an edit from a plain close.
				if(mTempStr.equals(SaveMemo))
				{
					setResult(RESULT_CANCELED);
				}
				else
				{
					setResult(10);
				}
				// キーボードを消す。
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Finishing hands the result set above back to the launching activity.
				finish();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Runs fastMemo on every focus change, both when the window gains focus and when it loses
		// it, since hasFocus is not checked.
		MessageMemoFast.fastMemo(this);
	}
}
