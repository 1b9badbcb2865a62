/*
 * Wires the app's object graph for dagger-android. The constructor stores the modules and calls
 * initialize, which builds one provider per binding; most are wrapped in DoubleCheck, so the first
 * get() creates the object and later calls return it. injectStreamTvApplication gives the
 * Application a dispatching injector built from two maps: one keyed by activity class and one
 * keyed by activity class name, each value a provider of an injector factory. When an activity is
 * injected, its factory makes a per-screen injector, usually a ScreenInjector subclass, which sets
 * the activity's injector and view-model factory and keeps a map of fragment class names to
 * fragment factories. Fragments and dialogs are then injected through their screen's dispatching
 * injector, which merges the application's name-keyed entries with the screen's own. This is how a
 * screen can replace the shared PIN and sign-in dialog bindings with its own providers.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;
import com.pelvatix.streamtv.mobile.base.BaseActivity;
import com.pelvatix.streamtv.mobile.main.MainActivity;
import com.pelvatix.streamtv.mobile.security.TamperActivity;
import com.pelvatix.streamtv.mobile.settings.pincontrol.ForgotPinActivity;
import com.pelvatix.streamtv.mobile.startup.appupgrade.OptionalUpgradeActivity;
import com.pelvatix.streamtv.mobile.startup.appupgrade.StaticUpgradeActivity;
import com.pelvatix.streamtv.mobile.uicomponents.offline.OocWarningActivity;
import com.pelvatix.streamtv.sdk.common.storage.StvDatabase;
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
import app.di.download.DownloadRepositoryFactory;
import app.di.network.DownloadServiceApiFactory;
import app.di.network.PageServiceApiFactory;
import app.di.network.PlayNextServiceApiFactory;
import app.di.page.PageRepositoryFactory;
import app.di.playnext.PlayNextModule;
import app.di.playnext.PlayNextRepositoryFactory;
import app.di.storage.InvalidationTrackerFactory;
import app.di.storage.StvDatabaseFactory;
import app.download.database.DownloadDao;
import app.download.rights.RightsApi;
import app.download2.DownloadRepository;
import app.download.ui.DownloadStatusFactory;
import app.download.ui.DownloadViewModel;
import app.main.actions.MainViewModel;
import app.main.actions.NetworkHandlerFactory;
import app.page.PageViewModel;
import app.page.PageViewModelFactory;
import app.page.data.PageApi;
import app.playnext.PlayNextApi;
import app.playnext.WatchlistApi;
import app.di.network.DeviceApiFactory;
import app.di.network.ProgramInfoServiceApiFactory;
import app.di.network.PurchaseServiceApiFactory;
import app.di.network.SeasonServiceApiFactory;
import app.di.network.WalletInfoServiceFactory;
import app.di.programinfo.ProgramInfoModule;
import app.di.programinfo.ProgramInfoRepositoryFactory;
import app.di.purchase.ConfirmPurchaseModule;
import app.di.purchase.ConfirmPurchaseRepositoryFactory;
import app.di.purchase.SeasonBundleModule;
import app.di.purchase.SeasonBundleRepositoryFactory;
import app.di.purchase.WalletInfoModule;
import app.di.purchase.WalletInfoRepositoryFactory;
import app.network.api.StandardApi;
import app.programinfo.ProgramInfoViewModel;
import app.programinfo.ProgramInfoViewModel_Factory;
import app.programinfo.WalletInfoViewModel;
import app.programinfo.WatchOptionsViewModel;
import app.programinfo.WatchOptionsViewModelFactory;
import app.programinfo2.ProgramInfoRepository;
import app.purchase.api.PurchaseApi;
import app.purchase.api.BundleApi;
import app.purchase.api.WalletApi;
import app.purchase.offers.ConfirmPurchaseViewModel;
import app.purchase.offers.SelectPurchaseAdapterFactory;
import app.purchase.offers.SelectPurchaseViewModel;
import app.quatebex.QuateBexDataSource;
import app.quatebex.QuateBexDataSourceFactory;
import app.settings.quatebex.QuateBexViewModel;
import app.settings.quatebex.QuateBexViewModelFactory;
import app.ui.base.BaseDialogFragment;
import filter.FilterViewModel;
import filter.FilterViewModelFactory;
import app.ui.base.BaseFragment;
import page.api.remote.RemotePageApi;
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
import app.help.ticket.HelpTicketViewModel;
import app.help.ticket.HelpTicketViewModelFactory;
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
    // These modules come from the builder. initialize() passes them to the binding factories, so
    // each must be assigned before initialize() runs, or the factory would capture null.
    public final AppModule appModule;
    public final ServiceApiModule serviceApiModule;
    public final StorageModule storageModule;
    public final PageModule pageModule;
    public final MiscModule miscModule;
    public final DownloadModule downloadModule;
    public final CacheModule cacheModule;
    public final SearchModule searchModule;
    public final CrashModule crashModule;
    public final PlayNextModule playNextModule;
    public final ProgramInfoModule programInfoModule;
    public final WalletInfoModule walletInfoModule;
    public final ConfirmPurchaseModule confirmPurchaseModule;
    public final SeasonBundleModule seasonBundleModule;
    public final Application application;
    // contextProvider returns this context for every binding below that takes a Context. It is
    // fixed for the component's whole life and never replaced.
    public final Context context;

    // These two back the SplashActivity and StartUpActivity entries of the class-keyed activity
    // map. They are the first providers assigned in initialize().
    public Provider<Object> sixthInjectorFactoryProvider;
    public Provider<Object> eleventhInjectorFactoryProvider;
    public Provider<Context> contextProvider;
    public Provider<AppLifecycleTracker> appLifecycleTrackerProvider;
    public Provider<AppLifecycleObserver> appLifecycleObserverProvider;
    public Provider<TamperEventCallback> tamperEventCallbackProvider;
    // Holds the single AppPreferences instance, whatever the field name suggests.
    // NetworkMonitorFactory receives it as one of the inputs for the start-up dependencies.
    public Provider<AppPreferences> networkMonitorProvider;
    // Its first get() comes from injectStreamTvApplication, which stores the result in the
    // application's streamTVAppOrchestrator field.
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
    // Unlike most providers here, this one has no DoubleCheck wrapper, so each get() yields a new
    // StartupViewModel over the shared repositories.
    public Provider<StartupViewModel> startupViewModelProvider;
    public Provider<StvDatabase> stvDatabaseProvider;
    public Provider<DownloadDao> downloadDaoProvider;
    public Provider<RemotePageApi> remotePageApiProvider;
    public Provider<PageApi> pageApiProvider;
    public Provider<WatchlistApi> watchlistApiProvider;
    public Provider<PlayNextApi> playNextApiProvider;
    public Provider<RightsApi> rightsApiProvider;
    public Provider<DownloadRepository> downloadRepositoryProvider;
    public Provider<MainViewModel> mainViewModelProvider;
    public Provider<PageViewModel> pageViewModelProvider;
    public Provider<StandardApi> standardApiProvider;
    public Provider<QuateBexDataSource> quateBexDataSourceProvider;
    public Provider<ProgramInfoRepository> programInfoRepositoryProvider;
    public Provider<WalletApi> walletApiProvider;
    public Provider<PurchaseApi> purchaseApiProvider;
    public Provider<BundleApi> bundleApiProvider;
    // The view-model providers from here down are plain factories, not DoubleCheck wrappers. Each
    // get() builds a fresh view model, and any sharing between screens comes only from the scoped
    // repositories they read.
    public Provider<QuateBexViewModel> quateBexViewModelProvider;
    public Provider<ProgramInfoViewModel> programInfoViewModelProvider;
    public Provider<WalletInfoViewModel> walletInfoViewModelProvider;
    public Provider<WatchOptionsViewModel> watchOptionsViewModelProvider;
    public Provider<ConfirmPurchaseViewModel> confirmPurchaseViewModelProvider;
    public Provider<SelectPurchaseViewModel> selectPurchaseViewModelProvider;
    // These back the MainActivity, StaticUpgradeActivity, TamperActivity, OocWarningActivity and
    // OptionalUpgradeActivity entries of the class-keyed activity map, in field order.
    public Provider<Object> twelfthInjectorFactoryProvider;
    public Provider<Object> thirteenthInjectorFactoryProvider;
    public Provider<Object> seventeenthInjectorFactoryProvider;
    public Provider<Object> twentyFourthInjectorFactoryProvider;
    public Provider<Object> twentyFifthInjectorFactoryProvider;

    // Takes the modules that carry state or come from outside, plus the Application and the
    // Context. The stateless modules are made in the body. Nothing else is created here apart from
    // module objects and provider wrappers.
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
        this.playNextModule = new PlayNextModule();
        this.programInfoModule = new ProgramInfoModule();
        this.walletInfoModule = new WalletInfoModule();
        this.confirmPurchaseModule = new ConfirmPurchaseModule();
        this.seasonBundleModule = new SeasonBundleModule();
        this.application = application;
        this.context = context;
        // This must stay the constructor's last statement. initialize() passes module fields such
        // as searchModule, crashModule and the purchase modules into binding factories, and a
        // module assigned after this call would be captured as null.
        initialize();
    }

    /**
     * Builds every provider once; nothing is created until a provider's get() is first called.
     */
    public final void initialize() {
        // These two receive the component itself rather than provider fields. Unlike the factories
        // further down, they capture no provider field's value at this point.
        this.sixthInjectorFactoryProvider = new SixthInjectorFactoryProvider(this);
        this.eleventhInjectorFactoryProvider = new MainSubcomponent(this);
        // Returns the constructor's context on every get(). Every binding below that needs a
        // Context goes through this provider.
        this.contextProvider = InstanceFactory.create(context);
        // One tracker for the whole app, so the observer, the tamper callback and the start-up
        // screens all see the same last state.
        this.appLifecycleTrackerProvider = DoubleCheck.provider((Provider) AppLifecycleTrackerProvider.TrackerHolder.instance);
        // From here on, order matters. Each factory is handed the provider fields as they stand at
        // that moment, so any field used as an argument must be assigned on an earlier line. The
        // tracker therefore comes before the observer, the tamper callback and the start-up
        // dependencies.
        this.appLifecycleObserverProvider = DoubleCheck.provider((Provider) new AppLifecycleObserverFactory(appModule, appLifecycleTrackerProvider));
        this.tamperEventCallbackProvider = DoubleCheck.provider((Provider) new TamperingListenerFactory(appModule, appLifecycleTrackerProvider));
        // This inline provider builds an AppPreferences with no arguments, and DoubleCheck keeps
        // the first instance for all later requests.
        this.networkMonitorProvider = DoubleCheck.provider(new Provider<AppPreferences>() {
            @Override
            public AppPreferences get() {
                return new AppPreferences();
            }
        });
        // Takes six providers, all assigned above. Its single instance is what
        // injectStreamTvApplication hands to the application.
        this.startupDependenciesProvider = DoubleCheck.provider((Provider) new NetworkMonitorFactory(appModule, contextProvider, appLifecycleTrackerProvider, appLifecycleObserverProvider, tamperEventCallbackProvider, networkMonitorProvider));
        this.moshiProvider = DoubleCheck.provider((Provider) new MoshiFactory(serviceApiModule));
        // The preferences are built from the context and the Moshi instance, so both providers
        // must be assigned before this line.
        this.preferencesProvider = DoubleCheck.provider((Provider) new AppPreferenceFactory(storageModule, contextProvider, moshiProvider));
        // Unlike the factories around it, this inline provider reads contextProvider and
        // moshiProvider only when get() first runs, not when it is built. Moving it earlier in the
        // method would therefore still work.
        this.fileStorageProvider = DoubleCheck.provider(new Provider<FileStorage>() {
            @Override
            public FileStorage get() {
                return new JsonFileStorage(contextProvider.get(), moshiProvider.get());
            }
        });
        // The HTTP client is built from the context alone. Retrofit needs both this client and
        // Moshi, so both come before it.
        this.httpClientProvider = DoubleCheck.provider((Provider) new SslInfoFactory(contextProvider));
        this.retrofitProvider = DoubleCheck.provider((Provider) new RetrofitFactory(serviceApiModule, httpClientProvider, moshiProvider));
        // The request runner is built from the preferences. Every repository below that takes
        // requestRunnerProvider shares this one instance.
        this.requestRunnerProvider = DoubleCheck.provider((Provider) new PreferenceStoreFactory(serviceApiModule, preferencesProvider));
        // Each service API is made from the single Retrofit instance, and the repository over it
        // pairs the API with the shared request runner.
        this.tlmApiProvider = DoubleCheck.provider((Provider) new TlmServiceApiFactory(serviceApiModule, retrofitProvider));
        this.tlmSourceProvider = DoubleCheck.provider((Provider) new TlmRepositoryFactory(searchModule, tlmApiProvider, requestRunnerProvider));
        this.recentContentApiProvider = DoubleCheck.provider((Provider) new SearchServiceApiFactory(serviceApiModule, retrofitProvider));
        // The recent-content repository also takes the context, unlike the TLM repository above
        // it. The same scoped instance later serves the start-up and search view models.
        this.recentContentRepositoryProvider = DoubleCheck.provider((Provider) new SearchRepositoryFactory(searchModule, contextProvider, recentContentApiProvider, requestRunnerProvider));
        this.claptServiceProvider = DoubleCheck.provider((Provider) new CrashApiFactory(serviceApiModule, retrofitProvider));
        // Uses crashModule, made in the constructor, and the crash API provider from the previous
        // line, so it must follow both.
        this.claptMarkerProvider = DoubleCheck.provider((Provider) new CrashUploadRepositoryFactory(crashModule, claptServiceProvider));
        // Not scoped: each screen that asks for the view model gets a new one from the factory.
        this.startupViewModelProvider = (Provider) new StartUpViewModelFactory(tlmSourceProvider, recentContentRepositoryProvider, claptMarkerProvider, preferencesProvider, appLifecycleTrackerProvider);
        // The database and its download table, opened once for the app.
        this.stvDatabaseProvider = DoubleCheck.provider((Provider) new StvDatabaseFactory(storageModule, contextProvider));
        // The download DAO is built from the database provider, so it must follow that provider.
        // Both are scoped, so the DAO is made from the one database instance.
        this.downloadDaoProvider = DoubleCheck.provider((Provider) new InvalidationTrackerFactory(storageModule, stvDatabaseProvider));
        // The service APIs and the repositories over them.
        this.remotePageApiProvider = DoubleCheck.provider((Provider) new PageServiceApiFactory(serviceApiModule, retrofitProvider));
        // The page repository is the only one here that takes the context as well as its API and
        // the request runner. It is shared by the page, program-info, view-more and main-screen
        // bindings.
        this.pageApiProvider = DoubleCheck.provider((Provider) new PageRepositoryFactory(pageModule, remotePageApiProvider, requestRunnerProvider, contextProvider));
        this.watchlistApiProvider = DoubleCheck.provider((Provider) new PlayNextServiceApiFactory(serviceApiModule, retrofitProvider));
        this.playNextApiProvider = DoubleCheck.provider((Provider) new PlayNextRepositoryFactory(playNextModule, watchlistApiProvider, requestRunnerProvider));
        this.rightsApiProvider = DoubleCheck.provider((Provider) new DownloadServiceApiFactory(serviceApiModule, retrofitProvider));
        this.downloadRepositoryProvider = DoubleCheck.provider((Provider) new DownloadRepositoryFactory(downloadModule, rightsApiProvider, requestRunnerProvider));
        this.standardApiProvider = DoubleCheck.provider((Provider) new DeviceApiFactory(serviceApiModule, retrofitProvider));
        // The account's settings (PIN, parental and purchase controls), kept once for the app.
        this.quateBexDataSourceProvider = DoubleCheck.provider((Provider) new QuateBexDataSourceFactory(standardApiProvider, requestRunnerProvider));
        // The program-info service API is wrapped inline and kept only inside this repository's
        // factory, not in a field. It is built once, on the repository's first need for it.
        this.programInfoRepositoryProvider = DoubleCheck.provider((Provider) new ProgramInfoRepositoryFactory(programInfoModule,
                DoubleCheck.provider((Provider) new ProgramInfoServiceApiFactory(serviceApiModule, retrofitProvider)), preferencesProvider, requestRunnerProvider));
        this.walletApiProvider = DoubleCheck.provider((Provider) new WalletInfoRepositoryFactory(walletInfoModule,
                DoubleCheck.provider((Provider) new WalletInfoServiceFactory(serviceApiModule, retrofitProvider)), requestRunnerProvider));
        this.purchaseApiProvider = DoubleCheck.provider((Provider) new ConfirmPurchaseRepositoryFactory(confirmPurchaseModule,
                DoubleCheck.provider((Provider) new PurchaseServiceApiFactory(serviceApiModule, retrofitProvider)), requestRunnerProvider));
        // The wallet, purchase and season repositories all follow one pattern: a scoped inline
        // service API plus the shared request runner. Unlike the program-info repository, none of
        // them takes the preferences.
        this.bundleApiProvider = DoubleCheck.provider((Provider) new SeasonBundleRepositoryFactory(seasonBundleModule,
                DoubleCheck.provider((Provider) new SeasonServiceApiFactory(serviceApiModule, retrofitProvider)), requestRunnerProvider));
        // View models are not scoped: each screen's ViewModelProvider keeps the one it made.
        this.quateBexViewModelProvider = (Provider) new QuateBexViewModelFactory(quateBexDataSourceProvider);
        // Receives six providers: program info, pages, downloads, play-next, wallet and
        // preferences. All of them are scoped, so every ProgramInfoViewModel shares the same
        // repository instances.
        this.programInfoViewModelProvider = (Provider) new ProgramInfoViewModel_Factory(programInfoRepositoryProvider, pageApiProvider,
                downloadRepositoryProvider, playNextApiProvider, walletApiProvider, preferencesProvider);
        // This inline provider builds a new WalletInfoViewModel on each get() from the context,
        // the scoped wallet repository and the preferences. It reads these fields at call time.
        this.walletInfoViewModelProvider = new Provider<WalletInfoViewModel>() {
            @Override
            public WalletInfoViewModel get() {
                return new WalletInfoViewModel(contextProvider.get(), walletApiProvider.get(), preferencesProvider.get());
            }
        };
        // Watch options need only the context. The purchase and offer view models that follow each
        // read their own scoped repository.
        this.watchOptionsViewModelProvider = (Provider) new WatchOptionsViewModelFactory(contextProvider);
        this.confirmPurchaseViewModelProvider = (Provider) new app.purchase.offers.PurchaseDataFactory(purchaseApiProvider);
        this.selectPurchaseViewModelProvider = (Provider) new SelectPurchaseAdapterFactory(contextProvider, bundleApiProvider, preferencesProvider);
        // The main-screen view model reads the TLM source and the preferences. The page view model
        // reads pages, play-next and downloads, all of them scoped.
        this.mainViewModelProvider = (Provider) new NetworkHandlerFactory(contextProvider, tlmSourceProvider, preferencesProvider);
        this.pageViewModelProvider = (Provider) new PageViewModelFactory(contextProvider, pageApiProvider, playNextApiProvider, downloadRepositoryProvider);
        // The injector factories of the screens after the start-up.
        this.twelfthInjectorFactoryProvider = new ActivityBuilderModule(this);
        // Each of these receives the component itself. Together with the two providers at the top
        // of this method, they fill the class-keyed activity map.
        this.thirteenthInjectorFactoryProvider = new ThirteenthInjectorFactoryProvider(this);
        this.twentyFourthInjectorFactoryProvider = new TwentyFourthInjectorFactoryProvider(this);
        this.twentyFifthInjectorFactoryProvider = new TwentyFifthInjectorFactoryProvider(this);
        this.seventeenthInjectorFactoryProvider = new SeventeenthInjectorFactoryProvider(this);
    }

    /**
     * The activity injector factories, keyed by the activity class they inject.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // The map is built fresh on each call; the initial capacity only sizes the table. Because
        // the keys are Class objects, these activities are referenced directly from this
        // component.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(9);
        map.put(SplashActivity.class, (Provider) sixthInjectorFactoryProvider);
        map.put(StartUpActivity.class, (Provider) eleventhInjectorFactoryProvider);
        map.put(MainActivity.class, (Provider) twelfthInjectorFactoryProvider);
        map.put(StaticUpgradeActivity.class, (Provider) thirteenthInjectorFactoryProvider);
        map.put(TamperActivity.class, (Provider) seventeenthInjectorFactoryProvider);
        map.put(OocWarningActivity.class, (Provider) twentyFourthInjectorFactoryProvider);
        map.put(OptionalUpgradeActivity.class, (Provider) twentyFifthInjectorFactoryProvider);
        // ForgotPinActivity has no provider field. Each lookup makes a new
        // ForgotPinInjectorFactory, which holds no state of its own.
        map.put(ForgotPinActivity.class, (Provider) new Provider<Object>() {
            @Override
            public Object get() {
                return new ForgotPinInjectorFactory();
            }
        });
        // Returned as a read-only view, so callers cannot add activities after the map is built.
        return Collections.unmodifiableMap(map);
    }

    /**
     * The injector factories of the screens that the other parts of the app write, keyed by the
     * activity's class name (dagger-android's string keys), each made on demand.
     */
    public final Map<String, Provider<AndroidInjector.Factory<?>>> getMapOfStringOfAndProviderOfAndroidInjectorFactoryOf() {
        // Put order matters only for duplicate keys, because a later put replaces an earlier one.
        // A fixed entry below with the same name as a SCREENS row would therefore win.
        Map<String, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // Each row's first element is the activity's class name and becomes the key. The rest of
        // the row is read later, by ScreenInjectorFactory.create, when the activity is injected.
        for (final String[] screen : SCREENS) {
            // The row is captured by the anonymous provider, and each get() builds a new
            // ScreenInjectorFactory over that same array.
            map.put(screen[0], (Provider) new Provider<Object>() {
                @Override
                public Object get() {
                    return new ScreenInjectorFactory(screen);
                }
            });
        }
        // Each key must be the activity's exact, fully qualified class name, because
        // dagger-android matches the injected object's class name. If an activity is renamed or
        // moved, its entry is no longer found, and injecting that activity fails.
        map.put("com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity", (Provider) new ProgramInfoInjectorFactoryProvider(this));
        map.put("com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity", (Provider) new BaseProgramInfoActivityInjector(this));
        map.put("com.pelvatix.streamtv.mobile.search.SearchActivity", (Provider) new SearchLoaderProvider(this));
        map.put("com.pelvatix.streamtv.mobile.settings.SettingsActivity", (Provider) new SettingsInjectorFactoryProvider(this));
        map.put("com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity", (Provider) new DownloadedEpisodesActivityInjector(this));
        map.put("com.pelvatix.streamtv.mobile.transaction.SelectPurchaseActivity", (Provider) new SelectPurchaseActivityInjectorFactoryProvider(this));
        map.put("com.pelvatix.streamtv.mobile.transaction.SelectSeasonActivity", (Provider) new SelectSeasonActivityInjectorFactoryProvider(this));
        map.put("com.pelvatix.streamtv.mobile.programinfo.MoreWatchOptionsActivity", (Provider) new PaymentSubcomponent(this));
        map.put("com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity", (Provider) new ConfirmPurchaseInjectorFactory(this));
        map.put("com.pelvatix.streamtv.mobile.download.DownloadedEpisodesActivity", (Provider) new ConfirmPurchaseSubcomponent(this));
        map.put("com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity", (Provider) new DeviceManagementInjectorFactoryProvider(this));
        map.put("com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity", (Provider) new FilterActivityInjector(this));
        map.put("com.pelvatix.streamtv.mobile.settings.help.HelpActivity", (Provider) new ProgramInfoHelperProvider(this));
        map.put("com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexActivity", (Provider) new ProgramInfoAdapterProvider(this));
        map.put("com.pelvatix.streamtv.mobile.transaction.PaymentMethodActivity", (Provider) new PaymentMethodActivityInjector(this));
        map.put("com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity", (Provider) new LoadMoreHelperProvider(this));
        map.put("com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity", (Provider) new ProgramInfoBuilderProvider(this));
        map.put("com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity", (Provider) new PrefetchHelperProvider(this));
        map.put("com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceActivity", (Provider) new ListHelperProvider(this));
        // Rebuilt with new provider objects on every call. Each ScreenInjector copies it again
        // whenever it builds its own dispatching injector.
        return Collections.unmodifiableMap(map);
    }

    // Returns a new dispatching injector on each call, over both activity maps. The lookup goes by
    // the injected object's exact runtime class name, so a subclass of a mapped activity is not
    // covered by its parent's entry.
    public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), getMapOfStringOfAndProviderOfAndroidInjectorFactoryOf());
    }

    /**
     * The view models the start-up screens create, keyed by their class.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // Built fresh on each call. Entries backed by provider fields reuse those providers. The
        // others make their factory objects here, so every call creates new factory instances over
        // the same scoped repositories.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>(12);
        map.put(StartupViewModel.class, (Provider) startupViewModelProvider);
        map.put(MainViewModel.class, (Provider) mainViewModelProvider);
        map.put(PageViewModel.class, (Provider) pageViewModelProvider);
        map.put(QuateBexViewModel.class, (Provider) quateBexViewModelProvider);
        // The parental-control view model reads the same scoped account-settings source as
        // QuateBexViewModel and the device-register view model, so all of them see one instance.
        map.put(app.settings.parentalcontrol.ParentalControlViewModel.class, (Provider) new app.settings.parentalcontrol.ParentalControlViewModel_Factory(quateBexDataSourceProvider));
        map.put(ProgramInfoViewModel.class, (Provider) programInfoViewModelProvider);
        map.put(WalletInfoViewModel.class, (Provider) walletInfoViewModelProvider);
        map.put(WatchOptionsViewModel.class, (Provider) watchOptionsViewModelProvider);
        map.put(ConfirmPurchaseViewModel.class, (Provider) confirmPurchaseViewModelProvider);
        map.put(SelectPurchaseViewModel.class, (Provider) selectPurchaseViewModelProvider);
        // The download view model reads the scoped download repository, the same one used by the
        // page and program-info view models.
        map.put(DownloadViewModel.class, (Provider) new DownloadStatusFactory(downloadRepositoryProvider));
        // FilterViewModel takes its factory from a holder's single instance and draws no
        // dependencies from this component.
        map.put(FilterViewModel.class, (Provider) FilterViewModelFactory.FilterViewModelFactoryHolder.INSTANCE);
        map.put(HelpTicketViewModel.class, (Provider) new HelpTicketViewModelFactory(contextProvider));
        // A new ConfigModule and ConfigFactory are made on every call of this method. Only the
        // account-settings source is shared.
        map.put(app.devicemanagement.registertab.DeviceRegisterViewModel.class, (Provider) new app.devicemanagement.registertab.DeviceRegisterViewModelFactory(
                new app.di.config.ConfigFactory(new app.di.config.ConfigModule()), quateBexDataSourceProvider));
        map.put(app.ui.viewmore.ViewMoreViewModel.class, (Provider) new app.ui.viewmore.ViewMoreViewModelProvider(pageApiProvider));
        // Search reads the same scoped recent-content repository that the start-up view model
        // receives.
        map.put(app.search.ui.SearchViewModel.class, (Provider) new app.search.ui.RepositoryProvider(recentContentRepositoryProvider));
        return Collections.unmodifiableMap(map);
    }

    // Returns a new ViewModelFactory over a newly built map on each call. Every activity and
    // fragment injector in this file calls it when it injects.
    public final ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /** The app's preferences, for the classes that read the component directly. */
    public final Preferences createConfigStore() {
        // Returns the scoped instance, the same object that injectStreamTvApplication sets as the
        // application's preference field.
        return preferencesProvider.get();
    }

    /** The app's file storage, for the classes that read the component directly. */
    public final FileStorage createDataStore() {
        // Returns the same scoped instance as the application's fileStorage field. If this is
        // called before the application is injected, the first call builds it from the context and
        // Moshi.
        return fileStorageProvider.get();
    }

    @Override
    public void inject(StreamTvApplication instance) {
        // Dagger's entry point for the application. It delegates so that the same member injection
        // can also be reached by a direct call.
        injectStreamTvApplication(instance);
    }

    public final StreamTvApplication injectStreamTvApplication(StreamTvApplication instance) {
        // Sets the application's dispatching injector, built from the two activity maps. Every
        // activity injection starts from this root.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Gives the application the scoped StartupDependencies object, which is created here if
        // this is its first request.
        instance.streamTVAppOrchestrator = startupDependenciesProvider.get();
        // preference and fileStorage receive the same instances that createConfigStore and
        // createDataStore return.
        instance.preference = preferencesProvider.get();
        instance.fileStorage = fileStorageProvider.get();
        return instance;
    }

    /**
     * Factory of the splash screen's injector.
     */
    public final class SixthInjectorFactory implements AndroidInjector.Factory<SplashActivity> {
        /**
         * The argument is ignored, and the factory keeps no state.
         */
        public SixthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<SplashActivity> create(SplashActivity instance) {
            // Throws NullPointerException for a null activity before any injector is made.
            Preconditions.checkNotNull(instance);
            // Creates a new injector per activity. It holds nothing itself, because everything it
            // sets comes from the component.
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
            // The splash screen gets the application's injector. That injector's maps hold
            // activity keys only, since the splash screen binds no fragments of its own.
            instance.injector = getDispatchingAndroidInjectorOfObject();
            // Each injected activity gets its own view-model factory instance, built over a fresh
            // map.
            instance.viewModelFactory = getViewModelFactory();
        }
    }

    /**
     * Factory of the start-up screen's subcomponent.
     */
    public final class EleventhInjectorFactory implements AndroidInjector.Factory<StartUpActivity> {
        /**
         * The argument is ignored, as in the other activity factories.
         */
        public EleventhInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<StartUpActivity> create(StartUpActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new subcomponent for each StartUpActivity, so its four fragment providers
            // are also built per activity instance.
            return new StartUpInjector(instance);
        }
    }

    /**
     * The start-up screen's subcomponent: it injects the activity and holds the injector
     * factories of the start-up fragments, which the activity's dispatching injector hands out.
     */
    public final class StartUpInjector implements AndroidInjector<StartUpActivity> {
        /**
         * These provide the factories of the four start-up fragments. Each receives this
         * subcomponent and is keyed by fragment class in the map below.
         */
        public Provider<Object> startUpFirstInjectorFactoryProvider;
        public Provider<Object> startUpSecondInjectorFactoryProvider;
        public Provider<Object> startUpThirdInjectorFactoryProvider;
        public Provider<Object> startUpFourthInjectorFactoryProvider;

        public StartUpInjector(StartUpActivity instance) {
            // The activity is passed on, but initialize does not read it.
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
            // Keyed by Class, unlike the other screens. The start-up fragments are matched by
            // their class, and the name-keyed map is left empty. The capacity of six fits the six
            // entries.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(6);
            // The two start-up activities are repeated here because, for anything injected through
            // this screen's injector, this map takes the place of the application's class map. No
            // other activity appears in it.
            map.put(SplashActivity.class, (Provider) sixthInjectorFactoryProvider);
            map.put(StartUpActivity.class, (Provider) eleventhInjectorFactoryProvider);
            map.put(LoadingFragment.class, (Provider) startUpFirstInjectorFactoryProvider);
            map.put(OutageFragment.class, (Provider) startUpSecondInjectorFactoryProvider);
            map.put(WelcomeFragment.class, (Provider) startUpThirdInjectorFactoryProvider);
            map.put(LoginFragment.class, (Provider) startUpFourthInjectorFactoryProvider);
            return Collections.unmodifiableMap(map);
        }

        public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            // The name-keyed map is empty, so neither the PIN and sign-in dialogs nor any SCREENS
            // activity can be injected through this injector.
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        @Override
        public void inject(StartUpActivity instance) {
            // The start-up fragments also get their injector from this same method, so nested
            // fragments resolve against the start-up map.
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
                // Each of the four start-up factories makes a fresh StartUpFragmentInjector. They
                // differ only in the fragment type they accept.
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
                // Uses the enclosing StartUpInjector's injector, not the application's, so a
                // start-up fragment's child fragments find the start-up fragment factories.
                instance.injector = StartUpInjector.this.getDispatchingAndroidInjectorOfObject();
                instance.viewModelFactory = getViewModelFactory();
                // The scoped preferences, the same instance the application holds.
                instance.preference = preferencesProvider.get();
            }
        }
    }

    /**
     * The fragments that take their injection from the screen they are shown in, by class name:
     * the dialogs any screen may open, and the fragments of each screen below.
     */
    public static final String PIN_ENTRY_DIALOG = "app.settings.quatebex.PinEntryDialogFragment";
    // ScreenInjector's constructor binds the validation dialog and the two PIN dialogs on every
    // screen. A subclass may replace the value under the same key, and the key keeps its place in
    // the map.
    public static final String VALIDATION_DIALOG = "app.login.validation.ValidationDialogFragment";
    public static final String PIN_ENTRY_LOCK_DIALOG = "app.settings.quatebex.PinEntryLockDialog";
    // Bound only by the main screen's subcomponent, as is SUBMENU_FRAGMENT.
    public static final String PAGE_FRAGMENT = "app.page.PageFragment";
    public static final String SUBMENU_FRAGMENT = "app.submenu.SubmenuFragment";
    // Bound by the main, offline and downloaded-episodes subcomponents.
    public static final String DOWNLOAD_FRAGMENT = "com.pelvatix.streamtv.mobile.download.DownloadFragment";
    // Both filter keys are bound by the search, filter and view-more subcomponents.
    public static final String FILTER_FRAGMENT = "filter.FilterFragment";
    public static final String FILTER_OPTIONS_FRAGMENT = "filter.FilterOptionsFragment";
    // Bound by the program-info and series subcomponents.
    public static final String PROGRAM_INFO_COMPONENT_FRAGMENT = "app.programinfo.ProgramInfoComponentFragment";

    /**
     * Each screen after the start-up that another part of the app writes: its activity's class
     * name, then the class names of the fragments it shows.
     */
    public static final String[][] SCREENS = {
            {"com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity"},
            {"com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity"},
    };

    /**
     * Factory of the injector of one screen of {@link #SCREENS}.
     */
    public final class ScreenInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        /**
         * The screen's row of SCREENS. Index 0 is the activity's name, which keys this factory's
         * provider; any later elements are fragment names.
         */
        public final String[] screen;

        public ScreenInjectorFactory(String[] screen) {
            this.screen = screen;
        }

        /**
         * Each activity gets its own ScreenInjector, so fragment factories are not shared between
         * two open instances of the same screen.
         */
        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            ScreenInjector injector = new ScreenInjector();
            // Starts at 1 to skip the activity name. Both current rows have length 1, so the loop
            // does not run and only the three dialogs are bound.
            for (int i = 1; i < screen.length; i++) {
                injector.bindFragment(screen[i]);
            }
            return injector;
        }
    }

    /**
     * A screen's subcomponent: it injects the activity with what BaseActivity needs and holds the
     * injector factories of the fragments it shows, which the activity's dispatching injector
     * hands out along with the application's. The PIN and sign-in dialogs may open on any screen.
     */
    public class ScreenInjector implements AndroidInjector<BaseActivity> {
        /**
         * This screen's fragment factories, keyed by name and kept in insertion order. The dialogs
         * go in first, and subclass constructors add or replace entries afterwards.
         */
        public final Map<String, Provider<AndroidInjector.Factory<?>>> fragmentFactories = new LinkedHashMap<>();

        /**
         * Runs before any subclass constructor body. A subclass put on one of these keys therefore
         * replaces the generic factory, and LinkedHashMap keeps the original position of a
         * replaced key.
         */
        public ScreenInjector() {
            bindFragment(PIN_ENTRY_DIALOG);
            bindFragment(VALIDATION_DIALOG);
            bindFragment(PIN_ENTRY_LOCK_DIALOG);
        }

        /**
         * A put on an existing key replaces the earlier binding. Calling this with a dialog key
         * after a subclass has bound its own provider would restore the generic factory.
         */
        public final void bindFragment(String fragmentClassName) {
            fragmentFactories.put(fragmentClassName, (Provider) new Provider<Object>() {
                @Override
                public Object get() {
                    // Creates a new factory on each lookup, tied to this screen, so the fragment
                    // later receives this screen's dispatching injector.
                    return new FragmentInjectorFactory(ScreenInjector.this);
                }
            });
        }

        public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            // Copies a newly built application map, so screen entries added below cannot leak into
            // the application's map or into other screens.
            Map<String, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>(getMapOfStringOfAndProviderOfAndroidInjectorFactoryOf());
            // Screen entries go in after the copy. A fragment name equal to an application key
            // would replace that key for this screen only.
            map.putAll(fragmentFactories);
            // The class-keyed activity map is the application's; only the name keys are specific
            // to this screen.
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), map);
        }

        @Override
        public void inject(BaseActivity instance) {
            // Built on each call, so the activity and each injected fragment hold separate
            // injector objects over equal maps.
            instance.injector = getDispatchingAndroidInjectorOfObject();
            instance.viewModelFactory = getViewModelFactory();
        }
    }

    /**
     * Factory of the injector of a fragment shown in the given screen.
     */
    public class FragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        /**
         * The screen whose bindings the fragment, and later its child fragments, are injected
         * from.
         */
        public final ScreenInjector screen;

        public FragmentInjectorFactory(ScreenInjector screen) {
            this.screen = screen;
        }

        @Override
        public AndroidInjector<Object> create(Object instance) {
            Preconditions.checkNotNull(instance);
            // The instance is only checked for null. The injector keeps the screen, not the
            // fragment.
            return new FragmentInjector(screen);
        }
    }

    /**
     * Injects a fragment or dialog with what its base needs: the screen's dispatching injector for
     * its child fragments, the view model factory and the preferences.
     */
    public final class FragmentInjector implements AndroidInjector<Object> {
        public final ScreenInjector screen;

        public FragmentInjector(ScreenInjector screen) {
            this.screen = screen;
        }

        @Override
        public void inject(Object instance) {
            // BaseFragment is checked first. An instance that is neither a BaseFragment nor a
            // BaseDialogFragment is left untouched, with no error.
            if (instance instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) instance;
                // Gets the screen's injector, so the fragment's child fragments and dialogs
                // resolve against the same screen bindings.
                fragment.injector = screen.getDispatchingAndroidInjectorOfObject();
                fragment.viewModelFactory = getViewModelFactory();
                fragment.preference = preferencesProvider.get();
            } else if (instance instanceof BaseDialogFragment) {
                // Dialogs get the same three members as fragments, from the same sources.
                BaseDialogFragment dialog = (BaseDialogFragment) instance;
                dialog.injector = screen.getDispatchingAndroidInjectorOfObject();
                dialog.viewModelFactory = getViewModelFactory();
                dialog.preference = preferencesProvider.get();
            }
        }
    }

    /**
     * Factory of the main screen's subcomponent.
     */
    public final class TwelfthInjectorFactory implements AndroidInjector.Factory<MainActivity> {
        /**
         * The argument is ignored.
         */
        public TwelfthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<MainActivity> create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new main subcomponent for each MainActivity. The raw cast adapts the
            // BaseActivity injector to the MainActivity type.
            return (AndroidInjector) new MainSubcomponentImpl();
        }
    }

    /**
     * The main screen's subcomponent: the TLM's pages and sub-menus, the downloads tab and the
     * dialogs; it also gives the main screen the preferences.
     */
    public final class MainSubcomponentImpl extends ScreenInjector {
        /**
         * These provide the page, sub-menu and downloads fragment factories. They are kept as
         * fields and are also put into fragmentFactories.
         */
        public Provider<Object> mainFirstInjectorFactoryProvider;
        public Provider<Object> mainSecondInjectorFactoryProvider;
        public Provider<Object> mainThirdInjectorFactoryProvider;

        /**
         * The implicit super() has already bound the three dialogs to the generic factory. The
         * dialog puts below replace those bindings with the main screen's own providers.
         */
        public MainSubcomponentImpl() {
            this.mainFirstInjectorFactoryProvider = new MainFirstInjectorFactoryProvider(this);
            this.mainSecondInjectorFactoryProvider = new MainSecondInjectorFactoryProvider(this);
            this.mainThirdInjectorFactoryProvider = new MainThirdInjectorFactoryProvider(this);
            // Pages and sub-menus are bound only here, so those fragments can be injected only
            // inside the main screen.
            fragmentFactories.put(PAGE_FRAGMENT, (Provider) mainFirstInjectorFactoryProvider);
            fragmentFactories.put(SUBMENU_FRAGMENT, (Provider) mainSecondInjectorFactoryProvider);
            fragmentFactories.put(DOWNLOAD_FRAGMENT, (Provider) mainThirdInjectorFactoryProvider);
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new MainFourthInjectorFactoryProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new MainFifthInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new MainSixthInjectorFactoryProvider(this));
        }

        @Override
        public void inject(BaseActivity instance) {
            // Sets the injector and the view-model factory first. The cast that follows assumes
            // the activity is a MainActivity and throws ClassCastException otherwise.
            super.inject(instance);
            ((MainActivity) instance).preference = preferencesProvider.get();
        }

        /** Factory of a page's injector. */
        public final class MainFirstInjectorFactory extends FragmentInjectorFactory {
            /**
             * Adds nothing to FragmentInjectorFactory except binding it to the main screen. The
             * argument is ignored.
             */
            public MainFirstInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        /** Factory of a sub-menu page's injector. */
        public final class MainSecondInjectorFactory extends FragmentInjectorFactory {
            public MainSecondInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        /** Factory of the downloads tab's injector. */
        public final class MainThirdInjectorFactory extends FragmentInjectorFactory {
            public MainThirdInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        /** Factory of the PIN dialog's injector. */
        public final class MainFourthInjectorFactory extends FragmentInjectorFactory {
            public MainFourthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        /** Factory of the sign-in dialog's injector. */
        public final class MainFifthInjectorFactory extends FragmentInjectorFactory {
            public MainFifthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        /** Factory of the PIN lock-out dialog's injector. */
        public final class MainSixthInjectorFactory extends FragmentInjectorFactory {
            public MainSixthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        public final class MainSeventhInjectorFactory extends FragmentInjectorFactory {
            public MainSeventhInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        public final class MainEighthInjectorFactory extends FragmentInjectorFactory {
            public MainEighthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        public final class MainNinthInjectorFactory extends FragmentInjectorFactory {
            public MainNinthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        public final class MainTenthInjectorFactory extends FragmentInjectorFactory {
            public MainTenthInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }

        public final class MainEleventhInjectorFactory extends FragmentInjectorFactory {
            public MainEleventhInjectorFactory(Object unused) {
                super(MainSubcomponentImpl.this);
            }
        }
    }

    /**
     * Factory of the injector of the forced upgrade screen, which shows no fragments.
     */
    public final class ThirteenthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public ThirteenthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // A plain ScreenInjector, so only the sign-in dialog and the two PIN dialogs are
            // bound, each through the generic fragment factory.
            return new ScreenInjector();
        }
    }

    /**
     * Factory of the injector of the tamper screen, which shows no fragments.
     */
    public final class SeventeenthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SeventeenthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Same as the forced upgrade screen: a new plain ScreenInjector for each activity.
            return new ScreenInjector();
        }
    }

    /**
     * Factory of the injector of the forgot-PIN screen, which also takes the preferences.
     */
    public final class ForgotPinInjectorFactory implements AndroidInjector.Factory<ForgotPinActivity> {
        @Override
        public AndroidInjector<ForgotPinActivity> create(ForgotPinActivity instance) {
            Preconditions.checkNotNull(instance);
            // The raw cast returns a ForgotPinInjector, whose inject casts the activity to
            // ForgotPinActivity to set its preferences.
            return (AndroidInjector) new ForgotPinInjector();
        }
    }

    /**
     * Factory of the injector of the out-of-country warning screen, which shows no fragments.
     */
    public final class TwentyFourthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public TwentyFourthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // A new plain ScreenInjector, with the dialogs bound generically.
            return new ScreenInjector();
        }
    }

    /**
     * Factory of the injector of the optional upgrade screen, which shows no fragments.
     */
    public final class TwentyFifthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public TwentyFifthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // A new plain ScreenInjector for each optional upgrade activity.
            return new ScreenInjector();
        }
    }

    /**
     * Factory of the subcomponent of the program info screen.
     */
    public final class ProgramInfoInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public ProgramInfoInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Builds a new ProgramInfoInjectorProvider over this component for each activity and
            // returns what its get() gives, cast to the injector type.
            return (AndroidInjector) new ProgramInfoInjectorProvider(ActivityComponentImpl.this).get();
        }
    }

    /**
     * The subcomponent of the program info screen: its related rails and the dialogs.
     */
    public final class ProgramInfoInjector extends ScreenInjector {
        /**
         * Replaces all three dialog bindings and adds the component fragment, so every fragment
         * key on this screen goes through its own provider.
         */
        public ProgramInfoInjector() {
            fragmentFactories.put(PROGRAM_INFO_COMPONENT_FRAGMENT, (Provider) new ProgramInfoFirstInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new RegisterDeviceSubcomponent(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new ViewModelInjector(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new DeviceManagementActivityInjector(this));
        }

        public final class ProgramInfoFirstInjectorFactory extends FragmentInjectorFactory {
            /**
             * Binds the factory to the program-info screen; it adds no behaviour of its own.
             */
            public ProgramInfoFirstInjectorFactory(Object unused) {
                super(ProgramInfoInjector.this);
            }
        }

        public final class ProgramInfoSecondInjectorFactory extends FragmentInjectorFactory {
            public ProgramInfoSecondInjectorFactory(Object unused) {
                super(ProgramInfoInjector.this);
            }
        }

        public final class ProgramInfoThirdInjectorFactory extends FragmentInjectorFactory {
            public ProgramInfoThirdInjectorFactory(Object unused) {
                super(ProgramInfoInjector.this);
            }
        }

        public final class ProgramInfoFourthInjectorFactory extends FragmentInjectorFactory {
            public ProgramInfoFourthInjectorFactory(Object unused) {
                super(ProgramInfoInjector.this);
            }
        }

        public final class ProgramInfoFifthInjectorFactory extends FragmentInjectorFactory {
            public ProgramInfoFifthInjectorFactory(Object unused) {
                super(ProgramInfoInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the series screen.
     */
    public final class SeriesProgramInfoInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SeriesProgramInfoInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new series subcomponent for each activity.
            return new SeriesProgramInfoInjector();
        }
    }

    /**
     * The subcomponent of the series screen: its seasons and episodes, its related rails and the dialogs.
     */
    public final class SeriesProgramInfoInjector extends ScreenInjector {
        /**
         * Adds the series fragment under its literal name, shares the component-fragment key with
         * the program-info screen, and replaces the three dialog keys.
         */
        public SeriesProgramInfoInjector() {
            fragmentFactories.put("app.programinfo.SeriesProgramInfoFragment", (Provider) new SeriesProgramInfoFirstInjectorFactoryProvider(this));
            fragmentFactories.put(PROGRAM_INFO_COMPONENT_FRAGMENT, (Provider) new SeriesProgramInfoSecondInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new SeriesProgramInfoThirdInjectorFactoryProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new SeriesProgramInfoFourthInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new SeriesProgramInfoFifthInjectorFactoryProvider(this));
        }

        public final class SeriesProgramInfoFirstInjectorFactory extends FragmentInjectorFactory {
            public SeriesProgramInfoFirstInjectorFactory(Object unused) {
                super(SeriesProgramInfoInjector.this);
            }
        }

        public final class SeriesProgramInfoSecondInjectorFactory extends FragmentInjectorFactory {
            public SeriesProgramInfoSecondInjectorFactory(Object unused) {
                super(SeriesProgramInfoInjector.this);
            }
        }

        public final class SeriesProgramInfoThirdInjectorFactory extends FragmentInjectorFactory {
            public SeriesProgramInfoThirdInjectorFactory(Object unused) {
                super(SeriesProgramInfoInjector.this);
            }
        }

        public final class SeriesProgramInfoFourthInjectorFactory extends FragmentInjectorFactory {
            public SeriesProgramInfoFourthInjectorFactory(Object unused) {
                super(SeriesProgramInfoInjector.this);
            }
        }

        public final class SeriesProgramInfoFifthInjectorFactory extends FragmentInjectorFactory {
            public SeriesProgramInfoFifthInjectorFactory(Object unused) {
                super(SeriesProgramInfoInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the search screen: recent searches, results, their filters and the dialogs.
     */
    public final class SearchInjector extends ScreenInjector {
        /**
         * Binds seven keys: two search fragments, the two filter fragments, and all three dialogs
         * with this screen's own providers.
         */
        public SearchInjector() {
            fragmentFactories.put("app.search.ui.SearchRecentFragment", (Provider) new SearchFirstInjectorFactoryProvider(this));
            fragmentFactories.put("app.search.ui.SearchResultFragment", (Provider) new SearchSecondInjectorFactoryProvider(this));
            fragmentFactories.put(FILTER_FRAGMENT, (Provider) new SearchThirdInjectorFactoryProvider(this));
            fragmentFactories.put(FILTER_OPTIONS_FRAGMENT, (Provider) new SearchFourthInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new SearchFifthInjectorFactoryProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new SearchSixthInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new SearchSeventhInjectorFactoryProvider(this));
        }

        public final class SearchFirstInjectorFactory extends FragmentInjectorFactory {
            public SearchFirstInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchSecondInjectorFactory extends FragmentInjectorFactory {
            public SearchSecondInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchThirdInjectorFactory extends FragmentInjectorFactory {
            public SearchThirdInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchFourthInjectorFactory extends FragmentInjectorFactory {
            public SearchFourthInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchFifthInjectorFactory extends FragmentInjectorFactory {
            public SearchFifthInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchSixthInjectorFactory extends FragmentInjectorFactory {
            public SearchSixthInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }

        public final class SearchSeventhInjectorFactory extends FragmentInjectorFactory {
            public SearchSeventhInjectorFactory(Object unused) {
                super(SearchInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the settings screen.
     */
    public final class SettingsInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SettingsInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new settings subcomponent for each activity.
            return new SettingsInjector();
        }
    }

    /**
     * The subcomponent of the settings screen: the sign-in dialog.
     */
    public final class SettingsInjector extends ScreenInjector {
        /**
         * Only the sign-in dialog is replaced. The two PIN dialogs keep the generic factories set
         * by ScreenInjector's constructor.
         */
        public SettingsInjector() {
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new SettingsFirstInjectorFactoryProvider(this));
        }

        public final class SettingsFirstInjectorFactory extends FragmentInjectorFactory {
            public SettingsFirstInjectorFactory(Object unused) {
                super(SettingsInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the purchase confirmation screen.
     */
    public final class ConfirmPurchaseActivityInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public ConfirmPurchaseActivityInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ConfirmPurchaseActivityInjector();
        }
    }

    /**
     * The subcomponent of the purchase confirmation screen: the sign-in and PIN dialogs.
     */
    public final class ConfirmPurchaseActivityInjector extends ScreenInjector {
        /**
         * Replaces the three dialog bindings. Because the keys already exist from the base
         * constructor, the map keeps the order PIN, sign-in, lock.
         */
        public ConfirmPurchaseActivityInjector() {
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new ConfirmPurchaseFirstInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new ConfirmPurchaseSecondInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new SearchActivityInjector(this));
        }

        public final class ConfirmPurchaseFirstInjectorFactory extends FragmentInjectorFactory {
            public ConfirmPurchaseFirstInjectorFactory(Object unused) {
                super(ConfirmPurchaseActivityInjector.this);
            }
        }

        public final class ConfirmPurchaseSecondInjectorFactory extends FragmentInjectorFactory {
            public ConfirmPurchaseSecondInjectorFactory(Object unused) {
                super(ConfirmPurchaseActivityInjector.this);
            }
        }

        public final class ConfirmPurchaseThirdInjectorFactory extends FragmentInjectorFactory {
            public ConfirmPurchaseThirdInjectorFactory(Object unused) {
                super(ConfirmPurchaseActivityInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the offer selection screen.
     */
    public final class SelectPurchaseActivityInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SelectPurchaseActivityInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SelectPurchaseActivityInjector();
        }
    }

    /**
     * The subcomponent of the offer selection screen: the sign-in dialog.
     */
    public final class SelectPurchaseActivityInjector extends ScreenInjector {
        public SelectPurchaseActivityInjector() {
            // As on the settings screen, only the sign-in dialog is replaced, and the PIN dialogs
            // stay generic.
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new SelectPurchaseFirstInjectorFactoryProvider(this));
        }

        public final class SelectPurchaseFirstInjectorFactory extends FragmentInjectorFactory {
            public SelectPurchaseFirstInjectorFactory(Object unused) {
                super(SelectPurchaseActivityInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the season selection screen.
     */
    public final class SelectSeasonActivityInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SelectSeasonActivityInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SelectSeasonActivityInjector();
        }
    }

    /**
     * The subcomponent of the season selection screen: the sign-in dialog.
     */
    public final class SelectSeasonActivityInjector extends ScreenInjector {
        public SelectSeasonActivityInjector() {
            // Only the sign-in dialog gets this screen's own provider.
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new SelectSeasonFirstInjectorFactoryProvider(this));
        }

        public final class SelectSeasonFirstInjectorFactory extends FragmentInjectorFactory {
            public SelectSeasonFirstInjectorFactory(Object unused) {
                super(SelectSeasonActivityInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the watch options screen.
     */
    public final class MoreWatchOptionsActivityInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public MoreWatchOptionsActivityInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MoreWatchOptionsActivityInjector();
        }
    }

    /**
     * The subcomponent of the watch options screen: the sign-in dialog.
     */
    public final class MoreWatchOptionsActivityInjector extends ScreenInjector {
        public MoreWatchOptionsActivityInjector() {
            // Only the sign-in dialog gets this screen's own provider; the PIN dialogs keep the
            // generic factories.
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new MoreWatchOptionsFirstInjectorFactoryProvider(this));
        }

        public final class MoreWatchOptionsFirstInjectorFactory extends FragmentInjectorFactory {
            public MoreWatchOptionsFirstInjectorFactory(Object unused) {
                super(MoreWatchOptionsActivityInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the offline screen.
     */
    public final class OfflineInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public OfflineInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new OfflineInjector();
        }
    }

    /**
     * The subcomponent of the offline screen: the downloads tab.
     */
    public final class OfflineInjector extends ScreenInjector {
        public OfflineInjector() {
            // Adds the downloads fragment. All three dialogs keep their generic factories.
            fragmentFactories.put(DOWNLOAD_FRAGMENT, (Provider) new OfflineFirstInjectorFactoryProvider(this));
        }

        public final class OfflineFirstInjectorFactory extends FragmentInjectorFactory {
            public OfflineFirstInjectorFactory(Object unused) {
                super(OfflineInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the downloaded episodes screen.
     */
    public final class DownloadedEpisodesInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public DownloadedEpisodesInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new DownloadedEpisodesInjector();
        }
    }

    /**
     * The subcomponent of the downloaded episodes screen: the PIN dialog, and the series' list.
     */
    public final class DownloadedEpisodesInjector extends ScreenInjector {
        public DownloadedEpisodesInjector() {
            // The PIN dialog gets this screen's own provider, while the downloads fragment gets
            // the generic factory through bindFragment. Both inject with this screen's dispatching
            // injector.
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new DownloadedEpisodesFirstInjectorFactoryProvider(this));
            bindFragment(DOWNLOAD_FRAGMENT);
        }

        public final class DownloadedEpisodesFirstInjectorFactory extends FragmentInjectorFactory {
            public DownloadedEpisodesFirstInjectorFactory(Object unused) {
                super(DownloadedEpisodesInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the device management screen.
     */
    public final class DeviceManagementInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public DeviceManagementInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new DeviceManagementInjector();
        }
    }

    /**
     * The subcomponent of the device management screen: its register and remove tabs.
     */
    public final class DeviceManagementInjector extends ScreenInjector {
        public DeviceManagementInjector() {
            // Binds two tab fragments under their literal names. The dialogs are left with the
            // generic factories.
            fragmentFactories.put("app.devicemanagement.registertab.DeviceRegisterTabFragment", (Provider) new DeviceManagementFirstInjectorFactoryProvider(this));
            fragmentFactories.put("app.settings.deviceremove.DeviceRemoveTabFragment", (Provider) new DispatchingInjectorModule(this));
        }

        public final class DeviceManagementFirstInjectorFactory extends FragmentInjectorFactory {
            public DeviceManagementFirstInjectorFactory(Object unused) {
                super(DeviceManagementInjector.this);
            }
        }

        public final class DeviceManagementSecondInjectorFactory extends FragmentInjectorFactory {
            public DeviceManagementSecondInjectorFactory(Object unused) {
                super(DeviceManagementInjector.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the filter screen.
     */
    public final class FifteenthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public FifteenthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            return new FilterInjector();
        }
    }

    /**
     * The subcomponent of the filter screen: the filters and their options.
     */
    public final class FilterInjector extends ScreenInjector {
        public FilterInjector() {
            // Binds the filters, their options and the sign-in dialog. The PIN dialogs stay
            // generic.
            fragmentFactories.put(FILTER_FRAGMENT, (Provider) new FilterFirstInjectorFactoryProvider(this));
            fragmentFactories.put(FILTER_OPTIONS_FRAGMENT, (Provider) new FilterSecondInjectorFactoryProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new FilterThirdInjectorFactoryProvider(this));
        }

        public final class FilterFirstInjectorFactory extends FragmentInjectorFactory {
            public FilterFirstInjectorFactory(Object unused) {
                super(FilterInjector.this);
            }
        }

        public final class FilterSecondInjectorFactory extends FragmentInjectorFactory {
            public FilterSecondInjectorFactory(Object unused) {
                super(FilterInjector.this);
            }
        }

        public final class FilterThirdInjectorFactory extends FragmentInjectorFactory {
            public FilterThirdInjectorFactory(Object unused) {
                super(FilterInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the help screen: help, tickets and about.
     */
    public final class HelpActivitySubcomponent extends ScreenInjector {
        public HelpActivitySubcomponent() {
            // Binds four help fragments under their literal names. No dialog key is replaced.
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.help.HelpFragment", (Provider) new HelpFirstInjectorFactoryProvider(this));
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.help.ViewTicketsFragment", (Provider) new DataBuilderProvider(this));
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.help.AboutFragment", (Provider) new HelpThirdInjectorFactoryProvider(this));
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.help.TermsAndPoliciesFragment", (Provider) new DataLoaderProvider(this));
        }

        public final class HelpFirstInjectorFactory extends FragmentInjectorFactory {
            public HelpFirstInjectorFactory(Object unused) {
                super(HelpActivitySubcomponent.this);
            }
        }

        public final class DataBuilder extends FragmentInjectorFactory {
            /**
             * Takes no argument, unlike the numbered factories, but is otherwise the same binding
             * to the help screen.
             */
            public DataBuilder() {
                super(HelpActivitySubcomponent.this);
            }
        }

        public final class DataLoader extends FragmentInjectorFactory {
            public DataLoader() {
                super(HelpActivitySubcomponent.this);
            }
        }

        public final class HelpThirdInjectorFactory extends FragmentInjectorFactory {
            public HelpThirdInjectorFactory(Object unused) {
                super(HelpActivitySubcomponent.this);
            }
        }
    }

    /**
     * The subcomponent of the parental PIN and controls screen: its menu, the sign-in and PIN dialogs.
     */
    public final class QuateBexActivitySubcomponent extends ScreenInjector {
        public QuateBexActivitySubcomponent() {
            // Binds the menu and parental-control fragments, plus all three dialogs with this
            // screen's own providers.
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment", (Provider) new QuateBexFifthInjectorFactoryProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new QuateBexSixthInjectorFactoryProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new AuthAdapterProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new AuthBuilderProvider(this));
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment", (Provider) new AuthCreatorProvider(this));
        }

        public final class AuthAdapter extends FragmentInjectorFactory {
            public AuthAdapter() {
                super(QuateBexActivitySubcomponent.this);
            }
        }

        public final class AuthBuilder extends FragmentInjectorFactory {
            public AuthBuilder() {
                super(QuateBexActivitySubcomponent.this);
            }
        }

        public final class AuthCreator extends FragmentInjectorFactory {
            public AuthCreator() {
                super(QuateBexActivitySubcomponent.this);
            }
        }

        public final class AuthLoader extends FragmentInjectorFactory {
            public AuthLoader() {
                super(QuateBexActivitySubcomponent.this);
            }
        }

        public final class QuateBexFifthInjectorFactory extends FragmentInjectorFactory {
            public QuateBexFifthInjectorFactory(Object unused) {
                super(QuateBexActivitySubcomponent.this);
            }
        }

        public final class QuateBexSixthInjectorFactory extends FragmentInjectorFactory {
            public QuateBexSixthInjectorFactory(Object unused) {
                super(QuateBexActivitySubcomponent.this);
            }
        }
    }

    /**
     * Factory of the subcomponent of the search screen.
     */
    public final class SearchLoader implements AndroidInjector.Factory<BaseActivity> {
        public SearchLoader() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new search subcomponent for each activity.
            return new SearchInjector();
        }
    }

    /**
     * Factory of the subcomponent of the help screen.
     */
    public final class ProgramInfoHelper implements AndroidInjector.Factory<BaseActivity> {
        public ProgramInfoHelper() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new help subcomponent for each activity.
            return new HelpActivitySubcomponent();
        }
    }

    /**
     * Factory of the subcomponent of the parental PIN and controls screen.
     */
    public final class ProgramInfoAdapter implements AndroidInjector.Factory<BaseActivity> {
        public ProgramInfoAdapter() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new parental PIN and controls subcomponent for each activity.
            return new QuateBexActivitySubcomponent();
        }
    }

    /**
     * Factory of the subcomponent of the view more screen.
     */
    public final class LoadMoreHelper implements AndroidInjector.Factory<BaseActivity> {
        public LoadMoreHelper() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new view-more subcomponent for each activity.
            return new ViewMoreInjector();
        }
    }

    /**
     * Factory of the subcomponent of the player screen.
     */
    public final class ProgramInfoBuilder implements AndroidInjector.Factory<BaseActivity> {
        public ProgramInfoBuilder() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new player subcomponent for each activity.
            return new PlayerBaseInjector();
        }
    }

    /**
     * Factory of the subcomponent of the device registration screen.
     */
    public final class PrefetchHelper implements AndroidInjector.Factory<BaseActivity> {
        public PrefetchHelper() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new device-registration subcomponent for each activity.
            return new RegisterDeviceInjector();
        }
    }

    /**
     * Factory of the subcomponent of the device swap screen.
     */
    public final class ListHelper implements AndroidInjector.Factory<BaseActivity> {
        public ListHelper() {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new device-swap subcomponent for each activity.
            return new SwapDeviceInjector();
        }
    }

    /**
     * Factory of the subcomponent of the payment method screen.
     */
    public final class SixteenthInjectorFactory implements AndroidInjector.Factory<BaseActivity> {
        public SixteenthInjectorFactory(Object unused) {
        }

        @Override
        public AndroidInjector<BaseActivity> create(BaseActivity instance) {
            Preconditions.checkNotNull(instance);
            // Creates a new payment-method subcomponent for each activity.
            return new PaymentMethodInjector();
        }
    }

    /**
     * The subcomponent of the payment method screen: the PIN and sign-in dialogs.
     */
    public final class PaymentMethodInjector extends ScreenInjector {
        public PaymentMethodInjector() {
            // Binds only the three dialogs, each replaced with this screen's own provider.
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new ApiAdapterProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new ApiBuilderProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new ApiCreatorProvider(this));
        }

        public final class ApiAdapter extends FragmentInjectorFactory {
            public ApiAdapter() {
                super(PaymentMethodInjector.this);
            }
        }

        public final class ApiBuilder extends FragmentInjectorFactory {
            public ApiBuilder() {
                super(PaymentMethodInjector.this);
            }
        }

        public final class ApiCreator extends FragmentInjectorFactory {
            public ApiCreator() {
                super(PaymentMethodInjector.this);
            }
        }

        public final class ApiHelper extends FragmentInjectorFactory {
            public ApiHelper() {
                super(PaymentMethodInjector.this);
            }
        }

        public final class ApiInjector extends FragmentInjectorFactory {
            public ApiInjector() {
                super(PaymentMethodInjector.this);
            }
        }

        public final class ApiLoader extends FragmentInjectorFactory {
            public ApiLoader() {
                super(PaymentMethodInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the view more screen: the filters, their options and the dialogs.
     */
    public final class ViewMoreInjector extends ScreenInjector {
        public ViewMoreInjector() {
            // Uses the same filter and dialog keys as the search screen, with this screen's own
            // providers and without the two search fragments.
            fragmentFactories.put(FILTER_FRAGMENT, (Provider) new CacheBuilderProvider(this));
            fragmentFactories.put(FILTER_OPTIONS_FRAGMENT, (Provider) new CacheCreatorProvider(this));
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new CacheHelperProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new CacheLoaderProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new CacheWriterProvider(this));
        }

        public final class CacheBuilder extends FragmentInjectorFactory {
            public CacheBuilder() {
                super(ViewMoreInjector.this);
            }
        }

        public final class CacheCreator extends FragmentInjectorFactory {
            public CacheCreator() {
                super(ViewMoreInjector.this);
            }
        }

        public final class CacheHelper extends FragmentInjectorFactory {
            public CacheHelper() {
                super(ViewMoreInjector.this);
            }
        }

        public final class CacheLoader extends FragmentInjectorFactory {
            public CacheLoader() {
                super(ViewMoreInjector.this);
            }
        }

        public final class CacheWriter extends FragmentInjectorFactory {
            public CacheWriter() {
                super(ViewMoreInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the player screen: the PIN and sign-in dialogs.
     */
    public final class PlayerBaseInjector extends ScreenInjector {
        public PlayerBaseInjector() {
            // Replaces all three dialog bindings. No other fragment is bound on the player screen.
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new PlayerAdapterProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new PlayerHelperProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new PlayerInjectorProvider(this));
        }

        public final class PlayerAdapter extends FragmentInjectorFactory {
            public PlayerAdapter() {
                super(PlayerBaseInjector.this);
            }
        }

        public final class PlayerHelper extends FragmentInjectorFactory {
            public PlayerHelper() {
                super(PlayerBaseInjector.this);
            }
        }

        public final class PlayerInjector extends FragmentInjectorFactory {
            public PlayerInjector() {
                super(PlayerBaseInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the device registration screen: the sign-in dialog.
     */
    public final class RegisterDeviceInjector extends ScreenInjector {
        public RegisterDeviceInjector() {
            // Only the sign-in dialog is replaced. The PIN dialogs keep the generic factories.
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new ServiceInjectorProvider(this));
        }

        public final class ServiceInjector extends FragmentInjectorFactory {
            public ServiceInjector() {
                super(RegisterDeviceInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the device swap screen: the device list and the confirmation.
     */
    public final class SwapDeviceInjector extends ScreenInjector {
        public SwapDeviceInjector() {
            // Binds the device list and the confirmation fragment. The dialogs stay generic.
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceListFragment", (Provider) new ConfigBuilderProvider(this));
            fragmentFactories.put("com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceConfirmationFragment", (Provider) new ConfigHelperProvider(this));
        }

        public final class ConfigBuilder extends FragmentInjectorFactory {
            public ConfigBuilder() {
                super(SwapDeviceInjector.this);
            }
        }

        public final class ConfigHelper extends FragmentInjectorFactory {
            public ConfigHelper() {
                super(SwapDeviceInjector.this);
            }
        }
    }

    /**
     * The subcomponent of the forgot-PIN screen: the PIN and sign-in dialogs; it also gives the screen the preferences.
     */
    public final class ForgotPinInjector extends ScreenInjector {
        public ForgotPinInjector() {
            // Replaces all three dialog bindings with this screen's own providers.
            fragmentFactories.put(PIN_ENTRY_DIALOG, (Provider) new StreamAdapterProvider(this));
            fragmentFactories.put(VALIDATION_DIALOG, (Provider) new StreamBuilderProvider(this));
            fragmentFactories.put(PIN_ENTRY_LOCK_DIALOG, (Provider) new StreamHelperProvider(this));
        }

        @Override
        public void inject(BaseActivity instance) {
            // Runs the base injection first, then the ForgotPinActivity cast. An activity of any
            // other type throws ClassCastException.
            super.inject(instance);
            ((ForgotPinActivity) instance).preference = preferencesProvider.get();
        }

        public final class StreamAdapter extends FragmentInjectorFactory {
            public StreamAdapter() {
                super(ForgotPinInjector.this);
            }
        }

        public final class StreamBuilder extends FragmentInjectorFactory {
            public StreamBuilder() {
                super(ForgotPinInjector.this);
            }
        }

        public final class StreamHelper extends FragmentInjectorFactory {
            public StreamHelper() {
                super(ForgotPinInjector.this);
            }
        }

        public final class StreamInjector extends FragmentInjectorFactory {
            public StreamInjector() {
                super(ForgotPinInjector.this);
            }
        }
    }
}
