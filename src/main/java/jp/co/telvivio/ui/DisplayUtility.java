/*
 * Computes the ratio of the device's shorter screen side, in density-independent units, to a base
 * width, for use in scaling layouts. A static initializer looks up Display.getRotation and
 * Display.getSize by reflection once. The two wrapper methods call through those handles and turn
 * any reflection failure into a RuntimeException. getScreenWidthRatio uses the getSize wrapper
 * from API 13 onward and the older width and height getters below that.
 */
package jp.co.telvivio.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ディスプレイのサイズや解像度を元に、各種制御のためのユーティリティ機能を提供する
 *
 */
public class DisplayUtility {
    
    
    /**
     * 基本スクリーンの幅
     */
    public static final int DISPLAY_UTILTY_DEFAULT_WIDTH = 320;
    
    
    /**
     * HONEYCOMB_MR2 のバージョンコード
     */
    private static final int HONEYCOMB_MR2 = 13;
    
    
    /**
     * Left null when the running platform lacks the method. getScreenWidthRatio calls getSize only
     * at API 13 and above.
     */
    private static Method mDisplay_getRotation;
    private static Method mDisplay_getSize;
    /**
     * Shared empty argument array for invoking getRotation, which takes no arguments.
     */
    private static Object[] mEmptyObjectArray = new Object[]{};
    
    
    static {
        // Runs once, at class load, before any wrapper can be called.
        initReflection();
    }
    
    
    private static void initReflection() {
        
        try {
            mDisplay_getRotation = Display.class.getMethod("getRotation");
            // Both lookups share one try block, so if getRotation is missing, getSize is not
            // looked up either.
            mDisplay_getSize = Display.class.getMethod("getSize", Point.class);
        } catch (NoSuchMethodException e) {
            // not much we can do...
        }
        
    }
    
    
    /**
     * 下位バージョンでも getRotation を呼び出す
     * @param display Display
     * @return 画面の回転状態
     */
    public static int getRotation(Display display) {
        
        try {
            // The reflected call returns a boxed Integer, which is unboxed on return.
            return (Integer) mDisplay_getRotation.invoke(display, mEmptyObjectArray);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        }
    
    }
    
    
    /**
     * 下位バージョンでも getSize を呼び出す
     * @param display Display
     * @param outPoint X, Y に幅・高さを格納するPointデータ
     */
    public static void getSize(Display display, Point outPoint) {
        
        try {
            // getSize writes the width into outPoint.x and the height into outPoint.y in place.
            mDisplay_getSize.invoke(display, outPoint);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new RuntimeException("Reflected method failed!", e);
        }
    }
    
    
    /**
     * 指定のベース画面の幅に対する画面幅の比率を求める
     * @param context Context
     * @param inBaseWidth ベース画面の幅（0以下の場合は IllegalArgumentException）
     * @return 比率（WindowManager が取得できない場合は 1.0）
     */
    public static float getScreenWidthRatio(Context context, int inBaseWidth) {

        // Returned unchanged when no WindowManager is available.
        float ret = 1.0f;
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (window != null) {
            
            // ディスプレイの幅 (画面の回転が「左」の場合、ディスプレイの高さを取得)
            Display display = window.getDefaultDisplay();
            
            // The base width must be positive. This is checked only once a WindowManager exists,
            // so without one even a bad base width returns 1.0.
            if ( ( 0 < inBaseWidth ) ) {
                
                int width;
                int height;
                if (Build.VERSION.SDK_INT >= HONEYCOMB_MR2) {
                    Point pt = new Point();
                    getSize(display, pt);
                    width = pt.x;
                    height = pt.y;
                } else {
                    width = display.getWidth();
                    height = display.getHeight();
                }
                // 短い辺をベースとする
                if (width > height) {
                    width = height;
                }
                // DPI値を補正して比率を求める
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // DPI値を反映する（DPI値で補正した後の画面幅 ÷ 基準画面幅）
                ret = ( ( width / metrics.density ) / inBaseWidth );
            } else {
                // ベース値に異常
                throw new IllegalArgumentException();
            }
        }
        return ret;
    }
    
}
