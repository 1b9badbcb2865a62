/*
 * When result code 1 arrives, cancels the pre-order for the program currently held by the
 * activity's view model. All other result codes are ignored.
 */
package app.programinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.lifecycle.ViewModelKt;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;

public final class ProgramInfoReceiver extends ResultReceiver {
    public final BaseProgramInfoActivity activity;

    public ProgramInfoReceiver(BaseProgramInfoActivity baseProgramInfoActivity, Handler handler) {
        super(null);
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        if (resultCode == 1) {
            // The program is the LiveData's current value; if nothing has loaded yet, both id and
            // id type are null and nothing happens.
            ContentProgramInfoResponse response = this.activity.getProgramInfoViewModel().getProgramInfo().getValue();
            ProgramInfoViewModel viewModel = this.activity.getProgramInfoViewModel();
            String str = response != null ? response.getId() : null;
            String str2 = response != null ? response.getIdType() : null;
            // Both strings must be non-empty, so an empty id type skips the cancel and leaves the
            // loading flag untouched.
            if (str != null && str.length() != 0 && str2 != null && str2.length() != 0) {
                // postValue is used because this receiver has no Handler and may be called off the
                // main thread.
                viewModel.mutableLoading.postValue(Boolean.TRUE);
                // The cancel runs on the IO dispatcher inside the view model's scope, so it stops
                // if the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CancelPreOrderContinuationKt.cancelPreOrder(viewModel, str, str2, continuation));
            }
        }
    }
}
