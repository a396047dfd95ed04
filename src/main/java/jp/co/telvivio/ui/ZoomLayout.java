/*
 * A FrameLayout that scales its descendants by the ratio from getSizeDisplayRatio. Layout sizes,
 * margins and padding are scaled on every layout pass; text sizes are scaled once, on the first
 * attach. Original metrics are recorded in mZoomParam the first time a view is seen, and later
 * passes multiply those originals rather than the already-scaled values, so repeated layouts do
 * not compound. Nested ZoomLayouts are not descended into; each scales its own subtree. The remove
 * methods drop recorded entries so that those views are recorded afresh on the next pass.
 */
package jp.co.telvivio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 子ビューのサイズ・余白・フォントを画面幅に合わせて拡大縮小するレイアウト
 */
public class ZoomLayout extends FrameLayout {
    
    public int mZoomType = 0;
    
    public boolean mInitLayout = false;

    /**
     * Maps each descendant view to its unscaled metrics. It is null until the first attach, and
     * while null resizeLayout records nothing and reads the current params on each pass.
     */
    private HashMap<View,ZoomParam> mZoomParam = null;

    private boolean mFontResized = false;
    
    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Walks the children depth-first. For each one it fetches or records the original metrics,
     * then writes back the originals multiplied by screenSizeRatio.
     */
    public static void resizeLayout(ViewGroup viewGroup, float screenSizeRatio, HashMap<View,ZoomParam> zoomParamList) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);

            ZoomParam zoomParam = null;
            if (zoomParamList != null) {
                zoomParam = zoomParamList.get(child);
            }
            
            // The first time a view is seen, its current params and padding are taken as the
            // unscaled originals.
            if (zoomParam == null) {
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams)child.getLayoutParams();
                
                zoomParam = new ZoomParam();
                zoomParam.height = params.height;
                zoomParam.width = params.width;
                // Margins are recorded only for MarginLayoutParams; other params keep zero
                // margins.
                if (params instanceof MarginLayoutParams) {
                    zoomParam.leftMargin   = ((MarginLayoutParams)params).leftMargin;
                    zoomParam.topMargin    = ((MarginLayoutParams)params).topMargin;
                    zoomParam.rightMargin  = ((MarginLayoutParams)params).rightMargin;
                    zoomParam.bottomMargin = ((MarginLayoutParams)params).bottomMargin;
                }
                zoomParam.paddingLeft =   child.getPaddingLeft();
                zoomParam.paddingTop  =   child.getPaddingTop();
                zoomParam.paddingRight =  child.getPaddingRight();
                zoomParam.paddingBottom = child.getPaddingBottom();
                
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    zoomParam.fontSize = textView.getTextSize();
                }

                if (zoomParamList != null) {
                    zoomParamList.put(child, zoomParam);
                }
            }

            ViewGroup.LayoutParams layputParams = (ViewGroup.LayoutParams)child.getLayoutParams();

            // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and 0 are left as they
            // are. A width of 100 at ratio 1.125 becomes 112, because the int cast truncates
            // 112.5.
            if (zoomParam.height > 0) {
                layputParams.height = (int)(zoomParam.height * screenSizeRatio);
            }
            if (zoomParam.width > 0) {
                layputParams.width  = (int)(zoomParam.width  * screenSizeRatio);
            }
            if (layputParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams)layputParams).leftMargin   = (int)(zoomParam.leftMargin   * screenSizeRatio);
                ((MarginLayoutParams)layputParams).topMargin    = (int)(zoomParam.topMargin    * screenSizeRatio);
                ((MarginLayoutParams)layputParams).rightMargin  = (int)(zoomParam.rightMargin  * screenSizeRatio);
                ((MarginLayoutParams)layputParams).bottomMargin = (int)(zoomParam.bottomMargin * screenSizeRatio);
            }
            child.setLayoutParams(layputParams);
            
            
            int paddingleft = (int)(zoomParam.paddingLeft * screenSizeRatio);
            int paddingTop = (int)(zoomParam.paddingTop * screenSizeRatio);
            int paddingRight = (int)(zoomParam.paddingRight * screenSizeRatio);
            int paddingBottom = (int)(zoomParam.paddingBottom * screenSizeRatio);
            
            child.setPadding(paddingleft, paddingTop, paddingRight, paddingBottom);
         
            // Recursion stops at nested ZoomLayouts so they are not scaled twice.
            if (child instanceof ViewGroup && !(child instanceof ZoomLayout)) {
                resizeLayout((ViewGroup) child,  screenSizeRatio, zoomParamList);
            }
        }
        
    }
    
    public static void resizeFont(ViewGroup viewGroup, float scale) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                
                // Scales the current size, not a cached one, so each call multiplies again; it is
                // only called on the first attach, so the text is enlarged once.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
            }
            if (child instanceof ViewGroup && !(child instanceof ZoomLayout)) {
                resizeFont((ViewGroup) child, scale);
            }
        }
    }
    
    /**
     * Drops one view's recorded metrics, so its current params are recorded afresh on the next
     * layout pass.
     */
    public void removeViewCache(View view) {
        if (mZoomParam != null) {
            mZoomParam.remove(view);
        }
    }
    
    /**
     * Removes the recorded metrics of every descendant, stopping at nested ZoomLayouts, but not
     * those of viewGroup itself.
     */
    public void removeViewGroupCache(ViewGroup viewGroup) {
        if (mZoomParam != null) {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof ViewGroup && !(child instanceof ZoomLayout)) {
                    removeViewGroupCache((ViewGroup) child);
                }

                mZoomParam.remove(child);
            }
        }
    }

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cache is created on the first attach and kept, so sizes are recorded only once
        // from the unscaled layout params.
        if (mZoomParam == null) {
            mZoomParam = new HashMap<View, ZoomParam>();
        }

        float ratio = getSizeDisplayRatio(getContext());
        if (!mFontResized) {
            resizeFont(this, ratio);
            mFontResized = true;
        }

    }
    
    @Override
    protected void onDetachedFromWindow() {
        
        // The cache is kept across detach so a reattach scales from the recorded originals.
        
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        
        // Runs on every layout, before FrameLayout positions the children. Because it works from
        // recorded originals, the result stays the same across passes.
        float ratio = getSizeDisplayRatio(getContext());
        resizeLayout(this, ratio, mZoomParam);
        super.onLayout(changed, left, top, right, bottom);
        
        
    }

    /**
     * 基準の画面幅（320）に対する画面幅の比率を求める
     *
     * @param context getApplicationContext()でOK
     * @return 比率
     */
    public static float getSizeDisplayRatio(Context context) {

        // The ratio is measured against the 320-unit base width, so a 360 dp short side gives
        // 1.125.
        float ret = DisplayUtility.getScreenWidthRatio(context, DisplayUtility.DISPLAY_UTILTY_DEFAULT_WIDTH);

        return ret;

    }

}
