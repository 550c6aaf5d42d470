/*
 * Draws the rectangle between its two corners, which are stored as given in bounds, with the paint
 * colored at construction.
 */
package zentelix.d.render;

import android.graphics.Canvas;

public class RectShape extends ShapeBase {
	
	public RectShape(int color, int startX, int startY, int endX, int endY) {
		setBounds(startX, startY, endX, endY);
		setColor(color);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(bounds, paint);
	}
}
