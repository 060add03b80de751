/*
 * Unpacks a zip archive into a destination directory, which the constructor creates if missing.
 * extract refuses to run unless that directory is empty and checks each entry name against the
 * destination's canonical path before writing. It then creates directories and copies file bytes
 * through a shared 1024-byte buffer.
 */
package com.elrelin.telrotro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public String zipFilePath;
    public String destinationPath;
    /**
     * buffer and lastReadCount belong to the object, so two extract calls running at once on one
     * instance would share them.
     */
    public byte[] buffer = new byte[1024];
    public int lastReadCount;

    public ZipExtractor(String zipFilePath, String destinationPath) {
        this.zipFilePath = zipFilePath;
        this.destinationPath = destinationPath;
        this.ensureDirectory("");
    }

    /**
     * Paths are joined by plain concatenation, so destinationPath needs a trailing separator:
     * /d/out/ plus a.txt gives /d/out/a.txt, while /d/out gives /d/outa.txt.
     */
    public final void ensureDirectory(String name) {
        File dir = new File(this.destinationPath + name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * With destination /d/out/, entry ../x resolves to /d/x, which neither equals the base nor
     * starts with the prefix /d/out/, so it is rejected. The added separator keeps a sibling such
     * as /d/outside from passing.
     */
    private void checkEntryName(String entryName) throws IOException {
        File base = new File(this.destinationPath).getCanonicalFile();
        File target = new File(this.destinationPath + entryName).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.equals(base) && !target.getPath().startsWith(prefix)) {
            throw new IOException("Entry is outside of the target directory: " + entryName);
        }
    }

    /**
     * Throws when the archive is missing, the destination is not an empty directory, an entry is
     * rejected or a read or write fails; entries written before the failure stay on disk.
     */
    public void extract() throws IOException {
        File destDir = new File(this.destinationPath);
        if (destDir.isDirectory()) {
            String[] contents = destDir.list();
            // A null from list, which File returns when it can't read the directory, is treated as
            // empty.
            if (contents == null || contents.length == 0) {
                FileInputStream stream = new FileInputStream(this.zipFilePath);
                ZipInputStream zipInputStream = new ZipInputStream(stream);
                try {
                    ZipEntry entry;
                    while ((entry = zipInputStream.getNextEntry()) != null) {
                        this.checkEntryName(entry.getName());
                        if (entry.isDirectory()) {
                            this.ensureDirectory(entry.getName());
                        } else {
                            File file = new File(this.destinationPath + entry.getName());
                            // An archive need not list a file's folders as entries of their own.
                            file.getParentFile().mkdirs();
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                while ((this.lastReadCount = zipInputStream.read(this.buffer)) != -1) {
                                    fileOutputStream.write(this.buffer, 0, this.lastReadCount);
                                }
                            } finally {
                                fileOutputStream.close();
                            }
                            // Directory entries skip closeEntry, and getNextEntry moves past the
                            // current entry either way.
                            zipInputStream.closeEntry();
                        }
                    }
                } finally {
                    zipInputStream.close();
                }

            } else {
                throw new IOException("Destination directory is not empty.");
            }
        } else {
            throw new IOException("Destination is not a directory.");
        }
    }
}
