package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.pelvatix.streamtv.mobile.startup.LoadingFragment;
import com.pelvatix.streamtv.mobile.startup.OutageFragment;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.WelcomeFragment;
import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import com.squareup.moshi.Moshi;

import app.core.AppPreferences;
import app.crashreport.AppLifecycleTracker;
import app.crashreport.AppLifecycleTrackerProvider;
import app.crashreport.StartupDependencies;
import app.data.clapt.ClaptMarker;
import app.data.clapt.ClaptService;
import app.data.crash.FileStorage;
import app.data.crash.JsonFileStorage;
import app.di.cache.CacheModule;
import app.di.download.DownloadModule;
import app.di.misc.MiscModule;
import app.di.module.AppLifecycleObserverFactory;
import app.di.module.AppModule;
import app.di.module.NetworkMonitorFactory;
import app.di.module.TamperingListenerFactory;
import app.di.network.CrashApiFactory;
import app.di.network.MoshiFactory;
import app.di.network.PreferenceStoreFactory;
import app.di.network.RetrofitFactory;
import app.di.network.SearchServiceApiFactory;
import app.di.network.ServiceApiModule;
import app.di.network.TlmServiceApiFactory;
import app.di.page.PageModule;
import app.di.search.SearchModule;
import app.di.search.SearchRepositoryFactory;
import app.di.search.TlmRepositoryFactory;
import app.di.storage.AppPreferenceFactory;
import app.di.storage.StorageModule;
import app.di.telemetry.CrashModule;
import app.di.telemetry.CrashUploadRepositoryFactory;
import app.di.viewmodel.ViewModelFactory;
import app.network.HttpClient;
import app.network.RequestRunner;
import app.network.SslInfoFactory;
import app.prefs.Preferences;
import app.recent.RecentContentApi;
import app.recent.RecentContentRepository;
import app.startup.StartUpViewModelFactory;
import app.startup.StartupViewModel;
import app.tlm.api.TlmApi;
import app.tlm.repo.TlmSource;
import app.viewmodel.TamperEventCallback;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The application component built by DaggerActivityComponentImpl. It holds the app-wide
 * providers, injects the Application, and keeps one injector factory per activity that the start
 * reaches; each activity's subcomponent in turn keeps the factories of its fragments.
 * App-wide bindings are scoped: each is created once, on first use, through DoubleCheck.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActivityComponentImpl implements AppComponent {
    public final AppModule appModule;
    public final ServiceApiModule serviceApiModule;
    public final StorageModule storageModule;
    public final PageModule pageModule;
    public final MiscModule miscModule;
    public final DownloadModule downloadModule;
    public final CacheModule cacheModule;
    public final SearchModule searchModule;
    public final CrashModule crashModule;
    public final Application application;
    public final Context context;

    public Provider<Object> sixthInjectorFactoryProvider;
    public Provider<Object> eleventhInjectorFactoryProvider;
    public Provider<Context> contextProvider;
    public Provider<AppLifecycleTracker> appLifecycleTrackerProvider;
    public Provider<AppLifecycleObserver> appLifecycleObserverProvider;
    public Provider<TamperEventCallback> tamperEventCallbackProvider;
    public Provider<AppPreferences> networkMonitorProvider;
    public Provider<StartupDependencies> startupDependenciesProvider;
    public Provider<Moshi> moshiProvider;
    public Provider<Preferences> preferencesProvider;
    public Provider<FileStorage> fileStorageProvider;
    public Provider<HttpClient> httpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<RequestRunner> requestRunnerProvider;
    public Provider<TlmApi> tlmApiProvider;
    public Provider<TlmSource> tlmSourceProvider;
    public Provider<RecentContentApi> recentContentApiProvider;
    public Provider<RecentContentRepository> recentContentRepositoryProvider;
    public Provider<ClaptService> claptServiceProvider;
    public Provider<ClaptMarker> claptMarkerProvider;
    public Provider<StartupViewModel> startupViewModelProvider;

    public ActivityComponentImpl(AppModule appModule, ServiceApiModule serviceApiModule,
            StorageModule storageModule, PageModule pageModule, MiscModule miscModule,
            DownloadModule downloadModule, CacheModule cacheModule, Application application,
            Context context) {
        this.appModule = appModule;
        this.serviceApiModule = serviceApiModule;
        this.storageModule = storageModule;
        this.pageModule = pageModule;
        this.miscModule = miscModule;
        this.downloadModule = downloadModule;
        this.cacheModule = cacheModule;
        // Modules with no state of their own that the builder does not take are made here.
        this.searchModule = new SearchModule();
        this.crashModule = new CrashModule();
        this.application = application;
        this.context = context;
        initialize();
    }

    /**
     * Builds every provider once; nothing is created until a provider's get() is first called.
     */
    public final void initialize() {
        this.sixthInjectorFactoryProvider = new SixthInjectorFactoryProvider(this);
        this.eleventhInjectorFactoryProvider = new MainSubcomponent(this);
        this.contextProvider = InstanceFactory.create(context);
        // One tracker for the whole app, so the observer, the tamper callback and the start-up
        // screens all see the same last state.
        this.appLifecycleTrackerProvider = DoubleCheck.provider((Provider) AppLifecycleTrackerProvider.TrackerHolder.instance);
        this.appLifecycleObserverProvider = DoubleCheck.provider((Provider) new AppLifecycleObserverFactory(appModule, appLifecycleTrackerProvider));
        this.tamperEventCallbackProvider = DoubleCheck.provider((Provider) new TamperingListenerFactory(appModule, appLifecycleTrackerProvider));
        this.networkMonitorProvider = DoubleCheck.provider(new Provider<AppPreferences>() {
            @Override
            public AppPreferences get() {
                return new AppPreferences();
            }
        });
        this.startupDependenciesProvider = DoubleCheck.provider((Provider) new NetworkMonitorFactory(appModule, contextProvider, appLifecycleTrackerProvider, appLifecycleObserverProvider, tamperEventCallbackProvider, networkMonitorProvider));
        this.moshiProvider = DoubleCheck.provider((Provider) new MoshiFactory(serviceApiModule));
        this.preferencesProvider = DoubleCheck.provider((Provider) new AppPreferenceFactory(storageModule, contextProvider, moshiProvider));
        this.fileStorageProvider = DoubleCheck.provider(new Provider<FileStorage>() {
            @Override
            public FileStorage get() {
                return new JsonFileStorage(contextProvider.get(), moshiProvider.get());
            }
        });
        this.httpClientProvider = DoubleCheck.provider((Provider) new SslInfoFactory(contextProvider));
        this.retrofitProvider = DoubleCheck.provider((Provider) new RetrofitFactory(serviceApiModule, httpClientProvider, moshiProvider));
        this.requestRunnerProvider = DoubleCheck.provider((Provider) new PreferenceStoreFactory(serviceApiModule, preferencesProvider));
        this.tlmApiProvider = DoubleCheck.provider((Provider) new TlmServiceApiFactory(serviceApiModule, retrofitProvider));
        this.tlmSourceProvider = DoubleCheck.provider((Provider) new TlmRepositoryFactory(searchModule, tlmApiProvider, requestRunnerProvider));
        this.recentContentApiProvider = DoubleCheck.provider((Provider) new SearchServiceApiFactory(serviceApiModule, retrofitProvider));
        this.recentContentRepositoryProvider = DoubleCheck.provider((Provider) new SearchRepositoryFactory(searchModule, contextProvider, recentContentApiProvider, requestRunnerProvider));
        this.claptServiceProvider = DoubleCheck.provider((Provider) new CrashApiFactory(serviceApiModule, retrofitProvider));
        this.claptMarkerProvider = DoubleCheck.provider((Provider) new CrashUploadRepositoryFactory(crashModule, claptServiceProvider));
        // Not scoped: each screen that asks for the view model gets a new one from the factory.
        this.startupViewModelProvider = (Provider) new StartUpViewModelFactory(tlmSourceProvider, recentContentRepositoryProvider, claptMarkerProvider, preferencesProvider, appLifecycleTrackerProvider);
    }

    /**
     * The activity injector factories, keyed by the activity class they inject.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(2);
        map.put(SplashActivity.class, (Provider) sixthInjectorFactoryProvider);
        map.put(StartUpActivity.class, (Provider) eleventhInjectorFactoryProvider);
        return Collections.unmodifiableMap(map);
    }

    public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The view models the start-up screens create, keyed by their class.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>(1);
        map.put(StartupViewModel.class, (Provider) startupViewModelProvider);
        return Collections.unmodifiableMap(map);
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(StreamTvApplication instance) {
        injectStreamTvApplication(instance);
    }

    public final StreamTvApplication injectStreamTvApplication(StreamTvApplication instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        instance.streamTVAppOrchestrator = startupDependenciesProvider.get();
        instance.preference = preferencesProvider.get();
        instance.fileStorage = fileStorageProvider.get();
        return instance;
    }

    /**
     * Factory of the splash screen's injector.
     */
    public final class SixthInjectorFactory implements AndroidInjector.Factory<SplashActivity> {
        public SixthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<SplashActivity> create(SplashActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SplashInjector(instance);
        }
    }

    /**
     * Injects the splash screen; it has no fragments, so its own dispatching injector is the
     * application's.
     */
    public final class SplashInjector implements AndroidInjector<SplashActivity> {
        public SplashInjector(SplashActivity instance) {
        }

        @Override
        public void inject(SplashActivity instance) {
            instance.injector = getDispatchingAndroidInjectorOfObject();
            instance.viewModelFactory = getViewModelFactory();
        }
    }

    /**
     * Factory of the start-up screen's subcomponent.
     */
    public final class EleventhInjectorFactory implements AndroidInjector.Factory<StartUpActivity> {
        public EleventhInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<StartUpActivity> create(StartUpActivity instance) {
            Preconditions.checkNotNull(instance);
            return new StartUpInjector(instance);
        }
    }

    /**
     * The start-up screen's subcomponent: it injects the activity and holds the injector
     * factories of the start-up fragments, which the activity's dispatching injector hands out.
     */
    public final class StartUpInjector implements AndroidInjector<StartUpActivity> {
        public Provider<Object> startUpFirstInjectorFactoryProvider;
        public Provider<Object> startUpSecondInjectorFactoryProvider;
        public Provider<Object> startUpThirdInjectorFactoryProvider;
        public Provider<Object> startUpFourthInjectorFactoryProvider;

        public StartUpInjector(StartUpActivity instance) {
            initialize(instance);
        }

        public final void initialize(StartUpActivity instance) {
            this.startUpFirstInjectorFactoryProvider = new StartUpFirstInjectorFactoryProvider(this);
            this.startUpSecondInjectorFactoryProvider = new StartUpSecondInjectorFactoryProvider(this);
            this.startUpThirdInjectorFactoryProvider = new StartUpThirdInjectorFactoryProvider(this);
            this.startUpFourthInjectorFactoryProvider = new StartUpFourthInjectorFactoryProvider(this);
        }

        /**
         * The application's activity factories and this screen's fragment factories together.
         */
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(6);
            map.put(SplashActivity.class, (Provider) sixthInjectorFactoryProvider);
            map.put(StartUpActivity.class, (Provider) eleventhInjectorFactoryProvider);
            map.put(LoadingFragment.class, (Provider) startUpFirstInjectorFactoryProvider);
            map.put(OutageFragment.class, (Provider) startUpSecondInjectorFactoryProvider);
            map.put(WelcomeFragment.class, (Provider) startUpThirdInjectorFactoryProvider);
            map.put(LoginFragment.class, (Provider) startUpFourthInjectorFactoryProvider);
            return Collections.unmodifiableMap(map);
        }

        public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(StartUpActivity instance) {
            instance.injector = getDispatchingAndroidInjectorOfObject();
            instance.viewModelFactory = getViewModelFactory();
        }

        /**
         * Factory of the loading screen's injector.
         */
        public final class StartUpFirstInjectorFactory implements AndroidInjector.Factory<LoadingFragment> {
            public StartUpFirstInjectorFactory(Object unused) {
            }

            @Override
            public AndroidInjector<LoadingFragment> create(LoadingFragment instance) {
                Preconditions.checkNotNull(instance);
                return new StartUpFragmentInjector<LoadingFragment>();
            }
        }

        /**
         * Factory of the outage screen's injector.
         */
        public final class StartUpSecondInjectorFactory implements AndroidInjector.Factory<OutageFragment> {
            public StartUpSecondInjectorFactory(Object unused) {
            }

            @Override
            public AndroidInjector<OutageFragment> create(OutageFragment instance) {
                Preconditions.checkNotNull(instance);
                return new StartUpFragmentInjector<OutageFragment>();
            }
        }

        /**
         * Factory of the welcome screen's injector.
         */
        public final class StartUpThirdInjectorFactory implements AndroidInjector.Factory<WelcomeFragment> {
            public StartUpThirdInjectorFactory(Object unused) {
            }

            @Override
            public AndroidInjector<WelcomeFragment> create(WelcomeFragment instance) {
                Preconditions.checkNotNull(instance);
                return new StartUpFragmentInjector<WelcomeFragment>();
            }
        }

        /**
         * Factory of the login screen's injector.
         */
        public final class StartUpFourthInjectorFactory implements AndroidInjector.Factory<LoginFragment> {
            public StartUpFourthInjectorFactory(Object unused) {
            }

            @Override
            public AndroidInjector<LoginFragment> create(LoginFragment instance) {
                Preconditions.checkNotNull(instance);
                return new StartUpFragmentInjector<LoginFragment>();
            }
        }

        /**
         * Injects a start-up fragment with what its base fragment needs: the dispatching injector
         * for its child fragments, the view model factory and the preferences.
         */
        public final class StartUpFragmentInjector<T extends app.ui.base.BaseFragment> implements AndroidInjector<T> {
            @Override
            public void inject(T instance) {
                instance.injector = StartUpInjector.this.getDispatchingAndroidInjectorOfObject();
                instance.viewModelFactory = getViewModelFactory();
                instance.preference = preferencesProvider.get();
            }
        }
    }
}
