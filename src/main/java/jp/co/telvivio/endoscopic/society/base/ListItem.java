/*
 * Holds a header value together with the list of items shown under it, with getters and setters
 * for both.
 */
package jp.co.telvivio.endoscopic.society.base;

import java.util.List;

/** リストビューに追加するアイテムで使用する構造体 */
public class ListItem<THeader,TValue> {
	private THeader mHeader;
	private List<TValue> mListData;
	
	public THeader getHeader() {
		return mHeader;
	}
	public void setHeader(THeader header) {
		this.mHeader = header;
	}
	public List<TValue> getListData() {
		return mListData;
	}
	public void setListData(List<TValue> listData) {
		this.mListData = listData;
	}
	
	public ListItem(THeader header, List<TValue> listData){
		mHeader = header;
		// The list reference is stored as given, so later changes to that list show through this
		// item.
		mListData = listData;
	}
}
