/*
 * Downloads an image on a background thread and shows it in a given ImageView, downscaled and
 * decoded as RGB_565. The constructor records the view's tag. doInBackground fetches the first URL
 * and buffers the response so it can be read twice: once to read the image bounds and pick a
 * sample size with calculateInSampleSize, and again to decode the pixels. onPostExecute changes
 * the view only if its tag still equals the recorded one, and shows the icon_bldg drawable when no
 * bitmap came back.
 */
package jp.co.telvivio.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import jp.co.draderel.joskas2019.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/** 指定されたurlのファイルを非同期でGETする */
public class GetTaskImage extends AsyncTask<String, Void, Bitmap> {
    /** Bitmapを表示するImageView */
    private ImageView mView;
    /** ImageViewを生成したコンテキスト */
    private Context   mContext;
    /** TAG名 */
    private String    tag;

    /**
     * コンストラクタ.
     *
     * @param v
     *            Bitmapを表示するImageView
     * @param context
     *            ImageViewを生成したContext
     */
    public GetTaskImage(ImageView v, Context context) {
        mView = v;
        mContext = context;
        // The view must already carry a tag, since toString() is called on it here. The string is
        // compared with the view's tag again in onPostExecute.
        tag = v.getTag().toString();
    }

    /**
     * HTTP通信でbitmapを取得する.
     *
     * @param urls
     * @return
     */
    @Override
    protected Bitmap doInBackground(String... urls) {
        Bitmap bmp = null;
        // Only urls[0] is used; any further arguments are ignored.
        HttpGet httpRequest = new HttpGet(urls[0]);
        HttpClient httpclient = new DefaultHttpClient();
        if (bmp == null) {
            try {
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                HttpEntity entity = httpResponse.getEntity();
                // BufferedHttpEntity holds the whole body in memory, so getContent can be called
                // twice below, once for the bounds pass and once for the decode pass.
                BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                InputStream isBM = bufHttpEntity.getContent();
                // 画像サイズを取得
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
                // returns null, so bmp is still null after this line.
                bmp = BitmapFactory.decodeStream(isBM, null, options);
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // The target box is 200 by 50. For example, a 1000x800 image is wider than tall,
                // so the sample size is round(800/50) = 16.
                options.inSampleSize = calculateInSampleSize(options, 200, 50);
                isBM.close();
                // 画像ファイルを取得
                options.inJustDecodeBounds = false;
                isBM = bufHttpEntity.getContent();
                bmp = BitmapFactory.decodeStream(isBM, null, options);
                isBM.close();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // bmp is null when the request or a decode failed, and onPostExecute then shows the
        // fallback drawable.
        return bmp;
    }

    /**
     * HTTP通信で得たbitmapを表示する.
     *
     * @param result
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        // The view may have been given a new tag while the download ran. In that case neither the
        // result nor the fallback is applied, so the view keeps whatever it shows now.
        if (tag.equals(mView.getTag())) {
            if (result != null) {
                if (mView != null) {
                    mView.setImageBitmap(result);
                }
            } else {
                if (mView != null) {
                    mView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_bldg));
                }
            }
        }
    }

    /**
     * 画像のサンプルサイズを取得する(画像をちいさくするときつかう)
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The result stays 1 unless the image exceeds the box in either dimension. Otherwise the
        // shorter side is divided by the matching box side and rounded. For example, 300x600
        // against 200x50 gives round(300/200) = 2. A 40x60 image gives round(0.2) = 0, which
        // BitmapFactory treats like 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

}
