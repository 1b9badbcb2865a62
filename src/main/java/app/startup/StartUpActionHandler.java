/*
 * Handles a bottom-sheet button press on the start-up error view. It branches first on the button
 * type's ordinal and then, for a retry, on the ordinal of the step given at construction. The
 * first button type only hides the error view. The second hides it and re-runs that step through
 * the activity's view model or the activity's own access-token retry. Any other button type does
 * nothing, and both active branches need the activity's binding to be set.
 */
package app.startup;

import android.view.View;
import android.view.ViewGroup;

import app.fullscreendialog.BottomSheetButtonType;
import app.ui.databinding.StartUpBinding;

import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.valsatec.ennor.djinni.RequestCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the start-up error view; for the second action it also re-runs the failed start-up step.
 */
public final class StartUpActionHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {
    public final StartUpActivity activity;
    public final StartUpStep step;

    @Override
    public Unit invoke(BottomSheetButtonType actionType) {
        if (actionType == null) {
            Intrinsics.checkNotNullParameter(actionType, "actionType");
            throw null;
        }
        int ordinal = actionType.ordinal();
        // Branches are keyed to enum positions, so reordering BottomSheetButtonType or StartUpStep
        // changes which action runs.
        if (ordinal != 0) {
            if (ordinal == 1) {
                StartUpBinding binding = activity.binding;
                // An unset binding throws an uninitialized-property exception naming
                // startupActivityBinding, not a plain NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startupActivityBinding");
                    throw null;
                }
                ViewGroup errorView = binding.errorView;
                Intrinsics.checkExpressionValueIsNotNull(errorView, "startupActivityBinding.startupErrorView");
                errorView.setVisibility(View.GONE);
                // Example: a failed ServiceDiscovery step (ordinal 1) resumes with SERVICE_CONFIG,
                // AccessToken (ordinal 8) goes to the activity, and any other step, such as Login
                // at 5, restarts from OnBoarding.
                switch (step.ordinal()) {
                    case 0:
                        activity.getViewModel().continueStartup(RequestCategory.DEVICE_TOKEN);
                        return Unit.INSTANCE;
                    case 1:
                        activity.getViewModel().continueStartup(RequestCategory.SERVICE_CONFIG);
                        return Unit.INSTANCE;
                    case 8:
                        activity.retryAccessToken();
                        return Unit.INSTANCE;
                    default:
                        activity.getViewModel().runStartupTask(StartUpStep.OnBoarding);
                        return Unit.INSTANCE;
                }
            }
        } else {
            StartUpBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startupActivityBinding");
                throw null;
            }
            ViewGroup errorView = binding.errorView;
            Intrinsics.checkExpressionValueIsNotNull(errorView, "startupActivityBinding.startupErrorView");
            errorView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public StartUpActionHandler(StartUpActivity startUpActivity, StartUpStep startUpStage) {
        super(1);
        this.activity = startUpActivity;
        this.step = startUpStage;
    }
}
