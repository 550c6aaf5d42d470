/*
 * Quad is an element made of four corner points. They are reported as cells 0 to 3 in the order
 * they were passed to the constructor.
 */
package zentelix.layout;

public class Quad extends Element {

	private Point first;
	private Point second;
	private Point third;
	private Point fourth;

	public Quad(int value, Point a, Point b, Point c, Point d) {
		super();
		// Set directly rather than through setValue, so no listeners are notified; none can be
		// registered yet.
		this.value = value;
		first = a;
		second = b;
		third = c;
		fourth = d;
	}

	public int getCellCount() {
		return 4;
	}
	
	public Point cellAt(int index) {
		if(index == 0) {
			return first;
		} else if(index == 1) {
			return second;
		} else if(index == 2) {
			return third;
		} else if(index == 3) {
			return fourth;
		}
		// Any index outside 0 to 3 gives null.
		return null;
	}

	public Point getFirst() {
		return first;
	}

	public Point getSecond() {
		return second;
	}

	public Point getThird() {
		return third;
	}

	public Point getFourth() {
		return fourth;
	}
}
