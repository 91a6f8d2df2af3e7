/*
 * Stand-in for AndEngine's TiledTextureRegion: an image cut into equal tiles in columns and rows;
 * its size is one tile's.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
	}
}
