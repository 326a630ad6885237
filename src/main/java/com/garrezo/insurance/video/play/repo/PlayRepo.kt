/*
 * Wraps the video playback requests of PlayService in suspend functions on a companion object, so
 * callers use them without a PlayRepo instance. Each function gets the service from getApiServer,
 * maps its own arguments onto the service's named parameters and runs the request inside
 * invokeIOSafety2. The result of invokeIOSafety2 becomes the function's return type. No fields are
 * kept between calls.
 */
package com.garrezo.insurance.video.play.repo

import com.garrezo.insurance.video.play.api.PlayService
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

class PlayRepo {


    companion object {
        suspend fun videoPoint(classId: String) = invokeIOSafety2 {
            // The same classId fills both pay_class_id and content_id.
            getApiServer<PlayService>().videoPoint(classId = classId, contentId = classId)
        }

        /**
         * Forwards title, classId and contentId unchanged, with the title sent as v1PageTitle.
         */
        suspend fun videoCheckPoint(
            title: String,
            classId: String,
            contentId: String
        ) = invokeIOSafety2 {
            getApiServer<PlayService>().videoCheckPoint(
                v1PageTitle = title,
                classId = classId,
                contentId = contentId
            )
        }

        suspend fun videoCheckPoint2(
            title: String,
            teacherName: String,
            contentId: String
        ) = invokeIOSafety2 {
            // Unlike videoCheckPoint, the teacher name goes into v1_lcs_name.
            getApiServer<PlayService>().videoCheckPoint2(
                v1PageTitle = title,
                teacherName = teacherName,
                contentId = contentId
            )
        }

        suspend fun getVideoInfo(id: String) = invokeIOSafety2 {
            // Passes a full URL rather than path arguments: for id "42" the request goes to the
            // video.php address with videoId=42, after the fixed type=2.
            getApiServer<PlayService>().videoInfo("http://video.sample.example/video.php?type=2&videoId=$id")
        }

        //视频录播详情
        suspend fun fetchVideoDetail(id: String) = invokeIOSafety2 {
            // Only the id is forwarded here, while fetchClassVideoDetail needs a class id as well.
            getApiServer<PlayService>().fetchVideoDetail(id = id)
        }

        //课程详情
        suspend fun fetchClassVideoDetail(
            classId: String,
            detailId: String
        ) = invokeIOSafety2 {
            getApiServer<PlayService>().fetchClassVideoDetail(classId = classId, detailId = detailId)
        }

        /**
         * For example, a call with time = 90 and no type uploads duration "90" with type "class".
         */
        suspend fun uploadVideoWatchTime(
            classId: String,
            detailId: String,
            time: Int,
            type: String = "class"
        ) = invokeIOSafety2 {
            // The Int time is sent as text, and type is "class" unless the caller passes
            // another type.
            getApiServer<PlayService>().uploadVideoWatchTime(
                classId = classId,
                type = type,
                detailId = detailId,
                duration = time.toString()
            )
        }
    }

}
