// Small working replacement for the ExpandAnimator library (jp.dip.sys1.yagi.android.expandanimator),
// which no registry serves: expands a view from height 0 to its natural height, or collapses it to 0
// and hides it, over the set duration with the set interpolator, telling the listener at start and end.
// A view that is visible when the animator is made counts as expanded.
package jp.dip.sys1.yagi.android.expandanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ExpandAnimator {

	public interface OnAnimationListener {
		void onStartExpand(ExpandAnimator expandAnimator);

		void onExpanded(ExpandAnimator expandAnimator);

		void onStartUnexpand(ExpandAnimator expandAnimator);

		void onUnexpanded(ExpandAnimator expandAnimator);
	}

	private final View mTarget;
	private final OnAnimationListener mListener;
	private int mDuration = 300;
	private Interpolator mInterpolator;
	private boolean mExpand;

	public ExpandAnimator(View target, OnAnimationListener listener) {
		mTarget = target;
		mListener = listener;
		mExpand = target.getVisibility() == View.VISIBLE;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	public boolean isExpand() {
		return mExpand;
	}

	public void expand() {
		mExpand = true;
		View parent = (View) mTarget.getParent();
		int width = parent == null ? 0 : parent.getWidth();
		mTarget.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int from = mTarget.getVisibility() == View.VISIBLE ? mTarget.getHeight() : 0;
		mTarget.setVisibility(View.VISIBLE);
		mListener.onStartExpand(this);
		animate(from, mTarget.getMeasuredHeight(), true);
	}

	public void unexpand() {
		mExpand = false;
		mListener.onStartUnexpand(this);
		animate(mTarget.getHeight(), 0, false);
	}

	private void animate(int from, int to, final boolean expand) {
		setHeight(from);
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(mDuration);
		if (mInterpolator != null) {
			animator.setInterpolator(mInterpolator);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (expand) {
					setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					mListener.onExpanded(ExpandAnimator.this);
				} else {
					mTarget.setVisibility(View.GONE);
					setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
					mListener.onUnexpanded(ExpandAnimator.this);
				}
			}
		});
		animator.start();
	}

	private void setHeight(int height) {
		ViewGroup.LayoutParams params = mTarget.getLayoutParams();
		if (params != null) {
			params.height = height;
			mTarget.setLayoutParams(params);
		}
	}
}
