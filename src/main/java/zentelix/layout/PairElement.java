package zentelix.layout;

/**
 * A pair in our model is a bond between two points in the representation
 * of the data which are, for our purposes, somehow connected.
 *
 */
public class PairElement extends Element {
	
	private Point first;
	private Point second;
	private int style;
	
	public PairElement(int value, int style, Point a, Point b) {
		super();
		// style is stored but has no getter here.
		this.value = value;
		this.style = style;
		first = a;
		second = b;
	}
	
	public int getCellCount() {
		return 2;
	}

	/**
	 * Indexes 0 and 1 give the two points. Any other index gives null rather than throwing.
	 */
	public Point cellAt(int index) {
		if(index == 0) {
			return first;
		} else if(index == 1) {
			return second;
		}
		return null;
	}
	
	public Point getFirst() {
		return first;
	}
	
	public Point getSecond() {
		return second;
	}
	
}
