package com.garrezo.insurance.video.play.beans

/**
 * Declares no members, so it holds no state and adds nothing to VideoInfo.
 */
class `VideoInfo$$ExternalSyntheticBackport0`
