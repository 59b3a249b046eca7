/*
 * Checks that the module provider finds nothing, and that a plugin context wrapper takes
 * resources, assets and class loader from the plugin package and everything else from its host.
 */
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import collections.EmptyMapHolder
import com.kwad.sdk.theme.PluginApplication
import com.kwad.sdk.theme.PluginContextWrapper
import com.kwad.sdk.theme.PluginPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.module.ModuleProvider
import reflect.TypeReference

@RunWith(RobolectricTestRunner::class)
class PluginLookupTest {
    @Test
    fun moduleProviderFindsNothing() {
        val provider = ModuleProvider()
        // Both lookups give null, whatever the type or the key.
        assertNull(provider.lookup(TypeReference(Number::class.java), 1))
        assertNull(provider.lookup(TypeReference(Any::class.java), "outside"))
        // The fallback is the shared EmptyMapHolder instance, and the primary module's map is
        // empty.
        assertSame(EmptyMapHolder.INSTANCE, provider.fallbackModule)
        assertTrue(provider.primaryModule.map.isEmpty())
    }

    @Test
    fun pluginContextTakesResourcesFromThePluginAndServicesFromTheHost() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        // The plugin reuses the application's resources but has its own new class loader, so the
        // identity checks below show which source each value comes from.
        val plugin = PluginPackage(app.resources, object : ClassLoader(javaClass.classLoader) {})
        val wrapper = PluginContextWrapper(host, plugin)
        assertSame(plugin.resources, wrapper.resources)
        assertSame(plugin.resources.assets, wrapper.assets)
        assertSame(plugin.classLoader, wrapper.classLoader)
        // The layout inflater is bound to the wrapper, not to the host, and the same inflater is
        // returned on every call.
        val inflater = wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        assertSame(wrapper, inflater.context)
        assertSame(inflater, wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        // Services other than the inflater come from the host.
        assertSame(host.getSystemService(Context.WINDOW_SERVICE), wrapper.getSystemService(Context.WINDOW_SERVICE))
        // A configuration context stays a plugin wrapper.
        assertTrue(wrapper.createConfigurationContext(Configuration()) is PluginContextWrapper)
        // An activity host gives a new wrapper each time; an application host one cached application.
        assertNotSame(wrapper.applicationContext, wrapper.applicationContext)
        // With an application host, applicationContext is a PluginApplication that is returned
        // again on each call and uses the plugin's class loader.
        val onApp = PluginContextWrapper(app as Application, plugin)
        val pluginApp = onApp.applicationContext as PluginApplication
        assertSame(pluginApp, onApp.applicationContext)
        assertEquals(plugin.classLoader, pluginApp.classLoader)
    }
}
