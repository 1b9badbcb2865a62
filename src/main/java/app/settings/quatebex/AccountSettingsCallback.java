/*
 * Receives the outcome of the account fetch that GetAccountSettingsJob starts and moves it onto
 * the main thread. The data source calls invoke with an account, a message and a detail string,
 * and the callback launches an AccountSettingsResultJob in the view model's scope, where
 * loadingState and _state are posted.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback for the account fetch started by [GetAccountSettingsJob]
 */
public final class AccountSettingsCallback extends Lambda<Unit> implements Function3<OttSettingsAccount, String, String, Unit> {
    public final GetAccountSettingsJob job;

    @Override
    public Unit invoke(OttSettingsAccount bool, String str, String str2) {
        final OttSettingsAccount account = bool;
        final String message = str;
        final String detail = str2;
        // Only the account and message are passed on; whether the account is null is how the
        // result step tells success from failure.
        BuildersKt.launch(ViewModelKt.getViewModelScope(job.viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new AccountSettingsResultJob(this, account, message, null));
        return Unit.INSTANCE;
    }

    public AccountSettingsCallback(GetAccountSettingsJob getAccountSettingsJob) {
        super(3);
        this.job = getAccountSettingsJob;
    }
}
