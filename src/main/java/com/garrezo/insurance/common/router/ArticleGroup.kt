/*
 * Serializable pair of a nullable id and title, so it can travel as a Bundle extra.
 */
package com.garrezo.insurance.common.router

import java.io.Serializable

data class ArticleGroup(
    val id: String?,
    val title: String?
): Serializable
