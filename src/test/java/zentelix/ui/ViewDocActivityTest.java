/*
 * Drives the tune viewer activity under Robolectric and checks what it shows after a tune loads:
 * the editor text, the error count and list, the collapsible error header, and the error bar
 * hidden when the tune has no errors. Tunes are written into Host.storage() and opened through
 * Host.openTune, and each click drains the main looper so posted work finishes before the
 * assertions run. Further tests cover a missing file, the sliding code editor, refresh against
 * save, the insert dialog and the Up action.
 */
package zentelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.wesunwin.zentelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import zentelix.Host;
import zentelix.ui.docview.DocumentViewAG;

@RunWith(RobolectricTestRunner.class)
public class ViewDocActivityTest {

	/**
	 * The tests expect exactly two parse errors from this source, so it drives both the error list
	 * and the refresh test.
	 */
	private static final String BROKEN = "& LA_4 'b zzz !t\n";

	/**
	 * Always writes to the same file name, so each call replaces the previous tune; getBytes uses
	 * the platform default charset.
	 */
	private static ViewDocActivity open(String source) throws Exception {
		File file = new File(Host.storage(), "tune.bww");
		Files.write(file.toPath(), source.getBytes());
		return Host.openTune(file);
	}

	private static String text(ViewDocActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Draining the main looper after the click lets handlers the click posted run before the
	 * caller asserts.
	 */
	private static void click(ViewDocActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openingATuneShowsItsSourceAndErrors() throws Exception {
		ViewDocActivity activity = open(BROKEN);
		// The latest dialog is the loading dialog, which must already be dismissed once openTune
		// has returned.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
		assertEquals(BROKEN, text(activity, R.id.editText_BWWCode));
		assertEquals("2 Error(s) in Document", text(activity, R.id.textView_DocErrors));
		ListView errors = activity.findViewById(R.id.listView_BWWDocErrors);
		// This description is compared untrimmed, with its leading space, while the next one is
		// trimmed before comparing.
		assertEquals(" DOT symbol on incorrect note as the note before it",
				((TextView) errors.getAdapter().getView(0, null, errors).findViewById(R.id.description_textview)).getText());
		assertEquals("Garbage text: zzz", ((TextView) errors.getAdapter().getView(1, null, errors)
				.findViewById(R.id.description_textview)).getText().toString().trim());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.BWWDocErrorsDisplay).getVisibility());

		ImageView arrow = activity.findViewById(R.id.ImageView_DocErrors_UpDn);
		// Each header click toggles the list: the first hides it and swaps the arrow to down2, and
		// the second shows it again with up2.
		click(activity, R.id.header_DocErrors);
		assertEquals(View.GONE, errors.getVisibility());
		assertEquals(R.drawable.down2, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		click(activity, R.id.header_DocErrors);
		assertEquals(View.VISIBLE, errors.getVisibility());
		assertEquals(R.drawable.up2, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aTuneWithoutErrorsHidesTheErrorBar() throws Exception {
		ViewDocActivity activity = Host.openTune(Host.sample("Sample_March.bww", Host.storage()));
		assertEquals("0 Error(s) in Document", text(activity, R.id.textView_DocErrors));
		assertEquals(View.GONE, activity.findViewById(R.id.BWWDocErrorsDisplay).getVisibility());
	}

	@Test
	public void aMissingFileIsReported() {
		Uri missing = Uri.fromFile(new File(Host.storage(), "missing.bww"));
		// setup runs the whole activity lifecycle with an intent whose data points at a file that
		// was never written.
		ViewDocActivity activity = Robolectric.buildActivity(ViewDocActivity.class, new Intent().setData(missing)).setup().get();
		// The toast appears only after loading fails, so the test polls for it instead of
		// asserting at once.
		Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.showedToast("Specified file does not exists!"));
		// Refresh has nothing to reparse yet
		click(activity, R.id.imageButton_Refresh);
		assertNull(((DocumentViewAG) activity.findViewById(R.id.DocView1)).getDoc());
	}

	@Test
	public void theCodeEditorOpensAndCloses() throws Exception {
		ViewDocActivity activity = open(BROKEN);
		SlidingDrawer drawer = activity.findViewById(R.id.slidingDrawer1);
		shadowOf(activity).clickMenuItem(R.id.menuitem_viewDoc_codeEditor);
		// The drawer opens and closes through waits rather than at once, so both checks poll its
		// state.
		Host.waitUntil(drawer::isOpened);
		click(activity, R.id.imageButton_CloseCodeEditor);
		Host.waitUntil(() -> !drawer.isOpened());
	}

	@Test
	public void refreshReparsesAndSaveWritesTheFile() throws Exception {
		ViewDocActivity activity = open(BROKEN);
		String edited = "& LA_4 B_8 !t\n";
		((EditText) activity.findViewById(R.id.editText_BWWCode)).setText(edited);
		// Refresh reparses the editor text, which yields no errors, but it must leave the file on
		// disk untouched; only Save writes the edited text.
		click(activity, R.id.imageButton_Refresh);
		assertEquals("0 Error(s) in Document", text(activity, R.id.textView_DocErrors));
		File file = new File(Host.storage(), "tune.bww");
		assertEquals(BROKEN, new String(Files.readAllBytes(file.toPath())));

		click(activity, R.id.imageButton_Save);
		assertEquals(edited, new String(Files.readAllBytes(file.toPath())));
		assertEquals("File saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void insertOpensItsDialogAndCancelClosesIt() throws Exception {
		ViewDocActivity activity = open(BROKEN);
		click(activity, R.id.imageButton_Insert);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Insert BWW Token...", shadowOf(dialog).getMessage().toString());
		// Pressing the negative button and draining the looper must dismiss the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void upReturnsToTheLauncher() throws Exception {
		ViewDocActivity activity = open(BROKEN);
		// The home item must start MainActivity and finish this activity.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
