/*
 * Runs on the main dispatcher to publish one account-fetch result to QuateBexViewModel. It first
 * clears loadingState and then branches on the account. A non-null account posts PinResult(true,
 * message) to _state. A null account builds an StvError with the GET_SETTINGS event code, logs the
 * API failure under the view model's log tag and posts PinResult(false, message). Each launch runs
 * a copy made by create, so the fields act as fixed inputs.
 */
package app.settings.quatebex;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.quatebex.PinResult;
import app.util2.StringHelper;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Posts the result of an account settings fetch
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$getAccountSettings$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class AccountSettingsResultJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AccountSettingsCallback parent;
    public final OttSettingsAccount account;
    public final String message;

    public CoroutineScope scope;

    public AccountSettingsResultJob(AccountSettingsCallback callback,
                             OttSettingsAccount OttSettingsAccount,
                             String str,
                             Continuation completion) {
        super(2, completion);
        this.parent = callback;
        this.account = OttSettingsAccount;
        this.message = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        AccountSettingsResultJob job = new AccountSettingsResultJob(this.parent, this.account, this.message, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Entry point when launched: it makes the bound copy and runs its body once, with Unit as
        // the resume value.
        return ((AccountSettingsResultJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value resumed with is a failed result; with Unit it passes through.
        ResultKt.throwOnFailure(obj);
        // Loading ends before the branch, so the flag raised by getAccountSettings clears on both
        // success and failure.
        parent.job.viewModel.loadingState.postValue(Boolean.FALSE);
        if (account != null) {
            Logger.Companion.logAssert(
                    Logger.companion,
                    null,
                    "Received account settings…",
                    1
            );
            parent
                    .job
                    .viewModel
                    ._state.postValue(
                    new PinResult(true, message)
            );
            return Unit.INSTANCE;
        }
        // On failure the message is wrapped with the GET_SETTINGS code, and resolveEumData is
        // called before displayCode is read for the log below.
        StvError error = new StvError(EventCode.GET_SETTINGS.getValue(), message);
        error.resolveEumData();
        Logger.Companion.logApiFailure(
                Logger.companion,
                null,
                StringHelper.appendTwoStrings(
                        new StringBuilder(),
                        parent.job.viewModel.logTag,
                        " Get AccountSetting API failed "
                ),
                error.displayCode,
                1
        );
        parent
                .job
                .viewModel
                ._state.postValue(
                new PinResult(false, message)
        );
        return Unit.INSTANCE;
    }
}
