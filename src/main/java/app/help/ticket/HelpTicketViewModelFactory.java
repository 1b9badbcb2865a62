/*
 * Supplies a new HelpTicketViewModel on every get, built with the Context the injected provider
 * returns at that moment.
 */
package app.help.ticket;

import android.content.Context;
import javax.inject.Provider;

public final class HelpTicketViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;

    public HelpTicketViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new HelpTicketViewModel(context);
    }
}
