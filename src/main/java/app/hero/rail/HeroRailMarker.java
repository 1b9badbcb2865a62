package app.hero.rail;

/**
 * Marks the fragments of the hero rail: the base fragment leaves them out of its launch log, as
 * they are pages of a rail rather than screens.
 */
public interface HeroRailMarker {
}
