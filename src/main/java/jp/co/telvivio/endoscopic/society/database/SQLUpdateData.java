package jp.co.telvivio.endoscopic.society.database;

/** ダウンロード対象のデータファイル */
public class SQLUpdateData {
	/**
	 * Holds one data file to download: its URL, size and update text.
	 */
	public String mURL;
	public int size;
	public String update;
}
