package jp.co.telvivio.endoscopic.society.base;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * What a list screen supplies to BaseListActivity: its layout, its ListView, its data (null keeps
 * the current list) and an adapter for a list of items (null keeps the current adapter).
 */
public interface ArrayListActivityInterface<TData> {
	int getLayoutID();

	ListView getListView();

	ArrayList<TData> getDatabase();

	/**
	 * Takes the list to show and returns an adapter for it.
	 */
	ListAdapter createListAdapter(ArrayList<TData> listData);
}
