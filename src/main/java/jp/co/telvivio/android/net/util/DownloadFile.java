/*
 * Blocking helper that saves the body of one HTTP URL to a given file path and returns true on
 * success. FileDownload sends a GET and accepts only status 200. It copies the body in 4 KB
 * chunks, logging the running fraction of the content length. getFilenameFromURL only feeds a
 * debug log line. Every exception, including a non-200 status turned into HttpException, is logged
 * by type and yields false.
 */
package jp.co.telvivio.android.net.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

public class DownloadFile{

	/**
	 * Connect timeout in milliseconds, i.e. 3 seconds.
	 */
	private static final int MAX = 3000;
	/**
	 * Download file from URL
	 * @param urlstring url to download file
	 * @param FilePath file path to save
	 * @param context context to exec
	 */
	public static boolean FileDownload(String urlstring,String FilePath,Context context){
		URL url;
		try{
			url = new URL(urlstring);
			String fileName = getFilenameFromURL(url);
			Log.d("TAG",fileName);
			URLConnection conn = url.openConnection();
			// A non-HTTP URL makes this cast throw ClassCastException, which the last catch turns
			// into false.
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			httpConn.setAllowUserInteraction(false);
			httpConn.setInstanceFollowRedirects(true);
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(MAX);
			httpConn.connect();
			int response = httpConn.getResponseCode();
			if (response == HttpURLConnection.HTTP_OK) {
				// This is -1 when the server sends no length, which makes the logged fraction
				// negative; e.g. 8192 of 16384 bytes logs 0.5.
				int contentLength = httpConn.getContentLength();
				InputStream in = httpConn.getInputStream();
				 FileOutputStream outStream = new FileOutputStream(FilePath);
				 DataInputStream dataInStream = new DataInputStream(in);
				 DataOutputStream dataOutStream = new DataOutputStream (
				 new BufferedOutputStream(outStream));
				 byte[] buffer = new byte[4096];
				 int readByte = 0;
				 int totalByte = 0;
				 while ( -1 != (readByte = dataInStream.read(buffer))) {
					 dataOutStream.write(buffer, 0, readByte);
					 totalByte += readByte;
					 Log.d("", "" + (double) totalByte / (double) contentLength);
				 }
				 dataInStream.close();
				 // Closing the outer stream flushes the BufferedOutputStream; without it the last
				 // buffered bytes would not reach the file.
				 dataOutStream.close();
			}else{
				throw new HttpException();
			}
		}catch (UnknownHostException e) {
			Log.d("","UnknownHostException");
			return false;
		}catch (IOException e) {
			Log.d("","IOException");
			return false;
		}catch (HttpException e){
			Log.d("","HttpException");
			return false;
		}catch(Exception e){
			Log.d("","Exception");
			return false;
		}
		
		return true;
	}
	
	/**
	 * get file name from URL
	 * @param url:url to get filename
	 */
	protected static String getFilenameFromURL(URL url) {
		String urlString = url.getFile();
		String[] p = urlString.split("/");
		// e.g. getFile() "/img/logo.png?v=2" splits into "", "img" and "logo.png?v=2"; the last
		// part is cut at "?" to "logo.png".
		String s = p[p.length - 1];
		if (s.indexOf("?") > -1)
			s = s.substring(0, s.indexOf("?"));
		return s;
	}
}
