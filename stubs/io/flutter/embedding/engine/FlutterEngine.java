// Stand-in for the Flutter engine (the engine can't be had here): its Dart executor with the
// binary messenger, its platform views controller, and the activity it is attached to.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    public FlutterEngine(Context context) {
        this(context, null, true);
    }

    public FlutterEngine(Context context, String[] dartVmArgs, boolean automaticallyRegisterPlugins) {
    }

    private ActivityPluginBinding activityPluginBinding;

    /** Attaches the engine to the activity that shows it, for the plugins that use it. */
    public void attachToActivity(Activity activity) {
        activityPluginBinding = () -> activity;
    }

    /** Releases the engine: it is attached to no activity any more. */
    public void destroy() {
        activityPluginBinding = null;
    }

    public ActivityPluginBinding getActivityPluginBinding() {
        return activityPluginBinding;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
}
