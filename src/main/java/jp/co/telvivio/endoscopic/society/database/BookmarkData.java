package jp.co.telvivio.endoscopic.society.database;

/** ブックマーク同期データ */
public class BookmarkData {
	/**
	 * Holds one bookmark change: the new and old on/off state and memo, plus type, number, update,
	 * calendar id and the related abstract.
	 */
	public AbstractBasicData abstractData;
	public String calendarId;
	public boolean isRefresh;
	public String memo;
	public int no;
	public String oldMemo;
	public boolean oldTurnOn;
	public boolean turnOn;
	public int type;
	public String update;
}
