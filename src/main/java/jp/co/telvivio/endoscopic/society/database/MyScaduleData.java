package jp.co.telvivio.endoscopic.society.database;

/** マイスケジュールの予定1件 */
public class MyScaduleData {
	/**
	 * Holds one My Schedule entry: its titles, start and end text, room name and number, category
	 * color, bookmark type and number.
	 */
	public String mCategoryColor;
	public String mDBTitle;
	public String mEndDate;
	public String mRoomName;
	public String mStatDate;
	public String mTitle;
	public int nBookMarkType;
	public int nNo;
	public int nRoomNo;
}
