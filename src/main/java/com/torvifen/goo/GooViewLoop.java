package com.torvifen.goo;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
// loop for rendering GooView
////////////////////////////////////////////////////////////////////////////////

class GooViewLoop implements Runnable {
    final GooView view;
    private boolean dirty;
    private ArrayList removed; // buffer for movement array processing

    GooViewLoop( GooView view ) {
        this.view = view;
        removed = new ArrayList();
        dirty = true;
    }

    /**
     * Every 20 ms until view.running is false, this restarts physics, steps physics and tilt,
     * grows waves, consumes touch and rubber flags, advances a capture, and requests a frame only
     * if something changed.
     */
    public void run() {
        try {
            while( true ) {
                Thread.sleep( 20 ); // 50 fps

                synchronized( this.view.running ) {
                    // check if we should exit the thread
                    if( !view.running ) break;
                }

                // mark this cycle as "not paused"
                this.view.dropPending = false;

                // check if the surface has just been recreated
                synchronized( this.view.spinEnabled ) {
                    // spinEnabled is one-shot. It is cleared in the same locked block, so physics
                    // restarts once per surface recreation.
                    if( this.view.spinEnabled ) {
                        // make sure the physics system is enabled back again
                        view.renderer.physicsStart();
                    }

                    // mark flag as processed
                    this.view.spinEnabled = false;
                }

                // <not> dirty by default
                dirty = false;
                // While the sensor is registered, redraw is forced on every cycle, so physics
                // keeps stepping even after it settles.
                view.redraw = view.redraw || TiltSensorManager.isListening();

                synchronized( view.redrawLock ) {
                    // apply physics if needed
                    if( view.redraw && !view.rubberLocked ) {
                        // apply current accelerometer values first
                        view.renderer.applyAccelerometer( view.inertiaDepth, view.inertiaCoef );

                        // The argument is 0 in Play mode or when frozen, otherwise 1. Inside this
                        // branch rubberLocked is already known to be false.
                        float totalEnergy = view.renderer.physicsApply(
                            ( !view.rubberLocked ) && ( ( GooMode.Play == view.mode ) || view.frozen ) ? 0 : 1
                        );
                        // Physics stays on only while total energy exceeds stopThreshold. After
                        // that, redraw stays false until something sets it again.
                        view.redraw = ( totalEnergy > view.stopThreshold );
                        dirty = true;
                    }
                }

                // if accelerometer is used for inertia, then apply it
                // directly to the surface and mark surface as dirty
                if( TiltSensorManager.isListening() ) {
                    dirty = true;

                    // update current values
                    float dx = view.offsetX - view.accelerometerX;
                    // Dead zone: a difference smaller than minAccelX leaves accelerometerX
                    // unchanged.
                    if( Math.abs( dx ) < view.minAccelX ) {
                        dx = 0.0f;
                    }

                    // Moves toward offsetX by at most maxAccelX per cycle. For example, offset 5,
                    // current 1 and max 0.5 gives 1.5.
                    view.accelerometerX += Math.max( -view.maxAccelX, Math.min( view.maxAccelX, dx ) );

                    float dy = view.offsetY - view.accelerometerY;
                    if( Math.abs( dy ) < view.minAccelY ) {
                        dy = 0.0f;
                    }

                    view.accelerometerY += Math.max( -view.maxAccelY, Math.min( view.maxAccelY, dy ) );

                    // use current values and apply to renderer
                    view.renderer.applyAccelerometer( view.accelerometerX * view.sensitivity, view.accelerometerY * view.sensitivity );
                }

                // if some waves were added after previous update then add them to renderer
                // and increase, if required, the dirty count
                synchronized( view.waves ) {
                    // The renderer's waves are reset and rebuilt from the list each cycle, so only
                    // this list decides what is drawn.
                    if( view.waves.size() > 0 ) {
                        view.renderer.resetWave();

                        // draw all waves
                        for( int k = 0; k < view.waves.size(); ++k ) {
                            Vector3 wave = (Vector3) view.waves.get( k );
                            // A wave with radius 0 or less is not drawn but still grows. A wave
                            // that starts at 0 appears one cycle later.
                            if( wave.x > 0 ) {
                                view.renderer.addWave(
                                    wave.y,
                                    wave.z,
                                    wave.x,
                                    view.waveMaxRadius,
                                    view.wavePower,
                                    view.waveForm
                                );
                            }

                            // update wave descriptors
                            wave.x += view.waveSpeed;

                            // save dead waves
                            if( wave.x > view.waveMaxRadius ) {
                                // Removal waits until after the loop so indexes stay valid. The
                                // removed buffer is reused and emptied every cycle.
                                removed.add( wave );
                            }
                        }

                        // remove dead waves
                        view.waves.removeAll( removed );
                        removed.clear();
                    }
                }

                // if new touch was registered then apply it to processing loop
                synchronized( view.touchDirtyLock ) {
                    // touchDirty is consumed here: it forces exactly one frame and is reset.
                    if( view.touchDirty ) {

                        dirty = true;

                        view.touchDirty = false;
                    }
                }

                // if mouse was moved then fade out previous moves, register new ones
                // and increase, if required, the dirty count
                synchronized( view.movedLock ) {
                    // A live stroke ages by rubberSpeed each cycle and forces a frame. At
                    // rubberMaxTime it is dropped and the rubber reset.
                    if( view.rubberStroke != null ) {
                        view.rubberStroke.age += view.rubberSpeed;
                        if( view.rubberStroke.age >= view.rubberMaxTime ) {
                            view.rubberStroke = null;

                            view.renderer.resetRubber();
                        }
                        else {
                            view.renderer.moveRubber(
                                view.rubberStroke.width(), -view.rubberStroke.height(), view.rubberStroke.age
                            );
                        }

                        view.moved = true;
                    }

                    if( view.moved ) {
                        dirty = true;

                        view.moved = false;
                    }
                }

                // finished stays true while a capture is being tiled and is cleared once the
                // bitmap is handed over.
                if( view.finished ) {
                    synchronized( view.finishedLock ) {
                        // if the capture is ready then advance it tile by tile;
                        // once all tiles are done, hand over the resulting bitmap
                        if( view.renderer.isCaptureReady() ) {
                            Float[] result = new Float[1];
                            // A false return means the last tile is done. True means tiles remain
                            // and result[0] holds the progress.
                            boolean finished = view.renderer.advanceTile( result );

                            dirty = true;
                            if( !finished ) {
                                // report progress
                                view.setProgress( 0.99f );

                                // get generated image
                                Bitmap bitmap = view.renderer.getResultBitmap();

                                // hand over the image
                                view.onBitmapReady( bitmap );

                                // one time event
                                view.renderer.stopTiling();

                                // Clearing the flag stops further tiling steps and lets
                                // applyEffect run again.
                                view.finished = false;
                            }
                            else {
                                // report progress
                                view.setProgress( result[0] );
                            }
                        }
                    }
                }

                // if changes were applied to surface
                if( dirty || view.finished ) {
                    // applyEffect is skipped while a capture is in progress, but notifyFrame is
                    // still called.
                    synchronized( view.finishedLock ) {
                        if( !view.finished ) {
                            // apply displacement values to texture
                            view.renderer.applyEffect();
                        }

                        view.renderer.notifyFrame();
                    }
                }

            } // main loop
        }

        // catch all
        catch( Exception e ) {
            // Any exception, including an interrupted sleep, ends the loop. The thread is not
            // restarted.
            Log.e( "Goo", e.toString() );
        }

        Log.e( "Goo", "exit thread" );

        // mark this cycle as "paused"
        synchronized( view.dropPending ) {
            // dropPending is true only after the loop exits; each cycle resets it to false.
            view.dropPending = true;
        }
    }
}
