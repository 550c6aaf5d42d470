/*
 * Keeps a score's title, tempo, ordered elements and timelines. Staves are numbered only by their
 * position among the Staff entries, so other elements lying between staves never shift that
 * numbering. This makes indexOfStaff and getStaff inverses of each other. Timelines add themselves
 * through addTimeline while they are being built.
 */
package zentelix.embellish;

import java.util.ArrayList;

public class Score {

	private String title = "Untitled";
	private int tempo = 90;
	private ArrayList<ScoreElement> elements
	= new ArrayList<>();
	private ArrayList<Timeline> timelines = new ArrayList<>();

	public Score() {
	}
	
	public Score(String titleIn) {
		this.title = titleIn;
	}

	public int getTimelineCount() {
		return this.timelines.size();
	}
	
	/**
	 * Entries are compared by identity. For elements [text, staffA, text, staffB], staffB gives 1.
	 * A staff that is not in the score gives -1.
	 */
	public int indexOfStaff(Staff staff) {
		int staffIndex = 0;
		for( int i = 0; i < this.elements.size(); i ++ ) {
			if( this.elements.get(i) instanceof Staff ) {
				if( this.elements.get(i) == staff ) {
					return staffIndex;
				}
				staffIndex ++;
			}
		} 
		return -1;
	}
	
	/**
	 * Uses the same staff-only count as indexOfStaff. A negative or too-large index returns null.
	 */
	public Staff getStaff(int index) {
		int staffIndex = 0;
		for( int i = 0; i < this.getElementCount(); i ++ ) {
			if( this.getElement(i) instanceof Staff ) {
				if( staffIndex == index ) {
					return (Staff)this.getElement(i);
				}
				staffIndex ++;
			}
		}
		return null;
	}
	
	public void addTimeline(Timeline timeline) {
		this.timelines.add(timeline);
	}
	
	public void addElement(ScoreElement e) {
		this.elements.add(e);
	}

	public int getElementCount() {
		return this.elements.size();
	}
	
	public Timeline getTimeline(int index) {
		return this.timelines.get(index);
	}

	public int getTempo() {
		return this.tempo;
	}
	
	public ScoreElement getElement(int index) {
		return this.elements.get(index);
	}
	
	public void setTempo(int tempoIn) {
		this.tempo = tempoIn;
	}

}
