package zentelix.embellish;

import com.wesunwin.zentelix.R;
import zentelix.layout.ColoredQuad;
import zentelix.layout.Node;
import zentelix.layout.Point;

/**
 * Draws a slur as a textured quad spanning from the centre of one note to the centre of another.
 */
public class SlurElement extends Element {
	
	private Note startNote, endNote;
	private ColoredQuad slurShape;

	public SlurElement(Staff staff, Note startNote, Note endNote) {
		this.staff = staff;
		this.startNote = startNote;
		this.endNote = endNote;
		
		bounds = new Node(0, 0);

		slurShape = new ColoredQuad(
				R.drawable.slur,
				new Point(0, 0),
				new Point(0, 0),
				new Point(0, 0),
				new Point(0, 0));
		
		bounds.addElement(slurShape);
		
		// The constructor adds the slur to its staff, so callers must not add it again.
		this.staff.addElement(this);
	}

	@Override
	public float getWidth() {
		return -1;
	}

	@Override
	protected void reset() {
		
	}

	@Override
	public void layout() {
		// bail unless there are two notes to tie together
		if(this.startNote == null || this.endNote == null) {
			return;
		}

		// get an x coordinate for the center of the starting note
		float startX = this.startNote.getX() + 0.5f * this.startNote.getWidth();
		
		// get an x coordinate for the center of the ending note
		float endX = this.endNote.getX() + 0.5f * this.endNote.getWidth();
		
		// height of the slur's bow
		float bowHeight = 2.0f * this.staff.getLineSpacing(); 

		// get y coordinate for first note
		float startY = 0.0f;
		if( this.startNote.getNoteType() == NoteType.LG ) {
			startY = this.staff.getLineY(3);
		}
		if( this.startNote.getNoteType() == NoteType.LA ) {
			startY = this.staff.getSpaceY(2);
		}
		if( this.startNote.getNoteType() == NoteType.B ) {
			startY = this.staff.getLineY(2);
		}
		if( this.startNote.getNoteType() == NoteType.C ) {
			startY = this.staff.getSpaceY(1);
		}
		if( this.startNote.getNoteType() == NoteType.D ) {
			startY = this.staff.getLineY(1);
		}
		if( this.startNote.getNoteType() == NoteType.E ) {
			startY = this.staff.getSpaceY(0);
		}
		if( this.startNote.getNoteType() == NoteType.F ) {
			startY = this.staff.getLineY(0);
		}
		if( this.startNote.getNoteType() == NoteType.HG ) {
			startY = this.staff.getSpaceY(-1);
		}
		if( this.startNote.getNoteType() == NoteType.HA ) {
			startY = this.staff.getLineY(-1);
		}
		
		// get y coordinate for second note
		float endY = 0.0f;
		if( this.endNote.getNoteType() == NoteType.LG ) {
			endY = this.staff.getLineY(3);
		}
		if( this.endNote.getNoteType() == NoteType.LA ) {
			endY = this.staff.getSpaceY(2);
		}
		if( this.endNote.getNoteType() == NoteType.B ) {
			endY = this.staff.getLineY(2);
		}
		if( this.endNote.getNoteType() == NoteType.C ) {
			endY = this.staff.getSpaceY(1);
		}
		if( this.endNote.getNoteType() == NoteType.D ) {
			endY = this.staff.getLineY(1);
		}
		if( this.endNote.getNoteType() == NoteType.E ) {
			endY = this.staff.getSpaceY(0);
		}
		if( this.endNote.getNoteType() == NoteType.F ) {
			endY = this.staff.getLineY(0);
		}
		if( this.endNote.getNoteType() == NoteType.HG ) {
			endY = this.staff.getSpaceY(-1);
		}
		if( this.endNote.getNoteType() == NoteType.HA ) {
			endY = this.staff.getLineY(-1);
		}
		
		// start out pitched the right way if it has to go up or down (depending on which note is higher on the staff)
		float noteMaxY = 0;
		// Smaller y is higher on the staff, so the bow goes above whichever note sits higher: one
		// line spacing clear of it, plus bowHeight. With a spacing of 0.1, startY 1.0 and endY
		// 1.2, noteMaxY is 1.0 - 0.1 - 0.2 = 0.7 and the quad spans y 0.7 to 0.9.
		if( startY < endY ){
			// first note is higher on the staff
			noteMaxY = startY - this.staff.getLineSpacing() * 1.0f - bowHeight;
		} else {
			// second note is higher
			noteMaxY = endY - this.staff.getLineSpacing() * 1.0f - bowHeight;
		}
		
		// Both ends share the same y range, so the quad is flat and the drawable supplies the
		// curve.
		this.slurShape.getFirst().set(startX, noteMaxY);
		this.slurShape.getSecond().set(endX, noteMaxY);
		this.slurShape.getThird().set(startX, noteMaxY + bowHeight);
		this.slurShape.getFourth().set(endX, noteMaxY + bowHeight);
		
	}

	@Override
	public Node getBounds() {
		return this.bounds;
	}

}
