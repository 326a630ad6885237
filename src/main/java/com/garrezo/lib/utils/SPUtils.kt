/*
 * Reads and writes app settings in one private SharedPreferences file, fetched from
 * BaseLib.application on every access. get and put both branch on the runtime type of the value:
 * String, Boolean, Int, Long or Float. Any other type, null included, throws
 * IllegalArgumentException. Writes and deletes use apply, so memory changes at once and the disk
 * write happens in the background.
 */
package com.garrezo.lib.utils

import android.content.Context
import android.content.SharedPreferences
import com.garrezo.lib.BaseLib

/**
 * App-wide key/value store on one SharedPreferences file. The default value's type picks the
 * stored type.
 */
object SPUtils {
    private const val NAME = "garrezo_sp"

    private val sp: SharedPreferences
        get() = BaseLib.application.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    operator fun <T> get(key: String?, def: T): T = with(sp) {
        // def picks the getter, so get(key, 0) reads an Int and get(key, 0L) reads a Long. The
        // caller must pass a def of the type that was stored under key. A null def throws, because
        // it matches no branch.
        when (def) {
            is String -> getString(key, def)
            is Boolean -> getBoolean(key, def)
            is Int -> getInt(key, def)
            is Long -> getLong(key, def)
            is Float -> getFloat(key, def)
            else -> throw IllegalArgumentException("unsupported type")
        } as T
    }

    @JvmStatic
    fun put(key: String?, value: Any?) = with(sp.edit()) {
        // put(key, null) throws like an unsupported type. To remove a key, use delete.
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported type")
        }.apply()
    }

    @JvmStatic
    fun delete(key: String?) = sp.edit().remove(key).apply()

    @JvmStatic
    fun contains(key: String?) = sp.contains(key)
}
