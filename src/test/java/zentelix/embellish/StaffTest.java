/*
 * Checks Staff layout on tunes parsed from text: where lines and spaces lie, how width is shared
 * among elements, that elements taking no room shift nothing, and hit testing by x.
 */
package zentelix.embellish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentelix.layout.PairElement;
import zentelix.lexer.MusicParser;

@RunWith(RobolectricTestRunner.class)
public class StaffTest {

	/** The first staff of a tune, placed as LayoutBuilder places staves. */
	private static Staff laidOut(String bww) {
		Staff staff = MusicParser.parseString(bww).getItem(0).getStaff(0);
		// Height 1 gives a line spacing of 1/16, so line i sits at (7 + i)/16; the width of 8
		// leaves plenty of spare room to share.
		staff.setBounds(0.25f, 1f, 8f, 1f);
		return staff;
	}

	@Test
	public void linesAndSpacesStepDownFromHighA() {
		Staff staff = laidOut("& HA_4 LG_4 !t");
		float s = staff.getLineSpacing();
		for (int i = -1; i < 4; i++) {
			assertEquals(s, staff.getLineY(i + 1) - staff.getLineY(i), 1e-6);
			assertEquals((staff.getLineY(i) + staff.getLineY(i + 1)) / 2, staff.getSpaceY(i), 1e-6);
		}
		assertTrue(staff.getLineY(-1) - 3 * s > 0 && staff.getLineY(4) + 3 * s < staff.getHeight());
		for (int i = 0; i < 5; i++) {
			// The staff node's first five graphics are its lines, added before any element node.
			PairElement line = (PairElement) staff.getBounds().getElement(i);
			assertEquals(staff.getLineY(i), line.getFirst().getY(), 1e-6);
			assertEquals(staff.getWidth(), line.getSecond().getX() - line.getFirst().getX(), 1e-6);
		}
		// a head is centred on its pitch: high A on the ledger line, low G on line 3
		for (int i = 0; i < 2; i++) {
			Note note = (Note) staff.getElement(i + 1);
			// The head is the first graphic a note adds to its node.
			zentelix.layout.Quad head = (zentelix.layout.Quad) note.getNode().getElement(0);
			float centre = (head.getFirst().getY() + head.getThird().getY()) / 2;
			assertEquals(staff.getLineY(i == 0 ? -1 : 3), centre, 1e-6);
		}
	}

	@Test
	public void elementsTakeTheirRoomLeftToRightAcrossTheWidth() {
		Staff staff = laidOut("& sharpf 4_4 gg LA_4 B_8 ^ts C_4 'c D_4 ^te ! E_4 !t");
		float right = 0;
		int withRoom = 0;
		for (int i = 0; i < staff.size(); i++) {
			Element e = staff.getElement(i);
			if (e.computeWidth() < 0) {
				assertEquals(0, e.getLayoutWidth(), 0);
				continue;
			}
			assertEquals(e.computeWidth(), e.getLayoutWidth(), 1e-6);
			assertTrue(e.getX() >= right);
			right = e.getX() + e.getLayoutWidth();
			withRoom++;
		}
		assertEquals(10, withRoom);
		assertEquals(0, staff.getElement(0).getX(), 0);
		// the spare width is shared out, so the last element ends one share short of the end
		float share = staff.getElement(1).getX() - staff.getElement(0).getLayoutWidth();
		assertEquals(staff.getWidth() - share, right, 1e-4);
		Note dotted = (Note) staff.getElement(6);
		Note plain = (Note) staff.getElement(7);
		assertTrue(dotted.getLayoutWidth() > plain.getLayoutWidth());
	}

	@Test
	public void elementsThatTakeNoRoomMoveNothing() {
		Staff plain = laidOut("& LA_4 B_4 C_4 !t");
		Staff marked = laidOut("& LA_4 space ^3s B_4 C_4 ^3e !t");
		// Elements with a negative width neither move x on nor count toward the gap share, so the
		// notes keep their places.
		assertEquals(plain.getElement(2).getX(), marked.getElement(3).getX(), 1e-6);
		assertEquals(plain.getElement(3).getX(), marked.getElement(4).getX(), 1e-6);
	}

	@Test
	public void hitTestFindsTheElementUnderX() {
		Staff staff = laidOut("& LA_4 ^ts B_4 C_4 ^te !t");
		Element b = staff.getElement(2);
		assertSame(b, staff.hitTest(b.getX() + b.getLayoutWidth() / 2, 0.5f));
		assertSame(b, staff.hitTest(b.getX(), 0.5f));
		// Hits are half open: the right edge belongs to the gap that follows, which no element
		// owns.
		assertNull(staff.hitTest(b.getX() + b.getLayoutWidth(), 0.5f));
		assertNull(staff.hitTest(staff.getWidth() - 0.01f, 0.5f));
		// the slur spans B and C but takes no room, so it is never hit
		for (float x = 0; x < staff.getWidth(); x += 0.01f) {
			assertTrue(!(staff.hitTest(x, 0.5f) instanceof SlurElement));
		}
	}
}
