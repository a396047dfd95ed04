package jp.co.telvivio.android.customui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 初期化時に与えられた配列と inflate した View を表示するだけのReusableAdapter<BR>
 * リストビューの項目内容はサブクラスにて setText や setOnClickListener で設定すること
 *
 */
public class InflateListAdapter<T> extends BaseAdapter {

	/**
	 * レイアウトインフレータを保持します<BR>
	 * リソースファイルから View を作るよ
	 */
	private LayoutInflater mLayoutInflater = null;

	/**
	 * ListAdapter が返すデータ配列
	 */
	private T[] mArray = null;

	/**
	 * アクティビティのコンテキスト<BR>
	 * LayoutInflater.inflate で必要となります
	 */
	private Context mContext = null;

	/**
	 * リストの ListViewItem のレイアウトID<BR>
	 * リソースファイルの layoutID を指定
	 */
	private int mID = 0;

	/**
	 * コンストラクタ
	 * @param context アクティビティのコンテキスト
	 * @param textViewResourceId リストの ListViewItem のレイアウトID <BR>
	 * リソースファイルの layoutID を指定
	 * @param array ListAdapter が返すデータ配列
	 */
	public InflateListAdapter(Context context, int textViewResourceId, T[] array) {
		super();
		this.mContext = context;
		this.mID = textViewResourceId;
		this.mArray = array;

		// The inflater comes from the context passed here, so views are built with that context's
		// theme and resources.
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 配列の要素数を返します
	 */
	@Override
	public int getCount() {
		// A null array makes this throw; pass an empty array for an empty list.
		return mArray.length;
	}

	/**
	 * 配列の n 番目の要素を返します
	 */
	@Override
	public T getItem(int position) {
		return mArray[position];
	}

	/**
	 * 配列の n 番目のインデックスを返します<BR>
	 * ちなみに n を返します<BR>
	 * 特に使い道は無い
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * コンテキストを取得します
	 * @return コンテキスト
	 */
	public Context getContext() {
		return this.mContext;
	}

	/**
	 * inflate された View が再利用されて無ければlayoutを inflate して返し、<BR>
	 * 再利用されていれば引数の View をそのまま返します<BR>
	 * <BR>
	 * ここで引数の View の内容を設定すると（変数を参照して setText するとか）<BR>
	 * リスト項目に表示されるデータが変化します<BR> 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so layout params on the item's root element are not applied
			// by the list.
			convertView = (View) mLayoutInflater.inflate(mID, null);
		}
		// A recycled view still shows the previous row's content; subclasses must reset every
		// field for the new position.
		return convertView;
	}
}
