/*
 * Backs the PIN control screen: it reads cached account flags from QuateBexDataSource and starts
 * asynchronous PIN and settings requests, publishing progress and results through LiveData. Each
 * action sets loadingState to true on the calling thread, then launches a job on the IO dispatcher
 * that sends a request through the OttSettings singleton or the data source. Replies arrive
 * through callbacks that relaunch on the main dispatcher. The set requests shown here end in
 * handleQuateBexActionStatus, which refetches the account on success before posting (action,
 * success) to _actionResult, or logs and posts a failure at once. These jobs share the data
 * source's currentRequest, which keeps only the latest request.
 */
package app.settings.quatebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.quatebex.ForgotPinHandler;
import app.quatebex.QuateBexDataSource;
import app.quatebex.PinResult;
import app.quatebex.RatingsSetHandler;
import app.util2.StringHelper;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetRequestBuilder;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Controller class for PIN control screen
 */
public final class QuateBexViewModel extends ViewModel {

    /**
     * Prefix for API-failure log lines; for example a failed set logs "QuateBexViewModel Set
     * AccountSetting API failed ".
     */
    public final String logTag = "QuateBexViewModel";
    /**
     * Posted by AccountSettingsResultJob: PinResult(true, message) when an account arrived,
     * PinResult(false, message) when none did.
     */
    public final MutableLiveData<PinResult> _state = new MutableLiveData<>();
    /**
     * Posted only when a set action finishes; on success that happens only after the account
     * refetch has answered.
     */
    public final MutableLiveData<Pair<PinAction, Boolean>> _actionResult = new MutableLiveData<>();
    /**
     * Public and not written by this class; both control toggles pass it as the current PIN, so it
     * must already hold the PIN when they are called.
     */
    public String errorMessage;

    /**
     * Shared with pinEnabledStateEvent below: both fields hold this one object, so a value set
     * through either reaches observers of both.
     */
    public final MutableLiveData<Boolean> pinEnabledState = new MutableLiveData<>();

    /**
     * The same PIN validation result, under the name the PIN dialog observes it by.
     */
    public final MutableLiveData<Boolean> pinEnabledStateEvent = pinEnabledState;

    /**
     * True from the moment an action starts until its result step posts FALSE. It is raised with
     * setValue on the caller's thread and cleared with postValue by the result steps.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * Datasource for this view model
     */
    public QuateBexDataSource dataSource;

    /**
     * A null data source fails fast with an exception naming the parameter.
     */
    public QuateBexViewModel(QuateBexDataSource quateBexDataSource) {
        super();
        if (quateBexDataSource == null) {
            Intrinsics.checkNotNullParameter(quateBexDataSource, "quateBexDataSource");
            throw null;
        }
        this.dataSource = quateBexDataSource;
    }

    //region LiveData

    public final void clearActionResult() {
        // setValue clears at once rather than posting, which requires the main thread.
        this._actionResult.setValue(null);
    }
    //endregion

    //region Datasource data

    /**
     * Get cached ratings
     */
    public final ArrayList<String> getRatings() {
        // These four getters read getQuateBexSettingsCached synchronously and start no request.
        return dataSource.getQuateBexSettingsCached().getRating();
    }

    /**
     * Check if purchasing is enabled
     */
    public final boolean isPurchaseEnabled() {
        return dataSource.getQuateBexSettingsCached().getIsPurchaseEnabled();
    }

    /**
     * Check if parental rating support is enabled
     */
    public final boolean isParentalEnabled() {
        return dataSource.getQuateBexSettingsCached().getIsParentalEnabled();
    }

    /**
     * Check if PIN is enabled
     */
    public final boolean isPinEnabled() {
        return dataSource.getQuateBexSettingsCached().getIsPinEnabled();
    }
    //endregion

    //region Actions

