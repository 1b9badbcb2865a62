/*
 * Injection provider that takes a PageApi from its own provider and returns a new
 * ViewMoreViewModel on each get call.
 */
package app.ui.viewmore;

import app.page.data.PageApi;
import javax.inject.Provider;

public final class ViewMoreViewModelProvider implements Provider {
    public final Provider<PageApi> provider;

    @Override
    public Object get() {
        PageApi pageApi = provider.get();
        return new ViewMoreViewModel(pageApi);
    }

    public ViewMoreViewModelProvider(Provider<PageApi> pageApiProvider) {
        this.provider = pageApiProvider;
    }

}
