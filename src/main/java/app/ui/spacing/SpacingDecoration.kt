package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.system.ProfileRegistry

/**
 * SpacingDecoration is a RecyclerView decoration to provide variable spacing values between list items
 *
 * Pass in [spacing] for spacing between items in dp
 * Pass in [startSpacing] for spacing before first item in dp,
 * Pass in [recyclerViewType] for setting horizontal or vertical spacing decorations
 */
class SpacingDecoration(private val spacing: Int, private val startSpacing: Int = 0, private val recyclerViewType: Orientation): RecyclerView.ItemDecoration() {

    /**
     * Spacing values are in dp and converted here, e.g. 8 at density 2 gives 16px.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = ProfileRegistry.getDeviceProfile().getDisplayMetrics(view.context).density

        // This is overwritten by every path below, so it has no effect on the result.
        outRect.top = (spacing * density).toInt()

        // Hidden items take no space
        if (view.visibility == View.GONE) {
            outRect.setEmpty()
            return
        }

        when(recyclerViewType) {
            Orientation.HORIZONTAL -> {
                // In horizontal lists the first item gets only startSpacing on its left; later
                // items get spacing on both sides, so neighbours are 2 × spacing apart.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.set((startSpacing * density).toInt(), 0, 0, 0)
                else
                    outRect.set((spacing * density).toInt(), 0, (spacing * density).toInt(), 0)
            }
            Orientation.VERTICAL -> {
                // The first vertical item gets no top gap; others get spacing above only, and
                // startSpacing is ignored.
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.setEmpty()
                else
                    outRect.set(0, (spacing * density).toInt(), 0, 0)
            }
        }
    }

    enum class Orientation { HORIZONTAL, VERTICAL }
}
