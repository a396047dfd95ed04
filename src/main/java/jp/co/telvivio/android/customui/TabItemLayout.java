/*
 * A tab button that inflates its own icon-and-label layout and fills both from the BtnTabItem
 * attributes given in XML.
 */
package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.draderel.joskas2019.R;

/**
 * タブブボタンアイテム
 */
public class TabItemLayout extends LinearLayout {

	public TabItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        initAttributes(context, attrs);
	}

	public TabItemLayout(Context context) {
		super(context);
        initAttributes(context, null);
	}

	/**
	 * Parse and apply any provided attributes, and perform other initialization.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {


		// Inflates the layout into this view itself, so the child lookups below find the image and
		// text inside it.
		View.inflate(context, R.layout.tabitem_layout, this);

		ImageView img = (ImageView)findViewById(R.id.tabItemImg);
		TextView title = (TextView)findViewById(R.id.tabItemTxt);

		// Index 0 of BtnTabItem supplies the icon drawable and index 1 supplies the label text.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BtnTabItem);
		img.setImageDrawable(typedArray.getDrawable(0));
		title.setText(typedArray.getString(1));
        // The TypedArray is recycled because these arrays are pooled, and no value is read from it
        // after this.
        typedArray.recycle();
	}
}
