/*
 * Dialog callback for the preference screen. When loadQuateBex is called, it gets the activity's
 * lazily created DownloadViewModel and launches a delete-all job on that view model's scope on the
 * main dispatcher. Cancelling the dialog does nothing.
 */
package settings.preference;

import androidx.lifecycle.ViewModelKt;

import app.download.ui.DeleteAllRecordsJob;
import app.download.ui.DownloadViewModel;
import app.download.utils.DialogCallback;

import com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;

/**
 * Despite its name, loadQuateBex starts DeleteAllRecordsJob on the download view model.
 */
public final class QuateBexDialogCallback implements DialogCallback {
    public final PreferenceActivity activity;

    @Override
    public void loadQuateBex() {
        Lazy lazyViewModel = activity.viewModel;
        KProperty property = PreferenceActivity.delegatedProperties[0];
        // getValue creates the view model on first access and returns the same instance after
        // that.
        DownloadViewModel viewModel = (DownloadViewModel) lazyViewModel.getValue();
        if (viewModel == null) {
            throw null;
        }
        // The job is tied to viewModelScope, so it is cancelled if the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteAllRecordsJob(viewModel, null));
    }

    public QuateBexDialogCallback(PreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
