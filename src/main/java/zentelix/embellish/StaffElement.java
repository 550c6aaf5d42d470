package zentelix.embellish;

import zentelix.layout.Node;

/**
 * A bar-like element that spans the staff lines. Its size, update and origin are Element's width,
 * layout and node.
 */
public abstract class StaffElement extends Element {

	protected float extent;
	protected float top;

	public abstract float getSize();

	public abstract void update();

	public abstract Node getOrigin();

	@Override
	public float computeWidth() {
		return getSize();
	}

	@Override
	public void layout() {
		update();
	}

	@Override
	public Node getNode() {
		return getOrigin();
	}
}
