/*
 * Lists the filter categories and opens FilterItemListActivity for the one the user taps.
 * CreateView builds at most three rows. Each row is added only when its database table exists and
 * the shared filter source for that type is non-empty, and rows that already hold an active filter
 * get a different icon. onActivityResult rebuilds or closes depending on the child's result code,
 * and both paths report 98 to this screen's own caller. Clear wipes the filter source for all
 * types and rebuilds the rows.
 */
package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.customui.DOLActivity;
import jp.co.telvivio.android.customui.TabBarHelper;
import jp.co.telvivio.endoscopic.society.database.FilterList;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;

public class FilterListActivity extends DOLActivity {
    private TabBarHelper mTabBarHelper = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(LanguageManager.getLanguage(getBaseContext()) == 0){
            setContentView(R.layout.filter_list);
        }else{
            setContentView(R.layout.filter_list_en);
        }
        CreateView();
    }

    /**
     * Called from onCreate, from Clear and after a child result, so it sets the title, rows and
     * listeners again each time.
     */
    public void CreateView() {

        //********************************
        // タイトル表示
        //********************************
        TextView titleView = (TextView) findViewById(R.id.title_bar);
        String title = "";
        if(LanguageManager.getLanguage(getBaseContext()) == 0){
            title = "フィルター";
        }else{
            title = "Filter";
        }
        titleView.setText(title);



        //********************************
        // 確定ボタン非表示
        //********************************
        Button btnEnter = (Button)findViewById(R.id.btnEnter);
        // The shared layout has an Enter button; it is hidden here, and confirming happens in
        // FilterItemListActivity.
        btnEnter.setVisibility(View.GONE);
        //********************************
        // リスト再表示
        //********************************
        ArrayList<FilterList> dataList = new ArrayList<FilterList>();
        // This first FilterList is used for type 0; the later rows each create their own object.
        FilterList Filterdata = new FilterList();

        // A row is added only if both checks pass; its type value is what the child screen
        // receives to pick the matching list.
        if (LibraryManager.checkTable(this, "tblItem")) {
            if (LibraryManager.mScheduleFilterDataSource.get(0).size() > 0) {
                Filterdata.type = 0;
                if (LanguageManager.getLanguage(getBaseContext()) == 0) {
                    Filterdata.name = "発表形式";

                }else{
                    Filterdata.name = "Type";

                }
                // existFilterAtType decides isFilter, which the adapter uses to choose the row
                // icon.
                Filterdata.isFilter = LibraryManager.existFilterAtType(0);
                dataList.add(Filterdata);
            }
        }

        if (LibraryManager.checkTable(this, "tblField")) {
            if (LibraryManager.mScheduleFilterDataSource.get(1).size() > 0) {
                Filterdata = new FilterList();
                Filterdata.type = 1;
                if (LanguageManager.getLanguage(getBaseContext()) == 0) {
                    Filterdata.name = "領域";
                }else{
                    Filterdata.name = "Field";
                }
                Filterdata.isFilter = LibraryManager.existFilterAtType(1);
                dataList.add(Filterdata);
            }
        }

        if (LibraryManager.checkTable(this, "tblUnit")) {
            if (LibraryManager.mScheduleFilterDataSource.get(2).size() > 0) {
                Filterdata = new FilterList();
                Filterdata.type = 2;
                if (LanguageManager.getLanguage(getBaseContext()) == 0) {
                    Filterdata.name = "言語・関連情報";
                }else{
                    Filterdata.name = "Others";
                }

                Filterdata.isFilter = LibraryManager.existFilterAtType(2);
                dataList.add(Filterdata);
            }
        }

        // Row order follows the checks above, so a skipped type moves later rows up; a tap is
        // mapped back through data.type, not through the row position.
        ListView listView = (ListView) findViewById(R.id.pdfList);
        FilterListAdapter adapter =
                new FilterListAdapter(this, R.layout.filter_list_item,
                        dataList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterList data = (FilterList) parent.getItemAtPosition(position);

                // フィルタ画面へ
                Intent intent = new Intent(FilterListActivity.this, FilterItemListActivity.class);
                intent.putExtra(FilterItemListActivity.LISTTYPE_INTENT, data.type);
                // Request code 0; onActivityResult does not check the request code, only the
                // result code.
                startActivityForResult(intent, 0);
            }
        });

        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Button btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Clears filters for every type, unlike the child's Clear, which takes one type;
                // it then reports 98 and rebuilds the rows.
                LibraryManager.scheduleFilterDataSourceClear(FilterListActivity.this.getApplicationContext());
                FilterListActivity.this.setResult(98);
                CreateView();
            }
        });
    }

    /**
     * フィルター選択結果＞設定を行う
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child returns 98 after a tick or its own Clear and 97 when Enter stores the list.
        // Any other code, such as the cancelled result when the child ends without calling
        // setResult, changes nothing here.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 98) {
            setResult(98);
            CreateView();
        } else if (resultCode == 97) {
            // Enter on the child also closes this screen, passing 98 up to its caller.
            setResult(98);
            finish();
        }
    }

    /**
     * (非 Javadoc)
     *
     * @see jp.co.telvivio.android.customui.DOLActivity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        //GA用にアクティビティの名前を保存する。お気に入りアクティビティ用に変数を更新する
        TopActivity.mActivetiyName = "Filter";
        mTabBarHelper = new TabBarHelper(this);
    }

    /**
     * フィルターリスト用Adapter
     *
     */
    public class FilterListAdapter extends ArrayAdapter<FilterList> {


        private List<FilterList> _items;
        private LayoutInflater _inflater;
        private Context _context;
        private int _textViewResourceId;

        /**
         * Keeps the item list, inflater and layout id for getView; the same list is passed to the
         * base ArrayAdapter, which supplies getItemAtPosition for taps.
         */
        public FilterListAdapter(Context context, int textViewResourceId, List<FilterList> items) {
            super(context, textViewResourceId, items);

            _context = context;
            _textViewResourceId = textViewResourceId;
            _items = items;
            _inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /* (非 Javadoc)
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            // Reuses a recycled row view when one is offered; otherwise the layout is inflated
            // without a parent.
            if (convertView != null) {
                view = convertView;
            } else {
                view = _inflater.inflate(_textViewResourceId, null);
            }

            FilterList data = _items.get(position);

            TextView tvFilterTitle = (TextView) view.findViewById(R.id.tvFilterTitle);
            if (tvFilterTitle != null) {
                tvFilterTitle.setText(data.name);
            }

            ImageView ivFilterImage = (ImageView) view.findViewById(R.id.ivFilterImage);
            if (ivFilterImage != null) {
                // Rows with an active filter get one icon and all others a second icon.
                if (data.isFilter) {
                    Drawable dr = _context.getResources().getDrawable(+ R.drawable.filter2_off_7);
                    ivFilterImage.setImageDrawable(dr);
                } else {
                    Drawable dr = _context.getResources().getDrawable(+ R.drawable.ref1_off_7);
                    ivFilterImage.setImageDrawable(dr);
                }
            }

            return view;
        }
    }

}
