/*
 * Keeps a list of items for a RecyclerView and, on each bind, gives the holder the item at that
 * position together with the position. Subclasses create their holders and can build rows with
 * inflateView, which uses a layout inflater made from the stored context the first time it is
 * needed. setItems swaps in a new list and, by default, tells the adapter to redraw everything.
 */
package app.ui.spacing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class BaseAdapter<T, L extends ResultClickListener, VH extends BaseViewHolder<T, L>>
        extends RecyclerView.Adapter<VH> {

    public static final KProperty[] delegatedProperties;

    public Context context;

    public L listener;

    /**
     * The inflater is made from context on the first inflateView call and then kept, so changing
     * context after that point has no effect on inflation.
     */
    public final Lazy layoutInflater = LazyKt.lazy(new Function0<LayoutInflater>() {
        @Override
        public LayoutInflater invoke() {
            return LayoutInflater.from(BaseAdapter.this.context);
        }
    });

    public List<? extends T> items = new ArrayList<>();

    public BaseAdapter(Context context, L l) {
        this.context = context;
        this.listener = l;
    }

    public View inflateView(@LayoutRes int i, @Nullable ViewGroup viewGroup) {
        Lazy lazy = this.layoutInflater;
        KProperty kProperty = delegatedProperties[0];
        // Passing false for attachToRoot matters because the RecyclerView attaches rows itself;
        // the parent only supplies layout params.
        View inflate = ((LayoutInflater) lazy.getValue()).inflate(i, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "layoutInflater.inflate(l…ut, parent, attachToRoot)");
        return inflate;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public T getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        if (vh == null) {
            Intrinsics.checkNotNullParameter(vh, "holder");
            throw null;
        } else if (this.items.size() > i) {
            vh.bind(this.items.get(i), i);
        }
    }

    public void replaceItems(List<? extends T> list) {
        List<? extends T> list2 = list;
        if (list2 == null) {
            Intrinsics.checkNotNullParameter(list2, "items");
            throw null;
        }
        setItems(list2, true);
    }

    /**
     * Replaces the items and notifies the adapter (the default form of the call below).
     */
    public void setItems(List<? extends T> list) {
        setItems(list, true);
    }

    public void setItems(List<? extends T> list, boolean z) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "items");
            throw null;
        }
        // The reference is stored, not copied, so later changes the caller makes to the list show
        // up in getItemCount without any notification.
        this.items = list;
        // With z false nothing is notified, so the caller must notify the adapter before the
        // RecyclerView next reads the size.
        if (z) {
            notifyDataSetChanged();
        }
    }

    static {
        Class<BaseAdapter> cls = BaseAdapter.class;
        // Holds the single Kotlin property reference for layoutInflater, read at index 0 in
        // inflateView.
        KProperty[] kPropertyArr = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(cls), "layoutInflater", "getLayoutInflater()Landroid/view/LayoutInflater;"))};
        delegatedProperties = kPropertyArr;
    }
}
