package zentelix.layout;

/**
 * A position in document units. Points are keys by identity in the renderer's position maps, so
 * equals is not overridden.
 */
public class Point {
	private float x;
	private float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(float x, float y) {
		set(x, y);
	}
}
