package app.injection;

import com.pelvatix.streamtv.mobile.app.StreamTvApplication;

import dagger.android.AndroidInjector;

/**
 * It declares no members of its own; everything comes from AndroidInjector.
 */
public interface AppComponent extends AndroidInjector<StreamTvApplication> {
}
