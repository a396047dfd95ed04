/*
 * Starts the app while logged out and checks the first-run path. The splash prepares both user
 * databases, and the language screen's English button sets language 1. The password screen then
 * rejects an empty and a wrong password, each time showing an error toast and a fresh dialog and
 * starting no other screen. Finally, LOGINMODE is set as a login would leave it and the splash is
 * run again; the chosen language must survive.
 */
package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jp.co.telvivio.endoscopic.society.logic.LanguageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobTest extends AppTestCase {

	@Test
	public void firstStartChoosesTheLanguageAndRefusesAWrongPasswordThenLoggedInStartsAtTheTop() throws Exception {
		// LOGINMODE false in the TopActivity.SessingName preferences is what sends the splash to
		// the language screen here.
		app.getSharedPreferences(TopActivity.SessingName, 0).edit().putBoolean("LOGINMODE", false).commit();
		final Activity splash = Robolectric.buildActivity(IsoukaiSplashActivity.class).setup().get();
		waitFor(() -> splash.isFinishing());
		File dbs = new File(app.getApplicationInfo().dataDir, "databases");
		// Both user database files, the plain one and the _en one, must be in the databases folder
		// once the splash has finished.
		assertTrue(new File(dbs, "JamsUserData.sql").exists() && new File(dbs, "JamsUserData_en.sql").exists());

		next(Language_Select.class).findViewById(R.id.button_Language_Select_us).performClick();
		assertEquals(1, LanguageManager.getLanguage(app));
		next(PasswordActivity.class);
		for (String typed : new String[]{"", "wrong"}) {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Password", shadowOf(dialog).getTitle().toString());
			((EditText) dialog.findViewById(R.id.editText_ADD_TITLE)).setText(typed);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			settle();
			assertEquals(app.getString(R.string.MSG_PASSWORD_ERROR_EN), ShadowToast.getTextOfLatestToast());
			// The refused dialog must be replaced by a new one, and that one must be showing for
			// the next try to use it.
			assertNotSame(dialog, ShadowDialog.getLatestDialog());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
		// No screen started and LOGINMODE still false mean neither try logged in.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(app.getSharedPreferences(TopActivity.SessingName, 0).getBoolean("LOGINMODE", false));

		// once logged in (as a login leaves it), the splash keeps the language and opens the top menu
		app.getSharedPreferences(TopActivity.SessingName, 0).edit().putBoolean("LOGINMODE", true).commit();
		runSplash();
		assertEquals(1, LanguageManager.getLanguage(app));
	}
}
