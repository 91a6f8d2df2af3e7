/*
 * Stand-in for AndEngine's Box2D extension PhysicsConnectorManager: the world's connectors, which
 * can be looked up by their shape.
 */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	private static final long serialVersionUID = 1L;

	void onUpdate(final float pSecondsElapsed) {
		// By index, so that a connector may register another while the list is updated.
		for (int i = 0; i < this.size(); i++) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(final Entity pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
