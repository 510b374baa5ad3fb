// Stand-in for the device's recovery system and input, which Robolectric lacks.
package stubs;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.RecoverySystem;
import android.view.InputEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class Device {
	/**
	 * As Robolectric's shadow of RecoverySystem, installPackage appends the file to packages
	 * instead of rebooting into recovery.
	 */
	@Implements(RecoverySystem.class)
	public static class Recovery {
		public static List<File> packages = new ArrayList<>();

		@Implementation
		protected static void installPackage(Context context, File packageFile) {
			packages.add(packageFile);
		}
	}

	@Implements(InputManager.class)
	public static class Input {
		/**
		 * Static, so events from every InputManager instance and every test in the process collect
		 * in one list until it is cleared.
		 */
		public static List<InputEvent> events = new ArrayList<>();

		@Implementation
		protected boolean injectInputEvent(InputEvent event, int mode) {
			return events.add(event);
		}
	}
}
