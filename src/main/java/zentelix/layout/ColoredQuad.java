package zentelix.layout;

import android.graphics.Color;

/**
 * Simple 4-pointed quadrilateral embedded into a node.  The element
 * can be colored using the color property.
 * 
 * 
 */
public class ColoredQuad extends Quad {

	private int color;

	public ColoredQuad(int color, Point a, Point b, Point c, Point d) {
		// The element value is always Color.BLACK. The given color is kept only in the color
		// field.
		super(Color.BLACK, a, b, c, d);
		this.color = color;
	}

	public int getColor() {
		return color;
	}
	
}
