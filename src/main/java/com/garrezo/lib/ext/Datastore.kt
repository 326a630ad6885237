/*
 * Reads and writes String, Boolean and Int entries in one Preferences DataStore reached from any
 * Context, picking the typed key from the runtime type of the value passed in. Both helpers block
 * the calling thread with runBlocking until the DataStore read or edit finishes, so they suit only
 * callers that can wait.
 */
package com.garrezo.lib.ext

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The preferencesDataStore delegate keeps a single instance for the "data_store" file, so every
 * Context extension here shares it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "data_store")

/**
 * Takes only the first emission of the data flow, as a one-time snapshot. For example,
 * getDataStoreValue("count", 0) with no stored "count" returns 0. A default of any other type
 * throws IllegalArgumentException.
 */
inline fun <reified T: Any> Context.getDataStoreValue(key: String, defaultValue: T) : T {
    return when (defaultValue) {
        is String -> {
            runBlocking {
                dataStore.data.map {
                    it[stringPreferencesKey(key)] ?: defaultValue
                }.first()
            } as T
        }
        is Boolean -> {
            runBlocking {
                dataStore.data.map {
                    it[booleanPreferencesKey(key)] ?: defaultValue
                }.first()
            } as T
        }
        is Int -> {
            runBlocking {
                dataStore.data.map {
                    it[intPreferencesKey(key)] ?: defaultValue
                }.first()
            } as T
        }
        else -> throw IllegalArgumentException("Wrong value provided with invalid type")
    }
}

/**
 * edit returns once the change is written, so a getDataStoreValue call made afterwards sees the
 * new value.
 */
inline fun <reified T: Any> Context.setDataStoreValue(key: String, value: T) {
    when (value) {
        is String -> {
            runBlocking {
                dataStore.edit {
                    it[stringPreferencesKey(key)] = value
                }
            }
        }
        is Boolean -> {
            runBlocking {
                dataStore.edit {
                    it[booleanPreferencesKey(key)] = value
                }
            }
        }
        is Int -> {
            runBlocking {
                dataStore.edit {
                    it[intPreferencesKey(key)] = value
                }
            }        }
        else -> throw IllegalArgumentException("Wrong value provided with invalid type")
    }
}
