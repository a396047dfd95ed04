/*
 * A Button that, when auto-resize is on, shrinks its text size each time its frame is set until
 * the one-line text width fits the layout width. The text is only ever shrunk from its current
 * size, never grown back.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class ResizeButton extends Button {

    // 自動でリサイズするか？
    private boolean mAutoResize = true;

    public ResizeButton(Context context) {
        super(context);
    }

    public ResizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 自動でリサイズするかを設定する(デフォルト: 自動) trueで自動、falseで手動
     */
    public void setAutoResize(boolean autoResize) {
        mAutoResize = autoResize;
    }

    /**
     * 自動でリサイズするかを返す trueで自動、falseで手動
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
        // getLayout is null before the first layout pass, and then nothing changes.
        if (this.getLayout() != null) {
            Layout layout = this.getLayout();
            Resources r = this.getContext().getResources();

            // With COMPLEX_UNIT_PX this returns the paint's size unchanged, in pixels.
            float originTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    layout.getPaint().getTextSize(), r.getDisplayMetrics());

            float newTextSize = originTextSize;
            CharSequence textStr = this.getText();
            float layoutWidth = layout.getWidth();
            // The loop shrinks the layout's paint in 0.05 px steps. Each check measures with the
            // size set on the pass before, so the size chosen is one step below the size measured
            // as fitting: 20 fails, 19.95 fails, then 19.95 fits and 19.9 is chosen.
            for (float i = originTextSize; i > 0.1f; i -= 0.05f) {
                float nowTextWidth = Layout.getDesiredWidth(textStr, layout.getPaint());
                if (nowTextWidth <= layoutWidth) {
                    newTextSize = i;
                    break;
                }
                layout.getPaint().setTextSize(i);
            }
            // If the text never fits above 0.1 px, newTextSize keeps the original value and
            // setTextSize is skipped.
            if (originTextSize != newTextSize) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            }
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        // 自動でリサイズする処理
        if (mAutoResize) {
            // Runs before super.setFrame, on each frame change while auto-resize is on; only width
            // is checked, never height.
            setFitTextSize();
        }

        return super.setFrame(l, t, r, b);
    }

}
