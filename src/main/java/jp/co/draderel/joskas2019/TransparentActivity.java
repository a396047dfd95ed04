/*
 * Asks, in a dialog, whether to show the session running in the room named by the intent extras.
 * The text is Japanese when the language is 0 and English otherwise. Open starts
 * SearchSubListExpandAnimeActivity with search type 7 and the room id as a decimal string. Cancel,
 * the back key, cancelling and dismissing all finish this activity, which sets no content view of
 * its own.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

public class TransparentActivity extends Activity {
    /**
     * Extra keys shared with the started activity; the outgoing intent carries the room id under
     * INTENT_SEARCH_ROOMNO.
     */
    public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
    public static final String INTENT_SEARCH_ROOMNO = "INTENT_SEARCH_ROOMNO";
    public static final String INTENT_SEARCH_ROOMNAME = "INTENT_SEARCH_ROOMNAME";
    public static final String INTENT_SEARCH_ROOMID = "INTENT_SEARCH_ROOMID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* アラートを出す */
        String dialog_message;
        int language = LanguageManager.getLanguage(getApplicationContext());
        if(language == 0)
            dialog_message = "[%s %s] で行われているセッションを表示しますか？";
        else
            dialog_message = "Shall I display the Ongoing Session in [%s %s] ";


        Intent intent = getIntent();
        // A missing room id defaults to 0, which is passed on as "0".
        int mSearchRoom = intent.getIntExtra(INTENT_SEARCH_ROOMID, 0);
        // Room number and name may be null; String.format then prints "null" in the title.
        String mRoomNo = intent.getStringExtra(INTENT_SEARCH_ROOMNO);
        String mRoomName = intent.getStringExtra(INTENT_SEARCH_ROOMNAME);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(String.format(dialog_message, mRoomNo, mRoomName))
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(TransparentActivity.this, SearchSubListExpandAnimeActivity.class);
                        intent.putExtra(INTENT_SEARCH_TYPE, 7);
                        // E.g. room id 12 is sent as the string "12".
                        intent.putExtra(INTENT_SEARCH_ROOMNO, String.format("%d", mSearchRoom));

                        // Dismissing also runs the dismiss listener, which cancels and finishes
                        // again; finish only schedules closing, so startActivity still launches
                        // the next screen.
                        dialog.dismiss();
                        finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returns false for every key, so the dialog's own key handling still runs
                        // after back has cancelled and finished.
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                dialog.cancel();
                                finish();
                                break;
                            default:
                                break;
                        }

                        return false;
                    }
                })
                .setCancelable(true);
        AlertDialog alert = builder.create();
        // Cancelling also dismisses the dialog, so both listeners can run for one close; each
        // calls finish.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.cancel();
                finish();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                dialog.cancel();
                finish();
            }
        });
        alert.show();
    }
}
