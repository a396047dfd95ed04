package jp.co.telvivio.endoscopic.society.database;

import java.io.Serializable;

/** 選択できる項目（分野・単位・カテゴリ） */
public class ContentsInfo implements Serializable {
	/**
	 * A Serializable selectable item with a number, a name and a checked flag that starts false.
	 */
	public int contentsNo;
	public boolean isChecked;
	public String mContentsName;
}
