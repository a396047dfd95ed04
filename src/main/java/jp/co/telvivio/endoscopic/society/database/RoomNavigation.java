package jp.co.telvivio.endoscopic.society.database;

/** 会場ナビゲーション（tblNavigation） */
public class RoomNavigation {
	/**
	 * Holds one room navigation entry: its id, number and URL.
	 */
	public String mNavigationID;
	public String mNavigationURL;
	public int mNo;
}
