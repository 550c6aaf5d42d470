/*
 * A quad whose element value is always Color.BLACK and which also carries a separate integer
 * index.
 */
package zentelix.layout;

import android.graphics.Color;

public class IndexedQuad extends Quad {

	private int index;
	
	public IndexedQuad(int index, int value, Point a, Point b, Point c, Point d) {
		super(Color.BLACK, a, b, c, d);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
