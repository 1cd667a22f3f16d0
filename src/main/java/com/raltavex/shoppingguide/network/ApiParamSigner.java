/*
 * Turns a caller's field map into the signed query that every ApiService call sends. Callers
 * encode their own values with encodeValue first; buildParams adds app_id and timestamp, joins the
 * sorted fields and hashes them into sign.
 */
package com.raltavex.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request protocol. Each value is sent as the URL-safe Base64 (no padding) of its UTF-8 text.
 * buildParams adds the common fields app_id (the package name) and timestamp (seconds), then
 * "sign": the lower-case hex MD5 of all the other fields sorted by name and joined as
 * name=value&amp;name=value, with the values as sent.
 */
public final class ApiParamSigner {

    private ApiParamSigner() {
    }

    public static String encodeValue(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static Map<String, String> buildParams(Map<String, Object> map, Context context) {
        // A TreeMap keeps the keys in String order, which is the order the signature joins them
        // in.
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Values go in as given, so callers must already have passed them through encodeValue.
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        params.put("app_id", encodeValue(context.getPackageName()));
        // Milliseconds are cut down to whole seconds, for example 12345678 ms becomes 12345, then
        // encoded like any other value.
        params.put("timestamp", encodeValue(String.valueOf(System.currentTimeMillis() / 1000)));
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // sign is added after the join, so it never hashes itself; a caller's own sign key would
        // be overwritten here.
        params.put("sign", md5Hex(joined.toString()));
        return params;
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero, so each byte gives two characters and the 16-byte
                // digest gives 32.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
