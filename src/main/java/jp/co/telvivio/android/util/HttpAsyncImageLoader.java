/*
 * Loads a bitmap from a URL inside an AsyncTaskLoader using two HTTP connections. The first
 * connection reads only the image bounds. The second decodes the pixels in RGB_565, with a sample
 * size from GetTaskImage.calculateInSampleSize for a 100 by 30 box. An I/O failure is printed and
 * yields a null bitmap.
 */
package jp.co.telvivio.android.util;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 指定されたurl画像を非同期でGETする */
public class HttpAsyncImageLoader extends AsyncTaskLoader<Bitmap> {

    // 表示したい画像のUrl
    private String mUrl;

    public HttpAsyncImageLoader(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    public Bitmap loadInBackground() {
        Bitmap image = null;
        URL imgUrl = null;
        HttpURLConnection con = null;

        try {
            imgUrl = new URL(mUrl);
            con = (HttpURLConnection) imgUrl.openConnection();
            con.setDoInput(true);
            con.connect();

            // 画像サイズを取得
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first call decodes only the bounds, then the connection is released.
            options.inJustDecodeBounds = true;
            InputStream in = con.getInputStream();
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            con.disconnect();

            // 画像ファイルを取得
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // For example, a 640x480 image is wider than tall, so the sample size is round(480/30)
            // = 16.
            options.inSampleSize = GetTaskImage.calculateInSampleSize(options, 100, 30);
            options.inJustDecodeBounds = false;
            // Reads the image from a new connection after the first pass.
            con = (HttpURLConnection) imgUrl.openConnection();
            con.setDoInput(true);
            con.connect();
            in = con.getInputStream();
            image = BitmapFactory.decodeStream(in, null, options);
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Disconnects the connection opened last, including when a read or decode threw.
                con.disconnect();
            }
        }

        return image;
    }
}
