package zentelix.embellish;

import com.wesunwin.zentelix.R;
import zentelix.layout.ColoredQuad;
import zentelix.layout.Node;
import zentelix.layout.Point;

public class TimeSignature extends Element {

	private int beats = 4;
	private int beatType = 4;
	private ColoredQuad beatsShape;
	private ColoredQuad beatTypeShape;

	public TimeSignature(Staff staff, int beatsIn, int beatTypeIn) {
		this.staff = staff;
		this.beats = beatsIn;
		this.beatType = beatTypeIn;
		
		bounds = new Node(0, 0);

		beatsShape = new ColoredQuad(drawableForNumber(this.beats), new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));
		beatTypeShape = new ColoredQuad(drawableForNumber(this.beatType), new Point(0, 0), new Point(0, 0), new Point(0, 0), new Point(0, 0));

		bounds.addElement(beatsShape);
		bounds.addElement(beatTypeShape);
		
		this.staff.addElement(this);
	}
	
	/**
	 * Only 2 to 9, 12, 15 and 21 have images. Any other value, such as 10, throws a
	 * RuntimeException.
	 */
	private int drawableForNumber(int num) {
		if( num == 2 ) {
			return R.drawable.time_sig_num_2;
		} else if( num == 3 ) {
			return R.drawable.time_sig_num_3;
		} else if( num == 4 ) {
			return R.drawable.time_sig_num_4;
		} else if( num == 5 ) {
			return R.drawable.time_sig_num_5;
		} else if( num == 6 ) {
			return R.drawable.time_sig_num_6;
		} else if( num == 7 ) {
			return R.drawable.time_sig_num_7;
		} else if( num == 8) {
			return R.drawable.time_sig_num_8;
		} else if( num == 9 ) {
			return R.drawable.time_sig_num_9;
		} else if( num == 12 ) {
			return R.drawable.time_sig_num_12;
		} else if( num == 15 ) {
			return R.drawable.time_sig_num_15;
		} else if( num == 21 ) {
			return R.drawable.time_sig_num_21;
		} else {
			throw new RuntimeException("TimeSignature::getDrawableForNum():  invalid time signature number!");
		}
	}

	@Override
	public float getWidth() {
		return getStaff().getLineY(2) - getStaff().getLineY(0);
	}

	@Override
	protected void reset() {
		
	}
	
	@Override
	public void layout() {
		// The y and height fields don't position the shapes; their vertical placement comes only
		// from the staff lines.
		y = 0;
		
		width = getWidth();
		height = 1;

		// x is the inherited field and has to be set before layout runs.
		float x = getX();

		float top2Line = getStaff().getLineY(0);
		float bot2Line = getStaff().getLineY(2);
		
		float w = width;
		
		float h = (bot2Line - top2Line);
		
		beatsShape.getFirst().set(x, top2Line);
		beatsShape.getSecond().set(x + w, top2Line);
		beatsShape.getThird().set(x, top2Line + h);
		beatsShape.getFourth().set(x + w, top2Line + h);

		beatTypeShape.getFirst().set(x, bot2Line);
		beatTypeShape.getSecond().set(x + w, bot2Line);
		beatTypeShape.getThird().set(x, bot2Line + h);
		beatTypeShape.getFourth().set(x + w, bot2Line + h);
	}
	
	@Override
	public Node getBounds() {
		return bounds;
	}

	public int getBeats() {
		return this.beats;
	}

	public int getBeatType() {
		return this.beatType;
	}

}
