/*
 * Lets the user type a four-character venue code and shows each typed character in one of four
 * display slots. Once four characters are present, it looks up the venue and shows its names, or a
 * red not-found message. The text watcher keeps mCode in step with the edit field. The enter key
 * and the enter button both call inputCodeEnter, which repeats the lookup. Only on a match does it
 * store the code in NavigationSelectActivity's static fields and set a result code before
 * finishing; every other path finishes without a result.
 */
package jp.co.draderel.joskas2019;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.endoscopic.society.database.Room;
import jp.co.telvivio.endoscopic.society.logic.KeyboardUtils;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StringManager;

// 会場コードを入力して、現在の項目へ戻る
public class NavigationInputCodeActivity extends DOLActivity {

	/**
	 * Holds the edit field's current text, copied on every change by the watcher; it starts empty,
	 * so pressing enter before typing closes the screen at once.
	 */
	String mCode = "";
	TextView twInput1;
	TextView twInput2;
	TextView twInput3;
	TextView twInput4;
	TextView tvHint;
	TextView ttRoom1;
	TextView ttRoom2;
	
	private TextWatcher watchHandler = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {
		    // Copied before the length branches, so for text longer than four characters no branch
		    // runs and the slots keep their last state, but mCode still holds the full text.
		    mCode = text.toString();
			// Lengths zero to three each fill the first n slots, dash the rest, restore the prompt
			// in its normal colour and hide the room views; for example "12" shows 1, 2, -, -.
			if( text.length() == 0 ){
				twInput1.setText("-");
				twInput2.setText("-");
				twInput3.setText("-");
				twInput4.setText("-");
				tvHint.setText(getString(R.string.NAVI_INPUT_TEXT));
				tvHint.setTextColor(getResources().getColor(R.color.NaviText));
				tvHint.setVisibility(View.VISIBLE);
				ttRoom1.setVisibility(View.GONE);
				ttRoom2.setVisibility(View.GONE);
			}else if( text.length() == 1 ){
				twInput1.setText(String.valueOf(text.charAt(0)));
				twInput2.setText("-");
				twInput3.setText("-");
				twInput4.setText("-");
				tvHint.setText(getString(R.string.NAVI_INPUT_TEXT));
				tvHint.setTextColor(getResources().getColor(R.color.NaviText));
				tvHint.setVisibility(View.VISIBLE);
				ttRoom1.setVisibility(View.GONE);
				ttRoom2.setVisibility(View.GONE);
			}else if( text.length() == 2 ){
				twInput1.setText(String.valueOf(text.charAt(0)));
				twInput2.setText(String.valueOf(text.charAt(1)));
				twInput3.setText("-");
				twInput4.setText("-");
				tvHint.setText(getString(R.string.NAVI_INPUT_TEXT));
				tvHint.setTextColor(getResources().getColor(R.color.NaviText));
				tvHint.setVisibility(View.VISIBLE);
				ttRoom1.setVisibility(View.GONE);
				ttRoom2.setVisibility(View.GONE);
			}else if( text.length() == 3 ){
				twInput1.setText(String.valueOf(text.charAt(0)));
				twInput2.setText(String.valueOf(text.charAt(1)));
				twInput3.setText(String.valueOf(text.charAt(2)));
				twInput4.setText("-");
				tvHint.setText(getString(R.string.NAVI_INPUT_TEXT));
				tvHint.setTextColor(getResources().getColor(R.color.NaviText));
				tvHint.setVisibility(View.VISIBLE);
				ttRoom1.setVisibility(View.GONE);
				ttRoom2.setVisibility(View.GONE);
			}else if( text.length() == 4 ){
				twInput1.setText(String.valueOf(text.charAt(0)));
				twInput2.setText(String.valueOf(text.charAt(1)));
				twInput3.setText(String.valueOf(text.charAt(2)));
				twInput4.setText(String.valueOf(text.charAt(3)));

				// 会場名を取得
				Room room = LibraryManager.getRoomInfoRoomId(NavigationInputCodeActivity.this, mCode);
				// The hint gets the joined names but is then hidden; the two room views show the
				// names instead.
				if (room != null) {
					tvHint.setText(room.mRoomName + " " + StringManager.NewLineAfterErasure(room.mRoomName2));
					tvHint.setVisibility(View.GONE);
					ttRoom1.setVisibility(View.VISIBLE);
					ttRoom2.setVisibility(View.VISIBLE);
					
			    	ttRoom1.setText(room.mRoomName);
			    	ttRoom2.setText(room.mRoomName2);
				} else {
					// The red colour stays until a shorter length runs one of the branches above,
					// which reset it to the normal colour.
					tvHint.setText("会場が見つかりませんでした");
					tvHint.setTextColor(Color.RED);
					tvHint.setVisibility(View.VISIBLE);
					ttRoom1.setVisibility(View.GONE);
					ttRoom2.setVisibility(View.GONE);
				}
			}
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //--------------------------------------------------
        // レイアウトを設定
        if (LanguageManager.getLanguage(getBaseContext()) == 0) {
        	setContentView(R.layout.navigation_inputcode);
        } else {
        	setContentView(R.layout.navigation_inputcode);
        }
		//--------------------------------------------------
		
		//--------------------------------------------------
		// 画面部品を取得
		twInput1 = (TextView)findViewById(R.id.twInput1);
		twInput2 = (TextView)findViewById(R.id.twInput2);
		twInput3 = (TextView)findViewById(R.id.twInput3);
		twInput4 = (TextView)findViewById(R.id.twInput4);
		tvHint = (TextView)findViewById(R.id.tvHint);
		
		ttRoom1 = (TextView)findViewById(R.id.ttRoom1);
		ttRoom2 = (TextView)findViewById(R.id.ttRoom2);
		
		final EditText etNumber = (EditText)findViewById(R.id.etNumber);
		
		final Button btnEnter = (Button)findViewById(R.id.btnEnter);

		//--------------------------------------------------
		// フォーカスを設定
        etNumber.setFocusableInTouchMode(true);
        // The watcher writes to the slot and hint views, so it is attached only after they have
        // all been found.
        etNumber.addTextChangedListener(watchHandler);

        // ソフトキーボードを常に表示
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
        //================================================================================
        // キーイベントを設定
		etNumber.setOnKeyListener(new View.OnKeyListener(){
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// BACK and ENTER both fall through to return false, so the key is not consumed;
				// SEARCH returns true and is consumed, doing nothing else.
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					finish();
					break;
				case KeyEvent.KEYCODE_ENTER:
					inputCodeEnter();
					break;
				case KeyEvent.KEYCODE_SEARCH:
					return true;
				}

				return false;
			}
		});
		
		//================================================================================
		// クリックイベントを設定
		btnEnter.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	inputCodeEnter();
		    }
		});
		
		// Tapping any of the four slots reopens the soft keyboard on the edit field, so the slots
		// serve as the visible input.
		twInput1.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	KeyboardUtils.show(NavigationInputCodeActivity.this, etNumber);
		    }
		});
		
		twInput2.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	KeyboardUtils.show(NavigationInputCodeActivity.this, etNumber);
		    }
		});
		
		twInput3.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	KeyboardUtils.show(NavigationInputCodeActivity.this, etNumber);
		    }
		});
		
		twInput4.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	KeyboardUtils.show(NavigationInputCodeActivity.this, etNumber);
		    }
		});
		
    }
    
    /**
     * A code shorter than four characters and a code with no matching room both just close the
     * screen with no result set. Only a code that LibraryManager resolves to a room is stored and
     * returned with ResultNaviInputCode.
     */
    public void inputCodeEnter() {
    	// 現在の項目へ戻る
		if (mCode.length() < 4) {
			finish();
		} else {
			Room room = LibraryManager.getRoomInfoRoomId(this, mCode);
			if (room != null) {
		        // The static fields are written before setResult and finish, so they are already
		        // set when the caller handles this result.
		        NavigationSelectActivity.tmpLocationCode = mCode;
		        NavigationSelectActivity.tmpGoalLocation = 1;
		        setResult(NavigationSelectActivity.ResultNaviInputCode);
		        finish();
			} else {
				finish();
			}
		}
    }

	// 起動
	@Override
	public void onStart() {
		// Adds nothing beyond the superclass; all views and listeners are set up in onCreate.
		super.onStart();

		
	}


}
