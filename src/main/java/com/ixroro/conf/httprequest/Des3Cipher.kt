/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64. Decrypt only reverses encrypt when it gets the same key and IV strings.
 * zeroPad is separate: it pads a string's UTF-8 bytes with zeros to a multiple of 8.
 */
package com.ixroro.conf.httprequest

import android.text.TextUtils
import com.ixroro.codec.Base64Util
import java.io.UnsupportedEncodingException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec
import javax.crypto.spec.IvParameterSpec

object Des3Cipher {

    /** encode charsetName  */
    private var charsetName = "utf-8"

    //根据key加密
    @Throws(Exception::class)
    fun encrypt(secretKey: String, iv: String, plainText: String): String {
        // Empty plaintext returns an empty string at once, with no cipher work.
        return if (TextUtils.isEmpty(plainText))
            ""
        else Base64Util.encode(with(Cipher.getInstance("desede/CBC/PKCS5Padding")) {
            // DESedeKeySpec needs at least 24 key bytes and CBC needs an 8-byte IV, otherwise
            // setup throws.
            init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(DESedeKeySpec(secretKey.toByteArray())) as Key, IvParameterSpec(iv.toByteArray()))
            doFinal(plainText.toByteArray(charset(charsetName)))
        }).replace(" ", "")
    }

    //根据key解密
    @Throws(Exception::class)
    fun decrypt(secretKey: String, iv: String, encryptText: String): String {
        return String(with(Cipher.getInstance("desede/CBC/PKCS5Padding")) {
            init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(DESedeKeySpec(secretKey.toByteArray())) as Key, IvParameterSpec(iv.toByteArray()))
            doFinal(Base64Util.decode(encryptText))
        }, charset(charsetName))
    }

    fun zeroPad(str: String): String? {
        try {

            val bytes = str.toByteArray(charset("UTF8"))
            // This always adds at least one byte: 5 bytes give 8, and 8 bytes give 16, which is a
            // full block of zeros.
            val padded = ByteArray(bytes.size / 8 * 8 + 8)
            System.arraycopy(bytes, 0, padded, 0, bytes.size)
            var i: Int
            i = bytes.size
            while (i < padded.size) {
                padded[i] = 0
                i++
            }
            // The zero bytes come back as NUL characters in the returned string.
            return String(padded, charset(charsetName))
        } catch (ex: UnsupportedEncodingException) {
        }

        return null
    }
}