    /**
     * Fetches account settings
     * Watch LiveData state for updates
     */
    public final void getAccountSettings() {
        // setValue runs on the caller's thread, so this must be called from the main thread;
        // AccountSettingsResultJob clears the flag.
        loadingState.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GetAccountSettingsJob(this, null));
    }

    /**
     * A null parentalEnabled or a null ratings list leaves that setting out of the request. For
     * example, setParentalControlEnabled(true) sends only the current PIN and the parental flag.
     */
    public final void updateParentalControls(Boolean parentalEnabled, final ArrayList<String> ratings, final String ratingSystem, final String currentPin, final PinAction quateBexAction) {
        if (quateBexAction == null) {
            Intrinsics.checkNotNullParameter(quateBexAction, "quateBexAction");
            throw null;
        }
        loadingState.setValue(true);
        // Unlike the other actions it launches in GlobalScope, so the request and its first result
        // step are not cancelled when the view model is cleared.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateParentalControlsJob(this, parentalEnabled, ratings, ratingSystem, currentPin, quateBexAction, null));
    }
    //endregion

    /**
     * The account settings' state as the menu observes it: enabled once the settings arrived.
     */
    public final LiveData<PinResult> getState() {
        return _state;
    }

    /**
     * The last PIN or settings action and whether it succeeded; null once shown.
     */
    public final LiveData<Pair<PinAction, Boolean>> getActionResult() {
        return _actionResult;
    }

    /**
     * Sets the account's first PIN.
     */
    public final void configurePin(String newPin) {
        // The PIN null check and the request happen in ConfigurePinJob, so a null PIN throws on
        // the IO thread rather than here.
        loadingState.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ConfigurePinJob(this, newPin, null));
    }

    /**
     * Replaces the PIN: the old one must be right.
     */
    public final void changePin(String oldPin, String newPin) {
        loadingState.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ChangePinRequestContinuation(this, oldPin, newPin, null));
    }

    /**
     * Turns parental controls on or off with the PIN last entered (errorMessage) as the current PIN.
     */
    public final void setParentalControlEnabled(boolean enabled) {
        // With ratings and rating system null, only the parental flag changes; the result is
        // reported as UpdateParentalControl.
        updateParentalControls(enabled, null, null, errorMessage, PinAction.UpdateParentalControl);
    }

    /**
     * Turns purchase controls on or off with the PIN last entered (errorMessage) as the current PIN.
     */
    public final void setPurchaseControlEnabled(boolean enabled) {
        // This goes straight to its own job rather than through updateParentalControls, and it
        // runs in the view model's scope.
        loadingState.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new UpdatePurchaseControlSetting(this, enabled, errorMessage, null));
    }
    //endregion

    //region Handlers

    public final void forgotPin(String str) {
        // ForgotPinJob sends the string as the PIN of a forgot-PIN request, and the result is
        // reported as PinAction.ForgotPin.
        loadingState.setValue(true);
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this),
            Dispatchers.getIO(),
            CoroutineStart.DEFAULT,
            new ForgotPinJob(this, str, null));
    }

    /**
     * Shared end point for set requests. Success launches HandleQuateBexActionJob to refetch the
     * account and leaves loadingState true until that refetch answers. Failure reports at once:
     * (ForgotPin, false, msg) logs "QuateBexViewModel Set AccountSetting API failed " with the
     * SET_SETTINGS error's display code, then posts Pair(ForgotPin, false) and loadingState false.
     */
    public static final void handleQuateBexActionStatus(QuateBexViewModel quateBexViewModel, PinAction quateBexAction, boolean success, String message) {
        // A null view model throws before either branch.
        if (quateBexViewModel == null) {
            throw null;
        }
        if (success) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(quateBexViewModel),
                    Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new HandleQuateBexActionJob(quateBexViewModel, quateBexAction, success, null));
        } else if (!success) {
            // Failures here use SET_SETTINGS, while a failed fetch uses GET_SETTINGS.
            StvError error = new StvError(EventCode.SET_SETTINGS.getValue(), message);
            error.resolveEumData();
            Logger.Companion.logApiFailure(Logger.companion, null, StringHelper.appendTwoStrings(new StringBuilder(), quateBexViewModel.logTag, " Set AccountSetting API failed "), error.displayCode, 1);
            // postValue lets this branch run from any thread.
            quateBexViewModel._actionResult.postValue(new Pair<>(quateBexAction, success));
            quateBexViewModel.loadingState.postValue(false);
        }
    }
    /**
     * The name the PIN and purchase-control continuations report their result by.
     */
    public static final void handleSetResult(QuateBexViewModel quateBexViewModel, PinAction quateBexAction, boolean success, String message) {
        handleQuateBexActionStatus(quateBexViewModel, quateBexAction, success, message);
    }
    //endregion

}

