/*
 * AudioPlayer's playback state; play stops any session first unless STOPPED.
 */
package zentelix.audio;

enum PlaybackState {
	STOPPED,
	PLAYING
}
