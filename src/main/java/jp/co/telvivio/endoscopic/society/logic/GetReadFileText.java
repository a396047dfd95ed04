/*
 * Reads text files in the app's databases folder and checks whether such a file exists.
 * getFileText joins all lines with no separator and strips a leading byte-order mark from the
 * first line. A missing file yields an empty string, and a read error yields whatever was read
 * before it.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * databasesﾌｫﾙﾀ内のテキストファイルを読む
 */

public class GetReadFileText {

	public static String getFileText(String FileName,Context context){
		String strStreemingURL = "";
		int rec=0;
		
		String file_path = "/data/data/" + context.getPackageName()
				+ "/databases/";
		
		//テキストが存在しているか
		final File fileStreemingURLText = new File(file_path + FileName);
		// ﾌｧｲﾙが存在する場合にテキストを読む
		if (fileStreemingURLText.exists()) {
			try {
				final FileInputStream fileInputStream = new FileInputStream(
						file_path + FileName);
				final BufferedReader br = new BufferedReader(
						new InputStreamReader(fileInputStream));
				// Lines are joined without newlines, e.g. "abc\ndef" gives "abcdef". The loop ends
				// when ready() reports no more input.
				while (br.ready()) {
					final String tmpStreamStr = br.readLine();
					if(tmpStreamStr != null){
						// 一行目のみ先頭のBOM(0xFEFF)を取り除く
						if(rec == 0){
							strStreemingURL += excludeBOMString(tmpStreamStr);
						}else{
							strStreemingURL += tmpStreamStr;
						}
						
					}
					// Counted after every readLine, so only the very first line is checked for the
					// BOM.
					rec++;
					
				}
				br.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		return strStreemingURL;
		
	}
	
	private static String excludeBOMString(String original_str){
		
		// null・空文字チェック
		if(original_str != null && original_str.length() > 0){
			// 1文字目の文字をCharとして取得
			char c = original_str.charAt(0);
			// 先頭がBOM(0xFEFF)か判定
			if (Integer.toHexString((int) c).equals("feff")) {
        	    	// Copies every char after the first, which drops the BOM; the result is the
        	    	// same as substring(1).
        	    	StringBuilder sb = new StringBuilder();
        	    	for (int i = 1; i < original_str.length(); i++) {
        	    			sb.append(original_str.charAt(i));
        	    	}
        	    	
        	    	original_str = sb.toString();
        		}
			
		}else{
			// Null or empty input becomes "".
			original_str = "";
		}
		
    	return original_str;
		
	}
	
	public static boolean isFileExists(String FileName,Context context){
			
		//テキストが存在しているか
		 String file_path = "/data/data/" + context.getPackageName()
		                                + "/databases/";
		 // FileName is appended directly to the folder path, so it may contain subfolders.
		 File SQLFile = new File(file_path + FileName);
		 
		return SQLFile.exists();
		
	}
	
	
}
