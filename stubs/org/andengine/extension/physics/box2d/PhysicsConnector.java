/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnector: on each update it puts its shape's
 * centre on its body's position and turns the shape to the body's angle.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.util.math.MathUtils;

public class PhysicsConnector {

	private final Entity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final Entity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public Entity getShape() {
		return this.mShape;
	}

	public Body getBody() {
		return this.mBody;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			// Halves the current size; AndEngine keeps the half size from construction.
			this.mShape.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getWidth() / 2, position.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT - this.mShape.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
		}
	}
}
