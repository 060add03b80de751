package io.channel

import java.io.EOFException
import java.io.IOException
import java.nio.channels.FileChannel

import okio.Buffer

class FileChannelTransfer(@JvmField val fileChannel: FileChannel) {
    /** Copies byteCount bytes of the file, starting at position, into sink; the file must hold them. */
    @Throws(IOException::class)
    fun writeTo(position: Long, sink: Buffer, byteCount: Long) {
        // Negative counts are rejected; zero copies nothing.
        if (byteCount < 0L) {
            throw IndexOutOfBoundsException()
        }
        var total = 0L
        while (total < byteCount) {
            // transferTo may move fewer bytes than asked, so each pass resumes at position + total
            // with the remainder.
            val result: Long = fileChannel.transferTo(position + total, byteCount - total, sink)
            if (result == 0L) throw EOFException()
            total += result
        }
    }

    /** Copies byteCount bytes from source into the file, starting at position. */
    @Throws(IOException::class)
    fun readFrom(position: Long, source: Buffer, byteCount: Long) {
        // Source must hold at least byteCount bytes.
        if (byteCount < 0L || byteCount > source.size()) {
            throw IndexOutOfBoundsException()
        }
        var total = 0L
        while (total < byteCount) {
            val result: Long = fileChannel.transferFrom(source, position + total, byteCount - total)
            total += result
        }
    }
}
