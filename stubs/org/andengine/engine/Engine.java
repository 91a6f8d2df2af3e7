/*
 * Stand-in for AndEngine's Engine: while it runs, it updates its own update handlers and then the
 * scene with the seconds elapsed, one frame every 20 ms on the main looper, so that the looper's
 * clock (Robolectric's, in tests) drives the game. Touches on the render view reach the scene in
 * the camera's coordinates. Nothing is drawn.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs each update handler and then the scene on the main looper, one frame every 20 ms, with the
 * seconds that looper's clock says have passed, and draws nothing. AndEngine, by contrast, updates
 * on its own thread and renders with OpenGL ES. Frames begin only after start(), and stop()
 * removes the frame still waiting to run.
 */
public class Engine {

	private static final long FRAME_MILLISECONDS = 20;

	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastFrameMillis) / 1000f;
			Engine.this.mLastFrameMillis = now;
			for (int i = 0; i < Engine.this.mUpdateHandlers.size(); i++) {
				Engine.this.mUpdateHandlers.get(i).onUpdate(secondsElapsed);
			}
			if (Engine.this.mScene != null) {
				Engine.this.mScene.onUpdate(secondsElapsed);
			}
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** Hands a touch on the render view to the scene, in camera coordinates, while running. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (!this.mRunning || this.mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return false;
		}
		final float x = pMotionEvent.getX() * this.mEngineOptions.getCamera().getWidth() / pView.getWidth();
		final float y = pMotionEvent.getY() * this.mEngineOptions.getCamera().getHeight() / pView.getHeight();
		return this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
