package mediation;

import android.util.SparseArray;

import java.util.function.Function;

import events.EventArrays;

/** An ad that reports its click and exposure to the mediation SDK through its event callback. */
public class AdEventNotifier {
    public static final int EVENT_CLICK = 60004;
    public static final int EVENT_SHOW = 60009;

    public Function<SparseArray<?>, Object> eventCallback;

    private void notifyEvent(int event) {
        if (eventCallback != null) {
            SparseArray<Object> array = new SparseArray<>();
            EventArrays.putEvent(event, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void.class);
            eventCallback.apply(array);
        }
    }

    public void notifyOnClickAd() {
        notifyEvent(EVENT_CLICK);
    }

    public void notifyOnShowAd() {
        notifyEvent(EVENT_SHOW);
    }
}
