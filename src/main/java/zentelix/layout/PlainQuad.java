package zentelix.layout;

/**
 * A simple-pointed quadrilateral
 * that can be used as an element
 * in a node.
 *
 */
public class PlainQuad extends Quad {
	
	/**
	 * Passes value through unchanged, unlike the other Quad subclasses.
	 */
	public PlainQuad(int value, Point a, Point b, Point c, Point d) {
		super(value, a, b, c, d);
	}
	
}
