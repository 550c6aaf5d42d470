package zentelix.d.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class TextShape extends RectShape {
	private String text;
	private Canvas textCanvas;
	private Bitmap textBitmap;
	/**
	 * Static, so all instances share one Rect, and each constructor replaces it.
	 */
	private static Rect textBounds;
	private Rect drawBounds;

	public TextShape(String text,int startX, int startY, int endX, int endY) {
		super(Color.BLACK,startX,startY,endX,endY);
		this.text = text;
		textBounds = new Rect();
		drawBounds=new Rect();
	}

	@Override
	public void draw(Canvas canvas) {
		// Empty text draws nothing, not even the white background.
		if(!text.equals("")){
			paint.setColor(Color.BLACK);
			paint.getTextBounds(text, 0, text.length(), textBounds);
			// One extra pixel in each direction, e.g. text bounds 20x8 give a 21x9 bitmap.
			int width = textBounds.width() + 1;
			int height = textBounds.height() + 1;
			// Creating the bitmap on the first draw
			if ( textBitmap == null ) {
				textBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				textCanvas = new Canvas(textBitmap);
			}
			// Recreating the bitmap only when the text no longer fits
			// This would ensure that memory is
			// not allocated each time a new elements value is read
			if ( textBitmap.getWidth() < width
					|| textBitmap.getHeight() < height ) {
				textBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				textCanvas = new Canvas(textBitmap);
			}
			// Cleared every draw, since a bitmap kept from longer text still holds its old pixels.
			textCanvas.drawColor(Color.WHITE);
			textCanvas.drawText(text, 0, textBounds.height(), paint);
			drawBounds.left = 0;
			drawBounds.right = width;
			drawBounds.top = 0;
			drawBounds.bottom = height;
			// Only the width x height corner of a possibly larger bitmap is scaled into the
			// bounds.
			canvas.drawBitmap(textBitmap, drawBounds, bounds, paint);
		}
	}
}
