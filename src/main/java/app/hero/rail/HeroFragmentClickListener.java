/*
 * Handles a tap on a hero page's image. It records analytics parameters for the page's content
 * into a shared static map, then hands the content to QuateBexNavigator. The activity is passed as
 * AppCompatActivity when possible, along with the fragment's source. A fragment without content
 * ignores the tap.
 */
package app.hero.rail;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.pelvatix.streamtv.sdk.page.model.Content;

import app.analytics.RailAnalytics;
import app.util.QuateBexNavigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * ClickListener implementation for HeroFragment
 */
public final class HeroFragmentClickListener implements View.OnClickListener
{
    public final HeroFragment fragment;
    public final ImageView imageView;

    public HeroFragmentClickListener(HeroFragment fragment, ImageView imageView)
    {
        this.fragment = fragment;
        this.imageView = imageView;
    }
    
    @Override
    public final void onClick(View v)
    {
        HeroFragment fragment = this.fragment;
        ImageView imageView = this.imageView;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ivHero");
        
        Content content = fragment.content;
        
        // Without content, a click does nothing: no analytics are written and no navigation
        // happens.
        if (content != null)
        {
            int index = fragment.index;
            
            Integer railIndex = null;
            // railIndex is a local null, so position always evaluates to 1.
            int position = railIndex != null ? railIndex.intValue() + 1 : 1;
            // assetPosition is 1-based, so fragment index 0 is recorded as 1. These entries are
            // written before navigation starts.
            RailAnalytics.params.put("assetPosition", index + 1);
            RailAnalytics.params.put("position", position);
            RailAnalytics.params.put("railName", "Hero Rail");
            
            QuateBexNavigator.Companion companion = QuateBexNavigator.Companion;
            
            FragmentActivity activity = fragment.requireActivity();
            
            // An activity that is not an AppCompatActivity is passed on as null instead of failing
            // the cast.
            if (!(activity instanceof AppCompatActivity))
            {
                activity = null;
            }
            
            // The image view, not the clicked view v, is given to the navigator as the view that
            // was clicked.
            companion.onContentClicked(imageView, content, (AppCompatActivity) activity, fragment.getSource());
        }
    }
}
