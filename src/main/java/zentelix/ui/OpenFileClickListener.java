/*
 * Handles taps in the file browser list: a directory is shown in place, and any other file is
 * opened.
 */
package zentelix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wesunwin.zentelix.R;

import java.io.File;

class OpenFileClickListener implements AdapterView.OnItemClickListener {
	final OpenFileActivity activity;
	
	/**
	 * Constructor for use with ListView in OpenFileActivity.
	 * 
	 * @param owner
	 */
	OpenFileClickListener( final OpenFileActivity owner ) {
		this.activity = owner;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// This method handles ListView item selection.
		ListView list = (ListView) activity.findViewById( R.id.listView_OpenFile_DirectoryListing );
		// Items in this list are File objects; the row is read from the activity's listing view
		// rather than through parent.
		File file = (File) list.getItemAtPosition( position );
		
		if( file.isDirectory() ) {
			activity.showDirectory( file );
		} else {
			activity.openFile( file );
		}
	}
}
