package brivador.beautyplus.magicfilter.filter.helper;

/**
 * Filters of the magic filter code; each one is a colour transform (see BMagicFilterFactory).
 */
public enum BMagicFilterType {
    /**
     * NONE is the identity transform, and it is the factory's starting and reset value.
     */
    NONE, WARM, COOL, SEPIA, BLACK_WHITE, VINTAGE, BRIGHT, CONTRAST, VIVID, FADE
}
