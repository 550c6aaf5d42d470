package zentelix.layout;

import android.graphics.Color;

/**
 * Simple 4-pointed quadrilateral embedded into a node.  The element
 * shows the drawable given by its drawable id.
 * 
 * 
 */
public class ColoredQuad extends Quad {

	private int drawableId;

	public ColoredQuad(int drawableId, Point a, Point b, Point c, Point d) {
		// The element value is always Color.BLACK. The drawable id is kept in its own field.
		super(Color.BLACK, a, b, c, d);
		this.drawableId = drawableId;
	}

	public int getDrawableId() {
		return drawableId;
	}
	
}
