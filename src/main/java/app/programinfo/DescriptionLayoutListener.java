/*
 * Measures the description area twice. It records the collapsed height at the area's first layout,
 * then shows hidden full-length copies and records the expanded height just before the next draw.
 * Both heights are stored on the activity and used later by the expand and collapse animation.
 */
package app.programinfo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.OneShotPreDrawListener;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;

import com.pelvatix.streamtv.mobile.R;
import app.extensions.ViewExtensionsKt;

public final class DescriptionLayoutListener implements View.OnLayoutChangeListener {
    public final BaseProgramInfoActivity activity;

    public DescriptionLayoutListener(BaseProgramInfoActivity baseProgramInfoActivity) {
        this.activity = baseProgramInfoActivity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first makes this a one-time measurement, so the layout changes caused by
        // showing the dummy views cannot overwrite collapsedHeight.
        view.removeOnLayoutChangeListener(this);
        this.activity.collapsedHeight = view.getHeight();
        // Lay out the hidden copies at full length to measure the expanded height
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.activity.findCachedViewById(R.id.tv_description_dummy);
        appCompatTextView.setMaxLines(Integer.MAX_VALUE);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) this.activity.findCachedViewById(R.id.tv_cast_values_dummy);
        ViewExtensionsKt.show(appCompatTextView2);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) this.activity.findCachedViewById(R.id.tv_cast_label_dummy);
        ViewExtensionsKt.show(appCompatTextView3);
        // The same view is passed as both target and anchor, so PreDrawRunnable reads this view's
        // height again after the expanded dummies have been laid out.
        OneShotPreDrawListener.add(view, new PreDrawRunnable(view, view, this));
    }
}
