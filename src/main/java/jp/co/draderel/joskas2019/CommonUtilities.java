package jp.co.draderel.joskas2019;

import android.content.Context;
import android.content.Intent;

/**
 * CommonUtilities
 * GCMの設定について
 */
public final class CommonUtilities {
	/**
	 * URL of the server that receives the registration token.
	 */
    static final String SERVER_URL = "https://updates.example/webUpdate/Society/PutToken";

	/**
	 * Google API project id registered to use GCM.
	 */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
    static final String TAG = "GCM";

	/**
	 * Intent used to display a message in the screen.
	 */
    static final String DISPLAY_MESSAGE_ACTION =
            "jp.co.draderel.joskas2019.DISPLAY_MESSAGE";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
    static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
    static void displayMessage(Context context, String message) {
        // Broadcasts the message under DISPLAY_MESSAGE_ACTION so any registered receiver can show
        // it; the text is in the "message" extra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
