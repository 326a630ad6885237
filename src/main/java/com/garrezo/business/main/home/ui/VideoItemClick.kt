/*
 * Reports a click on a home video item with its title and video_id, then routes to the item; a
 * null route only reports the click.
 */
package com.garrezo.business.main.home.ui

import android.view.View

import com.garrezo.business.main.home.bean.VideoBean
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to

internal class VideoItemClick(
    private val item: VideoBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        report(
            (clickEvent() content "首页_视频专区_点击" title item.title) id item.video_id
        )

        item.route?.let { to(it) }
    }
}
