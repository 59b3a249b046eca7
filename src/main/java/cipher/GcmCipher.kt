package cipher

import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-GCM sealing with a 128-bit tag. */
class GcmCipher {
    companion object {
        /** Writes the AES-GCM ciphertext of [plaintext] and its tag into [output]. */
        @JvmStatic
        fun seal(iv: ByteArray, key: ByteArray, output: ByteBuffer, plaintext: ByteBuffer) {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            cipher.doFinal(plaintext, output)
        }
    }
}
