/*
 * Chooses, from the configs EGL returns, the one whose red, green, blue and alpha sizes lie
 * closest to the request. Before scoring, it skips any config with less depth or stencil than
 * asked. The constructor builds the EGL attribute list from the six sizes for BaseConfigChooser
 * and also keeps the sizes for scoring in selectConfig.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

////////////////////////////////////////////////////////////////////////////////
// egl config chooser picking the config closest to the requested component sizes
////////////////////////////////////////////////////////////////////////////////

class ComponentSizeChooser extends BaseConfigChooser {
    final GLSurfaceView view2;
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;
    /**
     * One-element scratch buffer shared by every attribute query of this instance.
     */
    private int[] attribValue = new int[1];

    public ComponentSizeChooser( GLSurfaceView view, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize ) {
        super( view, new int[]{EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE } );
        view2 = view;
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    public EGLConfig selectConfig( EGL10 egl, EGLDisplay display, EGLConfig[] configs ) {
        EGLConfig closestConfig = null;
        // A config is kept only if its summed colour difference is below this bound, and ties keep
        // the earlier config. For example, when asking 8/8/8/0, a 5/6/5/0 config scores 3+2+3+0 =
        // 8 and an 8/8/8/8 config also scores 8, so whichever comes first wins.
        int closestDistance = 1000;
        for( EGLConfig config : configs ) {
            int d = findConfigAttrib( egl, display, config, EGL10.EGL_DEPTH_SIZE, 0 );
            int s = findConfigAttrib( egl, display, config, EGL10.EGL_STENCIL_SIZE, 0 );
            // Depth and stencil act as minimums rather than distances, so larger values pass.
            if( ( d >= depthSize ) && ( s >= stencilSize ) ) {
                int r = findConfigAttrib( egl, display, config, EGL10.EGL_RED_SIZE, 0 );
                int g = findConfigAttrib( egl, display, config, EGL10.EGL_GREEN_SIZE, 0 );
                int b = findConfigAttrib( egl, display, config, EGL10.EGL_BLUE_SIZE, 0 );
                int a = findConfigAttrib( egl, display, config, EGL10.EGL_ALPHA_SIZE, 0 );
                int distance = Math.abs( r - redSize ) + Math.abs( g - greenSize ) + Math.abs( b - blueSize ) + Math.abs( a - alphaSize );
                if( distance < closestDistance ) {
                    closestDistance = distance;
                    closestConfig = config;
                }
            }
        }
        // Null when no config passes the depth/stencil filter, which chooseConfig turns into an
        // exception.
        return closestConfig;
    }

    private int findConfigAttrib( EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue ) {

        // Falls back to defaultValue, 0 at every call here, when EGL cannot report the attribute.
        if( egl.eglGetConfigAttrib( display, config, attribute, attribValue ) ) {
            return attribValue[0];
        }
        return defaultValue;
    }
}
