/*
 * Draws one dot per page of the attached ViewPager's adapter, with the current page dark gray and
 * the rest light gray. setViewPager records the current item and registers a listener that updates
 * mCurrent and redraws on each page change. The page count is read from the adapter at every
 * measure and draw, so nothing is drawn while there is no pager or adapter.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator for a ViewPager: one dot per page, the current page's dot drawn darker, following
 * page changes.
 */
public class PageViewIndicator extends View {

	private ViewPager mViewPager = null;
	private int mCurrent = 0;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;

	public PageViewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Dot radius is 4dp; for example, at density 2 it is 8px.
		mRadius = 4 * context.getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mCurrent = viewPager.getCurrentItem();
		// setOnPageChangeListener keeps only one listener, so this replaces any listener set on
		// the pager the same way before.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurrent = position;
				invalidate();
			}
		});
		// The page count may have changed the needed width, so layout is requested as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return (mViewPager == null || mViewPager.getAdapter() == null) ? 0 : mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets a slot 4 radii wide and high: 5 pages at an 8px radius need 160 by 32
		// pixels plus padding, before resolveSize applies the parent's limits.
		int width = (int) (getCount() * mRadius * 4) + getPaddingLeft() + getPaddingRight();
		int height = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: width 200, 5 pages and radius 8 give a first center at (200 - 160) / 2 + 16 =
		// 36, then 68, 100, 132 and 164.
		int count = getCount();
		// The dots are centred in the view, 4 radii apart.
		float x = (getWidth() - count * mRadius * 4) / 2 + mRadius * 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == mCurrent ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(x + i * mRadius * 4, y, mRadius, mPaint);
		}
	}
}
