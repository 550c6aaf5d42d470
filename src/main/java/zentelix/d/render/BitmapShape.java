/*
 * Draws a bitmap stretched into the shape's bounds, using the whole bitmap as the source
 * rectangle.
 */
package zentelix.d.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class BitmapShape extends RectShape {
	private Bitmap bitmap;
	private Rect sourceBounds;

	public BitmapShape(Bitmap bitmap,int startX, int startY, int endX, int endY){
		super(Color.BLACK, startX, startY, endX, endY);
		this.bitmap=bitmap;
		// Covers the full image and is computed once, from the bitmap's size at construction.
		sourceBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, sourceBounds, bounds, paint);
	}
}
