/*
 * Focuses the given EditText, then asks the input method manager to show the soft keyboard for it.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * ソフトキーボード操作
 *
 */
public class KeyboardUtils {

	/**
	 * EditText にフォーカスしてソフトキーボードを表示する
	 * @param context コンテキスト
	 * @param editText 入力先
	 */
	public static void show(Context context, EditText editText)
	{
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first so that this EditText is the view the input method serves.
		// SHOW_IMPLICIT marks the request as not coming directly from the user.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
