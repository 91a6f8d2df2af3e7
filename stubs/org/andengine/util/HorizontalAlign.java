/*
 * Stand-in for AndEngine's HorizontalAlign (AndEngine is not served by any registry): the text
 * alignment the game asks TextOptions for; nothing is drawn.
 */
package org.andengine.util;

/**
 * Only CENTER here; AndEngine also has LEFT and RIGHT.
 */
public enum HorizontalAlign {
	CENTER
}
