/*
 * Stand-in for AndEngine's AnimatedSprite: a sprite over a tiled region that shows one tile at a
 * time; the game only ever stops it on a given tile.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void stopAnimation(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}
}
