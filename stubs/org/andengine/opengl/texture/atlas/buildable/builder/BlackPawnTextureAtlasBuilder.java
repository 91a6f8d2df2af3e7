/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: the packer the game builds its atlases
 * with; with nothing drawn, only whether each image fits is checked (by the atlas).
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
