package zentelix.sequence;

/**
 * interface that allows the score activity to be notified when
 * the sequence playback stops
 *
 *
 */
public interface PlaybackCallback {
    
    /**
     * Called from SequencePlayer.stop, including when audio completes; not called when play gets
     * an empty sequence.
     */
    public void onStopped();
    
}
