/*
 * Builds the shared Retrofit instance and turns it into the app's typed service apis. provideMoshi
 * supplies the JSON mapper, and provideRetrofit combines it with an OkHttp client whose TLS setup
 * depends on a stored preference: either the platform's default trust store, or a key store whose
 * SSL context is built once and cached on the passed HttpClient. Every service method takes that
 * Retrofit and calls create for one interface, so all services share its base URL, client,
 * timeouts, logging and converters. preferenceStore is the exception: it wraps a Preferences
 * object in a NetworkApiAuthenticator.
 */
package app.di.network;

import androidx.preference.PreferenceManager;

import app.data.clapt.ClaptService;
import app.download.rights.RightsApi;
import app.error2.Logger;
import app.network.HttpClient;
import app.network.NetworkApiAuthenticator;
import app.network.SslInfo;

import app.network.api.StandardApi;
import app.playnext.WatchlistApi;
import app.prefs.Preferences;
import app.programinfo.remote.ProgramInfoService;
import app.purchase.data.remote.BundleRetrofitApi;
import app.purchase.data.remote.PurchaseRetrofitApi;
import app.recent.RecentContentApi;
import app.system.ProfileRegistry;
import app.tlm.api.TlmApi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import page.api.remote.RemotePageApi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 *
 * Provides the Retrofit client and the service apis created from it
 *
 */
public final class ServiceApiModule {

    @NotNull
    public StandardApi provideDeviceApi(@NotNull Retrofit retrofit) {
        // Retrofit.create returns a proxy for the interface whose calls use the given Retrofit's
        // base URL, client and converters.
        StandardApi provideDeviceApi = retrofit.create(StandardApi.class);
        return provideDeviceApi;
    }

    @NotNull
    public RightsApi provideDownloadServiceApi(@NotNull Retrofit retrofit) {
        RightsApi downloadServiceApi = retrofit.create(RightsApi.class);
        return downloadServiceApi;
    }

    @NotNull
    public ClaptService provideCrashApi(@NotNull Retrofit retrofit) {
        ClaptService crashUploadService = retrofit.create(ClaptService.class);
        return crashUploadService;
    }

    @NotNull
    public TlmApi provideTlmServiceApi(@NotNull Retrofit retrofit) {
        TlmApi tlmServiceApi = retrofit.create(TlmApi.class);
        return tlmServiceApi;
    }

    @NotNull
    public Moshi provideMoshi() {
        Moshi.Builder builder = new Moshi.Builder();
        // KotlinJsonAdapterFactory lets Moshi read and write Kotlin classes through reflection, so
        // they need no hand-written adapters.
        builder.add((JsonAdapter.Factory)(new KotlinJsonAdapterFactory()));
        Moshi moshi = builder.build();
        return moshi;
    }

    @NotNull
    public Retrofit provideRetrofit(@NotNull HttpClient httpClient, @NotNull Moshi moshi) {
        // Relative service paths resolve against this base URL; Retrofit requires a base URL to
        // end with a slash, as this one does.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://media-cdn.example/ott/streamtv/mobility/releases/3.0/");

        // Starting from a new OkHttpClient's builder gives this Retrofit its own client settings.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Redirects are off for both plain and TLS hops, so a 3xx response reaches the caller
        // instead of being followed.
        clientBuilder.followRedirects(false);
        clientBuilder.followSslRedirects(false);

        SslInfo sslInfo;
        // The flag is read from the default shared preferences of the HttpClient's context; when
        // it is unset it reads as false, which selects the key-store branch.
        if (PreferenceManager.getDefaultSharedPreferences(httpClient.context).getBoolean("pref_charles_proxy", false)) {
            // The proxy preference skips pinning and uses the platform's default trust store so that the traffic can be inspected
            Logger.Companion.log(Logger.INSTANCE, null, "Skipping SSL pinning for Debug builds\u2026", 1);
            SSLContext proxyContext = null;
            X509TrustManager defaultTrustManager = null;
            try {
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore loads the platform's default trusted
                // certificates.
                defaultFactory.init((KeyStore) null);
                // The first X509TrustManager found is kept for OkHttp; if none is found, it stays
                // null and the check further down skips the custom socket factory.
                for (TrustManager manager : defaultFactory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        defaultTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
                proxyContext = SSLContext.getInstance("SSL");
                // The context gets all of the factory's trust managers, no key managers, and the
                // default source of randomness.
                proxyContext.init(null, defaultFactory.getTrustManagers(), null);
            } catch (Exception e) {
                // After a failure, proxyContext or defaultTrustManager may still be null, so the
                // check below falls back to OkHttp's default TLS setup.
                Logger.Companion.logError(Logger.INSTANCE, null, "Exception = " + e.getMessage(), null, 5);
            }
            sslInfo = new SslInfo(proxyContext, defaultTrustManager);
        } else {
            // The pinned context is created once and kept on the http client
            if (httpClient.sslContext == null) {
                // This block runs only while httpClient.sslContext is null, so the key store is
                // loaded on the first call and later calls reuse the stored context.
                Logger.Companion.log(Logger.INSTANCE, null, "Adding SSL pinning for the web requests\u2026", 1);
                try {
                    KeyStore keyStore = httpClient.createKeyStore();
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // The trust managers are built only from this key store instead of the
                    // platform defaults, so a server is accepted only if its chain verifies
                    // against these certificates.
                    trustManagerFactory.init(keyStore);
                    for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            // The trust manager is stored on httpClient next to the context so
                            // both are available to later calls.
                            httpClient.trustManager = (X509TrustManager) manager;
                            break;
                        }
                    }
                    SSLContext pinnedContext = SSLContext.getInstance("SSL");
                    pinnedContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                    // Storing the context is what makes later calls skip this block; if an
                    // exception is thrown first, sslContext stays null and the next call tries
                    // again.
                    httpClient.sslContext = pinnedContext;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.Companion.logError(Logger.INSTANCE, null, "Exception = " + e.getMessage(), null, 5);
                }
            }
            // Either value may be null after a failed setup; the check below handles that case.
            sslInfo = new SslInfo(httpClient.sslContext, httpClient.trustManager);
        }

