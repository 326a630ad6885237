package com.garrezo.lib.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in milliseconds written with the given SimpleDateFormat pattern. */
fun Long.toFormatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
