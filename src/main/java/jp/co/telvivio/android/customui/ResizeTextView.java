/*
 * A TextView that, while auto-resize is on, shrinks its text size at each frame change until the
 * text's one-line width fits the layout width. The logic matches ResizeButton, and it only lowers
 * the size, never raises it.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Textのサイズが自動でリサイズされるTextView
 */
public class ResizeTextView extends TextView {

    // 自動でリサイズするか？
    private boolean mAutoResize = true;

    public ResizeTextView(Context context) {
        super(context);
    }

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 自動でリサイズするかを設定する(デフォルト: 自動) trueで自動、falseで手動
     */
    public void setAutoResize(boolean autoResize) {
        mAutoResize = autoResize;
    }

    /** 自動でリサイズするかを返す trueで自動、falseで手動
    */
    public boolean isAutoResize() {
        return mAutoResize;
    }

    /**
     * Set the text size of the widget to match the widget frame size. The
     * widget with resize the text in order to ensure that the text widget never
     * grows larger than the widget itself.
     */
    public void setFitTextSize() {
        // Before the first layout pass getLayout is null and the size is left alone.
        if (this.getLayout() != null) {
            Layout layout = this.getLayout();
            Resources r = this.getContext().getResources();

            // Pixel units pass through unchanged, so this is simply the paint's current size in
            // pixels.
            float originTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, layout.getPaint().getTextSize(),
                    r.getDisplayMetrics());

            float newTextSize = originTextSize;
            CharSequence textStr = this.getText();
            float layoutWidth = layout.getWidth();
            // The loop steps the paint size down by 0.05 px. Each width check uses the size set on
            // the pass before, so the result ends up one step below the size found to fit, for
            // example 19.9 when 19.95 first fits.
            for (float i = originTextSize; i > 0.1f; i -= 0.05f) {
                float nowTextWidth = Layout.getDesiredWidth(textStr, layout.getPaint());
                if (nowTextWidth <= layoutWidth) {
                    newTextSize = i;
                    break;
                }
                layout.getPaint().setTextSize(i);
            }
            // When nothing fits down to 0.1 px the original value stays and setTextSize is not
            // called.
            if (originTextSize != newTextSize) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            }
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        // 自動でリサイズする処理
        if (mAutoResize) {
            // Resizing happens before the new bounds reach super.setFrame; height is not
            // considered.
            setFitTextSize();
        }

        return super.setFrame(l, t, r, b);
    }

}
