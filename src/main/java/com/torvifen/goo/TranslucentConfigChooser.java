package com.torvifen.goo;

/**
 * Chooses an RGB565 configuration, with a 16 bit depth buffer if requested.
 */
class TranslucentConfigChooser extends ComponentSizeChooser {
	final GLSurfaceView view;
	
    public TranslucentConfigChooser(GLSurfaceView view, boolean useDepth) {
        // The superclass gets 4/4/4 colour sizes, which are then overwritten with 5/6/5. Alpha and
        // stencil are 0, and depth is 16 only if requested.
        super(view, 4, 4, 4, 0, useDepth ? 16 : 0, 0);
        this.view = view;
	    redSize = 5;
	    greenSize = 6;
	    blueSize = 5;
    }
}
