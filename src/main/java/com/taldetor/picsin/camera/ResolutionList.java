package com.taldetor.picsin.camera;

import java.util.ArrayList;

/**
 * Picture size choices, preloaded with two entries, each carrying a label and its width and
 * height, smallest first.
 */
class ResolutionList extends ArrayList<PictureSize> {

	ResolutionList() {
		add(new PictureSize("640x480",640, 480));
		add(new PictureSize("1024x768",1024, 768));
	}
	
}
