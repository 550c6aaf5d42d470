package zentelix.score;

import zentelix.embellish.Score;

import java.io.File;
import java.util.ArrayList;

/**
 * Base for holders of Score items; addItem ignores null, so size counts only the items actually
 * added.
 */
public abstract class ItemContainer {
	//The file the item container holds, null if there is none
	public File file = null;
	
	//Contains the items that the item container holds
	protected ArrayList<Score> items = new ArrayList<>();
	
	//Keeps track of what range of elements is currently selected
	public Selection selection = new Selection();
	
	public void addItem(Score item) {
		if (item == null) {
			return;
		}
		items.add(item);
	}

	public Score getItem(int index) {
		return items.get(index);
	}
	
	public int size() {
		return items.size();
	}
}
