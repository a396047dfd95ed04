package jp.co.telvivio.endoscopic.society.database;

/** 参加者区分リストの1行 */
public class AttendingCategoryList extends ContentsInfo {
	/**
	 * mContentsNo and mContentsTitle are separate fields that sit beside the inherited contentsNo
	 * and mContentsName.
	 */
	public int mContentsNo;
	public String mContentsTitle;
}
