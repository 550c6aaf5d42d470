package zentelix.embellish;

/**
 * A melody note as read from a tune, with its beam tail: "l", "r" or "".
 */
public class NoteSymbol extends Note {

	private String tail;

	public NoteSymbol(Staff staff, NoteType pitch, int denominator, String tail, boolean dotted) {
		super(staff, pitch, denominator, dotted);
		this.tail = tail;
	}
}
