/*
 * Shows a spinner on a dialog background, centred in this layout, while download work runs
 * elsewhere. The constructors only build and add that spinner. Callers reach it through
 * getProgressBar to show or hide it. The nested OnLoadListener has the same two page callbacks as
 * the web view layouts, but nothing in this class calls it.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import jp.co.draderel.joskas2019.R;

public class TopDownloadViewLayout extends RelativeLayout {

	private ProgressBar mProgressBar = null;

	public TopDownloadViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebViewLayout();
	}

	public TopDownloadViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebViewLayout();
	}

	public TopDownloadViewLayout(Context context) {
		super(context);
		initWebViewLayout();
	}

	/**
	 * Adds one child: a content-sized progress bar centred in the parent, padded by the same
	 * dimension resource the web view layouts use.
	 */
	private final void initWebViewLayout()
	{
		RelativeLayout.LayoutParams progressViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		progressViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		int progressPadding = (int)getResources().getDimensionPixelSize(R.dimen.web_progress_padding);
		mProgressBar = new ProgressBar(getContext());
		mProgressBar.setScrollBarStyle(android.R.attr.progressBarStyle);
		mProgressBar.setBackgroundResource(R.drawable.dialog);

		mProgressBar .setPadding(progressPadding, progressPadding, progressPadding, progressPadding);



		addView(mProgressBar, progressViewParam);
	}


	/**
	 * The same instance is returned on every call, so visibility changes made by the caller act on
	 * the displayed spinner.
	 */
	public ProgressBar getProgressBar()
	{
		return mProgressBar;
	}

	public interface OnLoadListener {
		void onPageStarted(WebView view);
		void onPageFinished(WebView view);
	}

}
