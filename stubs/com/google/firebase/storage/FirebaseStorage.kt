// Stand-in for Firebase Storage (FirebaseStorage, StorageReference, StorageException). No bucket
// can be reached here: an object's path resolves under a local folder named by the system property
// firebase.storage.dir; with none set, or no file at the path, the object does not exist.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.io.File

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        const val FOLDER_PROPERTY = "firebase.storage.dir"
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(
    /** Slash-separated path from the bucket's root, without leading or trailing slash. */
    val path: String,
) {
    fun child(pathString: String): StorageReference {
        val parts = (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }
        return StorageReference(parts.joinToString("/"))
    }

    /** Copies the object into [destinationFile]; fails with ERROR_OBJECT_NOT_FOUND when there is none. */
    fun getFile(destinationFile: File): FileDownloadTask = FileDownloadTask(localFile(), destinationFile, this)

    val downloadUrl: Task<Uri>
        get() = localFile()?.let { Tasks.forResult(Uri.fromFile(it)) } ?: Tasks.forException(StorageException.notFound(this))

    /** The object's bytes, at most [maxDownloadSizeBytes] of them (the real client refuses a larger object). */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> {
        val file = localFile() ?: return Tasks.forException(StorageException.notFound(this))
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(IndexOutOfBoundsException("the maximum allowed buffer size was exceeded."))
        }
        return Tasks.forResult(file.readBytes())
    }

    internal fun localFile(): File? {
        val root = System.getProperty(FirebaseStorage.FOLDER_PROPERTY) ?: return null
        return File(root, path).takeIf { path.isNotEmpty() && it.isFile }
    }

    override fun toString() = "gs://stand-in/$path"
}

class StorageException internal constructor(val errorCode: Int, val httpResultCode: Int, message: String) :
    FirebaseException(message) {

    companion object {
        const val ERROR_OBJECT_NOT_FOUND = -13010

        internal fun notFound(ref: StorageReference) =
            StorageException(ERROR_OBJECT_NOT_FOUND, 404, "Object does not exist at location: $ref")
    }
}
