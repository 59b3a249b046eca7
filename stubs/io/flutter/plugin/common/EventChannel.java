// Stand-in for Flutter's EventChannel (the engine can't be had here) (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
