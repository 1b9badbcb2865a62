/*
 * Handles a report URL delivered as a string. It hides the fragment's progress bar, then replaces
 * the current destination with the tickets screen. The URL and a localized title travel in the
 * arguments bundle, and the screens slide in and out. A null URL, or a fragment with no
 * NavController, makes checkNotNullParameter throw.
 */
package app.help.ticket;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.help.HelpFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class NavigateToTicketsAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final HelpFragment fragment;

    public NavigateToTicketsAction(HelpFragment helpFragment) {
        super(1);
        fragment = helpFragment;
    }

    @Override
    public Unit invoke(String value) {
        String url = value;
        if (url != null) {
            HelpFragment.setProgressBarVisibility(fragment, false);
            // Both values go in one bundle, under the keys LOAD_URL and ACTION_BAR_TITLE.
            Bundle bundle = BundleKt.bundleOf(new Pair("LOAD_URL", url), new Pair("ACTION_BAR_TITLE", fragment.getResources().getString(R.string.report_problem_title)));
            NavController findNavController = FragmentKt.findNavController(fragment);
            NavOptions build = new NavOptions.Builder().setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left).setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right).build();
            Intrinsics.checkExpressionValueIsNotNull(build, "NavOptions.Builder()\n   \u2026.slide_out_right).build()");
            if (findNavController != null) {
                // Popping first removes the current top destination, so the tickets screen takes
                // its place instead of stacking above it.
                findNavController.popBackStack();
                findNavController.navigate(R.id.view_tickets_fragment, bundle, build);
                return Unit.INSTANCE;
            }
            // Reached only when findNavController returned null; the check then throws.
            Intrinsics.checkNotNullParameter(findNavController, "$this$popBackStackAndNavigate");
            throw null;
        }
        Intrinsics.checkNotNullParameter(url, "url");
        throw null;
    }
}
