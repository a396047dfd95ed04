package jp.co.telvivio.endoscopic.society.database;

/** 人物スケジュール一覧の1行 */
public class SearchAuthorData {
	/**
	 * One person schedule row: an author name, a search type and its abstract.
	 */
	public AbstractBasicData mAbstractData;
	public String mAuthorName;
	public int mSerachType;
}
