/*
 * Checks the greeting button of the top screen. With two presidents in tblSetting, it opens a
 * selection screen whose second button carries its label and whose third is hidden, and each
 * button opens that president's page. With the second president's columns cleared, it skips the
 * selection and opens the first page directly. The check helper asserts the conference title, the
 * affiliation, a visible photo, and greeting HTML with its placeholder replaced.
 */
package jp.co.draderel.joskas2019;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GreetingJobTest extends AppTestCase {

	@Test
	public void greetingButtonOffersThePresidentsAndEachOpensHisPage() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		top.findViewById(R.id.btnGreeting).performClick();
		GreetingChairman_Select select = next(GreetingChairman_Select.class);
		assertEquals("副会長挨拶", ((TextView) select.findViewById(R.id.button_President_Select_2)).getText().toString());
		assertEquals(View.GONE, select.findViewById(R.id.button_President_Select_3).getVisibility());

		select.findViewById(R.id.button_President_Select_1).performClick();
		check(next(GreetingChairman_1.class), "会長 山田 太郎", "皆様のご参加を心より歓迎いたします。");
		select.findViewById(R.id.button_President_Select_2).performClick();
		check(next(GreetingChairman_2.class), "副会長 佐藤 花子", "多くの演題をお寄せいただき");
	}

	@Test
	public void withOnePresidentTheGreetingButtonOpensHisPageDirectly() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		ContentValues none = new ContentValues();
		// Setting every column of the second president to null, in every row of tblSetting since
		// there is no where clause, leaves one president.
		for (String c : new String[] {"PresidentBtn2", "PresidentCnvName2", "PresidentProf2", "PresidentGreeting2"}) none.putNull(c);
		File dbs = new File(app.getApplicationInfo().dataDir, "databases"); // a conference with one president:
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dbs, "ConferenceDB.").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.update("tblSetting", none, null, null);
		db.close();
		// The photo is copied to the file name without a number so that check finds a bitmap on
		// the single president's page.
		Files.copy(new File(dbs, "greeting_picture1.png").toPath(), new File(dbs, "greeting_picture.png").toPath()); // his photo
		top.findViewById(R.id.btnGreeting).performClick();
		check(next(GreetingChairman_1.class), "会長 山田 太郎", "皆様のご参加を心より歓迎いたします。");
	}

	private static void check(android.app.Activity page, String affiliation, String text) {
		assertEquals("第1回 消化器内視鏡学術集会", ((TextView) page.findViewById(R.id.textView_greetingtitle)).getText().toString());
		// startsWith lets more text follow the affiliation.
		assertTrue(((TextView) page.findViewById(R.id.TextViewAffiliation_1)).getText().toString().startsWith(affiliation));
		ImageView photo = (ImageView) page.findViewById(R.id.ImageViewPresident_1);
		assertEquals(View.VISIBLE, photo.getVisibility());
		assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
		String html = shadowOf((WebView) page.findViewById(R.id.TextViewMassage_1)).getLastLoadDataWithBaseURL().data;
		// The placeholder must be gone. The HTML is passed as the assertion message so a failure
		// shows it.
		assertTrue(html, html.contains(text) && !html.contains("<GREETING_TEXT>"));
	}
}
