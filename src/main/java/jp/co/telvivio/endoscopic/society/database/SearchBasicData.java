package jp.co.telvivio.endoscopic.society.database;

/** 検索結果一覧の1行 */
public class SearchBasicData {
	/**
	 * One search result row: a search type plus slots for an abstract, attending item, exhibitor,
	 * person and session.
	 */
	public AbstractBasicData mAbstractData;
	public ContentsInfo mAttending;
	public ExhibitorInfo mExhibitor;
	public PersonInfo mPersonaInfo;
	public int mSerachType;
	public SessionInfo mSessionData;
}
