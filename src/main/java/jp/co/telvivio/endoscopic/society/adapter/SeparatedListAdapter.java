/*
 * Merges several adapters into one list in which each section is a header row followed by its own
 * rows. The sections map pairs each header adapter with its content adapter. Every position method
 * walks this map in insertion order, subtracting each section's size (content count plus one)
 * until the position falls inside a section. Position 0 of a section is the header; a later
 * position p maps to content index p − 1.
 */
package jp.co.telvivio.endoscopic.society.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter{
	
	
	/**
	 * LinkedHashMap insertion order is the on-screen section order. Adding the same header adapter
	 * again replaces its content but keeps its place, while headers gains a second entry.
	 */
	public final Map<Adapter, Adapter> sections = new LinkedHashMap<Adapter, Adapter>();  
	public final ArrayList<Adapter> sections_list = new ArrayList<Adapter>();
	public final ArrayAdapter<Adapter> headers;
	public final static int TYPE_SECTION_HEADER = 0;
	/**
	 * getViewTypeCount returns 2, so these must stay 0 and 1 for the list's view recycling.
	 */
	public final static int TYPE_SECTION_ITEM	= 1;
	
	public SeparatedListAdapter(Context context,int resource_ID) {
		// An ArrayAdapter displays each header adapter by its toString, laid out with the given
		// resource.
		headers = new ArrayAdapter<Adapter>(context, resource_ID);
	}
	
	public void addSectionList(Adapter adapter) {
		sections_list.add(adapter);
	}
	
	public void addSection(Adapter section,Adapter adapter) {
		headers.add(section);
		sections.put(section, adapter);
	}
	
	public ArrayAdapter<Adapter> getHeaders() {
		return headers;
	}
	public Adapter getSection(String n) {
		// Sections are keyed by their header adapters; a name is a key's string form, as
		// getSectionStringByPosition gives it.
		for(Adapter section : sections.keySet()) {
			if(String.valueOf(section).equals(n)) {
				return sections.get(section);
			}
		}
		return null;
	}
	
	public void removeAll() {
		sections.clear();
		headers.clear();
	}
	
	public String getSectionStringByPosition(int position) {

		int counter   = 0;
		
		String section_name;
		
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			// With sections of 3 and 2 items, the sizes are 4 and 3. Positions 0 to 3 give the
			// first key's name, 4 to 6 give the second's, and 7 falls through to null.
			if ((counter + size) > position && counter <= position) {
				// Uses the section key's string form, as the headers adapter displays it.
				section_name = String.valueOf(section);
				return section_name;  
			}
			counter += size;
		}

		section_name = null;
		return section_name;
		
	}
	
	public Object getItem(int position) {
		
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			// The header test comes before the range test. With sizes 4 and 3, position 5 passes
			// neither test in the first section, drops to 1, and returns the second section's item
			// 0.
			if(position == 0) {
				return section;
			}
			
			if(position < size) {
				return adapter.getItem(position - 1);
			}
			
			position -= size;
		}
		return null;
		
	}

	@Override
	public int getCount() {
		int total = 0;
		for(Adapter adapter : this.sections.values()) {
			// A section with an empty content adapter still counts one row for its header.
			total += adapter.getCount() + 1;
		}
		return total;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {   
		// Every non-header row inside a section gets TYPE_SECTION_ITEM; a position past the last
		// row gives -1.
		int type = 1;
		
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0) {
				return TYPE_SECTION_HEADER;
			}
			
			if(position < size) {
				return type;
			}
			
			position -= size;
		}
		return -1;
	}

	public boolean areAllItemsSelectable() {
		return false;
	}
	
	@Override  
	public boolean isEnabled(int position) {
		if (getItemViewType(position) == TYPE_SECTION_HEADER) {
			return false;
		}
		// 項目はセクション内のアダプタに判定を委ねる
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if(position < size && adapter instanceof ListAdapter) {
				// The owning content adapter decides for its rows, with the index shifted past the
				// header.
				return ((ListAdapter) adapter).isEnabled(position - 1);
			}
			
			position -= size;
		}
		return true;
	}

	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {	
		for(Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			Adapter header  = (Adapter) section;
			int size = adapter.getCount() + 1;
			
			if(position == 0) {
				// The header adapter holds this section's own rows; its header is drawn from the first.
				return header.getView(0, convertView, parent);
			}
			
			if(position < size) {
				// convertView goes to whichever adapter owns the row. The two view types keep
				// headers and items from being handed each other's recycled views.
				return adapter.getView(position - 1, convertView, parent);
			}
			
			position -= size;
		}
		return null;
	}
	
	@Override  
	public long getItemId(int position) {	
		// Ids are flat positions, so they shift whenever a section is added or removed.
		return position;
	}
	
}
