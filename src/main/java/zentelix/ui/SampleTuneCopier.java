/*
 * Copies every asset under sample_tunes into a destination directory and creates that directory
 * first if it does not exist. Each file is copied on its own, so a failure to open, write or close
 * one file is logged and the loop goes on to the next.
 */
package zentelix.ui;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SampleTuneCopier 
{

	/**
	 * Copies tunes included as application assets to the provided destination directory
	 * @param destinationPath
	 */
	public static void copySampleTunes( AssetManager assets, String destinationPath ) {
		
		String destPath = destinationPath.trim();
		// A trailing slash lets file names be appended directly, e.g. " tunes " becomes "tunes/".
		if ( !destPath.endsWith( "/") ) {
			destPath = destPath + "/";
		}
		
		Log.d("ZenteLix", "DestPath: " + destPath );
		
		File file = new File( destPath );
		if( !file.exists() ) {
			Log.d("ZenteLix", "Dest path does not exist, so creating it" );
			
			file.mkdirs();
		}

		String[] fileList = null;
		try {
			fileList = assets.list("sample_tunes");
		} catch (IOException e) {
			Log.d("ZenteLix", "UNABLE TO RETRIEVE LIST OF SAMPLE TUNES FROM ASSETS/sample_tunes");
			// If the asset listing fails, no file is copied.
			return;
		}

		// One 1 KB buffer is reused for every file.
		byte[] buf = new byte[1024];
		
		for (String fileName : fileList) {
			InputStream in = null;
			
			try {
				in = assets.open( "sample_tunes/" + fileName );
			} catch (IOException e) {
				Log.d("ZenteLix", "Unable to get InputStream for: sample_tunes/"+fileName);
				continue;
			}
			
			OutputStream out = null;
			try {
				// False means an existing file of the same name is overwritten, not appended to.
				out = new FileOutputStream(destPath + fileName, false);
			} catch (IOException e) {
				Log.d( "ZenteLix", "Unable to setup output stream: "+destPath+fileName );
				try {
					in.close();
				} catch (IOException e2) {
				}
				continue;
			}

			// Transfer bytes from in to out
			int len;
			try {
				len = in.read(buf);
				while (len != -1) {
					out.write(buf, 0, len);
					len = in.read(buf);
				}
			} catch (IOException e) {
				Log.d("ZenteLix", "IO error copying file: " + fileName);
				try {
					in.close();
					out.close();
				} catch (IOException e2) {
				}
				continue;
			}
			
			try {
				in.close();
				out.flush();
				out.close();
			} catch (IOException e) {
				Log.d("ZenteLix", "Failed to close input and/or output stream for file: " + fileName );
			}
		
		}
		
		
	}
	
}
