package zentelix.d.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wesunwin.zentelix.R;

import java.util.HashMap;

/**
 * Loads and caches bitmaps with various provided ID's.
 */

public class BitmapCache {
    private HashMap<Integer, Bitmap> bitmaps;
    private Resources resources;
    private boolean loaded;

    public BitmapCache(Resources resources) {
        super();
        this.resources = resources;
        this.bitmaps = new HashMap<>();
        this.loaded = false;
    }

    private void loadBitmap(int id) {
        // decodeResource returns null when a resource cannot be decoded, and that null is stored
        // too.
        Bitmap b = BitmapFactory.decodeResource(resources, id);
        bitmaps.put(id, b);
    }

    /**
     * Returns the bitmap for a resource id, loading it on first use
     */

    public Bitmap getBitmap(int id) {
        // containsKey rather than a null test, so a stored null is returned and decoding is not
        // retried.
        if(! bitmaps.containsKey(id)) {
            loadBitmap(id);
        }

        return bitmaps.get(id);
    }

    /**
     * Preloads all common resources in the R.drawable namespace (bitmaps for shapes
     * and the like go in there)
     */

    public void loadAll() {
        // The flag makes repeat calls do nothing.
        if(! loaded) {
            // load all bitmaps here
            loadBitmap(R.drawable.treble_clef);
            loadBitmap(R.drawable.solid_note_head);
            loadBitmap(R.drawable.half_note_head);
            loadBitmap(R.drawable.whole_note);
            loadBitmap(R.drawable.sharp);
            loadBitmap(R.drawable.flat);
            loadBitmap(R.drawable.note_flag);
            loadBitmap(R.drawable.note_flag_inverted);
            loadBitmap(R.drawable.slur);
            loadBitmap(R.drawable.run_of_three);

            // load time signature bitmaps

            loadBitmap(R.drawable.time_sig_num_2);
            loadBitmap(R.drawable.time_sig_num_3);
            loadBitmap(R.drawable.time_sig_num_4);
            loadBitmap(R.drawable.time_sig_num_5);
            loadBitmap(R.drawable.time_sig_num_6);
            loadBitmap(R.drawable.time_sig_num_7);
            loadBitmap(R.drawable.time_sig_num_8);
            loadBitmap(R.drawable.time_sig_num_9);
            loadBitmap(R.drawable.time_sig_num_12);
            loadBitmap(R.drawable.time_sig_num_15);
            loadBitmap(R.drawable.time_sig_num_21);

            loaded = true;
        }
    }
}
