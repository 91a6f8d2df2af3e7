/*
 * Stand-in for AndEngine's HorizontalAlign (AndEngine is not served by any registry): text
 * alignment, kept by TextOptions; nothing is drawn.
 */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
