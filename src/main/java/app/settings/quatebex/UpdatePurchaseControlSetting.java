/*
 * Coroutine body that sends an account-settings update carrying a PIN and a purchase-enabled flag,
 * then routes the reply back into the view model. When run, it builds the request from the
 * OttSettings singleton and records it as the data source's current settings request. It then
 * attaches a DeviceSetHandler that wraps a three-argument callback, which tags the reply with
 * PinAction.UpdatePurchaseControl. The body never suspends: it starts the request and returns at
 * once.
 */
package app.settings.quatebex;

import app.quatebex.DeviceSetHandler;
import app.quatebex.QuateBexDataSource;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Updates the purchase control setting with a [purchaseEnabled] flag and a [currentPin].
 *
 * The result of the operation is handed to QuateBexViewModel.handleSetResult.
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$updatePurchaseControlSetting$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdatePurchaseControlSetting extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;
    public final boolean     purchaseEnabled;
    public final String      currentPin;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Each launch gets its own instance carrying the same view model, flag and PIN, with the
        // new scope attached.
        UpdatePurchaseControlSetting result = new UpdatePurchaseControlSetting(viewModel, purchaseEnabled, currentPin, completion);
        result.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Copied into locals before the callback is built; the callback reaches the view model
        // through the enclosing instance instead.
        QuateBexDataSource dataSource = viewModel.dataSource;
        boolean purchaseEnabled = this.purchaseEnabled;
        String pin = currentPin;

        final class UpdatePurchaseControlCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
            @Override
            public Unit invoke(Boolean value, String message, String extra) {
                // Unboxing means the handler must pass a non-null Boolean, or this line throws
                // NullPointerException.
                boolean booleanValue = value;
                // Only the flag and the first string reach handleSetResult; the third string
                // argument is dropped.
                QuateBexViewModel.handleSetResult(UpdatePurchaseControlSetting.this.viewModel, PinAction.UpdatePurchaseControl, booleanValue, message);
                return Unit.INSTANCE;
            }

            public UpdatePurchaseControlCallback() {
                super(3);
            }
        }

        UpdatePurchaseControlCallback callback = new UpdatePurchaseControlCallback();
        // A null data source throws NullPointerException here, before any request is built or
        // sent.
        if (dataSource == null) {
            throw null;
        }
        OttSettingsSetAsyncRequest request = OttSettings.getInstance().setAccountSettings().withCurrentPin(pin)
                .withPurchaseEnabled(purchaseEnabled).send();
        // Replaces whatever request the data source held before, and stores null if send returned
        // none.
        dataSource.settingsRequest = request;
        // Without a request no handler is attached, so the callback never runs and handleSetResult
        // is not called.
        if (request != null) {
            request.setHandler(new DeviceSetHandler(dataSource, callback));
        }
        return Unit.INSTANCE;
    }

    public UpdatePurchaseControlSetting(QuateBexViewModel viewModel, boolean purchaseEnabled, String currentPin, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.purchaseEnabled = purchaseEnabled;
        this.currentPin = currentPin;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((UpdatePurchaseControlSetting) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
