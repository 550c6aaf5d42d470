/*
 * Feeds bagpipe tune text through MusicParser and checks what lands where: staves and the order of
 * their elements, note pitch, length, dot and swing, ties, runs of three, timelines and repeat
 * ranges, time signatures, tempo and text headers. Parse errors come back as the document's
 * elements, whose images the tests compare with exact messages, and several cases check that
 * parsing goes on after an error.
 */
package zentelix.lexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentelix.embellish.Ending;
import zentelix.embellish.NoteGroup;
import zentelix.embellish.NoteSymbol;
import zentelix.embellish.NoteType;
import zentelix.embellish.RunOfThree;
import zentelix.embellish.Score;
import zentelix.embellish.ScoreText;
import zentelix.embellish.SlurElement;
import zentelix.embellish.Staff;
import zentelix.embellish.TimeSignature;
import zentelix.embellish.Timeline;
import zentelix.embellish.TimelineRange;
import zentelix.embellish.TrebleClef;
import zentelix.score.ElementList;

import static zentelix.embellish.NoteType.*;

@RunWith(RobolectricTestRunner.class)
public class MusicParserTest {

	/**
	 * Each element of the parsed document is taken as one error message, in the order reported.
	 */
	private static List<String> errors(ElementList doc) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < doc.count(); i++)
			out.add(doc.getElement(i).getImage());
		return out;
	}

	private static <T> List<T> all(Staff staff, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (int i = 0; i < staff.size(); i++)
			if (type.isInstance(staff.getElement(i)))
				out.add(type.cast(staff.getElement(i)));
		return out;
	}

	/**
	 * Only NoteSymbols on the staff count, in staff order.
	 */
	private static List<NoteType> pitches(Staff staff) {
		List<NoteType> out = new ArrayList<>();
		for (NoteSymbol n : all(staff, NoteSymbol.class))
			out.add(n.getNoteType());
		return out;
	}

	@Test
	public void staffOpensAtFirstMusicTokenAndClosesAtStaffEnds() {
		ElementList doc = MusicParser.parseString("Bagpipe Reader:1.0\nLA_4 & B_4 !t\n& C_4 ''!I\n& D_4 !I\n& E_4 ! F_4");
		Score tune = doc.getItem(0);
		assertEquals(Arrays.asList("Staff Symbol before first staff!"), errors(doc));
		assertEquals(4, tune.getElementCount());
		assertEquals(Arrays.asList(LA, B), pitches(tune.getStaff(0)));
		assertTrue(tune.getStaff(0).getElement(1) instanceof TrebleClef);
		assertEquals(Arrays.asList(C), pitches(tune.getStaff(1)));
		assertEquals(Arrays.asList(D), pitches(tune.getStaff(2)));
		assertEquals(Arrays.asList(E, F), pitches(tune.getStaff(3)));
	}

	@Test
	public void notesReadPitchLengthAndDot() {
		// F_8 'f dots F; 'la follows high A and is reported as naming the wrong note while still
		// dotting it, and 'c, with a dot rather than a note before it, is reported too; the l and
		// r tails leave the pitch alone.
		ElementList doc = MusicParser.parseString("& LG_1 LA_2 Bl_4 C_8 D_16 E_32 F_8 'f HG_4 HAr_16 'la 'c");
		List<NoteSymbol> notes = all(doc.getItem(0).getStaff(0), NoteSymbol.class);
		assertEquals(Arrays.asList(LG, LA, B, C, D, E, F, HG, HA), pitches(doc.getItem(0).getStaff(0)));
		int[] lengths = {1, 2, 4, 8, 16, 32, 8, 4, 16};
		for (int i = 0; i < lengths.length; i++) {
			assertEquals(lengths[i], notes.get(i).getDenominator());
			assertEquals(i == 6 || i == 8, notes.get(i).isDotted());
		}
		// The leading space is part of the first message.
		assertEquals(Arrays.asList(" DOT symbol on incorrect note as the note before it",
				"DOT symbol must appear after a note!"), errors(doc));
	}

	@Test
	public void tieJoinsTwoNotesWithASlur() {
		ElementList doc = MusicParser.parseString("& D_4 ^ts B_4 C_4 ^te E_4 LA_4 ^tla LA_4");
		Staff staff = doc.getItem(0).getStaff(0);
		assertEquals(0, doc.count());
		// Index 0 is the clef and ^ts adds nothing; the ^ts/^te slur sits where ^te stood and the
		// ^tla slur comes after the second LA, giving clef, D, B, C, slur, E, LA, LA, slur.
		assertEquals(9, staff.size());
		assertTrue(staff.getElement(4) instanceof SlurElement);
		assertTrue(staff.getElement(8) instanceof SlurElement);
		assertEquals(2, all(staff, SlurElement.class).size());
	}

	@Test
	public void tieErrors() {
		// Each malformed tie must yield exactly one message, and no slur may be left on any staff
		// of the tune.
		String[][] cases = {
				{"& ^ts ^te", "Tie with no start symbol"},
				{"& ^ts LA_4 ^te", "Tie contains only one symbol."},
				{"& ^ts LA_4 gg ^te", "Symbols joined by Tie must both be Notes"},
				{"& ^ts LA_4 B_4 !t & C_4 ^te", "Expected a tie end symbol (^te) before end of previous staff"}};
		for (String[] c : cases) {
			ElementList doc = MusicParser.parseString(c[0]);
			assertEquals(c[0], Arrays.asList(c[1]), errors(doc));
			for (int s = 0; s < doc.getItem(0).getElementCount(); s++)
				assertTrue(c[0], all(doc.getItem(0).getStaff(s), SlurElement.class).isEmpty());
		}
	}

	@Test
	public void runOfThreeSwingsOnlyItsNotes() {
		ElementList doc = MusicParser.parseString("& D_4 ^3s LA_8 B_8 C_8 ^3e E_4");
		Staff staff = doc.getItem(0).getStaff(0);
		List<NoteSymbol> notes = all(staff, NoteSymbol.class);
		// Only LA, B and C, the notes between ^3s and ^3e, are swung; D before and E after are
		// not.
		for (int i = 0; i < notes.size(); i++)
			assertEquals(i >= 1 && i <= 3, notes.get(i).isSwing());
		// The run sits where ^3e stood, after C; ^3s adds no element.
		assertTrue(staff.getElement(5) instanceof RunOfThree);
		assertEquals(1, all(staff, RunOfThree.class).size());
	}

	@Test
	public void timelinesAddAnEndingToEachStaffTheyCover() {
		ElementList doc = MusicParser.parseString("& '1 LA_4 B_4 ''!I\n& '2 C_4 !t\n& D_4 _' !t\n& E_4");
		Score tune = doc.getItem(0);
		assertEquals(0, doc.count());
		assertEquals(2, tune.getTimelineCount());
		Timeline first = tune.getTimeline(0), second = tune.getTimeline(1);
		assertEquals("1", first.getType());
		assertSame(tune.getStaff(0).getElement(1), first.getStart());
		assertSame(tune.getStaff(0).getElement(2), first.getEnd());
		assertEquals("2", second.getType());
		assertSame(tune.getStaff(1).getElement(1), second.getStart());
		assertSame(tune.getStaff(2).getElement(1), second.getEnd());
		// The second timeline runs over staves 1 and 2, so the first three staves carry one Ending
		// each and the last, which no timeline reaches, carries none.
		int[] endings = {1, 1, 1, 0};
		for (int s = 0; s < endings.length; s++)
			assertEquals(endings[s], all(tune.getStaff(s), Ending.class).size());
	}

	@Test
	public void repeatBarsBuildRangesWithTheirFlags() {
		ElementList doc = MusicParser.parseString("& I!'' LA_4 I! B_4 ''!I\n& C_4 !I");
		List<TimelineRange> ranges = new ArrayList<>(all(doc.getItem(0).getStaff(0), TimelineRange.class));
		ranges.addAll(all(doc.getItem(0).getStaff(1), TimelineRange.class));
		boolean[][] flippedSplit = {{true, true}, {true, false}, {false, true}, {false, false}};
		assertEquals(flippedSplit.length, ranges.size());
		for (int i = 0; i < flippedSplit.length; i++) {
			assertEquals(flippedSplit[i][0], ranges.get(i).isFlipped());
			assertEquals(flippedSplit[i][1], ranges.get(i).isSplit());
		}
	}

	@Test
	public void timeSignatureImagesMapToBeatsAndBeatType() {
		String images = "2_2 3_2 C_ 2_4 3_4 4_4 5_4 6_4 7_4 C 6_8 9_8 12_8 15_8 21_8";
		// C_ reads as 2/2 and a bare C as 4/4; each image labels its own assertion.
		int[][] expected = {{2, 2}, {3, 2}, {2, 2}, {2, 4}, {3, 4}, {4, 4}, {5, 4}, {6, 4}, {7, 4}, {4, 4},
				{6, 8}, {9, 8}, {12, 8}, {15, 8}, {21, 8}};
		List<TimeSignature> sigs = all(MusicParser.parseString("& " + images).getItem(0).getStaff(0), TimeSignature.class);
		assertEquals(expected.length, sigs.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(images.split(" ")[i], expected[i][0], sigs.get(i).getBeats());
			assertEquals(images.split(" ")[i], expected[i][1], sigs.get(i).getBeatType());
		}
	}

	@Test
	public void tempoIsSetOnlyFromACommaAndANumberInRange() {
		ElementList doc = MusicParser.parseString("TuneTempo,1000");
		assertEquals(1000, doc.getItem(0).getTempo());
		assertEquals(0, doc.count());
		String[][] cases = {
				{"TuneTempo,1001", "Tune tempo number must be between 1 and 1000"},
				{"TuneTempo,0", "Tune tempo number must be between 1 and 1000"},
				{"TuneTempo 120", "A comma is expected after the keyword 'TuneTempo'"},
				{"TuneTempo, & LA_4", "A numeric value is expected after 'TuneTempo ,' to set the tune's tempo."}};
		for (String[] c : cases) {
			doc = MusicParser.parseString(c[0]);
			assertEquals(c[0], Arrays.asList(c[1]), errors(doc));
			// A rejected tempo leaves the default of 90.
			assertEquals(c[0], 90, doc.getItem(0).getTempo());
		}
		// the token standing where the number should be is still parsed
		assertEquals(Arrays.asList(LA), pitches(doc.getItem(0).getStaff(0)));
	}

	@Test
	public void textKindsAndAlignments() {
		String font = ",0,0,Times New Roman,16,700,0,0,18,0,0,0)";
		String src = "";
		String[] heads = {"T,L", "Y,C", "M,R", "F,Z", "X,C", "Q,L"};
		for (String h : heads)
			src += "\"t\",(" + h + font + "\n";
		Score tune = MusicParser.parseString(src + "& LA_4 \"i\",(I,R" + font).getItem(0);
		// Letters map to type and alignment numbers as expected here: Q gives type 0 like T, and Z
		// gives alignment 1, the same as C.
		int[][] expected = {{0, 0}, {1, 1}, {2, 2}, {3, 1}, {5, 1}, {0, 0}};
		// Six header texts, then the staff, then the text written on it.
		assertEquals(heads.length + 2, tune.getElementCount());
		for (int i = 0; i < heads.length; i++) {
			ScoreText text = (ScoreText) tune.getElement(i);
			assertEquals(heads[i], expected[i][0], text.getType());
			assertEquals(heads[i], expected[i][1], text.getAlignment());
			assertNull(text.getStaff());
		}
		Staff staff = tune.getStaff(0);
		ScoreText inline = (ScoreText) tune.getElement(heads.length + 1);
		assertEquals(4, inline.getType());
		assertEquals(2, inline.getAlignment());
		assertSame(staff, inline.getStaff());
		// A text on a staff is attached to the element before it, here LA_4 after the clef.
		assertSame(staff.getElement(1), inline.getSymbol());
	}

	@Test
	public void garbageTextIsReportedAndTheNextTokenStillParsed() {
		ElementList doc = MusicParser.parseString("& LA_4 ?B_4 zzz");
		// ? and B_4 are split apart, so only the ? is garbage.
		assertEquals(Arrays.asList("Garbage text: ?", "Garbage text: zzz"), errors(doc));
		assertEquals(Arrays.asList(LA, B), pitches(doc.getItem(0).getStaff(0)));
		// a text with no comma after it keeps the note that follows
		assertEquals(Arrays.asList(LA, B), pitches(MusicParser.parseString("& LA_4 \"t\" B_4 !t").getItem(0).getStaff(0)));
	}

	@Test
	public void embellishmentCodeAddsANoteGroupWithItsNotes() {
		// crunl is no code of this app: the lexer reports it as garbage and nothing reaches the staff
		ElementList doc = MusicParser.parseString("& crunl dbc LA_4");
		Staff staff = doc.getItem(0).getStaff(0);
		// Clef, the group from dbc, and LA_4.
		assertEquals(3, staff.size());
		NoteGroup group = (NoteGroup) staff.getElement(1);
		assertEquals(3, group.noteCount());
		assertEquals(Arrays.asList(HG, C, D), Arrays.asList(group.noteTypeAt(0), group.noteTypeAt(1), group.noteTypeAt(2)));
		assertTrue(staff.getElement(2) instanceof NoteSymbol);
		assertEquals(1, doc.count());
		assertTrue(doc.getElement(0).getImage().startsWith("Garbage text: crunl"));
	}

	@Test
	public void theShippedTunesParseWithoutErrors() throws Exception {
		// The paths are relative, so these tests must run from the module's root folder.
		File[] tunes = new File("src/main/assets/sample_tunes").listFiles();
		assertTrue(tunes.length >= 2);
		for (File tune : tunes) {
			assertEquals(tune.getName(), 0, MusicParser.parseFile(tune).count());
		}
		assertEquals(0, MusicParser.parseFile(new File("src/main/assets/NewBWWFileTemplate.bww")).count());
	}
}
