/*
 * Adapts ad SDK listener callbacks and several unrelated helper roles onto one class, with the
 * integer type and the untyped target choosing the behaviour. Listener callbacks cast target to
 * the holder they expect and log. When that holder has a callback, they pass it a SparseArray
 * holding an event code under EventArrays.KEY_EVENT, a type under KEY_TYPE and any payload keys.
 * The same class also serves as a Float-backed property delegate, an instance factory for a Class,
 * a content-provider reader that uses target as a Context, and an encryptor. With type 8, encrypt
 * runs a chain of bit masks over a second instance of type 9 whose target is a BitVector, and
 * toBytes serialises that vector; any other type seals the data with GcmCipher.
 */
package ads.adapter

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import bits.BitMask
import bits.BitVector
import bytes.ByteUtil
import cipher.GcmCipher
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import events.EventArrays
import json.InstanceCreator
import json.InstanceProvider
import logging.AdLog
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.SecureRandom
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import mediation.AdEventNotifier
import mediation.MediationInitHolder
import secret.KeyMaterial

/**
 * type selects the branch in onADClicked, onADExposed, toString and encrypt; every other member
 * ignores it and assumes a fixed kind of target, so callers must pair type and target correctly.
 */
class AdListenerAdapter(@JvmField val type: Int) : UnifiedBannerADListener,
    NativeADEventListener, NativeExpressMediaListener, ReadOnlyProperty<Any?, Any>, InstanceProvider,
    GDTAppDialogClickListener {

    /**
     * Untyped on purpose: each role casts it to what it needs, so a target of the wrong kind fails
     * with ClassCastException at the first cast.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Needs a BannerAdHolder target whatever type is; the error is handed on unchanged to the
     * holder's static handler.
     */
    override fun onNoAD(adError: AdError) {
        AdLog.log("onNoAD adError = $adError")
        BannerAdHolder.handleNoAd(target as BannerAdHolder, adError)
    }

    override fun onVideoCached(nativeExpressADView: NativeExpressADView) {
    }

    /**
     * Needs a VideoAdHolder target; without an eventCallback the completion is only logged,
     * otherwise event 60005 is sent with Void as the type.
     */
    override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
        AdLog.log("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val videoAdHolder = target as VideoAdHolder
        if (videoAdHolder.eventCallback != null) {
            val array = SparseArray<Any>()
            EventArrays.putEvent(60005, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
            videoAdHolder.eventCallback.apply(array)
        }
    }

    /**
     * Builds the array by hand instead of with putEvent so that it can add key 50006, an
     * AdErrorWrapper around adError, which is added even when adError is null.
     */
    override fun onVideoError(nativeExpressADView: NativeExpressADView, adError: AdError?) {
        AdLog.log("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val videoAdHolder = target as VideoAdHolder
        if (videoAdHolder.eventCallback != null) {
            val array = SparseArray<Any>()
            array.put(EventArrays.KEY_EVENT, 60010)
            array.put(EventArrays.KEY_TYPE, Void::class.java)
            array.put(50006, AdErrorWrapper(adError))
            videoAdHolder.eventCallback.apply(array)
        }
    }

    override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoReady(nativeExpressADView: NativeExpressADView, l: Long) {
    }

    override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
    }

    /**
     * Like onADExposure and onADClosed, this assumes a BannerAdHolder target whatever type is, and
     * reports only through the holder's bannerAd, which onADReceive fills in; while that is null
     * the event is dropped.
     */
    override fun onADLeftApplication() {
        AdLog.log("onADLeftApplication ")
        val bannerAd = (target as BannerAdHolder).bannerAd
        if (bannerAd != null && bannerAd.eventCallback != null) {
            val array = SparseArray<Any>()
            EventArrays.putEvent(60012, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
            bannerAd.eventCallback.apply(array)
        }
    }

    /**
     * Banner exposure sends event 60009, the same code that onADExposed uses for types 1 to 3.
     */
    override fun onADExposure() {
        AdLog.log("onADExposure ")
        val bannerAd = (target as BannerAdHolder).bannerAd
        if (bannerAd != null && bannerAd.eventCallback != null) {
            val array = SparseArray<Any>()
            EventArrays.putEvent(60009, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
            bannerAd.eventCallback.apply(array)
        }
    }

    /**
     * Type 0 sends event 60004 through the banner's callback, types 1 to 3 call notifyOnClickAd on
     * the matching holder, and any other type expects an AdEventNotifier target.
     */
    override fun onADClicked() {
        when (type) {
            0 -> {
                AdLog.log("onADClicked ")
                val bannerAd = (target as BannerAdHolder).bannerAd
                if (bannerAd != null && bannerAd.eventCallback != null) {
                    val array = SparseArray<Any>()
                    EventArrays.putEvent(60004, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
                    bannerAd.eventCallback.apply(array)
                }
            }
            1 -> {
                AdLog.log("onADClicked")
                (target as InterstitialAdHolder).notifyOnClickAd()
            }
            2 -> {
                AdLog.log("onADClicked")
                (target as SplashAdHolder).notifyOnClickAd()
            }
            3 -> {
                AdLog.log("onADClicked")
                (target as FullScreenAdHolder).notifyOnClickAd()
            }
            else -> (target as AdEventNotifier).notifyOnClickAd()
        }
    }

    /**
     * Closing a banner sends event 60006 through the same BannerAd callback as the other banner
     * events.
     */
    override fun onADClosed() {
        AdLog.log("onADClosed ")
        val bannerAd = (target as BannerAdHolder).bannerAd
        if (bannerAd != null && bannerAd.eventCallback != null) {
            val array = SparseArray<Any>()
            EventArrays.putEvent(60006, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
            bannerAd.eventCallback.apply(array)
        }
    }

    override fun onADError(adError: AdError?) {
    }

    /**
     * Types 1 to 3 send event 60009 to the matching holder's eventCallback. Type 0 has no branch
     * here, so, like every unlisted type, it falls to the else case and needs an AdEventNotifier
     * target.
     */
    override fun onADExposed() {
        when (type) {
            1 -> {
                AdLog.log("onADExposed")
                val interstitialAdHolder = target as InterstitialAdHolder
                if (interstitialAdHolder.eventCallback != null) {
                    val array = SparseArray<Any>()
                    EventArrays.putEvent(60009, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
                    interstitialAdHolder.eventCallback.apply(array)
                }
            }
            2 -> {
                AdLog.log("onADExposed")
                val splashAdHolder = target as SplashAdHolder
                if (splashAdHolder.eventCallback != null) {
                    val array = SparseArray<Any>()
                    EventArrays.putEvent(60009, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
                    splashAdHolder.eventCallback.apply(array)
                }
            }
            3 -> {
                AdLog.log("onADExposed")
                val fullScreenAdHolder = target as FullScreenAdHolder
                if (fullScreenAdHolder.eventCallback != null) {
                    val array = SparseArray<Any>()
                    EventArrays.putEvent(60009, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
                    fullScreenAdHolder.eventCallback.apply(array)
                }
            }
            else -> (target as AdEventNotifier).notifyOnShowAd()
        }
    }

    override fun onADStatusChanged() {
    }

    /**
     * Nothing happens without a loadCallback, not even wrapping the view.
     */
    override fun onADReceive() {
        AdLog.log("onADReceive")
        val bannerAdHolder = target as BannerAdHolder
        if (bannerAdHolder.loadCallback != null) {
            val bannerView: UnifiedBannerView? = bannerAdHolder.bannerView
            if (bannerView != null) {
                // A new BannerAd wraps the view only when the view exists; otherwise the holder
                // keeps its current bannerAd, possibly null, and that value is still sent under
                // key 50005.
                val bannerAd = BannerAd(0)
                bannerAd.bannerView = bannerView
                bannerAdHolder.bannerAd = bannerAd
            }
            val array = SparseArray<Any?>()
            array.put(EventArrays.KEY_EVENT, 60008)
            // Unlike the other events, the type slot holds null rather than Void::class.java.
            array.put(EventArrays.KEY_TYPE, null)
            array.put(50005, bannerAdHolder.bannerAd)
            bannerAdHolder.loadCallback.apply(array)
        }
    }

    /**
     * Needs a MediationInitHolder target; the dialog button index goes under key 8095 next to
     * event 8212, and the event is dropped when there is no init config or callback.
     */
    override fun onButtonClick(which: Int) {
        val mediationInitHolder = target as MediationInitHolder
        val initConfig: MediationInitConfig? = mediationInitHolder.initConfig
        if (initConfig != null && initConfig.initCallback != null) {
            val array = SparseArray<Any>()
            EventArrays.putEvent(8212, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void::class.java)
            array.put(8095, which)
            mediationInitHolder.initConfig.initCallback.apply(array)
        }
    }

    /**
     * Only type 5 reads target, as a nullable Float; every other type uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (type) {
            5 -> {
                val value = target as Float?
                "NotNullProperty(" + (if (value != null) "value=$value" else "value not initialized yet") + ")"
            }
            else -> super.toString()
        }
    }

    /**
     * Works as a read-only delegate over target as a Float; reading before target is set throws
     * IllegalStateException naming the property.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        val float = target as Float?
        if (float == null) {
            throw IllegalStateException("Property " + property.name + " should be initialized before get.")
        }
        return float
    }

    /**
     * target must be a Class; any failure in the factory is rethrown as a RuntimeException that
     * keeps the cause and names the type.
     */
    override fun newInstance(): Any? {
        val type = target as Class<*>
        try {
            return InstanceCreator.factory.create(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $type. "
                        + "Registering an InstanceCreator or a TypeAdapter for "
                        + "this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }
    private fun handleAdError(adError: AdError?){

    }
    private fun handleAdFailure(adError: AdError?){

    }
    private fun handleAdFault(adError: AdError?){

    }
    private fun handleAdRejected(adError: AdError?){

    }
    private fun handleAdShown(){

    }
    private fun handleAdHidden(){

    }
    private fun handleAdDone(){

    }
    private fun handleAdCompleted(){

    }


    /**
     * Returns the value column of the first row from one of six content-provider URIs chosen by
     * whichOne. It returns null for an unknown index, a null cursor, an empty result or any
     * exception, and the cursor is closed in every case.
     */
    fun queryVmsId(whichOne: Int, pkgName: String?): String? {
        var cursor: Cursor? = null
        var columnValue: String? = null

        //ContentProvider 查询的 Uri.
        val contentUri = when (whichOne) {
            0 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            // Indexes 1, 2 and 4 append pkgName to the path; a null pkgName is inserted as the
            // text null.
            1 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_$pkgName")
            2 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_$pkgName")
            3 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID")
            4 -> Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_$pkgName")
            5 -> Uri.parse("content://com.vivo.abe.exidentifier/guid")
            else -> return null
        }
        try {
            // target must be a Context. A missing value column makes getColumnIndex return -1, and
            // the exception this causes is caught below, giving null.
            cursor = (target as Context).contentResolver.query(contentUri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    columnValue =
                        cursor.getString(cursor.getColumnIndex("value"))
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return")
            }
        } catch (e: Exception) {
            Log.e("VMS_SDK_DB", "return cursor is error")
        } finally {
            cursor?.close()
        }
        return columnValue
    }


    /**
     * Type 8 returns five bytes from the bit-mask chain, with target as an Array of BitMask; any
     * other type returns the 12-byte IV followed by GcmCipher output, with target as a GcmCipher.
     */
    @Throws(GeneralSecurityException::class)
    fun encrypt(plaintext: ByteArray): ByteArray {
        return when (type) {
            8 -> {
                // The accumulator is a second instance whose target is a 40-bit BitVector. Setting
                // the low 40 bits of word 0 starts it at all ones, so its first toBytes gives five
                // 0xff bytes.
                val accumulator = AdListenerAdapter(9)
                val accumulatorBits = BitVector(40)
                accumulator.target = accumulatorBits
                BitVector.checkRange(0, 40)
                // wordsInUse must cover word 0 before it is written, or the ones would not be
                // counted.
                if (accumulatorBits.wordsInUse < 1) {
                    accumulatorBits.ensureCapacity(1)
                    accumulatorBits.wordsInUse = 1
                }
                accumulatorBits.words[0] = accumulatorBits.words[0] or 0xffffffffffL
                val plainLength = plaintext.size
                @Suppress("UNCHECKED_CAST")
                val masks = target as Array<BitMask>
                // After the plaintext there is one 5-byte slot for the starting state plus one per
                // mask: 10 plaintext bytes and 2 masks give 10 + 15 = 25.
                val outputLength = (masks.size + 1) * 5 + plainLength
                if (plaintext.isEmpty()) {
                    throw IllegalArgumentException("original array should not be null or empty")
                }
                if (outputLength < 0) {
                    throw IllegalArgumentException("length should be more than zero!")
                }
                // copyOf pads the plaintext with zeros to outputLength, and the starting state
                // goes into the first slot at offset plaintext.size.
                val buffer = plaintext.copyOf(outputLength)
                ByteUtil.write(buffer, plaintext.size, accumulator.toBytes())
                var maskIndex = 0
                while (maskIndex < masks.size) {
                    val mask = masks[maskIndex]
                    // maskIndex is increased before position is computed, so with 10 plaintext
                    // bytes masks 0 and 1 use positions 15 and 20, while the starting state sits
                    // at 10.
                    maskIndex++
                    val position = maskIndex * 5 + plaintext.size
                    // The buffer passed to extract already holds the plaintext and every state
                    // written so far.
                    val maskBits = mask.extract(position, buffer)
                    val fromIndex = mask.offset
                    val bitCount = mask.length
                    val operation = mask.operation
                    var toIndex = fromIndex + bitCount
                    val bits = accumulator.target as BitVector
                    BitVector.checkRange(fromIndex, toIndex)

                    // logical length of the accumulated bits
                    var lastWord = bits.wordsInUse
                    val logicalLength: Int
                    if (lastWord == 0) {
                        logicalLength = 0
                    } else {
                        // logicalLength is one past the highest set bit: for word 0 =
                        // 0xffffffffff, numberOfLeadingZeros is 24, so 64 - 24 + 0 = 40.
                        lastWord--
                        logicalLength = 64 - java.lang.Long.numberOfLeadingZeros(bits.words[lastWord]) + lastWord * 64
                    }

                    // slice of the accumulated bits covered by the mask
                    val slice: BitVector
                    // The slice is empty when the range is empty or starts at or above
                    // logicalLength; otherwise toIndex is clamped, so no bit above logicalLength
                    // is read.
                    if (logicalLength > fromIndex && fromIndex != toIndex) {
                        if (toIndex > logicalLength) {
                            toIndex = logicalLength
                        }
                        val sliceLength = toIndex - fromIndex
                        slice = BitVector(sliceLength)
                        // Copies bits [fromIndex, toIndex) down to bit 0 of the slice. For
                        // fromIndex 8 and bitCount 16, sliceLength is 16, lastTarget is 0 and
                        // shift is 8, so the loop is skipped and only the last-word step runs.
                        val lastTarget = (sliceLength - 1) shr 6
                        val sliceWords = lastTarget + 1
                        val shift = fromIndex and 0x3f
                        val aligned = shift == 0
                        var targetIndex = 0
                        var sourceIndex = 0
                        while (targetIndex < lastTarget) {
                            slice.words[targetIndex] = if (aligned) {
                                bits.words[sourceIndex]
                            } else {
                                (bits.words[sourceIndex] ushr fromIndex) or (bits.words[sourceIndex + 1] shl -fromIndex)
                            }
                            targetIndex++
                            sourceIndex++
                        }
                        // A shift count of -toIndex is taken mod 64, so this keeps the low toIndex
                        // mod 64 bits, or all 64 when toIndex is a multiple of 64. For toIndex 24
                        // it keeps bits 0 to 23, and the else branch shifts bits 8 to 23 down to 0
                        // to 15.
                        val lastWordMask = -1L ushr -toIndex
                        // The two-word form is used when the slice's last bit lies in the next
                        // source word, which shows as an in-word position below shift.
                        slice.words[lastTarget] = if (((toIndex - 1) and 0x3f) < shift) {
                            (bits.words[sourceIndex] ushr fromIndex) or
                                    ((bits.words[sourceIndex + 1] and lastWordMask) shl -fromIndex)
                        } else {
                            (bits.words[sourceIndex] and lastWordMask) ushr fromIndex
                        }
                        slice.wordsInUse = sliceWords
                        slice.recalculateWordsInUse()
                    } else {
                        slice = BitVector(0)
                    }

                    // combine the slice with the mask's bits: 0 and, 1 xor, 2 and-not, 3 or, else xor
                    when (operation) {
                        0 -> if (slice !== maskBits) {
                            // Slice words beyond the mask's length become zero, because AND with
                            // an absent word gives zero.
                            while (slice.wordsInUse > maskBits.wordsInUse) {
                                slice.wordsInUse--
                                slice.words[slice.wordsInUse] = 0L
                            }
                            for (i in 0 until slice.wordsInUse) {
                                slice.words[i] = slice.words[i] and maskBits.words[i]
                            }
                            slice.recalculateWordsInUse()
                        }
                        1 -> slice.xor(maskBits)
                        2 -> {
                            // Only the words both share are changed; slice words past the mask
                            // stay as they are, since an absent mask word removes nothing.
                            for (i in Math.min(slice.wordsInUse, maskBits.wordsInUse) - 1 downTo 0) {
                                slice.words[i] = maskBits.words[i].inv() and slice.words[i]
                            }
                            slice.recalculateWordsInUse()
                        }
                        3 -> if (slice !== maskBits) {
                            val common = Math.min(slice.wordsInUse, maskBits.wordsInUse)
                            // The slice grows to the mask's length; shared words are ORed and the
                            // mask's extra words are copied unchanged.
                            if (slice.wordsInUse < maskBits.wordsInUse) {
                                slice.ensureCapacity(maskBits.wordsInUse)
                                slice.wordsInUse = maskBits.wordsInUse
                            }
                            for (i in 0 until common) {
                                slice.words[i] = slice.words[i] or maskBits.words[i]
                            }
                            if (common < maskBits.wordsInUse) {
                                System.arraycopy(maskBits.words, common, slice.words, common, slice.wordsInUse - common)
                            }
                        }
                        else -> slice.xor(maskBits)
                    }

                    // write the combined bits back into the accumulated bits
                    for (bit in 0 until bitCount) {
                        // Every bit in [fromIndex, fromIndex + bitCount) is rewritten from the
                        // combined slice: set bits are set in the accumulator, growing wordsInUse
                        // when needed, and all other bits, including those past the slice's words,
                        // are cleared.
                        val targetBit = fromIndex + bit
                        if (bit < 0) {
                            throw IndexOutOfBoundsException("bitIndex < 0: $bit")
                        }
                        val sourceWord = bit shr 6
                        // 1L shl bit uses bit mod 64, which selects the right bit inside word
                        // sourceWord.
                        if (sourceWord < slice.wordsInUse && (slice.words[sourceWord] and (1L shl bit)) != 0L) {
                            if (targetBit < 0) {
                                throw IndexOutOfBoundsException("bitIndex < 0: $targetBit")
                            }
                            val wordIndex = targetBit shr 6
                            val required = wordIndex + 1
                            if (bits.wordsInUse < required) {
                                bits.ensureCapacity(required)
                                bits.wordsInUse = required
                            }
                            bits.words[wordIndex] = bits.words[wordIndex] or (1L shl targetBit)
                        } else {
                            if (targetBit < 0) {
                                throw IndexOutOfBoundsException("bitIndex < 0: $targetBit")
                            }
                            val wordIndex = targetBit shr 6
                            // A bit whose word lies at or past wordsInUse is already clear, so
                            // nothing is written for it.
                            if (wordIndex < bits.wordsInUse) {
                                bits.words[wordIndex] = (1L shl targetBit).inv() and bits.words[wordIndex]
                                bits.recalculateWordsInUse()
                            }
                        }
                    }
                    // Each mask's result goes into its own slot, at the position passed to
                    // extract. toBytes drops high zero bytes, so the array written here can be
                    // shorter than five bytes.
                    ByteUtil.write(buffer, position, accumulator.toBytes())
                }
                // copyOf(5) pads a shorter array with zeros or cuts a longer one, so the result is
                // always the accumulator's low 40 bits in little-endian order.
                accumulator.toBytes().copyOf(5)
            }
            else -> {
                // The cast only checks the kind of target, so the wrong role fails here before any
                // buffer is allocated.
                target as GcmCipher
                // Adding the 12-byte IV below cannot overflow.
                if (plaintext.size > Int.MAX_VALUE - 12) {
                    throw GeneralSecurityException("data too long")
                }
                // Capacity is the 12-byte IV, the plaintext length and the 16-byte tag.
                val ciphertext = ByteBuffer.allocate(plaintext.size + 12 + 16)
                if (ciphertext.remaining() - 12 < plaintext.size) {
                    throw IllegalArgumentException("data output is too small")
                }
                // The IV is random for each call and written first, so the returned array starts
                // with it, and seal gets the same IV together with the buffer positioned after it.
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                ciphertext.put(iv)
                var key = KeyMaterial.cachedKey
                // The key is derived only while cachedKey is null, as a modular power of the
                // KeyMaterial values. BigInteger.toByteArray gives the minimal two's-complement
                // form, so the key's length depends on the value.
                if (key == null) {
                    key = BigInteger(KeyMaterial.base)
                        .modPow(BigInteger(KeyMaterial.exponent), BigInteger(KeyMaterial.modulus))
                        .toByteArray()
                    KeyMaterial.cachedKey = key
                }
                GcmCipher.seal(iv, key, ciphertext, ByteBuffer.wrap(plaintext))
                // array() returns the whole backing array of plaintext.size + 28 bytes, wherever
                // seal leaves the buffer's position.
                ciphertext.array()
            }
        }
    }

    /**
     * Serialises the target BitVector's words in little-endian order and drops the high zero bytes
     * of the last word. Word 0 = 0xffffffffff alone gives five 0xff bytes, two words give 8 bytes
     * for word 0 plus the significant bytes of word 1, and wordsInUse 0 gives an empty array.
     */
    fun toBytes(): ByteArray {
        (target as BitVector).let {
            val wordCount = it.wordsInUse
            val byteArray: ByteArray? = if (wordCount == 0) {
                ByteArray(0)
            } else {
                var lenOfArray = (wordCount - 1) * 8
                var tmp = it.words[wordCount - 1]
                while (tmp != 0L) {
                    lenOfArray++
                    tmp = tmp ushr 8
                }
                val targetByteArray = ByteArray(lenOfArray)
                val bb = ByteBuffer.wrap(targetByteArray).order(ByteOrder.LITTLE_ENDIAN)
                for (idx in 0 until wordCount - 1) {
                    bb.putLong(it.words[idx])
                }
                tmp = it.words[wordCount - 1]
                while (tmp != 0L) {
                    bb.put(((tmp and 0xffL).toInt().toByte()))
                    tmp = tmp ushr 8
                }
                targetByteArray
            }
            return byteArray ?: ByteArray(0)
        }
    }

}
