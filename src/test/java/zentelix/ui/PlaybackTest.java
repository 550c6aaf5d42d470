/*
 * Plays a short repeated tune through ViewDocActivity using a shadow AudioTrack that records every
 * sample written. The recording is compared with the bagpipe wav assets cut to each item's length,
 * and the test checks which score elements were lit and at which frame. RecordingTrack posts
 * periodic notifications to the player's handler as frames are written. runUntil steps the main
 * looper one task at a time, so highlight changes made in response appear in order, each with the
 * frame that caused it. Tests cover play and pause icons, pause and resume, stop and leaving the
 * screen, looping, silent rests, and selections that set the start or limit playback to a range.
 */
package zentelix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.wesunwin.zentelix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import zentelix.Host;
import zentelix.audio.BagpipeSampleSource;
import zentelix.embellish.Element;
import zentelix.embellish.Note;
import zentelix.embellish.NoteGroup;
import zentelix.embellish.Staff;
import zentelix.lexer.MusicParser;
import zentelix.score.ElementList;
import zentelix.sequence.SequenceBuilder;
import zentelix.sequence.SequencePlayer;
import zentelix.ui.docview.DocumentViewAG;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.RecordingTrack.class)
public class PlaybackTest {

	/** An AudioTrack that keeps what is written and sends the periodic notification as frames are written. */
	@Implements(AudioTrack.class)
	public static class RecordingTrack extends ShadowAudioTrack {
		/**
		 * A track joins this list when the player sets its listener, so tests index tracks by
		 * creation order: 0 is the first playback and 1 the one after stop or resume. The
		 * copy-on-write list and the synchronized samples let the test thread read while another
		 * thread may add or write.
		 */
		static final List<RecordingTrack> tracks = new CopyOnWriteArrayList<>();
		@RealObject AudioTrack track;
		/**
		 * Starts at 65536 shorts and doubles when a write would overflow. count is the number of
		 * shorts filled, period the notification interval in frames, and notified the frame of the
		 * last notification scheduled.
		 */
		private short[] written = new short[1 << 16];
		private int count, period, notified;
		/** The frames whose notifications and the item starts they posted have all run. */
		private int settled;
		private AudioTrack.OnPlaybackPositionUpdateListener listener;
		private Handler handler;
		/**
		 * Counts the notifications that have been posted but not yet delivered to the listener.
		 */
		private final AtomicInteger unread = new AtomicInteger();

		@Implementation
		protected void setPlaybackPositionUpdateListener(AudioTrack.OnPlaybackPositionUpdateListener listener, Handler handler) {
			this.listener = listener;
			this.handler = handler;
			tracks.add(this);
		}

		@Implementation
		protected int setPositionNotificationPeriod(int frames) {
			period = frames;
			return AudioTrack.SUCCESS;
		}

		@Implementation
		protected int write(short[] data, int offset, int size) {
			synchronized (this) {
				if (count + size > written.length) {
					written = Arrays.copyOf(written, written.length * 2);
				}
				System.arraycopy(data, offset, written, count, size);
				count += size;
			}
			// Posts one notification for each full period crossed. For example, with a period of
			// 1000, count 2500 and notified 0, it posts two notifications and leaves notified at
			// 2000. Each delivery decrements unread, calls the listener, then posts a task that
			// adds period to settled. That task queues behind anything the listener posted, so
			// settled grows only after that work has run.
			for (; count >= notified + period; notified += period) {
				unread.incrementAndGet();
				handler.post(() -> {
					unread.decrementAndGet();
					listener.onPeriodicNotification(track);
					handler.post(() -> settled += period);
				});
			}
			// like a real track, writing waits while the play head is behind
			long until = System.currentTimeMillis() + 50;
			// Keeps the writer at most about two notifications ahead of the looper by yielding.
			// Each write waits no longer than 50 ms, so a looper that is not being run cannot
			// block it for good.
			while (unread.get() > 2 && System.currentTimeMillis() < until) {
				Thread.yield();
			}
			return size;
		}

