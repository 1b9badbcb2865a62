/*
 * Single shared crash-upload settings object whose static initializer fills the inherited fields
 * from the application component: context, a repository over the crash API, the config store and
 * the data store. StreamTvApplication.appComponent must already hold an ActivityComponentImpl when
 * this class first loads, or the cast or field reads fail.
 */
package app.data.crash;

import app.data.clapt.CrashUploadDataRepository;
import app.di.network.CrashApiFactory;
import app.injection.ActivityComponentImpl;

import com.pelvatix.streamtv.mobile.app.StreamTvApplication;

public final class CrashUploadConfig extends CrashUploadSettings {
    public static int instanceCount;
    public static final CrashUploadConfig instance = new CrashUploadConfig();

    static {
        ActivityComponentImpl component =
                (ActivityComponentImpl) StreamTvApplication.appComponent;
        instance.context = component.context;
        instance.crashUploadDataRepository = new CrashUploadDataRepository(CrashApiFactory.provideCrashApi(component.serviceApiModule,
                component.retrofitProvider.get()));
        instance.preference = component.createConfigStore();
        instance.fileStorage = component.createDataStore();
    }
}
