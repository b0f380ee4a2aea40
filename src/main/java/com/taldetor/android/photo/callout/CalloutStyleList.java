/*
 * Lists the style maps from CalloutStyles in a fixed order of thirty entries. An entry's index is
 * the key CalloutLoaderThread uses for the preview it builds from that style. CalloutStyles
 * creates this list as its last static field, after every style field it reads, so no entry is
 * null. Moving the list above those fields would add nulls.
 */
package com.taldetor.android.photo.callout;

import java.util.ArrayList;

class CalloutStyleList extends ArrayList {
   CalloutStyleList() {
      this.add(CalloutStyles.defaultStyle);
      this.add(CalloutStyles.amberStyle);
      this.add(CalloutStyles.jokermanStyle);
      this.add(CalloutStyles.redStrokeStyle);
      this.add(CalloutStyles.tealStyle);
      this.add(CalloutStyles.orangeStyle);
      this.add(CalloutStyles.violetStyle);
      this.add(CalloutStyles.oliveStyle);
      this.add(CalloutStyles.charcoalStyle);
      this.add(CalloutStyles.blackFillStyle);
      this.add(CalloutStyles.pinkStyle);
      this.add(CalloutStyles.navyStyle);
      this.add(CalloutStyles.ivoryStyle);
      this.add(CalloutStyles.goldStyle);
      this.add(CalloutStyles.limeStyle);
      this.add(CalloutStyles.plumStyle);
      this.add(CalloutStyles.roseStyle);
      this.add(CalloutStyles.crimsonStyle);
      this.add(CalloutStyles.redFillStyle);
      this.add(CalloutStyles.mutedStyle);
      this.add(CalloutStyles.amberTextStyle);
      this.add(CalloutStyles.brownStyle);
      this.add(CalloutStyles.yellowStyle);
      this.add(CalloutStyles.inverseStyle);
      this.add(CalloutStyles.gradientStyle);
      this.add(CalloutStyles.silverStyle);
      this.add(CalloutStyles.greenStyle);
      this.add(CalloutStyles.cyanStyle);
      this.add(CalloutStyles.blueStyle);
      this.add(CalloutStyles.whiteFillStyle);
   }
}
