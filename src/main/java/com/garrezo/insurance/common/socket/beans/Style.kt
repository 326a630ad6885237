package com.garrezo.insurance.common.socket.beans

/**
 * The display style of a notice; nothing reads its fields.
 */
class Style
