package zentelix.layout;

/**
 * Classes extending this must
 * be capable of returning new
 * boxes with identical bounds.
 *
 */
public abstract class Box {
	
	public int x;
	public int y;
	public int width;
	public int height;
	
	/**
	 * Delegates to copy, so subclasses get cloning without overriding clone.
	 */
	public Object clone() {
		return copy();
	}
	
	public abstract Box copy();
	
	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
