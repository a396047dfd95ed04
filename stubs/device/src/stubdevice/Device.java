/*
 * Stand-in for the phone: a plain stand-in device, not part of the app. It starts the stand-in
 * update server, links the app's data folder /data/data/<package> and mounts external storage as a
 * phone has them, launches the manifest's launcher activity under Robolectric with the app's own
 * Application class, follows every activity the app starts (pausing and stopping the one it covers,
 * restarting and resuming it when the one above closes, window focus to the top one) and prints the
 * screen after each step, with the links of its web pages. Commands from standard input: tap ID [N],
 * type ID TEXT, search ID (the keyboard's search key), link N, button positive|negative|neutral,
 * back (the key event), permission allow|deny, shot FILE.png, quit.
 */
package stubdevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.draderel.joskas2019.AppTestRunner;
import jp.co.draderel.joskas2019.IsoukaiSplashActivity;
import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

	private final List<Activity> stack = new ArrayList<Activity>();
	private final List<Integer> requests = new ArrayList<Integer>();
	private final List<ShadowActivity.PermissionsRequest> asked = new ArrayList<ShadowActivity.PermissionsRequest>();
	private Activity asking;
	/** The links of the web pages on screen, as printed: the page's JavaScript bridge and its method. */
	private final List<Object[]> links = new ArrayList<Object[]>();
	private static final Pattern LINK = Pattern.compile("<a [^>]*onclick=\"window\\.(\\w+)\\.(\\w+)\\(\\);?\"[^>]*>(.*?)</a>", Pattern.DOTALL);
	private int toasts;

	public static void main(String[] args) {
		Result r = new JUnitCore().run(Device.class);
		for (org.junit.runner.notification.Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		StandInServer.start();
		linkDataFolder(RuntimeEnvironment.getApplication());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stack.add(Robolectric.buildActivity(IsoukaiSplashActivity.class).setup().get());
		requests.add(-1);
		print();
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) continue;
			if (line.equals("quit")) break;
			try {
				command(line);
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			settle();
		}
	}

	private void command(String line) throws Exception {
		String[] w = line.split(" ", 3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		boolean dialogShown = dialog != null && dialog.isShowing();
		if (w[0].equals("tap")) {
			View v = find(w[1], dialogShown ? dialog : null);
			if (w.length > 2 && v instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v;
				int n = Integer.parseInt(w[2].trim());
				View child = list.getChildAt(n - list.getFirstVisiblePosition());
				if (!list.performItemClick(child, n, list.getItemIdAtPosition(n)) && child != null) child.performClick();
			} else if (w.length > 2 && v instanceof ViewGroup) {
				((ViewGroup) v).getChildAt(Integer.parseInt(w[2].trim())).performClick();
			} else {
				v.performClick();
			}
		} else if (w[0].equals("type")) {
			((TextView) find(w[1], dialogShown ? dialog : null)).setText(w.length > 2 ? w[2] : "");
		} else if (w[0].equals("search")) {
			((TextView) find(w[1], dialogShown ? dialog : null)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		} else if (w[0].equals("link")) {
			Object[] link = links.get(Integer.parseInt(w[1].trim()));
			Object bridge = shadowOf((WebView) link[0]).getJavascriptInterface((String) link[1]);
			Method m = bridge.getClass().getMethod((String) link[2]);
			m.setAccessible(true);
			m.invoke(bridge);
		} else if (w[0].equals("button")) {
			int which = w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
					: w[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
			((AlertDialog) dialog).getButton(which).performClick();
		} else if (w[0].equals("back")) {
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				if (dialogShown) dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
				else top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			}
		} else if (w[0].equals("permission") && asking != null) {
			String[] permissions = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
			if (w[1].equals("allow")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
			else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
			answer();
		} else if (w[0].equals("shot")) {
			View root = dialogShown ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(w[1]);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("saved " + w[1]);
		} else {
			System.out.println("? tap ID [N] | type ID TEXT | search ID | link N | button positive|negative|neutral | back | permission allow|deny | shot FILE.png | quit");
		}
	}

	private View find(String name, Dialog dialog) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "jp.co.draderel.joskas2019");
		if (id == 0) id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
		View v = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
		if (v == null) v = top().getWindow().getDecorView().findViewById(id);
		if (v == null) throw new IllegalArgumentException("no view " + name);
		return v;
	}

	private Activity top() {
		return stack.get(stack.size() - 1);
	}

	/** The asking activity gets the result of its permission request, as the phone's dialog gives it. */
	private void answer() {
		ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
		int[] results = new int[request.requestedPermissions.length];
		for (int i = 0; i < results.length; i++) results[i] = asking.checkSelfPermission(request.requestedPermissions[i]);
		Activity a = asking;
		asking = null;
		a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	/** The app names /data/data/<package>/ itself; on a phone that is its data folder. */
	public static void linkDataFolder(Application app) throws IOException {
		File link = new File("/data/data/" + app.getPackageName());
		link.getParentFile().mkdirs();
		Files.deleteIfExists(link.toPath());
		Files.createSymbolicLink(link.toPath(), new File(app.getApplicationInfo().dataDir).toPath());
	}

	/** Back on a screen the app had left (the screens above it closed): restart, start, resume, window focus. */
	public static void resume(Activity a) {
		Instrumentation i = ShadowInstrumentation.getInstrumentation();
		i.callActivityOnRestart(a);
		i.callActivityOnStart(a);
		i.callActivityOnResume(a);
		a.onWindowFocusChanged(true);
	}

	/** Lets tasks and the main looper run, follows started and finished activities, then prints the screen. */
	private void settle() throws Exception {
		long quietSince = System.currentTimeMillis();
		// A phone has no end point here; this loop counts the screen as settled once 1.5 seconds
		// pass with no screen started or closed and no new permission request, polling every 50
		// ms. Work that takes longer shows only after the next command.
		while (System.currentTimeMillis() - quietSince < 1500) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				changed = true;
				Activity from = top();
				Integer request = shadowOf(from).getNextStartedActivityForResult() != null ? 0 : -1;
				Class<?> cls = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
				// A phone would hand intents with no component, or naming a class that is not an
				// activity, to another app; here they are only printed and dropped, and the
				// current screen is not paused.
				if (cls == null || !Activity.class.isAssignableFrom(cls)) {
					System.out.println("-> outside the app: " + next);
					continue;
				}
				ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
				// Every screen from the newest of the target class upward is finished and a fresh
				// instance is built, as Android does for a standard launch mode; single-top reuse
				// and other launch modes are not followed.
				if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
					for (int i = stack.size() - 1; i >= 0; i--) {
						if (stack.get(i).getClass() == cls) {
							while (stack.size() > i) {
								stack.get(stack.size() - 1).finish();
								stack.remove(stack.size() - 1);
								requests.remove(requests.size() - 1);
							}
							break;
						}
					}
				}
				@SuppressWarnings("unchecked")
				Activity a = Robolectric.buildActivity((Class<Activity>) cls, next).setup().get();
				ShadowInstrumentation.getInstrumentation().callActivityOnStop(from);
				a.onWindowFocusChanged(true);
				stack.add(a);
				requests.add(request);
			}
			Activity shown = top();
			for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
				Activity a = stack.get(i);
				if (a.isFinishing() || a.isDestroyed()) {
					changed = true;
					stack.remove(i);
					int request = requests.remove(i);
					if (request >= 0 && i > 0 && i - 1 < stack.size()) {
						shadowOf(stack.get(i - 1)).receiveResult(new Intent(a, a.getClass()), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
					}
				}
			}
			// A phone would keep the process in the background; here the whole program exits when
			// the last screen is finishing or gone.
			if (stack.isEmpty() || (stack.size() == 1 && top().isFinishing())) {
				System.out.println("(the app has closed)");
				System.exit(0);
			}
			if (top() != shown) resume(top());
			ShadowActivity.PermissionsRequest permissionRequest = shadowOf(top()).getLastRequestedPermission();
			// Instead of a system dialog, a new request is printed and waits for the permission
			// command, unless every permission in it is already granted.
			if (permissionRequest != null && !asked.contains(permissionRequest)) {
				changed = true;
				asked.add(permissionRequest);
				asking = top();
				boolean granted = true; // a phone asks only for what is not granted yet
				for (String p : permissionRequest.requestedPermissions) granted &= asking.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
				if (granted) answer();
			}
			if (changed) quietSince = System.currentTimeMillis();
			Thread.sleep(50);
		}
		print();
	}

	private void print() {
		Activity a = top();
		System.out.println("== " + a.getClass().getSimpleName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("[dialog] " + shadowOf(dialog).getTitle());
			if (dialog instanceof AlertDialog) {
				org.robolectric.shadows.ShadowAlertDialog s = shadowOf((AlertDialog) dialog);
				if (s.getMessage() != null && s.getMessage().length() > 0) System.out.println("  message: " + s.getMessage());
				for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
					View b = ((AlertDialog) dialog).getButton(which);
					if (b != null && b.getVisibility() == View.VISIBLE) System.out.println("  button: " + ((TextView) b).getText());
				}
			}
			views(dialog.getWindow().getDecorView(), "  ");
		}
		if (asking != null) System.out.println("[permission request] " + String.join(", ", shadowOf(asking).getLastRequestedPermission().requestedPermissions) + ": permission allow|deny");
		if (ShadowToast.shownToastCount() > toasts) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		links.clear();
		views(a.getWindow().getDecorView(), "");
	}

	private void views(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
			String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
			String rows = v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null ? " (" + ((AdapterView<?>) v).getAdapter().getCount() + " rows)" : "";
			System.out.println(indent + v.getResources().getResourceEntryName(v.getId()) + " " + v.getClass().getSimpleName() + text + rows);
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + "\"" + ((TextView) v).getText() + "\"");
		}
		if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
			Matcher m = LINK.matcher(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
			while (m.find()) {
				System.out.println(indent + "link " + links.size() + " \"" + Html.fromHtml(m.group(3)).toString().replace("\uFFFC", "[image]").trim() + "\"");
				links.add(new Object[] { v, m.group(1), m.group(2) });
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), indent);
		}
	}
}
