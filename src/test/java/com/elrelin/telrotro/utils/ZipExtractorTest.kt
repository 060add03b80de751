package com.elrelin.telrotro.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipExtractorTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun zip(vararg entries: Pair<String, String?>): File {
        val file = tmp.newFile("pack.zip")
        ZipOutputStream(file.outputStream()).use { out ->
            for ((name, text) in entries) {
                out.putNextEntry(ZipEntry(name))
                text?.let { out.write(it.toByteArray()) }
                out.closeEntry()
            }
        }
        return file
    }

    @Test
    fun extractsFoldersAndFilesIntoTheDestination() {
        val zip = zip("neon/" to null, "neon/a.jpg" to "A", "neon/b.jpg" to "B", "neon/thumbs/c.jpg" to "C")
        val dest = File(tmp.root, "cloud_background")
        ZipExtractor(zip.path, dest.path + File.separator).extract()
        assertEquals("A", File(dest, "neon/a.jpg").readText())
        assertEquals("B", File(dest, "neon/b.jpg").readText())
        assertEquals("C", File(dest, "neon/thumbs/c.jpg").readText())
    }

    @Test
    fun stopsAtAnEntryOutsideTheDestinationOrANonEmptyFolder() {
        val zip = zip("../evil.txt" to "x")
        val dest = File(tmp.root, "out")
        assertThrows(IOException::class.java) { ZipExtractor(zip.path, dest.path + File.separator).extract() }
        assertFalse(File(tmp.root, "evil.txt").exists())

        val full = File(tmp.root, "full").apply { mkdirs(); File(this, "old").writeText("o") }
        val second = File(tmp.root, "second.zip").also { zip.copyTo(it) }
        assertThrows(IOException::class.java) { ZipExtractor(second.path, full.path + File.separator).extract() }
        assertEquals(listOf("old"), full.list()!!.toList())
    }
}
