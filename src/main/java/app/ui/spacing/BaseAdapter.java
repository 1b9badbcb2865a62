package app.ui.spacing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;
import java.util.List;

import x.a.k;
import x.a0.c.h;
import x.a0.c.r;
import x.a0.c.x_2;

/**
 * Base adapter for a list of items of type T. Each entry is passed to its holder's bind along with
 * its position. The list is held by reference and is not copied.
 */
public abstract class BaseAdapter<T, L extends ResultClickListener, VH extends BaseViewHolder<T, L>>
        extends RecyclerView.Adapter<VH> {

    public static final k[] delegatedProperties;

    public Context context;

    public L listener;

    public final x.f layoutInflater = aj.t3(new x.a0.b.a<LayoutInflater>() {
        @Override
        public LayoutInflater invoke() {
            return LayoutInflater.from(BaseAdapter.this.context);
        }
    });

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    public List<? extends T> items = new ArrayList<>();

    public BaseAdapter(Context context, L l) {
        this.context = context;
        this.listener = l;
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds item views to itself.
     */
    public View inflate2(@LayoutRes int i, @Nullable ViewGroup viewGroup) {
        x.f lazy = this.layoutInflater;
        k kProperty = delegatedProperties[0];
        View inflate = ((LayoutInflater) lazy.getValue()).inflate(i, viewGroup, false);
        h.b(inflate, "layoutInflater.inflate(l…ut, parent, attachToRoot)");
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
            h.m("holder");
            throw null;
        } else if (this.items.size() > i) {
            vh.bind(this.items.get(i), i);
        }
    }

    public void replaceItems(List<? extends T> list) {
        List<? extends T> list2 = list;
        if (list2 == null) {
            h.m("items");
            throw null;
        }
        setItems(list2, true);
    }

    /**
     * When z is false the list is swapped silently, and the caller must notify RecyclerView before
     * the next layout.
     */
    public void setItems(List<? extends T> list, boolean z) {
        if (list == null) {
            h.m("items");
            throw null;
        }
        this.items = list;
        if (z) {
            notifyDataSetChanged();
        }
    }

    static {
        Class<BaseAdapter> cls = BaseAdapter.class;
        k[] kPropertyArr = {x_2.e(new r(x_2.a(cls), "layoutInflater", "getLayoutInflater()Landroid/view/LayoutInflater;"))};
        delegatedProperties = kPropertyArr;
    }
}
