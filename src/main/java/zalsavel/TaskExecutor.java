/*
 * Creates an ExecutorService: a cached pool that grows as needed when the size is zero or less,
 * otherwise a fixed pool of that many threads.
 */
package zalsavel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
	private int poolSize;
	private ExecutorService executor;
	private static Object lock = new Object();
	
	public TaskExecutor(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			executor = Executors.newCachedThreadPool();
		} else {
			executor = Executors.newFixedThreadPool(maxPoolSize);
		}
		poolSize = maxPoolSize;
	}
	
	public TaskExecutor() {
		this(0);
	}
}
