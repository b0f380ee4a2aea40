/*
 * Picks an EGLConfig in two passes. chooseConfig first asks EGL how many configs match the
 * attribute list. It then fetches exactly that many and hands them to the subclass's selectConfig.
 * Every EGL failure, an empty match and a null choice each become an IllegalArgumentException. The
 * constructor runs the given list through filterConfigSpec, which reads the view's renderMode, so
 * the view field must be set first.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

////////////////////////////////////////////////////////////////////////////////
// base egl config chooser
////////////////////////////////////////////////////////////////////////////////

/*
 * An EGL helper class.
 */

abstract class BaseConfigChooser implements EglConfigChooser {

    /**
     * EGL attribute list of key/value pairs terminated by EGL_NONE, possibly extended by
     * filterConfigSpec.
     */
    protected int[] configSpec;

    /**
     * Assigned before configSpec because filterConfigSpec reads renderMode from it during
     * construction.
     */
    final GLSurfaceView view;

    public BaseConfigChooser( GLSurfaceView view, int[] configSpec ) {
        this.view = view;
        this.configSpec = filterConfigSpec( configSpec );
    }

    public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display ) {
        int[] num_config = new int[1];
        // Passing a null array of size 0 makes EGL only write the match count into num_config[0].
        if( !egl.eglChooseConfig( display, configSpec, null, 0, num_config ) ) {
            throw new IllegalArgumentException( "eglChooseConfig failed" );
        }

        int numConfigs = num_config[0];

        if( numConfigs <= 0 ) {
            throw new IllegalArgumentException(
                "No configs match configSpec" );
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        // The second call fills an array sized from the count of the first call.
        if( !egl.eglChooseConfig( display, configSpec, configs, numConfigs,
            num_config ) ) {
            throw new IllegalArgumentException( "eglChooseConfig#2 failed" );
        }
        EGLConfig config = selectConfig( egl, display, configs );
        if( config == null ) {
            throw new IllegalArgumentException( "No config chosen" );
        }
        return config;
    }

    abstract EGLConfig selectConfig( EGL10 egl, EGLDisplay display,
        EGLConfig[] configs );

    private int[] filterConfigSpec( int[] configSpec ) {
        // Only renderMode 2 gets the extra pair; any other value returns the caller's array
        // unchanged.
        if( this.view.renderMode != 2 ) {
            return configSpec;
        }
        /*
         * We know none of the subclasses define EGL_RENDERABLE_TYPE. And we know
         * the configSpec is well formed.
         */
        int len = configSpec.length;
        int[] newConfigSpec = new int[len + 2];
        // Copies all but the trailing EGL_NONE and grows by two: a 13-entry spec of six pairs plus
        // EGL_NONE becomes 15 entries, with the renderable-type pair at indices 12 and 13 and
        // EGL_NONE at 14.
        System.arraycopy( configSpec, 0, newConfigSpec, 0, len - 1 );
        newConfigSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
        newConfigSpec[len] = 4; /* EGL_OPENGL_ES2_BIT */
        newConfigSpec[len + 1] = EGL10.EGL_NONE;
        return newConfigSpec;
    }

}
