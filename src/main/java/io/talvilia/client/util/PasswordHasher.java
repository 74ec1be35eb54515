/*
 * Hashes a non-null password with SHA-256 over its UTF-8 bytes and returns the 32-byte digest as
 * 64 lower-case hex characters.
 */
package io.talvilia.client.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes the app password before it is stored (SHA-256, lower-case hex).
 */
public class PasswordHasher {

    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0..255, so -1 prints as "ff". %02x keeps the
                // leading zero, so 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
