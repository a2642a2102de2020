/*
 * Returns a string's MD5 as 32 lowercase hex digits, hashing its default-charset bytes. A null
 * input is hashed as the empty string.
 */
package core.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class HashUtil {

    public static String md5(String str) {
        String md5 = "";
        String valueStr = str != null ? str : "";
        byte[] valueByte = valueStr.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(valueByte);
            // The %032X padding keeps leading zero digits, so a digest starting with 0x0A still
            // gives 32 characters. Any failure leaves the result empty.
            md5 = String.format("%1$032X", new BigInteger(1, messageDigest.digest()));
        } catch (Exception e) {
        }
        return md5.toLowerCase();
    }
}
