/*
 * Handles three broadcast actions: a plain reboot, a reboot into recovery to install an update
 * package, and injecting an INSERT key press. onReceive tests the incoming action against each
 * constant in turn and acts through a system service taken from the context.
 */
package com.android.vimar.rebootservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;

public class ReceiveEvent extends BroadcastReceiver {
	static final String TAG = "VimarRebootService";
	
	static final String reboot_for_normal	= "com.android.vimar.broadcast.action.REBOOT_NORMAL";
	static final String reboot_for_firmware_update 	 = "com.android.vimar.broadcast.action.REBOOT_FIRMWARE_UPDATE";
	static final String screen_on		= "com.android.vimar.broadcast.action.SCREEN_ON";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.matches(reboot_for_normal)) {
			Log.e(TAG, "reboot_for_normal received");
			PowerManager mPM = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			// A null reason asks the power manager for an ordinary reboot with no special mode.
			mPM.reboot(null);
		}
		if (action.matches(reboot_for_firmware_update)) {
			Log.e(TAG, "reboot_for_firmware_update received");
			String fileName = intent.getStringExtra("file");
			Log.d(TAG, "reboot_for_firmware_update file = "+fileName);
			
			// Without a "file" extra the default update package is installed
			if (fileName != null) {
				File FirmwarePackage = new File(fileName);
				try {
					// installPackage records the package path for recovery and reboots the device;
					// an IOException, such as failing to write that command, is only printed and
					// the receiver then returns normally.
					RecoverySystem.installPackage(context,  FirmwarePackage);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else {
				File FirmwarePackage = new File("/sdcard/vimar_update.zip");
				try {
					RecoverySystem.installPackage(context,  FirmwarePackage);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		if (action.matches(screen_on)) {
			Log.e(TAG, "screen_on received");
			long now = SystemClock.uptimeMillis();
			// Down and up share one timestamp, so together they form a single instant key press;
			// down must be injected before up.
			KeyEvent down= new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_INSERT, 0);
			KeyEvent up= new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_INSERT, 0);
			InputManager mIM = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
			// Async mode returns without waiting for the event to be dispatched.
			mIM.injectInputEvent(down, InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
			mIM.injectInputEvent(up, InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
		}
	}
}
