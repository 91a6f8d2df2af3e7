/*
 * Stand-in for AndEngine's TextOptions: how a Text is aligned; nothing is drawn, so the alignment
 * is not kept.
 */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
