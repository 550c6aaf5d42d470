package zentelix.embellish;

/**
 * Marks a break in beaming between notes. It has no graphics and takes no room.
 */
public class BeamMark extends Element {

	public BeamMark(Staff staff) {
		super(staff);
	}

	@Override
	public float computeWidth() {
		return -1.0f;
	}
}
