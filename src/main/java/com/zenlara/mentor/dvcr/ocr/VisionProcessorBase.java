/*
 * Base for ML Kit detectors: processBitmap wraps a bitmap as an InputImage, the subclass's
 * detectInImage starts the detection Task, and listeners on a main-thread ScopedExecutor time the
 * run, update the latency and frame counters, and forward the result to onSuccess or onFailure. A
 * Timer copies the per-second frame count into framesPerSecond every 1000 ms and resets it,
 * sharing that counter with the listener under the instance lock. stop shuts the executor and
 * cancels the timer; a cancelled Timer cannot run again, so the per-second count stops updating
 * after stop.
 */
package com.zenlara.mentor.dvcr.ocr;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.zenlara.mentor.dvcr.util.ScopedExecutor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public abstract class VisionProcessorBase<T> {
  private static final Logger logger = Logger.getLogger("VisionProcessorBase");

    /**
     * Runs its task on its own thread, which is why the frame counter is only touched under
     * synchronization.
     */
    private final Timer fpsTimer = new Timer();
    private final ScopedExecutor executor;
    private final ActivityManager activityManager;

    private boolean isShutdown;
    private int numRuns = 0;
    private long totalRunMs = 0;
    private long maxRunMs = 0;
    private long minRunMs = Long.MAX_VALUE;
    private int frameProcessedInOneSecondInterval = 0;
    private int framesPerSecond = 0;

    private ByteBuffer processingImage;
    private ByteBuffer latestImage;
    private FrameMetadata processingMetaData;
    private FrameMetadata latestImageMetaData;

    protected VisionProcessorBase(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Listeners run on the main thread through this executor, so the latency fields are
        // updated there without the lock.
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
        fpsTimer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (VisionProcessorBase.this) {
                            framesPerSecond = frameProcessedInOneSecondInterval;
                            frameProcessedInOneSecondInterval = 0;
                        }
                    }
                },
                0,
                1000);
    }

    public void processBitmap(Bitmap bitmap) {
       // Rotation 0 takes the bitmap as already upright.
       detectImage(InputImage.fromBitmap(bitmap, 0));
    }

    /**
     * processBitmap ignores the returned Task, so results arrive only through onSuccess and
     * onFailure.
     */
    private Task<T> detectImage(InputImage image) {
        long frameStartMs = SystemClock.elapsedRealtime();

        return detectInImage(image)
                .addOnSuccessListener(
                        executor,
                        results -> {
                            // Latency spans from the call to detectImage until this listener runs,
                            // so it includes the wait for the main thread.
                            long currentLatencyMs = SystemClock.elapsedRealtime() - frameStartMs;
                            numRuns++;
                            // Counted and read under the lock the timer thread resets it under.
                            boolean firstOfSecond;
                            synchronized (VisionProcessorBase.this) {
                                // Incrementing and comparing in one locked step means at most one
                                // frame per timer second sees the value 1.
                                firstOfSecond = ++frameProcessedInOneSecondInterval == 1;
                            }
                            totalRunMs += currentLatencyMs;
                            maxRunMs = Math.max(currentLatencyMs, maxRunMs);
                            minRunMs = Math.min(currentLatencyMs, minRunMs);

                            // Only log inference info once per second. When frameProcessedInOneSecondInterval is
                            // equal to 1, it means this is the first frame processed during the current second.
                            if (firstOfSecond) {
                                // The average uses integer division; for example, 3 runs totalling
                                // 100 ms logs 33.
                                logger.info("Num of Runs: " + numRuns + ", Avg latency is: " +  totalRunMs / numRuns);
                                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                                activityManager.getMemoryInfo(mi);
                                // 0x100000 is 1,048,576 bytes, so this converts bytes to whole
                                // megabytes, rounding down.
                                long availableMegs = mi.availMem / 0x100000L;
                                logger.info("Memory available in system: " + availableMegs + " MB");
                            }

                            VisionProcessorBase.this.onSuccess(results);
                        })
                .addOnFailureListener(
                        executor,
                        e -> {
                            logger.error("Failed to process. Error: " + e.getLocalizedMessage());
                            VisionProcessorBase.this.onFailure(e);
                        });

    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results);

    protected abstract void onFailure(Exception e);

    public void stop() {
        executor.shutdown();
        isShutdown = true;
        // Only numRuns and totalRunMs are reset; the minimum and maximum latencies keep their
        // values.
        numRuns = 0;
        totalRunMs = 0;
        fpsTimer.cancel();
    }

}
