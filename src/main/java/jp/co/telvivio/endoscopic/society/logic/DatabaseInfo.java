/*
 * Holds an AbstractBasicData that getStartDate returns; no method here assigns it, so it stays
 * null.
 */
package jp.co.telvivio.endoscopic.society.logic;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

public class DatabaseInfo {

	private AbstractBasicData mAbstractBasicData = null;
	
	/**
	 * 保持しているデータを返す
	 */
	public AbstractBasicData getStartDate() {
		return mAbstractBasicData;
	}
}
