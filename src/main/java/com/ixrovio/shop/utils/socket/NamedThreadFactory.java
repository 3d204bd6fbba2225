/*
 * Thread factory that names threads poolName-N-thread-M, where N counts factories created in this
 * JVM and M counts threads made by this factory; every thread joins the group of the thread that
 * built the factory and takes its daemon flag and priority.
 */
package com.ixrovio.shop.utils.socket;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so it is shared by all instances: two factories named "io" get the prefixes
     * io-1-thread- and io-2-thread-.
     */
    static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    final AtomicInteger threadNumber;
    final ThreadGroup group;
    final String prefix;
    final boolean isDaemon;
    final int priority;


    public NamedThreadFactory(String poolName, boolean isDaemon, int priority) {
        this.threadNumber = new AtomicInteger(1);
        this.group = Thread.currentThread().getThreadGroup();
        this.prefix = poolName + "-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        this.isDaemon = isDaemon;
        this.priority = priority;
    }

    public NamedThreadFactory() {
        this("pool");
    }

    public NamedThreadFactory(String poolName) {
        this(poolName, false, Thread.NORM_PRIORITY);
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the thread's stack size to the JVM default.
        Thread t = new Thread(this.group, r, this.prefix + this.threadNumber.getAndIncrement(), 0L);
        t.setDaemon(this.isDaemon);
        t.setPriority(this.priority);
        return t;
    }
}
