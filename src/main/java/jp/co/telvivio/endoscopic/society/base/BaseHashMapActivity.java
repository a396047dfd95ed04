/*
 * Base activity that shows a map from keys to item lists as a sectioned ListView with an optional
 * side index view, and keeps the scroll position across pauses. A subclass supplies a
 * HashMapActivityInterface, which gives the layout, ListView, data and list adapters. It also
 * supplies a SectionMapInterface, which turns one section's list into its header adapter. onCreate
 * builds both and sets the layout. Each onStart reloads through requireUpdate, adds one section
 * per non-null entry, shows or hides the index and then restores the scroll position saved by
 * onPause.
 */
package jp.co.telvivio.endoscopic.society.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.customui.ListViewIndexSection;
import jp.co.telvivio.endoscopic.society.adapter.SeparatedListAdapter;

public abstract class BaseHashMapActivity<TKey, TValue> extends Activity {
	private HashMap<TKey, ArrayList<TValue>> mListData = null;
	private HashMapActivityInterface<TKey, TValue> mActivityAdapter = null;
	private SectionMapInterface<ArrayList<TValue>> mSectionListInterface = null;
	/**
	 * First visible adapter position and the pixel offset of that row's top, saved in onPause and
	 * restored in onStart. Both start at 0, which is the top of the list.
	 */
	private int mLastPosition = 0;
	private int mLastDistance = 0;
	/**
	 * Read only during a rebuild, so a change made through setIsIndexView appears on the next
	 * requireUpdate(true).
	 */
	private boolean mIsIndexView = true;

	protected abstract HashMapActivityInterface<TKey, TValue> createListActivityInterface();

	protected abstract SectionMapInterface<ArrayList<TValue>> createSectionListInterface();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivityAdapter = createListActivityInterface();
		if (mActivityAdapter == null)
			throw new RuntimeException();
		// hasSection always returns true here, so updateList uses this interface unconditionally
		// and it must not be null.
		mSectionListInterface = this.createSectionListInterface();
		setContentView(mActivityAdapter.getLayoutID());
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The list is reloaded each time the activity becomes visible, and the scroll restore
		// follows so it applies to the new adapter.
		requireUpdate(true);
		mActivityAdapter.getListView().setSelectionFromTop(mLastPosition, mLastDistance);
	}

	@Override
	protected void onPause() {
		// An empty list has no child at index 0, so the last saved position is kept.
		if (mActivityAdapter != null && mActivityAdapter.getListView() != null && mActivityAdapter.getListView().getChildAt(0) != null) {
			mLastPosition = mActivityAdapter.getListView().getFirstVisiblePosition();
			mLastDistance = mActivityAdapter.getListView().getChildAt(0).getTop();
		}

		super.onPause();
	}

	public void requireUpdate(boolean rebuild){
		HashMap<TKey, ArrayList<TValue>> listData = mActivityAdapter.getDatabase();
		// A null map keeps the previous data and adapter.
		if (listData != null) {
			mListData = listData;
			updateList(listData, rebuild);
		}
	}

	public HashMap<TKey, ArrayList<TValue>> getListData(){return mListData;}

	public boolean hasSection(){return true;}

	protected void updateList(HashMap<TKey, ArrayList<TValue>> dataList, boolean rebuild)
	{
		ListView listView = mActivityAdapter.getListView();
		ListAdapter adapter;

		if (rebuild) {
			if(hasSection()) {
				adapter = new SeparatedListAdapter(this, mSectionListInterface.getSectionLayoutID());
				// sections are added in ascending key order rather than map iteration order
				Iterator<Map.Entry<TKey, ArrayList<TValue>>> it = new TreeMap<TKey, ArrayList<TValue>>(dataList).entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<TKey, ArrayList<TValue>> entry = it.next();
					ArrayList<TValue> datas = dataList.get((Integer) entry.getKey());
					ArrayList<TValue> abstractDatas = entry.getValue();

					// Entries without a list are skipped.
					if (abstractDatas != null) {
						Adapter sectionName = mSectionListInterface.getSectionName(abstractDatas);
						Adapter listAdapter = mActivityAdapter.createListAdapter(abstractDatas);
						((SeparatedListAdapter)adapter).addSection(sectionName, listAdapter);
					}
				}
			}
			else
				adapter = mActivityAdapter.createListAdapter(dataList);
			if (adapter != null) {
				listView.setAdapter(adapter);

				ListViewIndexSection listViewIndex = (ListViewIndexSection) findViewById(R.id.listViewIndex);
				// The index view is optional in the layout. When it is present, it is hidden for
				// an empty adapter or when mIsIndexView is false. Otherwise it is shown and
				// attached to the list.
				if (listViewIndex != null) {
					if (adapter.getCount() == 0) {
						listViewIndex.setVisibility(View.GONE);
					}
					else if (mIsIndexView) {
						listViewIndex.setVisibility(View.VISIBLE);
						listViewIndex.setListView(listView);
					}
					else
						listViewIndex.setVisibility(View.GONE);
				}
			}

		} else
			adapter = listView.getAdapter();
	}

	/**
	 * Only stores the flag. Call it before onStart, or rebuild afterwards, for it to take effect.
	 */
	protected void setIsIndexView(boolean isView) {
		mIsIndexView = isView;
	}

	protected void updateAdapter(ListAdapter adapter, HashMap<Integer, HashMap<TKey, TValue>> dataList)
	{
		HashMap<TKey, TValue> listColumn = new HashMap<TKey, TValue>();

		Iterator<Map.Entry<Integer, HashMap<TKey, TValue>>> it = dataList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, HashMap<TKey, TValue>> entry = it.next();
		}

		int listNum = adapter.getCount();
		boolean hasSeparator = hasSection();
		for(int listIndex = 0; listIndex < listNum; listIndex++) {
			if (hasSeparator) {
				if (((SeparatedListAdapter)adapter).getItemViewType(listIndex) == 0) {

				}

			}
		}
	}

	public HashMapActivityInterface<TKey, TValue> getListActivityInterface(){return mActivityAdapter;}

	public SectionMapInterface<ArrayList<TValue>> getSectionListInterface(){return mSectionListInterface;}
}
