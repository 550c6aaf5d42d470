package zentelix.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wesunwin.zentelix.R;

import java.io.File;

/**
 * Activity to open a BWW file from disk, on tap of a file allows
 * viewing of the score.  Also allows navigation around directories on disk
 */
public class OpenFileActivity extends Activity {


    /**
     *  The current directory shown
     */
    private static File currentDirectory = null;

    private static int scrollY = 0;

    /**
     * Attempts to enable the app "up" button
     */
    private void enableHomeUp(){
        android.app.ActionBar bar = this.getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Navigate up one level in the current directory
     */
    public void goUpOneLevel() {
        // currentDirectory is static, so it is shared by all instances. onCreate reassigns it on
        // every start.
        if (currentDirectory != null){
            File upDir = currentDirectory.getParentFile();
            if (upDir != null)
                showDirectory(upDir);
        }
    }

    /**
     * Sets the current dir to the supplied path;
     * will show the contents in a listview
     * @param dir the File to query for children
     */
    public void showDirectory(File dir) {
        // Both views are fetched first because the storage-unavailable branch also writes to them.
        ListView list = (ListView) findViewById(R.id.listView_OpenFile_DirectoryListing);
        TextView status = (TextView) findViewById(R.id.textView_Status);
        if (dir == null)
            return;
        String state = Environment.getExternalStorageState();
        // Storage is checked again on every navigation. Clearing the adapter removes stale entries
        // from the list instead of leaving them on screen.
        if (Environment.MEDIA_REMOVED.equals(state) || Environment.MEDIA_UNMOUNTED.equals(state)) {
            status.setText("EXTERNAL STORAGE NOT AVAILABLE!");
            list.setAdapter(null);
            return;
        }
        if (dir.isDirectory()){
            // The directory becomes current before listing, so an unreadable directory is still
            // where Up starts from.
            currentDirectory = dir;
            File[] dirContents = currentDirectory.listFiles();
            if (dirContents == null) {
                Toast.makeText(getApplicationContext(), "Unable to display contents of directory: " + currentDirectory.getAbsolutePath(), 3000).show();
                return;
            }
            FileListAdapter adapter = new FileListAdapter(this, 0, dirContents );
            ListView listViewDirListing = (ListView) findViewById(R.id.listView_OpenFile_DirectoryListing);
            listViewDirListing.setAdapter(adapter);
            listViewDirListing.setOnItemClickListener(new OpenFileClickListener(this));
            // update the text view with the path
            status.setText(dir.getPath() + ":");
            adapter.notifyDataSetChanged();
        }
    }

    public void openFile(File f) {
        // Directories are ignored here; only plain files can be opened.
        if (f.isDirectory())
            return;
        // The extension check ignores case and surrounding whitespace, so "Tune.BWW " is accepted.
        if (!f.getName().toLowerCase().trim().endsWith(".bww")) {
            Toast.makeText(getApplicationContext(), "File type not supported, select a .bww file", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ViewDocActivity.class);
        intent.setData(Uri.fromFile(f));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        // enable the app "up" button
        this.enableHomeUp();

        // read the Tunes dir path from the prefs
        String tunesdirpath = "";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        tunesdirpath = prefs.getString("pref_key_TunesPath", "");
        File tunesdir= new File(tunesdirpath);

        // A missing or non-existent tunes path makes the activity fall back to the external
        // storage root below.
        if (tunesdir.exists()) {
            Log.d("ZenteLix", "Opening tunes directory: " + tunesdirpath);
            currentDirectory = tunesdir;
        } else {
            Log.d("ZenteLix", "Unable to open tunes dir: " + tunesdirpath);
            currentDirectory = null;
            Toast.makeText(getApplicationContext(), "Could not open specified tunes directory, check settings", Toast.LENGTH_LONG).show();
        }

        if (currentDirectory == null){
            // set default dir to external storage
            File defaultDir = Environment.getExternalStorageDirectory();
            showDirectory(defaultDir);
        } else {
            showDirectory(currentDirectory);
            Log.d("ZenteLix", "Restored scroll Y of: " + String.valueOf(scrollY));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.open_file, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        // handle clicks for the "up" ActionBar button and menu items...
        switch(item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                retVal = true;
                break;
            // This gives the same up-one-level navigation as a menu item.
            case R.id.menuItem_OpenFile_UpOneLevel:
                retVal = true;
                this.goUpOneLevel();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return(retVal);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
