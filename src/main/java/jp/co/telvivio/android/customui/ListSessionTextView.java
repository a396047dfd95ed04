/*
 * Draws one string turned a quarter turn counter-clockwise, centred in the view, with its length
 * fitted to the view's height. setString only stores the text, and onDraw reads it on the next
 * draw. onDraw sets up the shared paint, works out the available length and trims the text with an
 * ellipsis until it fits. It then rotates the canvas about the centre and draws the text there.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ListSessionTextView extends View {
	/** 文字列をカットする位置に挿入する文字列 */
	private static final String ELLIPSIZE_STRING = "...";

	/**
	 * Text drawn by onDraw; empty until setString is called.
	 */
	private String Str = "";
	/**
	 * Paint reused by every draw; onDraw resets its alignment, size and colour each time, so
	 * constructor state beyond anti-aliasing does not matter.
	 */
	private TextPaint mPaint;

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public ListSessionTextView(Context context) {
		super(context);

		mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	public ListSessionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	public ListSessionTextView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);

		mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * テキストを設定する
	 */
	public void setString(String Session_name) {
		// No redraw is requested here, so the new text shows at the next onDraw.
		this.Str = Session_name;
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec)
	{
		super.onMeasure(wMeasureSpec, hMeasureSpec);

		int wSpecMode = MeasureSpec.getMode( hMeasureSpec );
		int hSpecMode = MeasureSpec.getMode( wMeasureSpec );
		// The view takes exactly the width and height sizes offered by the parent, whatever the
		// spec mode.
		int wSpecSize =  MeasureSpec.getSize( wMeasureSpec );
		int hSpecSize =  MeasureSpec.getSize( hMeasureSpec );

		// Viewの幅 ・ 高さを設定する
		setMeasuredDimension(wSpecSize, hSpecSize);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		TextPaint p;
		final float app_density = getResources().getDisplayMetrics().density;
		final float app_text_size =
				TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP,
						10,
						getResources().getDisplayMetrics());

		// Margin kept free at each end of the rotated text; for example, at density 2.0 this is 8
		// px per end, while the text is 10 dp, or 20 px.
		final float MINIMUM_EVENT_POPUP_TEXT_SIZE = 4.0f * app_density;

		p = mPaint;

		// テキスト位置（中央）
		p.setTextAlign(Paint.Align.CENTER);

		// テキストサイズ(見た目が100%なのか150%なのかは関係なく、絶対的なdp値を設定する)
		p.setTextSize(app_text_size);
		// テキストカラーを設定する
		p.setColor(0xff000000);

		// Viewの幅、高さ
		float background_width = this.getMeasuredWidth();
		float background_height = this.getMeasuredHeight();
		final int NumericVersion_for_api_16 = Build.VERSION.SDK_INT;

		// Below API 23 the measured size is used; from API 23 on, the width and height given in
		// the layout params are used instead.
		if (NumericVersion_for_api_16 < Build.VERSION_CODES.M)
		{
			background_width = this.getMeasuredWidth();
			background_height = this.getMeasuredHeight();
		} else {
			// android-sdk 23 version
			background_width = this.getLayoutParams().width;
			background_height = this.getLayoutParams().height;
		}

		float font_width = getTextWidth(p, this.Str);
		float font_height = p.getFontMetrics().bottom - p.getFontMetrics().top;

		// テキストタイトル文字を縦のビューに表示
		{
			String draw_text = this.Str;
			boolean string_ellipsize = false;
			// Because the text runs vertically, its width must fit in the height minus both
			// margins; one character is dropped per pass and the rest is measured with "..."
			// appended, until it fits or nothing remains (then only "..." is drawn).
			while (background_height - 2.0f * MINIMUM_EVENT_POPUP_TEXT_SIZE < font_width
					&& draw_text.length() != 0) {
				draw_text = draw_text.substring(0, draw_text.length() - 1);
				font_width = getTextWidth(p, draw_text + ELLIPSIZE_STRING);

				string_ellipsize = true;
			}
			if (string_ellipsize) {
				draw_text = draw_text + ELLIPSIZE_STRING;
			}

			// Offset along the rotated y axis by half of the width left over after the font
			// height.
			final float canvasx = (background_width - font_height) / 2.0f;
			// ビューの中央に
			final float center_pos_x = background_width / 2.0f;
			final float center_pos_y = background_height / 2.0f;
			// Rotating about the centre keeps that point fixed, and CENTER alignment makes it the
			// midpoint of the text along the height.
			canvas.rotate(-90, center_pos_x, center_pos_y);
			canvas.drawText(draw_text, center_pos_x, center_pos_y + canvasx, p);
		}
	}

	/**
	 * 指定されたPaintから、指定された文字列を表示する時にかかる横幅のピクセル数を返す
	 */
	private int getTextWidth(Paint p, String txt) {
		// Rounds up to whole pixels, e.g. 37.2 becomes 38.
		return (int)Math.ceil(p.measureText(txt));
	}
}
