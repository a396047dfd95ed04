/*
 * AsyncTask that downloads the files named by a list of SQLUpdateData entries, one after another.
 * It chooses each saved name and folder from the URL's file name and the current language. PDFs go
 * to a dot-named app folder on external storage, while the conference and exhibitor SQL files and
 * images go under the constructor's path. After each file, the entry's update time is kept in
 * SharedPreferences if it is newer. Any failure stops the remaining entries and reports one error
 * code; otherwise onCompleted fires once after the loop.
 */
package jp.co.telvivio.android.net.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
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
import java.util.Calendar;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

import org.apache.http.HttpException;

/**
 * WEB上のファイルをダウンロードするクラスです <br>
 * DLを配列にして複数ファイルを保存できるようにしてみました <br>
 */
public class DownloadTaskArray extends AsyncTask<String, Integer, Integer> {
	private String en_fileName; // 落とすファイルを見て決めるので保存用のファイル名を入れとく場所
	private Context mContext;
	private final String mPath;
	private ArrayList<SQLUpdateData> mArraySQL;
	private static String TAG = "DownloadTask";
	/**
	 * Set by the read loop on isCancelled() and by onCancelled; a cancel stops the loop and
	 * becomes ERROR_CODE_CANCEL.
	 */
	private boolean mCancel;

	private OnProgressChangedEventListener onProgressChangedListener = null;
	private OnErrorEventListener onErrorListener = null;

	/**
	 * コンストラクタです <br>
	 */
	public DownloadTaskArray(ArrayList<SQLUpdateData> sqldata, String path, Context context) {
		mContext = context;
		mPath = path;
		mArraySQL = sqldata;
	}

	// エラーコード
	public static final int ERROR_CODE_CANCEL = 1;
	public static final int ERROR_CODE_UNKNOWN = 2;
	public static final int ERROR_CODE_HTTP = 3;
	public static final int ERROR_CODE_FILEIO = 4;
	public static final int ERROR_CODE_UNKNOWNHOST = 5;

	/**
	 * 非同期処理が開始された時 実処理を行う前の処理を記述します
	 */
	@Override
	protected void onPreExecute() {
	}
	
