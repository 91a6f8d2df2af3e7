/*
 * Stand-in for AndEngine's SoundManager: the engine's owner of sounds; with no audio device here
 * there is nothing to manage.
 */
package org.andengine.audio.sound;

public class SoundManager {
}
