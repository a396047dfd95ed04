package jp.co.telvivio.endoscopic.society.database;

/** ウォーキングマップのエリア（tblErea） */
public class WalkMapAreaData {
	/**
	 * One walking map area: its number, name and calorie text.
	 */
	public String calorie;
	public String ereaName;
	public int ereaNo;
}
