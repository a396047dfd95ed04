package jp.co.telvivio.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Index rows of the exhibitor and person lists: katakana names fall into their hiragana row. */
public class KanaIndexStringTest {

    @Test
    public void exhibitorIndexFollowsKatakanaRows() {
        // Small kana count with their full-size row: ァ goes under あ, like ア.
        assertEquals("あ", KanaIndexString.getCharactorForIndex("ァイザー"));
        assertEquals("か", KanaIndexString.getCharactorForIndex("ゴールド"));
        assertEquals("は", KanaIndexString.getCharactorForIndex("パシフィック"));
        assertEquals("わ", KanaIndexString.getCharactorForIndex("ヲ"));
        assertEquals("や", KanaIndexString.getCharactorForIndex("やまと"));
        // Latin names are indexed by their upper-case first letter.
        assertEquals("M", KanaIndexString.getCharactorForIndex("medical"));
        // the long mark and kanji stay unconverted and get no index
        assertEquals("", KanaIndexString.getCharactorForIndex("ーア"));
        assertEquals("", KanaIndexString.getCharactorForIndex("医療"));
    }

    @Test
    public void personIndexFoldsVoicedKanaAndMarksOthers() {
        assertEquals("か", KanaIndexString.getCharactorForIndexAll("ガクカイ"));
        assertEquals("ほ", KanaIndexString.getCharactorForIndexAll("ポール"));
        assertEquals("た", KanaIndexString.getCharactorForIndexAll("タナカ"));
        // Unlike getCharactorForIndex, the long mark comes back as itself and kanji as "#" instead
        // of "".
        assertEquals("ー", KanaIndexString.getCharactorForIndexAll("ー"));
        assertEquals("#", KanaIndexString.getCharactorForIndexAll("山田"));
    }
}
