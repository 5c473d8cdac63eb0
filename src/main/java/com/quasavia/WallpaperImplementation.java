/*
 * Runs a live wallpaper whose engine paints the chosen background stretched over the surface and
 * moves an actor bitmap back and forth along its bottom edge. A Handler loop drives it: becoming
 * visible calls drawFrame, which locks the surface, calls draw and posts itself again after
 * FRAME_DELAY for as long as mVisible holds. Hiding, losing the surface and destroying the engine
 * all clear mVisible and drop the queued runner. draw reads the background name from
 * quasaviaSharedPreferences on every frame, so a new choice shows on the next frame, while the
 * actor's position and direction stay in the engine between frames.
 */
package com.quasavia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.quasavia.application.LoaderImage;
import com.quasavia.application.quasaviaSharedPreferences;

/**
 * The live wallpaper: the chosen background with the actor walking across it.
 */
public class WallpaperImplementation extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        // Time between two frames in ms, and the pixels the actor walks in one frame.
        private static final int FRAME_DELAY = 40;
        private static final int STEP = 4;

        /**
         * Binds to the looper of the thread that builds the engine, so every later frame is drawn
         * on that thread.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mDrawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private boolean mVisible;
        private int mActorX;
        private boolean mWalkingBack;

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDrawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Goes through onVisibilityChanged so that mVisible is cleared as well and the loop
            // stops posting frames.
            onVisibilityChanged(false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            onVisibilityChanged(false);
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // When the surface gives no canvas, the frame is skipped but the loop still goes on.
            if (canvas != null) {
                draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            // Dropping any queued runner first keeps at most one frame pending, although drawFrame
            // is reached both from onVisibilityChanged and from the runner.
            mHandler.removeCallbacks(mDrawRunner);
            if (mVisible) {
                mHandler.postDelayed(mDrawRunner, FRAME_DELAY);
            }
        }

        /**
         * Draws one frame: the background scaled to the canvas and the actor a step further on
         * its way, at the bottom. At an edge the actor turns and is drawn mirrored on its way back.
         */
        void draw(Canvas canvas) {
            canvas.drawBitmap(LoaderImage.getBitmapBackground(
                    quasaviaSharedPreferences.getBackgroundState()), null,
                    new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);

            Bitmap actor = LoaderImage.getBitmapActor();
            int lastX = canvas.getWidth() - actor.getWidth();
            // With a 200 px canvas and a 48 px actor, lastX is 152: successive frames put x at 4,
            // 8 and so on up to 152, where the actor turns, then at 148 and 144.
            mActorX += mWalkingBack ? -STEP : STEP;
            if (mActorX >= lastX) {
                mActorX = lastX;
                mWalkingBack = true;
            } else if (mActorX <= 0) {
                mActorX = 0;
                mWalkingBack = false;
            }
            // The y value puts the actor's bottom row on the canvas's bottom row.
            canvas.drawBitmap(mWalkingBack ? LoaderImage.getBitmapActorReverse() : actor,
                    mActorX, canvas.getHeight() - actor.getHeight(), null);
        }
    }
}
