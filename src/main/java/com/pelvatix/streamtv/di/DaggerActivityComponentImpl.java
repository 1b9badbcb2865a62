/*
 * Gathers the Application, a context and up to seven modules on a mutable builder, then passes
 * them all to the ActivityComponentImpl constructor in one call. Each setter rejects null at once,
 * so a field stays null only when its setter is never called. Setters may be called in any order
 * and more than once; the last value wins.
 */
package com.pelvatix.streamtv.di;

import android.app.Application;
import android.content.Context;

import app.di.cache.CacheModule;
import app.di.download.DownloadModule;
import app.di.misc.MiscModule;
import app.di.module.AppModule;
import app.di.network.ServiceApiModule;
import app.di.page.PageModule;
import app.di.storage.StorageModule;
import app.injection.ActivityComponentImpl;

import dagger.internal.Preconditions;

/**
 * Entry point of the application component: its builder takes the Application, its context and
 * the seven modules, and builds the component whose body is ActivityComponentImpl.
 */
public final class DaggerActivityComponentImpl {

    /**
     * Private, so the class is never instantiated; builder() is the only way in.
     */
    private DaggerActivityComponentImpl() {
    }

    /**
     * Each call returns a new Builder with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Its fields are public, so assigning them directly skips the null checks that the setters
     * make.
     */
    public static final class Builder {
        public Application application;
        public Context context;
        public AppModule appModule;
        public ServiceApiModule networkModule;
        public StorageModule storageModule;
        public PageModule pageModule;
        public MiscModule miscModule;
        public DownloadModule downloadModule;
        public CacheModule cacheModule;

        public Builder application(Application application) {
            // Preconditions.checkNotNull throws a NullPointerException on null, so a bad argument
            // fails at the call that passes it, not later in build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(ServiceApiModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder pageModule(PageModule pageModule) {
            this.pageModule = Preconditions.checkNotNull(pageModule);
            return this;
        }

        public Builder miscModule(MiscModule miscModule) {
            this.miscModule = Preconditions.checkNotNull(miscModule);
            return this;
        }

        public Builder downloadModule(DownloadModule downloadModule) {
            this.downloadModule = Preconditions.checkNotNull(downloadModule);
            return this;
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        /**
         * The Application and the context are required; a module that was not given is made
         * here, since none of them takes arguments.
         */
        public ActivityComponentImpl build() {
            // checkBuilderRequirement throws an IllegalStateException when application or context
            // is still null, so build() fails before it makes any module.
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(context, Context.class);
            // Made modules are stored back on the builder, so a second build() on the same builder
            // reuses these same module instances.
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (networkModule == null) {
                networkModule = new ServiceApiModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (pageModule == null) {
                pageModule = new PageModule();
            }
            if (miscModule == null) {
                miscModule = new MiscModule();
            }
            if (downloadModule == null) {
                downloadModule = new DownloadModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            // The argument order must match the ActivityComponentImpl constructor: the seven
            // modules first, with networkModule second, then the application and the context last.
            return new ActivityComponentImpl(appModule, networkModule, storageModule, pageModule, miscModule, downloadModule, cacheModule, application, context);
        }
    }
}
