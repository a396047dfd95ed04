/*
 * Draws a vertical strip of index characters beside a ListView and, while the user drags on the
 * strip, scrolls that list to the header that matches the character nearest the finger. The
 * characters come from the list's header adapters, or from a default row of kana until a ListView
 * is set. Their y positions are spread evenly over the measured height. When they do not fit, a
 * shortened list of sampled characters and "・" fillers is drawn instead. updateIndexInfos rebuilds
 * the full list, its points, the short list and the short points in that order, and onMeasure,
 * setListView and ACTION_DOWN all call it.
 */
package jp.co.telvivio.android.customui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.util.KanaIndexString;
import jp.co.telvivio.endoscopic.society.adapter.SeparatedListAdapter;
import jp.co.telvivio.endoscopic.society.database.ExhibitorInfo;

public class ListViewIndexSection extends View {
	private final String TAG = "ListViewIndex";

	/**
	 * Touch states kept in mTouchState: DRAGGING from the first touch event until ACTION_UP or
	 * ACTION_CANCEL, NONE otherwise.
	 */
	private final int NONE = 0;
	private final int DRAGGING = 1;
	private final int DEFAULT_TEXT_SIZE = 10;

	ListView mTargetListView;	// ターゲットとなるリスト

	/**
	 * Parallel to mIndexPointList: entry i is drawn at point i, so both must be rebuilt together;
	 * null when the target list has no headers.
	 */
	List<String> mIndexList;	// インデックスリストralation with mIndexPointList
	Point[] mIndexPointList;	// インデックス座標リスト ralation with mIndexList

	/**
	 * Stays null unless the full list has more entries than fit in the height, in which case this
	 * list is drawn in its place.
	 */
	List<String> mShortIndexList;	// 短縮インデックスリスト ralation with mShortIndexPointList
	Point[] mShortIndexPointList;	// 短縮インデックス座標リスト ralation with mShortIndexList

	Point mTouchPoint = new Point(0, 0);	// タッチされてる座標
	int mTouchState = NONE;			// タッチされた状態

	/**
	 * Position in mIndexList (never in the short list) nearest the last touch, or -1 when there
	 * are no points.
	 */
	int mNearestIndex = -1;			// 選択中のインデックス番号
	int mLayoutWidth = 0;			// レイアウトの幅
	int mLayoutHeight = 0;			// レイアウトの高さ
	int mPaddingTop = 0;			// 上のマージン
	int mPaddingBottom = 0;			// 下のマージン

	float mTextSizeForDisplay;				// 各文字の描画サイズ (px)
	int mTextSize;							// 各文字サイズ (dp)
	int mTextColor = 0xFF0000FF;			// 文字列の色
	int mSelectedRectColor = 0xFFffff00;	// 選択中の文字列背景色

	boolean DEBUG_MODE = false;	// デバッグ用
	/**
	 * When true, a rounded highlight covers the whole strip while dragging.
	 */
	boolean LIKE_IOS = true;	// iOSライク

	// タッチ位置マーカー
	Paint pointerPaint;		// タッチポイントの円
	// インデックス用文字列
	Paint indexTextPaint;	// 文字インデックス用paint
	// 選択中の文字の枠
	Paint rectPaint;		// 文字の枠 (iOSライク用)

