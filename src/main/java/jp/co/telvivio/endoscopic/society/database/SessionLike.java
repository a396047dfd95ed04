package jp.co.telvivio.endoscopic.society.database;

/** セッションのいいね数（サーバー取得） */
public class SessionLike {
	/**
	 * Pairs a session number with its like count.
	 */
	public int mLikeCount;
	public int mSessionNo;
}
