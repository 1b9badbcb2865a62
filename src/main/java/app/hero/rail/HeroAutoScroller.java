package app.hero.rail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvatix.streamtv.mobile.R;
import com.valsatec.ennor.djinni.ServiceConfig;

import app.error2.Logger;
import app.page.ContentState;
import app.system.ProfileRegistry;
import app.util2.StringHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Handles automatic scrolling (auto-advance) for a HeroRail ViewPager.
 *
 * Includes logic for disabling autoscroll based on device profile.
 *
 * @property context Context used for resources and configuration.
 * @property viewPager The ViewPager2 instance to control.
 * @property onIndexSelected Invoked with the logical index when a page is selected.
 */
public final class HeroAutoScroller extends ViewPager2.OnPageChangeCallback
{
    public ContentState metadataPresenter;
    public boolean autoScrollPending;
    public Job autoScrollJob;
    public final Context context;
    public final ViewPager2 viewPager;
    public final Function1<Integer, Unit> onIndexSelected;

    public HeroAutoScroller(Function1<? super Integer, Unit> onIndexSelected, Context context, ViewPager2 viewPager)
    {
        super();
        
        if (context == null)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        this.onIndexSelected = (Function1<Integer, Unit>) onIndexSelected;
        this.context = context;
        this.viewPager = viewPager;
        // The constructor starts auto-scrolling at once, so the pager should already have its
        // adapter.
        this.autoScrollPending = true;
        this.startAutoScroll();
    }

