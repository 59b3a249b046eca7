/*
 * Drives the "ad_manager" channel of a MainActivity from the Dart test helper under Robolectric.
 * The tests cover SDK init, loading, readiness, showing, getAd, channel errors and platform views.
 * Events sent to Dart are matched by their verifyKey and action.
 */
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBridgeTest {
    /**
     * Used both as the channel name for calls and to pick out the messages sent back to Dart.
     */
    private val ads = "ad_manager"

    /**
     * Every test except the init test needs the SDK started, so this helper asserts that init with
     * a non-empty appId answers true.
     */
    private fun started(): Dart {
        val dart = Dart(com.telvafen.xvr.MainActivity::class.java)
        assertEquals(true, dart.call(ads, "initAdSdk", mapOf("appId" to "5001")).value)
        return dart
    }

    /**
     * The default unionId follows the ad type. For example, adType 2 gives "slot-2", which the
     * onAdShow event later reports as slotId.
     */
    private fun load(dart: Dart, adType: Int, key: String, unionId: String = "slot-$adType") =
        dart.call(ads, "loadAd", mapOf("adType" to adType, "unionId" to unionId, "verifyKey" to key, "userId" to "u"))

    /** The actions of the loadAd events sent to Dart for [key]. */
    private fun actions(dart: Dart, key: String) = dart.sent(ads)
        .map { it.second as Map<*, *> }.filter { it["verifyKey"] == key }.map { it["action"] }

    private fun ready(dart: Dart, adType: Int, key: String) =
        dart.call(ads, "isAdReady", mapOf("adType" to adType, "verifyKey" to key)).value

    @Test
    fun initAnswersTrueOrTheSdkFailureAndLoadNeedsIt() {
        val dart = Dart(com.fenbevio.fkq.MainActivity::class.java)
        // The SDK as it is before any start: earlier tests may have started it.
        TTAdSdk.init(dart.activity, TTAdConfig.Builder().build())
        // An empty appId is rejected with the error code "" and the message "appId is empty".
        assertEquals(listOf("", "appId is empty"), dart.call(ads, "initAdSdk", mapOf("appId" to "")).error)
        // Loading before a successful init still answers true. The failure arrives instead as the
        // single onAdError event "sdk not ready".
        assertEquals(true, load(dart, 3, "init-k").value)
        assertEquals(mapOf("verifyKey" to "init-k", "adType" to 3, "action" to "onAdError", "message" to "sdk not ready"),
            dart.sent(ads).single().second)
        assertEquals(true, dart.call(ads, "initAdSdk", mapOf("appId" to "5001")).value)
    }

    @Test
    fun rewardAndInterstitialLoadShowAndReportTheirEvents() {
        val dart = started()
        for ((type, key) in listOf(2 to "reward-k", 3 to "inter-k")) {
            assertEquals(true, load(dart, type, key).value)
            assertEquals(true, ready(dart, type, key))
            assertEquals(true, dart.call(ads, "showAd", mapOf("adType" to type, "verifyKey" to key)).value)
            // Shown ads leave the list, so they are neither ready nor shown again.
            assertEquals(false, ready(dart, type, key))
            assertEquals(false, dart.call(ads, "showAd", mapOf("adType" to type, "verifyKey" to key)).value)
        }
        // Of the two types, only the reward ad reports onAdReward between onVideoComplete and
        // onAdClose.
        assertEquals(listOf("onAdLoad", "onAdShow", "onVideoComplete", "onAdReward", "onAdClose"), actions(dart, "reward-k"))
        assertEquals(listOf("onAdLoad", "onAdShow", "onVideoComplete", "onAdClose"), actions(dart, "inter-k"))
        val shown = dart.sent(ads).map { it.second as Map<*, *> }.first { it["action"] == "onAdShow" }
        assertEquals(mapOf("ecpm" to "0", "slotId" to "slot-2", "adn" to 1, "verifyKey" to "reward-k", "adType" to 2,
            "action" to "onAdShow"), shown)
        // An empty unionId gives only an onAdError event. The call's own answer is not checked.
        load(dart, 2, "bad-k", unionId = "")
        assertEquals(listOf("onAdError"), actions(dart, "bad-k"))
    }

    @Test
    fun platformViewsShowTheLoadedAdOrStayEmpty() {
        val dart = started()
        val views = dart.engine.platformViewsController
        for ((type, viewType) in listOf(1 to "splash_ad_view", 4 to "native_ad_view", 5 to "banner_ad_view")) {
            val key = "view-k$type"
            // A view created before any load for its key has no child.
            assertNull((views.createForDart(viewType, type, mapOf("verifyKey" to key)).view as ViewGroup).getChildAt(0))
            load(dart, type, key)
            assertEquals(true, ready(dart, type, key))
            // The id 10 + type differs from the earlier view's id, so the dispose below closes
            // this view only.
            val layout = views.createForDart(viewType, 10 + type, mapOf("verifyKey" to key)).view as ViewGroup
            assertEquals(1, layout.childCount)
            Dart.idle()
            layout.getChildAt(0).performClick()
            // Once on screen the ad is shown, leaves the list, and closes when its view goes.
            assertEquals(false, ready(dart, type, key))
            views.disposeForDart(10 + type)
            // onAdClose is checked only after idling, because it arrives after the view is
            // disposed.
            Dart.idle(200)
            assertEquals(listOf("onAdLoad", "onAdShow", "onAdClick", "onAdClose"), actions(dart, key))
        }
    }

    @Test
    fun getAdAndTheErrorsOfTheChannel() {
        val dart = started()
        load(dart, 4, "get-k")
        // A second load with the same key but another unionId adds a second entry under that key.
        load(dart, 4, "get-k", unionId = "second")
        // getAd answers a View, which the standard codec can't carry to Dart.
        assertTrue(dart.call(ads, "getAd", mapOf("adType" to 4, "verifyKey" to "get-k")).error!![1].toString().startsWith("Unsupported value"))
        // There is no reward ad under this key, so getAd fails with the message "ad = null".
        assertEquals(listOf("", "ad = null"), dart.call(ads, "getAd", mapOf("adType" to 2, "verifyKey" to "get-k")).error)
        assertEquals(listOf("", "method not found"), dart.call(ads, "rewardAll").error)
        // showAd answers false for a loaded native ad; the native ad gets onto the screen through
        // the platform view below.
        assertEquals(false, dart.call(ads, "showAd", mapOf("adType" to 4, "verifyKey" to "get-k")).value)
        // Only the first entry for a key counts: showing it removes both entries of the key.
        val layout = dart.engine.platformViewsController.createForDart("native_ad_view", 1, mapOf("verifyKey" to "get-k")).view as ViewGroup
        Dart.idle()
        assertEquals(1, layout.childCount)
        // Creating the view removed both entries of the key, so none is left ready.
        assertEquals(false, ready(dart, 4, "get-k"))
    }

    @Test
    fun compiledFormsDoWhatTheInlineCodeDoes() {
        val info = com.gm.ad.sdk.GroMoreAdInfo().apply { verifyKey = "k" }
        // For each of the kinds 0 to 4, a handler matches only an info whose verifyKey equals its
        // own.
        for (kind in 0..4) {
            assertTrue(com.gm.ad.sdk.AdInfoPredicate(kind, com.gm.ad.sdk.GroMoreAdInfoHandler("k", kind)).test(info))
            assertEquals(false, com.gm.ad.sdk.GroMoreAdInfoHandler("other", kind).invoke(info))
        }
        val answers = mutableListOf<Any>()
        val callback = object : com.gm.ad.DataCallBack<Any>() {
            override fun onDone(data: Any) { answers += data }
            override fun onError(error: String) { answers += "error $error" }
        }
        // Kind 0 turns Pair(true, "") into onDone(true) and Pair(false, "down") into
        // onError("down"). Kind 1 passes the event map to onDone unchanged.
        com.gm.ad.manager.SdkManagerAction(callback, 0).invoke(Pair(true, ""))
        com.gm.ad.manager.SdkManagerAction(callback, 0).invoke(Pair(false, "down"))
        com.gm.ad.manager.SdkManagerAction(callback, 1).invoke(mapOf("action" to "onAdLoad"))
        assertEquals(listOf(true, "error down", mapOf("action" to "onAdLoad")), answers)
    }
}
