/*
 * Shows the total number of results. It formats the count with the resultCount plural resource,
 * hides the progress bar and writes the text to the total-results view. The error view is shown
 * only when the count is zero.
 */
package app.ui.viewmore;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;


import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result count observer.
 */
public final class ResultCountObserver<T> implements Observer {

    public final ViewMoreActivity activity;

    /**
     * @param t may not be null.
     */
    @Override
    public void onChanged(Object t) {
        Integer resultCount = (Integer) t;
        Resources resources = activity.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resultCount, "resultCount");
        // The count serves both as the plural quantity and as the format argument, so for example
        // 1 picks the singular form and is inserted as "1".
        String quantityString = resources.getQuantityString(R.plurals.resultCount, resultCount.intValue(), resultCount);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "resources.getQuantityStr…resultCount, resultCount)");
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // progressBar is hidden as soon as any count arrives, including zero.
        progressBar.setVisibility(View.GONE);
        TextView textView = ViewMoreActivity.getViewMoreBinding(activity).toolbarBinding.tvTotalResults;
        Intrinsics.checkExpressionValueIsNotNull(textView, "viewMoreBinding.layoutViewMore.tvTotalResults");
        textView.setText(quantityString);

        // A non-zero count hides the error view, so a later count clears an empty state shown by
        // an earlier zero.
        if (resultCount.intValue() == 0) {
            activity.showErrorView(true);
        } else {
            activity.showErrorView(false);
        }
    }

    public ResultCountObserver(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
