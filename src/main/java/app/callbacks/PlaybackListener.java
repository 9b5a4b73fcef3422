/*
 * Listener contract with two no-argument hooks, one for playback starting and one for it stopping.
 */
package app.callbacks;

public interface PlaybackListener {
    void onStart();
    void onStop();
}
