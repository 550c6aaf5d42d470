/*
 * Lets the user browse external storage, name a file and create it from a bundled template, then
 * opens it in the viewer. showDirectory sets currentDir and refills the list, and the list
 * listener and goUpOneLevel call it again to move between folders. The create button calls
 * createFile directly, or shows ConfirmOverwriteDialog when the file exists, and that dialog's Yes
 * listener calls createFile. createFile needs currentDir to have been set by an earlier successful
 * showDirectory.
 */
package zentelix.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wesunwin.zentelix.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An activity to create a new document
 */
public class CreateNewDocActivity extends Activity {

    // the current directory
    private File currentDir;

    /**
     * Attempts to go up one level in the directory tree.
     */
    private void goUpOneLevel() {
        // At a filesystem root getParentFile returns null, so the view stays where it is; a null
        // currentDir means no folder was ever shown.
        if (currentDir != null) {
            File upDir = currentDir.getParentFile();
            if (upDir != null)
                showDirectory(upDir);
        }
    }

    /**
     * Attempts to enable the ActionBar "up" button
     */
    private void enableHomeUp() {
        android.app.ActionBar bar = this.getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates a new file
     */
    public void createFile() {
        String slash = "/";
        // Adds one separator only when the path lacks a trailing one: "/mnt/sdcard" plus
        // "tune.bww" becomes "/mnt/sdcard/tune.bww".
        String curPath = this.currentDir.getAbsolutePath().trim();
        if (!curPath.endsWith(slash))
            curPath += slash;
        EditText tbFileName = (EditText) findViewById(R.id.editText_Filename);
        String filename = tbFileName.getText().toString().trim();
        File file = new File(curPath + filename);
        // copy the file template into place
        AssetManager assetMgr = this.getAssets();
        InputStream inStream = null;
        // A missing template is only logged; nothing is created and the user sees no message.
        try {
            inStream = assetMgr.open("NewBWWFileTemplate.bww");
        } catch (IOException e) {
            Log.e("ZenteLix", "Unable to open assets/NewBWWFileTemplate.bww");
            return;
        }
        FileOutputStream outStream = null;
        try {
            // Passing false truncates an existing file, so a confirmed overwrite replaces its
            // contents instead of appending to them.
            outStream = new FileOutputStream(file.getAbsolutePath(), false);
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Unable to create new file!", Toast.LENGTH_SHORT).show();
            // The template stream is already open, so it is closed before returning; a failure
            // while closing it is ignored.
            try {
                inStream.close();
            } catch (IOException ex) {
            }
            return;
        }
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte template is written as
        // 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        boolean written = true;
        try {
            int bytesRead = inStream.read(buffer);
            while (bytesRead != -1) {
                outStream.write(buffer, 0, bytesRead);
                bytesRead = inStream.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Unable to write new file!", Toast.LENGTH_SHORT).show();
            written = false;
        }
        // Runs after both success and a write failure so the streams are released; a close error
        // is only logged and does not change written.
        try {
            inStream.close();
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            Log.e("ZenteLix", "Creating New File: unable to close input and/or output files");
        }
        // After a write failure the partly written file stays on disk, but the viewer is not
        // opened.
        if (!written)
            return;

        // show the new file
        Toast.makeText(getApplicationContext(), "File successfully created", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ViewDocActivity.class);
        intent.setData(Uri.fromFile(file));
        startActivity(intent);
    }

    /**
     * Switches to the supplied directory and
     * shows its contents
     *
     * @param dir the directory to show
     */
    public void showDirectory(File dir){
        if (dir == null)
            return;
        if (dir.isDirectory()){
            this.currentDir = dir;
            File[] dirContents = this.currentDir.listFiles();
            // listFiles returns null when the folder cannot be read; the message is shown and the
            // list keeps its previous adapter.
            if (dirContents == null) {
                Toast.makeText(getApplicationContext(), "Unable to display contents of directory: " + currentDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                return;
            }
            // Resource id 0 is passed because FileListAdapter inflates its own row layout in
            // getView.
            FileListAdapter adapter = new FileListAdapter(this, 0, dirContents );
            ListView list = (ListView) findViewById(R.id.listView_DirectoryChooser);
            list.setAdapter(adapter);
            // The listener holds this activity so that a tapped folder comes back here through
            // showDirectory.
            list.setOnItemClickListener(new DirectoryItemClickListener(this));
            // update the text view with the path
            TextView curDirText = (TextView) findViewById(R.id.textView_CurDir);
            curDirText.setText(dir.getPath() + ":");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Event handler for the "create file" button
     */
    public void button_CreateFile_onClick(View view) {
        // This builds the path the same way createFile does. The existence check decides whether
        // the user must confirm an overwrite first.
        // With no storage there is no folder to create in, as in goUpOneLevel.
        if (currentDir == null)
            return;
        String slash = "/";
        String curPath = currentDir.getAbsolutePath().trim();
        if (!curPath.endsWith(slash))
            curPath += slash;
        EditText tbFileName = (EditText) findViewById(R.id.editText_Filename);
        String filename = tbFileName.getText().toString().trim();
        // An empty name resolves to the current folder itself, which exists, so the overwrite
        // prompt appears and confirming it ends in the "Unable to create new file!" toast.
        File file = new File(curPath + filename);
        // createFile reads the name field again, so the name present when Yes is tapped is the one
        // used.
        if (!file.exists())
            createFile();
        else
            new ConfirmOverwriteDialog().show(getFragmentManager(), "ConfirmOverwrite");

    }

    public void imageButton_UpOneLevel_onClick(View v){
        goUpOneLevel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_doc);
        this.enableHomeUp();

        // set default dir to external storage
        File defaultDir = null;
        String extStorageState = Environment.getExternalStorageState();
        // Any state other than removed or unmounted, such as read-only, still tries to list the
        // storage root.
        if (!Environment.MEDIA_REMOVED.equals(extStorageState) && !Environment.MEDIA_UNMOUNTED.equals(extStorageState)) {
            defaultDir = Environment.getExternalStorageDirectory();
            showDirectory(defaultDir);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.create_new_doc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        switch(item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return(retVal);
    }
}
