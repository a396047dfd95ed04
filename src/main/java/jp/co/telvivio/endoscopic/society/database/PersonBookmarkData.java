package jp.co.telvivio.endoscopic.society.database;

/** 人物ブックマーク同期データ */
public class PersonBookmarkData {
	/**
	 * Holds one person bookmark change: the person's name and the new and old on/off state and
	 * memo.
	 */
	public boolean isRefresh;
	public String memo;
	public String oldMemo;
	public boolean oldTurnOn;
	public String personName;
	public boolean turnOn;
	public String update;
}
