package com.garrezo.insurance.common.socket.beans

/**
 * The sender's level in a chat message; nothing reads its fields.
 */
class LevelInfo
