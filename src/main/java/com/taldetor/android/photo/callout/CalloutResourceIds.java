/*
 * Holds eight two-element resource id arrays and the table iconSets. The order of iconSets is the
 * grid position used by CalloutStyleAdapter and CalloutItemClickListener.
 */
package com.taldetor.android.photo.callout;

public class CalloutResourceIds {
   public static int[] iconSet1 = new int[]{2131099675, 2131099658};
   public static int[] iconSet2 = new int[]{2131099676, 2131099658};
   public static int[] iconSet3 = new int[]{2131099677, 2131099658};
   public static int[] iconSet4 = new int[]{2131099678, 2131099660};
   public static int[] iconSet5 = new int[]{2131099677, 2131099659};
   public static int[] iconSet6 = new int[]{2131099679, 2131099658};
   public static int[] iconSet7 = new int[]{2131099680, 2131099658};
   public static int[] iconSet8 = new int[]{2131099681, 2131099658};
   public static int[][] iconSets;

   static {
      // The static block runs after the field initializers above, so every set already exists when
      // the table is filled.
      iconSets = new int[][]{iconSet1, iconSet2, iconSet3, iconSet4, iconSet5, iconSet6, iconSet7, iconSet8};
   }

   public CalloutResourceIds() {
   }
}
