/*
 * Holds the mutable state that all MusicParser methods share: the current token, the staff
 * receiving elements, the output list whose first item is the tune, and the pending tie,
 * run-of-three and timeline anchors.
 */
package zentelix.lexer;

import zentelix.embellish.Element;
import zentelix.embellish.Score;
import zentelix.embellish.Staff;
import zentelix.score.ElementList;

public class ParserState {
	public Symbol token = null;
		
	private TuneReader tokenizer;
	
	public Staff staff = null;
	boolean staffSeen = false;
	public Score tune = null;
	public ElementList score = null;
	public boolean runOfThreePending = false;
	public Element runOfThreeStart = null;
	public boolean tiePending = false;
	public Element tieStart = null;
	
	public boolean timelinePending = false;
	public String timelineName = "1";
	public Element timelineStart = null;
	public Staff timelineStaff = null;
	
	public ParserState(TuneReader tokenIterator) {
		tokenizer = tokenIterator;
		tune = new Score("NewTune");
		score = new ElementList();
		score.addItem(tune);
	}
	/**
	 * Replaces token with the next symbol; each handler calls it to consume what it has handled.
	 */
	public void advance() {
		this.token = tokenizer.nextSymbol();
	}

}
