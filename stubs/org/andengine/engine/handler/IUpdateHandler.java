/*
 * Stand-in for AndEngine's IUpdateHandler: something updated with the seconds elapsed on each of
 * the engine's frames.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
