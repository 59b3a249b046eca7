package secret

/** This project's key setting: the AES key is base^exponent mod modulus, computed once. */
object KeyMaterial {
    const val base = "20261217"
    const val exponent = "65537"
    const val modulus = "170141183460469231731687303715884105727"

    @JvmField
    var cachedKey: ByteArray? = null
}
