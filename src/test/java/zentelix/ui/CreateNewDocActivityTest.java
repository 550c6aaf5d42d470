/*
 * Tests the new-tune screen under Robolectric. setUp fills the folder that Host.storage() returns
 * with a folder, a .bww file and a text file, then builds the activity so each test starts from
 * that listing. The helpers act as a user would: type fills the filename field, presses create and
 * drains the main looper so any dialog or started activity exists; answer presses a button on the
 * latest dialog and drains again. Tests cover the icon for each file kind, walking folders,
 * writing the template and opening it, the overwrite prompt, the empty-name toast, missing storage
 * and Up.
 */
package zentelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import zentelix.Host;

@RunWith(RobolectricTestRunner.class)
public class CreateNewDocActivityTest {

	private File root;
	private CreateNewDocActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// Storage is marked mounted before the activity is built; withoutStorageCreateDoesNothing
		// switches it to removed and builds a second activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		root = Host.storage();
		new File(root, "Tunes").mkdirs();
		// old.bww's content is checked again after the overwrite prompt, so it must differ from
		// the template.
		Files.write(new File(root, "old.bww").toPath(), "& LA_4 !t".getBytes());
		Files.write(new File(root, "notes.txt").toPath(), "text".getBytes());
		activity = Robolectric.buildActivity(CreateNewDocActivity.class).setup().get();
		list = activity.findViewById(R.id.listView_DirectoryChooser);
	}

	/**
	 * Finds the row whose File has this name, inflates its view through the adapter and returns
	 * the resource id the icon drawable was created from. A name with no row fails the test, and
	 * the message names the file.
	 */
	private int iconOf(String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
				ImageView icon = list.getAdapter().getView(i, null, list).findViewById(R.id.imageView_Item);
				return shadowOf(icon.getDrawable()).getCreatedFromResId();
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private void type(String name) {
		((EditText) activity.findViewById(R.id.editText_Filename)).setText(name);
		activity.findViewById(R.id.button_CreateFile).performClick();
		// Idling runs the work the click posted, so the next assertion sees the dialog, toast or
		// started intent.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Acts on ShadowDialog.getLatestDialog, so call it only after a type call that raised an
	 * AlertDialog.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheStorageRootAndWalksFolders() {
		// The current-folder label is the path followed by a colon.
		assertEquals(root.getPath() + ":", ((TextView) activity.findViewById(R.id.textView_CurDir)).getText().toString());
		assertEquals(R.drawable.folder, iconOf("Tunes"));
		assertEquals(R.drawable.bww_icon, iconOf("old.bww"));
		assertEquals(R.drawable.file_icon, iconOf("notes.txt"));

		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((File) list.getAdapter().getItem(i)).getName().equals("Tunes")) {
				// Clicking the Tunes row enters that folder; the label check below confirms it.
				Host.clickRow(list, i);
			}
		}
		assertEquals(new File(root, "Tunes").getPath() + ":", ((TextView) activity.findViewById(R.id.textView_CurDir)).getText().toString());
		activity.findViewById(R.id.imageButton_UpOneLevel).performClick();
		assertEquals(root.getPath() + ":", ((TextView) activity.findViewById(R.id.textView_CurDir)).getText().toString());
	}

	@Test
	public void createWritesTheTemplateAndOpensIt() throws Exception {
		type("mine.bww");
		File created = new File(root, "mine.bww");
		// The created file must equal the template asset byte for byte; the relative path is
		// resolved against the working directory of the test run.
		byte[] template = Files.readAllBytes(new File("src/main/assets/NewBWWFileTemplate.bww").toPath());
		assertEquals(new String(template), new String(Files.readAllBytes(created.toPath())));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewDocActivity.class.getName(), intent.getComponent().getClassName());
		// The viewer is started with the new file's absolute path as the intent data.
		assertEquals(created.getAbsolutePath(), intent.getData().getPath());
	}

	@Test
	public void anExistingNameAsksBeforeOverwriting() throws Exception {
		type("old.bww");
		// An existing name raises a confirm dialog instead of writing.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("File already exists. Overwrite?", shadowOf(dialog).getMessage().toString());
		// Declining closes the dialog and leaves old.bww exactly as setUp wrote it.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(!dialog.isShowing());
		assertEquals("& LA_4 !t", new String(Files.readAllBytes(new File(root, "old.bww").toPath())));

		type("old.bww");
		answer(AlertDialog.BUTTON_POSITIVE);
		// Accepting overwrites it with the template, checked only by its opening text.
		assertTrue(new String(Files.readAllBytes(new File(root, "old.bww").toPath())).startsWith("Bagpipe Reader"));
	}

	@Test
	public void anEmptyNameCannotBeCreated() {
		// an empty name is the current folder itself, which exists
		type("  ");
		// Accepting the prompt for the folder itself still fails, and a toast reports it.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Unable to create new file!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutStorageCreateDoesNothing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// A fresh activity is built under the removed state; pressing create then starts no
		// viewer.
		activity = Robolectric.buildActivity(CreateNewDocActivity.class).setup().get();
		type("mine.bww");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void upReturnsToTheLauncher() {
		// android.R.id.home is the action-bar Up item; it starts the launcher and finishes this
		// screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
