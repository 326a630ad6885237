package com.garrezo.insurance.video.play.repo

import com.garrezo.insurance.video.play.api.PlayService
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.invokeIOSafety2

class PlayRepo {


    companion object {
        suspend fun videoPoint(classId: String) = invokeIOSafety2 {
            // The same classId fills both params and bussinessId.
            getApiServer<PlayService>().videoPoint(params = classId, bussinessId = classId)
        }

        suspend fun videoCheckPoint(
            title: String,
            classId: String,
            contentId: String
        ) = invokeIOSafety2 {
            getApiServer<PlayService>().videoCheckPoint(
                params = title,
                bussinessId = classId,
                businessType = contentId
            )
        }

        suspend fun videoCheckPoint2(
            title: String,
            teacherName: String,
            contentId: String
        ) = invokeIOSafety2 {
            // Unlike videoCheckPoint, the teacher name goes into the bussinessId slot and
            // contentId into businessType.
            getApiServer<PlayService>().videoCheckPoint2(
                params = title,
                bussinessId = teacherName,
                businessType = contentId
            )
        }

        suspend fun getVideoInfo(id: String) = invokeIOSafety2 {
            // The full address is built here, with type=2 fixed and the id appended as the videoId
            // query value.
            getApiServer<PlayService>().videoInfo("http://video.sample.example/video.php?type=2&videoId=$id")
        }

        //视频录播详情
        suspend fun fetchVideoDetail(id: String) = invokeIOSafety2 {
            getApiServer<PlayService>().fetchVideoDetail(id = id)
        }

        //课程详情
        suspend fun fetchClassVideoDetail(
            classId: String,
            detailId: String
        ) = invokeIOSafety2 {
            getApiServer<PlayService>().fetchClassVideoDetail(classId = classId, id = detailId)
        }

        suspend fun uploadVideoWatchTime(
            classId: String,
            detailId: String,
            time: Int,
            type: String = "class"
        ) = invokeIOSafety2 {
            // The Int time is sent as text, and businessType is "class" unless the caller passes
            // another type.
            getApiServer<PlayService>().uploadVideoWatchTime(
                classId = classId,
                businessType = type,
                id = detailId,
                time = time.toString()
            )
        }
    }

}
