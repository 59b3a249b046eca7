package bidding

/** An ad that takes part in bidding and is told the price it won at. */
fun interface BiddingAd {
    fun sendWinNotification(price: Int)
}

/** Tells [ad] that it won the bid at [cpm]. */
class BidWinNotifier(@JvmField val ad: BiddingAd, val cpm: Double)

/** Tells [ad] that it won the bid at [cpm], for the second bidding slot. */
class BidWinNotifierAlt(@JvmField val ad: BiddingAd, val cpm: Double)
