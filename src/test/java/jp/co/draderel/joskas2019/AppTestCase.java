package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

import stubdevice.Device;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in server runs, the user is behind the login (LOGINMODE as a
 * login leaves it), and the app's data folder stands where the app looks for it, as on a device.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

	protected Application app;

	@Before
	public void setUpApp() throws Exception {
		StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		Device.linkDataFolder(app);
		// commit() writes at once, so the activities built later in the test already read
		// LOGINMODE.
		app.getSharedPreferences(TopActivity.SessingName, 0).edit().putBoolean("LOGINMODE", true).commit();
		// FileProvider keeps the folders it serves from its first use; each test has new external storage.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// sCache is static, hence get(null); once it is emptied, the next use reads the provider's
		// paths again.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	/** Language 0 (Japanese) or 1 (English), as the language screen saves it. */
	protected void setLanguage(int lang) {
		// Kept as a string ("1" for English), not an int.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.settings_language), String.valueOf(lang)).commit();
	}

	/** Starts the top menu as the splash does after a login; its first start downloads the data. */
	protected TopActivity startTopWithData() throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		// Top's own setup starts the download screen, so it is the next started activity.
		final TopDownloadActivity download = next(TopDownloadActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return download.isFinishing(); }
		});
		Intent image;
		// The remaining started intents are taken away, so the test's next() sees only what
		// happens after this.
		while ((image = shadowOf(app).getNextStartedActivity()) != null) { /* the full-page advert */ }
		return top;
	}

	/** The next activity the app started: checks its class, then creates and shows it. */
	protected <T extends Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lets the main looper and the app's background tasks run until the condition holds. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked for 20 seconds of real time, after each run of the main looper.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			// The sleep gives the app's background threads time to post their results.
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * For work with no condition to wait on: 25 rounds of 20 ms, about half a second, always run
	 * in full.
	 */
	protected void settle() throws Exception {
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The launch splash, which makes the user databases, up to the Top it starts (then startTopWithData). */
	protected void runSplash() throws Exception {
		final Activity splash = Robolectric.buildActivity(IsoukaiSplashActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return splash.isFinishing(); }
		});
		// This takes Top's intent off the queue; startTopWithData builds Top itself.
		assertEquals(TopActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Back on a screen the app had left (the screens above it closed): restart, start, resume, window focus. */
	protected void back(Activity a) throws Exception {
		Device.resume(a);
		settle();
	}

	/** Back from a screen that finished to the one that started it for a result: the result, then back(to). */
	protected void back(Activity from, Activity to) throws Exception {
		// The screen must have called finish(); its own intent stands for the request it answers.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		back(to);
	}

	/**
	 * The sample sessions of a day end 23:59:59 (ConferenceDB.common.sql), so in that last second of a Tokyo day
	 * none runs: a screen of the sessions running now is not opened in the day's last ten seconds (the screen
	 * reads the clock a little later), but after midnight.
	 */
	protected static void waitOutTheDaysEnd() {
		while (!LocalTime.now(ZoneId.of("Asia/Tokyo")).isBefore(LocalTime.of(23, 59, 50))) LockSupport.parkNanos(50000000);
	}

	/** Splash, download, then the top menu's "now" button and the first room running now: its talks. */
	protected SearchSubListExpandAnimeActivity openTalksNow() throws Exception {
		runSplash();
		// The wait comes after the click but before next(), which builds the screen and so reads
		// the clock.
		startTopWithData().findViewById(R.id.top_btn_NowSession).performClick();
		waitOutTheDaysEnd();
		shadowOf(next(NowSessionActivity.class).getListActivityInterface().getListView()).performItemClick(1);
		SearchSubListExpandAnimeActivity talks = next(SearchSubListExpandAnimeActivity.class);
		// The rows must be laid out before a caller reads them with getChildAt.
		settle();
		return talks;
	}

	/** The abstract page of the first abstract of the first talk running now (its row's arrow). */
	protected DetailActivity openAbstract() throws Exception {
		android.widget.ListView rows = (android.widget.ListView) openTalksNow().findViewById(R.id.Sub_ListView);
		// getChildAt(0) is the first row shown on screen, not the adapter's first item.
		rows.getChildAt(0).findViewById(R.id.imageButtonList).performClick();
		return next(DetailActivity.class);
	}
}
