package zentelix.d.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Bitmap drawn with a color tint. The color filters are cached per color so
 * that they are not allocated again for a color already used.
 */
public class TintedBitmapShape extends RectShape {
	private Bitmap bitmap;
	private Rect sourceBounds;
	/**
	 * Shared by all instances and keyed by color, so the filter for a color is built once and
	 * reused.
	 */
	private static SparseArray<ColorFilter> colorFilters = new SparseArray<>();
	private int color;
	
	public TintedBitmapShape(Bitmap bitmap,
			int color,int startX, int startY, int endX, int endY) {
		super(color,startX,startY,endX,endY);
		
		this.bitmap = bitmap;
		sourceBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
	
	private void applyTint(Paint paint, int color) {
		float array[] = new float[20];
		
		if (colorFilters.get(color) != null) {
			paint.setColorFilter(colorFilters.get(color));
		}
		else{
			// Channels scaled to 0..1, e.g. red 255 gives 1.0 and 128 about 0.502; each channel is
			// multiplied by its factor.
			float r = (float)(Color.red(color)/255d);
			float g = (float)(Color.green(color)/255d);
			float b = (float)(Color.blue(color)/255d);
			array[0] = r; array[1] = 0; array[2] = 0; array[3] = 0; array[4] = 0;
			array[5] = 0; array[6] = g; array[7] = 0; array[8] = 0; array[9] = 0;
			array[10] = 0; array[11] = 0; array[12] = b; array[13] = 0; array[14] = 0;
			// Output alpha is the sum of source red, green and blue, so black pixels become
			// transparent and brighter ones more opaque.
			array[15] = 1; array[16] = 1; array[17] = 1; array[18] = 0; array[19] = 0;
			ColorMatrixColorFilter colorMatrixColorFilter;
			colorMatrixColorFilter = new ColorMatrixColorFilter(array);
			paint.setColorFilter(colorMatrixColorFilter);		
			colorFilters.put(color, colorMatrixColorFilter);
		}
	}
	
	/**
	 * Also called from the RectShape constructor before this class's fields are set, so it must
	 * not use bitmap or sourceBounds.
	 */
	@Override
	public void setColor(int color){
		this.color=color;
		applyTint(paint,this.color);
	}
	

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, sourceBounds, bounds, paint);
	}
}
