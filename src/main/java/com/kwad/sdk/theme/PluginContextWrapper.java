/*
 * Serves resources, assets and the class loader from a PluginPackage, and passes system services
 * and component callbacks to the host context it wraps. The theme is chosen once, at construction,
 * by PluginContextHelper.getThemeResId on the host. Layout inflation uses a lazily created
 * inflater bound to this wrapper. Application and configuration contexts pass through
 * PluginContextHelper.wrapContextIfNeed, so callers receive wrapped contexts rather than raw host
 * ones.
 */
package com.kwad.sdk.theme;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

/**
 * 插件的 Context 包装类，参考 {@link ContextThemeWrapper}
 * Resources、Assets、ClassLoader 取自插件包，其余交给宿主 Context。
 *
 * @see android.view.ContextThemeWrapper
 */
public final class PluginContextWrapper extends ContextThemeWrapper {

    /**
     * Kept apart from the base context so that service lookups and callback registration reach the
     * host directly.
     */
    private final Context hostContext;
    private final PluginPackage pluginPackage;

    /**
     * Created on the first request for LAYOUT_INFLATER_SERVICE and reused after that.
     */
    private LayoutInflater mInflater;
    /**
     * Filled only when the host is an Application or a PluginApplication; any other host leaves it
     * null.
     */
    private PluginApplication cachedAppContext;

    public PluginContextWrapper(Context base, final PluginPackage pluginPackage) {
        super(base, PluginContextHelper.getThemeResId(base));
        this.hostContext = base;
        this.pluginPackage = pluginPackage;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // 必要时把新的 Context 包装成插件 Context
        return PluginContextHelper.wrapContextIfNeed(
                super.createConfigurationContext(overrideConfiguration));
    }

    @Override
    public Context getApplicationContext() {
        if (cachedAppContext != null) {
            return cachedAppContext;
        }
        // 缓存 PluginApplication；宿主 Application 先包装再缓存
        if (hostContext instanceof PluginApplication) {
            return (cachedAppContext = ((PluginApplication) hostContext));
        }
        if (hostContext instanceof Application) {
            // Relies on wrapContextIfNeed returning a PluginApplication for an Application host,
            // or this cast fails.
            return (cachedAppContext = (PluginApplication) PluginContextHelper
                    .wrapContextIfNeed(hostContext));
        }
        // Not cached, so each call wraps the host again.
        return PluginContextHelper.wrapContextIfNeed(hostContext);
    }

    // 直接复用 Host 的
    @Override
    public ApplicationInfo getApplicationInfo() {
        return super.getApplicationInfo();
    }

    // 插件的Asset
    @Override
    public AssetManager getAssets() {
        // Taken from the plugin's Resources so that assets and resources come from the same
        // package.
        return pluginPackage.getResources().getAssets();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    // 插件的ClassLoader
    @Override
    public ClassLoader getClassLoader() {
        return pluginPackage.getClassLoader();
    }

    // 插件的Resources
    @Override
    public Resources getResources() {
        return pluginPackage.getResources();
    }

    @Override
    public Object getSystemService(String name) {
        // Only the inflater is intercepted; every other service name goes to the host, not to the
        // base wrapper.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                mInflater = PluginContextHelper.createLayoutInflater(hostContext, this);
            }
            return mInflater;
        }
        return hostContext.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }

    // 直接复用 Host 的
    @Override
    public void registerComponentCallbacks(ComponentCallbacks cb) {
        hostContext.registerComponentCallbacks(cb);
    }

    @Override
    public void setTheme(int resid) {
        super.setTheme(resid);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    // 直接复用 Host 的
    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks cb) {
        hostContext.unregisterComponentCallbacks(cb);
    }
}
