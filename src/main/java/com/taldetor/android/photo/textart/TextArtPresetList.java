/*
 * Assembles the ordered preset catalogue by adding the preset maps from TextArtConstants in a
 * fixed sequence, so an index refers to a position in this list, not to the N in presetStyleN. The
 * list is only correct when built after those fields are set, which TextArtConstants ensures by
 * declaring textArtPresetList after them.
 */
package com.taldetor.android.photo.textart;

import java.util.ArrayList;

class TextArtPresetList extends ArrayList {
	TextArtPresetList() {
		// Index 0 is presetStyle10 and index 8 is presetStyle1. The entries are the same map
		// instances held by the constants, so edits made through the list also show through the
		// constants.
		add(TextArtConstants.presetStyle10);
		add(TextArtConstants.presetStyle9);
		add(TextArtConstants.presetStyle7);
		add(TextArtConstants.presetStyle6);
		add(TextArtConstants.presetStyle5);
		add(TextArtConstants.presetStyle8);
		add(TextArtConstants.presetStyle4);
		add(TextArtConstants.presetStyle3);
		add(TextArtConstants.presetStyle1);
		add(TextArtConstants.presetStyle2);
		add(TextArtConstants.presetStyle11);
		add(TextArtConstants.presetStyle12);
		add(TextArtConstants.presetStyle13);
		add(TextArtConstants.presetStyle14);
		add(TextArtConstants.presetStyle15);
		add(TextArtConstants.presetStyle16);
		add(TextArtConstants.presetStyle17);
		add(TextArtConstants.presetStyle18);
		add(TextArtConstants.presetStyle19);
		add(TextArtConstants.presetStyle21);
		add(TextArtConstants.presetStyle22);
		add(TextArtConstants.presetStyle24);
		add(TextArtConstants.presetStyle23);
		add(TextArtConstants.presetStyle20);
		add(TextArtConstants.presetStyle25);
		// Past index 24 the entries jump across the numbering: index 25 is presetStyle33 and index
		// 26 is presetStyle45.
		add(TextArtConstants.presetStyle33);
		add(TextArtConstants.presetStyle45);
		add(TextArtConstants.presetStyle39);
		add(TextArtConstants.presetStyle27);
		add(TextArtConstants.presetStyle46);
		add(TextArtConstants.presetStyle41);
		add(TextArtConstants.presetStyle32);
		add(TextArtConstants.presetStyle30);
		add(TextArtConstants.presetStyle35);
		add(TextArtConstants.presetStyle47);
		add(TextArtConstants.presetStyle31);
		add(TextArtConstants.presetStyle44);
		add(TextArtConstants.presetStyle28);
		add(TextArtConstants.presetStyle42);
		add(TextArtConstants.presetStyle48);
		add(TextArtConstants.presetStyle26);
		add(TextArtConstants.presetStyle50);
		add(TextArtConstants.presetStyle40);
		add(TextArtConstants.presetStyle38);
		add(TextArtConstants.presetStyle43);
		add(TextArtConstants.presetStyle52);
		add(TextArtConstants.presetStyle34);
		add(TextArtConstants.presetStyle36);
		add(TextArtConstants.presetStyle29);
		add(TextArtConstants.presetStyle51);
		add(TextArtConstants.presetStyle37);
		add(TextArtConstants.presetStyle53);
		add(TextArtConstants.presetStyle54);
	}
}
