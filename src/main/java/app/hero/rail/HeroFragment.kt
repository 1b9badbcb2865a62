package app.hero.rail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.image.glide.ImageUrls
import app.prefs.Preferences
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.main.MainActivity
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * One page of the hero pager: the poster of one hero content, which opens the content when
 * tapped. index is the content's place in the hero's items.
 */
class HeroFragment : Fragment() {

    @JvmField
    var content: Content? = null

    @JvmField
    var index: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hero, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivHero = view.findViewById<ImageView>(R.id.iv_hero)!!
        // Copied into a val so the posted block loads the poster of this content, even if the
        // field changes before the post runs.
        val heroContent = content
        if (heroContent != null) {
            ivHero.contentDescription = heroContent.title
            // The poster is sized to the pager's page once it is laid out.
            ivHero.post {
                // Each source is tried only when the one before is null: the content's poster URL,
                // then a URL sized to the laid-out view, then the metadata images.
                val url = heroContent.posterUrl ?: ImageUrls.buildUrlDefault(
                    ImageUrls.INSTANCE, heroContent.getPosterID(), ImageUrls.ImageType.Hero,
                    ivHero.width, ivHero.height, null, 16
                ) ?: ImageUrls.INSTANCE.pickPosterUrl(heroContent.metadata?.images, ImageUrls.ImageType.Hero)
                ImageUrls.loadImage(ImageUrls.INSTANCE, url, ivHero, R.drawable.placeholder_right_content_card, false, false, 8)
            }
        }
        // Set even when content is null, so taps on an empty page still reach the listener.
        ivHero.setOnClickListener(HeroFragmentClickListener(this, ivHero))
    }

    /**
     * The preferences the content navigation reads (PIN and parental settings), those of the main
     * screen that hosts the hero.
     */
    fun getSource(): Preferences? = (activity as? MainActivity)?.preference

    companion object
}
