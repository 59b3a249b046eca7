/*
 * Exercises the login host activity's error view, the runnables that ActionRunnable picks by an
 * integer, the upload of identifier statistics, and the result a login WebViewActivity returns to
 * its caller.
 */
import ads.adapter.AdListenerAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Button
import app.oauth.ui.ActionRunnable
import app.oauth.ui.ActivityResultCallback
import app.oauth.ui.HostActivity
import bidding.BidWinNotifier
import bidding.BidWinNotifierAlt
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.vivo.vms.IdProvider
import identifier.IdStatistics
import intents.ResultIntents
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.AuthResponse
import tasks.CallbackTask
import tasks.RetryTask

@RunWith(RobolectricTestRunner::class)
class OAuthUiTest {
    private fun host() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun aFailedPageOffersReloadAndSettings() {
        // The intent's data URL is the page the host loads when it starts.
        val host = Robolectric.buildActivity(HostActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/login"))).setup().get()
        val web = shadowOf(host.webView)
        assertEquals("https://example.test/login", web.lastLoadedUrl)
        assertEquals(View.INVISIBLE, host.errorView.visibility)
        // A simulated host-lookup failure shows the error view, whose first two children are the
        // Reload and Settings buttons.
        web.webViewClient.onReceivedError(host.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://example.test/login")
        assertEquals(View.VISIBLE, host.errorView.visibility)
        val (reload, settings) = (host.errorView as ViewGroup).let { it.getChildAt(0) as Button to it.getChildAt(1) as Button }
        assertEquals("Reload" to "Settings", reload.text.toString() to settings.text.toString())

        // Dart.idle runs due main-thread work, after which the error view is hidden again and the
        // page has been reloaded exactly once.
        assertTrue(reload.performClick())
        Dart.idle()
        assertEquals(View.INVISIBLE, host.errorView.visibility)
        assertEquals(1, web.reloadInvocations)

        // Settings starts the system settings screen with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(settings.performClick())
        val started = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_SETTINGS, started.action)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun tasksAndBidWinsRun() {
        var tries = 0
        // The check succeeds on its second try, so the retry stops at 2 of the 3 allowed tries.
        ActionRunnable(RetryTask(3) { ++tries == 2 }, 1).run()
        assertEquals(2, tries)
        val results = mutableListOf<String>()
        ActionRunnable(CallbackTask({ "done" }) { results += it }, 2).run()
        assertEquals(listOf("done"), results)
        val prices = mutableListOf<Int>()
        // Both notifiers pass the price on as an Int with the fraction dropped: 12.9 gives 12 and
        // 7.2 gives 7.
        ActionRunnable(BidWinNotifier({ prices += it }, 12.9), 3).run()
        ActionRunnable(BidWinNotifierAlt({ prices += it }, 7.2), 4).run()
        assertEquals(listOf(12, 7), prices)
    }

    @Test
    fun statisticsAreWrittenOnceAndReset() {
        val host = host()
        val provider = Robolectric.buildContentProvider(IdProvider::class.java).create("com.vivo.vms.IdProvider").get()
        // IdStatistics writes through an adapter built on the host activity, which reaches the
        // provider registered above.
        IdStatistics.adapter = AdListenerAdapter(host, 0)
        // With every count at zero, nothing is inserted.
        ActionRunnable(IdStatistics(), 9).run()
        assertTrue(provider.inserted.isEmpty())
        IdStatistics.oaidRequestCount = 3
        IdStatistics.oaidResultCount = 2
        IdStatistics.vaidEmptyCount = 1
        IdStatistics.aaidErrorCount = 4
        // Only the first of these two runs inserts a row, because the counts are reset after
        // writing.
        ActionRunnable(IdStatistics(), 9).run()
        ActionRunnable(IdStatistics(), 9).run()
        val (uri, row) = provider.inserted.single()
        assertEquals("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo", uri.toString())
        // Each field reads request, result, empty, error, so the OAID counts 3 and 2 give
        // "3,2,0,0", the VAID empty count 1 gives "0,0,1,0" and the AAID error count 4 gives
        // "0,0,0,4".
        assertEquals(listOf("3,2,0,0", "0,0,1,0", "0,0,0,4"), listOf(row.getAsString("oaid"), row.getAsString("vaid"), row.getAsString("aaid")))
        assertEquals(0, IdStatistics.oaidRequestCount + IdStatistics.vaidEmptyCount + IdStatistics.aaidErrorCount)
    }

    @Test
    fun loginResultReturnsToTheCaller() {
        val success = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val response = AuthResponse().apply { resultJson = JSONObject().put("code", "abc") }
        // On success, the result is RESULT_OK with the response JSON as a string extra, and the
        // activity finishes.
        ActivityResultCallback(success).onSuccess(response)
        assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        assertEquals("{\"code\":\"abc\"}", shadowOf(success).resultIntent.getStringExtra("extra_oauth_result_json"))
        assertTrue(success.isFinishing)

        val failure = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // On failure, the result is RESULT_CANCELED with the error code and message as extras, and
        // the activity also finishes.
        ActivityResultCallback(failure).onFailure(AuthResponse().apply { errorCode = 401; errorMsg = "denied" })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failure).resultCode)
        val data = shadowOf(failure).resultIntent
        assertEquals(401 to "denied", data.getIntExtra(ResultIntents.EXTRA_ERROR_CODE, 0) to data.getStringExtra(ResultIntents.EXTRA_ERROR_MESSAGE))
        assertTrue(failure.isFinishing)
    }
}
