package download

import app.request.HttpRequest
import defaults.Settings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.IOException

/** How far a download is: progress in percent (-1 while the size is unknown), bytes so far and in all. */
class DownloadProgress(val progress: Int, val current: Long, val total: Long)

/** Downloads the request's answer to a file: `request.setPath(file).onProgress { }.subscribe(...)`. */
fun HttpRequest.setPath(path: String): DownloadTask = DownloadTask(this, path)

/**
 * A file download: sends the request on the request scheduler, writes the answer body to the path
 * and reports progress (at each whole percent) and then the path on the result scheduler (the main
 * thread). Disposing cancels the call.
 */
class DownloadTask(private val request: HttpRequest, private val path: String) {
    private var progressListener: ((DownloadProgress) -> Unit)? = null

    fun onProgress(listener: (DownloadProgress) -> Unit): DownloadTask = apply { progressListener = listener }

    fun subscribe(onSuccess: (String) -> Unit, onError: (Throwable) -> Unit): Disposable =
        Observable.create<Any> { emitter ->
            val call = request.call()
            emitter.setCancellable { call.cancel() }
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body ?: throw IOException("empty answer")
                val total = body.contentLength()
                val file = File(path)
                file.parentFile?.mkdirs()
                var current = 0L
                var percent = -2
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            current += n
                            val now = if (total > 0) (current * 100 / total).toInt() else -1
                            if (now != percent) {
                                percent = now
                                emitter.onNext(DownloadProgress(now, current, total))
                            }
                        }
                    }
                }
            }
            emitter.onNext(path)
            emitter.onComplete()
        }.subscribeOn(Settings.requestScheduler())
            .observeOn(Settings.resultScheduler())
            .subscribe({
                if (it is DownloadProgress) progressListener?.invoke(it) else onSuccess(it as String)
            }, onError)
}
