package jp.co.telvivio.endoscopic.society.database;

/** ブックマーク一覧の1行 */
public class SearchBookmarkData {
	/**
	 * One bookmark list row: a search type plus slots for an abstract, an exhibitor, a person
	 * bookmark, a session, and separate note versions of the abstract and session.
	 */
	public AbstractBasicData mAbstractData;
	public AbstractBasicData mAbstractNoteData;
	public ExhibitorInfo mExhibitorInfo;
	public PersonBookmarkInfo mPersonInfo;
	public int mSerachType;
	public SessionInfo mSessionData;
	public SessionInfo mSessionNoteData;
}
