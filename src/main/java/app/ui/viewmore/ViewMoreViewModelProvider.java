package app.ui.viewmore;

import app.page.data.PageApi;

public final class ViewMoreViewModelProvider implements g0.a.a {
    public final g0.a.a<PageApi> provider;

    /**
     * Builds a new ViewMoreViewModel on every call, using whatever PageApi the provider returns.
     */
    @Override
    public Object get() {
        PageApi pageApi = provider.get();
        return new ViewMoreViewModel(pageApi);
    }

    public ViewMoreViewModelProvider(g0.a.a<PageApi> pageApiProvider) {
        this.provider = pageApiProvider;
    }

}
