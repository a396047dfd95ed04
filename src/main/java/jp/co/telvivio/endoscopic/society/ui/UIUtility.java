/*
 * Static helpers for views: writing a number into a view by its type, recursively setting enabled
 * or focusable on leaf views, reading the font size setting, and building background-highlighted
 * text. The private constructor prevents instances.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.DigitImageView;

public class UIUtility {

	private UIUtility()
	{
	}

    /**
	 * View 値設定
	 * @param v View
	 * @param value 設定値
	 */
	static public void setViewValue( View v, int value )
	{
		// Null and GONE views are skipped. The DigitImageView test comes before TextView and
		// ImageView, so a view matching more than one branch takes the first that fits.
		if( v == null )
		{
			// 対象無し
		}
		else if( v.getVisibility() == View.GONE )
		{
			// 非表示
		}
		else if( v instanceof DigitImageView )
		{
			( (DigitImageView) v ).setNumber( value );
		}
		else if( v instanceof TextView )
		{
			( (TextView) v ).setText( String.valueOf( value ) );
		}
		else if( v instanceof ImageView )
		{
			( (ImageView) v ).setImageLevel( value );
		}
		else
		{
			// 不明
		}
	}

    /**
	 * 配下を有効／無効
	 */
	static public void setEnableSubView( View parent, boolean enable )
	{
		// Only leaf views are changed; each ViewGroup on the way down keeps its own enabled state.
		// A null parent fails the instanceof test and throws NullPointerException on setEnabled.
		if( parent instanceof ViewGroup )
		{
			ViewGroup vg = (ViewGroup) parent;
			int c = vg.getChildCount();
			for( int i = 0; i < c; i++ )
			{
				View v = vg.getChildAt( i );
				if( v != null )
				{
					setEnableSubView( v, enable );
				}
			}
		}
		else
		{
			parent.setEnabled( enable );
		}
	}

    /**
	 * 配下をFocus可否
	 */
	static public void setFocusableSubView( View parent, boolean itFocusable )
	{
		// The same recursion as setEnableSubView: only non-group views get setFocusable, and null
		// children are skipped.
		if( parent instanceof ViewGroup )
		{
			ViewGroup vg = (ViewGroup) parent;
			int c = vg.getChildCount();
			for( int i = 0; i < c; i++ )
			{
				View v = vg.getChildAt( i );
				if( v != null )
				{
					setFocusableSubView( v, itFocusable );
				}
			}
		}
		else
		{
			parent.setFocusable( itFocusable );
		}
	}

    static public int getFontSize(Context context)
    {
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
	    String key = context.getString(R.string.settings_fontsize);
	    String def = context.getString(R.string.settings_fontsize_default);
	    // The stored value is a string, and parseInt throws NumberFormatException if it is not a
	    // whole number.
	    return Integer.parseInt(pref.getString(key, def));
    }

	static public SpannableString createHighlightString( String strAll, String strHilight, int colorHilight )
	{
		SpannableString strText = new SpannableString( strAll );

		if( strHilight != null && strHilight.length() > 0 )
		{
			// After each match, ++index resumes the search one character later, so overlapping
			// matches are all marked: "aa" in "aaa" highlights positions 0 to 2 and 1 to 3.
			for( int index = 0; ; ++index )
			{
				index = strAll.indexOf( strHilight, index );

				if( index == -1 )
				{
					break;
				}

				// A new span object is needed per match, because a single span instance can cover
				// only one range.
				CharacterStyle cs = new BackgroundColorSpan( colorHilight );
				strText.setSpan( cs, index, index + strHilight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			}
		}
		return strText;
	}

	/**
	 * Recurses through each child of a ViewGroup with the same query; a null child simply fails
	 * the instanceof test.
	 */
	public static void setHighlight( View parent, String query )
	{
		if( parent instanceof ViewGroup )
		{
			ViewGroup vg = (ViewGroup) parent;
			int c = vg.getChildCount();
			for( int i = 0; i < c; i++ )
			{
				View v = vg.getChildAt( i );
				setHighlight( v, query );
			}
		}
	}
}
