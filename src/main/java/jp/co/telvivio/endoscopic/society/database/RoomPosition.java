package jp.co.telvivio.endoscopic.society.database;

/** 会場の地図上の位置（tblRoomPoint） */
public class RoomPosition {
	/**
	 * Holds one room's point on a map file: room and sub numbers, point text and pin type.
	 */
	public String mRoomFileName;
	public int mRoomNo;
	public String mRoomPoint;
	public int mRoomPointNo;
	public int mRoomSubNo;
	public int pinType;
}
