/*
 * FrameLayout that measures its child at the child's own declared size on both axes and scrolls it
 * both ways by dragging and flinging. Every position change, including flings and outside calls,
 * goes through the overridden scrollTo, which clamps each axis to between 0 and the child's
 * overflow. onScrollChanged then forwards each change to the listener. onInterceptTouchEvent
 * decides when to take a gesture from the children; onTouchEvent turns moves into scrolls and a
 * fast release into an OverScroller fling, which computeScroll advances frame by frame.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scroll container that scrolls its child both horizontally and vertically (drag and fling) and
 * reports every scroll change, scrollTo included, to its listener.
 */
public class DolScrollView extends FrameLayout {

	public interface OnScrollChangedListener {
		void onScrollChanged(DolScrollView view, int x, int y, int oldx, int oldy);
	}

	private OnScrollChangedListener mOnScrollChangedListener = null;
	private OverScroller mScroller;
	/**
	 * Created lazily on the first touch event and recycled on up or cancel, so it never lives
	 * across gestures.
	 */
	private VelocityTracker mVelocityTracker = null;
	private int mTouchSlop;
	private int mMinFlingVelocity;
	private float mLastX;
	private float mLastY;
	/**
	 * True while this view owns the gesture; onInterceptTouchEvent returns it to steal touches
	 * from the children.
	 */
	private boolean mIsDragging = false;

	public DolScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new OverScroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mTouchSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	// The child keeps its own size in both directions, like a ScrollView's child does vertically.
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// FrameLayout's own LayoutParams extend MarginLayoutParams, so this cast holds for
		// children added with them.
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		child.measure(childSpec(lp.width), childSpec(lp.height));
	}

	/**
	 * A fixed size such as 2000 becomes EXACTLY 2000. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
	 * negative, so both become UNSPECIFIED and the child sizes itself to its content instead of to
	 * this view.
	 */
	private static int childSpec(int size) {
		return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private int getScrollRangeX() {
		if (getChildCount() == 0) return 0;
		View child = getChildAt(0);
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		// Example: a child 1500 wide with no margins, left and right padding of 10, and a view 800
		// wide gives a range of 720. A child narrower than the view gives 0, so there is no
		// horizontal scrolling.
		return Math.max(0, child.getWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight() - getWidth());
	}

	private int getScrollRangeY() {
		if (getChildCount() == 0) return 0;
		View child = getChildAt(0);
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		return Math.max(0, child.getHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom() - getHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		if (getChildCount() > 0) {
			// Example: with ranges 720 and 400, scrollTo(-50, 900) lands at (0, 400). With no
			// child, the values pass through unclamped.
			x = Math.max(0, Math.min(x, getScrollRangeX()));
			y = Math.max(0, Math.min(y, getScrollRangeY()));
		}
		super.scrollTo(x, y);
	}

	@Override
	public void computeScroll() {
		// While a fling runs, each frame moves to the scroller's position through the clamping
		// scrollTo and schedules the next frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mLastY = ev.getY();
			// If a fling is still running at touch down, the gesture is intercepted at once so the
			// touch stops the fling instead of reaching a child.
			mIsDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement beyond the slop on either axis starts a drag. mLastX and mLastY still hold
			// the down point here, so the first scroll step after interception covers the whole
			// distance from that point.
			if (Math.abs(ev.getX() - mLastX) > mTouchSlop || Math.abs(ev.getY() - mLastY) > mTouchSlop) {
				mIsDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsDragging = false;
			break;
		}
		return mIsDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When a gesture is intercepted mid-move, this method may first see a move event instead
		// of a down, so the tracker is created here on demand.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running fling.
			mScroller.abortAnimation();
			mLastX = ev.getX();
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Scrolling runs opposite to the finger: a move from x 300 to 280 raises scrollX by
			// 20, and scrollTo clamps the result.
			scrollTo(getScrollX() + (int) (mLastX - ev.getX()), getScrollY() + (int) (mLastY - ev.getY()));
			mLastX = ev.getX();
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 1000 gives velocities in pixels per second. They are negated because the content
			// moves against the finger.
			mVelocityTracker.computeCurrentVelocity(1000);
			int vx = (int) -mVelocityTracker.getXVelocity();
			int vy = (int) -mVelocityTracker.getYVelocity();
			// A fast enough speed on either axis flings both axes, bounded by the current scroll
			// ranges.
			if (Math.abs(vx) > mMinFlingVelocity || Math.abs(vy) > mMinFlingVelocity) {
				mScroller.fling(getScrollX(), getScrollY(), vx, vy, 0, getScrollRangeX(), 0, getScrollRangeY());
				postInvalidateOnAnimation();
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// UP falls through to here, so both up and cancel end the drag and release the
			// tracker.
			mIsDragging = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		// Every event is consumed, so the rest of the gesture keeps coming to this view.
		return true;
	}
}
