/*
 * Keeps parse exceptions in insertion order, alongside the file, score items and selection
 * inherited from ItemContainer. toArray copies them into a new array of exactly count() length.
 */
package zentelix.score;

import zentelix.lexer.TuneParseException;

import java.util.ArrayList;

public class ElementList extends ItemContainer {

	private ArrayList<TuneParseException> elements = new ArrayList<>();
	
	public int count() {
		return elements.size();
	}
	
	public TuneParseException getElement(int index) {
		return elements.get(index);
	}
	
	public void addElement(TuneParseException e) {
		elements.add(e);
	}
	
	public TuneParseException[] toArray() {
		TuneParseException[] array = new TuneParseException[elements.size()];
		return elements.toArray(array);
	}
}
