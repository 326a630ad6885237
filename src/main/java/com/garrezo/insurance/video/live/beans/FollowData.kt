/*
 * Holds the follow state from followLiveRoomStatus as an integer flag.
 */
package com.garrezo.insurance.video.live.beans

data class FollowData(val is_follow:Int)
