package app.mini.privatebrowser.download.service

import app.mini.privatebrowser.download.data.model.DownloadTask
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps every enqueued download task; tasks may be enqueued from any thread. */
class DownloadService internal constructor() {
    private val queue = CopyOnWriteArrayList<DownloadTask>()

    /** A read-only view of the enqueued tasks, oldest first. */
    val tasks: List<DownloadTask> = Collections.unmodifiableList(queue)

    fun enqueue(task: DownloadTask) {
        queue.add(task)
    }
}