	public ListViewIndexSection(Context context) {
		super(context);
		initView(context, null);
	}
	public ListViewIndexSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Every constructor runs initView so the paints exist before onDraw; the one-argument
		// constructor passes no attributes.
		initView(context, attrs);
	}
	public ListViewIndexSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		if (null != attrs) {
			// 文字色設定
			try {
				// Read with no namespace; a value that fails to parse is caught and the default
				// color is kept.
				String colorString = attrs.getAttributeValue(null, "textColor");
				mTextColor = Color.parseColor(colorString);
			} catch (RuntimeException e) {
				// 何もしない
			}
			// 文字の枠線色
			try {
				String colorString = attrs.getAttributeValue(null, "selectedRectColor");
				mSelectedRectColor = Color.parseColor(colorString);
			} catch (RuntimeException e) {
				// 何もしない
			}
		}
		
		
		// 文字サイズ
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float scaledDensity = dm.scaledDensity;
		float diffScaleDensity = 1f;	// 端末による調整値
		mTextSize = DEFAULT_TEXT_SIZE;
		// The dp size times scaledDensity, e.g. 10 * 2.0 = 20 px on a device with scaledDensity 2.
		mTextSizeForDisplay = mTextSize * scaledDensity * diffScaleDensity;

		// The cast happens before the multiply, so 20.5 px gives 20 * 2 = 40 px of padding.
		mPaddingTop = (int)mTextSizeForDisplay * 2;
		mPaddingBottom = (int)mTextSizeForDisplay * 2;

		// Kana row initials used as the index until setListView supplies headers.
		if (null == mIndexList) {
			// デフォルトのリスト
			mIndexList = new ArrayList<String>();
			mIndexList.add("あ");
			mIndexList.add("か");
			mIndexList.add("さ");
			mIndexList.add("た");
			mIndexList.add("な");
			mIndexList.add("は");
			mIndexList.add("ま");
			mIndexList.add("や");
			mIndexList.add("ら");
			mIndexList.add("わ");
		}

		// 選択中の文字の枠用
		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setColor(mSelectedRectColor);

		// タッチポイントの円
		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);	// アンチエイリアス
		pointerPaint.setColor(0xFFff0000);

		// 文字インデックス用
		indexTextPaint = new Paint();
		indexTextPaint.setAntiAlias(true);
		indexTextPaint.setColor(mTextColor);

		updateIndexInfos();
		
		invalidate();
	}

	// layout サイズが変更された場合
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each side starts at 100 px and takes the spec size instead; the width loses the
		// horizontal padding while the height keeps it.
		mLayoutWidth = 100;
		mLayoutHeight = 100;

		int desiredWidth = 100;
		int desiredHeight = 100;

		int widthMode = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode != ViewGroup.LayoutParams.WRAP_CONTENT) {
			desiredWidth = widthMode;

			mLayoutWidth = desiredWidth - getPaddingRight() - getPaddingLeft();
		}

		if (heightMode != ViewGroup.LayoutParams.WRAP_CONTENT) {
			desiredHeight = heightMode;

			mLayoutHeight = desiredHeight;
		}

		Log.i(TAG, "onMeasure set width = " + mLayoutWidth + ", height = " + mLayoutHeight);
		
		// The point lists read mLayoutWidth and mLayoutHeight, so they are rebuilt only after
		// those fields are set.
		setMeasuredDimension(mLayoutWidth, mLayoutHeight);
		
		// 位置の再計算
        updateIndexPointList();
        
        // 計算済みのインデックス情報
        updateShortIndexPointList();
        
        // インデックス情報が変わりそう
        updateIndexInfos();
	}

	// リストを更新
	public void setListView(ListView listView) {
		mTargetListView = listView;
		// Clears any drag left over from the previous list, so no highlight or scroll carries
		// over.
		mTouchState = NONE;
		
		updateIndexInfos();
		invalidate();
	}
	
	// リスト高さ変更時や追加などで、位置情報が変わった場合等
	public void updateIndexInfos() {
		// 計算済みのインデックス情報
		mShortIndexList = null;
		mShortIndexPointList = null;
		
		// インデックス情報を再構築
		updateIndexList();
		
		// 座標リスト更新
		updateIndexPointList();

        // 計算済みのインデックス情報
        updateShortIndexList();		
        
		// 短縮インデックス座標リスト更新
        updateShortIndexPointList();
	}
	
	// インデックス情報を更新
	private void updateIndexList() {

		// iOS風は、文字列ベースで実装してみる

		if (null != mTargetListView) {
			// リスト内にあるヘッダーから、インデックスを生成する
			SeparatedListAdapter listAdapter = (SeparatedListAdapter)mTargetListView.getAdapter();
			
			// The adapter must be a SeparatedListAdapter; each header is itself an Adapter whose
			// item 0 is an ExhibitorInfo.
			ArrayAdapter<Adapter> headers = listAdapter.getHeaders();
			
			if (0 == headers.getCount()) {
				// With no headers the list becomes null, so nothing is drawn and touches find no
				// nearest index.
				mIndexList = null;
			} else {
				mIndexList = new ArrayList<String>();
			}

			for (int headerIndex = 0; headerIndex < headers.getCount(); headerIndex++) {
				ExhibitorInfo info = (ExhibitorInfo)headers.getItem(headerIndex).getItem(0);
				// One character per header, in header order; headers that map to the same
				// character add duplicate entries.
				String headerStr = KanaIndexString.getCharactorForIndex(info.mExhibitorNameKana);

				mIndexList.add(headerStr);
			}

			// 位置の再計算
			updateIndexPointList();
			
	        invalidate();
		}
	}

	// 文字列の大きさと、サイズと、現在のレイアウトから描画間隔を計算
	private void updateIndexPointList() {
		mIndexPointList = getIndexPositions(mIndexList);
	}

	// 縮小文字列リスト作成
	private void updateShortIndexList() {
		// ヘッダーが無い場合はインデックスも無い
		if (null == mIndexList) {
			return;
		}

		// レイアウトの高さを計算
		int layoutHeight = mLayoutHeight;
		layoutHeight -= mPaddingTop;
		layoutHeight -= mPaddingBottom;
		// Example: height 500 with 40 px padding on each side leaves 420 px, and 420 / 20 px gives
		// room for 21 characters.
		int maxItemCount = (int)(layoutHeight / (mTextSizeForDisplay));

		// 表示可能最大量と、インデックスの量が合えば、短縮リストは不要
		int indexCount = mIndexList.size();
		if (indexCount > maxItemCount) {
			// 計算のため調整
			if (0 == (maxItemCount % 2)) {
				maxItemCount--;
			}
			// 短縮する必要あり
			mShortIndexList = new ArrayList<String>();
			for (int i = 0; i < maxItemCount; i++) {
				if (0 != (i % 2)) {
					// 奇数の場合、仮のデータを追加
					mShortIndexList.add("・");
				} else {
					// Even slots sample evenly across the full list: with 21 slots and 30 entries,
					// slot 10 takes (10 / 20) * 29 = 14.5, truncated to entry 14, and slot 20
					// takes entry 29.
					mShortIndexList.add(mIndexList.get((int)(((float)i / ((float)maxItemCount - 1)) * (indexCount -1))));
				}
			}
		}
	}

	private void updateShortIndexPointList() {
		mShortIndexPointList = getIndexPositions(mShortIndexList);
	}

	// 表示位置取得
	private Point[] getIndexPositions(List<String> indexList) {
		Point[] posArray = null;

		if (null != indexList) {
			int listSize = indexList.size();
			// Every point is centred horizontally in the content width.
			int hCenter = (int)(mLayoutWidth / 2);

			int layoutHeight = mLayoutHeight;

			if (null != indexList) {
				if (0 != listSize) {
					layoutHeight -= mPaddingTop;	// マージン考慮
					layoutHeight -= mPaddingBottom;
					float f = 0;
					// A single entry keeps step 0 and sits at the top padding.
					if (1 != listSize) {
						// Example: 420 px over 10 entries gives a step of 420 / 9 ≈ 46.7, placing
						// y from 40 to about 460.
						f = ((float)layoutHeight / (float)(listSize - 1));
					}

					posArray = new Point[listSize];

					float currentHeight = mPaddingTop;
					Point point;
					for (int i = 0; i < posArray.length; i++) {
						point = new Point();

						point.x = hCenter;
						point.y = (int)currentHeight;

						posArray[i] = point;

						currentHeight += f;
					}
				}
			}
		}

		return posArray;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (DEBUG_MODE) {
			// タッチポイントを表示
			canvas.drawCircle(mTouchPoint.x, mTouchPoint.y, 5, pointerPaint);
		}

		// iOSライクなふわっとインデックスを表示
		if (LIKE_IOS) {
			if (mTouchState == DRAGGING) {
				// IOSライクな選択インデックスのデザイン
				canvas.drawRoundRect(new RectF(0, 0, mLayoutWidth, mLayoutHeight), mLayoutWidth / 3.0f, mLayoutWidth / 3.0f, rectPaint);
			}
		}

		List<String> indexList = getIndexListForDisplay();
		Point[] indexPointList = getIndexPointListForDisplay();

		if (null != indexList && null != indexPointList) {
			for (int i = 0; i < indexPointList.length; i++) {
				Point point = indexPointList[i];

				// テキスト描画
				indexTextPaint.setTextSize(mTextSizeForDisplay);

				// Shifts the text left and down by half the text size so it sits roughly centred
				// on its point.
				int posX = (int)(point.x - indexTextPaint.getTextSize() / 2.0f);
				int posY = (int)(point.y + indexTextPaint.getTextSize() / 2.0f);

				canvas.drawText(indexList.get(i), posX, posY, indexTextPaint);
			}
		}
		
		// 選択中の文字箇所を変更し、スクロールさせる
		scrollToSelectedHeader();
	}

	/**
	 * Indexと座標リストのどちらの情報を使うか
	 */
	private List<String> getIndexListForDisplay() {
		// iOSライクで、レイアウトの高さ分、同時に表示可能数を超えてる場合は、indexListを変更する
		
		if (null == mShortIndexList || (0 == mShortIndexList.size())) {
			// An empty short list, which happens when not even one character fits, also falls back
			// to the full list.
			return mIndexList;
		} else {
			return mShortIndexList;
		}
	}

	/**
	 * Indexと座標リストのどちらの情報を使うか
	 */
	private Point[] getIndexPointListForDisplay() {
		// iOSライクで、レイアウトの高さ分、同時に表示可能数を超えてる場合は、indexListを変更する
		
		if (null == mShortIndexList || (0 == mShortIndexList.size())) {
			return mIndexPointList;
		} else {
			return mShortIndexPointList;
		}
	}

	// リスト上の選択行を移動
	private void scrollToSelectedHeader() {
		if (null != mTargetListView) {
			// Scrolls only during a drag with a valid nearest index; the index refers to
			// mIndexList, so the scroll target is exact even when the short list is shown.
			if (mTouchState == DRAGGING && null != mIndexList && mNearestIndex >= 0) {
				ListAdapter listAdapter = mTargetListView.getAdapter();
	
				// スクロールの為に、indexのListから取得する
				String selectedHeaderString = mIndexList.get(mNearestIndex);
				
				for (int i = 0; i < mTargetListView.getCount(); i++ ) {
					int itemType = listAdapter.getItemViewType(i);
					
					// View type 0 is taken to be a section header; its item is an Adapter whose
					// first element supplies the kana name.
					if (itemType == 0) {
						// ヘッダーの場合、テキストを取得して判定する
						ExhibitorInfo info = (ExhibitorInfo)((Adapter)listAdapter.getItem(i)).getItem(0);
						String headerString = KanaIndexString.getCharactorForIndex(info.mExhibitorNameKana);
						
						if (selectedHeaderString.equals(headerString)) {
							// ここでリストをスクロールする
							if (Build.VERSION.SDK_INT >= 8) {
								// Stopping any running fling first keeps the list from scrolling
								// on past the selected row.
								FunctionsForVer8.StopScroll(mTargetListView);
							}
							// The first header that matches wins, so duplicate characters always
							// scroll to the earliest section.
							mTargetListView.setSelection(i);
	
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // update position
        mTouchPoint.x = (int)event.getX();
        mTouchPoint.y = (int)event.getY();
         
        // order up the motion event
        switch(event.getAction()) {
        // stop scrolling if user start touching
	        case MotionEvent.ACTION_DOWN:
	        	// なぜか、ここでインデックス更新しないと、レイアウトの座標が高さ=0でとれてしまう
	        	updateIndexInfos();
	        	
	        // ACTION_DOWN falls through to here, so the first touch, each move and any other
	        // action set DRAGGING.
	        default:
	        	mTouchState = DRAGGING;
	            break;
	        case MotionEvent.ACTION_CANCEL:
	        case MotionEvent.ACTION_UP:
	        	// 最後は止める
	        	mTouchState = NONE;
	            break;
        }
 
        // 最寄りのインデックスを取得
        mNearestIndex = getNearestIndexNum(mTouchPoint);
        // The redraw runs onDraw, which draws the highlight and calls scrollToSelectedHeader.
        if (mNearestIndex >= 0) {
        	invalidate();
        }
        
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
	}

	// インデックス中から、最寄りのポイントを検索し、インデックス番号を返す
	private int getNearestIndexNum(Point point) {
		int position = -1;

		if (null == mIndexPointList || null == point) {
			// 対象外
		} else {
			float nearestDist = Float.MAX_VALUE;
			int posy = point.y;
            
			// Only vertical distance counts; the strict comparison resolves ties to the earlier
			// entry.
			for (int i = 0; i < mIndexPointList.length; i++) {
            	Point pos = mIndexPointList[i];
            	float dist = Math.abs(pos.y - posy);
            	if (dist < nearestDist) {
            		nearestDist = dist;
            		position = i;
            	}
            }
 
		}

		return position;
	}

	/**
	 * Keeps the API 8 smoothScrollBy call in its own class, which is used only after the SDK
	 * version check.
	 */
	@TargetApi(8)
	static class FunctionsForVer8 {
		public static void StopScroll(ListView listView) {
			listView.smoothScrollBy(0, 0);
		}
	}
}
