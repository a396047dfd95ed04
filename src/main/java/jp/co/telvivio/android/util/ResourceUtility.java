/*
 * Static helpers for reading or copying assets, copying a bundled database into the app's
 * databases directory, reading the version name, locating the external app folder, and reading
 * lines from a file in databases. getDataFromAssets and copyFileFromAssets accept an asset stored
 * as numbered parts, a name followed by exactly three digits, and join the parts in sorted order;
 * copyDatabase relies on copyFileFromAssets. Those two throw IOException, while the other methods
 * print errors and return a default.
 */
package jp.co.telvivio.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * リソースのユーティリティです.
 */
public class ResourceUtility {

	/**
	 * Two passes: each part is read to its end only to count bytes, then all parts are reopened
	 * and read back to back into one array of the total size.
	 */
	public static byte[] getDataFromAssets(Resources resources, String fileName) throws IOException {
		AssetManager as = resources.getAssets();
		InputStream fis = null;
		// Only the top level of the assets folder is listed, so parts inside subfolders are not
		// found.
		String[] fileList = as.list("");
		ArrayList<String> strFileList = new ArrayList<String>();

		// リソースの分割に対応 =====
		for(int i = 0, length = fileList.length; i < length; i++) {
			// Example: for "data.db", the assets "data.db000" and "data.db001" are parts, while
			// "data.db01" is not.
			if(fileList[i].matches("^" + fileName + "[0-9]{3,3}$")) {
				strFileList.add(fileList[i]);
			}
		}

		String[] fileSequenceList;
		if(strFileList.size() == 0) {
			fileSequenceList = new String[] {fileName};
		} else {
			fileSequenceList = strFileList.toArray(new String[0]);
			// Fixed three-digit suffixes make string order match numeric order, e.g. 009 before
			// 010.
			Arrays.sort(fileSequenceList);
		}
		// =====

		try{
			// 結合後のデータの取得
			int allLength = 0;
			for(String path : fileSequenceList) {
				fis = as.open(path);
				// Each asset is read through to the end to find its whole size for the buffer.
				int length = 0;
				int count;
				byte[] skipBuffer = new byte[4096];
				while((count = fis.read(skipBuffer)) != -1) {
					length += count;
				}
				allLength += length;
				fis.close();
			}

			byte[] buffer = new byte[allLength];
			int offset = 0;

			for(String path : fileSequenceList) {
				fis = as.open(path);
				int result;
				// offset carries over between parts, so each part lands right after the previous
				// one.
				while(offset < allLength && (result = fis.read(buffer, offset, allLength - offset)) != -1) {
					offset += result;
				}
				fis.close();
			}
			return buffer;

		} finally{
			if(fis != null) fis.close();
		}
	}

	/**
	 * Returns true when the file already exists or the copy succeeds, false after a printed error;
	 * an existing file is never overwritten, so a changed asset of the same name is not copied
	 * again.
	 */
	public static boolean copyDatabase(Context ctx, String newDbFileName) {

		boolean result = false;
		OutputStream nFile = null;

		String dstDir = "/data/data/" + ctx.getPackageName() + "/databases/";
		File dirFile = new File(dstDir);

		try {
			//ディレクトリ存在確認
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}

			String dst = dstDir + newDbFileName;
			File dbFile = new File(dst);

			//ファイル存在確認
			if(dbFile.exists()){
				return true;
			}

			try {
				copyFileFromAssets(ctx.getResources(), newDbFileName, dst);
			} catch (IOException e) {
				// A partly written file is deleted so a later call does not find it and return
				// true without copying.
				dbFile.delete();
				throw e;
			}
			result = true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} finally {
			if(nFile!=null){
				try {
					nFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * バージョン名を取得する.
	 * @param context コンテキスト
	 * @return バージョン名
	 */
	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		// Returned when the package lookup fails.
		String versionName = "0";
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}

	public static boolean isFroyoOrLater() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			return true;
		}
		return false;
	}

