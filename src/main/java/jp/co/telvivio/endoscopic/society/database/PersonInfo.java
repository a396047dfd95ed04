package jp.co.telvivio.endoscopic.society.database;

import java.io.Serializable;

/** 人物情報（tblPerson） */
public class PersonInfo implements Serializable {
	/**
	 * A Serializable person record: number, name in plain, comma and kana forms, and attendance
	 * text.
	 */
	public String mPersonAttending;
	public String mPersonName;
	public String mPersonNameComma;
	public String mPersonNameKana;
	public String mPersonNo;
}
