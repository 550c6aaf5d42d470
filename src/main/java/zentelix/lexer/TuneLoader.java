/*
 * Parses a file through MusicParser and logs every resulting element's image at debug level before
 * returning the list unchanged.
 */
package zentelix.lexer;

import android.util.Log;

import zentelix.score.ElementList;

import java.io.File;
import java.io.FileNotFoundException;

public class TuneLoader {
	public static ElementList load(File f) throws FileNotFoundException {
		ElementList list = MusicParser.parseFile(f);
		for (int i=0; i<list.count(); i++) {
			Log.d("ZenteLix","BWW FORMAT EXCPETION: "+list.getElement(i).getImage());
		}
		return list;
	}
}
