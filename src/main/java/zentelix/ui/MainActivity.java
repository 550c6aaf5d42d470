package zentelix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.wesunwin.zentelix.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Launcher screen. On first run it copies the sample tunes and stores the tunes path in
 * preferences before offering new, open and settings.
 */
public class MainActivity extends Activity {

    /**
     * Starts a new activity that allows creating a new doc (by name; selecting the location)
     * @param view
     */
    public void newFile_onClick(View view) {
        Intent intent = new Intent(this, CreateNewDocActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        boolean isStarted = true;
        // The presence of INSTALLED.TXT in private app storage marks setup as done. Opening it is
        // only a probe.
        try {
            this.openFileInput("INSTALLED.TXT").close();
        } catch (FileNotFoundException e) {
            isStarted = false;
        } catch (IOException e) {
        }
        if (!isStarted) {
            // is the first start of the Zentelix App, so
            // configure it; i.e.:
            //  a) copy the sample tunes to the Tunes directory
            //  b) set the Tunes directory in the preferences
            Log.d("ZenteLix", "ZenteLix being setup");
            // The trailing slash lets "Samples/" be appended directly, giving "<external>/BWW
            // Tunes/Samples/".
            String tunesDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BWW Tunes/";
            // copy the default assets to the Tunes location
            String samplesDir = tunesDirPath + "Samples/";
            SampleTuneCopier.copySampleTunes(this.getAssets(), samplesDir);
            // write the Tunes path to the Preferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor prefsEdit = prefs.edit();
            // OpenFileActivity starts in this directory and falls back to the external storage
            // root if the directory does not exist.
            prefsEdit.putString("pref_key_TunesPath", tunesDirPath);
            prefsEdit.commit();
            // write a file to the app to store the fact that the app is run once
            FileOutputStream fos = null;
            try {
                // The marker is written only after the preference commit, so if the app stops
                // earlier, the whole setup runs again on the next launch.
                fos = this.openFileOutput("INSTALLED.TXT", Context.MODE_PRIVATE);
                fos.write("app installed".getBytes());
                fos.close();
            }
            catch(Exception e) {
                // If writing the marker fails, the next launch repeats setup and overwrites the
                // tunes path preference.
                e.printStackTrace();
            }
        }
        else
            Log.d("ZenteLix", "Zentelix already setup");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Creates an intent to open an existing BWW file
     * @param view the view that received the click
     */
    public void openFile_onClick(View view) {
        Intent intent = new Intent(this, OpenFileActivity.class);
        startActivity(intent);
    }

    /***
     * Starts the Settings activity
     * @param view  the view that received the click
     */
    public void settings_onClick(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

}
