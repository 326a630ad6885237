package com.garrezo.insurance.video.swipe.repo

import com.garrezo.insurance.video.play.repo.PlayRepo

/**
 * The swipe feed fetches its video addresses the way the play screen does.
 */
typealias VideoRepo = PlayRepo
