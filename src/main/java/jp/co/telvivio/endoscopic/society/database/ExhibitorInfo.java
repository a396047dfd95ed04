package jp.co.telvivio.endoscopic.society.database;

import java.io.Serializable;
import java.util.ArrayList;

/** 展示企業情報 */
public class ExhibitorInfo implements Serializable {
	/**
	 * Serializable record of one exhibitor: its names, including kana, logo, booth and booth map
	 * point, contact details, URL, exhibit texts, memo, bookmark flag and update time. It also
	 * holds lists of categories and sessions, which start null. Both element types are
	 * Serializable, so the whole object can be serialized.
	 */
	public boolean exhibitorBookmark;
	public String mBooth;
	public String mBoothFileName;
	public String mBoothPoint;
	public ArrayList<ExhibitCategory> mCategoryList;
	public String mExhibitDetail;
	public String mExhibitorLogo;
	public String mExhibitorMemo;
	public String mExhibitorName;
	public String mExhibitorNameKana;
	public int mExhibitorNo;
	public String mExhibitorURL;
	public String mExhibitProfile;
	public String mExhibitTitle;
	public String mMailAddress;
	public String mPhoneNumber;
	public ArrayList<ExhibitSession> mSessionList;
	public String mUpdate;
}
