package com.library.base.utils

import java.io.File

object FileUtils {

    /**
     * Deletes the file at path if there is one.
     */
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) file.delete()
    }
}
