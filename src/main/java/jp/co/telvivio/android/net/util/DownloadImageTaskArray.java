/*
 * AsyncTask that downloads each exhibitor's logo image in the given list into the app's cache
 * folder. It picks the Japanese or English base URL by the current language. doInBackground walks
 * the list in order: a failure on one entry is only logged and the loop moves on, while a cancel
 * deletes the partial file and stops the loop. After the loop, one of onCompleted or
 * onError(ERROR_CODE_CANCEL) goes to the listeners from the setters, on the worker thread.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

import org.apache.http.HttpException;

public class DownloadImageTaskArray extends AsyncTask<String,Integer,Integer>{
	private Context mContext;
	private final ArrayList<ExhibitorInfo> mArrayList;
	private static String TAG = "DownloadImageTask";
	/**
	 * Set by the read loop when isCancelled() turns true, and by onCancelled. After the loop it
	 * decides between the cancel error and completion.
	 */
	private boolean mCancel;

	private OnProgressChangedEventListener onProgressChangedListener = null;
	private OnErrorEventListener onErrorListener = null;

	public DownloadImageTaskArray(ArrayList<ExhibitorInfo> ArrayList,Context context) {
		mContext = context;
		mArrayList = ArrayList;
	}

	/**
	 * Of these codes, only ERROR_CODE_CANCEL is sent by this class; per-entry failures are only
	 * logged.
	 */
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
		int i;
		// params are not read; the list passed to the constructor drives the loop, one logo per
		// entry.
		for(i=0;i<mArrayList.size();i++){
			URL url;
			try {
				String imageName = mArrayList.get(i).mExhibitorLogo;
				// 現在の言語環境の取得
				int lang = LanguageManager.getLanguage(mContext);
				// 画像のサーバーアドレスを格納
				if( lang == 0 ) {
					url = new URL(mContext.getString(R.string.EXHIBITOR_GETDATA_URL)+imageName);
				} else{
					url = new URL(mContext.getString(R.string.EXHIBITOR_GETDATA_URL_EN)+imageName);
				}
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
					// Files land in the app's cache folder under the logo name; mkdir creates only
					// this last level.
					String FilePath = "/data/data/" +mContext.getPackageName()+ "/cache/";
					File newdir = new File(FilePath);
					if (!newdir.exists()){
						newdir.mkdir();
					}
					File outFile = new File(FilePath, mArrayList.get(i).mExhibitorLogo);
					// Rejects a logo name whose resolved path leaves the cache folder, e.g. one
					// containing "../". The IOException is caught below and the loop moves on to
					// the next entry.
					if (!outFile.getCanonicalPath().startsWith(newdir.getCanonicalPath() + File.separator)) {
						throw new IOException();
					}
					FileOutputStream outStream = new FileOutputStream(outFile);
					DataInputStream dataInStream = new DataInputStream(in);
					DataOutputStream dataOutStream = new DataOutputStream(
		            new BufferedOutputStream(outStream));
					byte[] buffer = new byte[4096];
					int readByte = 0;
					while (-1 != (readByte = dataInStream.read(buffer))) {
						if (isCancelled()) {
							mCancel = true;
							break;
						}
						dataOutStream.write(buffer, 0, readByte);
						// Reports the byte count of this chunk, at most 4096.
						onProgressChanged(readByte);
					}
					dataInStream.close();
					dataOutStream.close();
					// A cancel deletes the partly written file and leaves the remaining entries
					// undownloaded.
					if (mCancel) {
						outFile.delete();
						break;
					}
					// With no Content-Length, a final 1 is sent after the file is written.
					if (contentLength < 0) {
						onProgressChanged(1);
					}
				}else
					throw new HttpException();
			}catch (UnknownHostException e) {
				Log.d(TAG,"UnknownHostException");
			} catch (IOException e) {
				Log.d(TAG,"IOException");
			} catch (HttpException e){
				Log.d(TAG,"HttpException");
			}catch(Exception e){
				Log.d(TAG,"Exception");
			}
		}

		if (mCancel) {
			onError(ERROR_CODE_CANCEL);
		} else {
			onCompleted();
		}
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

	/**
	 * Runs on the UI thread once doInBackground has returned; inside the loop the worker relies on
	 * isCancelled().
	 */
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
	protected String getFileExtentionFromURL(URL url) {
		String urlString = url.getFile();
		String[] p = urlString.split("\\.");
		// e.g. "/img/logo.png?v=2" splits on dots into "/img/logo" and "png?v=2", giving "png"
		// after the cut at "?".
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
