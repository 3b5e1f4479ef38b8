package com.zenlara.mentor.dvcr.util

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.apache.log4j.Logger

class Compress() {
    private val logger = Logger.getLogger("Compress")
    private val BUFFER = 2048

    /**
     * zip all the files and folders in directory and store into zipFile
     * @param directory directory needs to zip
     * @param zipFile zipFile for output
     * @return false when the zip file could not be written whole
     */
    fun zipAll(directory: String, zipFile: String): Boolean {
        logger.debug("Creating zip:$directory  --> $zipFile")
        val dir = File(directory)
        // Errors are logged rather than thrown; the result tells callers whether the zip was written.
        try {
            // FileOutputStream replaces any existing zipFile; use closes the stream even when
            // zipping throws.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
                try {
                    out.use {
                        zipFiles(it, dir, "")
                    }
                } catch (e: Exception) {
                    logger.warn("failed to add into zip file!! " + e.localizedMessage)
                    return false
                }
            }
        } catch (e: Exception) {
            logger.warn("failed to create the zip file. " + e.localizedMessage)
            return false
        }
        return true
    }

    /**
     * zip files and folders
     * the function will recursively call with child folder and files if it is a folder
     * @param zipOut out put stream of zip file
     * @param sourceFile folder or file needs to zip
     * @param parentDirPath parent folder path ending with a separator, empty for root path
     */
    private fun zipFiles(zipOut: ZipOutputStream, sourceFile: File, parentDirPath: String) {
        // One 2048-byte buffer is reused for every file read at this level.
        val data = ByteArray(BUFFER)
        // listFiles returns null when sourceFile is not a readable directory, and then nothing is
        // added.
        val subFiles = sourceFile.listFiles()
        if (subFiles != null) {
            for (item in subFiles) {
                if (item.isDirectory) {
                    // On Android File.separator is '/', and a trailing '/' marks a directory entry
                    // in the zip format.
                    val ze = ZipEntry(parentDirPath + item.name + File.separator)
                    ze.time = item.lastModified()
                    ze.isDirectory
                    ze.size = item.length()
                    logger.debug("zip: Adding Directory:" + item.name)
                    zipOut.putNextEntry(ze)
                    // Children of this directory get entry names under this directory's own path.
                    zipFiles(zipOut, item, parentDirPath + item.name + File.separator)
                    continue
                } else {
                    // Any name containing ".zip" anywhere, not only as the extension, takes the
                    // other branch and is left out of the zip.
                    if (!item.name.contains(".zip")) {
                        try {
                            var zipEntry: ZipEntry? = null

                            FileInputStream(item).use { fis ->
                                BufferedInputStream(fis).use { fi ->
                                    val filePath = parentDirPath + item.name
                                    logger.debug("zip: Adding file: $filePath")
                                    zipEntry = ZipEntry(filePath)
                                    zipEntry?.time = item.lastModified()
                                    zipEntry?.isDirectory
                                    zipEntry?.size = item.length()
                                    zipOut.putNextEntry(zipEntry)
                                    var len: Int = 0
                                    // Copies in BUFFER-sized chunks until read returns -1 at end
                                    // of file.
                                    while (true) {
                                        len = fi.read(data)
                                        if (len == -1) break
                                        zipOut.write(data, 0, len)
                                    }
                                }
                            }
                        } catch (exeption: Exception) {
                            // A file that cannot be read is logged and skipped; the loop goes on
                            // with the remaining files.
                            logger.warn("failed to add the file ${item.name} into zip file, with error " + exeption.localizedMessage)
                            continue
                        }
                    } else {
                        try {
                            zipOut.closeEntry()
                        } catch (exception: Exception) {
                            logger.warn("failed to close the zip entry " + exception.localizedMessage)
                        }
                    }
                }
            }
        }
    }
}
