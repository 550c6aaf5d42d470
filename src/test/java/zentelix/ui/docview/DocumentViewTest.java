/*
 * Checks the rendered sample march by drawing the document view into bitmaps and comparing chosen
 * pixels with positions computed from the staff layout. Each test first calls open, which stores
 * the view and the first score in fields that the helpers then read; pixel maps staff coordinates
 * to view pixels through the page scale and viewport, and headOf and note build on it to find note
 * heads. Synthetic one- and two-finger touch events drive scrolling, zooming, tapping and
 * long-press selection, and the page-buffering tests compare shots taken with the preference off
 * and on.
 */
package zentelix.ui.docview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wesunwin.zentelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zentelix.Host;
import zentelix.embellish.Element;
import zentelix.embellish.Note;
import zentelix.embellish.Score;
import zentelix.embellish.ScoreText;
import zentelix.embellish.SlurElement;
import zentelix.embellish.Staff;
import zentelix.layout.PairElement;
import zentelix.layout.Quad;
import zentelix.ui.PlaybackTest;
import zentelix.ui.ViewDocActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h600dp")
public class DocumentViewTest {

	private DocumentViewAG view;
	private Score score;

	/**
	 * The buffering preference is committed before the tune opens, so the new activity reads the
	 * chosen value; the fields then point at that activity's view.
	 */
	private void open(boolean buffered) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_key_PageBuffering", buffered).commit();
		ViewDocActivity activity = Host.openTune(Host.sample("Sample_March.bww", Host.storage()));
		view = activity.findViewById(R.id.DocView1);
		score = view.getDoc().getItem(0);
	}

	private Bitmap shot() {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private PageLayout pages() {
		return view.getViewManager().pages;
	}

	/** The view pixel of a point in staff coordinates, as the renderer maps it. */
	private int[] pixel(Staff staff, float x, float y) {
		Page page = pages().getPage(0);
		float scaleX = page.getPageWidth() / (float) page.getDocWidth();
		float scaleY = page.getPageHeight() / (float) page.getDocHeight();
		ViewPort viewport = pages().getViewport();
		// Each term is truncated on its own, so the sum can differ by a pixel from truncating
		// once; with scale 0.5, staff x 100 and x 40 the column is offsetX + 50 + 20 - originX.
		return new int[] {
			page.getOffsetX() + (int) (staff.getX() * scaleX) + (int) (x * scaleX) - viewport.getOriginX(),
			page.getOffsetY() + (int) (staff.getY() * scaleY) + (int) (y * scaleY) - viewport.getOriginY() };
	}

	private int[] headOf(Note note) {
		Staff staff = note.getStaff();
		float s = staff.getLineSpacing();
		return pixel(staff, note.getX() + 0.65f * s, staff.getLineY(3) - note.getNoteType().ordinal() * s / 2f);
	}

	private Note note(int staff, int n) {
		Staff st = score.getStaff(staff);
		for (int i = 0; i < st.size(); i++) {
			// The post-decrement counts only Note elements, so n is zero-based among notes and
			// other elements are skipped; too few notes ends in an AssertionError.
			if (st.getElement(i) instanceof Note && n-- == 0) {
				return (Note) st.getElement(i);
			}
		}
		throw new AssertionError();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Fingers start distance apart around the view centre and end to apart, so the zoom factor is
	 * to / distance, for example 150 / 100 = 1.5.
	 */
	private void pinch(float distance, float to) {
		long now = SystemClock.uptimeMillis();
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
		// The pointer index is shifted into the action so the second pointer, index 1, is the one
		// going down or up.
		view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, distance));
		view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, cx, cy, to));
		view.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cx, cy, 0));
	}

	private static MotionEvent twoFingers(long time, int action, float cx, float cy, float distance) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			ids[i].id = i;
			// Pointer 0 sits half the distance left of centre and pointer 1 half right; distance
			// 100 puts them at cx - 50 and cx + 50.
			at[i].x = cx + (i == 0 ? -distance : distance) / 2f;
			at[i].y = cy;
		}
		return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void tap(int[] at) {
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(MotionEvent.ACTION_UP, at[0], at[1]);
		// Advancing the looper clock 400 ms runs any tap handling the view posted with a delay up
		// to that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private static boolean dark(int color) {
		// A colour counts as dark when its three channels add up to less than 200 out of 765.
		return Color.red(color) + Color.green(color) + Color.blue(color) < 200;
	}

	/** The share of pixels in a row that are not white, in percent. */
	private static int inkShare(Bitmap shot, int[] from, int[] to) {
		// Counts pixels from from[0] up to but not including to[0] along row from[1]; 600 inked of
		// 700 gives 85.
		int ink = 0;
		for (int x = from[0]; x < to[0]; x++) {
			ink += shot.getPixel(x, from[1]) != Color.WHITE ? 1 : 0;
		}
		return 100 * ink / (to[0] - from[0]);
	}

	@Test
	public void drawsTheSampleTune() throws Exception {
		open(false);
		Bitmap shot = shot();
		// The PNG is written into the target directory, which has to exist or the stream throws.
		try (FileOutputStream out = new FileOutputStream(new File("target", "sample-march.png"))) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Staff staff = score.getStaff(0);
		for (int i = 0; i < 5; i++) {
			// Each of the five lines must be more than 80 percent inked across the staff width,
			// and each of the four spaces between them less than 30 percent.
			assertTrue("line " + i, inkShare(shot, pixel(staff, 0, staff.getLineY(i)), pixel(staff, staff.getWidth(), staff.getLineY(i))) > 80);
			if (i < 4) {
				assertTrue("space " + i, inkShare(shot, pixel(staff, 0, staff.getSpaceY(i)), pixel(staff, staff.getWidth(), staff.getSpaceY(i))) < 30);
			}
		}
		int[] clef = pixel(staff, staff.getElement(0).getWidth() / 2, staff.getLineY(2));
		assertEquals(Color.rgb(0x1A, 0x23, 0x7E), shot.getPixel(clef[0], clef[1]));
		for (int i = 0; i < 8; i++) {
			int[] head = headOf(note(0, i));
			assertTrue("note " + i, dark(shot.getPixel(head[0], head[1])));
		}
		ScoreText title = (ScoreText) score.getElement(0);
		// The title's coordinates are in score space, so subtracting the staff's position makes
		// them staff-relative before pixel adds it back.
		int[] left = pixel(staff, title.getX() - staff.getX(), title.getY() + title.getHeight() / 2 - staff.getY());
		int[] right = pixel(staff, title.getX() + title.getWidth() - staff.getX(), left[1]);
		assertTrue(inkShare(shot, left, right) > 5);

		// on the third staff: the high A gracenote's ledger line, the tie from head centre to
		// head centre, and "fine" starting at its note's head centre on the first showing
		Staff third = score.getStaff(2);
		float s = third.getLineSpacing();
		Element thumb = third.getElement(1);
		boolean ledger = false;
		for (int i = 0; i < thumb.getNode().getElementCount(); i++) {
			// The ledger line is a pair element in the second element's node whose first point
			// sits on line -1.
			ledger |= thumb.getNode().getElement(i) instanceof PairElement
					&& ((PairElement) thumb.getNode().getElement(i)).getFirst().getY() == third.getLineY(-1);
		}
		assertTrue(ledger);
		Quad tie = null;
		// The last slur element on the staff wins, and its node's first element is read as a Quad
		// holding the tie's two endpoints.
		for (int i = 0; i < third.size(); i++) {
			if (third.getElement(i) instanceof SlurElement) {
				tie = (Quad) third.getElement(i).getNode().getElement(0);
			}
		}
		assertEquals(note(2, 4).getX() + 0.65f * s, tie.getFirst().getX(), 1e-5);
		assertEquals(note(2, 5).getX() + 0.65f * s, tie.getSecond().getX(), 1e-5);
		// The last element of the score is read as the text that must start at the head centre of
		// the third staff's seventh note.
		ScoreText fine = (ScoreText) score.getElement(score.getElementCount() - 1);
		assertEquals(note(2, 6).getX() + 0.65f * s, fine.getX() - third.getX(), 1e-5);
	}

	@Test
	public void draggingScrollsAndPinchingZooms() throws Exception {
		open(false);
		int top = pages().getViewport().getOriginY();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y - 100);
		touch(MotionEvent.ACTION_UP, x, y - 100);
		// Moving the finger up by 100 pixels must move the viewport origin down the page by 100.
		assertEquals(top + 100, pages().getViewport().getOriginY());

		pinch(100, 150);
		// The expected widths, 1.5, 5 and 0.25 times the view width less 20, show the zoom held
		// between a quarter and five times the view width.
		assertEquals((int) (view.getWidth() * 1.5) - 20, pages().getPage(0).getPageWidth());
		pinch(100, 1000);
		assertEquals(view.getWidth() * 5 - 20, pages().getPage(0).getPageWidth());
		pinch(1000, 10);
		assertEquals((int) (view.getWidth() * 0.25) - 20, pages().getPage(0).getPageWidth());
	}

	@Test
	public void tappingANoteSelectsItAndTappingPaperClears() throws Exception {
		open(false);
		Note note = note(0, 2);
		tap(headOf(note));
		assertSame(note, view.getDoc().selection.getStart());
		int[] head = headOf(note);
		assertEquals(Element.SELECTED_COLOR, shot().getPixel(head[0], head[1]));

		tap(pixel(score.getStaff(2), 4, 2));
		assertNull(view.getDoc().selection.getStart());
		assertTrue(dark(shot().getPixel(head[0], head[1])));
	}

	@Test
	public void aLongPressAndDragSelectsAcrossStaves() throws Exception {
		open(false);
		Note first = note(0, 1), last = note(2, 1);
		for (Note[] way : new Note[][] { { first, last }, { last, first } }) {
			int[] from = headOf(way[0]), to = headOf(way[1]);
			touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
			touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
			touch(MotionEvent.ACTION_UP, to[0], to[1]);
			assertSame(first, view.getDoc().selection.getStart());
			assertSame(last, view.getDoc().selection.getEnd());
			int[] between = headOf(note(1, 0));
			assertEquals(Element.SELECTED_COLOR, shot().getPixel(between[0], between[1]));
		}
	}

	@Test
	@Config(shadows = PlaybackTest.RecordingTrack.class)
	public void autoScrollFollowsThePlayingNote() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_key_AutoScroll", true).commit();
		open(false);
		// Zooming to three times makes the page wider than the view, so there is room to scroll
		// sideways.
		pinch(100, 300);
		int from = pages().getViewport().getOriginX();
		ViewDocActivity activity = (ViewDocActivity) view.getContext();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Playback starts through the same menu path the user takes, on a menu built here for the
		// activity.
		activity.onOptionsItemSelected(menu.findItem(R.id.menuitem_viewDoc_playPause));

		// the display draws a frame now and then while the tune plays
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		int least = from, most = from;
		// The stop item keeps the stop icon while playback runs, so the loop ends when its icon
		// changes.
		while (shadowOf(menu.findItem(R.id.menuitem_viewDoc_stop).getIcon()).getCreatedFromResId() == R.drawable.stop) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// The looper clock is advanced and real time is slept as well, so work running off the
			// main thread can also progress.
			Thread.sleep(5);
			view.draw(new Canvas(frame));
			// Tracking the smallest and largest origin records how far the view scrolled each way
			// during play.
			least = Math.min(least, pages().getViewport().getOriginX());
			most = Math.max(most, pages().getViewport().getOriginX());
		}
		// the first notes lie left of the middle, the last of the first staff right of it
		assertTrue(least < from);
		assertTrue(most > from);
	}

	/** The first showing, a reload after a scroll, and at three times the size a jump of a whole view width and a step back. */
	private List<Bitmap> shots() {
		List<Bitmap> shots = new ArrayList<>();
		shots.add(shot());
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y - 100);
		touch(MotionEvent.ACTION_UP, x, y - 100);
		((ViewDocActivity) view.getContext()).findViewById(R.id.imageButton_Refresh).performClick();
		shots.add(shot());
		pinch(100, 300);
		ViewPort viewport = pages().getViewport();
		// The origins give a jump to the left edge, a jump of one view width, and a 10-pixel step
		// back.
		for (int left : new int[] { 0, view.getWidth(), 10 }) {
			viewport.setOrigin(left, viewport.getOriginY());
			shots.add(shot());
		}
		return shots;
	}

	@Test
	public void pageBufferingDrawsTheSame() throws Exception {
		open(false);
		List<Bitmap> plain = shots();
		open(true);
		List<Bitmap> buffered = shots();
		int last = plain.size() - 1;
		// The first four shots must match exactly; only the step back, the last shot, is compared
		// with a tolerance.
		for (int i = 0; i < last; i++) {
			assertTrue("view " + i, plain.get(i).sameAs(buffered.get(i)));
		}
		// the step back is drawn in strips where the ring buffer wraps, which may shade a few edge
		// pixels differently
		int differing = 0;
		// Counts every pixel that differs between the two step-back shots across the whole view.
		for (int y = 0; y < view.getHeight(); y++) {
			for (int x = 0; x < view.getWidth(); x++) {
				differing += plain.get(last).getPixel(x, y) != buffered.get(last).getPixel(x, y) ? 1 : 0;
			}
		}
		assertTrue("step back: " + differing, differing < 100);
	}

	@Test
	public void pageBufferingLoadsATuneBeforeTheFirstLayout() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_key_PageBuffering", true).commit();
		Uri tune = Uri.fromFile(Host.sample("Sample_March.bww", Host.storage()));
		// Only create is called, so no layout pass has happened, yet the document must still load.
		ViewDocActivity activity = Robolectric.buildActivity(ViewDocActivity.class, new Intent().setData(tune)).create().get();
		Host.waitUntil(() -> ((DocumentViewAG) activity.findViewById(R.id.DocView1)).getDoc() != null);
	}
}
