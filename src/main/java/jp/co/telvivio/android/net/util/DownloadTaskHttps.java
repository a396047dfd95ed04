/*
 * Downloads one HTTPS resource into a local file on an AsyncTask background thread, and reports
 * progress, completion and errors through two optional listeners rather than through the task
 * result. doInBackground opens the connection and requires a 200 response. It then copies the body
 * in 4096-byte chunks, checking for cancellation after each read, and finishes by calling either
 * the completion callback or the error callback with one of the ERROR_CODE constants. The listener
 * callbacks are invoked from doInBackground, so they run on the worker thread, not the UI thread.
 */
package jp.co.telvivio.android.net.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpException;

public class DownloadTaskHttps extends AsyncTask<String, Integer, Integer> {
	private static String TAG = "DownloadTask";
	/**
	 * Codes handed to OnErrorEventListener.onError; doInBackground chooses one per kind of
	 * failure, and ERROR_CODE_CANCEL also reports a user cancellation.
	 */
	public static final int ERROR_CODE_CANCEL = 1;
	public static final int ERROR_CODE_UNKNOWN = 2;
	public static final int ERROR_CODE_HTTP = 3;
	public static final int ERROR_CODE_FILEIO = 4;
	public static final int ERROR_CODE_UNKNOWNHOST = 5;

	private Context mContext;
	private final String mUrl;
	private final String mSaveFileName;

	public DownloadTaskHttps(String url, String saveFilePath, Context context) {
		mContext = context;
		mUrl = url;
		mSaveFileName = saveFilePath;
	}

	@Override
	protected void onPreExecute() {

	}

	/**
	 * The varargs params are ignored; the URL and target path come from the constructor. The
	 * return value is always 0.
	 */
	@Override
	protected Integer doInBackground(String... params) {
		try {
			URL url = new URL(mUrl);

			String fileName = getFilenameFromURL(url);
			Log.d(TAG, fileName);

			URLConnection conn = url.openConnection();
			
			// A non-https URL makes this cast throw ClassCastException, which lands in the generic
			// catch below as ERROR_CODE_UNKNOWN.
			HttpsURLConnection httpConn = (HttpsURLConnection) conn;
			
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			// This bounds only connection setup at 3000 ms; no read timeout is set, so a stalled
			// body read can block.
			httpConn.setConnectTimeout(3000);
			httpConn.connect();

			int response = httpConn.getResponseCode();
			if(response != HttpsURLConnection.HTTP_OK) {
				// A non-200 status (after redirects are followed) is reported as ERROR_CODE_HTTP.
				// No output file exists yet at this point.
				throw new HttpException();
			}

			// This is -1 when the server sends no length, which makes the ratios below negative;
			// that is why a final 1.0 is reported after the loop. With a known length, for example
			// 8192 of 16384 bytes, the rate is 0.5.
			int contentLength = httpConn.getContentLength();

			InputStream in = httpConn.getInputStream();
			FileOutputStream outStream = new FileOutputStream(mSaveFileName);
			DataInputStream dataInStream = new DataInputStream(in);
			DataOutputStream dataOutStream = new DataOutputStream(
					new BufferedOutputStream(outStream));
			final int BUFFER_SIZE = 4096;
			byte[] buffer = new byte[BUFFER_SIZE];
			int readByte = 0;
			int totalByte = 0;
			while (-1 != (readByte = dataInStream.read(buffer))) {
				// Cancellation is checked after a read, so the chunk just read is dropped and
				// never written.
				if(isCancelled()) {
					break;
				}
				dataOutStream.write(buffer, 0, readByte);
				totalByte += readByte;
				Log.d(TAG, "" + (double) totalByte / contentLength);
				onProgressChanged((double) totalByte / contentLength);
			}

			dataInStream.close();
			dataOutStream.close();

			if (contentLength < 0) {
				onProgressChanged(1.0);
			}

			// On cancellation the partial file is deleted and the cancellation is reported as an
			// error, not as completion.
			if(isCancelled()) {
				new File(mSaveFileName).delete();
				onError(ERROR_CODE_CANCEL);
			} else {
				onCompleted();
			}
		} catch (UnknownHostException uhe) {
			Log.d(TAG, "UnknownHostException");
			onError(ERROR_CODE_UNKNOWNHOST);
		} catch (IOException e){
			Log.d(TAG, "IOException");
			// I/O failures, including a malformed URL, remove whatever partial file was written.
			new File(mSaveFileName).delete();
			onError(ERROR_CODE_FILEIO);
		} catch (HttpException e) {
			Log.d(TAG, "HttpException");
			onError(ERROR_CODE_HTTP);
		} catch (Exception e) {
			Log.d(TAG, "Exception");
			onError(ERROR_CODE_UNKNOWN);
		}
		return 0;
	}

	private void onProgressChanged(double downloadRate) {
		if (onProgressChangedListener != null) {
			onProgressChangedListener.onProgressChanged(downloadRate);
		}
	}
	/**
	 * Completion is delivered through the progress listener, not through a separate listener.
	 */
	private void onCompleted() {
		if(onProgressChangedListener != null) {
			onProgressChangedListener.onCompleted();
		}
	}
	private void onError(int errorCode) {
		if(onErrorListener != null) {
			onErrorListener.onError(errorCode);
		}
	}

	@Override
	protected void onPostExecute(Integer result) {

	}

	/**
	 * Returns the last path segment with any query removed. For example, the file part
	 * "/a/b/file.zip?x=1" splits to "file.zip?x=1" and yields "file.zip". Here it is used only for
	 * logging.
	 */
	protected String getFilenameFromURL(URL url) {
		String[] fileNames = url.getFile().split("/");
		String filename = fileNames[fileNames.length - 1];
		if(filename.indexOf("?") > -1) {
			filename = filename.substring(0, filename.indexOf("?"));
		}
		return filename;
	}

	public void setOnProgressChangedEventListener(
			OnProgressChangedEventListener listener) {
		onProgressChangedListener = listener;
	}
	
	public void setOnErrorEventListener(
			OnErrorEventListener listener) {
		onErrorListener = listener;
	}

	public static interface OnProgressChangedEventListener {
		public void onProgressChanged(double progressRate);
		public void onCompleted();
	}
	public static interface OnErrorEventListener {
		public void onError(int errorCode);
	}

	/**
	 * Both listeners stay null until their setters run, and each helper above skips its callback
	 * while the listener is null.
	 */
	private OnProgressChangedEventListener onProgressChangedListener = null;
	private OnErrorEventListener onErrorListener = null;
}
