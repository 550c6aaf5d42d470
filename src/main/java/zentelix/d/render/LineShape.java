/*
 * Draws a straight line, keeping the raw endpoints for drawing and an ordered bounding box in
 * bounds.
 */
package zentelix.d.render;

import android.graphics.Canvas;

public class LineShape extends ShapeBase {
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	
	public LineShape(int color, int startX, int startY, int endX, int endY) {
		setColor(color);
		setBounds(startX, startY, endX, endY);
	}

	@Override
	protected void setBounds(int startX, int startY, int endX, int endY) {
		this.startX=startX;
		this.startY=startY;
		this.endX=endX;
		this.endY=endY;
		// Orders each pair so left <= right and top <= bottom; e.g. start (10,5) and end (2,8)
		// give left 2, right 10, top 5, bottom 8.
		int rectLeft		=startX < endX ? startX : endX;
		int rectRight 		=startX <= endX ? endX : startX;
		int rectTop 		=startY < endY ? startY : endY;
		int rectBottom 		=startY <= endY ? endY : startY;
		
		
		bounds.left=rectLeft;
		bounds.top=rectTop;
		bounds.right=rectRight;
		bounds.bottom=rectBottom;
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawLine(startX, startY, endX, endY, paint);
	}
}
