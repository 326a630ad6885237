// Stands in for the repackaged DKPlayer preload manager (its video cache is not served): it reads
// the first bytes of the videos near the current page into the app's cache folder, and stops the
// reads of the pages the user scrolls away from.
package com.garrezo.thirdparty.player.control.cache

import android.content.Context
import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.math.abs

class PreloadManager private constructor(context: Context) {
    private val cacheDir = File(context.cacheDir, "video-preload")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tasks = LinkedHashMap<String, Task>()

    private inner class Task(val url: String, val position: Int) : Runnable {
        var future: Future<*>? = null
        @Volatile
        var canceled = false

        override fun run() {
            try {
                cacheDir.mkdirs()
                URL(url).openStream().use { input ->
                    File(cacheDir, url.hashCode().toString()).outputStream().use { out ->
                        val buf = ByteArray(8192)
                        var total = 0
                        while (!canceled && total < PRELOAD_LENGTH) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            total += n
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun start() {
            canceled = false
            if (future?.isDone != false) future = executor.submit(this)
        }

        fun cancel() {
            canceled = true
            future?.cancel(false)
        }
    }

    @Synchronized
    fun addPreloadTask(url: String?, position: Int) {
        if (url.isNullOrBlank() || tasks.containsKey(url)) return
        val task = Task(url, position)
        tasks[url] = task
        task.start()
    }

    @Synchronized
    fun removePreloadTask(url: String?) {
        tasks.remove(url ?: return)?.cancel()
    }

    @Synchronized
    fun removeAllPreloadTask() {
        tasks.values.forEach { it.cancel() }
        tasks.clear()
    }

    /** Stops the reads of pages behind the scroll direction; the page in play reads in full. */
    @Synchronized
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        tasks.values.forEach {
            if (if (isReverseScroll) it.position >= position else it.position <= position) it.cancel()
        }
    }

    /** Starts again the reads of the pages ahead in the scroll direction. */
    @Synchronized
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        tasks.values.forEach {
            if (abs(it.position - position) <= PRELOAD_RANGE &&
                (if (isReverseScroll) it.position < position else it.position > position)
            ) it.start()
        }
    }

    companion object {
        private const val PRELOAD_LENGTH = 512 * 1024
        private const val PRELOAD_RANGE = 2

        @Volatile
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
