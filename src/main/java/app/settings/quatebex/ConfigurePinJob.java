/*
 * Sets a new PIN on an IO thread and routes the reply back to the view model. invokeSuspend asks
 * the OttSettings singleton for a configure-pin request, stores it as the data source's
 * currentRequest and attaches a PinSetHandler wrapping the inner ConfigurePinCallback. When the
 * handler calls back, the callback launches a ConfigurePinContinuation on the main dispatcher in
 * the view model's scope.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import app.quatebex.QuateBexDataSource;
import app.quatebex.PinSetHandler;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;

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
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Sets a new PIN through the data source
 */
@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexViewModel$configurePin$1", f = "QuateBexViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfigurePinJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // The owning view model; the inner callback uses it to choose the scope for the result step.
    public final QuateBexViewModel this$0;
    public final String $newPin;
    /** The view model under the name the result step reads it by. */
    public final QuateBexViewModel viewModel;

    final class ConfigurePinCallback extends Lambda<Unit> implements Function3<Boolean, String, String, Unit> {
        /**
         * Link back to the enclosing job, so the result step can reach the job's fields through
         * the callback.
         */
        public final ConfigurePinJob outer = ConfigurePinJob.this;

        public ConfigurePinCallback() {
            super(3);
        }

        @Override
        public Unit invoke(Boolean bool, String str, String str2) {
            final boolean success = bool;
            final String message = str;
            final String detail = str2;
            // Only the success flag and message move on; switching to the main dispatcher lets the
            // result step work with LiveData on the main thread.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ConfigurePinContinuation(this, success, message, null));
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Copy with the same view model and PIN, bound to the new completion; a null completion
        // fails fast.
        ConfigurePinJob job = new ConfigurePinJob(this$0, this.$newPin, completion);
        job.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QuateBexDataSource dataSource = this.this$0.dataSource;
        String newPin = this.$newPin;
        ConfigurePinCallback callback = new ConfigurePinCallback();
        // Both null checks run before any request is built, so a null data source or PIN throws
        // without reaching OttSettings.
        if (dataSource == null) {
            throw null;
        }
        if (newPin == null) {
            Intrinsics.checkNotNullParameter(newPin, "newPin");
            throw null;
        }
        OttSettingsSetAsyncRequest request = OttSettings.getInstance().configurePin(newPin);
        // Stored on the shared data source, replacing whatever request it held before.
        dataSource.currentRequest = request;
        // When no request comes back, no handler is attached and the callback is never registered.
        if (request != null) {
            request.setHandler(new PinSetHandler(dataSource, callback));
        }
        return Unit.INSTANCE;
    }


    public ConfigurePinJob(QuateBexViewModel viewModel, String str, Continuation completion) {
        super(2, completion);
        this.this$0 = viewModel;
        this.viewModel = viewModel;
        this.$newPin = str;
    }


    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ConfigurePinJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

}
