/*
 * Small file helpers: the databases folder path, created when absent; a whole file from internal
 * storage; a whole asset file read line by line; and a file name's suffix. Read errors are caught
 * and ignored, so callers get whatever text was collected, possibly an empty string.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileManager {

	/**
	 * ﾃﾞｰﾀﾌｫﾙﾀパス取得
	 * 
	 * @param context
	 *            呼出し元のコンテキスト
	 * @return ﾀﾞｳﾝﾛｰﾄﾞﾌｫﾙﾀﾊﾟｽ
	 */
	public String getDownloadFolderPath(final Context context) {
		// 保存先のﾃﾞｨﾚｸﾄﾘﾊﾟｽを作る
		final String path = "/data/data/" + context.getPackageName()
				+ "/databases/";
		// The path is built from the package name, so it is the app's own databases folder.
		final File fm = new File(path);
		// ﾌｫﾙﾀが存在しない場合
		if (!fm.exists()) {
			// ﾌｫﾙﾀ作成
			fm.mkdirs();
		}
		return path;

	}

	public static String getHTMLStr(Context context,String FileName){
		 String resStr = "";
		File file = new File(FileName);
		if (!file.isAbsolute()) file = new File(context.getFilesDir(), FileName);
		if(file.exists()){
		try {
			
            // A name that is not an absolute path is resolved inside the app's files folder,
            // for both the exists check and the read.
            FileInputStream fileInputStream = new FileInputStream(file);
			byte readBytes[] = new byte[fileInputStream.available()];
			fileInputStream.read(readBytes);
			// Bytes are decoded with the platform default charset, which is UTF-8 on Android.
			resStr = new String(readBytes);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		}
		return resStr;
	}
	
	
	
	
	public static String getHTMLStrAtAsset(Context context,String FileName){
		 AssetManager asset_m = context.getResources().getAssets();
		 BufferedReader br = null;
		 
		 StringBuilder sb = new StringBuilder();
		try {
			InputStream is = asset_m.open(FileName);
			br = new BufferedReader(new InputStreamReader(is));
			
			 while (true) {
			        String line = br.readLine();
			        if (line == null) {
			            break;
			        }
			        // Every line gets "\n", so CRLF endings come back as LF and non-empty content
			        // always ends with a newline.
			        sb.append(line + "\n");
			    }
		
		} catch (IOException e) {
		} finally {
		    try {
		        if (br != null) {
		            br.close();
		        }
		    } catch (IOException iEx) {
		    }
		}        
		return sb.toString();
		
	}
	
	
	
	/**
	 * Returns the text after the last dot, e.g. "page.html" gives "html". With no dot the whole
	 * name is returned, and null gives null.
	 */
	public static String getSuffix(String fileName) {
	    if (fileName == null)
	        return null;
	    int point = fileName.lastIndexOf(".");
	    if (point != -1) {
	        return fileName.substring(point + 1);
	    }
	    return fileName;
	}
}
