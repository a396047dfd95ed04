/*
 * An abstract list activity that loads rows through a subclass-supplied interface and shows them
 * in a ListView, either flat or grouped into sections. onCreate gets the required activity
 * interface and the optional section interface, then sets the layout it names. Each onStart calls
 * requireUpdate, which fetches the rows, stores them and has updateList build a fresh adapter, and
 * then restores the scroll position saved by the last onPause. With sections, rows are grouped by
 * section index and shown in ascending index order, each group under its own header.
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
import java.util.Set;
import java.util.TreeMap;

import jp.co.telvivio.endoscopic.society.adapter.SeparatedListAdapter;

public abstract class BaseScaduleActivity<TData> extends Activity{
	
	/** リストデータ */
	private ArrayList<TData> mListData = null;
	
	/** リストビューのアダプター */
	private ArrayListActivityInterface<TData> mActivityAdapter = null;
	
	/** セクション化するインターフェース */
	private SectionListInterface<TData> mSectionListInterface = null;
	
	/** 最後を押したとき時の仮SCROLLポジション */
	private int mLastPosition = 0;
	
	/** 最後を押したときの時の仮SCROLLポジション */
	private int mLastDistance = 0;
	
	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // activity用のアダプター作成
        mActivityAdapter = createListActivityInterface();
        // Every later lifecycle step dereferences mActivityAdapter, so a null interface fails here
        // with a RuntimeException.
        if (mActivityAdapter == null){
        	throw new RuntimeException();
        }
        
        // A null section interface is allowed; hasSection then returns false and updateList builds
        // a flat list.
        mSectionListInterface = createSectionListInterface();        
        
        // 初期画面読み込み
        setContentView(mActivityAdapter.getLayoutID());
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// The adapter is rebuilt before the scroll is restored, so the saved position is applied
    	// to the new adapter rather than to one about to be replaced.
    	requireUpdate(true);
    	// On the first start both saved values are still 0, so the list opens at the top.
    	mActivityAdapter.getListView().setSelectionFromTop(mLastPosition, mLastDistance);
    }
    
    @Override
    protected void onPause() {
    	if (mActivityAdapter != null)
    	{
    		if (mActivityAdapter.getListView() != null)
    		{
    			// With no child views there is nothing to measure, so the earlier saved values are
    			// kept.
    			if (mActivityAdapter.getListView().getChildAt(0) != null)
    			{
    				mLastPosition = mActivityAdapter.getListView().getFirstVisiblePosition();
    				// Top of the first visible row relative to the list, zero or negative when it
    				// is partly scrolled off; row 12 pushed up 30 px is saved as position 12,
    				// distance -30.
    				mLastDistance = mActivityAdapter.getListView().getChildAt(0).getTop();
    			}
    		}

    	}
    	super.onPause();
    }
    
    public void requireUpdate(boolean rebuild){
    	// DBからデータ取得
    	ArrayList<TData> listData = mActivityAdapter.getDatabase();
    	// A null result leaves mListData and the current adapter unchanged; an empty list still
    	// replaces them.
    	if (listData != null){
    		mListData = listData;
    		updateList(listData, rebuild);
    	}
    }
    
    /**
     * 全リストデータを取得
     * @return
     */
    public ArrayList<TData> getListData(){
    	return mListData;
    }
    
    public boolean hasSection(){
    	return mSectionListInterface != null;
    }
    
    /**
     * リスト更新
     * @param dataList
     * @param rebuild 全体を更新するならtrue, 選択などのみ更新ならfalse
     */
    protected void updateList(ArrayList<TData> dataList, boolean rebuild){
    	ListView listView = mActivityAdapter.getListView();
    	if (rebuild)
    	{
	    	ListAdapter adapter;
	    	// セクションがもしかしたら必要か
	    	if (hasSection())
	    	{
	    		// セクション必要
				int dataNum = dataList.size();
				// 部屋の番号分割
				TreeMap<Integer,ArrayList<TData>> mapData = new TreeMap<Integer,ArrayList<TData>>();
				// Rows are grouped in a TreeMap by section index, so sections follow ascending
				// index order whatever the input order, and rows keep their input order within a
				// section; indices 2, 0, 2 for rows a, b, c give section 0 with [b], then section
				// 2 with [a, c].
				adapter = new SeparatedListAdapter(this, mSectionListInterface.getSectionLayoutID());
				for (int dataindex=0; dataindex < dataNum; dataindex++){
					TData data = dataList.get(dataindex);
					int sectionIndex = mSectionListInterface.getSectionIndex(data);
					if (mapData.containsKey(sectionIndex)){
						mapData.get(sectionIndex).add(data);
					}else{
						ArrayList<TData> arrayData = new ArrayList<TData>();
						arrayData.add(data);
						mapData.put(sectionIndex, arrayData);
					}
				}
				
				Set<Map.Entry<Integer, ArrayList<TData>>> setRoom = mapData.entrySet();
				for(Iterator<Map.Entry<Integer, ArrayList<TData>>> iterator = setRoom.iterator(); iterator.hasNext() ; ){
					Map.Entry<Integer, ArrayList<TData>> entry = iterator.next();
					// Each section becomes two adapters: a header from the section interface for
					// that index and a content adapter from the activity interface over that
					// section's rows only.
					Adapter nameAdp = mSectionListInterface.getSectionNameAdp(entry.getKey());
					Adapter contentAdp = mActivityAdapter.createListAdapter(entry.getValue());
					((SeparatedListAdapter)adapter).addSection(nameAdp, contentAdp);
				}
	    	}
	    	else
	    	{
	    		adapter = mActivityAdapter.createListAdapter(dataList);
	    	}
	    	// リストアダプター貼り付け
	    	if (adapter != null){
	    		listView.setAdapter(adapter);
	    	}
    	}
    	else{
    		// 内容の更新みのみ
        	Adapter adapter = listView.getAdapter(); 
    	}
    }
    
    
    protected void updateAdapter(ListAdapter adapter, HashMap<Integer, ArrayList<TData>> dataList){
    	// ALL
    	ArrayList<TData> listColumn = new ArrayList<TData>();
    	Set<Map.Entry<Integer, ArrayList<TData>>> setRoom = dataList.entrySet();
		for(Iterator<Map.Entry<Integer, ArrayList<TData>>> iterator = setRoom.iterator(); iterator.hasNext() ; ){
			Map.Entry<Integer, ArrayList<TData>> entry = iterator.next();
			listColumn.addAll(entry.getValue());
		}
		
		int listNum = adapter.getCount();
		boolean hasSeparator = hasSection();
		for (int listindex=0; listindex < listNum; listindex++){
			if (hasSeparator){
				if (((SeparatedListAdapter)adapter).getItemViewType(listindex)==0){
					// セクション
				}
			}
		}
    }
    
    /**
     * activity用のadapter作成のためのinterface取得
     * @return
     */
    protected abstract ArrayListActivityInterface<TData> createListActivityInterface();
    
    public ArrayListActivityInterface<TData> getListActivityInterface(){
    	return mActivityAdapter;
    }
    
    /**
     * セクション化する用のデータ取得
     * @return
     */
    protected abstract SectionListInterface<TData> createSectionListInterface();
    
    public SectionListInterface<TData> getSectionListInterface()
    {
    	return mSectionListInterface;
    }

}