        SSLContext sslContext = sslInfo.sslContext;
        // OkHttp's sslSocketFactory overload needs both a factory and a trust manager. If either
        // is missing, the client keeps OkHttp's default TLS settings and its default 10-second
        // timeouts.
        if (sslContext != null && sslInfo.trustManager != null) {
            try {
                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                X509TrustManager trustManager = sslInfo.trustManager;
                clientBuilder.sslSocketFactory(socketFactory, trustManager);
                // The 30-second connect, read and write timeouts are applied only in this branch,
                // together with the custom socket factory.
                long timeoutSeconds = 30;
                clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
                clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
            } catch (Exception e) {
                // If setting the socket factory throws, the timeouts after it are not applied, and
                // the client is built with whatever was already set.
                Logger.Companion.logError(Logger.INSTANCE, null, "Exception during SSL pinning - " + e.getMessage(), null, 5);
            }
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level;
        // With debug logging on, full request and response bodies are logged; otherwise only
        // request and response lines are logged.
        if (ProfileRegistry.getInstance().isDebugLoggingEnabled()) {
            level = HttpLoggingInterceptor.Level.BODY;
        } else {
            level = HttpLoggingInterceptor.Level.BASIC;
        }
        loggingInterceptor.setLevel(level);
        // As an application interceptor, it logs each call once as the app sees it, not each
        // network hop.
        clientBuilder.addInterceptor(loggingInterceptor);

        // Converter order matters because Retrofit uses the first factory that handles a type: the
        // scalars converter takes String and primitive bodies, and Moshi takes the rest. asLenient
        // lets Moshi accept JSON that breaks strict syntax rules.
        Retrofit retrofit = retrofitBuilder
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
                .build();
        return retrofit;
    }

    /**
     * This method creates the Play Next Service Api from the configured retrofit
     *
     * @param retrofit custom configured retrofit
     * @return builds and returns Watchlist End point service
     */
    @NotNull
    public WatchlistApi providePlayNextServiceApi(@NotNull Retrofit retrofit) {
        WatchlistApi watchlistApi = retrofit.create(WatchlistApi.class);
        return watchlistApi;
    }

    /**
     * This method creates ProgramInfoServiceApi from the configured retrofit.
     *
     * @param retrofit custom configured retrofit
     * @return builds and returns program info api end point service
     */
    @NotNull
    public ProgramInfoService provideProgramInfoServiceApi(@NotNull Retrofit retrofit) {
        ProgramInfoService programInfoService = retrofit.create(ProgramInfoService.class);
        return programInfoService;
    }

    @NotNull
    public RemotePageApi providePageServiceApi(@NotNull Retrofit retrofit) {
        RemotePageApi pageService = retrofit.create(RemotePageApi.class);
        return pageService;
    }

    @NotNull
    public NetworkApiAuthenticator preferenceStore(@NotNull Preferences preference) {
        // Each call wraps the given Preferences in a new authenticator.
        NetworkApiAuthenticator authenticator = new NetworkApiAuthenticator(preference);
        return authenticator;
    }

    @NotNull
    public PurchaseRetrofitApi provideConfirmPurchaseServiceApi(@NotNull Retrofit retrofit) {
        return (PurchaseRetrofitApi)retrofit.create(PurchaseRetrofitApi.class);
    }

    @NotNull
    public BundleRetrofitApi provideSeasonBundleServiceApi(@NotNull Retrofit retrofit) {
        return (BundleRetrofitApi)retrofit.create(BundleRetrofitApi.class);
    }

    @NotNull
    public RecentContentApi provideSearchServiceApi(@NotNull Retrofit retrofit) {
        return (RecentContentApi)retrofit.create(RecentContentApi.class);
    }
}
