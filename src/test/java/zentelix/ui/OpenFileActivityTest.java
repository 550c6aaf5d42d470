/*
 * Tests the open-tune browser under Robolectric. setUp mounts storage and builds a BWW Tunes
 * folder holding a Samples subfolder, with one sample tune placed there by Host.sample, and a text
 * file. start writes a tunes path into the default shared preferences before building the
 * activity, so each test chooses where browsing begins. tap clicks the row for a file name and
 * status reads the current-folder label. Tests cover walking into folders, opening a .bww in the
 * viewer, rejecting other file types, falling back to the storage root with a toast when the
 * folder is missing, and Up.
 */
package zentelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import zentelix.Host;

@RunWith(RobolectricTestRunner.class)
public class OpenFileActivityTest {

	private File tunes;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tunes = new File(Host.storage(), "BWW Tunes");
		Host.sample("Sample_Jig.bww", new File(tunes, "Samples"));
		Files.write(new File(tunes, "readme.txt").toPath(), "text".getBytes());
	}

	private static OpenFileActivity start(String tunesPath) {
		// commit writes the preference synchronously, so it is already stored when the activity
		// below reads it during setup.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("pref_key_TunesPath", tunesPath).commit();
		return Robolectric.buildActivity(OpenFileActivity.class).setup().get();
	}

	private static void tap(OpenFileActivity activity, String name) {
		ListView list = activity.findViewById(R.id.listView_OpenFile_DirectoryListing);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
				Host.clickRow(list, i);
				return;
			}
		}
		// A name with no row fails here instead of letting the test go on silently.
		throw new AssertionError(name + " not listed");
	}

	private static String status(OpenFileActivity activity) {
		return ((TextView) activity.findViewById(R.id.textView_Status)).getText().toString();
	}

	@Test
	public void walksFromTheTunesFolderAndOpensATune() {
		OpenFileActivity activity = start(tunes.getPath());
		assertEquals(tunes.getPath() + ":", status(activity));

		tap(activity, "Samples");
		assertEquals(new File(tunes, "Samples").getPath() + ":", status(activity));
		tap(activity, "Sample_Jig.bww");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewDocActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File(tunes, "Samples/Sample_Jig.bww").getPath(), intent.getData().getPath());

		// The menu's up-one-level item goes from Samples back to the tunes folder.
		shadowOf(activity).clickMenuItem(R.id.menuItem_OpenFile_UpOneLevel);
		assertEquals(tunes.getPath() + ":", status(activity));
		tap(activity, "readme.txt");
		// Tapping a file that is not .bww shows a toast and starts no viewer.
		assertEquals("File type not supported, select a .bww file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissingTunesFolderFallsBackToTheStorageRoot() {
		// "gone" is never created, so the stored path points at a missing folder.
		OpenFileActivity activity = start(new File(Host.storage(), "gone").getPath());
		assertEquals(Host.storage().getPath() + ":", status(activity));
		assertEquals("Could not open specified tunes directory, check settings", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upReturnsToTheLauncher() {
		OpenFileActivity activity = start(tunes.getPath());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
