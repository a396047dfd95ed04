/*
 * Hosts a full-size WebView with a centred ProgressBar on top and swaps their visibility as pages
 * load. Construction builds both children through the two overridable factory methods, then
 * attaches the WebViewClientProgress inner client. That client reads the outer layout's progress
 * bar and optional OnLoadListener on every page start and finish, so a listener can be set at any
 * time after construction. setIntentData only stores a list and an index on the layout.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

public class NavigationWebViewLayout extends RelativeLayout {

	private WebView mWebView = null;
	private ProgressBar mProgressBar = null;
	private OnLoadListener mOnLoadListener = null;

	private ArrayList<AbstractBasicData> mListAll = null;
	private int mIndex = 0;

	public NavigationWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebViewLayout();
	}

	public NavigationWebViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebViewLayout();
	}

	public NavigationWebViewLayout(Context context) {
		super(context);
		initWebViewLayout();
	}

	private final void initWebViewLayout()
	{
		// The WebView fills the whole layout, and the progress bar is sized to its content and
		// centred over it.
		RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
		RelativeLayout.LayoutParams progressViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		progressViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		int progressPadding = (int)getResources().getDimensionPixelSize(R.dimen.web_progress_padding);
		mProgressBar = new ProgressBar(getContext());
		mProgressBar.setScrollBarStyle(android.R.attr.progressBarStyle);
		mProgressBar.setBackgroundResource(R.drawable.dialog);

		// The padding comes from a dimension resource and is already in pixels, so the dialog
		// background shows around the spinner on every side.
		mProgressBar .setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

		// createWebView and createWebViewClient run from the constructor, so a subclass override
		// runs before that subclass's own field initialisers have run.
		mWebView = createWebView();
		mWebView.setWebViewClient( createWebViewClient() );
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


		// The progress bar is added after the WebView, so it is drawn on top of it.
		addView(mWebView, webViewParam);
		addView(mProgressBar, progressViewParam);
	}

	public void setOnLoadListener( OnLoadListener listener )
	{
		mOnLoadListener = listener;
	}

	protected WebView createWebView()
	{
		return (new WebView(getContext()));
	}

	protected WebViewClient createWebViewClient()
	{
		return (new WebViewClientProgress());
	}

	public WebView getWebView()
	{
		return mWebView;
	}

	/**
	 * Keeps references to the caller's list and index, not copies.
	 */
	public void setIntentData( ArrayList<AbstractBasicData> listAll, int index )
	{
		mListAll = listAll;
		mIndex = index;
	}

	public ProgressBar getProgressBar()
	{
		return mProgressBar;
	}

	public interface OnLoadListener {
		void onPageStarted(WebView view);
		void onPageFinished(WebView view);
	}

	/**
	 * A non-static inner class, so each instance is bound to the layout that created it and uses
	 * that layout's progress bar and listener.
	 */
	public class WebViewClientProgress extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning false lets the WebView load every clicked link itself instead of handing
			// it to another app.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			// The page is hidden while loading so partial content is not shown behind the spinner.
			view.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);

			// The listener is optional; with none set, only the visibility toggle happens.
			if( mOnLoadListener != null ) mOnLoadListener.onPageStarted(view);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			// This reverses onPageStarted: the page becomes visible and the spinner is hidden
			// before the listener is told.
			view.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);

			if( mOnLoadListener != null ) mOnLoadListener.onPageFinished(view);
		}
	}
}
