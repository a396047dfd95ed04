package jp.co.telvivio.endoscopic.society.database;

/** 人物ブックマーク */
public class PersonBookmarkInfo {
	/**
	 * Holds a person bookmark. Here bookmarked is an int, not a boolean.
	 */
	public int bookmarked;
	public String mMemo;
	public String mPersonName;
}
