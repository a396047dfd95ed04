/*
 * Vertical kana index bar drawn beside a ListView that jumps the list to a section while the bar
 * is dragged. Labels start as a fixed kana row and are rebuilt from the list's section headers
 * once a list is attached. Each header's first person gives one label through KanaIndexString.
 * Label positions are spread evenly over the measured height. When more labels exist than fit, a
 * shortened row alternates sampled labels with "・". Touches pick the label nearest in y, and each
 * redraw during a drag selects the matching header in the list.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.telvivio.android.util.KanaIndexString;
import jp.co.telvivio.endoscopic.society.adapter.SeparatedListAdapter;
import jp.co.telvivio.endoscopic.society.database.PersonInfo;

public class ListViewIndexDoctorSection extends View {
	/**
	 * Touch states: NONE when idle, DRAGGING from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
	 */
	private final int NONE = 0;
	private final int DRAGGING = 1;

	// リスト表示の文字サイズ
	private final int DEFAULT_TEXT_SIZE = 13;

	/**
	 * Its adapter is cast to SeparatedListAdapter, and each header must hold a PersonInfo as its
	 * first item.
	 */
	ListView mTargetListView;
	Point mTouchPoint = new Point(0, 0);
	int mTouchState = NONE;
	List<String> mIndexList;
	List<String> mShortIndexList;
	/**
	 * Index into mIndexList nearest the last touch; -1 when no positions exist.
	 */
	int mNearestIndex = -1;

	/**
	 * Parallel to the label lists; null when the matching list is null or empty.
	 */
	Point[] mIndexPointList;
	Point[] mShortIndexPointList;

	/**
	 * Set in onMeasure; width excludes horizontal padding, and both drive label positions.
	 */
	int mLayoutWidth = 0;
	int mLayoutHeight = 0;

	/** 設定文字サイズ(scaled-pixels) */
	int mTextSize;
	/** 表示用文字サイズ */
	float mTextSizeForDisplay;

	/**
	 * Free space above the first label and below the last, twice the display text size.
	 */
	int mPaddingTop = 0;
	int mPaddingBottom = 0;

	int mTextColor = Color.BLUE;
	int mSelectedRectColor = Color.YELLOW;

	Paint rectPaint;
	Paint pointerPaint;
	Paint indexTextPaint;

	/**
	 * DEBUG_MODE marks the touch point with a red dot; LIKE_IOS fills a rounded highlight while
	 * dragging.
	 */
	boolean DEBUG_MODE = false;
	boolean LIKE_IOS = true;

	/**
	 * This constructor sets up the view with the default colours.
	 */
	public ListViewIndexDoctorSection(Context context) {
		super(context);

		initView(context, null);
	}

	public ListViewIndexDoctorSection(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context, attrs);
	}

	public ListViewIndexDoctorSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		if (null != attrs) {
			{
				try {
					// The attribute is read with no namespace; a missing or unparsable value makes
					// parseColor throw, which is caught, so the default colour stays.
					String colorString = attrs.getAttributeValue(null, "textColor");
					mTextColor = Color.parseColor(colorString);
				} catch (RuntimeException e) {
					// does nothing
				}
			}

			{
				try {
					String colorString = attrs.getAttributeValue(null, "selectedRectColor");
					mSelectedRectColor = Color.parseColor(colorString);
				} catch (RuntimeException e) {
					// does nothing
				}
			}
		}

		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final float scaledDensity = metrics.scaledDensity;
		final float diffScaleDensity = 1.0f;

		mTextSize = DEFAULT_TEXT_SIZE;
		// For example, scaledDensity 2.0 gives 26 px text and 52 px of padding at each end.
		mTextSizeForDisplay = scaledDensity * mTextSize * diffScaleDensity;

		mPaddingTop = (int) mTextSizeForDisplay * 2;
		mPaddingBottom = (int) mTextSizeForDisplay * 2;

		if (null == mIndexList) {
			mIndexList = new ArrayList<String>();

			mIndexList.add("あ");
			mIndexList.add("い");
			mIndexList.add("う");
			mIndexList.add("え");
			mIndexList.add("お");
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

		{
			// The paints capture the colours parsed above, so parsing must come first.
			rectPaint = new Paint();
			rectPaint.setAntiAlias(true);

			rectPaint.setColor(mSelectedRectColor);
		}

		{
			pointerPaint = new Paint();
			pointerPaint.setAntiAlias(true);

			pointerPaint.setColor(Color.RED);
		}

		{
			indexTextPaint = new Paint();
			indexTextPaint.setAntiAlias(true);

			indexTextPaint.setColor(mTextColor);
		}

		updateIndexInfos();

		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fallback size used only if the spec checks below are skipped.
		mLayoutWidth = 100;
		mLayoutHeight = 100;

		int widthSpecMode = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getSize(heightMeasureSpec);

		if (widthSpecMode != -2) {
			mLayoutWidth = widthSpecMode - getPaddingRight() - getPaddingLeft();
		}

		if (heightSpecMode != -2) {
			mLayoutHeight = heightSpecMode;
		}

		setMeasuredDimension(mLayoutWidth, mLayoutHeight);

		// Positions and the shortened list depend on the size just set, so they are rebuilt here.
		updateIndexPointList();
		updateShortIndexPointList();

		updateIndexInfos();
	}

	/**
	 * Clears any drag and rebuilds labels from the new list's headers.
	 */
	public void setListView(ListView listView) {
		mTargetListView = listView;
		mTouchState = NONE;

		updateIndexInfos();

		invalidate();
	}

	public void updateIndexInfos() {
		// Cleared first so that, if all labels fit, the short list stays null and drawing uses the
		// full list.
		mShortIndexList = null;
		mShortIndexPointList = null;

		updateIndexList();
		updateIndexPointList();
		updateShortIndexList();
		updateShortIndexPointList();
	}

	private void updateIndexList() {
		if (null != mTargetListView) {
			SeparatedListAdapter listAdapter = (SeparatedListAdapter) mTargetListView.getAdapter();
			ArrayAdapter<Adapter> headers = listAdapter.getHeaders();

			// With no headers the label list becomes null, and onDraw then draws no labels.
			if (0 == headers.getCount())
				mIndexList = null;
			else
				mIndexList = new ArrayList<String>();

			for (int i = 0; i < headers.getCount(); i++) {
				Adapter adapter = (Adapter) headers.getItem(i);
				PersonInfo headerPerson = (PersonInfo) adapter.getItem(0);

				String headerStr = KanaIndexString.getCharactorForIndexAll(headerPerson.mPersonNameKana);
				mIndexList.add(headerStr);
			}

			updateIndexPointList();

			invalidate();
		}
	}

	private void updateIndexPointList() {

		mIndexPointList = getIndexPositions(mIndexList);
	}

	private void updateShortIndexList() {
		final int layoutHeight = mLayoutHeight;
		// How many labels fit, e.g. (600 - 52 - 52) / 26 = 19.
		int maxItemCount = (int) ((layoutHeight - mPaddingTop - mPaddingBottom) / mTextSizeForDisplay);

		final int indexCount = null == mIndexList ? 0 : mIndexList.size();

		if (indexCount > maxItemCount) {
			// The count is made odd so that labels sit at both ends. With 19 slots and 30 labels,
			// even slots take label (int)(i / 18 * 29): 0, 3, …, 29. If nothing fits, the count
			// becomes negative and the list stays empty, so the full list is shown.
			final int count = maxItemCount % 2 == 0 ? maxItemCount - 1 : maxItemCount;

			mShortIndexList = new ArrayList<String>();

			// 奇数番目は区切り記号、偶数番目は元のインデックスから等間隔に間引いた文字
			for (int i = 0; i < count; i++) {
				if (i % 2 != 0) {
					mShortIndexList.add("・");
				} else {
					float rate = (float) i / (count - 1);
					mShortIndexList.add(mIndexList.get((int) (rate * (indexCount - 1))));
				}
			}
		}
	}

	private void updateShortIndexPointList() {

		mShortIndexPointList = getIndexPositions(mShortIndexList);
	}

	/**
	 * Labels go at the horizontal centre, stepping evenly from mPaddingTop over the height minus
	 * both paddings. For example, height 600 with five labels gives a step of 124 and y values 52,
	 * 176, 300, 424 and 548. A single label sits at mPaddingTop.
	 */
	private Point[] getIndexPositions(List<String> indexList) {
		Point[] posArray = null;

		if (null != indexList) {
			final int listSize = indexList.size();
			int hCenter = mLayoutWidth / 2;
			int top = mLayoutHeight;

			if (null != indexList) {
				if (0 != listSize) {
					top -= mPaddingTop;
					top -= mPaddingBottom;

					float y = (listSize == 1 ? 0 : ((float) top / (listSize - 1)));
					posArray = new Point[listSize];

					float fpy = mPaddingTop;
					for (int i = 0; i < posArray.length; i++) {
						Point pos = new Point();
						pos.x = hCenter;
						pos.y = (int) fpy;

						posArray[i] = pos;

						fpy += y;
					}
				}
			}
		}
		return posArray;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (DEBUG_MODE) {
			canvas.drawCircle(mTouchPoint.x, mTouchPoint.y, 5f, pointerPaint);
		}

		if (LIKE_IOS) {
			if (mTouchState == DRAGGING) {
				// The corner radius is a third of the width.
				canvas.drawRoundRect(new RectF(0, 0, mLayoutWidth, mLayoutHeight), mLayoutWidth / 3f, mLayoutWidth / 3f, rectPaint);
			}
		}

		List<String> indexList = getIndexListForDisplay();
		Point[] indexPointList = getIndexPointListForDisplay();

		// indexPointList is null when the index list is null or empty, and nothing more is drawn.
		if (null == indexPointList) {
			return;
		}
		for (int i = 0; i < indexPointList.length; i++) {
			Point pos = indexPointList[i];

			indexTextPaint.setTextSize(mTextSizeForDisplay);
			// Each label is treated as a square whose side is the text size, centred on its point.
			int x = (int) (pos.x - indexTextPaint.getTextSize() / 2f);
			int y = (int) (pos.y + indexTextPaint.getTextSize() / 2f);

			canvas.drawText(indexList.get(i), x, y, indexTextPaint);
		}

		// Scrolling happens during drawing, so each redraw while dragging moves the list.
		scrollToSelectedHeader();
	}

	private List<String> getIndexListForDisplay() {
		// Both getters use the same test, so the labels and points drawn always come from the same
		// pair.
		return (null == mShortIndexList) || 0 == mShortIndexList.size() ? mIndexList : mShortIndexList;
	}

	private Point[] getIndexPointListForDisplay() {
		return (null == mShortIndexList) || 0 == mShortIndexList.size() ? mIndexPointList : mShortIndexPointList;
	}

	private void scrollToSelectedHeader() {
		if (mTargetListView != null && DRAGGING == mTouchState) {
			ListAdapter listAdapter = mTargetListView.getAdapter();
			// mNearestIndex comes from the full-list positions, so the full list is used here even
			// when the short row is shown. Entries of view type 0 are treated as headers, and the
			// first header whose label matches is selected.
			String selectedHeaderString = mIndexList.get(mNearestIndex);

			for (int positionNum = 0; positionNum < mTargetListView.getCount(); positionNum++) {
				int type = listAdapter.getItemViewType(positionNum);

				if (type == 0) {
					Adapter adapter = (Adapter) listAdapter.getItem(positionNum);
					PersonInfo headerPerson = (PersonInfo) adapter.getItem(0);

					String headerStr = KanaIndexString.getCharactorForIndexAll(headerPerson.mPersonNameKana);
					if (selectedHeaderString.equals(headerStr)) {
						if (android.os.Build.VERSION.SDK_INT >= 8) {
							// smoothScrollBy(0, 0) stops any fling so the selection below is not
							// overridden; it needs API 8.
							FunctionsForVer8.StopScroll(mTargetListView);
						}
						mTargetListView.setSelection(positionNum);
						break;
					}
				}
			}
		}
	}

	/**
	 * API Level 8 以上で使えるメソッドを呼び出すためのクラス<BR>
	 * スクロール中のリストを停止させます
	 */
	@TargetApi(8)
	static class FunctionsForVer8 {
		public static void StopScroll(ListView listView) {
			listView.smoothScrollBy(0, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mTouchPoint.x = (int) event.getX();
		mTouchPoint.y = (int) event.getY();

		// ACTION_DOWN rebuilds the labels, then falls through to DRAGGING like every other action
		// except ACTION_UP and ACTION_CANCEL.
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				updateIndexInfos();
				// FALL THROUGH

			default:
				mTouchState = DRAGGING;
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mTouchState = NONE;

				break;
		}

		// The nearest label is found on every event. The view redraws only when label positions
		// exist, and after ACTION_UP that redraw removes the highlight without scrolling.
		mNearestIndex = getNearestIndexNum(mTouchPoint);

		if (mNearestIndex >= 0) {
			invalidate();
		}

		return true;
	}

	private int getNearestIndexNum(Point p) {
		int nearestIndex = -1;

		// Only vertical distance counts, and the strict < keeps the earlier label on ties; touches
		// at y 114 with labels at 52 and 176 pick 0.
		if (null != mIndexPointList && null != p) {
			float nearestDistance = Float.MAX_VALUE;

			int posy = p.y;

			nearestIndex = 0;
			for (int i = 0; i < mIndexPointList.length; i++) {
				Point pos = mIndexPointList[i];
				float distance = Math.abs(pos.y - posy);

				if (distance < nearestDistance) {
					nearestDistance = distance;
					nearestIndex = i;
				}
			}
		}

		return nearestIndex;
	}
}
