package jp.co.telvivio.endoscopic.society.base;

import android.widget.Adapter;

/**
 * Sections of a map of lists: the header layout, the index of a section and its header adapter.
 */
public interface SectionMapInterface<TData> {
	int getSectionLayoutID();

	int getSectionIndex(TData data);

	/**
	 * Unlike SectionListInterface, the header adapter is looked up from an item, not from a
	 * section index.
	 */
	Adapter getSectionName(TData data);
}
