/*
 * Runs retry checks when the system starts a scheduled job by passing the job id to the shared
 * retry scheduler on the download runtime's executor. The runtime is set up in onCreate so that
 * its executor exists before any job starts.
 */
package com.ss.android.socialbase.downloader.impls;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import shared.host.app.download.base.runtime.DownloadRuntime;
import shared.host.app.download.base.logging.DownloadLog;
import shared.host.app.download.base.retry.RetryScheduleRunnable;
import shared.host.app.download.base.retry.RetryScheduler;

import java.util.Objects;

/**
 * Job Service 方式，用于重试调度检查
 */
@TargetApi(21)
public class RetryJobSchedulerService extends JobService {
    public static final int DEFAULT_ID = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadRuntime.init(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            final int id = params.getJobId();
            DownloadLog.log("RetrySchedulerService", "onStartJob, id = " + id);
            RetryScheduler scheduler = RetryScheduler.getInstance();
            // Throws NullPointerException if no scheduler instance exists, so nothing is queued.
            Objects.requireNonNull(scheduler);
            DownloadRuntime.getExecutor().execute(new RetryScheduleRunnable(scheduler, id));
        }
        // the work runs on the executor; the job itself is already finished
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the system not to reschedule a stopped job.
        return false;
    }
}
