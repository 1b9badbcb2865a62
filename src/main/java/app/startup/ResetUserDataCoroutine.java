/*
 * Runs the clearing of the last user's data as a suspendable state machine. invoke builds a fresh
 * instance through create, bound to the given scope, and starts invokeSuspend with Unit. At label
 * 0 it runs the clearing. If that suspends, the suspended marker goes back to the caller, and a
 * later resume enters at label 1, which only rethrows a failure carried in the result before
 * finishing with Unit.
 */
package app.startup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs when another user signs in: clears what the last user left behind
 * (ClearLastUserDataCoroutine). Launched on the IO dispatcher by the login receiver.
 */
public final class ResetUserDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupViewModel viewModel;
    public CoroutineScope scope;
    public int label;

    public ResetUserDataCoroutine(StartupViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ResetUserDataCoroutine resetUserDataCoroutine = new ResetUserDataCoroutine(viewModel, completion);
        resetUserDataCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) resetUserDataCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label records how far the body has run; a value other than 0 or 1 means resume was
        // called without invoke.
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension lands in case 1 rather
                // than running the clearing a second time.
                label = 1;
                // Resumes here (label 1) if the clearing suspends.
                if (new ClearLastUserDataCoroutine(viewModel).invoke(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        return ((ResetUserDataCoroutine) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
