/*
 * Thread factory that names each new thread with a fixed prefix and a counter starting at zero;
 * ThreadPool uses it for its executor.
 */
package com.drateto.network;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:" + this.threadCounter.getAndIncrement());
	}
}
