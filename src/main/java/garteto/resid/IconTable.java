/*
 * Three parallel arrays where index i of each belongs together: an ordinal, a label resource id
 * and an icon resource id.
 */
package garteto.resid;

public class IconTable {
		public static int[] ordinals = { 1, 2, 5, 6, 4, 3 };

		public static int[] labelIds = { 2131231358, 2131231359, 2131231362, 2131231363, 2131231360, 2131231361 };

		public static int[] iconResIds = { 2130837890, 2130837831, 2130837833, 2130837907, 2130837855, 2130837886 };
}
