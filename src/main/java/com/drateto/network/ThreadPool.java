/*
 * Shared static executor built on a SynchronousQueue, which holds no tasks, so each execute call
 * hands work straight to an idle or new thread.
 */
package com.drateto.network;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
	private static int CORE_POOL_SIZE = 5;
	private static int MAX_POOL_SIZE = 50;
	private static int KEEP_ALIVE_MS = 10000;
	private static BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
	private static ThreadFactory threadFactory = new NamedThreadFactory();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_MS, TimeUnit.MILLISECONDS, workQueue, threadFactory);

	/**
	 * Once all 50 threads are busy, the executor's default abort policy throws
	 * RejectedExecutionException. Threads above the core 5 exit after 10 seconds idle.
	 */
	public static void execute(Runnable r) {
		executor.execute(r);
	}
}
