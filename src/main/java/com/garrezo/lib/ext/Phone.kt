package com.garrezo.lib.ext

import java.util.Base64

/**
 * The value as the login endpoint takes a phone number or code: its UTF-8 bytes in Base64.
 */
fun String.phoneEncrypt(): String = Base64.getEncoder().encodeToString(toByteArray(Charsets.UTF_8))
