package host;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.data.clapt.CrashUploadDataRepository;
import app.data.crash.CrashUploadConfig;
import app.di.network.CrashApiFactory;
import app.download.database.DownloadDbManager;
import app.download2.DownloadManager;
import app.injection.ActivityComponentImpl;

import com.pelvatix.streamtv.mobile.app.StreamTvApplication;

/**
 * Robolectric runs each test as a new process of the app but in one JVM, which keeps the
 * singletons that a process sets up once; this sets up those of the crash upload for the test's
 * process.
 */
final class ProcessSingletons {
    /**
     * Not meant to be instantiated; both methods are static.
     */
    private ProcessSingletons() {
    }

    /**
     * Call in each test before crash upload work runs. Until then WorkManager and
     * CrashUploadConfig still point at an earlier test's application and component in this JVM.
     */
    static void setUpCrashUpload(Application application) {
        // WorkManager, as androidx.startup starts it on a device (the test does not install the
        // manifest's providers), running work on the thread that hands it over.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        // The executors run each Runnable at once on the calling thread, so enqueued work finishes
        // before enqueue returns.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(application, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        // CrashUploadConfig, as its first use in a process sets it up.
        ActivityComponentImpl component = (ActivityComponentImpl) StreamTvApplication.appComponent;
        CrashUploadConfig.instance.context = component.context;
        // Every field is taken from this test's component, so none keeps objects of an earlier
        // test's process.
        CrashUploadConfig.instance.crashUploadDataRepository = new CrashUploadDataRepository(
                CrashApiFactory.provideCrashApi(component.serviceApiModule, component.retrofitProvider.get()));
        CrashUploadConfig.instance.preference = component.createConfigStore();
        CrashUploadConfig.instance.fileStorage = component.createDataStore();
    }

    /**
     * The download singletons, as the test's process sets them up on first use: the download
     * database and its context and preferences, and an empty download queue.
     */
    static void setUpDownloads() {
        ActivityComponentImpl component = (ActivityComponentImpl) StreamTvApplication.appComponent;
        // The DAO, context and settings come from this test's component, as the process would set
        // them up.
        DownloadDbManager.INSTANCE.setDownloadDao(component.downloadDaoProvider.get());
        DownloadDbManager.INSTANCE.setContext(component.context);
        DownloadDbManager.INSTANCE.setSettings(component.preferencesProvider.get());
        // A new queue, no current item and no listeners, so an earlier test's downloads neither go
        // on running nor report to this test.
        DownloadManager.queue = new DownloadManager.PersistentQueue();
        DownloadManager.INSTANCE.setCurrentItem(null);
        DownloadManager.INSTANCE.getListeners().clear();
    }
}
