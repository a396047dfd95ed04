/*
 * Holds a JavaScript object name and creates an AbstractBasicData when built; onHostGreeting has
 * an empty body.
 */
package jp.co.telvivio.endoscopic.society.js;

import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

public class JSIntroductionBridge {
	// JavaScriptからの呼び出しに利用するName
	public static final String JS_OBJECT_NAME = "introductionInfo";

	private AbstractBasicData test;
	
	public JSIntroductionBridge() {
		test = new AbstractBasicData();
	}

	public void onHostGreeting(){
	}
	

}
