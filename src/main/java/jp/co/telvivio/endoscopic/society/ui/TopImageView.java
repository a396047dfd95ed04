/*
 * Measures an image so that it keeps the aspect ratio given by its originalWidth and
 * originalHeight attributes. With no percentage set, one side comes from the parent's exact size,
 * or from 300dp when the size is not exact. The other side is derived from the ratio, and
 * isVertical picks which side is fixed. With a percentage set, the width is that share of the
 * display width and the height follows from the ratio. The measured size always replaces whatever
 * the ImageView computed itself.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import jp.co.draderel.joskas2019.R;

public class TopImageView extends ImageView {

    /**
     * Used only as a ratio, so their absolute scale does not matter. If the divisor is 0, the
     * double division yields Infinity or NaN, and the int cast turns that into Integer.MAX_VALUE
     * or 0.
     */
    private int originalWidth = 0;
    private int originalHeight = 0;
    /**
     * A percentage of the display width; 0 means not set.
     */
    private double percentWidth = 0;
    private double percentHeight = 0;
    /**
     * When true, the height is taken as given and the width is derived; otherwise the width is
     * given and the height is derived.
     */
    private boolean isVertical = false;

    /**
     * This constructor reads only the two original sizes. The percentage stays 0 and isVertical
     * stays false, so measuring always derives the height from the width.
     */
    public TopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TopImageView, defStyle, 0);
        originalWidth = a.getInt(R.styleable.TopImageView_originalWidth, originalWidth);
        originalHeight = a.getInt(R.styleable.TopImageView_originalHeight, originalHeight);
    }

    public TopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopImageView);

        originalWidth = a.getInt(R.styleable.TopImageView_originalWidth, originalWidth);
        originalHeight = a.getInt(R.styleable.TopImageView_originalHeight, originalHeight);
        percentWidth = a.getFloat(R.styleable.TopImageView_percentWidth, (float) percentWidth);
        percentHeight = a.getFloat(R.styleable.TopImageView_percentHeight, (float) percentHeight);
        isVertical = a.getBoolean(R.styleable.TopImageView_isVertical, isVertical);
    }

    /**
     * With no attributes every size stays 0, so measuring divides by zero as described on
     * originalWidth.
     */
    public TopImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;

        // The superclass call satisfies the measure contract, but its result is overwritten by
        // setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Density turns the 300dp fallback into pixels. The branch below uses percentWidth / 0.0,
        // which is NaN only when percentWidth is 0 (0/0). Double.compare treats NaN as equal to
        // NaN, so an unset percentage takes the first branch, while any nonzero value gives plus
        // or minus Infinity and takes the display-width branch.
        float density = getResources().getDisplayMetrics().density;

        //パーセンテージが指定されていなければNaN
        if (Double.compare((percentWidth / 0.0), (double) Double.NaN) == 0) {

            //孫wrap_contentやfill_p  [wrap_content (AT_MOST) = onMeasureまで取得不可能]
            int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
            // Only EXACTLY sizes are trusted; AT_MOST and UNSPECIFIED both fall back to 300dp,
            // which is 900px at density 3.
            int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = android.view.View.MeasureSpec.getSize(heightMeasureSpec);

            //指定されていない場合は300dpの小さな値で設定しておく
            if (heightMode == MeasureSpec.EXACTLY) height = heightSize;
            else height = (int) (300 * density);
            // For example, an exact width of 1080 with original 640x360 and isVertical false gives
            // a height of floor(1080 / 640 * 360) = floor(607.5) = 607.
            if (widthMode == MeasureSpec.EXACTLY) width = widthSize;
            else width = (int) (300 * density);

            //孫wrap_contentの場合、高さか幅は確定しているので、比率を固定しておく [matchさせる時はどっちかわからない]
            if (isVertical)
                width = (int) Math.floor(height / (double) originalHeight * originalWidth);
            else
                height = (int) Math.floor(width / (double) originalWidth * originalHeight);

        } else {
            //画面幅に対するパーセンテージで幅を決め、高さは元サイズの比率から求める
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // The full display width is used, not the parent's: for example, percentWidth 50 on a
            // 1080px display gives a width of 540, and with 640x360 the height is floor(303.75) =
            // 303.
            Display disp = wm.getDefaultDisplay();
            Point size = new Point();
            disp.getSize(size);
            int dispWidth = size.x;

            width = (int) Math.floor((percentWidth / 100) * dispWidth);
            height = (int) Math.floor(width / (double) originalWidth * originalHeight);
        }
        setMeasuredDimension(width, height);
    }
}
