package app.help.ticket;

import android.content.Context;

/**
 * Provider that makes a new HelpTicketViewModel on each get() call, using the injected context.
 */
public final class HelpTicketViewModelFactory implements g0.a.a {
    public final g0.a.a<Context> contextProvider;

    public HelpTicketViewModelFactory(g0.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new HelpTicketViewModel(context);
    }
}
