package jp.co.telvivio.endoscopic.society.base;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a sectioned list screen supplies to BaseHashMapActivity: its layout, its ListView, its data
 * by section (null keeps the current data) and adapters for one section or for the whole map.
 */
public interface HashMapActivityInterface<TKey, TValue> {
	int getLayoutID();

	ListView getListView();

	HashMap<TKey, ArrayList<TValue>> getDatabase();

	ListAdapter createListAdapter(ArrayList<TValue> listData);

	/**
	 * Both overloads take one reference argument, so a bare null argument does not compile without
	 * a cast to pick one.
	 */
	ListAdapter createListAdapter(HashMap<TKey, ArrayList<TValue>> listData);
}
