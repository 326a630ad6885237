/*
 * Immutable UI state with a single string field that defaults to empty.
 */
package com.garrezo.business.main.setting.vm

data class ExampleUiState(
    val a: String = ""
)
