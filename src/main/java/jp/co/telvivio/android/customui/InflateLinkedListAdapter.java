/*
 * Backs a list view with a LinkedList copied from the array passed in. add, sort, remove and
 * removeAt change the list without notifying observers, so callers must call notifyDataSetChanged
 * to refresh the view. getView only inflates the layout resource when no recycled view is given
 * and returns it without binding the item.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class InflateLinkedListAdapter<T> extends BaseAdapter {
	private LinkedList<T> mList;
	private Context mContext;
	/**
	 * Layout resource inflated for each new row.
	 */
	private int mID;
	private LayoutInflater mLayoutInflater = null;

	public InflateLinkedListAdapter(final Context context, final int textViewResourceId, final T[] items) {
		mContext = context;
		mID = textViewResourceId;
		mList = new LinkedList<T>();

		for (final T item : items) {
			mList.add(item);
		}

		mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	public void add(final T data) {
		mList.add(data);
	}
	/**
	 * Collections.sort is stable, so equal items keep their order.
	 */
	public void sort(final Comparator<T> comp) {
		Collections.sort(mList, comp);
	}
	/**
	 * Removes the first equal item; removeAt shifts later positions down and throws
	 * IndexOutOfBoundsException when out of range.
	 */
	public void remove(final T item) {
		mList.remove(item);
	}

	public void removeAt(final int position) {
		mList.remove(position);
	}
	@Override
	public T getItem(final int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position, so ids change after removal or sorting.
		return position;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the root layout attributes of the row are not applied
			// against the list.
			convertView = mLayoutInflater.inflate(mID, null);
		}
		return convertView;
	}
}
