package jp.co.telvivio.endoscopic.society.database;

/** セッション情報（tblSession） */
public class SessionInfo {
	/**
	 * One session record: its number, names, times, room, color, memo, update time, and a bookmark
	 * flag stored as an int.
	 */
	public int mBookmarked;
	public String mCategoryColor;
	public String mEndTime;
	public String mMemo;
	public String mRoomID;
	public String mRoomName1;
	public String mRoomName2;
	public int mRoomNo;
	public String mSessionName;
	public String mSessionName2;
	public int mSessionNo;
	public String mStartTime;
	public String mUpdate;
}
