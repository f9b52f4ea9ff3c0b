/*
 * Draws a TextureRegion that hops repeatedly from its start height. Each act integrates gravity
 * into velocity and velocity into position. Whenever the particle gets back to its start height,
 * it is pinned there and relaunched with the original speed and gravity. Gravity is 50 on the way
 * out and 75 once velocity.y turns non-negative.
 */
package app.pause;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CoinParticle extends Actor {
	private Vector2 position, velocity, gravity;
	private float groundY, bounceFactor;
	private TextureRegion region;
	
	public CoinParticle (float startX, float startY, float bounceFactor, TextureRegion region) {
		this.position = new Vector2(startX, startY);
		// The launch speed is -15 times bounceFactor. For example, a bounceFactor of 2 gives -30.
		this.velocity = new Vector2(0, -10.0F * 1.5F * bounceFactor);
		this.gravity = new Vector2(0, 50);
		this.groundY = startY;
		this.bounceFactor = bounceFactor;
		this.region = region;
	}
	
	@Override
	public void act (float delta) {
		super.act(delta);
		
		velocity.add(gravity.cpy().scl(delta));
		position.add(velocity.cpy().scl(delta));
		
		if (velocity.y >= 0) {
			gravity.y = 75;
		}
		
		// groundY is the start height, so every return to it restarts the same hop.
		if (position.y >= groundY) {
			position.y = groundY;
			velocity.y = -10.0F * 1.5F * bounceFactor;
			gravity.y = 50;
		}
	}
	
	@Override
	public void draw (Batch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		spriteBatch.draw(region, position.x, position.y);
	}
}
