package zentelix.embellish;

import android.graphics.Color;
import zentelix.layout.Node;
import zentelix.layout.PlainQuad;
import zentelix.layout.Point;
import zentelix.layout.Quad;

/**
 * Range marker drawn as a wide and a narrow bar across the staff lines. When
 * split, two square markers are drawn as well and the element takes twice
 * the line spacing.
 * 
 */
public class TimelineRange extends StaffElement {

	private Quad leftBar;
	private Quad rightBar;
	private PlainQuad upperMarker;
	private PlainQuad lowerMarker;
	private boolean flipped = false;
	private boolean split = false;
	@SuppressWarnings ( "unused")
	private int position = 0;

	public TimelineRange(Staff staff, boolean flipped, boolean split) {
		super();
		this.staff = staff;
		this.flipped = flipped;
		this.split = split;
		node = new Node(0, 0);
		// Generating the layout graphics objects
		leftBar = new Quad(Color.BLACK, new Point(0, 0), new Point(0, 0),
				new Point(0, 0), new Point(0, 0));
		rightBar = new Quad(Color.BLACK, new Point(0, 0), new Point(0, 0),
				new Point(0, 0), new Point(0, 0));
		node.addElement(leftBar);
		node.addElement(rightBar);
		// The markers exist only when split is set here, and update uses them only then.
		if ( this.split ) {
			upperMarker = new PlainQuad(Color.BLACK, new Point(0, 0),
					new Point(0, 0),
					new Point(0, 0), new Point(0, 0));
			lowerMarker = new PlainQuad(Color.BLACK, new Point(0, 0),
					new Point(0, 0),
					new Point(0, 0), new Point(0, 0));
			node.addElement(upperMarker);
			node.addElement(lowerMarker);
		}
		this.staff.addElement(this);
	}

	@Override
	public float getSize() {
		// Splitting doubles the slot, e.g. line spacing 10 gives 20.
		return ( isSplit() ? 2 * getStaff().getLineSpacing() : getStaff()
				.getLineSpacing());
	}

	@Override
	public void update() {
		extent = getSize();
		this.top = getStaff().getLine(0);
		this.height = getStaff().getLine(4) - getStaff().getLine(0);
		// Determining the position based on the index
		if ( getStaff().indexOf(this) == getStaff().getCount() - 1 ) {
			position = 2;
			x = getStaff().getWidth() - getSize();
		}
		else if ( getStaff().indexOf(this) == 0 ) {
			position = 1;
			x = 0;
		}
		else {
			position = 0;
		}
		// Positioning the left and the right parts of the bar
		float uLine = staff.getLine(0);
		float dLine = staff.getLine(4);
		// Narrow and wide bar widths are 10% and 70% of the slot, e.g. extent 10 gives 1 and 7.
		float lw = (float) (extent * 0.10);
		float hw = (float) (extent * 0.70);
		float mw = 0;
		float rx = 0;
		float lx = 0;
		float upperY = 0;
		float lowerY = 0;
		float mx = 0;
		// When the left and right bar do not meet in the center of the slot
		if ( !split ) {
			lw = (float) (extent * 0.10);
			hw = (float) (extent * 0.70);
			// Narrow bar at the slot's left edge and wide bar flush right; flipped mirrors this.
			if ( !flipped ) {
				lx = x;
				rx = x + extent - hw;
			}
			else {
				lx = x + extent - lw;
				rx = x;
			}
		}
		// When the left and right bar meet at the center producing dual lines
		else {
			// Widths come from half the slot. E.g. extent 20: narrow 1, wide 7, square 6.
			// Unflipped puts the narrow bar at 10..11, the wide at 13..20 and squares at 0..6.
			// Flipped gives 9..10, 0..7 and 14..20.
			lw = (float) (extent / 2 * 0.10);
			hw = (float) (extent / 2 * 0.70);
			mw = (float) (extent * 0.30);
			if ( !flipped ) {
				lx = x + extent / 2;
				rx = x + extent - hw;
				mx = x;
			}
			else {
				lx = x + extent / 2 - lw;
				rx = x;
				mx = x + extent - mw;
			}
			// Each square is centered vertically on staff space 1 or 2 by starting half its size
			// above it.
			upperY = (float) (getStaff().getSpace(1) - 0.5 * mw);
			lowerY = (float) (getStaff().getSpace(2) - 0.5 * mw);
		}
		// leftBar takes the wide part and rightBar the narrow one.
		leftBar.getFirst().setPosition(rx, uLine);
		leftBar.getSecond().setPosition(rx + hw, uLine);
		leftBar.getThird().setPosition(rx, dLine);
		leftBar.getFourth().setPosition(hw + rx, dLine);
		rightBar.getFirst().setPosition(lx, uLine);
		rightBar.getSecond().setPosition(lx + lw, uLine);
		rightBar.getThird().setPosition(lx, dLine);
		rightBar.getFourth().setPosition(lw + lx, dLine);
		// Setting up the square markers
		if ( split ) {
			upperMarker.getFirst().setPosition(mx, upperY);
			upperMarker.getSecond().setPosition(mx + mw, upperY);
			upperMarker.getThird().setPosition(mx, upperY + mw);
			upperMarker.getFourth().setPosition(mx + mw, upperY + mw);
			lowerMarker.getFirst().setPosition(mx, lowerY);
			lowerMarker.getSecond().setPosition(mx + mw, lowerY);
			lowerMarker.getThird().setPosition(mx, lowerY + mw);
			lowerMarker.getFourth().setPosition(mx + mw, lowerY + mw);
		}
	}

	@Override
	public Node getOrigin() {
		return node;
	}

	@Override
	protected void reset() {}

	/**
	 * @return the flipped
	 */
	public boolean isFlipped() {
		return flipped;
	}

	/**
	 * @return the split
	 */
	public boolean isSplit() {
		return split;
	}
}
