package zentelix.embellish;

import com.wesunwin.zentelix.R;

import zentelix.layout.ColoredQuad;
import zentelix.layout.Node;
import zentelix.layout.Point;

/**
 * A run of three: the notes from the first to the last given are swung, and a mark is drawn above
 * them. It takes no room on the staff.
 */
public class RunOfThree extends Element {

	private Note first, last;
	private ColoredQuad mark;

	public RunOfThree(Staff staff, Note first, Note last) {
		super(staff);
		this.first = first;
		this.last = last;
		for (int i = staff.indexOf(first); i <= staff.indexOf(last); i++) {
			if (staff.getElement(i) instanceof Note) {
				((Note) staff.getElement(i)).setSwing(true);
			}
		}
		bounds = new Node(0, 0);
		mark = new ColoredQuad(R.drawable.run_of_three, new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
		bounds.addElement(mark);
	}

	@Override
	public float computeWidth() {
		return -1f;
	}

	@Override
	public void layout() {
		float s = getStaff().getLineSpacing();
		// between the endings' band at the top of the staff and the gracenotes
		float top = getStaff().getLineY(0) - 5.1f * s;
		Note.setCorners(mark, first.getX(), top, last.getX() + last.getLayoutWidth(), top + 0.8f * s);
	}
}
