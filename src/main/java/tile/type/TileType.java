/*
 * Names the seven kinds of tile; declaration order fixes each ordinal.
 */
package tile.type;

public enum TileType {
    Hero,
    Placeholder,
    Standard,
    Promo,
    ChannelGuide,
    SeasonEpisodes,
    SeasonPass
}
