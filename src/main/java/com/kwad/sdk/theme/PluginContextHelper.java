package com.kwad.sdk.theme;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

/** Helpers of the plugin contexts. */
public final class PluginContextHelper {
    private PluginContextHelper() {
    }

    /** The theme a plugin context starts with: the host application's theme. */
    public static int getThemeResId(Context base) {
        return base.getApplicationInfo().theme;
    }

    /**
     * Wraps a host context for the loaded plugin: an application as a PluginApplication, any other
     * context as a PluginContextWrapper. A plugin context, or any context while no plugin is
     * loaded, is returned as it is.
     */
    public static Context wrapContextIfNeed(Context context) {
        PluginPackage pluginPackage = PluginPackage.loaded;
        if (pluginPackage == null || context instanceof PluginContextWrapper || context instanceof PluginApplication) {
            return context;
        }
        if (context instanceof Application) {
            return new PluginApplication((Application) context, pluginPackage);
        }
        return new PluginContextWrapper(context, pluginPackage);
    }

    /** A layout inflater of the host's kind, bound to the plugin context. */
    public static LayoutInflater createLayoutInflater(Context host, Context pluginContext) {
        return LayoutInflater.from(host).cloneInContext(pluginContext);
    }
}
