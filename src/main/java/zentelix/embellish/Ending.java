package zentelix.embellish;

import android.graphics.Color;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;
import zentelix.layout.TextElement;

/**
 * One staff's segment of a timeline bracket. Every segment has a baseline. Only the segment on the
 * timeline's first staff gets the start hook and label, and only the one on its last staff gets
 * the end hook.
 */
public class Ending extends Element {

	private Timeline timeline;
	private PairElement startHook, endHook, baseline;
	private TextElement label;
	
	public Ending(Staff staff, Timeline timeline) {
		this.staff = staff;
		this.timeline = timeline;
		bounds = new Node(0, 0);
		// Which hooks exist is decided once here from staff indices; layout only positions
		// whatever was built.
		this.buildLines();
	}

	@Override
	protected void reset() {
		
	}

	private void buildLines() {
		int lineFromIndex, timelineStartIndex, lineToIndex;
		boolean hasStartHook, hasEndHook;
		
		// figure out which staff we're a line for
		lineFromIndex = this.staff.getScore().indexOfStaff(this.staff);

		// figure out which staff the repeated section starts at
		timelineStartIndex = this.staff.getScore().indexOfStaff(this.timeline.getStart().getStaff());

		// figure out which staff the repeated section ends at
		lineToIndex = this.staff.getScore().indexOfStaff(this.timeline.getEnd().getStaff());
		
		// figure out if we have a start hook
		hasStartHook = (lineFromIndex == timelineStartIndex);

		// figure out if we have an end hook
		hasEndHook = (lineFromIndex == lineToIndex);
		
		// if we have a start hook, build hook 
		if( hasStartHook == true) {
			this.startHook = new PairElement(
					Color.BLACK,
					1,
					new Point(0, 0),
					new Point(0, 0));
			this.bounds.addElement(this.startHook);
			
			this.label = new TextElement(
					this.timeline.getTypeName(),
					new Point(0, 0),
					new Point(0, 0),
					new Point(0, 0),
					new Point(0, 0));
			
			this.bounds.addElement(this.label);
		}

		// if we have an end hook, build hook
		if( hasEndHook == true ) {
			this.endHook = new PairElement(
					Color.BLACK,
					1,
					new Point(0, 0),
					new Point(0, 0));
			this.bounds.addElement(this.endHook);
		}


		this.baseline = new PairElement(
				Color.BLACK,
				1,
				new Point(0, 0),
				new Point(0, 0));
		this.bounds.addElement(this.baseline);
		
	}

	@Override
	public void layout() {
		float x1 = 0, length = 0, y = 0, w = 0, h = 0;

		Element start = this.timeline.getStart();
		Element end = this.timeline.getEnd();

		y = this.staff.getTop();
		// Hooks are 1.5 line spacings tall and hang from the staff's top y.
		h = this.staff.getLineSpacing() * 1.5f;
		
		// layout the start hook
		if( this.startHook == null ) {
			// With no start hook, the segment begins at x 0.
			x1 = 0;
		} else {
			x1 = start.getX();
			this.startHook.getFirst().set(x1, y);
			this.startHook.getSecond().set(x1, y + h);
				
			float labelOffsetLeft = 0.05f;
			float labelOffsetTop = 0.01f;
			
			// layout the label
			this.label.getFirst().set(x1 + labelOffsetLeft, y + labelOffsetTop);
			// The label is as wide as its text needs and as tall as the hook.
			this.label.getSecond().set((x1 + labelOffsetLeft) + this.label.getRequiredWidthInInches(), y + labelOffsetTop);
			this.label.getThird().set(x1 + labelOffsetLeft, (y + labelOffsetTop) + h);
			this.label.getFourth().set((x1 + labelOffsetLeft) + this.label.getRequiredWidthInInches(), (y + labelOffsetTop) + h);
		}
		
		// layout the end hook
		if( this.endHook == null ) {
			// The length is measured from x1. Because x1 is 0 in this branch, the baseline spans
			// the full staff width.
			length = this.staff.getWidth() - x1;
		} else {
			// If x1 is 1.0 and the end element sits at 3.0 with a layout width of 0.5, then the
			// length is 2.5 and the end hook lands at 3.5, the end element's right edge.
			length = end.getX() + end.getLayoutWidth() - x1;
			this.endHook.getFirst().set(x1 + length , y);
			this.endHook.getSecond().set(x1 + length, y + h);
		}
			
		w = length;

		this.baseline.getFirst().set(x1, y);
		this.baseline.getSecond().set(x1 + w, y);
		
	}

	@Override
	public float getWidth() {
		return -1;
	}

	@Override
	public Node getBounds() {
		return this.bounds;
	}

}
