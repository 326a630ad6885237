package com.garrezo.insurance.common.socket

import java.nio.charset.Charset
import java.security.MessageDigest

import okhttp3.internal.and

/**
 * Lowercase 32-character hex MD5 of the UTF-8 bytes; an empty string if hashing throws.
 */
internal fun md5Decode32(content: String): String {
    return try {
        MessageDigest.getInstance("MD5").digest(content.toByteArray(Charset.forName("UTF-8")))
    } catch (e: Exception) {
        null
    }?.let { result ->
        val sb = StringBuilder(result.size * 2)
        for (b in result) {
            // Bytes below 0x10 get a leading zero, e.g. 0x0A becomes 0a.
            if (b and 0xFF < 0x10) sb.append("0")
            sb.append(Integer.toHexString(b and 0xFF))
        }
        sb.toString()
    } ?: ""
}
