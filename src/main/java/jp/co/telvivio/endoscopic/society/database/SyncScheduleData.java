package jp.co.telvivio.endoscopic.society.database;

/** Googleカレンダー同期情報（tblSyncSchedule） */
public class SyncScheduleData {
	/**
	 * One calendar sync row linking a bookmark number and type to a calendar id and sync id.
	 */
	public int Bookmark_No;
	public int BookmarkType;
	public int CalendarID;
	public int ID;
	public String SyncID;
}
