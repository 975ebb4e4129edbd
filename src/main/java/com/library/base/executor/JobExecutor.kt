/*
 * Runs submitted Runnables on one shared ThreadPoolExecutor. Its worker threads come from
 * JobThreadFactory, which names each one with a fixed prefix plus a running counter.
 */
package com.library.base.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object JobExecutor : ThreadExecutor {

    private var INITIAL_POOL_SIZE = 3
    private var MAX_POOL_SIZE = 5

    private var KEEP_ALIVE_TIME: Long = 10
    private val KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS

    private val mThreadPoolExecutor =
        ThreadPoolExecutor(
                INITIAL_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_TIME_UNIT, LinkedBlockingQueue(),
                JobThreadFactory()
        )

    override fun execute(runnable: Runnable) {

        mThreadPoolExecutor.execute(runnable)
    }

    class JobThreadFactory : ThreadFactory {
        companion object {
            private var threadNamePrefix ="android_"
        }

        private var counter = 0

        /**
         * This is synchronized so that threads created at the same time never get the same counter
         * value. Names run android_0, android_1 and so on.
         */
        @Synchronized
        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, threadNamePrefix + counter++)
        }

    }

}
