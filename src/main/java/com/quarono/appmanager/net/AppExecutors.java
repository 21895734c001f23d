/*
 * Offers static entry points that queue work on two shared executors. Database tasks run one at a
 * time in submission order on a single thread, and network tasks share four threads.
 */
package com.quarono.appmanager.net;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Executor diskIO = Executors.newSingleThreadExecutor();

    /**
     * Up to four network tasks run at once, and extra ones wait in the pool's queue.
     */
    private static final ExecutorService networkIO = Executors.newFixedThreadPool(4);

    public static void runDbIO(Runnable command) {
        diskIO.execute(command);
    }

    public static void runNetworkIO(Runnable command) {
        networkIO.execute(command);
    }
}
