package zentelix.d.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import zentelix.layout.Element;
import zentelix.layout.ElementListener;

/**
 * 
 * Base class for handling actual drawing and storing the appearance of an
 * element on the staff.
 * 
 */
public abstract class ShapeBase implements ElementListener {
	protected Paint paint = new Paint();
	protected Rect bounds = new Rect();

	public abstract void draw(Canvas canvas);

	public Rect getBounds() {
		return bounds;
	}

	protected void setColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Copied as given, with no ordering of the corners. LineShape overrides this for coordinates
	 * that may be reversed.
	 */
	protected void setBounds(int startX, int startY, int endX, int endY) {
		bounds.left = startX;
		bounds.top = startY;
		bounds.right = endX;
		bounds.bottom = endY;
	}
	
	/**
	 * The element's value is taken as a color, so any change to the element recolors the shape.
	 */
	@Override
	public void onChanged(Element element) {
		setColor(element.getValue());
	}
}
