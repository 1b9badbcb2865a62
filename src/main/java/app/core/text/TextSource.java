package app.core.text;

/**
 * Gives a view its primary and its secondary text.
 */
public interface TextSource {

    /**
     * The text shown first; any CharSequence, styled spans included.
     */
    CharSequence getPrimaryText();

    CharSequence getSecondaryText();
}
