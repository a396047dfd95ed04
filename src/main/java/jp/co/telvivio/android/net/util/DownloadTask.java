/*
 * AsyncTask that downloads one URL into the file path given to the constructor. It reports
 * progress as a fraction of the Content-Length and the outcome through two optional listeners.
 * doInBackground connects with a GET, requires status 200 and copies the body in 4 KB chunks,
 * checking isCancelled() between them. It then calls onCompleted, or onError with a code naming
 * the failure. These callbacks run on the worker thread, and the execute parameters are not read.
 */
package jp.co.telvivio.android.net.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

public class DownloadTask extends AsyncTask<String,Integer,Integer>{
	private Context mContext;
	private final String mUrl;
	/**
	 * This is a full path handed to FileOutputStream, not just a file name.
	 */
	private final String mSaveFileName;
	private static String TAG = "DownloadTask";
	private boolean mCancel;

	private OnProgressChangedEventListener onProgressChangedListener = null;
	private OnErrorEventListener onErrorListener = null;

	public DownloadTask(String url,String saveFilePath,Context context) {
		mContext = context;
		mUrl = url;
		mSaveFileName = saveFilePath;
	}

	public static final int ERROR_CODE_CANCEL = 1;
	public static final int ERROR_CODE_UNKNOWN = 2;
	public static final int ERROR_CODE_HTTP = 3;
	public static final int ERROR_CODE_FILEIO = 4;
	public static final int ERROR_CODE_UNKNOWNHOST = 5;
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		URL url;
		try {
			url = new URL(mUrl);
			// The name taken from the URL is logged. On cancel it is passed to deleteFile, which
			// looks it up in the app's private files folder.
			String fileName = getFilenameFromURL(url);
			Log.d(TAG,fileName);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(3000);
			httpConn.connect();
			int response = httpConn.getResponseCode();
			if (response == HttpURLConnection.HTTP_OK) {
				int contentLength = httpConn.getContentLength();
				InputStream in = httpConn.getInputStream();
				FileOutputStream outStream = new FileOutputStream(mSaveFileName);
				DataInputStream dataInStream = new DataInputStream(in);
				DataOutputStream dataOutStream = new DataOutputStream(
		            new BufferedOutputStream(outStream));
				byte[] buffer = new byte[4096];
				int readByte = 0;
				int totalByte = 0;
				while (-1 != (readByte = dataInStream.read(buffer))) {
					if (isCancelled()) {
						mCancel = true;
						break;
					}
					dataOutStream.write(buffer, 0, readByte);
					totalByte += readByte;
					Log.d(TAG,"" + (double) totalByte / (double) contentLength);
					// Fraction done, e.g. 4096 of 16384 bytes gives 0.25; with an unknown length
					// (-1) the values are negative.
					onProgressChanged((double) totalByte / (double) contentLength);
				}
				dataInStream.close();
				dataOutStream.close();
				// This runs before the cancel check, so with an unknown length a 1 is reported
				// even for a cancelled download.
				if (contentLength < 0) {
					onProgressChanged(1);
				}
				if (mCancel) {
					mContext.deleteFile(fileName);
					onError(ERROR_CODE_CANCEL);
				} else {
					onCompleted();
				}
			} else
				throw new HttpException();
		} catch (UnknownHostException e) {
			Log.d(TAG,"UnknownHostException");
			onError(ERROR_CODE_UNKNOWNHOST);
		} catch (IOException e) {
			Log.d(TAG,"IOException");
			onError(ERROR_CODE_FILEIO);
		} catch (HttpException e) {
			Log.d(TAG,"HttpException");
			onError(ERROR_CODE_HTTP);
		} catch (Exception e) {
			Log.d(TAG,"Exception");
			onError(ERROR_CODE_UNKNOWN);
		}
		// The result is always 0 and onPostExecute ignores it; outcomes reach callers only through
		// the listeners.
		return 0;
	}

	private void onProgressChanged(double parcent) {
		if (onProgressChangedListener != null) {
			onProgressChangedListener.onProgressChanged(parcent);
		}
	}

	private void onCompleted() {
		if (onProgressChangedListener != null) {
			onProgressChangedListener.onCompleted();
		}
	}

	private void onError(int errorCode) {
		if (onErrorListener != null) {
			onErrorListener.onError(errorCode);
		}
	}

	@Override
	protected void onPostExecute(Integer file){
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCancel = true;
	}

	protected String getFilenameFromURL(URL url) {
		String urlString = url.getFile();
		String[] p = urlString.split("/");
		String s = p[p.length - 1];
		if (s.indexOf("?") > -1)
			s = s.substring(0, s.indexOf("?"));
		return s;
	}

	public static interface OnProgressChangedEventListener {
		public void onProgressChanged(double parcent);

		public void onCompleted();
	}

	public static interface OnErrorEventListener {
		public void onError(int errorCode);
	}

	public void setOnProgressChangedEventListener(
			OnProgressChangedEventListener listener) {
		onProgressChangedListener = listener;
	}

	public void setOnErrorEventListener(OnErrorEventListener listener) {
		onErrorListener = listener;
	}
}
