/*
 * Lets a subclass keep, rewrite or drop single HTML elements while the base template copies parsed
 * markup to a serializer. Each start tag seen in the unchanged state goes through onFindTag, and
 * elements with an id reach onFindTagWithId, where the subclass may call modify or remove. Those
 * calls store the element's parser depth and the edit in shared fields. The start-tag, text and
 * end-tag handlers then hold back or replace output until the end tag at that same depth resets
 * the state, so only one element is edited at a time and its children are not written.
 */
package jp.co.telvivio.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * HTML要素を取り除いたり編集できるクラスです.<br>
 * サブクラスにて、onFindTagWithIdメソッドを実装する必要があります.<br>
 */
public abstract class ReplaceHtmlTemplate<TData> extends HtmlTemplate {

	/** タグ維持処理を示す定数. */
	public static final int PROCESS_NOCHANGE = 0;

	/** タグ編集処理を示す定数. */
	public static final int PROCESS_MODIFY = 1;

	/** タグ削除処理を示す定数. */
	public static final int PROCESS_REMOVE = 2;

	/** 要素となるデータ. */
	private TData mData = null;

	/** 現在のタグの状態. */
	private int mCurrentState = PROCESS_NOCHANGE;

	/** 現在のタグの深さ. */
	private int mStateDepth = -1;

	/**
	 * 現在のタグの属性.
	 * @see #modify(XmlPullParser, java.util.HashMap, String, boolean)
	 */
	private HashMap<String, String> mCurrentAttr = null;
	
	/**
	 * 現在のテキスト.
	 */
	private String mCurrentText = null;
	
	/**
	 * HTMLテキストかどうか.
	 */
	private boolean mParseHTML = false;

	/** 高解像度画像を使用するかどうか. */
	private boolean mUseHighResolutionImage = false;

	/** 高解像度の画面かどうか. */
	private boolean mHighResolutionScreen = false;

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param data 要素となるデータ
	 */
	public ReplaceHtmlTemplate(Context context, TData data) {
		super(context);

		mData = data;

		// DensityDpi が 240 以上だったら、高解像度の画面として扱う
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (metrics.densityDpi >= 240) {
			mHighResolutionScreen = true;
		}
	}

	/**
	 * 要素のデータを取得します.
	 * @return 要素のデータ
	 */
	public TData getData() {
		return mData;
	}

	/** 高解像度画像を使用するかどうか. */
	public boolean isUseHighResolutionImage() {
		return mUseHighResolutionImage;
	}

	/**
	 * 高解像度画像を使用するかどうかを設定します.
	 * @param useHighResolutionImage 高解像度画像を使用するかどうか
	 */
	public void setUseHighResolutionImage(boolean useHighResolutionImage) {
		mUseHighResolutionImage = useHighResolutionImage;
	}

	/**
	 * Called only from onStartTag while nothing is being edited, so elements inside a modified or
	 * removed element never reach the subclass; the id is looked up with an empty namespace.
	 */
	protected void onFindTag(XmlPullParser xpp) {
		String idName = xpp.getAttributeValue("", "id");
		if (idName != null) {
			onFindTagWithId(xpp, xpp.getName(), idName);
		}
	}
	
	/**
	 * Implementations pick elements by tag name and id and call modify, remove or
	 * replaceHighResolutionImage; calling none leaves the element copied unchanged.
	 */
	protected abstract void onFindTagWithId(XmlPullParser xpp, String tagName, String id);

	/**
	 * The rewritten src goes into a freshly built map that is passed to modify, so the tag is
	 * written with it while the parser's own attributes stay as they were.
	 */
	protected void replaceHighResolutionImage(XmlPullParser xpp) {

		// Both the caller's opt-in and a screen density of 240 or more are required; otherwise
		// nothing is changed.
		if (mUseHighResolutionImage && mHighResolutionScreen) {
			// 高解像度画像を使う
			if ("img".equals(xpp.getName())) {
				HashMap<String, String> attr = createAttributes(xpp);
				if (attr.containsKey("src")) {
					String value = attr.get("src");
					String name = PathUtil.findFileName(value);
					// The new src is the value with its suffix removed, then "@2x." and the suffix
					// PathUtil takes from the file name.
					String newName = PathUtil.removeSuffix(value) + "@2x." + PathUtil.getSuffix(name);
					attr.put("src", newName);
					modify(xpp, attr, null, false);
				}
			}
		}
	}

	/**
	 * タグを編集する状態にします.
	 * <p>
	 * 同じ階層にあるタグにも適用されるので注意して下さい.<br>
	 * 属性を指定することで、現在の属性とは異なる属性を持つことができます.<br>
	 * </p>
	 * @param xpp
	 * @param attr
	 */
	protected void modify(XmlPullParser xpp, HashMap<String, String> attr, String text, boolean isParse) {
		mCurrentState = PROCESS_MODIFY;
		// The depth at a start tag equals the depth the parser reports at its matching end tag,
		// which is how onEndTag finds where the edit stops.
		mStateDepth = xpp.getDepth();
		mCurrentText = text;
		// onStartTag writes this map and then clears it; a null map writes the tag with no
		// attributes.
		mCurrentAttr = attr;
		mParseHTML = isParse;
	}

