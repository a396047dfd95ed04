/*
 * Lays out children at absolute positions set for a reference size (320x480 px unless attributes
 * give others) and scales them to the real size. onMeasure and onLayout each set mScaleX and
 * mScaleY to real size over reference size. While mFixedAspect is false, both factors take the
 * larger value. onLayout scales each explicit child size and position, re-measures the child
 * exactly and places it. When font scaling is on, TextView sizes are multiplied by mScaleY on the
 * first layout only.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;

public class FixedLayout extends ViewGroup {
	private float	mScaleX = 1.0f;
	private float	mScaleY = 1.0f;
	/**
	 * Reference size in px; 0 on an axis means a factor of 1 on that axis.
	 */
	private int 	mOrgWidth = DEFAULT_ORIGINAL_WIDTH;
	private int 	mOrgHeight = DEFAULT_ORIGINAL_HEIGHT;
	private boolean	mFixedAspect = false;
	private boolean	mFontScaling = false;
	/**
	 * Set after the first layout so fonts are scaled once; without it every layout pass would
	 * multiply text sizes again.
	 */
	private boolean	mInitLayout = false;

	// デフォルトの基準の大きさ
	private static final int DEFAULT_ORIGINAL_WIDTH = 320;
	private static final int DEFAULT_ORIGINAL_HEIGHT = 480;

	public FixedLayout(final Context context) {
		super(context);
		initAttributes(context, null);
	}

	public FixedLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public FixedLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(final Context context, final AttributeSet attrs) {
    	// Reads the reference width, height and font-scaling flag; fonts scale unless the
    	// attribute turns it off.
    	final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedLayout);
		mOrgWidth = a.getDimensionPixelSize(2, DEFAULT_ORIGINAL_WIDTH);
		mOrgHeight = a.getDimensionPixelSize(1, DEFAULT_ORIGINAL_HEIGHT);
		mFontScaling = a.getBoolean(0, true);
		a.recycle();
	}

	/**
	 * Adds posX and posY, in reference px and scaled at layout; the copy constructors leave both
	 * at 0.
	 */
	public static class FixedLayoutParams extends MarginLayoutParams {

		// 座標
		@ViewDebug.ExportedProperty
		public int posX;
		@ViewDebug.ExportedProperty
		public int posY;

		public FixedLayoutParams(final Context c, final AttributeSet attrs) {
			super(c, attrs);
	    	final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FixedLayout_Layout);
			posX = a.getDimensionPixelSize(0, 0);
			posY = a.getDimensionPixelSize(1, 0);
			a.recycle();
		}

		public FixedLayoutParams(final int width, final int height) {
			super(width, height);
		}

		public FixedLayoutParams(final ViewGroup.LayoutParams source) {
			super(source);
		}

		public FixedLayoutParams(final ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		public void setX(final int x) {
			posX = x;
		}

		public void setY(final int y) {
			posY = y;
		}

	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new FixedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public LayoutParams generateLayoutParams(final AttributeSet attrs) {
		return new FixedLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(final LayoutParams p) {
		return p instanceof FixedLayoutParams;
	}

	@Override
	protected LayoutParams generateLayoutParams(final LayoutParams p) {
		return new FixedLayoutParams(p);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		int width;
		int height;

		// 拡大縮小係数を決める
		if (mOrgWidth == 0) {
			mScaleX = 1.0f;
		} else {
			mScaleX = (r - l) / (float) mOrgWidth;
		}
		if (mOrgHeight == 0) {
			mScaleY = 1.0f;
		} else {
			mScaleY = (b - t) / (float) mOrgHeight;
		}

		if (!mFixedAspect) {
			if (mScaleX > mScaleY) {
				mScaleY = mScaleX;
			} else if (mScaleY > mScaleX) {
				mScaleX = mScaleY;
			}
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View view = getChildAt(i);
			if (view.getVisibility() == GONE) {
				continue;
			}

			// The cast holds because checkLayoutParams and the generateLayoutParams overrides keep
			// children on FixedLayoutParams.
			final FixedLayoutParams fp = (FixedLayoutParams) view.getLayoutParams();

			// 新しい幅、高さを計算
			width = fp.width;
			height = fp.height;
			if (fp.width == LayoutParams.WRAP_CONTENT || fp.width == LayoutParams.MATCH_PARENT) {
				width = view.getMeasuredWidth();
			} else {
				// WRAP_CONTENT and MATCH_PARENT keep the measured size; other sizes are scaled.
				width = (int) (width * mScaleX);
			}
			// E.g. an explicit height of 100 px at factor 2.667 becomes 266 px.
			if (fp.height == LayoutParams.WRAP_CONTENT || fp.height == LayoutParams.MATCH_PARENT) {
				height = view.getMeasuredHeight();
			} else {
				height = (int) (height * mScaleY);
			}

			// フォント拡縮大のための設定
			if (mFontScaling && !mInitLayout) {
				// Runs before the re-measure below so that the new text size is measured.
				resizeFont(view);
			}

			// 新しい幅、高さで再測定
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

			// レイアウト
			view.layout((int)(fp.posX * mScaleX), (int)(fp.posY * mScaleY), (int)(fp.posX * mScaleX + width), (int)(fp.posY * mScaleY + height));
                }

		// フォントのスケーリングを最初の一回だけ行う
		mInitLayout = true;
	}

	/**
	 * Inside a ViewGroup, only direct children that are TextViews are resized; nested groups are
	 * not visited. E.g. 14 px text at factor 2.667 becomes about 37.3 px.
	 */
	protected void resizeFont(final View view) {
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			final int num = group.getChildCount();
			for (int i = 0; i < num; i++) {
				final View v = group.getChildAt(i);
				if (v instanceof TextView) {
					resizeFont(v);
				}
			}
		} else if (view instanceof TextView) {
			final TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * mScaleY);
  		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int w;
		int h;
		final int count = getChildCount();
		int maxHeight = 0;
		int maxWidth = 0;

		final int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
		final int specSizeH = MeasureSpec.getSize(heightMeasureSpec);

		// 拡大縮小係数を決める
		if (mOrgWidth == 0) {
			mScaleX = 1.0f;
		} else {
			// Uses the spec sizes, so the factors match onLayout's only when the final bounds
			// equal the specs.
			mScaleX = specSizeW / (float) mOrgWidth;
		}
		if (mOrgHeight == 0) {
			mScaleY = 1.0f;
		} else {
			mScaleY = specSizeH / (float) mOrgHeight;
		}

		// 縦横比を保つ
		if (!mFixedAspect) {
			if (mScaleX > mScaleY) {
				mScaleY = mScaleX;
			} else if (mScaleY > mScaleX) {
				mScaleX = mScaleY;
			}
		}
		// E.g. 320 × 2.667 ≈ 853 px; with EXACTLY specs resolveSize returns these sizes, so the
		// children's maxima do not change the result.
		final int specW = MeasureSpec.makeMeasureSpec((int) (mOrgWidth * mScaleX), MeasureSpec.EXACTLY);
		final int specH = MeasureSpec.makeMeasureSpec((int) (mOrgHeight * mScaleY), MeasureSpec.EXACTLY);

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Children are first measured against this layout's own specs; onLayout
				// re-measures them at their scaled sizes.
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				w = child.getMeasuredWidth();
				h = child.getMeasuredHeight();
				maxWidth = Math.max(maxWidth, w);
				maxHeight = Math.max(maxHeight, h);
			}
		}

		// 自分に対するスペックを決める
		maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
		maxWidth = Math.max(maxWidth, this.getSuggestedMinimumWidth());

		// サイズを設定
		this.setMeasuredDimension(resolveSize(maxWidth, specW), resolveSize(maxHeight, specH));
	}

}
