package jp.co.draderel.joskas2019;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
		// The app names /data/data/<package>/ itself; on the device that is its data folder.
		File link = new File("/data/data/" + app.getPackageName());
		link.getParentFile().mkdirs();
		Files.deleteIfExists(link.toPath());
		Files.createSymbolicLink(link.toPath(), new File(app.getApplicationInfo().dataDir).toPath());
		app.getSharedPreferences(TopActivity.SessingName, 0).edit().putBoolean("LOGINMODE", true).commit();
	}

	/** Language 0 (Japanese) or 1 (English), as the language screen saves it. */
	protected void setLanguage(int lang) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.settings_language), String.valueOf(lang)).commit();
	}

	/** Starts the top menu as the splash does after a login; its first start downloads the data. */
	protected TopActivity startTopWithData() throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		final TopDownloadActivity download = next(TopDownloadActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return download.isFinishing(); }
		});
		Intent image;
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
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	protected void settle() throws Exception {
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
