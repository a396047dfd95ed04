/*
 * Holds the margins, paddings, size and font size a view had before it was zoomed, so the layout
 * can be put back later.
 */
package jp.co.telvivio.ui;

/** ズーム前のビューのレイアウト値 */
public class ZoomParam {
	public int bottomMargin;
	public float fontSize;
	public int height;
	public int leftMargin;
	public int paddingBottom;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int rightMargin;
	public int topMargin;
	public int width;
}
