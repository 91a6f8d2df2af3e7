/*
 * Stand-in for AndEngine's IBitmapTextureAtlasSource: the kind of image a builder packs, named by
 * the game only as a type argument.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
