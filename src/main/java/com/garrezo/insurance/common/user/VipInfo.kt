package com.garrezo.insurance.common.user

import java.io.Serializable

/**
 * The user's VIP membership as the user info carries it.
 */
class VipInfo : Serializable
