package jp.co.telvivio.endoscopic.society.database;

import java.util.ArrayList;

/** 学会設定情報（tblSetting） */
public class AppSettingInfo {
	/**
	 * Plain holder of conference-wide settings: dates, day count and hour-of-day bounds, plus
	 * lists for greetings, president entries and society home page titles and URLs. The list
	 * fields start null until they are assigned.
	 */
	public int appSettingInfoNo;
	public int conferenceDayCount;
	public int elapseTimeHourOfDay;
	public String mConferenceEndDate;
	public String mConferenceStartDate;
	public String mEndTimeHourOfDay;
	public ArrayList<String> mGreetingTexts;
	public ArrayList<String> mPresidentBtnTitles;
	public ArrayList<String> mPresidentCnvNames;
	public ArrayList<String> mPresidentProfiles;
	public String mQuestionnaireURL;
	public ArrayList<String> mSocietyHomePageTitles;
	public ArrayList<String> mSocietyHomePageURLs;
	public String mStartTimeHourOfDay;
}
