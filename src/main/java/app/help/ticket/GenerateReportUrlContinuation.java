/*
 * Runs the log upload behind generateReportUrl and turns its outcome into a report URL for the
 * caller. invokeSuspend starts an upload of an empty file list, stores the request in
 * viewModel.logUploadRequest and attaches a handler. The handler's callbacks launch
 * FailureLogContinuation or SuccessLogContinuation in the view model scope on the main dispatcher.
 * Each of these builds the URL through viewModel.buildReportUrl, hands it to onUrlReady, then sets
 * logUploadRequest to null, so the field holds the request only while an upload is waiting for its
 * answer.
 */
package app.help.ticket;

import androidx.lifecycle.ViewModelKt;

import app.error2.Logger;

import com.valsatec.ennor.djinni.Ennor;
import com.valsatec.ennor.djinni.LogUploadAsyncRequest;
import com.valsatec.ennor.djinni.LogUploadResponseHandler;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

@DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
public final class GenerateReportUrlContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // Receives the finished URL; each handler callback delivers it once, on the main dispatcher.
    public final Function1 onUrlReady;
    public final HelpTicketViewModel viewModel;

    // Runs on the dispatcher from Dispatchers.getMain() after a failed upload. It still builds a URL, with an
    // empty log file name, so the user can report a problem without attached logs.
    @DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1$1$onFailure$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
    final class FailureLogContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;

        // onFailure passes a null completion, so this instance only serves as a template; launch
        // calls create with the real completion.
        public FailureLogContinuation(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // A null completion makes checkNotNullParameter throw, so the throw null after it is
            // not reached.
            if (completion == null) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
            FailureLogContinuation continuation = new FailureLogContinuation(completion);
            continuation.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) continuation;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            // Builds a fresh copy through create and runs its body at once, with Unit as the
            // resumed value.
            return ((FailureLogContinuation) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object receiver) {
            // Rethrows if the coroutine was resumed with a failure result, before any logging or
            // URL work.
            ResultKt.throwOnFailure(receiver);
            // The error string given to the handler is not passed on; only a fixed message is
            // logged.
            Logger.Companion.logApiFailure(Logger.companion, null, "Log File Name could not be generated", null, 5);
            String reportUrl = viewModel.buildReportUrl("");
            onUrlReady.invoke(reportUrl);
            // Cleared only after the callback has run, so the request stays set for the whole time
            // the upload is pending.
            GenerateReportUrlContinuation.this.viewModel.logUploadRequest = null;
            return Unit.INSTANCE;
        }
    }

    // Runs on the main dispatcher after a successful upload and builds the URL from the log file
    // name the handler reported.
    @DebugMetadata(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1$1$onSuccess$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
    final class SuccessLogContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        // May be null; invokeSuspend then uses an empty name instead.
        final String logFileName;
        public CoroutineScope scope;

        public SuccessLogContinuation(String name, Continuation completion) {
            super(2, completion);
            this.logFileName = name;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            if (completion == null) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            }
            // The captured file name is copied into the new instance, because create makes a
            // separate copy for each run.
            SuccessLogContinuation continuation = new SuccessLogContinuation(logFileName, completion);
            continuation.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) continuation;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            return ((SuccessLogContinuation) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object receiver) {
            ResultKt.throwOnFailure(receiver);
            Logger.Companion.logVerbose(Logger.companion, null, "Log File Name generated successfully", null, 5);
            HelpTicketViewModel viewModel = GenerateReportUrlContinuation.this.viewModel;
            String name = logFileName;
            // A null name becomes empty, which yields the same URL that the failure path builds.
            String reportUrl = viewModel.buildReportUrl(name == null ? "" : name);
            onUrlReady.invoke(reportUrl);
            // Same reset as the failure path, so either outcome leaves the view model with no
            // pending request.
            GenerateReportUrlContinuation.this.viewModel.logUploadRequest = null;
            return Unit.INSTANCE;
        }
    }

    // generateReportUrl passes a null completion; launch supplies the real one through create.
    public GenerateReportUrlContinuation(HelpTicketViewModel helpTicketViewModel, Function1 urlCallback, Continuation completion) {
        super(2, completion);
        viewModel = helpTicketViewModel;
        onUrlReady = urlCallback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // Copies the view model and callback into the instance that actually runs.
        GenerateReportUrlContinuation continuation = new GenerateReportUrlContinuation(this.viewModel, onUrlReady, completion);
        continuation.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        GenerateReportUrlContinuation generateReportUrlContinuation = (GenerateReportUrlContinuation) (Object) create(coroutineScope, completion);
        Unit unit = Unit.INSTANCE;
        return generateReportUrlContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        ResultKt.throwOnFailure(receiver);
        // The request is stored on the view model before the handler is attached, so both result
        // paths can clear it afterward.
        this.viewModel.logUploadRequest = Ennor.getInstance().getLog().upload(new ArrayList<>());
        LogUploadAsyncRequest logUploadAsyncRequest = this.viewModel.logUploadRequest;
        // If upload returns null, no handler is set, onUrlReady is never called, and
        // logUploadRequest stays null.
        if (logUploadAsyncRequest != null) {
            logUploadAsyncRequest.setHandler(new LogUploadResponseHandler() {
                @Override
                public void onFailure(String error, String logFileName) {
                    // The handler may be called on a thread outside the coroutine, so the work is
                    // moved back into the view model scope on the dispatcher from Dispatchers.getMain(). That
                    // work stops if the view model is cleared first.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new GenerateReportUrlContinuation.FailureLogContinuation(null));
                }

                @Override
                public void onSuccess(String logFileName) {
                    // Same move back into the view model scope as onFailure, with the reported
                    // file name captured in the launched lambda.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new GenerateReportUrlContinuation.SuccessLogContinuation(logFileName, null));
                }
            });
        }
        // Returns without suspending; the URL arrives later through the handler, not as this
        // coroutine's result.
        return Unit.INSTANCE;
    }
}
