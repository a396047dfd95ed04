/*
 * Lets the user tick entries of one filter category and writes the choices back to the shared
 * filter source in LibraryManager. The category comes from the LISTTYPE_INTENT extra, and
 * ViewCreate loads that category's list, binds it and wires row taps, Enter and Clear. The result
 * returned to the caller is 98 after a tick or a clear, and 97 when Enter stores the list and
 * closes the screen.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.adapter.FieldCheckListAdapter;
import jp.co.telvivio.endoscopic.society.database.ContentsInfo;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;

public class FilterItemListActivity extends DOLActivity {

	public static final String LISTTYPE_INTENT	= "LISTTYPE_INTENT";
	/**
	 * Category index 0, 1 or 2 choosing the list and the title; defaults to 0 when the extra is
	 * absent.
	 */
	int ListType		= 0;
	
	private TabBarHelper mTabBarHelper = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if(LanguageManager.getLanguage(getBaseContext()) == 0){
            setContentView(R.layout.filter_list);
        }else{
            setContentView(R.layout.filter_list_en);
        }
    	Intent intent = getIntent(); 
    	ListType = intent.getIntExtra(LISTTYPE_INTENT, 0);
    	// ViewCreate needs ListType already read, since it chooses both the data and the title
    	// from it.
    	ViewCreate();
	}


	/**
	 * Also rerun after Clear, so every view lookup, the adapter and all listeners are set again on
	 * the fresh data.
	 */
	public void ViewCreate(){
		
		TextView titleView = (TextView)findViewById(R.id.title_bar);
		String title ="";
		ArrayList<ContentsInfo> arrField = new ArrayList<ContentsInfo>();
		// A value other than 0, 1 or 2 leaves the list empty and the title blank.
		switch(ListType){
		case 0:
            arrField = LibraryManager.mScheduleFilterDataSource.get(0);
            if(LanguageManager.getLanguage(getBaseContext()) == 0){
                title = "発表形式";
            }else{
                title="Type";
            }

			break;
		case 1:
            arrField = LibraryManager.mScheduleFilterDataSource.get(1);
            if(LanguageManager.getLanguage(getBaseContext()) == 0){
                title = "領域";
            }else{
                title="Filter";
            }
			break;
		case 2:
            arrField = LibraryManager.mScheduleFilterDataSource.get(2);
            if(LanguageManager.getLanguage(getBaseContext()) == 0){
                title = "言語・関連情報";
            }else{
                title="Others";
            }            break;
		}
		titleView.setText(title);
		final ListView listView =  (ListView) findViewById(R.id.pdfList);
		// toArray makes a new array holding the same ContentsInfo objects, so changing an item's
		// isChecked changes the object held in the shared source.
		FieldCheckListAdapter adapter =
	    		new FieldCheckListAdapter(this,R.layout.field_list_item,
                        arrField.toArray(new ContentsInfo[0])
                );

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContentsInfo data = (ContentsInfo)parent.getItemAtPosition(position);

				CheckBox chk = (CheckBox) view.findViewById(R.id.cbList);
				
				// The checkbox is toggled and its state copied into the item at once, before Enter
				// is pressed; the background colour then marks the row as selected or not.
				chk.setChecked(!chk.isChecked());
				data.isChecked = chk.isChecked();
				
                RelativeLayout rlBackground = (RelativeLayout)view.findViewById(R.id.rlBackground);
                if(chk.isChecked()){
                    rlBackground.setBackgroundColor(getResources().getColor(R.color.FilterSelect));
                }else{
                    rlBackground.setBackgroundColor(getResources().getColor(R.color.WHITE2));
                }

                FilterItemListActivity.this.setResult(98);
			}
		});
		
		Button btnEnter = (Button)findViewById(R.id.btnEnter);
		btnEnter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

		    	// Collects every adapter item in order, ticked or not, and stores the new list
		    	// under the current category, replacing the list that was there.
		    	Integer count = listView.getAdapter().getCount();
		    	
		    	ArrayList<ContentsInfo> datas = new ArrayList<ContentsInfo>();
		    	for(int i = 0; i < count; i++){
                    datas.add((ContentsInfo)listView.getAdapter().getItem(i));
		    	}
                LibraryManager.mScheduleFilterDataSource.put(ListType, datas);
		    	FilterItemListActivity.this.setResult(97);
		    	FilterItemListActivity.this.finish();
			}
		});

		Button btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears only this category in LibraryManager, then ViewCreate rebuilds the list
                // from the cleared source.
                LibraryManager.FilterDataSourceClear(getApplicationContext(),ListType);
                ViewCreate();
                FilterItemListActivity.this.setResult(98);
            }
        });
	}

	
    /**
     * (非 Javadoc)
     * @see jp.co.telvivio.android.customui.DOLActivity#onStart()
     */
    @Override
    public void onStart() {
        // Runs on every start, setting the shared screen name and the tab bar; no analytics view
        // is sent here.
        super.onStart();
        
        //GA用にアクティビティの名前を保存する。お気に入りアクティビティ用に変数を更新する
        TopActivity.mActivetiyName = "Filter";
        mTabBarHelper = new TabBarHelper(this);
     
    }	
	
}
