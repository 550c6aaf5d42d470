/*
 * Base type for anything placed in a score. It holds the position and size set through setBounds,
 * the layout Node of its shapes, the Page it is shown on and an optional focus offset. setOffset
 * calls into the view, so setView has to run first.
 */
package zentelix.embellish;

import zentelix.layout.Node;
import zentelix.ui.docview.Page;

public abstract class ScoreElement {

	protected float x, y, width, height;

	protected Page view;
	protected Node bounds;
	protected float offsetX = -1;
	protected float offsetY = -1;

	public Node getBounds() {
		return this.bounds;
	}

	public Object hitTest(float x, float y) {
		return null;
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setView(Page view) {
		this.view = view;
	}
	
	/**
	 * If either value is negative, both are cleared to -1, and the focus then goes to x - 1, y -
	 * 1.
	 */
	public void setOffset(float offsetX, float offsetY) {
		if( offsetX >= 0 && offsetY >= 0 ) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		} else {
			this.offsetX = -1;
			this.offsetY = -1;
		}
		this.view.setFocus(this.x + this.offsetX, this.y + this.offsetY);
	}
	
	public float getX() {
		return this.x;
	}
	public float getY() {
		return this.y;
	}
	public float getWidth() {
		return this.width;
	}
	public float getHeight() {
		return this.height;
	}
		
}