	/**
	 * タグを編集する状態にします.
	 * <p>
	 * テキストだけ編集したい時に使用します.<br>
	 * </p>
	 * <p>
	 * 同じ階層にあるタグにも適用されるので注意して下さい.<br>
	 * </p>
	 * @param xpp
	 */
	protected void modify(XmlPullParser xpp, String text) {
		modify(xpp, text, false);
	}
	
	/**
	 * タグを編集する状態にします.
	 * <p>
	 * テキストだけ編集したい時に使用します.<br>
	 * </p>
	 * <p>
	 * 同じ階層にあるタグにも適用されるので注意して下さい.<br>
	 * </p>
	 * @param xpp
	 */
	protected void modify(XmlPullParser xpp, String text, boolean isParse) {
		modify(xpp, createAttributes(xpp), text, isParse);
	}

	protected HashMap<String, String> createAttributes(XmlPullParser xpp) {
		int count = xpp.getAttributeCount();
		HashMap<String, String> attr = new HashMap<String, String> (count);
		for (int i = 0; i < count; i++) {
			// A HashMap keeps no order, so a rewritten tag may list its attributes in a different
			// order than the source.
			attr.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
		}
		return attr;
	}

	/**
	 * タグを削除する状態にします.
	 * <p>
	 * 同じ階層にあるタグにも適用されるので注意して下さい.<br>
	 * </p>
	 * @param xpp
	 */
	protected void remove(XmlPullParser xpp) {
		// Everything from this start tag to its matching end tag, children and text included, is
		// left out of the output.
		mCurrentState = PROCESS_REMOVE;
		mStateDepth = xpp.getDepth();
	}

	@Override
	protected final void onEndTag(XmlPullParser xpp, XmlSerializer xs)
			throws IllegalArgumentException, IllegalStateException, IOException {
		
		switch (mCurrentState) {
		case PROCESS_NOCHANGE: {
			//タグ変化なし
			super.onEndTag(xpp, xs);
		}
		break;

		// End tags at other depths fall through unwritten, matching the nested start tags that
		// onStartTag skipped.
		case PROCESS_MODIFY: {
			// タグ編集
			if (mStateDepth == xpp.getDepth()) {
				//もし前回のタグの閉じる場合
				if(mCurrentText != null && mCurrentText.length() > 0){
					// Writes replacement text that no text event consumed, as in an element with
					// no content; onText clears the text once written, so it is never written
					// twice.
					onText(xpp, xs);
				}

				// Reset before the end tag is written so the next start tag is again offered to
				// onFindTag.
				mCurrentState = PROCESS_NOCHANGE;
				mStateDepth = -1;
				super.onEndTag(xpp, xs);
			}
		}
		break;

		case PROCESS_REMOVE: {
			// タグ削除
			if (mStateDepth == xpp.getDepth()) {
				mCurrentState = PROCESS_NOCHANGE;
				mStateDepth = -1;
			}
		}
		break;
		}
	}

	@Override
	protected final void onStartTag(XmlPullParser xpp, XmlSerializer xs)
			throws IllegalArgumentException, IllegalStateException, IOException {
		
		// While an element is being modified or removed, start tags inside it are neither written
		// nor offered to the subclass.
		if (mCurrentState == PROCESS_NOCHANGE) {
			//タグ変化なし
			onFindTag(xpp);
			
			//もしこの時点で処理ステータスが変化されているなら
			if(mCurrentState == PROCESS_MODIFY){
				// The tag keeps the parser's name but takes its attributes from the stored map, in
				// the empty namespace.
				xs.startTag("", xpp.getName());
				
				if(mCurrentAttr != null){
					for (Iterator<Map.Entry<String, String>> ite = mCurrentAttr.entrySet().iterator(); ite.hasNext();) {
						Map.Entry<String, String> attr = ite.next();
						xs.attribute("", attr.getKey(), attr.getValue());
					}
					
					mCurrentAttr = null;
				}
				
				writeLog("START_TAG " + xpp.getName());
			}
			else if(mCurrentState != PROCESS_REMOVE){
				super.onStartTag(xpp, xs);
			}
		}
	}

	@Override
	protected final void onText(XmlPullParser xpp, XmlSerializer xs)
			throws IllegalArgumentException, IllegalStateException, IOException {
		switch (mCurrentState) {
		case PROCESS_NOCHANGE: {
			//タグ変化なし
			super.onText(xpp, xs);
		}
		break;

		case PROCESS_REMOVE: {
		}
		break;

		// Only the first text event inside the edited element writes the replacement; the original
		// text is always dropped.
		case PROCESS_MODIFY: {
			if(mCurrentText != null){
				if(mParseHTML){
					// The base class's setHTMLText gets the text when parsing was asked for;
					// otherwise XmlSerializer.text writes it escaped as plain characters.
					setHTMLText(xs, mCurrentText);
				}
				else{
					xs.text(mCurrentText);
				}
				
				writeLog("TEXT " + mCurrentText);
				
				mCurrentText = null;
			}
		}
		break;
		}
	}
}