	/**
	 * 外部ストレージ上のアプリ用フォルダのパスを取得します.<br>
	 * @param context アプリケーションコンテキスト
	 * @return アプリ用フォルダのパス
	 */
	public static String getAppFolder(Context context) {
		String path = null;
		try {
			if (isFroyoOrLater()) {
				// Android 2.2以上
				path = context.getExternalFilesDir(null).getPath();
				if (path != null && path.length() > 0) {
					return path;
				}
			}
		} catch (Exception e) {
			// 関数がないときまたはSDカードが使えないときは例外処理
			e.printStackTrace();
		}

		// フォルダのパスを組み立て
		path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/files";
		return path;
	}

	/**
	 * Copies in 4096-byte chunks; FileOutputStream creates or truncates dstFile, and on failure
	 * the partial file is left for the caller to remove.
	 */
	public static void copyFileFromAssets(Resources resources, String fileName, String dstFile) throws IOException {
		AssetManager as = resources.getAssets();
		InputStream src = null;
		OutputStream nFile = null;
		String[] fileList = as.list("");
		ArrayList<String> strFileList = new ArrayList<String>();

		// リソースの分割に対応 =====
		for(int i = 0, length = fileList.length; i < length; i++) {
			if(fileList[i].matches("^" + fileName + "[0-9]{3,3}$")) {
				strFileList.add(fileList[i]);
			}
		}

		String[] fileSequenceList;
		if(strFileList.size() == 0) {
			fileSequenceList = new String[] {fileName};
		} else {
			fileSequenceList = strFileList.toArray(new String[0]);
			Arrays.sort(fileSequenceList);
		}
		// =====

		try{
			byte[] buffer = new byte[4096];
			nFile = new FileOutputStream(dstFile);
			int length;

			for(String path : fileSequenceList) {
				src = as.open(path);
				while((length = src.read(buffer)) != -1){
					nFile.write(buffer,0, length);
				}
				src.close();
				// Nulled so the finally block does not close a stream already closed.
				src = null;
			}

		} finally{
			if(src != null) src.close();
			if(nFile != null) nFile.close();
		}
	}

	/**
	 * assets から テキストを取得します。
	 * @param resources リソース情報
	 * @param fileName ファイル名
	 * @param charset 文字コード
	 */
	public static String getTextFromAssets(Resources resources, String fileName, String charset) {

		// On an IOException, whatever was read so far is returned, possibly an empty string.
		StringBuilder buffer = new StringBuilder();
		AssetManager as = resources.getAssets();
		BufferedReader br = null;

		try {
			InputStream istream = as.open(fileName); // getAssets().open(fileName)は例外を吐くので、try-catch文で囲む
			// The charset parameter is applied; without one the reader uses the platform default encoding.
			br = new BufferedReader(charset == null ? new InputStreamReader(istream) : new InputStreamReader(istream, charset));

			String crlf = System.getProperty("line.separator");
			String tmpString;
			while ((tmpString = br.readLine()) != null) {
				buffer.append(tmpString);
				// readLine strips line endings, so lines are rejoined with the system separator
				// and the last character is then cut; e.g. "a\r\nb" becomes "a\nb" where the
				// separator is "\n".
				buffer.append(crlf);
			}
			if (buffer.length() > 0) {
				buffer.deleteCharAt(buffer.length() - 1); // 最後の改行コードは除去
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return buffer.toString();
	}

	/**
	 * databases フォルダにあるファイルを行ごとに読み込みます。
	 * @param fileName ファイル名
	 * @param context コンテキスト
	 * @return 読み込んだ行のリスト
	 */
	public static ArrayList<String> fileRead( String fileName , Context context ){

		// A missing file or read error is printed; the result holds the lines read so far, empty
		// when the file is missing.
		FileReader fr = null;
		BufferedReader br = null;

		ArrayList<String> arrLine = new ArrayList<String>();

		try {
			String file_path = "/data/data/" + context.getPackageName() + "/databases/";
			File fileStreemingURLText = new File( file_path + fileName );
			 fr = new FileReader(fileStreemingURLText);
			 br = new BufferedReader(fr);
			String line;
			while ((line = br.readLine()) != null) {
				arrLine.add(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) br.close();
				if (fr != null) fr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return arrLine;
	}

}
