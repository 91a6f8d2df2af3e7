/*
 * Stand-in for AndEngine's TextureOptions: the filtering a texture asks for, which only a
 * renderer would use.
 */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
}
