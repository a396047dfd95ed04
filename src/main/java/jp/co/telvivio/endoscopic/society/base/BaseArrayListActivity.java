/*
 * Base activity that shows an ArrayList of items in a ListView, optionally split into headed
 * sections, and keeps the scroll position across pauses. A subclass supplies an
 * ArrayListActivityInterface, which gives the layout, the ListView, the data and the list
 * adapters. It may also supply a SectionListInterface, which maps each item to a section index and
 * gives each header's adapter. onCreate builds both and sets the layout. Each onStart reloads the
 * data through requireUpdate, rebuilds the adapter and then scrolls back to the spot onPause
 * recorded.
 */
package jp.co.telvivio.endoscopic.society.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jp.co.telvivio.endoscopic.society.adapter.SeparatedListAdapter;

public abstract class BaseArrayListActivity<TData> extends Activity {
    private ArrayList<TData> mListData = null;
    private ArrayListActivityInterface<TData> mActivityAdapter = null;
    private SectionListInterface<TData> mSectionListInterface = null;
    /**
     * Adapter position of the first visible row and the pixel offset of its top, which is negative
     * when the row is partly scrolled off. Both start at 0, so the first display begins at the
     * top.
     */
    private int mLastPosition = 0;
    private int mLastDistance = 0;

    protected abstract ArrayListActivityInterface<TData> createListActivityInterface();
    protected abstract SectionListInterface<TData> createSectionListInterface();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityAdapter = createListActivityInterface();
        // The list interface is required. The section interface may be null, which turns
        // sectioning off through hasSection.
        if (mActivityAdapter == null)
            throw new RuntimeException();
        mSectionListInterface = this.createSectionListInterface();
        setContentView(mActivityAdapter.getLayoutID());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rebuilding on every start shows data that changed while the activity was stopped. The
        // scroll restore comes after it so that it applies to the new adapter.
        requireUpdate(true);
        mActivityAdapter.getListView().setSelectionFromTop(mLastPosition, mLastDistance);
    }

    @Override
    protected void onPause() {
        // With no child view, as with an empty list, the previously saved position is kept.
        if (mActivityAdapter != null && mActivityAdapter.getListView() != null && mActivityAdapter.getListView().getChildAt(0) != null) {
            mLastPosition = mActivityAdapter.getListView().getFirstVisiblePosition();
            mLastDistance = mActivityAdapter.getListView().getChildAt(0).getTop();
        }

        super.onPause();
    }

    public void requireUpdate(boolean rebuild){
        ArrayList<TData> listData = mActivityAdapter.getDatabase();
        // A null result leaves the previous data and adapter on screen.
        if (listData != null) {
            mListData = listData;
            updateList(listData, rebuild);
        }
    }

    public ArrayList<TData> getListData(){return mListData;}

    public boolean hasSection(){return mSectionListInterface == null ? false : true;}

    protected void updateList(ArrayList<TData> dataList, boolean rebuild)
    {
        ListView listView = mActivityAdapter.getListView();
        ListAdapter adapter; 
        
    	// With rebuild false nothing on screen is changed.
    	if (rebuild) {
    		if(hasSection()) {
    			int dataNum = dataList.size();
    			// The TreeMap orders sections by ascending index, and each section keeps the input
    			// order. For example, indexes [2, 0, 2] for items A, B, C give section 0 = [B] and
    			// then section 2 = [A, C]. Indexes that no item maps to get no header.
    			TreeMap<Integer,ArrayList<TData>> mapData= new TreeMap<Integer, ArrayList<TData>>();
    			adapter = new SeparatedListAdapter(this, mSectionListInterface.getSectionLayoutID());

                for(int dataIndex = 0; dataIndex < dataNum; dataIndex++) {
    				TData data = dataList.get(dataIndex);
    				int sectionIndex = mSectionListInterface.getSectionIndex(data);
    				if (mapData.containsKey(sectionIndex)) {
    					mapData.get(sectionIndex).add(data);
                    }
    				else {
    					ArrayList<TData> arrayData = new ArrayList<TData>();
    					arrayData.add(data);
    					mapData.put(sectionIndex, arrayData);
    				}
                }

				Iterator<Map.Entry<Integer, ArrayList<TData>>> it = mapData.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Integer, ArrayList<TData>> entry = it.next();

					Adapter sectionName = mSectionListInterface.getSectionNameAdp(entry.getKey());
					Adapter listAdapter = mActivityAdapter.createListAdapter(entry.getValue());
					((SeparatedListAdapter)adapter).addSection(sectionName, listAdapter);
				}
    		}
    		else
    			adapter = mActivityAdapter.createListAdapter(dataList);
    		// A null adapter from createListAdapter leaves the current adapter attached.
    		if (adapter != null)
    			listView.setAdapter(adapter);
    	}
    }

    protected void updateAdapter(ListAdapter adapter, HashMap<Integer, ArrayList<TData>> dataList)
    {
        ArrayList<TData> listColumn = new ArrayList<>();
        
        Iterator<Map.Entry<Integer, ArrayList<TData>>> it = dataList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, ArrayList<TData>> entry = it.next();

            listColumn.addAll(entry.getValue());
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

    public ArrayListActivityInterface<TData> getListActivityInterface(){return mActivityAdapter;}

    public SectionListInterface<TData> getSectionListInterface(){return mSectionListInterface;}
}
