/*
 * Section source that ties AbstractBasicData records to integer section indices and uses the
 * session header layout for section headers. An index is mapped back to its record by scanning the
 * map, while the section index for a number is that number itself.
 */
package jp.co.telvivio.endoscopic.society.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;
import jp.co.telvivio.endoscopic.society.logic.StringConverter;

public abstract class MapSection<TData> implements SectionMapInterface<TData>{
	
	
	private HashMap<AbstractBasicData, Integer> mSectionHeader;

	public MapSection()
	{
		mSectionHeader = new HashMap<AbstractBasicData, Integer>();
		 java.util.Map.Entry<AbstractBasicData, Integer> entry;
		for (Iterator<Map.Entry<AbstractBasicData, Integer>> it = mSectionHeader.entrySet().iterator(); it.hasNext(); )
		{
			entry = it.next();
			AbstractBasicData abs = entry.getKey();
			StringConverter.convertCalendarFromString(abs.mAbstractStartTime);
			StringConverter.convertCalendarFromString(abs.mAbstractEndTime);
		}
		
	}
	
	public int getSectionIndexByString(int sno)
	{
		if (sno == 0) sno=0;
		// The number passed in is returned unchanged as the section index.
		return sno;
	}

	@Override
	public int getSectionLayoutID() {
			return R.layout.session_header;
	}
	
	public AbstractBasicData getSectionCharacter(int index)
	{
		Map.Entry<AbstractBasicData, Integer> entry;
		// Linear scan over the map; the first entry whose value equals index is returned, and its
		// order among equal values follows HashMap iteration order.
		for (Iterator<Map.Entry<AbstractBasicData, Integer>> it = mSectionHeader.entrySet().iterator(); it.hasNext(); )
		{
			entry = it.next();
			Object o = entry.getValue();
			// The cast value is unboxed, so this compares numbers rather than Integer identities.
			if ((Integer)o == index)
			{
				return entry.getKey();
			}
		}
		// No entry with this index gives null.
		return null;
	}

}
