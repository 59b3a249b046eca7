/*
 * Mutable holder for a loaded ad with its type, unionId and verifyKey.
 */
package com.gm.ad.sdk

class GroMoreAdInfo {
    var adType: Int = 0
    var ad: Any? = null
    var unionId: String = ""
    var verifyKey: String = ""

}
