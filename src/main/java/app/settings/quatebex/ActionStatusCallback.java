/*
 * Receives the account refetch that follows a successful PIN or settings action and moves the
 * finish onto the main thread. invoke does not use the fetched values. It launches an
 * ActionStatusResultJob in the view model's scope, which reads the action and success flag from
 * the HandleQuateBexActionJob held here.
 */
package app.settings.quatebex;

import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.OttSettingsAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionStatusCallback extends Lambda<Unit> implements Function3<OttSettingsAccount, String, String, Unit> {
    public final HandleQuateBexActionJob job;

    @Override
    public Unit invoke(OttSettingsAccount bool, String str, String str2) {
        OttSettingsAccount OttSettingsAccount = bool;
        String message = str;
        String detail = str2;
        BuildersKt.launch(ViewModelKt.getViewModelScope(job.viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ActionStatusResultJob(this, null));
        return Unit.INSTANCE;
    }

    public ActionStatusCallback(HandleQuateBexActionJob handleQuateBexActionJob) {
        super(3);
        job = handleQuateBexActionJob;
    }
}
