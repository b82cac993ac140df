/*
 * Encrypts and decrypts text with triple DES in CBC mode and PKCS5 padding, passing ciphertext
 * through Base64Util as text. The one-argument pair uses the key that KeyProvider supplies when
 * the class loads, together with the class's IV constant. The three-argument pair takes both key
 * and IV from the caller. Each call builds its own key object and Cipher, so calls share no cipher
 * state. Plaintext is turned into bytes and back as UTF-8. zeroPad is a separate helper that
 * zero-fills a string's UTF-8 bytes up to the next multiple of eight.
 */
package com.ixroro.mall.core.crypto;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

    /**
     * DESede in CBC mode needs an 8-byte IV, and these eight ASCII characters give exactly eight
     * bytes.
     */
    private static final String iv = "01234567";
    private static final String charset = "utf-8";
    /**
     * This is read once, at class initialization. An exception thrown by getKey here surfaces as
     * an initialization error on first use of DesCipher.
     */
    private static final String key = KeyProvider.getKey();

    // 使用内置密钥加密
    // data是被加密的数据
    public static String encrypt(String data) throws Exception {
        // DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException if there are fewer.
        // getBytes uses the platform default charset.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // 使用3DES算法，CBC方式，PKCS5Padding填充方式
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameters);
        // The padding fills the ciphertext to a multiple of 8 bytes. For example, 5 bytes of UTF-8
        // become 8 bytes, and 8 bytes become 16.
        byte[] doFinal = cipher.doFinal(data.getBytes(charset));
        String encryptData = com.ixroro.codec.Base64Util.encode(doFinal);
        return encryptData;
    }

    // 使用内置密钥解密
    // data是被解密的数据
    public static String decrypt(String data) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // using triple DES in CBC mode
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameters);
        byte[] decodeData = com.ixroro.codec.Base64Util.decode(data);
        // Throws when the decrypted padding is malformed, which a key or IV that differs from the
        // encrypting one usually causes.
        byte[] decryptData = cipher.doFinal(decodeData);
        return new String(decryptData, charset);
    }

    public static String zeroPad(String m) {
        String zeroS = null;
        try {
            byte[] mb = m.getBytes("UTF8");
            int alen = mb.length;
            // seg is always between 1 and 8. For example, 3 bytes gives seg 5 and a total of 8,
            // while 8 bytes gives seg 8 and a total of 16, so input that is already aligned still
            // grows.
            int seg = 8 - (alen % 8);
            byte[] mnew = new byte[alen + seg];
            System.arraycopy(mb, 0, mnew, 0, mb.length);
            for (int i = alen; i < mnew.length; i++) {
                mnew[i] = 0;
            }
            // Each zero byte decodes to a U+0000 character, so the result has seg more characters
            // than m.
            zeroS = new String(mnew, "UTF8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return zeroS;
    }

    // key是需要加密的密码
    // data是被加密的数据
    public static String encrypt(String key, String iv, String data) throws Exception {
        // A null or empty data argument returns before the key and IV are used, so a bad key goes
        // undetected here.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // 使用3DES算法，CBC方式，PKCS5Padding填充方式
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV must encode to exactly 8 bytes, or init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameters);
        byte[] doFinal = cipher.doFinal(data.getBytes(charset));
        // Unlike the one-argument encrypt, this removes any spaces from the encoded text.
        String encryptData = com.ixroro.codec.Base64Util.encode(doFinal).replace(" ", "");
        return encryptData;
    }

    // key是需要解密的密码
    // data是被解密的数据
    public static String decrypt(String key, String iv, String data) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // using triple DES in CBC mode
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec IvParameters = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameters);
        // There is no empty-input check here, so an empty string goes straight to decode and
        // doFinal.
        byte[] decodeData = com.ixroro.codec.Base64Util.decode(data);
        byte[] decryptData = cipher.doFinal(decodeData);
        return new String(decryptData, charset);
    }

}
