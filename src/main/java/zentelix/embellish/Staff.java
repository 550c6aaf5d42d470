package zentelix.embellish;

import android.graphics.Color;

import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;

import java.util.ArrayList;

/**
 * One staff of a score: five lines and the elements on them, left to right. Its coordinates are
 * its own, starting at its top left corner. Line i counts from the top (0 is F, 4 the bottom
 * line); space i lies below line i; line -1 is the high A ledger and space -1 high G.
 */
public class Staff extends ScoreElement {

	/** The room a plain bar line takes. */
	public static final float extent = 0.1f;

	// the staff's height in line spacings, and where line 0 lies in them
	private static final float SPACINGS = 16f;
	private static final float FIRST_LINE = 7f;

	private Score score;
	private ArrayList<Element> elements = new ArrayList<>();

	public Staff(Score score) {
		this.score = score;
	}

	public Score getScore() {
		return score;
	}

	/** The next staff of the score, null after the last. */
	public Staff getNext() {
		return score.getStaff(score.indexOfStaff(this) + 1);
	}

	public void addElement(Element e) {
		elements.add(e);
	}

	public Element getElement(int index) {
		return elements.get(index);
	}

	public int indexOf(Element e) {
		return elements.indexOf(e);
	}

	public int size() {
		return elements.size();
	}

	public int getCount() {
		return size();
	}

	public float getLineSpacing() {
		return height / SPACINGS;
	}

	public float getLineY(int i) {
		return (FIRST_LINE + i) * getLineSpacing();
	}

	public float lineY(int i) {
		return getLineY(i);
	}

	public float getLine(int i) {
		return getLineY(i);
	}

	public float getSpaceY(int i) {
		return getLineY(i) + getLineSpacing() / 2f;
	}

	public float spaceY(int i) {
		return getSpaceY(i);
	}

	public float getSpace(int i) {
		return getSpaceY(i);
	}

	public float getTop() {
		return 0f;
	}

	/**
	 * Places the staff on the page and lays it out: its node, at x, y, holds the five lines and
	 * each element's node.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		bounds = new Node(x, y);
		for (int i = 0; i < 5; i++) {
			bounds.addElement(new PairElement(Color.BLACK, 1, new Point(0, getLineY(i)), new Point(width, getLineY(i))));
		}
		for (int i = 0; i < size(); i++) {
			Node n = getElement(i).getNode();
			if (n != null) {
				bounds.addChild(n);
			}
		}
		layoutElements();
	}

	public void invalidate() {
		if (bounds != null) {
			layoutElements();
		}
	}

	/**
	 * Gives each element taking room its width plus an equal share of the staff's spare width,
	 * left to right, then lays every element out.
	 */
	private void layoutElements() {
		float[] widths = new float[size()];
		float room = 0;
		int count = 0;
		for (int i = 0; i < size(); i++) {
			getElement(i).reset();
			widths[i] = getElement(i).computeWidth();
			if (widths[i] >= 0) {
				room += widths[i];
				count++;
			}
		}
		float gap = count == 0 ? 0 : Math.max(0, (width - room) / count);
		float at = 0;
		for (int i = 0; i < size(); i++) {
			Element e = getElement(i);
			e.x = at;
			e.elementWidth = Math.max(widths[i], 0);
			if (widths[i] >= 0) {
				at += widths[i] + gap;
			}
		}
		for (int i = 0; i < size(); i++) {
			getElement(i).layout();
		}
	}

	/** The element under x, in staff coordinates; elements that take no room are never hit. */
	@Override
	public Object hitTest(float x, float y) {
		for (int i = 0; i < size(); i++) {
			Element e = getElement(i);
			if (e.getLayoutWidth() > 0 && x >= e.getX() && x < e.getX() + e.getLayoutWidth()) {
				return e;
			}
		}
		return null;
	}
}
