package zentelix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.wesunwin.zentelix.R;

import zentelix.lexer.MusicParser;
import zentelix.score.ElementList;
import zentelix.score.ItemContainer;
import zentelix.sequence.PlaybackCallback;
import zentelix.sequence.Sequence;
import zentelix.sequence.SequenceBuilder;
import zentelix.sequence.SequencePlayer;
import zentelix.ui.docview.DocumentViewAG;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * An activity to view and interact with a Document
 */
public class ViewDocActivity extends Activity implements PlaybackCallback {


    /**
     * A flag that indicates that the doc should auto scroll
     * as it plays
     */
    private boolean autoScroll;

    /**
     *  static reference to this activity's context
     */
    public static Context appContext;
    
   private SequencePlayer player;
   private ElementList document;
   private SequenceBuilder compiler;
   private MenuItem playPauseItem;
   private MenuItem stopItem;
    private MenuItem repeatItem;
   private DocumentViewAG docView;

    /**
     * This runs only in onCreate, after docView is found. Preferences changed later apply the next
     * time the activity is created.
     */
    private void applyPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        autoScroll = prefs.getBoolean("pref_key_AutoScroll", false);
        docView.setUseDesktopBuffer(prefs.getBoolean("pref_key_PageBuffering",false));
    }

    /**
     * The intent must carry a data URI with a path, as both callers supply through Uri.fromFile. A
     * missing file goes to showDocument(null).
     */
    final void loadFromIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        File file = new File(data.getPath());
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(), "Specified file does not exists!", Toast.LENGTH_SHORT).show();
            showDocument(null);
        } else {
            // The file is parsed by DocumentLoadTask; this method does not wait for it.
            new DocumentLoadTask(this).execute(new File[] { file });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        // Static field, so the last created instance sets the shared application context.
        appContext = getApplicationContext();
        this.player = new SequencePlayer(this.getAssets());
        this.compiler = new SequenceBuilder();
        // The layout must be set before findViewById, and applyPreferences needs docView.
        setContentView(R.layout.activity_view_doc);
        docView = (DocumentViewAG) this.findViewById(R.id.DocView1);
        applyPreferences();
        // load the document from a Runnable posted with a short delay
        new Handler().postDelayed(new ReloadRunnable(this), 15);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_doc, menu);
        // These items are cached for later icon updates and stay null until the menu is created.
        playPauseItem = menu.findItem(R.id.menuitem_viewDoc_playPause);
        stopItem = menu.findItem(R.id.menuitem_viewDoc_stop);
        repeatItem = menu.findItem(R.id.menuitem_viewDoc_repeat);
        return true;
    }

    /**
     * Displays the supplied document in the view
     * @param doc the document to display
     */
    final void showDocument(ItemContainer doc) {
        // null also fails this test, so a missing file ends here and any earlier document is kept.
        if (!(doc instanceof ElementList)) {
            Toast.makeText(getApplicationContext(), "Document type not yet supported", Toast.LENGTH_SHORT).show();
            return;
        }
        this.document = (ElementList) doc;
        // The home-up button is enabled only once a document has been shown.
        this.enableHomeUp();
        // update the doc view
        DocumentViewAG docview = (DocumentViewAG) this.findViewById(R.id.DocView1);
        docview.setDocument(this.document);
        // display the BWW code in the code editor
        EditText txtCodeView = (EditText) this.findViewById(R.id.editText_BWWCode);
        txtCodeView.setText("");
        try (BufferedReader reader = new BufferedReader(new FileReader(document.file.getAbsolutePath()))) {
            // The editor shows the source text on disk, not text regenerated from the parsed
            // model. On a read error, the lines read so far stay in the editor, and Save is off so
            // they cannot replace the file.
            String line = reader.readLine();
            while (line != null) {
                txtCodeView.append(line);
                txtCodeView.append("\n");
                line = reader.readLine();
            }
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "Failed to read file!", Toast.LENGTH_SHORT).show();
            document.file = null;
        }
        showErrors();
    }

    /**
     * Enables "go up one level" in the ActionBar
     */
    private void enableHomeUp() {
        android.app.ActionBar bar = this.getActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
    }

    private void hideKeyboard() {
        EditText txt = (EditText) findViewById(R.id.editText_BWWCode);
        InputMethodManager imm  = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txt.getWindowToken(), 0);
    }

    /**
     * Displays the document's errors
     */
    private void showErrors() {
        TextView txt = (TextView) this.findViewById(R.id.textView_DocErrors);
        // count() is shown as the number of errors, and toArray supplies the TuneParseException
        // list.
        txt.setText(String.valueOf(this.document.count()) + " Error(s) in Document");
        DocErrorAdapter adapter = new DocErrorAdapter(this, 0, document.toArray());
        ListView listView = (ListView) this.findViewById(R.id.listView_BWWDocErrors);
        listView.setAdapter(adapter);
        // hide the error display if there are no errors to show
        LinearLayout statusBar = (LinearLayout) findViewById(R.id.BWWDocErrorsDisplay);
        // With zero errors the whole error bar is hidden, not just the list.
        if (document.count() == 0){
            statusBar.setVisibility(View.GONE);
        } else {
            statusBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                handled = true;
                break;
            case R.id.menuitem_viewDoc_playPause:
                // Until a document loads, play and stop are consumed with no effect.
                if (this.document == null)
                    handled = true;
                else {
                    boolean success = true;
                    // Playing leads to pause, paused leads to resume, and stopped builds a new
                    // sequence and starts it.
                    if (!this.player.isPlaying()) {
                        if (this.player.isPaused()) {
                            this.player.resume();
                            if (autoScroll)
                                docView.resetView();
                        } else {
                            // The sequence is rebuilt from the current document on each fresh
                            // play, so edits applied by Refresh are heard.
                            Sequence seq = compiler.build(this.document);
                            success = this.player.play(seq, this);
                            if (success && autoScroll)
                                docView.resetView();
                        }
                        // Icons change only if playback actually started; a failed play keeps the
                        // play icon.
                        if (success) {
                            item.setIcon(this.getResources().getDrawable(R.drawable.pause));
                            this.stopItem.setIcon(this.getResources().getDrawable(R.drawable.stop));
                        }
                        handled = true;
                    } else {
                        this.player.pause();
                        item.setIcon(this.getResources().getDrawable(R.drawable.play));
                        // refresh the current page but don't reset it
                        docView.refreshContent();
                        handled = true;
                    }
                }
                break;
            case R.id.menuitem_viewDoc_stop:
                if (this.document == null)
                    handled = true;
                else {
                    this.player.stop();
                    item.setIcon(this.getResources().getDrawable(R.drawable.stop_disabled));
                    this.playPauseItem.setIcon(this.getResources().getDrawable(R.drawable.play));
                    // refresh the current page but don't reset it
                    docView.refreshContent();
                    handled = true;
                }
                break;
            case R.id.menuitem_viewDoc_repeat:
                if (this.player.isLooping()) {
                    this.player.setLooping(false);
                    repeatItem.setIcon(this.getResources().getDrawable(R.drawable.repeat_off));
                } else{
                    this.player.setLooping(true);
                    repeatItem.setIcon(this.getResources().getDrawable(R.drawable.repeat_on));
                }
                handled = true;
                break;
            case R.id.menuitem_viewDoc_codeEditor:
                SlidingDrawer drawer = (SlidingDrawer) findViewById( R.id.slidingDrawer1 );
                drawer.animateToggle();
                // Toggling the drawer also dismisses the keyboard so it does not cover the score.
                hideKeyboard();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return(handled);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground.
        player.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A callback method for the playback to tell us that playback
     * has stopped.
     */
    @Override
    public void onStopped() {
        // Sent by the player when playback ends. Icons return to the stopped state, and the page
        // is redrawn without resetting it.
        this.stopItem.setIcon(this.getResources().getDrawable(R.drawable.stop_disabled));
        this.playPauseItem.setIcon(this.getResources().getDrawable(R.drawable.play));
        docView.refreshContent();
    }

    /**
     * Event handler to show/hide the document errors
     */
    public void header_DocErrors_onClick(View view) {
        ListView errorList = (ListView) findViewById(R.id.listView_BWWDocErrors);
        ImageView uparrow = (ImageView) findViewById(R.id.ImageView_DocErrors_UpDn);
        // Each tap toggles the error list, and the arrow shows which way it will move next.
        if (errorList.getVisibility() == View.VISIBLE){
            errorList.setVisibility(View.GONE);
            uparrow.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.down2));
        } else {
            errorList.setVisibility(View.VISIBLE);
            uparrow.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.up2));
        }
    }

    /**
     * Event handler for closing the code viewer
     */
    public void imageButton_CloseCodeEditor_onClick(View view) {
        SlidingDrawer drawer = (SlidingDrawer) findViewById( R.id.slidingDrawer1 );
        drawer.animateClose();
        hideKeyboard();
    }

    /**
     * Event handler for inserting BWW commands
     */
    public void imageButton_Insert_onClick(View view) {
        new InsertBwwTokenDialog().show(getFragmentManager(), "InsertBWWToken");
    }

    /**
     * Event handler for instructing working doc to
     * be re-compiled and displayed with the latest BWW source
     */
    public void imageButton_Refresh_onClick(View view) {
        // Compile the code in the BWW code editor and display in preview pane
        this.player.stop();
        // Until a document loads, Refresh does nothing. The reparse replaces the document object,
        // so the file is carried over to keep Save targeting the same path.
        if (this.document == null)
            return;
        File docfile = this.document.file;
        EditText txt = (EditText) this.findViewById(R.id.editText_BWWCode);
        String src = txt.getText().toString();
        this.document = MusicParser.parseString(src);
        // keep the original file in the doc and update the view
        this.document.file = docfile;
        DocumentViewAG docview = (DocumentViewAG) this.findViewById(R.id.DocView1);
        docview.setDocument(this.document);
        showErrors();
    }

    /**
     * Event handler to save the BWW code changes to disk
     */
    public void imageButton_Save_onClick(View view) {
        // Save writes the editor text as it stands, whether or not Refresh was used, and replaces
        // the file's contents.
        if (document == null)
            return;
        if (document.file == null)
            return;
        EditText etSource = (EditText) this.findViewById(R.id.editText_BWWCode);
        try (FileWriter writer = new FileWriter(document.file.getAbsolutePath(), false)) {
            writer.write(etSource.getText().toString());
            writer.flush();
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "Failed to save to file!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "File saved.", Toast.LENGTH_SHORT).show();
    }
}
