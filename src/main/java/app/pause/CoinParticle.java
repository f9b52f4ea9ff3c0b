package app.pause;

import com.badlogic.gdx.math.n;

public class CoinParticle extends c.a.a.x.a.b_2 {
	private n position, velocity, gravity;
	private float groundY, bounceFactor;
	private com.badlogic.gdx.graphics.g2d.n region;
	
	public CoinParticle (float startX, float startY, float bounceFactor, com.badlogic.gdx.graphics.g2d.n region) {
		this.position = new n(startX, startY);
		// The launch speed is -15 times bounceFactor. For example, 0.8 gives -12.
		this.velocity = new n(0, -10.0F * 1.5F * bounceFactor);
		this.gravity = new n(0, 50);
		this.groundY = startY;
		this.bounceFactor = bounceFactor;
		this.region = region;
	}
	
	@Override
	public void k (float delta) {
		super.k(delta);
		
		n velocityStep = gravity.c();
		velocityStep.g(delta);
		velocity.a(velocityStep);
		n positionStep = velocity.c();
		positionStep.g(delta);
		position.a(positionStep);
		
		// Gravity rises from 50 to 75 once the velocity turns, so the coin returns faster than it
		// left.
		if (velocity.c >= 0) {
			gravity.c = 75;
		}
		
		// Each landing restores the same launch speed, so the coin bounces forever to the same
		// height.
		if (position.c >= groundY) {
			position.c = groundY;
			velocity.c = -10.0F * 1.5F * bounceFactor;
			gravity.c = 50;
		}
	}
	
	@Override
	public void t (com.badlogic.gdx.graphics.g2d.b_2 spriteBatch, float parentAlpha) {
		super.t(spriteBatch, parentAlpha);
		spriteBatch.M(region, position.b, position.c);
	}
}
