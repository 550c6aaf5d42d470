/*
 * Tests the launcher screen under Robolectric, with each test building its own MainActivity. It
 * checks the three button labels and the options menu, and that New and Open start the matching
 * activities. It checks that the first launch copies the bundled sample tunes into storage, stores
 * the tunes path preference and leaves an install marker, and that a later launch does not copy
 * again. It also checks that Settings opens a settings screen with four preferences.
 */
package zentelix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.wesunwin.zentelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.util.Arrays;

import zentelix.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithItsButtonsAndMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("New", ((Button) activity.findViewById(R.id.button_New)).getText().toString());
		assertEquals("Open", ((Button) activity.findViewById(R.id.button_Open)).getText().toString());
		assertEquals("Settings", ((Button) activity.findViewById(R.id.button_Settings)).getText().toString());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));

		activity.findViewById(R.id.button_New).performClick();
		assertEquals(CreateNewDocActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.button_Open).performClick();
		assertEquals(OpenFileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstRunCopiesTheSamplesOnce() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		File samples = new File(Host.storage(), "BWW Tunes/Samples");
		// Both name lists are sorted before comparing, because File.list returns names in no fixed
		// order.
		String[] expected = activity.getAssets().list("sample_tunes");
		String[] copied = samples.list();
		Arrays.sort(expected);
		Arrays.sort(copied);
		assertArrayEquals(expected, copied);
		assertEquals(Host.storage().getAbsolutePath() + "/BWW Tunes/",
				PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_key_TunesPath", null));
		// INSTALLED.TXT in the app's files directory marks that the first-run copy has happened.
		assertTrue(new File(activity.getFilesDir(), "INSTALLED.TXT").exists());

		// After one sample is deleted, a second launch leaves it gone, so the copy runs only once.
		File sample = new File(samples, expected[0]);
		assertTrue(sample.delete());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(sample.exists());
	}

	@Test
	public void settingsOpenFromTheLauncher() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.button_Settings).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		// The intent MainActivity started is reused to build SettingsActivity; its fragment sits
		// in android.R.id.content.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		assertEquals(4, fragment.getPreferenceScreen().getPreferenceCount());
	}
}
