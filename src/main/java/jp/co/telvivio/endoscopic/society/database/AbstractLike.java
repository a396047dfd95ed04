package jp.co.telvivio.endoscopic.society.database;

/** 演題のいいね数（サーバー取得） */
public class AbstractLike {
	/**
	 * Pairs an abstract number with its like count.
	 */
	public int mAbstractNo;
	public int mLikeCount;
}
