/*
 * Exchanges an OAuth 2.0 authorization code for tokens at the token URL held in string resources.
 * newInstance stores the listener and context in static fields, cancels any running exchange and
 * starts a new TaskGetAccessToken. The task posts the form in the background and parses the reply
 * as JSON. On the UI thread it then hands the access and refresh tokens to the listener, or two
 * nulls on failure. Because the state is static, only one exchange and one listener are active at
 * a time, and a later call replaces both.
 */
package jp.co.telvivio.Auth;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.draderel.joskas2019.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGoogleToken {
	/**
	 * Called on the UI thread with the access token and the refresh token, or with two nulls when
	 * the exchange failed.
	 */
	public interface LisnerGetGoogleToken {
		public void onFinishParse(String token, String secret);
	}
	private static Context mContext;
	private static TaskGetAccessToken mTaskGetAccessToken;
	private static LisnerGetGoogleToken mLisnerGetGoogleToken = null;
	/**
	 * Listener and context must be non-null, since the task dereferences both; a cancelled
	 * AsyncTask gets no onPostExecute, so the replaced exchange never reaches a listener.
	 */
	public static void newInstance(LisnerGetGoogleToken lisnerGetGoogleToken, String authorization_code, Context context) {
		mLisnerGetGoogleToken = lisnerGetGoogleToken;
		mContext = context;
		if (mTaskGetAccessToken != null) {
			mTaskGetAccessToken.cancel(true);
			mTaskGetAccessToken = null;
		}
        mTaskGetAccessToken = new TaskGetAccessToken();
        mTaskGetAccessToken.execute(authorization_code);
    }

	public static class TaskGetAccessToken extends AsyncTask<String, Void, JSONObject> {
		public TaskGetAccessToken() {
		}
		@Override protected void onPreExecute() {
		}
		/**
		 * codes[0] is the authorization code; any protocol, I/O or JSON error leaves json null,
		 * and the connection manager is shut down in every case.
		 */
		@Override protected JSONObject doInBackground(String... codes) {
			JSONObject json = null;
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>();
				formParams.add(new BasicNameValuePair("code", codes[0]));
				formParams.add(new BasicNameValuePair("client_id", mContext.getString(R.string.GOOGLE_SERVER_CLIENT_ID)));
				formParams.add(new BasicNameValuePair("client_secret", mContext.getString(R.string.GOOGLE_SECRET_ID)));
				// The out-of-band redirect URI; OAuth 2.0 requires it to match the one used when
				// the code was obtained.
				formParams.add(new BasicNameValuePair("redirect_uri", "urn:ietf:wg:oauth:2.0:oob"));
				formParams.add(new BasicNameValuePair("grant_type", "authorization_code"));
				HttpPost Post = new HttpPost(mContext.getString(R.string.GOOGLE_TOKEN_URL));
				Post.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
				HttpResponse response = client.execute(Post);
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);

				// The body is parsed whatever the HTTP status, so JSON error replies are caught by
				// the "error" check later.
				json = new JSONObject(result);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			return json;
		}
		@Override protected void onPostExecute(JSONObject json) {
			if (json == null) {
				mLisnerGetGoogleToken.onFinishParse(null, null);
				return;
			}
			String accessToken = null;
			String refreshToken = null;
			try {
				// An "error" key gives two nulls even if tokens are also present.
				if (json.has("error")) {
					mLisnerGetGoogleToken.onFinishParse(null, null);
					return;
				}
				// Missing keys stay null, e.g. a reply with only access_token gives (token, null).
				if (json.has("access_token")) {
					accessToken = json.getString("access_token");
				}
				if (json.has("refresh_token")) {
					refreshToken = json.getString("refresh_token");
				}
				mLisnerGetGoogleToken.onFinishParse(accessToken, refreshToken);
			} catch (JSONException e) {
				e.printStackTrace();
				mLisnerGetGoogleToken.onFinishParse(null, null);
			}
		}
	}
}
