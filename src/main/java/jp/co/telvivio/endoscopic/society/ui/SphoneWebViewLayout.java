/*
 * Hosts a full-size WebView with a centred ProgressBar on top, showing the spinner while a page
 * loads. Construction builds both children through overridable factories and installs the
 * WebViewClientProgress inner client. On each page start that client hides the page and shows the
 * spinner. On finish it reverses this, zooms the page out, and then calls the optional
 * OnLoadListener. hideProgress lets callers dismiss the spinner on their own without changing the
 * page's visibility.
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

public class SphoneWebViewLayout extends RelativeLayout {

	private WebView mWebView = null;
	private ProgressBar mProgressBar = null;
	private OnLoadListener mOnLoadListener = null;

	private ArrayList<AbstractBasicData> mListAll = null;
	private int mIndex = 0;

	public SphoneWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebViewLayout();
	}

	public SphoneWebViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebViewLayout();
	}

	public SphoneWebViewLayout(Context context) {
		super(context);
		initWebViewLayout();
	}

	/**
	 * Hides only the spinner. The WebView's visibility is left as it is, so a page hidden by
	 * onPageStarted stays hidden until onPageFinished runs.
	 */
	public void hideProgress()
	{
		if (mProgressBar != null)
		{
			mProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	private final void initWebViewLayout()
	{
		// The WebView fills the layout, and the progress bar wraps its content and is centred on
		// top of it.
		RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
		RelativeLayout.LayoutParams progressViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		progressViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		int progressPadding = (int)getResources().getDimensionPixelSize(R.dimen.web_progress_padding);
		mProgressBar = new ProgressBar(getContext());
		mProgressBar.setScrollBarStyle(android.R.attr.progressBarStyle);
		mProgressBar.setBackgroundResource(R.drawable.dialog);

		mProgressBar .setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

		// The factory methods are called from the constructor, so a subclass override runs before
		// that subclass's fields are initialised.
		mWebView = createWebView();
		mWebView.setWebViewClient( createWebViewClient() );
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


		// Adding order sets drawing order, so the spinner is drawn above the page.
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
	 * Stores the caller's list and index by reference.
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
	 * A non-static inner class that reads the enclosing layout's progress bar and listener each
	 * time a callback fires.
	 */
	public class WebViewClientProgress extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning false keeps link navigation inside this WebView.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			// The page stays invisible until loading finishes, so the spinner is the only thing
			// shown meanwhile.
			view.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);

			if( mOnLoadListener != null ) mOnLoadListener.onPageStarted(view);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			view.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
            // Each zoomOut call steps the scale down once and has no effect after the minimum
            // scale is reached, so ten calls push the page as far out as ten steps allow before
            // the listener runs.
            for(int i=0;i<10;i++) {
                view.zoomOut();
            }
			// The listener is optional; it sees the page only after it is visible and zoomed out.
			if( mOnLoadListener != null ) mOnLoadListener.onPageFinished(view);
		}
	}
}
