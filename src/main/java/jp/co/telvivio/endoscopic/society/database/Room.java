package jp.co.telvivio.endoscopic.society.database;

/** 会場情報（tblRoom） */
public class Room {
	/**
	 * Holds one room's id, number and two name fields.
	 */
	public String mRoomID;
	public String mRoomName;
	public String mRoomName2;
	public int mRoomNo;
}
