package zentelix.embellish;

import com.wesunwin.zentelix.R;
import zentelix.layout.ColoredQuad;
import zentelix.layout.Node;
import zentelix.layout.Point;

public class TrebleClef extends Element {

	private ColoredQuad clef;

	public TrebleClef(Staff staff) {
		this.staff = staff;
		bounds = new Node(0, 0);

		Point p1 = new Point(0, 0);
		Point p2 = new Point(0, 0);
		Point p3 = new Point(0, 0);
		Point p4 = new Point(0, 0);
		
		clef = new ColoredQuad(R.drawable.treble_clef, p1, p2, p3, p4);

		bounds.addElement(clef);
		
		this.staff.addElement(this);
	}

	@Override
	public float getWidth() {
		height = (getStaff().getLineY(4) - getStaff().getLineY(0)) * 1.8f; 
		return height * 0.35826087f;
	}

	@Override
	protected void reset() {
		
	}

	@Override
	public void layout() {
		// setup parts that are needed for width computation
		height = (getStaff().getLineY(4) - getStaff().getLineY(0)) * 1.8f; 
		y = getStaff().getLineY(2) - height / 2.0f;
		
		// now compute width, since it doesn't depend on anything but parts set above
		width = getWidth();
		
		// x is the inherited field, which this method does not set.
		clef.getFirst().set(x, y);
		clef.getSecond().set(x + width, y);
		clef.getThird().set(x, y + height);
		clef.getFourth().set(x + width, y + height);

	}

	@Override
	public Node getBounds() {
		return this.bounds;
	}

}
