/*
 * Wraps the host application as a ContextWrapper, so the plugin package supplies resources, assets
 * and the class loader while every other call goes to the host.
 */
package com.kwad.sdk.theme;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/** The host application seen from a plugin: resources and classes come from the plugin package. */
public final class PluginApplication extends ContextWrapper {
    private final PluginPackage pluginPackage;

    public PluginApplication(Application host, PluginPackage pluginPackage) {
        super(host);
        this.pluginPackage = pluginPackage;
    }

    @Override
    public Context getApplicationContext() {
        // Returns this wrapper, not the host, so a plugin context's application context still
        // answers with plugin resources and classes.
        return this;
    }

    @Override
    public Resources getResources() {
        return pluginPackage.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return pluginPackage.getResources().getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return pluginPackage.getClassLoader();
    }
}
