package zentelix.embellish;

import android.graphics.Color;
import zentelix.layout.Node;
import zentelix.layout.PairElement;
import zentelix.layout.Point;

public class TimelineMarker extends StaffElement {
	private PairElement marker;
	
	public TimelineMarker(Staff staff) {
		this.staff = staff;
		node = new Node(0, 0);
		marker = new PairElement(Color.BLACK, 1, new Point(0, 0), new Point(0, 0));
		node.addElement(marker);
		staff.addElement(this);
	}

	@Override
	public float getSize() {
		// Takes the staff-wide extent rather than the line spacing.
		return Staff.extent;		
	}
	
	@Override
	public void update() {
		extent = getSize();
		top=getStaff().getLine(0);
		height=getStaff().getLine(4)-getStaff().getLine(0);
		// A vertical line at x from the top staff line to the bottom one.
		marker.getFirst().setPosition(x, staff.getLine(0));
		marker.getSecond().setPosition(x, staff.getLine(4));
	}

	@Override
	protected void reset() {}

	@Override
	public Node getOrigin() {
		return node;
	}
}
