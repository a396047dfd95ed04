package jp.co.telvivio.endoscopic.society.database;

import java.util.GregorianCalendar;

/** 端末カレンダーの予定1件 */
public class ScheduleObject {
	/**
	 * One device calendar event: its ids, sync id, title, all-day flags, and two pairs of
	 * GregorianCalendar start and end times.
	 */
	public boolean allDay;
	public GregorianCalendar begin;
	public long calendarId;
	public boolean dispAllDay;
	public GregorianCalendar dtEnd;
	public GregorianCalendar dtStart;
	public GregorianCalendar end;
	public long eventId;
	public long id;
	public String syncId;
	public String title;
}
