/*
 * Maps characters to section indices, built from a space-separated list of headings and a
 * comma-separated list of character groups. The first character of each heading, and every
 * character of the group at the same position, map to that heading's position. A string is then
 * placed by its first character, and a section's heading character can be read back by index; the
 * layout for headers is fixed and subclasses supply the rest of the section interface.
 */
package jp.co.telvivio.endoscopic.society.base;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.draderel.joskas2019.R;

public abstract class KanaSection<TData> implements SectionListInterface<TData>{
	
	
	private HashMap<Character,Integer> mSectionHeader;
	
	private ArrayList<Character> mSectionHeaderCharacter;
	
	/**
	 * With section "a k" and sectionGroup "ab,kl", a and b map to 0 and k and l to 1. There must
	 * be at least as many groups as headings, or the group lookup throws; a character listed twice
	 * keeps its last index.
	 */
	public KanaSection(String section, String sectionGroup)
	{
		String[] sectionHeader = section.split(" ");
		String[] sectionGroupHeader = sectionGroup.split(",");
		
		mSectionHeader = new HashMap<Character, Integer>();
		mSectionHeaderCharacter = new ArrayList<Character>(sectionHeader.length);
		
		int sectionNum = sectionHeader.length;
		for (int sectionCnt = 0; sectionCnt < sectionNum; sectionCnt++){
			Character ch = sectionHeader[sectionCnt].charAt(0);
			mSectionHeader.put(ch,sectionCnt);
			
			String groupString = sectionGroupHeader[sectionCnt];
			for (int sectionGroupCnt=0; sectionGroupCnt < groupString.length(); sectionGroupCnt++)
			{
				mSectionHeader.put(groupString.charAt(sectionGroupCnt), sectionCnt);
			}
			
			mSectionHeaderCharacter.add(ch);
		}
	}
	
	public int getSectionIndexByString(String str)
	{
		// Gives -1 for an empty string or for a first character that no heading or group maps.
		int ret = -1;
		if (str.length() != 0)
		{
			Character ch = str.charAt(0);
			if (mSectionHeader.containsKey(ch))
			{
				ret = mSectionHeader.get(ch);
			}
		}
		return ret;
	}

	@Override
	public int getSectionLayoutID() {
			return R.layout.list_header;
	}
	
	public char getSectionCharacter(int index)
	{
		if (index >= 0 && index < mSectionHeaderCharacter.size())
		{
			return mSectionHeaderCharacter.get(index);
		}
		// Indices outside the headings give the char value 0.
		return 0;
	}

}
