package jp.co.telvivio.endoscopic.society.database;

import java.io.Serializable;

/** 展示に関連するセッション */
public class ExhibitSession implements Serializable {
	/**
	 * A Serializable session linked to an exhibit, with its numbers, name and color.
	 */
	public int exhibitSessionNo;
	public String mSessionColor;
	public String mSessionName;
	public int sessionNo;
}
