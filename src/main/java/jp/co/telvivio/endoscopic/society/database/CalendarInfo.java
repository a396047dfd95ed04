package jp.co.telvivio.endoscopic.society.database;

/** カレンダー登録情報 */
public class CalendarInfo {
	/**
	 * Holds the title, location, category color and calendar id of one calendar entry.
	 */
	public String title;
	public String location;
	public String categoryColor;
	public String calendarId;
}
