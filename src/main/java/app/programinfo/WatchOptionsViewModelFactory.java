package app.programinfo;

import android.content.Context;

public final class WatchOptionsViewModelFactory implements g0.a.a {
    public final g0.a.a<Context> contextProvider;

    public WatchOptionsViewModelFactory(g0.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new WatchOptionsViewModel(context);
    }
}
