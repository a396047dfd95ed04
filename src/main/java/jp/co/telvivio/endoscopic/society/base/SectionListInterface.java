package jp.co.telvivio.endoscopic.society.base;

import android.widget.Adapter;

/**
 * Sections of a flat list: the header layout, the section of an item and the header adapter of a
 * section.
 */
public interface SectionListInterface<TData> {
	int getSectionLayoutID();

	int getSectionIndex(TData data);

	/**
	 * Takes the index that getSectionIndex returns for an item.
	 */
	Adapter getSectionNameAdp(int sectionIndex);
}
