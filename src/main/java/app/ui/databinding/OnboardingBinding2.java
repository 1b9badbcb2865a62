package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the default (phone) fragment_welcome: the same static
 * views and slots as the tablet one, so it binds as WelcomeHeroBinding does.
 */
public class OnboardingBinding2 extends WelcomeHeroBinding {
    /**
     * Adds nothing: the phone layout must keep the tablet's ids and slots, or WelcomeHeroBinding's
     * mapping breaks.
     */
    public OnboardingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
