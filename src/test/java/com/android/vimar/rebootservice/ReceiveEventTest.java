/*
 * Sends ReceiveEvent actions as broadcasts to the Robolectric application and checks what the
 * receiver leaves behind: a reboot counted by the shadow PowerManager, or files and key events
 * gathered in the static lists of stubs.Device. send idles the main looper after each broadcast,
 * so delivery finishes before any assertion runs.
 */
package com.android.vimar.rebootservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.Device;

@RunWith(RobolectricTestRunner.class)
public class ReceiveEventTest {
	Application context = RuntimeEnvironment.getApplication();

	void send(String action, String file) {
		context.sendBroadcast(new Intent(action).putExtra("file", file));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rebootNormal() {
		send(ReceiveEvent.reboot_for_normal, null);
		assertEquals(1, shadowOf(context.getSystemService(PowerManager.class)).getTimesRebooted());
	}

	@Test
	public void firmwareUpdate() {
		send(ReceiveEvent.reboot_for_firmware_update, "/sdcard/a.zip");
		send(ReceiveEvent.reboot_for_firmware_update, null);
		// A null file extra falls back to /sdcard/vimar_update.zip, and the list matches only if
		// nothing else added to it first.
		assertEquals("[/sdcard/a.zip, /sdcard/vimar_update.zip]", Device.Recovery.packages.toString());
	}

	@Test
	public void screenOn() {
		send(ReceiveEvent.screen_on, null);
		assertEquals(KeyEvent.KEYCODE_INSERT, ((KeyEvent)Device.Input.events.get(1)).getKeyCode());
	}
}
