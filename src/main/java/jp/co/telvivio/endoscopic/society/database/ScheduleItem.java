package jp.co.telvivio.endoscopic.society.database;

/** タイムテーブルのセッション枠 */
public class ScheduleItem {
	/**
	 * One timetable session slot: its session and item names, times, room, color, bookmark state,
	 * abstract bookmark count and search flag.
	 */
	public int mAbstractBookmarkCount;
	public String mCategoryColor;
	public String mEndTime;
	public int mInvalidSearch;
	public String mItemName;
	public String mRoomName1;
	public String mRoomName2;
	public int mRoomNo;
	public boolean mSessionBookmaked;
	public String mSessionName;
	public int mSessionNo;
	public String mSessionSubName;
	public String mStartTime;
}
