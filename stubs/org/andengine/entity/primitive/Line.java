/*
 * Stand-in for AndEngine's Line: a segment from (x1, y1) to (x2, y2); its outline for collisions
 * is the segment itself.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Entity {

	private final float mX2;
	private final float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, 0, 0);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	/** Nothing is drawn: the width is not kept. */
	public void setLineWidth(final float pLineWidth) {
	}

	@Override
	protected float[] getSceneVertices() {
		return new float[] { this.mX, this.mY, this.mX2, this.mY2 };
	}
}
