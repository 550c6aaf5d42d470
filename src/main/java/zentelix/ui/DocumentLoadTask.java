/*
 * Loads a score file on a background thread while a spinner that cannot be cancelled blocks the
 * activity, then hands the result back on the UI thread. onPreExecute shows the dialog and
 * doInBackground calls loadDocument. onPostExecute calls onDocumentLoaded, which closes the dialog
 * and passes the document, or null after a failure, to showDocument.
 */
package zentelix.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import zentelix.lexer.ScoreLoader;
import zentelix.score.ItemContainer;

import java.io.File;
import java.io.FileNotFoundException;

class DocumentLoadTask extends AsyncTask<File, Void, ItemContainer> {
	final ViewDocActivity activity;
	private ProgressDialog progressDialog;
		
	DocumentLoadTask( ViewDocActivity a ) {
		this.activity = a;
	}
	
	protected ItemContainer loadDocument( File... files ) {
		// Exactly one file is required, so an empty argument list also throws here.
		if( files.length != 1 ) {
			throw new RuntimeException("LoadDocAsyncTask given more then one file parameter");
		}
				
		File input = files[0];
		ItemContainer retVal = null;
		
		// A missing file gives null, the same result as a failed open, and throws no exception.
		if( ! input.exists() ) {
			return null;
		}
    	
    	try {
    		retVal = ScoreLoader.loadScore( input );
		} catch (FileNotFoundException e) {
			retVal = null;
		}
        return retVal;
    }
    
    protected void onDocumentLoaded( ItemContainer result ) {
    	// The dialog created in onPreExecute is closed here whether or not loading worked.
    	progressDialog.dismiss();
        if( result == null ) {
        	Toast t = Toast.makeText(
				activity.getApplicationContext(),
				"Failed to open file",
				Toast.LENGTH_SHORT );
        	t.show();

        	// No need to return, just pass result (null) through
        }
        
        // set the document
        activity.showDocument( result );
    }

	@Override
	protected ItemContainer doInBackground(File... params) {
		return loadDocument( params );
	}
	@Override
	protected void onPostExecute(ItemContainer result) {
		onDocumentLoaded( result );
	}

	@Override
	protected void onPreExecute() {
		// set title of the progress dialog
		progressDialog = new ProgressDialog( activity );
		progressDialog.setTitle( "" );
		progressDialog.setMessage( "Loading..." );
		progressDialog.setCancelable( false );
		progressDialog.setIndeterminate( true );
		progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
		progressDialog.show();
	}
    
}
