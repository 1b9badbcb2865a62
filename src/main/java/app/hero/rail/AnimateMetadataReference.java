/*
 * Acts as a Kotlin function reference bound to a HeroRailViewHolder, with the reference's name and
 * signature for reflection. Invoke refreshes the hero text for a page position. It either runs a
 * timed fade through MetadataAnimationListener or, when called again too soon, shows the text at
 * once. Both paths share and advance the holder's lastUpdatedMillis.
 */
package app.hero.rail;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class AnimateMetadataReference extends FunctionReference implements Function1
{
    public AnimateMetadataReference(HeroRailViewHolder holder)
    {
        super(1, holder);
    }

    @Override
    public final String getName()
    {
        return "animateAndUpdateMetadata";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(HeroRailViewHolder.class);
    }

    @Override
    public final String getSignature()
    {
        return "animateAndUpdateMetadata(I)V";
    }

    @Override
    public Object invoke(Object o)
    {
        int position = ((Number) o).intValue();
        HeroRailViewHolder holder = (HeroRailViewHolder) this.receiver;
        
        if (!holder.heroItems.isEmpty())
        {
            // A TranslateAnimation from 0 to 0 moves nothing, so it serves only as a timer whose
            // start and end callbacks drive the text fades.
            Animation animation = (Animation) (new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F));
            if (System.currentTimeMillis() > holder.lastUpdatedMillis)
            {
                animation.setDuration(holder.getInHeroTextAnimationDuration());
                holder.binding.tvDescription.startAnimation(animation);
                animation.setAnimationListener((Animation.AnimationListener)( new MetadataAnimationListener(holder, position)));
            } 
            else
            {
                animation.cancel();
                holder.showHeroText(position);
            }
            
            // This pushes the next animated update one second ahead. A call at t=5000 stores 6000,
            // a call at 5600 then shows the text directly, and one at 6200 animates again.
            holder.lastUpdatedMillis = System.currentTimeMillis() + 1000L;
        }
        
        return Unit.INSTANCE;
    }
}
