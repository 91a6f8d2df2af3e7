/*
 * Stand-in for AndEngine's Entity and Shape (AndEngine is not served by any registry): a box in
 * the scene with its top-left corner at (x, y), a size, a scale and a rotation in degrees
 * (clockwise) about its centre, a colour with alpha, visibility and children. Nothing is drawn;
 * the outline is worked out for touches and collisions. The game never nests entities inside
 * entities, so an entity's own transform is its transform in the scene.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.getWidth() * this.mScaleX;
	}

	public float getHeightScaled() {
		return this.getHeight() * this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public Color getColor() {
		return new Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	/** Blending only matters to a renderer, and nothing is drawn. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void attachChild(final Entity pEntity) {
		// An entity attached twice is listed twice here, while AndEngine throws when the entity
		// already has a parent.
		this.mChildren.add(pEntity);
	}

	/** An absent child is ignored. */
	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** Turns a point given in the entity's own pixels into scene coordinates. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float centerX = this.getWidth() / 2;
		final float centerY = this.getHeight() / 2;
		final float x = (pX - centerX) * this.mScaleX;
		final float y = (pY - centerY) * this.mScaleY;
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		return new float[] { this.mX + centerX + x * cos - y * sin, this.mY + centerY + x * sin + y * cos };
	}

	/** Turns a scene point into the entity's own pixels. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float centerX = this.getWidth() / 2;
		final float centerY = this.getHeight() / 2;
		final float x = pX - this.mX - centerX;
		final float y = pY - this.mY - centerY;
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		return new float[] { centerX + (x * cos + y * sin) / this.mScaleX, centerY + (y * cos - x * sin) / this.mScaleY };
	}

	/** The outline in the scene: the four corners of the box, scale and rotation included. */
	protected float[] getSceneVertices() {
		final float[] vertices = new float[8];
		final float[][] corners = { { 0, 0 }, { this.getWidth(), 0 }, { this.getWidth(), this.getHeight() }, { 0, this.getHeight() } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = this.convertLocalToSceneCoordinates(corners[i][0], corners[i][1]);
			vertices[2 * i] = scene[0];
			vertices[2 * i + 1] = scene[1];
		}
		return vertices;
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	/** True when the two outlines overlap in the scene: no axis separates them. */
	public boolean collidesWith(final Entity pOther) {
		final float[] a = this.getSceneVertices();
		final float[] b = pOther.getSceneVertices();
		return !Entity.separates(a, a, b) && !Entity.separates(b, a, b);
	}

	/** Whether the normal or the direction of one of the edges of pEdges separates pA from pB. */
	private static boolean separates(final float[] pEdges, final float[] pA, final float[] pB) {
		final int count = pEdges.length / 2;
		for (int i = 0; i < count; i++) {
			final int j = (i + 1) % count;
			final float dx = pEdges[2 * j] - pEdges[2 * i];
			final float dy = pEdges[2 * j + 1] - pEdges[2 * i + 1];
			if (Entity.disjoint(-dy, dx, pA, pB) || Entity.disjoint(dx, dy, pA, pB)) {
				return true;
			}
		}
		return false;
	}

	private static boolean disjoint(final float pAxisX, final float pAxisY, final float[] pA, final float[] pB) {
		if (pAxisX == 0 && pAxisY == 0) {
			return false;
		}
		final float[] a = Entity.project(pAxisX, pAxisY, pA);
		final float[] b = Entity.project(pAxisX, pAxisY, pB);
		return a[1] < b[0] || b[1] < a[0];
	}

	/** The { min, max } of the vertices' projections on the axis. */
	private static float[] project(final float pAxisX, final float pAxisY, final float[] pVertices) {
		final float[] range = { Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < pVertices.length; i += 2) {
			final float p = pVertices[i] * pAxisX + pVertices[i + 1] * pAxisY;
			range[0] = Math.min(range[0], p);
			range[1] = Math.max(range[1], p);
		}
		return range;
	}

	/** A touch area's answer to a touch inside it; true takes the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
