/*
 * PagerAdapter that builds one page per title string, inflating layout_tab and writing the title
 * into its tv_tab_title view. The inflated view itself is the page key returned from
 * instantiateItem. That is why isViewFromObject is a plain equality test and destroyItem can
 * remove the key directly from the container.
 */
package app.customtab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelvatix.streamtv.mobile.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonTabAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> titles;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Null check, then the inflated view is removed from the container.
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            throw null;
        }
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            throw null;
        } else if (Intrinsics.areEqual(view, obj)) {
            return true;
        } else {
            return false;
        }
    }

    public SeasonTabAdapter(Context context, List<String> list) {
        this.context = context;
        this.titles = list;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the layout params come from the container without the view
        // being attached; the view is added explicitly below before it is returned.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_tab, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(cont…ut_tab, container, false)");
        TextView textView = (AppCompatTextView) inflate.findViewById(R.id.tv_tab_title);
        if (textView != null) {
            // The position indexes titles directly, so it must lie within getCount; a layout
            // without tv_tab_title is still added, only without a title.
            textView.setText((CharSequence) this.titles.get(i));
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final int getCount() {
        return this.titles.size();
    }
}
