/*
 * Holds an optional Route; @Keep stops code shrinking from renaming or removing it.
 */
package com.garrezo.insurance.common.user

import androidx.annotation.Keep
import com.garrezo.insurance.common.router.Route

@Keep
data class Customer(val route: Route?)
