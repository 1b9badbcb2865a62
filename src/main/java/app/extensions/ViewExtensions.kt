package app.extensions

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Makes the view visible (the name some callers use for show). */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space in the layout. */
fun View.gone() {
    // GONE changes the layout; use invisible to keep the other views in place.
    visibility = View.GONE
}

/** Hides the view but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Sets the view's click listener; a later call replaces an earlier one. */
fun View.onClick(action: (View) -> Unit) {
    // Wraps the lambda in a new listener on each call.
    setOnClickListener { action(it) }
}

/** Hides the view and frees its space in the layout (the name some callers use for gone). */
fun View.hide() {
    visibility = View.GONE
}