/**
 * IO-side step of forgotPin: it builds a forgot-PIN request through OttSettings with the given
 * PIN, stores it as currentRequest and attaches a ForgotPinHandler that wraps a ForgotPinCallback.
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$forgotPin$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
final class ForgotPinJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;
    public final String newPin;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        ForgotPinJob job = new ForgotPinJob(this.viewModel, this.newPin, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QuateBexDataSource dataSource = this.viewModel.dataSource;
        String pin = this.newPin;
        ForgotPinCallback callback = new ForgotPinCallback(this);
        // Both null checks come before the request, so bad input throws on the IO thread without
        // reaching OttSettings.
        if (dataSource == null) {
            throw null;
        }
        if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "newPin");
            throw null;
        }
        OttSettingsSetAsyncRequest request = OttSettings.getInstance().forgotPin(pin, null);
        // Overwrites the shared currentRequest, so the data source keeps only the most recent
        // request from any action.
        dataSource.currentRequest = request;
        if (request != null) {
            request.setHandler(new ForgotPinHandler(dataSource, callback));
        }
        return Unit.INSTANCE;
    }

    public ForgotPinJob(QuateBexViewModel viewModel, String newPin, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.newPin = newPin;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ForgotPinJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/**
 * Called by the handler with success, message and detail. It relaunches on the main dispatcher in
 * the view model's scope and passes only success and message to ForgotPinResultJob.
 */
final class ForgotPinCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
    public final ForgotPinJob job;

    @Override
    public Unit invoke(Boolean bool, String str, String str2) {
        // Unboxing the Boolean means a null success value throws a NullPointerException here.
        final boolean success = bool;
        final String message = str;
        final String detail = str2;
        BuildersKt.launch(ViewModelKt.getViewModelScope(job.viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ForgotPinResultJob(this, success, message, null));
        return Unit.INSTANCE;
    }

    public ForgotPinCallback(ForgotPinJob forgotPinJob) {
        super(3);
        this.job = forgotPinJob;
    }
}

/**
 * Builds a set-account-settings request that always includes the current PIN. The parental flag is
 * added only when non-null, and the ratings with their rating system only when the list is
 * non-null. For example, (true, null, null, pin) sends the PIN and parental true only.
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$updateParentalControls$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
final class UpdateParentalControlsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;
    public final Boolean parentalEnabled;
    public final ArrayList ratings;
    public final String ratingSystem;
    public final String currentPin;
    public final PinAction action;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        UpdateParentalControlsJob job = new UpdateParentalControlsJob(this.viewModel, this.parentalEnabled, this.ratings, this.ratingSystem, this.currentPin, this.action, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QuateBexDataSource dataSource = this.viewModel.dataSource;
        UpdateParentalControlsCallback callback = new UpdateParentalControlsCallback(this);
        if (dataSource == null) {
            throw null;
        }
        OttSettingsSetRequestBuilder builder = OttSettings.getInstance().setAccountSettings().withCurrentPin(this.currentPin);
        if (this.parentalEnabled != null) {
            this.parentalEnabled.booleanValue();
            builder.withParentalEnabled(this.parentalEnabled);
        }
        // ratingSystem is sent only together with a non-null ratings list; on its own it is
        // dropped.
        if (this.ratings != null) {
            builder.withRatings(this.ratings, this.ratingSystem);
        }
        OttSettingsSetAsyncRequest request = builder.send();
        // Stored as currentRequest before the handler is attached, replacing any earlier request.
        dataSource.currentRequest = request;
        if (request != null) {
            request.setHandler(new RatingsSetHandler(dataSource, callback));
        }
        return Unit.INSTANCE;
    }

    public UpdateParentalControlsJob(QuateBexViewModel viewModel, Boolean parentalEnabled, ArrayList ratings, String ratingSystem, String currentPin, PinAction quateBexAction, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.parentalEnabled = parentalEnabled;
        this.ratings = ratings;
        this.ratingSystem = ratingSystem;
        this.currentPin = currentPin;
        this.action = quateBexAction;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((UpdateParentalControlsJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/**
 * Relaunches in GlobalScope on the main dispatcher, the same scope the job used, so this result
 * step is also not tied to the view model's lifecycle.
 */
final class UpdateParentalControlsCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
    public final UpdateParentalControlsJob job;

    @Override
    public Unit invoke(Boolean bool, String str, String str2) {
        final boolean success = bool;
        final String message = str;
        final String detail = str2;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new ParentalControlsResultJob(this, success, message, null));
        return Unit.INSTANCE;
    }

    public UpdateParentalControlsCallback(UpdateParentalControlsJob updateParentalControlsJob) {
        super(3);
        this.job = updateParentalControlsJob;
    }
}
