/*
 * Drives the top menu's footer banner from start to end. After the splash and the data download,
 * it reads back the HTML the banner WebView was last given, checks that the images rotate on the
 * main looper's clock, and calls the page's JavaScript bridge object to see which URL the app
 * opens. Two of the tests overwrite banner.txt in the databases folder after the download and
 * before back(top), so that resuming Top reads the new file. That order is what lets each test
 * pick its own banner file format.
 */
package jp.co.draderel.joskas2019;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerJobTest extends AppTestCase {

	@Test
	public void footerBannerRotatesAndATapOpensItsUrlInTheBrowser() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		back(top); // the download screen closed; banner.txt is there now
		WebView banner = (WebView) top.findViewById(R.id.imageViewFooterAnime);
		File dbs = new File(app.getApplicationInfo().dataDir, "databases");
		// This holds the image path of three loads in a row; the third equals the first, so
		// exactly two banners alternate.
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			// The first pass reads the banner as loaded on resume. Each later pass moves the
			// looper's fake clock on so that the timer loads the next one.
			if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // banner.txt: 5 seconds each
			String html = shadowOf(banner).getLastLoadDataWithBaseURL().data;
			assertTrue(html, html.contains("onclick=\"window.web1.web_1();\""));
			// The DOTALL regex reduces the whole HTML to the img tag's src value. If there were no
			// img tag, replaceAll would return the HTML unchanged and the isFile check would fail.
			shown[i] = html.replaceAll("(?s).*<img src=\"([^\"]*)\".*", "$1");
			assertTrue(shown[i], new File(shown[i]).isFile());
		}
		assertEquals(new File(dbs, "banner_1.png").getPath(), shown[0]);
		assertEquals(new File(dbs, "banner_2.png").getPath(), shown[1]);
		assertEquals(shown[0], shown[2]);

		// After loads 1, 2, 1, the tap below is made with the fourth load showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // banner 2 again
		// This is the object registered under the name web1, the name the page's onclick calls.
		Object bridge = shadowOf(banner).getJavascriptInterface("web1");
		assertTrue(bridge.getClass().getMethod("web_1").isAnnotationPresent(JavascriptInterface.class)); // callable from the page
		((TopActivity.Web1) bridge).web_1(); // the page's onclick
		shadowOf(Looper.getMainLooper()).idle();
		// The VIEW intent is wrapped in a chooser, so the URL is read from its EXTRA_INTENT.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:18080/luncheon/", view.getDataString());
	}

	@Test
	public void aOneLineBannerFileOfImageUrlPairsShowsItsFirstBannerWithoutRotating() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		Files.write(new File(app.getApplicationInfo().dataDir, "databases/banner.txt").toPath(),
				"banner_3.png,http://localhost:18080/site/index.html#b3,banner_1.png,http://localhost:18080/luncheon/".getBytes("UTF-8"));
		back(top);
		WebView banner = (WebView) top.findViewById(R.id.imageViewFooterAnime);
		ShadowWebView.LoadDataWithBaseURL shown = shadowOf(banner).getLastLoadDataWithBaseURL();
		assertTrue(shown.data.contains("/banner_3.png\""));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// The same LoadDataWithBaseURL record after 60 seconds means loadDataWithBaseURL was not
		// called again.
		assertSame(shown, shadowOf(banner).getLastLoadDataWithBaseURL());
		((TopActivity.Web1) shadowOf(banner).getJavascriptInterface("web1")).web_1();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://localhost:18080/site/index.html#b3", view.getDataString());
	}

	@Test
	public void aBlankLineAtTheEndOfTheBannerFileIsSkipped() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		Files.write(new File(app.getApplicationInfo().dataDir, "databases/banner.txt").toPath(),
				"banner_2.png,http://localhost:18080/luncheon/,5\n\n".getBytes("UTF-8"));
		back(top);
		WebView banner = (WebView) top.findViewById(R.id.imageViewFooterAnime);
		assertTrue(shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("/banner_2.png\""));
	}
}
