/*
 * Measures its children inside a frame held to an x:y proportion read from layout attributes. When
 * the proportion applies and the constraining side is AT_MOST, that side is shrunk to keep the
 * ratio and made EXACTLY. Otherwise the x and y values become dp sizes, which are clipped to the
 * available space unless adjust scaling is set.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.draderel.joskas2019.R;

public class ScalingLayout extends FrameLayout {

	/**
	 * Proportion terms; either one being 0 makes the layout measure as 0 by 0.
	 */
	private int mScaleX = 1;
	private int mScaleY = 1;
	private boolean mSmallScaling = false;
	private boolean mAdjustScaling = false;
	
	public ScalingLayout(Context context) {
		super(context);
		
		initAttribute(context, null);
	}
	public ScalingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAttribute(context, attrs);
	}
	public ScalingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initAttribute(context, attrs);
	}
	
	protected void initAttribute(Context context, AttributeSet attrs) {
		// The attributes are read by position in R.styleable.ScalingLayout; the small-scaling
		// default here is true, unlike the field's false.
		TypedArray aType = context.obtainStyledAttributes(attrs, R.styleable.ScalingLayout, 0, 0);
		
		if (null != aType) {
			// R.styleable.ScalingLayout 内のインデックス
			mScaleX = aType.getInteger(1, 1);
			mScaleY = aType.getInteger(2, 1);
			mSmallScaling = aType.getBoolean(3, true);
			mAdjustScaling = aType.getBoolean(0, false);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specModeW = View.MeasureSpec.getMode(widthMeasureSpec);
		int specSizeW = View.MeasureSpec.getSize(widthMeasureSpec);
		int specModeH = View.MeasureSpec.getMode(heightMeasureSpec);
		int specSizeH = View.MeasureSpec.getSize(heightMeasureSpec);
		
		float ratio;
		int x, y, width, height;
		
		// 倍率の決定
		x = mScaleX;
		y = mScaleY;
		
		// status check
		if ((x == 0) || (y == 0)) {
			// A zero term measures as 0 by 0 and never calls super.onMeasure, so children are not
			// measured.
			setMeasuredDimension(0, 0);
		} else {
			// loc values
			width = specSizeW;
			height = specSizeH;
			
			// get flag
			boolean scaling = true;
			if (!mSmallScaling) {
				// Scaling is turned off only when small scaling is off and both terms exceed the
				// available width and height.
				if ((x > width) && (y > height)) {
					// scale down
					scaling = false;
				}
			}

			if (scaling) {
				// calc ratio
				if (x > y) {
					if ((specModeW == View.MeasureSpec.AT_MOST) && ((x > 0) && (y > 0))  ) {
						// Example: 16:9 in a 1000 by 1000 AT_MOST spec gives ratio 0.5625; 1.0 is
						// not below it, so height becomes 562 and width stays 1000 as EXACTLY.
						ratio = (float) y / x;
						if (((float) height / width) < ratio) {
							if (ratio != 0) {
								width = (int) (height/ratio);
							}
						} else {
							height = (int) (width*ratio);
						}
						specModeW = View.MeasureSpec.EXACTLY;
					}
				} else {
					if ((specModeH == View.MeasureSpec.AT_MOST) && ((x > 0) && (y > 0))) {
						// Example: 3:4 in 600 by 1000 gives ratio 0.75; 0.6 is below it, so height
						// becomes 600 / 0.75 = 800 as EXACTLY.
						ratio = (float) x / y;
						if (((float) width / height) < ratio) {
							height = (int) (specSizeW/ratio);
						} else {
							width = (int) (specSizeH*ratio);
						}
						// Only the height spec becomes EXACTLY in this branch; the width keeps its
						// original mode.
						specModeH = View.MeasureSpec.EXACTLY;
					}
				}
			} else {
				// Scale 1.0 without safegard.
				float density = getResources().getDisplayMetrics().density;
				if (specModeW == View.MeasureSpec.AT_MOST) {
					// The terms are used as dp here: x = 400 at density 2 gives 800 px.
					width = (int) (x * density);
				}
				if (specModeH == View.MeasureSpec.AT_MOST) {
					height = (int) (y * density);
				}
				if (!mAdjustScaling) {
					// adjust health
					width = Math.min(width, specSizeW);
					height = Math.min(height, specSizeH);
				}
			}

			// call
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, specModeW), View.MeasureSpec.makeMeasureSpec(height, specModeH));
		}
	}
}
