/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas: an atlas whose images are packed by a
 * builder; the build fails when an image cannot fit in the atlas.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * Checks each image alone against the atlas size and ignores the builder, unlike AndEngine, which
 * packs all images together and throws when they jointly overflow.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private float mWidestSource;
	private float mHighestSource;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	@Override
	void addSource(final float pWidth, final float pHeight) {
		this.mWidestSource = Math.max(this.mWidestSource, pWidth);
		this.mHighestSource = Math.max(this.mHighestSource, pHeight);
	}

	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		if (this.mWidestSource > this.getWidth() || this.mHighestSource > this.getHeight()) {
			throw new TextureAtlasBuilderException("An image does not fit in the " + this.getWidth() + "x" + this.getHeight() + " atlas.");
		}
		return this;
	}
}
