/*
 * Holds finish, message and error flags for the abstract and session kinds, and returns the stored
 * bookmarks of one type.
 */
package jp.co.telvivio.parser;

import java.util.ArrayList;

import jp.co.telvivio.endoscopic.society.database.BookmarkData;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;

public class BookmarkMargin {
	
	
	boolean Finish_flg_abstract = false;
	boolean Finish_flg_session = false;
	boolean Message_OK_abstract = false;
	boolean Message_OK_session = false;
	
	boolean Error_flg_abstract = false;
	boolean Error_flg_session = false;
	boolean Error_flg_abstract_login = false;
	boolean Error_flg_session_login = false;


	/**
	 * Passes inType straight to bookmarkDatasWithType and returns that list as it comes.
	 */
	public ArrayList<BookmarkData> bookmarkSyncViewDidShow(int inType, DatabaseManager dbManager){

		ArrayList<BookmarkData> bookmarkDatas = dbManager.bookmarkDatasWithType(inType);

		return bookmarkDatas;
	}

}
