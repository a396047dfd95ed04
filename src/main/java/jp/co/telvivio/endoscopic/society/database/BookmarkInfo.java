package jp.co.telvivio.endoscopic.society.database;

/** ノート一覧の1件 */
public class BookmarkInfo {
	/**
	 * Holds one note list entry: its number, titles, update time, bookmark state, memo and
	 * category color.
	 */
	public int no;
	public String mTitle;
	public String mSubTitle;
	public String mUpdate;
	public boolean bookmarked;
	public String mMemo;
	public String mCategoryColor;
}
