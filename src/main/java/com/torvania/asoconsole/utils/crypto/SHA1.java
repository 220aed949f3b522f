/*
 * Computes the SHA-1 digest of a string's ISO-8859-1 bytes and returns it as lowercase hex, two
 * characters per byte, so 20 digest bytes give 40 characters.
 */
package com.torvania.asoconsole.utils.crypto;

import java.security.MessageDigest;

public class SHA1 {
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            int two_halfs = 0;
            int halfbyte = (b >>> 4) & 0x0F;
            do {
                // Nibbles 0 to 9 map to '0'..'9' and 10 to 15 map to 'a'..'f'; byte 0x3C gives "3"
                // then "c", high nibble first.
                buf.append((halfbyte >= 0) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String getSHA1(String text) {
        // Any exception leaves the empty string as the result.
        String sha1 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            byte[] paramBytes = text.getBytes("iso-8859-1");
            crypt.update(paramBytes, 0, paramBytes.length);
            byte[] sha1hash = crypt.digest();
            sha1 = convertToHex(sha1hash);
        } catch (Exception e) {
            //ignored
        }
        return sha1;
    }
}
