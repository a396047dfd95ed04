package jp.co.telvivio.endoscopic.society.database;

/** ウォーキングマップのスポット一覧の1行（tblDetail） */
public class WalkMapSpotListData {
	/**
	 * One walking map spot list row: its area, spot and detail numbers and its name.
	 */
	public int detailNo;
	public int ereaNo;
	public int spotNo;
	public String spotName;
}
