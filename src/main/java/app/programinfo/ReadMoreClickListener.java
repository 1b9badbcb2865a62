/*
 * Toggles the program description between its collapsed and expanded forms when read more is
 * tapped. It animates to one of the two heights that DescriptionLayoutListener measured earlier,
 * and on expanding it reveals the cast row if that row has text. When the profile registry reports
 * accessibility enabled, it also announces the change and updates the content descriptions used by
 * screen readers.
 */
package app.programinfo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;

import app.system.ProfileRegistry;
import app.util.AccessibilityNoClickDelegate;
import app.extensions.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final BaseProgramInfoActivity activity;

    public ReadMoreClickListener(BaseProgramInfoActivity baseProgramInfoActivity) {
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseProgramInfoActivity baseProgramInfoActivity = this.activity;
        AppCompatTextView descriptionView = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
        // A description limited to the collapsed line count is about to be expanded
        boolean expanding = descriptionView.getMaxLines() == this.activity.getCollapsedMaxLines();
        if (expanding) {
            // The animation target is the height measured from the hidden full-length copy.
            baseProgramInfoActivity.animateDescription(baseProgramInfoActivity.expandedHeight, true);
            AppCompatTextView appCompatTextView = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_cast_values);
            CharSequence text = appCompatTextView.getText();
            // Cast views are shown only when the cast text is non-null and not blank, so an empty
            // cast also leaves the label hidden.
            if (text != null && !StringsKt.isBlank(text)) {
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_cast_values);
                ViewExtensionsKt.show(appCompatTextView2);
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_cast_label);
                ViewExtensionsKt.show(appCompatTextView3);
            }
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
            // Lifting the line limit lets the text fill the expanded height and sends the next tap
            // to the collapse branch.
            appCompatTextView4.setMaxLines(Integer.MAX_VALUE);
        } else {
            baseProgramInfoActivity.animateDescription(baseProgramInfoActivity.collapsedHeight, false);
        }
        // The accessibility steps rely on the expanding flag captured above, because the view's
        // max lines may already have changed.
        if (Intrinsics.areEqual(ProfileRegistry.getInstance().isAccessibilityEnabled(), Boolean.TRUE)) {
            if (expanding) {
                AppCompatTextView appCompatTextView5 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_read_more);
                // While expanded, the read-more view is made non-clickable and the description's
                // content description becomes its full text.
                appCompatTextView5.setClickable(false);
                AppCompatTextView appCompatTextView6 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
                AppCompatTextView appCompatTextView7 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
                appCompatTextView6.setContentDescription(appCompatTextView7.getText());
                ((AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_read_more)).announceForAccessibility(baseProgramInfoActivity.getResources().getString(R.string.read_more_expanded));
                AppCompatTextView appCompatTextView8 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_read_more);
                // The registry is checked again before the accessibility delegate is replaced.
                if (Intrinsics.areEqual(ProfileRegistry.getInstance().isAccessibilityEnabled(), Boolean.TRUE)) {
                    ViewCompat.setAccessibilityDelegate(appCompatTextView8, new AccessibilityNoClickDelegate(true));
                }
                // Follow-up work runs in a main-dispatcher coroutine tied to the activity's
                // lifecycle, so it stops if the activity is destroyed; the return skips the
                // collapse announcements below.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseProgramInfoActivity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AccessibilityReadMoreContinuation(baseProgramInfoActivity, null));
                return;
            }
            ((AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_read_more)).announceForAccessibility(baseProgramInfoActivity.getResources().getString(R.string.read_more_collapsed));
            AppCompatTextView appCompatTextView9 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_read_more);
            if (Intrinsics.areEqual(ProfileRegistry.getInstance().isAccessibilityEnabled(), Boolean.TRUE)) {
                ViewCompat.setAccessibilityDelegate(appCompatTextView9, new AccessibilityNoClickDelegate(true));
            }
            AppCompatTextView appCompatTextView10 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
            AppCompatTextView appCompatTextView11 = (AppCompatTextView) baseProgramInfoActivity.findCachedViewById(R.id.tv_description);
            // The collapsed content description is built by the activity from the description view
            // rather than copied from its text.
            appCompatTextView10.setContentDescription(baseProgramInfoActivity.getCollapsedContentDescription(appCompatTextView11));
        }
    }
}
