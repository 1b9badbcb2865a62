/*
 * Binds the hero rail layout by id. mapBindings fills a 17-slot array with the root at slot 0 and
 * the sixteen views from viewIds at slots 1 to 16. The private constructor reorders those slots
 * into the base class's parameter order. There are no variables or observed fields, so the dirty
 * flag only records that a rebind was requested, and executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

public class HeroViewBinding extends HeroRailBinding  {

    /**
     * The slot numbers are positions in the bindings array, not the order of views on screen. The
     * constructor reads them back by index, so changing a number here means changing the matching
     * index in the cast list.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.layout_progress_bar, 1);
        viewIds.put(R.id.hero_error_View, 2);
        viewIds.put(R.id.hero_view_container, 3);
        viewIds.put(R.id.vp_hero_rail, 4);
        viewIds.put(R.id.layout_dots_indicator, 5);
        viewIds.put(R.id.view_guideline, 6);
        viewIds.put(R.id.consNextPreviousParent, 7);
        viewIds.put(R.id.ivHeroPrevious, 8);
        viewIds.put(R.id.ivHeroNext, 9);
        viewIds.put(R.id.tv_title, 10);
        viewIds.put(R.id.tv_hero_meta_data, 11);
        viewIds.put(R.id.tv_metadata, 12);
        viewIds.put(R.id.tv_description, 13);
        viewIds.put(R.id.tv_read_more, 14);
        viewIds.put(R.id.tv_find_view_more, 15);
        viewIds.put(R.id.btn_watch_now, 16);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public HeroViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be greater than the highest slot, 16: one root slot plus sixteen id
        // entries gives 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIds));
    }
    private HeroViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the base constructor. Its first parameter is the watch-now
        // button, which viewIds puts at slot 16, and its last is the pager from slot 4. Each cast
        // throws ClassCastException if the view with that id has a different type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.pelvatix.streamtv.mobile.uicomponents.hero.DotsIndicator) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout, which has no entry in viewIds.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it asks for one full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any variable id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at the start, so a fresh binding reports pending work until executeBindings
     * runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
