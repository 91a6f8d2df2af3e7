/*
 * Stand-in for AndEngine's FontManager: with no renderer there is nothing to manage; fonts only
 * measure text.
 */
package org.andengine.opengl.font;

public class FontManager {
}
