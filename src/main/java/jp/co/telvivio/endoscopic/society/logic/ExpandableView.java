package jp.co.telvivio.endoscopic.society.logic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that opens and closes its content by animating its height between 0 (closed, the
 * initial state) and the content's height.
 */
public class ExpandableView extends FrameLayout {

	public interface OnChangeExpandListener {
		void onExpandFinished(ExpandableView view, boolean expanded);
	}

	private OnChangeExpandListener mOnChangeExpandListener = null;
	private ValueAnimator mAnimator = null;
	private boolean mExpanded = false;
	// Shown part of the content height: 0 closed, 1 open
	private float mFraction = 0f;
	/**
	 * Default animation length, in milliseconds.
	 */
	private int mDuration = 300;

	public ExpandableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	/**
	 * True only while an animation started by open or close is still running.
	 */
	public boolean isAnimating() {
		return mAnimator != null;
	}

	/**
	 * Applies to the next open or close; an animation already running keeps its duration.
	 */
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setOnChangeExpandListener(OnChangeExpandListener listener) {
		mOnChangeExpandListener = listener;
	}

	public void open(boolean animate) {
		setExpanded(true, animate);
	}

	public void close(boolean animate) {
		setExpanded(false, animate);
	}

	private void setExpanded(boolean expanded, boolean animate) {
		// mAnimator is cleared before cancel, because cancel calls onAnimationEnd at once and the
		// check there must already see a different animator, so no stale result is reported.
		ValueAnimator running = mAnimator;
		mAnimator = null;
		if (running != null) {
			running.cancel();
		}
		// Set immediately, so isExpanded reports the target state while the animation is still
		// running.
		mExpanded = expanded;
		float target = expanded ? 1f : 0f;
		if (!animate) {
			// Without animation no listener is called.
			mFraction = target;
			requestLayout();
			return;
		}
		// Starting from the current fraction, reversing mid-way continues from the present height
		// instead of jumping.
		final ValueAnimator animator = ValueAnimator.ofFloat(mFraction, target);
		animator.setDuration(mDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// ValueAnimator.ofFloat delivers Float values.
				mFraction = (Float) animation.getAnimatedValue();
				requestLayout();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A cancelled animation (replaced by a newer open/close) reports nothing.
				if (mAnimator != animator) {
					return;
				}
				mAnimator = null;
				// The listener is looked up now, since it may be set after the animation started.
				if (mOnChangeExpandListener != null) {
					mOnChangeExpandListener.onExpandFinished(ExpandableView.this, mExpanded);
				}
			}
		});
		mAnimator = animator;
		animator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The content is measured with no height limit, so it reports its full height even while
		// this view is closed or partly open.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Example: content 200 px high at fraction 0.25 gives 50 px; closed gives 0.
		setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mFraction));
	}
}
