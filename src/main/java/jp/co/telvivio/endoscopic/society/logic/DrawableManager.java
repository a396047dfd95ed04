/*
 * Turns a tag colour code into a background Drawable. Codes longer than three characters are
 * parsed as colours and drawn as a translucent rectangle with a 1 px grey border. Shorter codes
 * are read as a number 0–7 that selects one of the border_1 to border_8 drawable resources.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import jp.co.draderel.joskas2019.R;

public class DrawableManager {

	public static Drawable getTagColor (Context inContext, String inColor){
		Drawable ret_draw = null;


		if(inColor.length() > 3){
			// とりあえずｱﾙﾌｧ値の0.63を足してぼかす
			int strokeColor = Color.parseColor("#888888");
            // Inserting A0 after "#" adds an alpha of 160/255, e.g. "#3366CC" becomes "#A03366CC".
            // A code that is not a valid colour after this makes parseColor throw
            // IllegalArgumentException.
            int backColor = Color.parseColor(inColor.replace("#", "#A0"));
            
            int strokeWidth = 1; // 1px 灰色の境界線
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(backColor); // ﾊﾞｯｸｶﾗｰをｾｯﾄ
            gd.setStroke(strokeWidth, strokeColor);
            return gd;
			
		}else{
				// A non-numeric short code throws NumberFormatException, and a number outside 0–7
				// leaves the result null.
				switch (Integer.valueOf(inColor)) {
				case 0:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_1);
					break;
				case 1:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_2);
					break;
				case 2:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_3);
					break;
				case 3:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_4);
					break;
				case 4:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_5);
					break;
				case 5:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_6);
					break;
				case 6:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_7);
					break;
				case 7:
					ret_draw = inContext.getResources().getDrawable(R.drawable.border_8);
					break;
				
				}
		}

		return ret_draw;
	}
	

}
