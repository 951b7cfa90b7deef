package brivador.beautyplus.beautypluscamera.magic.helper;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

/**
 * The filters offered in the filter lists, in order, and their names.
 */
public class BFilterTypeHelper {
    /**
     * Holds every enum constant in declaration order, so an index here matches ordinal() and the
     * names table.
     */
    public static final BMagicFilterType[] filterTypes = BMagicFilterType.values();

    // in the order of BMagicFilterType
    private static final int[] names = {R.string.filter_none, R.string.filter_warm,
            R.string.filter_cool, R.string.filter_sepia, R.string.filter_black_white,
            R.string.filter_vintage, R.string.filter_bright, R.string.filter_contrast,
            R.string.filter_vivid, R.string.filter_fade};

    /**
     * Returns a string resource id, not text. A constant with ordinal 10 or more throws
     * ArrayIndexOutOfBoundsException, so each new enum constant needs a name at the same position.
     */
    public static int getFilterName(BMagicFilterType type) {
        return names[type.ordinal()];
    }
}
