/*
 * Builds and places one melody note's graphics. The constructor decides from length, dot and pitch
 * which graphics exist and adds them to the note's own node, head first. The staff then calls
 * computeWidth, sets x and calls layout, which only moves those graphics into staff coordinates at
 * the current line spacing.
 */
package zentelix.embellish;

import android.graphics.Color;

import com.wesunwin.zentelix.R;

import zentelix.layout.IndexedQuad;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.PlainQuad;
import zentelix.layout.Point;
import zentelix.layout.Quad;

import java.util.ArrayList;

/**
 * A melody note: a head at its pitch, a stem down for halves and shorter, a flag for each beam of
 * an eighth or shorter, a dot when dotted and the ledger line of high A.
 */
public class Note extends Element {

	private NoteType pitch;
	/**
	 * Length as the divisor of a whole note: 1 whole, 2 half, 8 eighth and so on.
	 */
	private int denominator;
	private boolean dotted;
	private boolean swing;

	private IndexedQuad head;
	private PairElement stem;
	private ArrayList<Quad> flags = new ArrayList<>();
	private PlainQuad dot;
	private PairElement ledgerLine;

	public Note(Staff staff, NoteType pitch, int denominator, boolean dotted) {
		super(staff);
		this.pitch = pitch;
		this.denominator = denominator;
		this.dotted = dotted;

		node = new Node(0, 0);
		head = new IndexedQuad(denominator == 1 ? R.drawable.whole_note
				: (denominator == 2 ? R.drawable.half_note_head : R.drawable.solid_note_head),
				Color.BLACK, new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
		node.addElement(head);
		if (denominator > 1) {
			stem = new PairElement(Color.BLACK, 1, new Point(0, 0), new Point(0, 0));
			node.addElement(stem);
		}
		// One flag per halving from an eighth: 8 gives 1, 16 gives 2 (beams 2, 1) and 32 gives 3
		// (4, 2, 1), while quarters and longer get none.
		for (int beams = denominator / 8; beams > 0; beams /= 2) {
			Quad flag = new IndexedQuad(R.drawable.note_flag, Color.BLACK,
					new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
			flags.add(flag);
			node.addElement(flag);
		}
		if (dotted) {
			dot = new PlainQuad(Color.BLACK, new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
			node.addElement(dot);
		}
		if (pitch == NoteType.HA) {
			ledgerLine = new PairElement(Color.BLACK, 1, new Point(0, 0), new Point(0, 0));
			node.addElement(ledgerLine);
		}
	}

	public NoteType getNoteType() {
		return pitch;
	}

	public NoteType getPitch() {
		return getNoteType();
	}

	public int getDenominator() {
		return denominator;
	}

	public boolean isDotted() {
		return dotted;
	}

	public boolean isSwing() {
		return swing;
	}

	public void setSwing(boolean swing) {
		this.swing = swing;
	}

	private float headWidth() {
		return getStaff().getLineSpacing() * 1.3f;
	}

	@Override
	public float computeWidth() {
		// At a line spacing of 0.0625 a plain note asks for 0.08125 and a dotted one for 0.1375.
		return headWidth() + (dotted ? getStaff().getLineSpacing() * 0.9f : 0f);
	}

	@Override
	public void layout() {
		float s = getStaff().getLineSpacing();
		float w = headWidth();
		width = w;
		// low G sits on line 3 and each pitch above it half a line spacing higher
		float y = getStaff().getLineY(3) - pitch.ordinal() * s / 2f;
		// High A, ordinal 8, lands four spacings up on line -1; the head is one spacing tall and
		// centred on y.
		setCorners(head, x, y - s / 2f, x + w, y + s / 2f);

		// The stem hangs 3.5 spacings below the head's centre, and the flags climb from its foot,
		// each 0.9 spacings above the last.
		float stemBottom = y + 3.5f * s;
		if (stem != null) {
			stem.getFirst().set(x, y);
			stem.getSecond().set(x, stemBottom);
		}
		for (int i = 0; i < flags.size(); i++) {
			float flagBottom = stemBottom - i * 0.9f * s;
			setCorners(flags.get(i), x, flagBottom - 0.6f * s, x + s, flagBottom);
		}
		if (dot != null) {
			// a note on a line has its dot in the space above
			float dotY = pitch.ordinal() % 2 == 0 ? y - s / 2f : y;
			float dotX = x + w + 0.3f * s;
			setCorners(dot, dotX, dotY - 0.2f * s, dotX + 0.4f * s, dotY + 0.2f * s);
		}
		if (ledgerLine != null) {
			ledgerLine.getFirst().set(x - 0.3f * s, y);
			ledgerLine.getSecond().set(x + w + 0.3f * s, y);
		}
	}

	/**
	 * Corners go top left, top right, bottom left, bottom right; RunOfThree lays out its mark with
	 * this too.
	 */
	static void setCorners(Quad q, float left, float top, float right, float bottom) {
		q.getFirst().set(left, top);
		q.getSecond().set(right, top);
		q.getThird().set(left, bottom);
		q.getFourth().set(right, bottom);
	}

	/**
	 * Returns the note's own node rather than the inherited bounds, so the staff and the colouring
	 * both use the graphics built here.
	 */
	@Override
	public Node getNode() {
		return node;
	}
}
