/*
 * Checks whether the stored Google Calendar access token still works, and renews it when the API
 * rejects it. checkRefreshToken requests the event list of the stored calendar. If the reply holds
 * an error with code 401 or 403, it calls getRefreshToAccessToken, which trades the stored refresh
 * token for a new access token. Both methods share state through the "PREFERENCES_FILE"
 * preferences: they read "Token", "CalendarID" and "Refresh_Token", and a successful refresh
 * overwrites "Token" so later requests use it. Each request blocks the calling thread until the
 * network reply arrives.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckToken
{
	/**
	 * リフレッシュトークンのチェック
	 * 
	 * @param context
	 * @return	常にtrue
	 */
	 public static boolean checkRefreshToken(Context context)
	 {
		String strToken = "";
		String strCalendarId = "";

		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", context.MODE_PRIVATE);
		strToken = settings.getString("Token", "");
		strCalendarId = settings.getString("CalendarID", "");

		// Missing preferences default to empty strings, so this URL is built and requested even
		// when nothing is stored; the token travels as the access_token query parameter.
		String strurl = context.getString(R.string.GOOGLE_CALENDAR_API_URL) + "calendars/" + strCalendarId + "/events?access_token=" + strToken;

		DefaultHttpClient httpClient = new DefaultHttpClient();

		try{
			// HttpGetオブジェクトを生成
			HttpGet httpGet = new HttpGet(strurl);
			// httpGetを実行
			HttpResponse res = httpClient.execute(httpGet);
			// レスポンスを表示
			HttpEntity entity = res.getEntity();
			String result = EntityUtils.toString(entity);
			// A body that is not JSON throws JSONException, which is caught below, and no refresh
			// is attempted.
			JSONObject userInfo = new JSONObject(result);

			if (userInfo.has("error")) {
				final JSONObject jsonError = (JSONObject) userInfo.get("error");
				// org.json's getString returns a numeric code as text, so a code of 401 matches
				// "401". Any other error code leaves the stored token untouched.
				if (jsonError.getString("code").equals("401") || jsonError.getString("code").equals("403")) {
					CheckToken.getRefreshToAccessToken(context);
				}
			}

		} catch (MalformedURLException e) {
			// Failures are only logged, and the method still returns true afterwards, so callers
			// cannot tell from the result whether the check succeeded.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
	 
   	/**
   	 * リフレッシュトークンからアクセストークン取得
   	 * @param context
   	 */
	public static void getRefreshToAccessToken(Context context) {
   		String clientId = null;
		String clientSecret = null;
		// The client ID and secret come from string resources and are sent in the form body
		// together with the refresh token.
		clientId = context.getString(R.string.GOOGLE_SERVER_CLIENT_ID);
		clientSecret = context.getString(R.string.GOOGLE_SECRET_ID);
		SharedPreferences settings = context.getSharedPreferences("PREFERENCES_FILE", context.MODE_PRIVATE);
		// With no stored refresh token this is an empty string, and the request is still sent.
		String refreshToken = settings.getString("Refresh_Token", "");

		DefaultHttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();

			// アクセストークン取得用パラメータをセット
			JSONObject json = null;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("refresh_token", refreshToken));
			params.add(new BasicNameValuePair("client_id", clientId));
			params.add(new BasicNameValuePair("client_secret", clientSecret));
			params.add(new BasicNameValuePair("grant_type", "refresh_token"));

			// AccessToken取得
			HttpPost httpPost = new HttpPost(context.getString(R.string.GOOGLE_TOKEN_URL));
			// Parameters are form-encoded as UTF-8; grant_type=refresh_token selects the OAuth 2.0
			// refresh grant.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			HttpResponse res = httpClient.execute(httpPost);
			String result = EntityUtils.toString(res.getEntity());
			json = new JSONObject(result);

			String new_token = null;
			// Only a reply containing access_token changes state; an error reply leaves the old
			// "Token" in place. commit writes synchronously, so the new token is readable as soon
			// as this method returns.
			if(json.has("access_token")){
				new_token = json.getString("access_token");
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("Token",new_token );
				editor.commit();
			}


		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on a caught exception alike, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}		
		
   	}

}
