/*
 * Copies a bookmarked schedule entry to a Google Calendar as an event, and deletes it again,
 * through the Calendar REST API. Both methods read the calendar id and access token from one
 * private preferences file and keep the link between entry id and event id in the database manager
 * chosen by the current language. Adding posts a JSON event and saves the returned id; deleting
 * targets the eventId carried on the entry.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SocietyApplication;
import jp.co.telvivio.endoscopic.society.database.DatabaseManager;
import jp.co.telvivio.endoscopic.society.database.DatabaseManagerEn;
import jp.co.telvivio.endoscopic.society.database.GoogleCalendarData;

public class SyncBookmarkGoogleCalendar {
	/**
	 * Posts the entry as a Calendar API event, then stores the returned event id against GData.id
	 * for the current language's database. It returns false if the request fails; network
	 * errors are printed.
	 */
	public static boolean addSyncBookmarkData(GoogleCalendarData GData, Context context, int bookmarkType){

		boolean result = true;
		
		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
		String CalendarID = settings.getString("CalendarID", "");

		String Token = settings.getString("Token", "");

		
		// The token goes both in the access_token query parameter and, below, in the Authorization
		// header.
		String strurl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+CalendarID+"/events?access_token="+Token;
		URL objUrl = null;
		URLConnection objCon = null;

		// Reads fixed positions, so start needs at least 16 characters laid out as
		// YYYY?MM?DD?hh?mm; the separators at positions 4, 7, 10 and 13 are skipped, giving
		// YYYY-MM-DDThh:mm:00+09:00 with seconds zeroed and a fixed +09:00 offset.
		String StartDate = GData.start.substring(0,4)
				          +"-"+GData.start.substring(5,7)
				          +"-"+GData.start.substring(8,10)
				          +"T"+GData.start.substring(11,13)
				          +":"+GData.start.substring(14,16)
				          +":00+09:00";
		String EndDate = GData.end.substring(0,4)
				          +"-"+GData.end.substring(5,7)
				          +"-"+GData.end.substring(8,10)
				          +"T"+GData.end.substring(11,13)
				          +":"+GData.end.substring(14,16)
				          +":00+09:00";


		StringBuilder param = new StringBuilder();

		param.append("{");
		param.append("\"start\": { \"dateTime\": \"" + StartDate + "\" },");
		param.append("\"end\": { \"dateTime\": \"" + EndDate + "\"  },");
		// Title and location go through escapeJson so quotes, backslashes and line breaks cannot
		// break the hand-built JSON body.
		param.append("\"summary\": \"" + escapeJson(GData.title) + "\" ,");
		param.append("\"location\": \"" + escapeJson(GData.location) + "\"");
		param.append("}");
		
		byte[] pparam = null;
		try {
			// Encoding up front lets Content-Length count UTF-8 bytes, not characters, which
			// differ for non-ASCII titles.
			pparam = param.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

        try{
            objUrl = new URL(strurl);
            objCon = (URLConnection)objUrl.openConnection();

            HttpsURLConnection con = (HttpsURLConnection)objCon;

            con.setRequestProperty("Authorization", "OAuth " + Token);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Length", String.valueOf(pparam.length));
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");

            OutputStream out;
            out = con.getOutputStream();
            out.write(pparam);
            out.flush();

            BufferedReader reader = null;

            // getInputStream throws IOException for an error status, which the catch below turns
            // into a false result.
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line;
            // Store the id of the created event for later deletion
            while ((line = reader.readLine()) != null) {
            	// The response is scanned line by line rather than parsed: any line containing
            	// "id" loses the key, quotes, spaces and commas, so a line like "id": "abc123",
            	// leaves abc123, and each such line is stored.
            	if(line.matches(".*\"id\".*")){
            		line = line.replace("\"id\":", "");
            		line = line.replace("\"", "");
            		line = line.replace(" ", "");
            		line = line.replace(",", "");

            		// Stored in the current language's database, which is where the delete path
            		// later removes it.
            		if(LanguageManager.getLanguage(context.getApplicationContext()) == 0){
                		DatabaseManager dbManager = ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
                		dbManager.SyncScheduleAdd(GData.id, line, bookmarkType, CalendarID);
                	}
                	else{
                		DatabaseManagerEn dbManager = ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
                		dbManager.SyncScheduleAdd(GData.id, line, bookmarkType, CalendarID);
                	}

            	}
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
		
		return result;
	}

	/**
	 * Sends a DELETE for the entry's eventId, then removes the local mapping by GData.id and
	 * GData.bookmarkType whether or not the request worked; failures are only printed and result
	 * stays true.
	 */
	public static boolean delSyncBookmarkData(GoogleCalendarData GData, Context context, int bookmarkType){

		boolean result = true;

		
		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", Context.MODE_PRIVATE);
		String CalendarID = settings.getString("CalendarID", "");

		String Token = settings.getString("Token", "");

		String DelID = GData.eventId;

		String strurl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/"+CalendarID+"/events/"+DelID+"?access_token="+Token;

				try {

				     URL url = new URL(strurl);
				     URLConnection conn = url.openConnection();
				     HttpsURLConnection httpConn = (HttpsURLConnection)conn;
				     httpConn.setRequestMethod("DELETE");
				     httpConn.connect();

				     // Only the status is printed; a non-success response is not treated as a
				     // failure.
				     System.out.println(httpConn.getResponseCode());

				 } catch (MalformedURLException e) 
				 {
				     e.printStackTrace();
				 } catch (IOException e)
				 {
				     e.printStackTrace();
				 }
				
				
		int lang = LanguageManager.getLanguage(context.getApplicationContext());
		
		if(lang == 0){
			DatabaseManager dbManager = ((SocietyApplication)context.getApplicationContext()).getDatabaseManager();
			dbManager.SyncScheduleDelete(GData.id, GData.bookmarkType);
		}
		else{
    		DatabaseManagerEn dbManager = ((SocietyApplication)context.getApplicationContext()).getDatabaseManagerEn();
    		dbManager.SyncScheduleDelete(GData.id, GData.bookmarkType);
    	}

		return result;
	}

	// Escapes a value for use inside a JSON string literal
	private static String escapeJson(String value){
		if(value == null){
			return null;
		}
		// Backslashes are doubled first; doing it later would also double the backslashes just
		// added for quotes and control characters.
		return value.replace("\\", "\\\\")
				.replace("\"", "\\\"")
				.replace("\n", "\\n")
				.replace("\r", "\\r")
				.replace("\t", "\\t");
	}
}
