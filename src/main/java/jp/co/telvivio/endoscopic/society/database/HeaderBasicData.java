package jp.co.telvivio.endoscopic.society.database;

/** 展開リストのヘッダー */
public class HeaderBasicData {
	/**
	 * Holds one expandable list header: its number, switch type, open state and abstract.
	 */
	public int intSwitchType;
	public boolean isOpen;
	public AbstractBasicData mAbstract;
	public int No;
}
