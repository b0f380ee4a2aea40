/*
 * Static lookup tables for effect choices: type constants, per-position type flags, icon resource
 * ids, style ids and display names. Every field is a public static non-final int or array, so any
 * code can reassign it.
 */
package garteto.effects;

public class EffectStyles {
    /**
     * TYPE_NONE and TYPE_EMPTY share 0, and TYPE_SINGLE and TYPE_DOUBLE share 1, so compare each
     * value only with constants of its own group.
     */
    public static int TYPE_NONE = 0;
    public static int TYPE_SINGLE = 1;

    public static int TYPE_EMPTY = 0;
    public static int TYPE_DOUBLE = 1;
    public static int TYPE_TRIPLE = 2;

    /**
     * 36 entries, all TYPE_SINGLE.
     */
    public static int[] singleTypes = { TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE,
            TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE,
            TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE,
            TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE, TYPE_SINGLE,
            TYPE_SINGLE, TYPE_SINGLE };

    /**
     * 36 entries, all TYPE_DOUBLE except position 10, which holds TYPE_EMPTY.
     */
    public static int[] doubleTypes = { TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE,
            TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_EMPTY, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE,
            TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE,
            TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE, TYPE_DOUBLE,
            TYPE_DOUBLE, TYPE_DOUBLE };

    /**
     * Android resource ids, 36 entries.
     */
    public static int[] iconResIds = { 2130837674, 2130837685, 2130837696, 2130837704, 2130837705, 2130837706,
            2130837701, 2130837700, 2130837708, 2130837709, 2130837702, 2130837675, 2130837676,
            2130837677, 2130837698, 2130837678, 2130837679, 2130837680, 2130837681, 2130837682,
            2130837683, 2130837684, 2130837686, 2130837687, 2130837688, 2130837689, 2130837690,
            2130837691, 2130837703, 2130837692, 2130837693, 2130837694, 2130837695, 2130837697,
            2130837699, 2130837700 };

    /**
     * Style ids are not the positions themselves, e.g. position 6 holds 34, so map through this
     * array rather than using an index as an id.
     */
    public static int[] styleIds = { 1, 2, 3, 4, 5, 6, 34, 33, 8, 9, 35, 10, 11, 12, 31, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
            36, 26, 27, 28, 29, 30, 32 };

    /**
     * Names repeat, such as Vignette at three positions, so a name cannot identify a style.
     */
    public static String[] styleNames = { "Circle Colors", "Colors 1", "Yellow Vignette", "Colors 2", "Colors 3", "Rainbow", "Grean Red",
            "Blue", "Blur Mask", "Stars", "Hearts", "Color Bubbles", "Sunburst 1", "Sunburst 2", "Sunshine", "Vignette", "Frame 1",
            "Frame 2", "Vignette", "Frame 3", "Frame 4", "Frame 5", "Texture", "Wall", "Stars 1", "Stars 2", "Vignette", "Broken",
            "Gray Frame", "Sepia Frame 1", "Sepia Frame 2", "Bubble Frame", "Stars", "Blur Bubbles", "Blur Bubbles 2" };
}
