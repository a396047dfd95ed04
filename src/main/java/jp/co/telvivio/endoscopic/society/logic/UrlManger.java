package jp.co.telvivio.endoscopic.society.logic;

import java.net.URL;

import jp.co.telvivio.android.net.util.DownloadFile;

/**
 * URL 操作
 *
 */
public class UrlManger extends DownloadFile {

	/**
	 * URL のファイル名（最後のパス要素、クエリなし）を取得する
	 * @param url URL
	 * @return ファイル名
	 */
	public static String getFileName(URL url)
	{
		// The behaviour is that of the inherited DownloadFile.getFilenameFromURL; this only
		// exposes it under another name.
		return getFilenameFromURL(url);
	}
}
