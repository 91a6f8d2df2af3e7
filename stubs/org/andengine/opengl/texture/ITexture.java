/*
 * Stand-in for AndEngine's ITexture: a texture that can be loaded; with no renderer, loading
 * uploads nothing.
 */
package org.andengine.opengl.texture;

public interface ITexture {

	void load();
}
