package zentelix.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentelix.audio.PlaybackItem;
import zentelix.embellish.Element;
import zentelix.embellish.Note;
import zentelix.embellish.NoteType;
import zentelix.embellish.Score;
import zentelix.embellish.Staff;
import zentelix.lexer.MusicParser;
import zentelix.score.ElementList;

/**
 * Playback timing: tunes are parsed, built into a Sequence and expanded into PlaybackItems the way
 * SequencePlayer.play does. A beat lasts 60000 / tempo ms; in 6/8, 9/8 and 12/8 the beat is a
 * dotted quarter (eighth = beat * 0.3333), lengths are truncated to whole ms.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {

	private static ElementList parse(String bww) {
		ElementList doc = MusicParser.parseString(bww);
		assertEquals("parse errors in test tune", 0, doc.count());
		return doc;
	}

	private static ArrayList<PlaybackItem> expand(Sequence seq) {
		TimingState state = new TimingState(null);
		state.setTempo(seq.tempo);
		ArrayList<PlaybackItem> list = new ArrayList<>();
		for (int i = 0; i < seq.getItemCount(); i++) {
			seq.getItem(i).addItems(list, state);
		}
		return list;
	}

	/** "PITCH/ms" for every expanded item, or just "PITCH" when withMs is false. */
	private static String played(ArrayList<PlaybackItem> list, boolean withMs) {
		StringBuilder sb = new StringBuilder();
		for (PlaybackItem item : list) {
			sb.append(sb.length() == 0 ? "" : " ").append(item.pitch);
			if (withMs) {
				sb.append('/').append(item.durationMs);
			}
		}
		return sb.toString();
	}

	private static String play(String bww, boolean withMs) {
		return played(expand(new SequenceBuilder().build(parse(bww))), withMs);
	}

	/** The first melody note of the given pitch, searching the staves in order. */
	private static Note find(ElementList doc, NoteType pitch) {
		Score score = doc.getItem(0);
		for (Staff s = score.getStaff(0); s != null; s = s.getNext()) {
			for (int i = 0; i < s.size(); i++) {
				Element e = s.getElement(i);
				if (e instanceof Note && ((Note) e).getPitch() == pitch) {
					return (Note) e;
				}
			}
		}
		throw new AssertionError("no " + pitch + " in tune");
	}

	@Test
	public void noteLengthsFollowTempoAndTheTimeSignatureInForce() {
		// 120 BPM: a beat is 500 ms. 6/8 first, then 2/4 from the bar, then 12/8 on the next staff.
		String tune = "TuneTempo,120\n"
				+ "& 6_8 LA_8 B_4 ! 2_4 C_8 D_4 E_2 F_1 !t\n"
				+ "& 12_8 HG_8 HA_4 !t\n";
		assertEquals("LA/166 B/333 C/250 D/500 E/1000 F/2000 HG/166 HA/333", play(tune, true));
	}

	@Test
	public void dottedNotesAndRunOfThreeChangeOnlyTheirOwnNotes() {
		// 100 BPM in 4/4: quarter 600, eighth 300; dotted x1.5; swung x0.666 truncated (300 -> 199).
		String tune = "TuneTempo,100\n& 4_4 LA_8 'la B_16 C_4 'c ^3s B_8 C_8 D_8 ^3e E_8 F_4 !t\n";
		assertEquals("LA/450 B/150 C/900 B/199 C/199 D/199 E/300 F/600", play(tune, true));
	}

	@Test
	public void gracenotesLast35MsAtAnyTempoAndSignatureInEmbellishmentOrder() {
		// gg is high G; dbc is high G, C, D. Only the melody notes follow tempo and signature.
		String body = " gg LA_4 dbc C_8 !t\n";
		assertEquals("HG/35 LA/666 HG/35 C/35 D/35 C/333", play("TuneTempo,60\n& 6_8" + body, true));
		assertEquals("HG/35 LA/300 HG/35 C/35 D/35 C/150", play("TuneTempo,200\n& 2_4" + body, true));
	}

	@Test
	public void repeatedPartPlaysTwiceWithFirstEndingThenSecondEnding() {
		// Part 1 (LA B, first ending C D, second ending E F, both before its end-repeat bar) is
		// repeated; part 2 (HG HA) is not.
		String tune = "TuneTempo,100\n"
				+ "& 2_4 I!'' LA_4 B_4 ! '1 C_4 D_4 _' '2 E_4 F_4 _' ''!I\n"
				+ "& HG_4 HA_4 !I\n";
		assertEquals("LA B C D LA B E F HG HA", play(tune, false));
	}

	@Test
	public void selectionSetsStartItemOrLimitsSequenceToTheRange() {
		String tune = "TuneTempo,120\n& 2_4 LA_4 gg B_4 !t\n& C_4 gg D_8 E_8 !t\n";

		// A single note: the whole tune at its own tempo, starting at that note's item
		// (items: time signature, LA, gg, B, C, ...).
		ElementList doc = parse(tune);
		Note c = find(doc, NoteType.C);
		doc.selection.select(c, c);
		Sequence whole = new SequenceBuilder().build(doc);
		assertEquals(120, whole.tempo);
		assertEquals(4, whole.startIndex);
		assertSame(c, ((NoteItem) whole.getItem(whole.startIndex)).getNote());

		// A range from B across the staff break to D: only those items, at 90 BPM (beat 666 ms).
		doc = parse(tune);
		doc.selection.select(find(doc, NoteType.B), find(doc, NoteType.D));
		Sequence span = new SequenceBuilder().build(doc);
		assertEquals(90, span.tempo);
		assertEquals("B/666 C/666 HG/35 D/333", played(expand(span), true));

		// A range walks past a stave left empty by a stray run-of-three end; a start with no end
		// plays the whole tune.
		doc = parse("& 2_4 LA_4 B_4 !t\n^3e !t\n& C_4 D_4 !t\n");
		doc.selection.select(find(doc, NoteType.B), find(doc, NoteType.C));
		assertEquals("B C", played(expand(new SequenceBuilder().build(doc)), false));
		doc.selection.select(find(doc, NoteType.B), null);
		assertEquals("LA B C D", played(expand(new SequenceBuilder().build(doc)), false));
	}
}
