package com.kwad.sdk.theme;

import android.content.res.Resources;

/**
 * A loaded plugin: its resources and class loader. The last one loaded is the one that new plugin
 * contexts are made for.
 */
public final class PluginPackage {
    static PluginPackage loaded;

    private final Resources resources;
    private final ClassLoader classLoader;

    public PluginPackage(Resources resources, ClassLoader classLoader) {
        this.resources = resources;
        this.classLoader = classLoader;
        loaded = this;
    }

    public Resources getResources() {
        return resources;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
