// Stand-in for androidx.media3 (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
        void onAudioTrackReleased(AudioTrackConfig config);
    }

    final class AudioTrackConfig {
    }
}
