package zentelix.embellish;

import android.graphics.Color;

import zentelix.layout.Node;

/**
 * Anything placed on a staff. The staff gives each element its x and room, then calls layout,
 * which places the element's graphics in staff coordinates. A width below 0 means the element
 * takes no room on the staff.
 */
public abstract class Element extends ScoreElement {

	public static final int PLAIN_COLOR = Color.BLACK;
	public static final int SELECTED_COLOR = Color.rgb(30, 90, 220);
	public static final int PLAYING_COLOR = Color.rgb(220, 30, 30);

	protected Staff staff;
	protected Node node;
	protected float elementWidth, elementHeight;
	protected int color = PLAIN_COLOR;
	private boolean selected, highlighted;

	public Element() {
	}

	public Element(Staff staff) {
		this.staff = staff;
		staff.addElement(this);
	}

	public Staff getStaff() {
		return staff;
	}

	/** The room the element asks for on its staff. */
	public float computeWidth() {
		return getWidth();
	}

	/** The room the staff gave the element, 0 for one that takes none. */
	public float getLayoutWidth() {
		return elementWidth;
	}

	public void layout() {
	}

	/** The node holding this element's graphics, drawn as a child of its staff's node. */
	public Node getNode() {
		return getBounds();
	}

	/** Gives every graphic in the element's node the current colour. */
	protected void applyColor() {
		Node n = getNode();
		for (int i = 0; n != null && i < n.getElementCount(); i++) {
			n.getElement(i).setValue(color);
		}
	}

	protected void reset() {
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		updateColor();
	}

	/**
	 * Marks the element as playing. A playing element also becomes the page's focus, which the
	 * view scrolls toward when auto-scroll is on.
	 */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		updateColor();
		if (highlighted && staff != null && staff.view != null) {
			staff.setOffset(getX() + getLayoutWidth() / 2f, staff.getLineY(2));
		}
	}

	private void updateColor() {
		color = highlighted ? PLAYING_COLOR : (selected ? SELECTED_COLOR : PLAIN_COLOR);
		applyColor();
		Node n = getNode();
		if (n != null) {
			n.requestRedraw();
		}
	}
}
