package zentelix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import zentelix.ui.ViewDocActivity;

/** What the phone does around the app in tests: storage, time passing, opening a tune. */
public final class Host {

	private Host() {
	}

	/** Lets the main looper and background threads run until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static File storage() {
		return Environment.getExternalStorageDirectory();
	}

	/** A copy of a sample tune in the given folder. */
	public static File sample(String name, File folder) throws IOException {
		folder.mkdirs();
		File copy = new File(folder, name);
		Files.copy(new File("src/main/assets/sample_tunes/" + name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return copy;
	}

	/** Starts the tune screen on a file as the open screen does, and waits for the load. */
	public static ViewDocActivity openTune(File file) {
		ViewDocActivity activity = Robolectric.buildActivity(ViewDocActivity.class,
				new Intent().setData(Uri.fromFile(file))).setup().get();
		waitUntil(() -> shadowOf(Looper.getMainLooper()).isIdle() && loaded(activity));
		return activity;
	}

	private static boolean loaded(ViewDocActivity activity) {
		android.widget.TextView errors = activity.findViewById(com.wesunwin.zentelix.R.id.textView_DocErrors);
		return errors.getText().length() > 0;
	}

	/** Clicks row i of a list as a finger would. */
	public static void clickRow(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}
}
