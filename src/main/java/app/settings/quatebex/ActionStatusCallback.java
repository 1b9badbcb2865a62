package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import x.Unit;
import x.a0.b.Function3;
import x.a0.c.Lambda;

import y.a.Dispatchers;

/**
 * Ignores the fetched account and its message and just schedules the result job on the view
 * model's scope.
 */
public final class ActionStatusCallback extends Lambda implements Function3<OttSettingsAccount, String, String, Unit> {
    public final HandleQuateBexActionJob job;

    @Override
    public Unit b(OttSettingsAccount bool, String str, String str2) {
        OttSettingsAccount OttSettingsAccount = bool;
        String message = str;
        String detail = str2;
        // The result job is launched even when the refetch fails, so the action is still reported
        // with its earlier success flag.
        x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(job.viewModel), Dispatchers.a(), null, new ActionStatusResultJob(this, null), 2, null);
        return Unit.a;
    }

    public ActionStatusCallback(HandleQuateBexActionJob handleQuateBexActionJob) {
        super(3);
        job = handleQuateBexActionJob;
    }
}
