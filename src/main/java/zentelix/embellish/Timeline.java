/*
 * Describes a labeled section that runs from a start element to an end element, possibly across
 * several staves. The constructor checks the type, registers with the score and then adds one
 * Ending to every staff from the start staff through the end staff. Each Ending reads back the
 * start, end and type name to place its hooks and label.
 */
package zentelix.embellish;

import java.util.ArrayList;

public class Timeline {

	private String type;
	private Element start, end;
	private Score score;
	private ArrayList items;
	
	public Timeline(Score score, String type, Element start, Element end) {
		this.setType(type);
		this.start = start;
		this.end = end;
		this.score = score;
		
		this.score.addTimeline(this);
		this.items = new ArrayList();
		
		// Must come after start, end and score are assigned, because each Ending reads them when
		// it is created.
		this.addEndings();
	}
	
	public Element getStart() {
		return this.start;
	}
	
	/**
	 * The type is trimmed before checking, so " 23 " is stored as "23". Any code not in the list
	 * throws a RuntimeException.
	 */
	private void setType(String typeIn) {
		typeIn = typeIn.trim();
		if( !typeIn.equals("1") && !typeIn.equals("2") && !typeIn.equals("22") && !typeIn.equals("23") && !typeIn.equals("24") && !typeIn.equals("25") && !typeIn.equals("26") && !typeIn.equals("27") && !typeIn.equals("28") && !typeIn.equals("224") && !typeIn.equals("intro")) {
			throw new RuntimeException("Timeline.setType(): Invalid timeline type: " + typeIn);
		}
		this.type = typeIn;
	}
	
	public Element getEnd() {
		return this.end;
	}
	
	public String getType() {
		return this.type;
	}
	
	/**
	 * Turns the stored code into display text, for example "224" into "2 of 2 & 4".
	 */
	public String getTypeName() {
		return this.type.equals("1") ? "1" :
			this.type.equals("2") ? "2" :
			this.type.equals("22") ? "2 of 2" :
			this.type.equals("23") ? "2 of 3" :
			this.type.equals("24") ? "2 of 4" :
			this.type.equals("25") ? "2 of 5" :
			this.type.equals("26") ? "2 of 6" :
			this.type.equals("27") ? "2 of 7" :
			this.type.equals("28") ? "2 of 8" :
			this.type.equals("224") ? "2 of 2 & 4" :
			this.type.equals("intro") ? "Introduction" : "Invalid type";
	}
	
	private void addEndings() {
		int start, end;

		// figure out the starting and ending rows for lines
		start = this.score.indexOfStaff(this.start.getStaff());
		// With staves 2 to 4 the loop adds three Endings. If the end staff comes before the start
		// staff, it adds none.
		end = this.score.indexOfStaff(this.end.getStaff());
		
		// loop creating lines
		for( int i = start; i <= end; i ++ ) {
			Staff staff = this.score.getStaff(i);
			staff.addElement(new Ending(staff, this));
		}
	}
	
}