	/**
	 * 実処理を記述<br/>
	 * <ul>
	 * <li>DBファイル更新</li>
	 * <li>画像ファイル保存</li>
	 * <li>各ダウンロードの成否確認</li>
	 * </ul>
	 * @param params 未使用（ダウンロード対象はコンストラクタで渡したリスト）<br/>
	 */
	@Override
	protected Integer doInBackground(String... params) {
		int i;
		try {
			// Entries are handled in list order, and the first failure jumps to the catches, so
			// later entries are skipped.
			for (i = 0; i < mArraySQL.size(); i++) {
				// 現在の言語環境の取得
				int lang = LanguageManager.getLanguage(mContext);
				// ダウンロード先のサーバーアドレスを格納
				URL url;
				url = new URL(mArraySQL.get(i).mURL);

				// 取得URLから「ファイル名」取得
				String fileName = getFilenameFromURL(url);
				String langPath = mPath;
				en_fileName = fileName;
				// Naming by language, where 0 is Japanese. ConferenceDB.sql is stored as
				// "ConferenceDB." or "ConferenceDB_en.", and ExhibitorDB.sql as itself or
				// "ExhibitorDB_en.sql". Any other file keeps its name in en_fileName, with an
				// "en_" prefix only when the language is 1.
				if (fileName.equals("ConferenceDB.sql")) {
					// conference.sqlの場合
					if (lang == 0) {
						// 日本語
						fileName = "ConferenceDB.";
					} else {
						// 英語
						fileName = "ConferenceDB_en.";
					}
				} else if (fileName.equals("ExhibitorDB.sql")) {
					// exhibitor.sqlの場合
					if (lang == 0) {
						// 日本語
						fileName = "ExhibitorDB.sql";
					} else {
						// 英語
						fileName = "ExhibitorDB_en.sql";
					}
				} else if (lang == 1) {
					// 英語対応のファイルの場合は
					// 保存名の変更
					en_fileName = "en_" + en_fileName;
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
					// 保存先の指定と設定
					FileOutputStream outStream;
					// 以下の条件分岐でこのインスタンスがどのファイル(画像か?sqlか?pdfか?)を取得しているかの判定を行う
					// と同時に、保存処理を行う
					String png_name = fileName.substring(fileName.length() - 4);
					if (png_name.equals(".pdf")) {
						// pdfファイルの場合は
						// sdcardを取得
						// sdcardに指定フォルダを作成(存在してる場合は存在してる状態で内部に保存)
						// pdf_fold_pathのURLを作成と保存フォルダの指定
						String pdf_fold_path = Environment.getExternalStorageDirectory().getPath()
								+ "/." + mContext.getString(R.string.app_name) + "/";
						File file = new File(pdf_fold_path);
						file.mkdirs();
						outStream = new FileOutputStream(pdf_fold_path + en_fileName);
					} else if (fileName.equals("ConferenceDB.")
							|| fileName.equals("ConferenceDB_en.")
							|| fileName.equals("ExhibitorDB.sql")
							|| fileName.equals("ExhibitorDB_en.sql")) {
						// sqlファイルの場合
						// SQLの保存
						outStream = new FileOutputStream(langPath + fileName);

					} else {
						// "%40" is a URL-encoded "@", so this matches @2x images; "logo%402x.png"
						// becomes "logo___2x.png", prefixed with "en_" unless the language is 0.
						if (fileName.indexOf("%402x.") != -1) {
							// @2xファイルの場合には
							// 2xファイルへの置き換え作業
							fileName = fileName.replaceAll("%402x\\.", "___2x\\.");
							if (lang == 0) {
								// 日本語
								outStream = new FileOutputStream(langPath + fileName);
							} else {
								// 英語
								outStream = new FileOutputStream(langPath + "en_" + fileName);
							}
						} else {
							// 画像ファイルの場合はExhibitorの場合
							// 画像の保存
							outStream = new FileOutputStream(langPath + en_fileName);

						}
					}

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
					// A cancel stops before the timestamp update and leaves the partly written
					// file on disk.
					if (mCancel) {
						break;
					}
					if (contentLength < 0) {
						onProgressChanged(1);
					}

					// SharedPreferencesにUPDATEの値を書き込むもの ここから
					SharedPreferences settings = mContext.getSharedPreferences("PREFERENCES_FILE",
							Context.MODE_PRIVATE);
					// The entry's update time goes under webupdate_pref_JP or webupdate_pref_US,
					// chosen again by language, only when it is later than the saved value. A key
					// that was never written reads as the fallback default.
					SharedPreferences.Editor editor = settings.edit();

					// 英語対応かどうかの判定
					if (LanguageManager.getLanguage(mContext.getApplicationContext()) == 0) {
						// 値の確認とアップデート
						Calendar saveCalen = StringConverter.convertCalendarFromString(settings
								.getString("webupdate_pref_JP", "1900/01/01 00:00:00"));
						Calendar updateCalen = StringConverter
								.convertCalendarFromString(mArraySQL.get(i).update);
						// compareTo below 0 means the saved time is earlier, so equal or older
						// update times leave the key unchanged.
						if (saveCalen.compareTo(updateCalen) < 0) {
							editor.putString("webupdate_pref_JP", mArraySQL.get(i).update);
						}
					} else {
						// 英語対応版
						// 各値の確認とUPDATEアップデート
						Calendar saveCalen = StringConverter.convertCalendarFromString(settings
								.getString("webupdate_pref_US", "1900/01/01 00:00:00"));
						Calendar updateCalen = StringConverter
								.convertCalendarFromString(mArraySQL.get(i).update);
						if (saveCalen.compareTo(updateCalen) < 0) {
							editor.putString("webupdate_pref_US", mArraySQL.get(i).update);
						}
					}
					// ここまで

					editor.commit();
				} else
					throw new HttpException();
			}
			// Reached when every entry finished or a cancel broke out; exactly one callback
			// follows.
			if (mCancel) {
				onError(ERROR_CODE_CANCEL);
			} else {
				onCompleted();
			}
		} catch (UnknownHostException e) {
			Log.d(TAG, "UnknownHostException");
			onError(ERROR_CODE_UNKNOWNHOST);
		} catch (IOException e) {
			Log.d(TAG, "IOException");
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

	private void onProgressChanged(double progress) {

		if (onProgressChangedListener != null) {
			onProgressChangedListener.onProgressChanged(progress);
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
	protected void onPostExecute(Integer file) {
	}

	/**
	 * onCancelled runs on the UI thread after doInBackground returns; the loop itself polls
	 * isCancelled().
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCancel = true;
	}

	protected String getFilenameFromURL(URL url) {
		String urlString = url.getFile();
		// e.g. getFile() "/files/ExhibitorDB.sql?v=3" splits on "/" to a last part
		// "ExhibitorDB.sql?v=3", which is cut at "?" to "ExhibitorDB.sql".
		String[] p = urlString.split("/");
		String s = p[p.length - 1];
		if (s.indexOf("?") > -1)
			s = s.substring(0, s.indexOf("?"));
		return s;
	}

	protected String getFileExtentionFromURL(URL url) {
		String urlString = url.getFile();
		String[] p = urlString.split("\\.");
		String s = p[p.length - 1];
		if (s.indexOf("?") > -1)
			s = s.substring(0, s.indexOf("?"));
		return s;
	}

	/**
	 * ダウンロードの進捗時に返す値と完了時を知らせるインターフェースクラスです
	 */
	public static interface OnProgressChangedEventListener {
		/** ダウンロードの進捗通知 */
		public void onProgressChanged(double progress);
		/** ダウンロード完了 */
		public void onCompleted();
	}

	/**
	 * エラー時のイベントを知らせる
	 */
	public static interface OnErrorEventListener {
		public void onError(int errorCode);
	}

	public void setOnProgressChangedEventListener(OnProgressChangedEventListener listener) {
		onProgressChangedListener = listener;
	}

	public void setOnErrorEventListener(OnErrorEventListener listener) {
		onErrorListener = listener;
	}

}
