package jp.co.telvivio.endoscopic.society.database;

/** Googleカレンダーの予定1件 */
public class GoogleCalendarData {
	/**
	 * Holds one Google Calendar event: its ids, title, location, start and end text, and bookmark
	 * type.
	 */
	public int bookmarkType;
	public String end;
	public String eventId;
	public int id;
	public String location;
	public String start;
	public String title;
}