    /**
     * Starts the automatic scrolling of the hero rail.
     *
     * If autoscroll is paused in the device profile, a pending autoscroll is cancelled once.
     */
    public final void startAutoScroll()
    {
        // Scrolling starts only when the paused flag is exactly FALSE. A null flag neither starts
        // nor cancels.
        if (Intrinsics.areEqual(ProfileRegistry.INSTANCE.getDeviceProfile().isAccessibilityEnabled(), Boolean.FALSE))
        {
            if (this.hasMultiplePages())
            {
                int intervalSeconds;
                
                ServiceConfig serviceConfig;
                Object value;
                
                //
                //  Get autoscroll interval from ServiceConfig based on type
                //
                KClass allocatedType = Reflection.getOrCreateKotlinClass(Integer.class);
                
                // The requested type is Integer, and the cast after this chain relies on the
                // branch that yields an Integer.
                if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(Integer.TYPE)))
                {
                    // Handles Integer
                    
                    serviceConfig = ServiceConfig.getInstance();
                    value = serviceConfig.getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
                    
                    // A missing config value gives an interval of 0 seconds.
                    if (value != null) intervalSeconds = ((Number)value).intValue();
                    else intervalSeconds = 0;
        
                    value = intervalSeconds;
                }
                else if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(Long.TYPE)))
                {
                    // Handles Long
                    
                    serviceConfig = ServiceConfig.getInstance();
                    Long longInterval = (Long)serviceConfig.getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
                    
                    long longValue;
                    if (longInterval != null) longValue = longInterval.longValue();
                    else longValue = 0L;
        
                    value = longValue;
                }
                else if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(Float.TYPE)))
                {
                    // Handles Float
                    
                    serviceConfig = ServiceConfig.getInstance();
                    Float floatInterval = (Float)serviceConfig.getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
                    
                    float floatValue;
                    if (floatInterval != null) floatValue = floatInterval.floatValue();
                    else floatValue = 0.0F;
        
                    value = floatValue;
                }
                else if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(Double.TYPE)))
                {
                    // Handles Double
                    
                    serviceConfig = ServiceConfig.getInstance();
                    Double doubleInterval = (Double)serviceConfig.getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
                    
                    double doubleValue;
                    if (doubleInterval != null) doubleValue = doubleInterval.doubleValue();
                    else doubleValue = 0.0D;
        
                    value = doubleValue;
                }
                else if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(Boolean.TYPE)))
                {
                    // Handles Boolean
                    
                    serviceConfig = ServiceConfig.getInstance();
                    Boolean booleanInterval = (Boolean)serviceConfig.getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
    
                    boolean booleanValue;
                    if (booleanInterval != null) booleanValue = booleanInterval.booleanValue();
                    else booleanValue = false;
        
                    value = booleanValue;
                }
                else if (Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(String.class)))
                {
                    // Handles String
                    
                    serviceConfig = ServiceConfig.getInstance();
                    String stringInterval = serviceConfig.getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
    
                    if (stringInterval == null) stringInterval = "";
    
                    value = StringsKt.replace(stringInterval, "%x", "%s", false);
                }
                else if (!Intrinsics.areEqual(allocatedType, Reflection.getOrCreateKotlinClass(ArrayList.class)))
                {
                    String message = StringHelper.appendClassName(Integer.class, StringHelper.builderOf("Unsupported data type "), " is requested.");
                    throw StringHelper.logAndCreateException(Logger.companion, null, message, 1, message);
                }
                else
                {
                    // Handles ArrayList
                    
                    serviceConfig = ServiceConfig.getInstance();
                    value = serviceConfig.getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"hero_scroll_duration_sec"}));
                    ArrayList emptyList = new ArrayList();
        
                    if (value == null) value = emptyList;
                }
                
                Integer interval = (Integer) value;
                
                // autoscroll interval in milliseconds
                long intervalMillis = interval.intValue() * 1000L;
                
                // The job is kept so that cancelAutoScroll can stop it.
                autoScrollJob = kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AutoScrollLoop(intervalMillis, null, this));
            }
        }
        else if (Intrinsics.areEqual(ProfileRegistry.INSTANCE.getDeviceProfile().isAccessibilityEnabled(), Boolean.TRUE) && this.autoScrollPending)
        {
            // Clearing the flag makes this cancellation happen only once while the profile stays
            // paused.
            this.autoScrollPending = false;
            this.cancelAutoScroll();
        }
    }

    /**
     * Reports a logical index (a position in the pager's items, not a pager position) as selected,
     * as a page selection does.
     */
    public final void indexSelected(int index)
    {
        this.onIndexSelected.invoke(index);
    }

    /**
     * Cancels any currently running auto-scroll coroutine.
     */
    public final void cancelAutoScroll()
    {
        if (this.autoScrollJob != null)
        {
            this.autoScrollJob.cancel(null);
        }
    }

    /**
     * Returns the last valid index in the ViewPager.
     *
     * @return Index of the last item.
     */
    public final int getLastIndex()
    {
        RecyclerView.Adapter adapter = this.viewPager.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        return itemCount - 1;
    }

    /**
     * Checks if the ViewPager contains more than one page.
     *
     * @return True if there are multiple pages.
     */
    public final boolean hasMultiplePages()
    {
        RecyclerView.Adapter adapter = this.viewPager.getAdapter();
        return (adapter != null ? adapter.getItemCount() : 0) > 1;
    }

    /**
     * Converts a raw ViewPager index to the corresponding logical index,
     * accounting for wrapped edge pages (i.e. cloned items for infinite scroll).
     *
     * @param pagerPosition The raw position in the ViewPager.
     * @return The actual logical position of the item.
     */
    public final int toRealPosition(int pagerPosition)
    {
        if (!hasMultiplePages()) return 0;
    
        // With 3 items there are 5 pages and the last index is 4. Page 0 is the copy of item 2,
        // which is 4 - 2.
        if (pagerPosition == 0) return getLastIndex() - 2;
    
        // The last page is the copy of item 0.
        if (pagerPosition == getLastIndex()) return 0;
    
        return pagerPosition - 1;
    }

    /**
     * Returns a target index to jump to if the current position is at an edge.
     * Used for wrapping behavior in infinite scroll.
     *
     * @param position The current position.
     * @return Target index to wrap to, or null if no wrapping is needed.
     */
    public final Integer getWrapTarget(int position)
    {
        if (!hasMultiplePages()) return null;
    
        // With 5 pages, edge page 0 jumps to page 3, the real copy of the last item. Edge page 4
        // jumps to page 1.
        if (position == 0) return getLastIndex() - 1;
    
        if (position == getLastIndex()) return 1;
    
        return (Integer)null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelsOffset)
    {
        // Any scroll movement cancels and restarts the timer, so auto-advance waits a full
        // interval after the user scrolls.
        this.cancelAutoScroll();
        this.startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        Integer shouldWrapTo = this.getWrapTarget(position);
    
        // Edge pages do not report an index. The jump to the real page reports it when that page
        // is selected.
        if (shouldWrapTo == null)
        {
            int logicalIndex = this.toRealPosition(position);
            this.onIndexSelected.invoke(logicalIndex);
        }
        else
        {
            ViewPager2 pager = this.viewPager;
            Runnable delayedPageSelect = new DelayedPageSelect(this, position);
            int deferResources = this.context.getResources().getInteger(R.integer.hero_item_scroll_delay);
            
            // The jump is delayed so the scroll onto the edge page can settle first. The delay
            // comes from a resource.
            pager.postDelayed(delayedPageSelect, (long)deferResources);
        }
    }
}
