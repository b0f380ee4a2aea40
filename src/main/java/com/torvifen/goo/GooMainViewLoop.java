package com.torvifen.goo;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
// loop for rendering GooMainView
////////////////////////////////////////////////////////////////////////////////

class GooMainViewLoop implements Runnable {
    final GooMainView view;
    private boolean dirty;
    private ArrayList removed; // buffer for movement array processing

    GooMainViewLoop( GooMainView view ) {
        this.view = view;
        removed = new ArrayList();
        dirty = true;
    }

    /**
     * Cycles every 20 ms until view.running is false, and requests a frame only when physics,
     * tilt, waves, touch, trail or capture changed something. Any exception ends it and sets
     * paused.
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
                this.view.paused = false;

                // check if the surface has just been recreated
                synchronized( this.view.surfaceReady ) {
                    // surfaceReady is consumed in the same locked block, so physics restarts once
                    // per surface recreation.
                    if( this.view.surfaceReady ) {
                        // make sure the physics system is enabled back again
                        view.renderer.physicsStart();
                    }

                    // mark flag as processed
                    this.view.surfaceReady = false;
                }

                // <not> dirty by default
                dirty = false;
                // While the sensor is registered, dirty is forced true each cycle and physics
                // keeps stepping.
                view.dirty = view.dirty || TiltSensorManager.isListening();

                synchronized( view.dirtyLock ) {
                    // apply physics if needed
                    if( view.dirty && !view.keepWaves ) {
                        // apply current accelerometer values first
                        view.renderer.applyAccelerometer( view.inertiaDepth, view.inertiaCoef );

                        // Passes 0 in Play mode or when freezeWaves is set, otherwise 1. keepWaves
                        // is already false in this branch.
                        float totalEnergy = view.renderer.physicsApply(
                            ( !view.keepWaves ) && ( ( GooMode.Play == view.mode ) || view.freezeWaves ) ? 0 : 1
                        );
                        // Stops stepping once total energy falls to stopThreshold or below, until
                        // dirty is set again.
                        view.dirty = ( totalEnergy > view.stopThreshold );
                        dirty = true;
                    }
                }

                // if accelerometer is used for inertia, then apply it
                // directly to the surface and mark surface as dirty
                if( TiltSensorManager.isListening() ) {
                    dirty = true;

                    // update current values
                    float dx = view.tiltOffsetX - view.tiltX;
                    // Differences smaller than accelMinX are treated as zero, so tiltX holds
                    // still.
                    if( Math.abs( dx ) < view.accelMinX ) {
                        dx = 0.0f;
                    }

                    // Moves toward tiltOffsetX by at most accelMaxX per cycle. For example, offset
                    // -3, current 0 and max 1 gives -1.
                    view.tiltX += Math.max( -view.accelMaxX, Math.min( view.accelMaxX, dx ) );

                    float dy = view.tiltOffsetY - view.tiltY;
                    if( Math.abs( dy ) < view.accelMinY ) {
                        dy = 0.0f;
                    }

                    view.tiltY += Math.max( -view.accelMaxY, Math.min( view.accelMaxY, dy ) );

                    // use current values and apply to renderer
                    view.renderer.applyAccelerometer( view.tiltX * view.accelSensitivity, view.tiltY * view.accelSensitivity );
                }

                // if some waves were added after previous update then add them to renderer
                // and increase, if required, the dirty count
                synchronized( view.waves ) {
                    // Renderer waves are rebuilt from this list every cycle after resetWave.
                    if( view.waves.size() > 0 ) {
                        view.renderer.resetWave();

                        // draw all waves
                        for( int k = 0; k < view.waves.size(); ++k ) {
                            Vector3 wave = (Vector3) view.waves.get( k );
                            // Waves with radius 0 or less are skipped this cycle but still grow.
                            if( wave.x > 0 ) {
                                view.renderer.addWave(
                                    wave.y,
                                    wave.z,
                                    wave.x,
                                    view.waveRadius,
                                    view.wavePower,
                                    view.waveForm
                                );
                            }

                            // update wave descriptors
                            wave.x += view.waveSpeed;

                            // save dead waves
                            if( wave.x > view.waveRadius ) {
                                // Dead waves are removed after the loop so indexes stay valid. The
                                // buffer is emptied every cycle.
                                removed.add( wave );
                            }
                        }

                        // remove dead waves
                        view.waves.removeAll( removed );
                        removed.clear();
                    }
                }

                // if new touch was registered then apply it to processing loop
                synchronized( view.waveDirtyLock ) {
                    // waveDirty forces one frame and is reset here.
                    if( view.waveDirty ) {

                        dirty = true;

                        view.waveDirty = false;
                    }
                }

                // if mouse was moved then fade out previous moves, register new ones
                // and increase, if required, the dirty count
                synchronized( view.playDirtyLock ) {
                    // The trail ages by rubberSpeed each cycle and forces a frame. At
                    // rubberMaxTime it is dropped and the rubber reset.
                    if( view.trail != null ) {
                        view.trail.age += view.rubberSpeed;
                        if( view.trail.age >= view.rubberMaxTime ) {
                            view.trail = null;

                            view.renderer.resetRubber();
                        }
                        else {
                            view.renderer.moveRubber(
                                view.trail.width(), -view.trail.height(), view.trail.age
                            );
                        }

                        view.playDirty = true;
                    }

                    if( view.playDirty ) {
                        dirty = true;

                        view.playDirty = false;
                    }
                }

                // loaded stays true while a capture is being tiled.
                if( view.loaded ) {
                    synchronized( view.loadedLock ) {
                        // if the capture is ready then advance it tile by tile;
                        // once all tiles are done, hand over the resulting bitmap
                        if( view.renderer.isCaptureReady() ) {
                            Float[] result = new Float[1];
                            // False means tiling is complete. True means tiles remain and
                            // result[0] holds the progress.
                            boolean finished = view.renderer.advanceTile( result );

                            dirty = true;
                            if( !finished ) {
                                // report progress
                                view.setPendingValue( 0.99f );

                                // get generated image
                                Bitmap bitmap = view.renderer.getResultBitmap();

                                // hand over the image
                                view.onBitmapDone( bitmap );

                                // one time event
                                view.renderer.stopTiling();

                                // Clearing loaded ends tiling and re-enables applyEffect.
                                view.loaded = false;
                            }
                            else {
                                // report progress
                                view.setPendingValue( result[0] );
                            }
                        }
                    }
                }

                // if changes were applied to surface
                if( dirty || view.loaded ) {
                    // While capturing, only notifyFrame runs; applyEffect waits until loaded is
                    // false.
                    synchronized( view.loadedLock ) {
                        if( !view.loaded ) {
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
            // An interrupted sleep also lands here and ends the thread.
            Log.e( "Goo", e.toString() );
        }

        Log.e( "Goo", "exit thread" );

        // mark this cycle as "paused"
        synchronized( view.paused ) {
            // paused is set only after exit; every cycle resets it to false.
            view.paused = true;
        }
    }
}
