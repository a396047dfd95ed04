/*
 * Exercises the room beacon feature. It enables BLE on Robolectric's shadows, taps the beacon
 * setting to stop and restart IBeaconService, and feeds built advertisements to the service's scan
 * callback. The task the ActivityManager reports in front decides the result: with Top in front a
 * TransparentActivity prompt starts, and with another app in front a notification is posted. Both
 * lead to the room's current sessions with search type 7. foreground() must be set before
 * advertise(), and the service is built by hand from the intent the app asked to start.
 */
package jp.co.draderel.joskas2019;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeaconJobTest extends AppTestCase {

	/**
	 * advertise parses these 32 hex digits two at a time into the record's 16 UUID bytes.
	 */
	private static final String UUID = "0F3C1E2A5B6D4E7F8A9B0C1D2E3F4A5B"; // tblBeacon's beacons, minor = room

	@Test
	public void listedBeaconInRangeOffersTheSessionsNowInItsRoom() throws Exception {
		runSplash();
		TopActivity top = startTopWithData();
		// BLE support and an enabled adapter are set on the shadows before the service is started.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		final ShadowBluetoothAdapter radio = shadowOf(BluetoothAdapter.getDefaultAdapter());
		radio.setEnabled(true);
		top.findViewById(R.id.settings_button).performClick();
		SettingsActivity settings = next(SettingsActivity.class);
		tapPreference(settings, "setting_beacon"); // shown checked: the first tap turns it off
		// The first tap turns the setting off, and the app's stopService is seen as the next
		// stopped service.
		assertEquals(IBeaconService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		ServiceController<IBeaconService> service = startBeaconService(settings);

		// The app is in front (Top): the room's prompt opens over it.
		foreground(new ComponentName(app, TopActivity.class));
		// Robolectric's getSingleLeScanCallback expects exactly one registered callback.
		BluetoothAdapter.LeScanCallback scan = radio.getSingleLeScanCallback();
		advertise(scan, "00112233445566778899AABBCCDDEEFF", 1, -50, 8); // not a conference beacon
		advertise(scan, UUID, 1, -80, 4); // room 1's beacon, out of its range
		// Neither the unknown UUID nor four readings at -80 started anything; ten readings at -50
		// do.
		assertNull(shadowOf(app).getNextStartedActivity());
		advertise(scan, UUID, 1, -50, 10); // walking up to it
		TransparentActivity prompt = next(TransparentActivity.class);
		assertNull(shadowOf(app).getNextStartedActivity()); // one prompt per room
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog title names the room taken from minor 1.
		assertTrue(shadowOf(dialog).getTitle().toString().contains("第1会場"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(prompt.isFinishing());
		waitOutTheDaysEnd();
		SearchSubListExpandAnimeActivity now = next(SearchSubListExpandAnimeActivity.class);
		// Search type 7 is also what the notification's intent carries below, where the room
		// number goes in its own extra.
		assertEquals(7, now.getIntent().getIntExtra("INTENT_SEARCH_TYPE", 0));
		String rows = UnstartedScreensTest.text(now.findViewById(R.id.Sub_ListView));
		// The list's text must name room 1's sessions and not room 2's.
		assertTrue(rows, rows.contains("第1会場") && !rows.contains("第2会場"));

		// Settings stops the scan; started again while another app is in front, room 2 is notified.
		tapPreference(settings, "setting_beacon");
		assertEquals(IBeaconService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		// Once the service is destroyed, no scan callback stays registered on the adapter.
		assertTrue(radio.getLeScanCallbacks().isEmpty());
		service = startBeaconService(settings);
		foreground(new ComponentName("com.example.other", "com.example.other.Main"));
		advertise(radio.getSingleLeScanCallback(), UUID, 2, -50, 4);
		// With another package in front, no activity starts; the room is reported by a single
		// notification instead.
		assertNull(shadowOf(app).getNextStartedActivity());
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertTrue(shadowOf(shown.get(0)).getContentText().toString().contains("第2会場"));
		// getSavedIntent gives the intent the PendingIntent would start on a tap. Note that the
		// room number travels as the string "2".
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(SearchSubListExpandAnimeActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(7, tap.getIntExtra("INTENT_SEARCH_TYPE", 0));
		assertEquals("2", tap.getStringExtra("INTENT_SEARCH_ROOMNO"));
		// Switched off, the service takes its room notification away.
		tapPreference(settings, "setting_beacon");
		service.destroy();
		// After the setting is switched off and the service destroyed, the notification list is
		// empty.
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	/** Taps the checkbox (off to on), then creates the service the app asked for, as the host does. */
	private ServiceController<IBeaconService> startBeaconService(SettingsActivity settings) throws Exception {
		// This tap turns the setting back on; startService only records the intent, so the service
		// is created and started from it here. The method then polls until it has registered a
		// scan callback.
		tapPreference(settings, "setting_beacon");
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(IBeaconService.class.getName(), start.getComponent().getClassName());
		ServiceController<IBeaconService> service = Robolectric.buildService(IBeaconService.class, start).create().startCommand(0, 1);
		final ShadowBluetoothAdapter radio = shadowOf(BluetoothAdapter.getDefaultAdapter());
		waitFor(new Callable<Boolean>() {
			public Boolean call() { return !radio.getLeScanCallbacks().isEmpty(); }
		});
		return service;
	}

	/** What the system reports as the task in front. */
	private void foreground(ComponentName top) {
		// setTasks replaces the running-task list with one entry whose topActivity is the given
		// component.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** The radio: delivers an iBeacon advertisement (major 1) to the scan callback, times over. */
	private static void advertise(BluetoothAdapter.LeScanCallback scan, String uuid, int minor, int rssi, int times) {
		// Bytes left unset stay zero; only the low byte of each two-byte field is written.
		byte[] record = new byte[62];
		byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
		System.arraycopy(head, 0, record, 0, head.length);
		for (int i = 0; i < 16; i++) record[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
		record[26] = 1;
		// The cast keeps only the low eight bits, so minors above 255 do not fit.
		record[28] = (byte) minor;
		record[29] = (byte) 0xC5;
		// Each call passes a null device and repeats the same reading.
		for (int i = 0; i < times; i++) scan.onLeScan(null, rssi, record);
	}

	/** Taps a row of a settings screen, as the user does. */
	static void tapPreference(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		// This searches the adapter's items for the Preference with the key and clicks its row.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof android.preference.Preference && key.equals(((android.preference.Preference) row).getKey())) {
				// The child index is offset by the first visible position, so the row must be on
				// screen; getChildAt returns null otherwise.
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("no setting " + key);
	}
}
