/*
 * An ImageView that carries one boxed Boolean mark, which the constructor sets to false.
 */
package jp.co.telvivio.endoscopic.society.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ToggleImage extends ImageView{

	/**
	 * Being a Boolean, this can hold null if setMarked(null) is called.
	 */
	Boolean marked;

	public ToggleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMarked(false);
	}

	public Boolean getMarked(){
		return marked;
	}

	public void setMarked(Boolean _selected){
		marked = _selected;
	}

}
