/*
 * Coroutine body that asks the data source's OttSettings to check a PIN and wires the reply back
 * to the view model. When run, it creates a ValidatePinCallback and attaches it to the request
 * through a ValidatePinHandler. When the handler calls it, the callback launches a
 * PinValidationResult on the view model's scope and main dispatcher, and that coroutine posts the
 * outcome. The body returns as soon as the handler is attached, without waiting for the reply.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import app.quatebex.QuateBexDataSource;
import app.quatebex.ValidatePinHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Checks whether a PIN is valid.
 *
 * The result of the operation is posted to the view model's LiveData.
 */

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$validatePin$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidatePin extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final QuateBexViewModel viewModel;
    public final String pin;

    /** Receives the validation result and posts it from the view model's scope. */
    public final class ValidatePinCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
        /**
         * Handle on the enclosing ValidatePin; PinValidationResult reaches the view model through
         * it.
         */
        final ValidatePin outer = ValidatePin.this;

        @Override
        public Unit invoke(Boolean valid, String message) {
            // Switches to the main dispatcher inside viewModelScope, so the posting is dropped if
            // the view model is cleared first; the message argument is not used.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new PinValidationResult(this, valid, null));
            return Unit.INSTANCE;
        }

        public ValidatePinCallback() {
            super(2);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Gives each launch its own instance with the same view model and PIN, plus the new scope.
        ValidatePin result = new ValidatePin(viewModel, pin, completion);
        result.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        QuateBexDataSource dataSource = viewModel.dataSource;
        String pin = this.pin;

        ValidatePinCallback callback = new ValidatePinCallback();
        // A null pin makes checkNotNullParameter throw before any request is made.
        if (pin == null) {
            Intrinsics.checkNotNullParameter(pin, "pin");
            throw null;
        }
        dataSource.ottSettings.validatePin(pin).setHandler(new ValidatePinHandler(callback));

        return Unit.INSTANCE;
    }

    public ValidatePin(QuateBexViewModel viewModel, String pin, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pin = pin;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((ValidatePin) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
