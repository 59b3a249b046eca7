/*
 * Tests one adapter class that is built from many kinds of first argument plus an integer, and
 * that acts as ad listener, device-identifier reader, byte encryptor, property holder and instance
 * factory. Each test builds the adapter around a holder or an input and checks what reaches the
 * callbacks. The Events recorder captures those callbacks as event codes and as whole arrays. In
 * some tests the callback is installed only after a first call, which shows that a call with no
 * callback set records nothing and does not throw.
 */
import ads.adapter.AdListenerAdapter
import ads.adapter.AdErrorWrapper
import ads.adapter.BannerAd
import ads.adapter.BannerAdHolder
import ads.adapter.FullScreenAdHolder
import ads.adapter.InterstitialAdHolder
import ads.adapter.SplashAdHolder
import ads.adapter.VideoAdHolder
import android.util.SparseArray
import bits.BitMask
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.vivo.vms.IdProvider
import events.EventArrays
import mediation.AdEventNotifier
import mediation.MediationInitHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.function.Function
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KProperty

@RunWith(RobolectricTestRunner::class)
class AdListenerAdapterTest {
    /**
     * The Robolectric application serves as the context for creating ad views and for the
     * identifier queries.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** The events handed to the callback, as their event codes and extra entries. */
    private class Events : Function<SparseArray<*>, Any?> {
        // Holds the value under EventArrays.KEY_EVENT of each array, in the order the arrays
        // arrive.
        val codes = mutableListOf<Any?>()
        // Keeps every whole array, so tests can read other entries such as the ad under 50005 or
        // the error under 50006.
        val arrays = mutableListOf<SparseArray<*>>()
        // Returns null for every event, and no test reads that result.
        override fun apply(array: SparseArray<*>): Any? {
            codes += array.get(EventArrays.KEY_EVENT); arrays += array; return null
        }
    }

    @Test
    fun bannerEventsReachTheHolderAndItsBannerAd() {
        val holder = BannerAdHolder()
        val load = Events().also { holder.loadCallback = it }
        val adapter = AdListenerAdapter(holder, 0)
        // The holder has no bannerView yet, so this first load event carries no BannerAd under
        // 50005.
        adapter.onADReceive()
        assertNull(load.arrays[0].get(50005))
        // Once a view is set, the next receive wraps that same view in a BannerAd placed under
        // 50005.
        holder.bannerView = UnifiedBannerView(context)
        adapter.onADReceive()
        val bannerAd = load.arrays[1].get(50005) as BannerAd
        assertSame(holder.bannerView, bannerAd.bannerView)
        // After loading, exposure, click, close and left-application go to the BannerAd's own
        // callback, not to the holder's load callback, as 60009, 60004, 60006 and 60012 in call
        // order.
        val events = Events().also { bannerAd.eventCallback = it }
        adapter.onADExposure(); adapter.onADClicked(); adapter.onADClosed(); adapter.onADLeftApplication()
        assertEquals(listOf(60009, 60004, 60006, 60012), events.codes)
        adapter.onNoAD(AdError(5004, "no fill"))
        // The load callback saw 60008 once for each receive, then 60007 for the no-ad call, which
        // carries the AdError wrapped under 50006.
        assertEquals(listOf(60008, 60008, 60007), load.codes)
        assertEquals("no fill", (load.arrays[2].get(50006) as AdErrorWrapper).message)
    }

    @Test
    fun clicksExposuresAndVideoEventsReachTheirHolders() {
        // Each pair is a selector and the holder it serves, and a click followed by an exposure
        // gives 60004 then 60009 for every one of them.
        for ((type, holder) in listOf(1 to InterstitialAdHolder(), 2 to SplashAdHolder(), 3 to FullScreenAdHolder(), 7 to AdEventNotifier())) {
            val events = Events().also { holder.eventCallback = it }
            AdListenerAdapter(holder, type).apply { onADClicked(); onADExposed() }
            assertEquals(listOf(60004, 60009), events.codes)
        }
        val video = VideoAdHolder()
        // This call runs before any eventCallback exists, so the recorded codes come only from the
        // second adapter: 60005 for complete and 60010 for error.
        AdListenerAdapter(video, 4).onVideoComplete(NativeExpressADView(context))
        val events = Events().also { video.eventCallback = it }
        AdListenerAdapter(video, 4).apply {
            onVideoComplete(NativeExpressADView(context)); onVideoError(NativeExpressADView(context), AdError(1, "broken"))
        }
        assertEquals(listOf(60005, 60010), events.codes)
        assertEquals(1, (events.arrays[1].get(50006) as AdErrorWrapper).code)

        // The first onButtonClick also runs with no initCallback, so only the second click is
        // recorded: event 8212 with the button value 2 under 8095.
        val init = MediationInitHolder().apply { initConfig = MediationInitConfig() }
        AdListenerAdapter(init, 0).onButtonClick(2)
        val clicks = Events().also { init.initConfig.initCallback = it }
        AdListenerAdapter(init, 0).onButtonClick(2)
        assertEquals(listOf(8212), clicks.codes)
        assertEquals(2, clicks.arrays[0].get(8095))
    }

