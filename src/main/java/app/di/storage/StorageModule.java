package app.di.storage;

/**
 * Storage related dependencies are declared here
 */
public final class StorageModule {

}
