/*
 * Lays out its session text child to fill the whole parent on Android 6.0 (API 23) and later, then
 * forces that child to draw and repaint. On older versions the standard RelativeLayout placement
 * is kept.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.ListSessionTextView;

/**
 * RelativeLayoutを継承し，背景の即時変更を行う
 */
public class AuthorListSessionBackgroundView  extends RelativeLayout {
    public AuthorListSessionBackgroundView(Context context) {
        super(context);
    }
    public AuthorListSessionBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AuthorListSessionBackgroundView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (Build.VERSION.SDK_INT < 23) {
            //Marshmallow未満ならスーパークラスの同処理に任せる
            super.onLayout(changed, l, t, r, b);
        } else {
            //Marshmallow以上の場合のみ処理する
            // ListSessionTextView にアクセス
            int myHeight = b - t;
            // The layout must contain a ListSessionTextView with this id. On API 23 and later this
            // override skips super.onLayout, so only this child is positioned here.
            ListSessionTextView myView = findViewById(R.id.session_text_view);
            // The child is placed with 0,0-based local coordinates covering the parent's size.
            myView.layout(0, 0, r - l, myHeight);
            //子の高さを親と同じにする
            ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) myView.getLayoutParams();
            // For bounds t=100 and b=340 the height is 240. It is written into the params so that
            // the next measure keeps the child at the parent's height.
            mlp.height = myHeight;
            myView.setLayoutParams(mlp);
            //描画されるようにwillNotDrawをfalseへ
            myView.setWillNotDraw(false);
            //変更したサイズ等を再描画する
            myView.invalidate();
        }
    }

}