    @Test
    fun identifiersAreReadFromTheDeviceProvider() {
        // Robolectric registers the provider under this authority, so the adapter's queries
        // through the context reach the ids map filled below.
        val provider = Robolectric.buildContentProvider(IdProvider::class.java).create("com.vivo.vms.IdProvider").get()
        provider.ids["OAID"] = "oaid-1"
        provider.ids["VAID_app.pkg"] = "vaid-1"
        val adapter = AdListenerAdapter(context, 0)
        // Kind 0 reads the "OAID" entry, and kind 1 reads "VAID_" followed by the package name.
        assertEquals("oaid-1", adapter.queryVmsId(0, "app.pkg"))
        assertEquals("vaid-1", adapter.queryVmsId(1, "app.pkg"))
        // Kinds 2 and 6 find no entry among those filled here and give null instead of throwing.
        assertNull(adapter.queryVmsId(2, "app.pkg"))
        // The guid lives in another provider, which this device lacks.
        assertNull(adapter.queryVmsId(5, "app.pkg"))
        assertNull(adapter.queryVmsId(6, "app.pkg"))
    }

    @Test
    fun bitMaskEncryptCombinesTheAccumulatorWithEachMask() {
        val masks = arrayOf(
            BitMask(0, 8, 0, 0x0F),   // and: bits 0-7 become 0F
            BitMask(8, 8, 1, 0x0F),   // xor: FF ^ 0F = F0
            BitMask(16, 8, 2, 0x3C),  // and-not: FF & ~3C = C3
            BitMask(36, 8, 3, 0x30),  // or on the slice cut at bit 40: 0F | 30 = 3F
        )
        // Every result has five bytes whatever the input length, and it starts from all ones.
        // Bytes that no mask changes stay FF, and or-ing 30 into bits that are already all ones
        // leaves FF, so the last two bytes are -1.
        val encrypted = AdListenerAdapter(masks, 8).encrypt(byteArrayOf(1, 2))
        assertArrayEquals(byteArrayOf(0x0F, 0xF0.toByte(), 0xC3.toByte(), -1, -1), encrypted)
        // With no masks, all five bytes stay FF, and the input value 9 appears nowhere in the
        // output.
        assertArrayEquals(byteArrayOf(-1, -1, -1, -1, -1), AdListenerAdapter(arrayOf<BitMask>(), 8).encrypt(byteArrayOf(9)))
        // An empty input is rejected with IllegalArgumentException rather than giving all ones.
        try {
            AdListenerAdapter(masks, 8).encrypt(byteArrayOf())
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("original array should not be null or empty", e.message)
        }
    }

    @Test
    fun gcmEncryptWritesTheIvFirstAndDecryptsWithTheKey() {
        // Runs the same encrypt call with a GCM cipher in place of bit masks.
        val adapter = AdListenerAdapter(cipher.GcmCipher(), 0)
        // The AES key of the project's key setting (secret.KeyMaterial), written out.
        val key = "4c181139e3ceed35a5fa970f1786bdd3".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // The empty input checks that even zero bytes of plaintext produce an IV and a tag.
        for (plain in listOf("hello".toByteArray(), ByteArray(0))) {
            val sealed = adapter.encrypt(plain)
            // The output is a 12-byte IV, then ciphertext of the same length as the plaintext,
            // then a 16-byte tag, so "hello" gives 12 + 5 + 16 = 33 bytes.
            assertEquals(12 + plain.size + 16, sealed.size)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The IV is taken from the first 12 bytes of the output, and 128 is the tag length in
            // bits.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
            assertArrayEquals(plain, cipher.doFinal(sealed, 12, sealed.size - 12))
        }
        // Two encryptions of the same byte give different output.
        assertTrue(!adapter.encrypt(byteArrayOf(1)).contentEquals(adapter.encrypt(byteArrayOf(1))))
    }

    /**
     * Has no no-argument constructor, so newInstance must fail for it.
     */
    class NoDefault(val value: Int)

    @Test
    fun propertyAndInstanceCreation() {
        /**
         * The property reference serves only as the KProperty argument to getValue.
         */
        val property = AdListenerAdapter::type as KProperty<*>
        /**
         * With selector 5, toString reports an unset value for null and shows the value once one
         * is given.
         */
        assertEquals("NotNullProperty(value not initialized yet)", AdListenerAdapter(null, 5).toString())
        assertEquals("NotNullProperty(value=1.5)", AdListenerAdapter(1.5f, 5).toString())
        assertEquals(1.5f, AdListenerAdapter(1.5f, 5).getValue(null, property))
        try {
            // Reading the value before it is set throws IllegalStateException, not null.
            AdListenerAdapter(null, 5).getValue(null, property)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Property type should be initialized before get.", e.message)
        }
        /**
         * A class with a no-argument constructor is created through it.
         */
        assertTrue(AdListenerAdapter(StringBuilder::class.java, 0).newInstance() is StringBuilder)
        try {
            // A class without such a constructor fails with a RuntimeException whose cause is the
            // NoSuchMethodException.
            AdListenerAdapter(NoDefault::class.java, 0).newInstance()
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("Unable to create instance of class AdListenerAdapterTest\$NoDefault."))
            assertTrue(e.cause is NoSuchMethodException)
        }
    }
}
