package com.library.base.utils

object Logger {

    // Logging is disabled: these methods do nothing.
    fun d(msg: String) {
    }

    fun e(s: String?) {
    }

    fun debug(msg: String?) {
    }

    fun error(msg: String?) {
    }


    /**
     * The throwable is dropped too, so failures leave no trace.
     */
    fun e(s: String?, error: Throwable) {
    }
}
