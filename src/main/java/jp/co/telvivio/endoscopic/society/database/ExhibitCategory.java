package jp.co.telvivio.endoscopic.society.database;

import java.io.Serializable;

/** 展示カテゴリ */
public class ExhibitCategory implements Serializable {
	/**
	 * A Serializable exhibit category with its numbers, its name and an exhibitor count.
	 */
	public int categoryNo;
	public int exhibitCategoryNo;
	public int exhibitorCount;
	public String mCategoryName;
}
