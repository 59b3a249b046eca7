// Stand-in for Flutter's PlatformViewsController (the engine can't be had here). Dart asks it to
// create a view of a registered type: the creation params cross the factory's codec as bytes, and
// the view is placed in the host's view group, as the engine embeds it in its FlutterView.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Context context;
    private ViewGroup container;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public void attach(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /** Dart's side: creates view viewId of viewType with the given creation params. */
    public PlatformView createForDart(String viewType, int viewId, Object params) {
        PlatformViewFactory factory = registry.factories.get(viewType);
        if (factory == null) throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        Object args = factory.getCreateArgsCodec().decodeMessage(factory.getCreateArgsCodec().encodeMessage(params));
        PlatformView view = factory.create(context, viewId, args);
        views.put(viewId, view);
        if (container != null) container.addView(view.getView());
        return view;
    }

    /** Dart's side: disposes view viewId. */
    public void disposeForDart(int viewId) {
        PlatformView view = views.remove(viewId);
        if (view == null) return;
        if (container != null) container.removeView(view.getView());
        view.dispose();
    }
}
