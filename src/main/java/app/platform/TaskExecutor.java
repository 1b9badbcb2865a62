/*
 * Builds one shared ThreadPoolExecutor when the class loads, with a bounded work queue and threads
 * named "AsyncTask #n", numbered from 1.
 */
package app.platform;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
   public static final int CPU_COUNT = Runtime.getRuntime ().availableProcessors ();
   /**
    * This formula never exceeds 4 because min caps it, so the static block always raises it to 5.
    */
   public static int poolSize = Math.max (2, Math.min (CPU_COUNT - 1, 4));
   public static final int maxPoolSize;
   public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
   public static final int keepAliveSeconds = 30;
   public static final BlockingQueue<Runnable> workQueue;
   public static final ThreadFactory threadFactory;
   public static final ThreadPoolExecutor executor;

   public static class NamedThreadFactory implements ThreadFactory {
      public final AtomicInteger threadCount = new AtomicInteger (1);

      @Override
      public Thread newThread (Runnable r) {
         return new Thread (r, "AsyncTask #" + this.threadCount.getAndIncrement ());
      }
   }

   static {
      // Core pool size is raised to at least 5
      if (poolSize <= 4) {
         poolSize = 5;
      }

      // With 8 CPUs this gives max(5, 17) = 17 threads; with 2 CPUs it gives max(5, 5) = 5.
      maxPoolSize = Math.max (poolSize, CPU_COUNT * 2 + 1);
      // Threads beyond the 5 core ones start only once these 128 slots are full, and further tasks
      // are rejected by the default policy. Extra threads that sit idle for 30 seconds end.
      workQueue = new LinkedBlockingQueue (128);
      threadFactory = new TaskExecutor.NamedThreadFactory ();
      executor = new ThreadPoolExecutor (poolSize, maxPoolSize, (long) keepAliveSeconds, keepAliveUnit, workQueue, threadFactory);
   }
}
