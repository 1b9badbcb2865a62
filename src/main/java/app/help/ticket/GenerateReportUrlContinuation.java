package app.help.ticket;

import androidx.lifecycle.ViewModelKt;

import app.error2.Logger;

import com.valsatec.ennor.djinni.Ennor;
import com.valsatec.ennor.djinni.LogUploadAsyncRequest;
import com.valsatec.ennor.djinni.LogUploadResponseHandler;

import j.d.b.c.i.a.aj;

import x.a0.b.l;
import x.a0.b.p;
import x.a0.c.h;
import x.Unit;
import x.x.d;
import x.x.j.a.e;

import y.a.CoroutineScope;
import y.a.q0;

import java.util.ArrayList;

/**
 * Coroutine body that starts a log upload and, once it finishes, passes a report URL to
 * onUrlReady. The URL is delivered only through the upload handler, so if upload returns null the
 * callback never fires.
 */
@e(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
public final class GenerateReportUrlContinuation extends x.x.j.a.h implements p<CoroutineScope, d<? super Unit>, Object> {
    public CoroutineScope scope;
    public final l onUrlReady;
    public final HelpTicketViewModel viewModel;

    // Runs on the dispatcher from q0.a() after a failed upload. It still builds a URL, with an
    // empty log file name, so the user can report a problem without attached logs.
    @e(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1$1$onFailure$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
    final class FailureLogContinuation extends x.x.j.a.h implements p<CoroutineScope, d<? super Unit>, Object> {
        public CoroutineScope scope;

        public FailureLogContinuation(d completion) {
            super(2, completion);
        }

        @Override
        public final d<Unit> create(Object value, d<?> completion) {
            if (completion == null) {
                h.m("completion");
                throw null;
            }
            FailureLogContinuation continuation = new FailureLogContinuation(completion);
            continuation.scope = (CoroutineScope) value;
            return (d<Unit>) (d) continuation;
        }

        @Override
        public final Object invoke(CoroutineScope value, d<? super Unit> completion) {
            return ((FailureLogContinuation) (Object) create(value, completion)).invokeSuspend(Unit.a);
        }

        @Override
        public final Object invokeSuspend(Object receiver) {
            aj.R4(receiver);
            Logger.Companion.logApiFailure(Logger.companion, null, "Log File Name could not be generated", null, 5);
            // The failure handler's file name argument is ignored here; the URL always carries an
            // empty name on this path.
            String reportUrl = viewModel.buildReportUrl("");
            onUrlReady.invoke(reportUrl);
            // Clears the stored request only after the callback has run, so the view model holds
            // the request for the whole time the upload is in flight.
            GenerateReportUrlContinuation.this.viewModel.logUploadRequest = null;
            return Unit.a;
        }
    }

    // Runs after a successful upload and puts the returned log file name into the report URL.
    @e(c = "com.pelvatix.streamtv.mobile.settings.help.HelpControlViewModel$generateReportProblemUrl$1$1$onSuccess$1", f = "HelpControlViewModel.kt", l = {}, m = "invokeSuspend")
    final class SuccessLogContinuation extends x.x.j.a.h implements p<CoroutineScope, d<? super Unit>, Object> {
        final String logFileName;
        public CoroutineScope scope;

        public SuccessLogContinuation(String name, d completion) {
            super(2, completion);
            this.logFileName = name;
        }

        @Override
        public final d<Unit> create(Object value, d<?> completion) {
            if (completion == null) {
                h.m("completion");
                throw null;
            }
            SuccessLogContinuation continuation = new SuccessLogContinuation(logFileName, completion);
            continuation.scope = (CoroutineScope) value;
            return (d<Unit>) (d) continuation;
        }

        @Override
        public final Object invoke(CoroutineScope value, d<? super Unit> completion) {
            return ((SuccessLogContinuation) (Object) create(value, completion)).invokeSuspend(Unit.a);
        }

        @Override
        public final Object invokeSuspend(Object receiver) {
            aj.R4(receiver);
            Logger.Companion.logVerbose(Logger.companion, null, "Log File Name generated successfully", null, 5);
            HelpTicketViewModel viewModel = GenerateReportUrlContinuation.this.viewModel;
            String name = logFileName;
            // A null name from the upload handler becomes an empty string, matching the failure
            // path.
            String reportUrl = viewModel.buildReportUrl(name == null ? "" : name);
            onUrlReady.invoke(reportUrl);
            // The stored request is cleared on both success and failure.
            GenerateReportUrlContinuation.this.viewModel.logUploadRequest = null;
            return Unit.a;
        }
    }

    public GenerateReportUrlContinuation(HelpTicketViewModel helpTicketViewModel, l urlCallback, d completion) {
        super(2, completion);
        viewModel = helpTicketViewModel;
        onUrlReady = urlCallback;
    }

    @Override
    public final d<Unit> create(Object value, d<?> completion) {
        if (completion == null) {
            h.m("completion");
            throw null;
        }
        // A fresh instance is made for each launch, carrying the same view model and callback;
        // only the scope changes.
        GenerateReportUrlContinuation continuation = new GenerateReportUrlContinuation(this.viewModel, onUrlReady, completion);
        continuation.scope = (CoroutineScope) value;
        return (d<Unit>) (d) continuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, d<? super Unit> completion) {
        GenerateReportUrlContinuation generateReportUrlContinuation = (GenerateReportUrlContinuation) (Object) create(coroutineScope, completion);
        Unit unit = Unit.a;
        return generateReportUrlContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        aj.R4(receiver);
        // The request is stored on the view model before its handler is set, so the handler's
        // continuations can clear it and the handler object stays reachable. The empty list is
        // passed as the upload argument.
        this.viewModel.logUploadRequest = Ennor.getInstance().getLog().upload(new ArrayList<>());
        LogUploadAsyncRequest logUploadAsyncRequest = this.viewModel.logUploadRequest;
        if (logUploadAsyncRequest != null) {
            logUploadAsyncRequest.setHandler(new LogUploadResponseHandler() {
                @Override
                public void onFailure(String error, String logFileName) {
                    // The handler may be called on a thread outside the coroutine, so the work is
                    // moved back into the view model scope on the dispatcher from q0.a(). That
                    // work stops if the view model is cleared first.
                    x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(viewModel), q0.a(), null, new GenerateReportUrlContinuation.FailureLogContinuation(null), 2, null);
                }

                @Override
                public void onSuccess(String logFileName) {
                    x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(viewModel), q0.a(), null, new GenerateReportUrlContinuation.SuccessLogContinuation(logFileName, null), 2, null);
                }
            });
        }
        return Unit.a;
    }
}
