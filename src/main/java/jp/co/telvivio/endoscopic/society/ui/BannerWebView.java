package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * バナーの幅に合わせて高さを調整するWebView
 */

public class BannerWebView extends WebView {

    public BannerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public BannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BannerWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 640, 100 のバナー，アスペクト比は 320 x 50
        float density = getResources().getDisplayMetrics().density;
        // This default width of 300dp applies only when the width spec is not EXACTLY.
        int defaultWidth = (int)(300f * density);
        int spaceModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int spaceWidth = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        if (spaceModeWidth == MeasureSpec.EXACTLY) {
            width = spaceWidth;
        } else {
            width = defaultWidth;
        }
        // The height is derived from the width actually used, including the default width.
        // The ratio is 100/640. For example, a width of 1280 gives a height of 200.
        int height = (int) Math.floor(width / 640.0 * 100);
        setMeasuredDimension(width, height);
    }
}
