/*
 * Stand-in for AndEngine's ITimerCallback: called by a TimerHandler when its time has passed.
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
