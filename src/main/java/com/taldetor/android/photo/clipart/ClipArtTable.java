package com.taldetor.android.photo.clipart;

import com.taldetor.android.photo.R;

/**
 * The built-in clipart categories. Category i is named by thumbnailIds[i], shown with iconIds[i],
 * and lives on the server in folder categoryNames[i + 1] (categoryNames[0] is the root), with
 * "_" + categoryOffsets[i] appended when that is not -1. Its items are the rows of
 * categoryGrids[i]: {icon resource or -256 for a server icon, 0 png / 1 svg, cost}. Only the first
 * categoryIndices[i] items of a category download. The categories are the category_* drawables of
 * the resource table (the frame ones aside); doodle_1 and doodle_2 are the folders doodle_1 and
 * doodle_2 of the doodles, drawn as SVG.
 */
class ClipArtTable
{
    static final int[] thumbnailIds = { R.string.category_accessories, R.string.category_animal, R.string.category_baby,
                                        R.string.category_birthday, R.string.category_doodle_1, R.string.category_doodle_2,
                                        R.string.category_easter, R.string.category_emotion, R.string.category_facial,
                                        R.string.category_flag, R.string.category_funky_music, R.string.category_gangsta,
                                        R.string.category_independ, R.string.category_love, R.string.category_nature,
                                        R.string.category_pattern, R.string.category_shape, R.string.category_text };

    static final int[] iconIds = { R.drawable.category_accessories, R.drawable.category_animal, R.drawable.category_baby,
                                   R.drawable.category_birthday, R.drawable.category_doodle_1, R.drawable.category_doodle_2,
                                   R.drawable.category_easter, R.drawable.category_emotion, R.drawable.category_facial,
                                   R.drawable.category_flag, R.drawable.category_funky_music, R.drawable.category_gangsta,
                                   R.drawable.category_independ, R.drawable.category_love, R.drawable.category_nature,
                                   R.drawable.category_pattern, R.drawable.category_shape, R.drawable.category_text };

    static final String[] categoryNames = { "clipart", "accessories", "animal", "baby", "birthday", "doodle", "doodle", "easter",
                                            "emotion", "facial", "flag", "funky_music", "gangsta", "independ", "love", "nature",
                                            "pattern", "shape", "text" };

    static final int[] categoryOffsets = { -1, -1, -1, -1, 1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    static final int[] categoryIndices = { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3 };

    static final int[][] clipartVer1Grid = { { -256, 0, 0 }, { -256, 0, 0 }, { -256, 0, 0 } };

    /** The second generation of cliparts, drawn as SVG. */
    static final int[][] clipartVer2Grid = { { -256, 1, 0 }, { -256, 1, 0 }, { -256, 1, 0 } };

    static final int[][][] categoryGrids = { clipartVer1Grid, clipartVer1Grid, clipartVer1Grid, clipartVer1Grid, clipartVer2Grid,
                                             clipartVer2Grid, clipartVer1Grid, clipartVer1Grid, clipartVer1Grid, clipartVer1Grid,
                                             clipartVer1Grid, clipartVer1Grid, clipartVer1Grid, clipartVer1Grid, clipartVer1Grid,
                                             clipartVer1Grid, clipartVer1Grid, clipartVer1Grid };
}
