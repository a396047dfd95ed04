package jp.co.telvivio.endoscopic.society.database;

/** フィルターメニューの1行 */
public class FilterList {
	/**
	 * One filter menu row: its name, its type and whether it is active.
	 */
	public boolean isFilter;
	public String name;
	public int type;
}