		@Implementation
		protected void pause() {
		}

		/**
		 * Copies the filled part under the same lock that write takes.
		 */
		synchronized short[] samples() {
			return Arrays.copyOf(written, count);
		}
	}

	/**
	 * Part 1 is the dbc group, a dotted LA and a run of three B C D, then a first ending (grp
	 * group and E) and a second ending (F), repeated. Part 2 is a single half-note HG that is not
	 * repeated.
	 */
	private static final String TUNE = "TuneTempo,120\n"
			+ "& 2_4 I!'' dbc LA_4 'la ^3s B_8 C_8 D_8 ^3e ! '1 grp E_4 _' '2 F_4 _' ''!I\n"
			+ "& HG_2 !I\n";
	// 120 beats a minute in 2/4: a quarter is 500 ms, gracenotes 35 ms, the run of three 0.666
	private static final String FIRST_PASS = "HG35 C35 D35 LA750 B166 C166 D166 LG35 D35 LG35 E500 ";
	/**
	 * The second pass replays part 1 with the second ending's F and then plays part 2's HG.
	 * FIRST_PASS ends with a space so the two strings join into one item list.
	 */
	private static final String SECOND_PASS = "HG35 C35 D35 LA750 B166 C166 D166 F500 HG1000";

	private ViewDocActivity activity;
	private RoboMenu menu;
	private Staff staff;
	/**
	 * Each element is added as it becomes lit; it is skipped only if it is the same element as the
	 * last one heard.
	 */
	private final List<Element> heard = new ArrayList<>();
	/** The frame of the notification that lit each heard element. */
	private final List<Integer> litAt = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		RecordingTrack.tracks.clear();
	}

	@After
	public void tearDown() {
		// onPause ends any playback a test left running, as stopAndLeavingEndPlayback shows it
		// does.
		if (activity != null) {
			activity.onPause();
		}
	}

	private void open(boolean autoScroll) throws Exception {
		// Stores the auto-scroll preference, then writes TUNE to storage and opens it through
		// Host.openTune. The options menu is built on a RoboMenu so click and icon can reach its
		// items, and staff is the displayed document's first staff.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pref_key_AutoScroll", autoScroll).commit();
		File file = new File(Host.storage(), "tune.bww");
		Files.write(file.toPath(), TUNE.getBytes());
		activity = Host.openTune(file);
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		staff = ((DocumentViewAG) activity.findViewById(R.id.DocView1)).getDoc().getItem(0).getStaff(0);
	}

	private void click(int item) {
		activity.onOptionsItemSelected(menu.findItem(item));
	}

	private int icon(int item) {
		return shadowOf(menu.findItem(item).getIcon()).getCreatedFromResId();
	}

	private static boolean playing(Element e) {
		// The highlight is read from the value of the first element of the element's node.
		return e.getNode() != null && e.getNode().getElement(0).getValue() == Element.PLAYING_COLOR;
	}

	/** Runs the main looper task by task, noting each element that starts to play, until the condition holds. */
	private void runUntil(BooleanSupplier condition) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Fails after 20 s. When the looper is idle it sleeps 1 ms so the player's thread can
		// write and post more.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (looper.isIdle()) {
				Thread.sleep(1);
				continue;
			}
			looper.runOneTask();
			// After each task every staff is scanned, and a lit element different from the last
			// one heard is recorded. It is stored with settled + period of the newest track, which
			// is the end frame of the notification period whose tasks are now running.
			for (Staff s = staff; s != null; s = s.getNext()) {
				for (int i = 0; i < s.size(); i++) {
					Element e = s.getElement(i);
					if (playing(e) && (heard.isEmpty() || heard.get(heard.size() - 1) != e)) {
						heard.add(e);
						RecordingTrack track = RecordingTrack.tracks.get(RecordingTrack.tracks.size() - 1);
						litAt.add(track.settled + track.period);
					}
				}
			}
		}
	}

	private static short[] tone(String pitch) throws Exception {
		// The pitch's wav asset is read whole as 16-bit values; expected builds its output from
		// exactly these values.
		ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(new File("src/main/assets/sounds/bagpipe_" + pitch.toLowerCase() + ".wav").toPath()));
		short[] tone = new short[bytes.capacity() / 2];
		bytes.asShortBuffer().get(tone);
		return tone;
	}

	/** The samples of items written as "PITCHms", each from the start of its tone. */
	private static short[] expected(String items) throws Exception {
		List<Short> out = new ArrayList<>();
		for (String item : items.trim().split(" ")) {
			// split is where the digits begin: for "LA750", stripping the leading capitals leaves
			// "750" at index 2, so the pitch is "LA". n is the frame count at 44100 Hz, so 750 ms
			// gives (int)(0.75 * 44100) = 33075. Each item starts at the tone's first sample and
			// wraps round if it is longer than the tone.
			int split = item.indexOf(item.replaceAll("^[A-Z]+", ""));
			short[] tone = tone(item.substring(0, split));
			int n = (int) (Integer.parseInt(item.substring(split)) / 1000.0 * 44100.0);
			for (int i = 0; i < n; i++) {
				out.add(tone[i % tone.length]);
			}
		}
		short[] result = new short[out.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = out.get(i);
		}
		return result;
	}

	private static void assertNothingMoreWritten(int track) throws InterruptedException {
		// Takes a count, waits 100 ms and requires it unchanged, which shows the player has
		// stopped writing.
		int written = writtenBy(track);
		Thread.sleep(100);
		assertEquals(written, writtenBy(track));
	}

	private static void assertStartsWith(short[] expected, short[] written) {
		// Compares only a prefix: output past the expected items is allowed here, and callers
		// check it for silence where it matters.
		assertTrue("only " + written.length + " of " + expected.length + " written", written.length >= expected.length);
		assertArrayEquals(expected, Arrays.copyOf(written, expected.length));
	}

	/** The n-th element of a kind on the first staff. */
	private Element nth(Class<?> kind, int n) {
		for (int i = 0; i < staff.size(); i++) {
			if (kind.isInstance(staff.getElement(i)) && n-- == 0) {
				return staff.getElement(i);
			}
		}
		throw new AssertionError();
	}

	private Element note(int n) {
		return nth(Note.class, n);
	}

	private boolean nonePlaying() {
		for (Staff s = staff; s != null; s = s.getNext()) {
			for (int i = 0; i < s.size(); i++) {
				if (playing(s.getElement(i))) {
					return false;
				}
			}
		}
		return true;
	}

	private static int writtenBy(int track) {
		// Returns 0 until that track exists, so a runUntil condition on a later track simply keeps
		// waiting.
		return RecordingTrack.tracks.size() > track ? RecordingTrack.tracks.get(track).samples().length : 0;
	}

	@Test
	public void playStreamsTheTuneAndHighlightsEachNote() throws Exception {
		open(false);
		click(R.id.menuitem_viewDoc_playPause);
		assertEquals(R.drawable.pause, icon(R.id.menuitem_viewDoc_playPause));
		assertEquals(R.drawable.stop, icon(R.id.menuitem_viewDoc_stop));
		// The play icon coming back means playback ended on its own; stop is then disabled.
		runUntil(() -> icon(R.id.menuitem_viewDoc_playPause) == R.drawable.play);
		assertEquals(R.drawable.stop_disabled, icon(R.id.menuitem_viewDoc_stop));
		short[] written = RecordingTrack.tracks.get(0).samples();
		short[] tune = expected(FIRST_PASS + SECOND_PASS);
		assertStartsWith(tune, written);
		// Everything written after the tune must be silence.
		for (int i = tune.length; i < written.length; i++) {
			assertEquals(0, written[i]);
		}
		// The expected highlight order covers both passes, 14 elements in all. The first pass is
		// dbc, notes 0 to 3, then grp and E in the first ending. The second pass repeats these but
		// takes F (note 5) and then the final HG, which is element 1 of the second staff.
		Element dbc = nth(NoteGroup.class, 0), grp = nth(NoteGroup.class, 1);
		Element last = staff.getNext().getElement(1);
		assertEquals(Arrays.asList(dbc, note(0), note(1), note(2), note(3), grp, note(4),
				dbc, note(0), note(1), note(2), note(3), note(5), last), heard);
		runUntil(this::nonePlaying);
	}

	@Test
	public void pauseKeepsThePlaceAndPlayResumesThere() throws Exception {
		open(false);
		click(R.id.menuitem_viewDoc_playPause);
		// Pausing while C (note 2) is lit stops further writes and leaves the highlight on.
		runUntil(() -> playing(note(2)));
		click(R.id.menuitem_viewDoc_playPause);
		assertEquals(R.drawable.play, icon(R.id.menuitem_viewDoc_playPause));
		assertNothingMoreWritten(0);
		assertTrue(playing(note(2)));

		click(R.id.menuitem_viewDoc_playPause);
		assertEquals(R.drawable.pause, icon(R.id.menuitem_viewDoc_playPause));
		short[] rest = expected("C166 D166 LG35 D35 LG35 E500");
		// Resuming creates track 1, whose output starts with the whole C item, so play picks up at
		// the highlighted note.
		runUntil(() -> writtenBy(1) >= rest.length);
		assertStartsWith(rest, RecordingTrack.tracks.get(1).samples());
	}

	@Test
	public void stopAndLeavingEndPlayback() throws Exception {
		open(false);
		click(R.id.menuitem_viewDoc_playPause);
		runUntil(() -> playing(note(1)));
		// Stop clears every highlight, resets both icons and leaves the track uninitialized.
		click(R.id.menuitem_viewDoc_stop);
		runUntil(this::nonePlaying);
		assertEquals(R.drawable.play, icon(R.id.menuitem_viewDoc_playPause));
		assertEquals(R.drawable.stop_disabled, icon(R.id.menuitem_viewDoc_stop));
		assertEquals(AudioTrack.STATE_UNINITIALIZED, RecordingTrack.tracks.get(0).track.getState());

		click(R.id.menuitem_viewDoc_playPause);
		runUntil(() -> playing(note(1)));
		// Leaving the screen ends a second playback the same way, and writing stops.
		activity.onPause();
		runUntil(this::nonePlaying);
		assertNothingMoreWritten(1);
		assertEquals(R.drawable.play, icon(R.id.menuitem_viewDoc_playPause));
		assertEquals(AudioTrack.STATE_UNINITIALIZED, RecordingTrack.tracks.get(1).track.getState());
	}

	@Test
	public void repeatLoopsTheTune() throws Exception {
		open(false);
		// Before playback, toggling repeat changes only its icon.
		click(R.id.menuitem_viewDoc_repeat);
		assertEquals(R.drawable.repeat_on, icon(R.id.menuitem_viewDoc_repeat));
		click(R.id.menuitem_viewDoc_repeat);
		assertEquals(R.drawable.repeat_off, icon(R.id.menuitem_viewDoc_repeat));
		click(R.id.menuitem_viewDoc_playPause);
		// repeat also turns on while the tune plays
		click(R.id.menuitem_viewDoc_repeat);
		assertEquals(R.drawable.repeat_on, icon(R.id.menuitem_viewDoc_repeat));
		short[] twice = expected(FIRST_PASS + SECOND_PASS + " " + FIRST_PASS);
		// a time round lights 14 elements; the 17th is note 1 on the second time round
		runUntil(() -> writtenBy(0) >= twice.length && heard.size() >= 17);
		assertStartsWith(twice, RecordingTrack.tracks.get(0).samples());
		assertEquals(R.drawable.pause, icon(R.id.menuitem_viewDoc_playPause));

		// With repeat turned off during the second round, that round finishes and play stops,
		// giving exactly 28 highlights.
		click(R.id.menuitem_viewDoc_repeat);
		assertEquals(R.drawable.repeat_off, icon(R.id.menuitem_viewDoc_repeat));
		runUntil(() -> icon(R.id.menuitem_viewDoc_playPause) == R.drawable.play);
		// on the second time round each element lights within one period of its first frame
		String[] items = (FIRST_PASS + SECOND_PASS).split(" ");
		// Gives the number of PITCHms items each of the 14 elements plays: 3 for a dbc or grp
		// group, 1 for a note.
		int[] itemsOf = { 3, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 1, 1, 1 };
		// frame starts at the length of one full round, which is the first frame of the second
		// round.
		int frame = expected(FIRST_PASS + SECOND_PASS).length;
		assertEquals(28, heard.size());
		for (int k = 0, item = 0; k < itemsOf.length; k++) {
			// late is how many frames the second-round element lit after its first item's frame,
			// and it must be from 0 to 1999. frame then advances by that element's items. For
			// example, dbc is three 35 ms gracenotes of (int)(0.035 * 44100) = 1543 frames, so the
			// next element starts 4629 frames later.
			int late = litAt.get(itemsOf.length + k) - frame;
			assertTrue("element " + k + " lit " + late + " frames late", late >= 0 && late < 2000);
			for (int end = item + itemsOf[k]; item < end; item++) {
				frame += expected(items[item]).length;
			}
		}
	}

	@Test
	public void restsAreSilentAndPlayingIsToldApartFromRepeat() throws Exception {
		short[] rest = { 1, 1, 1 };
		// The call overwrites three nonzero samples with zeros, so a rest writes silence.
		new BagpipeSampleSource(RuntimeEnvironment.getApplication().getAssets(), false).fillSamples(rest, 0, null, 3, 0);
		assertArrayEquals(new short[3], rest);

		SequencePlayer player = new SequencePlayer(RuntimeEnvironment.getApplication().getAssets());
		// Setting looping alone does not count as playing; isAudioPlaying turns true only once
		// play starts.
		player.setLooping(true);
		assertFalse(player.isAudioPlaying());
		player.setLooping(false);
		player.play(new SequenceBuilder().build(MusicParser.parseString(TUNE)), null);
		assertTrue(player.isAudioPlaying());
		player.stop();
	}

	@Test
	public void aSelectionSetsWhereAndWhatPlays() throws Exception {
		open(false);
		ElementList doc = (ElementList) ((DocumentViewAG) activity.findViewById(R.id.DocView1)).getDoc();
		// Selecting C alone plays from C onward. The output runs through the first ending and into
		// the repeat, whose dbc group begins with HG.
		doc.selection.select(note(2), note(2));
		click(R.id.menuitem_viewDoc_playPause);
		short[] fromC = expected("C166 D166 LG35 D35 LG35 E500 HG35");
		runUntil(() -> writtenBy(0) >= fromC.length);
		assertStartsWith(fromC, RecordingTrack.tracks.get(0).samples());
		click(R.id.menuitem_viewDoc_stop);

		// a range plays alone, at 90 beats a minute in 4/4
		doc.selection.select(note(0), note(3));
		click(R.id.menuitem_viewDoc_playPause);
		runUntil(() -> icon(R.id.menuitem_viewDoc_playPause) == R.drawable.play);
		// The beat is 60000 / 90 ms, about 666.7, so the dotted LA is 1000 ms. Each run-of-three
		// eighth is 333.3 * 0.666 = 221.99, truncated to 221. The gracenote group before LA is
		// outside the range.
		short[] range = expected("LA1000 B221 C221 D221");
		short[] written = RecordingTrack.tracks.get(1).samples();
		assertStartsWith(range, written);
		for (int i = range.length; i < written.length; i++) {
			assertEquals(0, written[i]);
		}
	}
}
