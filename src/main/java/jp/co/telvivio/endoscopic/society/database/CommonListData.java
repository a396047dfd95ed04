package jp.co.telvivio.endoscopic.society.database;

/** 汎用リストの1行（tblCommonList） */
public class CommonListData {
	/**
	 * Holds one common list row: its number, parent number, titles, content type, image,
	 * information and banner flag.
	 */
	public boolean mBanner;
	public int mCommonListNo;
	public String mContentsType;
	public String mImageName;
	public String mInformation;
	public String mListSubTitle;
	public String mListTitle;
	public int mParentNo;
}
