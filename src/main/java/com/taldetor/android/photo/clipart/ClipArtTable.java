package com.taldetor.android.photo.clipart;

import com.taldetor.android.photo.R;

/**
 * The built-in clipart categories. Category i is named by thumbnailIds[i], shown with iconIds[i],
 * and lives on the server in folder categoryNames[i + 1] (categoryNames[0] is the root), with
 * "_" + categoryOffsets[i] appended when that is not -1. Its items are the rows of
 * categoryGrids[i]: {icon resource or -256 for a server icon, 0 png / 1 svg, cost}. Only the first
 * categoryIndices[i] items of a category download.
 */
class ClipArtTable
{
    static final int[] thumbnailIds = { R.string.category_animal, R.string.category_love,
                                        R.string.category_emotion, R.string.category_nature };

    static final int[] iconIds = { R.drawable.category_animal, R.drawable.category_love,
                                   R.drawable.category_emotion, R.drawable.category_nature };

    static final String[] categoryNames = { "clipart", "animal", "love", "emotion", "nature" };

    static final int[] categoryOffsets = { -1, -1, 2, -1 };

    static final int[] categoryIndices = { 8, 8, 6, 8 };

    static final int[][] clipartVer1Grid = { { -256, 0, 0 }, { -256, 0, 0 }, { -256, 0, 0 }, { -256, 0, 0 },
                                              { -256, 0, 0 }, { -256, 0, 0 }, { -256, 0, 0 }, { -256, 0, 0 } };

    /** The second generation of cliparts, drawn as SVG. */
    static final int[][] clipartVer2Grid = { { -256, 1, 0 }, { -256, 1, 0 }, { -256, 1, 0 },
                                             { -256, 1, 0 }, { -256, 1, 0 }, { -256, 1, 0 } };

    static final int[][][] categoryGrids = { clipartVer1Grid, clipartVer1Grid, clipartVer2Grid, clipartVer1Grid };
}
