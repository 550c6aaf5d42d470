/*
 * Loads a score file through TuneLoader and records the source file on the result; a
 * FileNotFoundException propagates unchanged.
 */
package zentelix.lexer;

import zentelix.score.ElementList;
import zentelix.score.ItemContainer;

import java.io.File;
import java.io.FileNotFoundException;

public class ScoreLoader {

	public static ItemContainer loadScore(File f) throws FileNotFoundException {
			try {
				ElementList elements = TuneLoader.load(f);
				elements.file = f;
				return elements;
			} catch (FileNotFoundException e) {
				throw e;
			}
	}
}
