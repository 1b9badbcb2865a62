/*
 * Coroutine body that delivers a PIN check outcome to the view model.
 * ValidatePin.ValidatePinCallback launches it on the main dispatcher with the Boolean it received.
 * When run, it posts that Boolean to pinEnabledState and then sets loadingState to false. It
 * reaches the view model through parent.outer, the enclosing ValidatePin, and keeps only the
 * captured flag and callback.
 */
package app.settings.quatebex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$validatePin$1$1$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class PinValidationResult extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public            CoroutineScope                      scope;
    public final      ValidatePin.ValidatePinCallback     parent;
    public final      Boolean                             pinValid;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion makes checkNotNullParameter throw, so the throw after it is never
        // reached.
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        PinValidationResult result = new PinValidationResult(parent, pinValid, completion);
        result.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The flag is passed boxed and is not unboxed here, so a null pinValid is posted as null
        // instead of failing.
        parent.outer.viewModel.pinEnabledState.postValue(pinValid);
        // Loading is switched off only after the result has been posted, whether the PIN was valid
        // or not.
        parent.outer.viewModel.loadingState.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public PinValidationResult(ValidatePin.ValidatePinCallback parent, Boolean pinValid, Continuation completion) {
        super(2, completion);
        this.parent = parent;
        this.pinValid = pinValid;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        // Runs the body at once on a fresh copy from create, passing Unit as the resume value so
        // throwOnFailure finds no failure.
        return ((PinValidationResult) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
