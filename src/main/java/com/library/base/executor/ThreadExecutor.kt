package com.library.base.executor

import java.util.concurrent.Executor

/**
 * Executor for running [Runnable]s asynchronously.
 *
 * The implementation of this interface is [com.library.base.executor.JobExecutor].
 */
interface ThreadExecutor : Executor
