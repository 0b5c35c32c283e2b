/*
 * Encrypts and decrypts byte arrays with javax.crypto, taking the transformation and key algorithm
 * names at run time from BYDecoder.decode over StringPool entries and StringTable keys. encrypt
 * and decrypt each hex-decode the secret through HexUtils, build a key with createKey, initialise
 * a fresh Cipher and run doFinal over the whole input. No state is kept between calls, and
 * failures are printed and returned as null rather than thrown.
 */
package app.context;

import com.beingyi.encrypt.BYDecoder;
import com.beingyi.encrypt.StringPool;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.strings2.StringTable;

/**
 * AES 加密实现
 */
public class AesCipher {

    /**
     * Not read by any method here; encrypt and decrypt use the decoded transformation names
     * instead.
     */
    public static final String CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The name is decoded anew on every call, so each decrypt repeats this lookup.
     */
    public static String getDecryptTransformation() {
        String str = StringTable.getDecryptTransformationKey();
        return BYDecoder.decode(StringPool.decryptedString193, str);
    }
    public static String getEncryptTransformation() {
        String str = StringTable.getEncryptTransformationKey();
        return BYDecoder.decode(StringPool.decryptedString194, str);
    }
    public static String getKeyAlgorithm() {
        String str = StringTable.getLookupString13();
        return BYDecoder.decode(StringPool.decryptedString087, str);
    }

    /**
     * 根据密钥字符串创建 Key
     *
     * @param key 密钥
     * @return Key
     */
    public static Key createKey(String key) {
        try {
            // Key bytes come from the platform default charset, so their byte length decides
            // whether the algorithm accepts them; an empty key makes SecretKeySpec throw, and the
            // catch logs it and rethrows it.
            return new SecretKeySpec(key.getBytes(), getKeyAlgorithm());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * AES 解密
     *
     * @param content   被加密字节
     * @param secretKey 密钥
     * @return 解密后的字节数组，失败时为 null
     */
    public static byte[] decrypt(byte[] content, String secretKey) {
        byte[] responseValue = null;
        try {
            // Any failure from hex decoding through doFinal, including a rethrown createKey error
            // or a null content array, ends in the catch and leaves the result null.
            Key sKeySpec = createKey(HexUtils.decode(secretKey));
            Cipher cipher = Cipher.getInstance(getDecryptTransformation());// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            responseValue = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseValue;
    }

    public static byte[] encrypt(byte[] content, String secretKey) {
        byte[] responseValue = null;
        try {
            // Same steps as decrypt but in ENCRYPT_MODE with its own decoded transformation name;
            // callers must check for null.
            Key sKeySpec = createKey(HexUtils.decode(secretKey));
            Cipher cipher = Cipher.getInstance(getEncryptTransformation());// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
            responseValue = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseValue;
    }

    // 按位置循环使用不同掩码对字符做异或/取反
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x2c0fe));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x56c9368c));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xdee6f500));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
