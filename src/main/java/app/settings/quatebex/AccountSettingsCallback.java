package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import x.Unit;
import x.a0.b.Function3;
import x.a0.c.Lambda;

import y.a.Dispatchers;

/**
 * Callback for the account fetch started by [GetAccountSettingsJob]
 */
public final class AccountSettingsCallback extends Lambda implements Function3<OttSettingsAccount, String, String, Unit> {
    public final GetAccountSettingsJob job;

    @Override
    public Unit b(OttSettingsAccount bool, String str, String str2) {
        final OttSettingsAccount account = bool;
        final String message = str;
        final String detail = str2;
        // The detail string is dropped; only the account and message reach the result job.
        x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(job.viewModel), Dispatchers.a(), null, new AccountSettingsResultJob(this, account, message, null), 2, null);
        return Unit.a;
    }

    public AccountSettingsCallback(GetAccountSettingsJob getAccountSettingsJob) {
        super(3);
        this.job = getAccountSettingsJob;
    }
}
