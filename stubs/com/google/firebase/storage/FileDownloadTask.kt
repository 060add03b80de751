// Stand-in for Firebase Storage's FileDownloadTask: copies the local object (see FirebaseStorage)
// into the destination file, in chunks, keeping the progress. Listeners are called on the main
// thread, like those of any play-services Task; a progress listener hears the transfer's progress.
package com.google.firebase.storage

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.util.concurrent.Executor

fun interface OnProgressListener<ProgressT> {
    fun onProgress(snapshot: ProgressT)
}

class FileDownloadTask internal constructor(source: File?, destination: File, ref: StorageReference) :
    Task<FileDownloadTask.TaskSnapshot>() {

    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long)

    private val completion = TaskCompletionSource<TaskSnapshot>()
    private val task = completion.task
    private val progress = ArrayList<TaskSnapshot>()

    /**
     * The whole copy runs here, while getFile is still being called, so the task is already
     * finished when it is returned; Firebase Storage instead downloads in the background after
     * getFile returns.
     */
    init {
        if (source == null) {
            completion.setException(StorageException.notFound(ref))
        } else {
            try {
                val total = source.length()
                var done = 0L
                destination.absoluteFile.parentFile?.mkdirs()
                source.inputStream().use { input ->
                    destination.outputStream().use { output ->
                        val buffer = ByteArray(CHUNK)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            progress.add(TaskSnapshot(done, total))
                        }
                    }
                }
                completion.setResult(TaskSnapshot(done, total))
            } catch (e: Exception) {
                // A failed copy fails the task with the exception as thrown, where Firebase
                // Storage reports a StorageException.
                completion.setException(e)
            }
        }
    }

    /** Hands [listener] the transfer's progress, each step in order, on the main thread. */
    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>): FileDownloadTask {
        val steps = progress.toList()
        Handler(Looper.getMainLooper()).post { steps.forEach(listener::onProgress) }
        return this
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask =
        apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnFailureListener(listener: OnFailureListener): FileDownloadTask =
        apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): FileDownloadTask =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): FileDownloadTask =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>): FileDownloadTask =
        apply { task.addOnCompleteListener(listener) }

    override fun getException(): Exception? = task.exception

    override fun getResult(): TaskSnapshot = task.result

    override fun <X : Throwable> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)

    override fun isCanceled() = task.isCanceled

    override fun isComplete() = task.isComplete

    override fun isSuccessful() = task.isSuccessful

    private companion object {
        const val CHUNK = 64 * 1024
    }
}
