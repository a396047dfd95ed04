package jp.co.telvivio.android.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;

import jp.co.draderel.joskas2019.R;

/**
 * Draws a number by placing one image per digit from a level-list drawable, where the level
 * selects the digit image.
 */
public class DigitImageView extends View
{
	/**
	 * 表示する数字
	 */
	private int mNumber;
	
	/**
	 * 桁数(0でnumberから自動)
	 */
	private int mDigit;
	
	/**
	 * 数字のイメージリスト
	 */
	private LevelListDrawable mDrawable;
	
	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public DigitImageView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		initAttribute( context, attrs, defStyle );
	}
	public DigitImageView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		initAttribute( context, attrs, 0 );
	}
	/**
	 * This constructor reads no attributes, so the drawable stays null and nothing is drawn until
	 * setDrawable is called.
	 */
	public DigitImageView( Context context )
	{
		super( context );
	}
	
	/**
	 * 属性の初期化
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	private void initAttribute( Context context, AttributeSet attrs, int defStyle )
	{
		TypedArray aType = context.obtainStyledAttributes( attrs, R.styleable.DigitImageView, 
															defStyle, 0 );
		if (aType != null)
		{
			// Index 2 is the digit drawable, 1 the number and 0 the digit count, in the order of
			// the styleable's attributes; a non-level-list drawable fails the cast.
			mDrawable = (LevelListDrawable)aType.getDrawable( 2 );
			mNumber   = aType.getInt( 1, 0 );
			mDigit    = aType.getInt( 0, 0 );
		}
	}
	
	/**
	 * サイズ設定
	 * @param widthMeasureSpec			幅
	 * @param heightMeasureSpec			高さ
	 */
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) 
	{
		final Rect rcImage = getImageBounds();
		int nWidth  = rcImage.width();
		int nHeight = rcImage.height();

		// 幅
		int nSize  = MeasureSpec.getSize( widthMeasureSpec );
		// The spec size is used only when it is exact; otherwise the image bounds computed
		// above are kept.
		if (MeasureSpec.getMode( widthMeasureSpec ) == MeasureSpec.EXACTLY)
		{
			nWidth = (nSize - getPaddingRight() - getPaddingLeft());
		}

		// 高さ
		nSize = MeasureSpec.getSize( heightMeasureSpec );
		if (MeasureSpec.getMode( heightMeasureSpec ) == MeasureSpec.EXACTLY)
		{
			nHeight = nSize;
		}
		
		setMeasuredDimension( nWidth, nHeight );
	}
	
	/**
	 * イメージのサイズを取得
	 * @return イメージのサイズ
	 */
	private Rect getImageBounds()
	{
		int width = 0;
		int height = 0;
		
		// イメージリストを取得
		LevelListDrawable drawable = mDrawable;
		if (drawable != null)
		{
			// 数字を有効桁に分割
			final int[] splitedDigit = splitDigit( mNumber );

			// 数値の個数 且つ 幅と高さを計算
			for (int i = 0;i < splitedDigit.length;++i)
			{
				// イメージを変更
				drawable.setLevel( splitedDigit[i] );
				width += drawable.getIntrinsicWidth();
				height = Math.max( height, drawable.getIntrinsicHeight() );
			}
		}
		return new Rect( 0, 0, width, height );
	}
	
	/**
	 * 描画
	 * @param canvas
	 */
	@Override
	protected void onDraw( Canvas canvas )
	{
		// 参照Drawableを取得
		LevelListDrawable drawable = mDrawable;
		if (drawable != null)
		{
			// 数値を分解
			final int[] nums = splitDigit( mNumber );
			
			// イメージ取得
			final Rect rcImage = getImageBounds();
			
			canvas.save();
			
			// 拡大率を計算
			float fRate = 1.0f;
			if (drawable.getIntrinsicHeight() > 0)
			{
				// Scales so one digit image fills the view height, e.g. a 20px image in a 60px
				// view gives 3.0.
				fRate = (float)getHeight() / drawable.getIntrinsicHeight();
			}

			// 拡大の調整
			canvas.scale( fRate, fRate );
			// 中央に寄せるために幅を調整(高さは考慮外)
			int x = (int)((((float)getWidth()/fRate) - (float)rcImage.width()) / 2.0f);
			int y = 0;
			
			// 先頭から順番に描画
			for (int i = 0;i < nums.length;++i)
			{
				// 数値を設定
				drawable.setLevel( nums[i] );
				// 画像を取得
				BitmapDrawable bitmap = (BitmapDrawable)drawable.getCurrent();
				if (bitmap != null)
				{
					Bitmap bm = bitmap.getBitmap();
					// ビットマップの描画
					canvas.drawBitmap( bm, (float)x, (float)y, bitmap.getPaint() );
					x += bm.getWidth();
				}
			}
			
			// 拡大の戻し
			canvas.restore();
		}
	}
	
	/**
	 * 数値を分解する
	 * @param number 数値
	 */
	protected int[] splitDigit( int number )
	{
		int[] nums;
		int  buf = number;
		
		// 桁数が自動の場合
		int digit = 0;
		if (mDigit == 0)
		{
			// 0の場合は1桁
			if (number == 0)
			{
				nums = new int[1];
				nums[0] = 0;
				return nums;
			}
			
			// 分解して桁数を計測
			while (buf > 0)
			{
				// Counting only works for positive numbers; a negative number makes digit zero and
				// yields an empty array, so nothing is drawn.
				buf /= 10;
				++digit;
			}
		}
		else
		{
			// 桁数を設定
			digit = mDigit;
		}
		
		// 領域を用意
		nums = new int[digit];
		
		// 分解
		buf = number;
		// Fills from the right, so with a fixed digit count of 4, 42 becomes 0,0,4,2 and 12345
		// becomes 2,3,4,5, dropping the leading digit.
		for (int i = digit - 1;i >= 0;--i)
		{
			nums[i] = buf % 10;
			buf /= 10;
		}

		// 終わり
		return nums;
	}
	
	/**
	 * 数値の取得
	 * @return 数値
	 */
	public int getNumber()
	{
		return mNumber;
	}
	
	/**
	 * 数値の設定
	 * @param number	 数値
	 */
	public void setNumber(int number)
	{
		// Setters do not request a new layout or redraw; callers must invalidate themselves.
		mNumber = number;
	}
	
	/**
	 * 桁数の取得
	 * @return 桁数
	 */
	public int getDigit()
	{
		return mDigit;
	}
	
	/**
	 * 桁数の設定
	 * @param digit		 桁数
	 */
	public void setDigit(int digit)
	{
		mDigit = digit;
	}
	
	/**
	 * Drawableの取得
	 * @return Drawable
	 */
	public LevelListDrawable getDrawable()
	{
		return mDrawable;
	}
	
	/**
	 * Drawableの設定
	 * @param drawable	 Drawable
	 */
	public void setDrawable(LevelListDrawable drawable)
	{
		mDrawable = drawable;
	}

}
