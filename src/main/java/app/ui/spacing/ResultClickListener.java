/*
 * Empty marker type that bounds the listener parameter of the base adapter and holder.
 */
package app.ui.spacing;

public interface ResultClickListener {
}
