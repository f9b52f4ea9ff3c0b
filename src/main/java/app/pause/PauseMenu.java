/*
 * Runs three overlay screens over a game session: the game-over board with TRY AGAIN, MAIN MENU
 * and share buttons, the paused panel with RESUME, and a guide dialog with OK. Each screen has its
 * own Stage sharing the renderer's batch and the given viewport, and the button handlers move Gdx
 * input between these stages and the game's input processor. Each update method feeds a draw
 * method: update moves the board panels and ticks the score for draw, updateIdle advances the
 * clock drawPanel reads, and updateDialog slides the dialog and advances the clock drawDialog
 * reads. Buttons and text sit at fixed offsets from the ReelItem panel positions.
 */
package app.pause;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.viewport.Viewport;
import game.MainGame;
import game.assets.Assets;
import app.audio.AudioVolumes;
import app.audio.GameInputProcessor;
import app.audio.SoundButtonListener;
import app.game.session.GameSession;
import app.game.render.GameRenderer;

public class PauseMenu
{
	/**
	 * Set by the OK button; while true, updateDialog keeps moving the dialog panel until it reports
	 * finished.
	 */
	private boolean dialogSliding;
	private int displayedScore; // The score number displayed on the board, which ticks up to the exact score number
	private TextButton tryAgainButton;
	private TextButton mainMenuButton;
	private TextButton okButton;
	private ImageButton shareButton;
	/**
	 * Animation clock for the board and the paused panel; update and updateIdle wrap it to 0 once
	 * it passes 5, so the animations replay, and stopFalling also resets it.
	 */
	private float elapsed;
	/**
	 * Separate clock for the guide animations, advanced only by updateDialog and wrapped by
	 * drawDialog when the hold animation ends.
	 */
	private float elapsedTotal;
	private MainGame game;
	private GameSession session;
	private SpriteBatch batch;
	private GlyphLayout layout;
	private Stage stage;
	public Stage dialogStage;
	private Stage pauseStage;
	private BitmapFont scoreFont;
	private float menuY;
	private ReelItem mainPanel;
	private ReelItem scorePanel;
	private ReelItem dialogPanel;
	/**
	 * Exponent of the step used while displayedScore catches up; it grows by one each time
	 * displayedScore passes 10^(digitPower+1).
	 */
	private int digitPower;
	/**
	 * Stays null when the preferences already report the special jump as known.
	 */
	private Label swipeHint;

	public PauseMenu(MainGame game, GameSession session, GameRenderer renderer, GameInputProcessor inputProcessor, Viewport viewport)
	{
		this.game = game;
		this.session = session;
		this.batch = renderer.getBatch();
		this.layout = renderer.getLayout();
		this.stage = new Stage(viewport, batch);
		dialogStage = new Stage(viewport, batch);
		pauseStage = new Stage(viewport, batch);
		Assets assets = game.assets;
		scoreFont = assets.numbersFont;
		// Centres the first paused-stats frame vertically but never lower than 90; for example,
		// height 240 and frame height 100 give 70, so menuY is 90.
		menuY = Math.max(90, MainGame.gameHeight / 2 - assets.statsPausedAnimation.getKeyFrames()[0].getRegionHeight() / 2f);
		// Shorter screens pull the board panels in: height 240 gives 10, so mainPanel's third
		// argument is 53 + scaledScreenWidth and scorePanel's is 17 + scaledScreenWidth.
		int screenOffset = (MainGame.gameHeight <= 215) ? 18 : (MainGame.gameHeight <= 250) ? 10 : 0;
		mainPanel = new ReelItem(
			(int)(session.getCenterX() - 64),
			MainGame.gameHeight,
			(73 - screenOffset * 2) + MainGame.scaledScreenWidth,
			132,
			161,
			-1000,
			1) {
			// Runs when the main panel stops: stage is passed to Gdx.input.setInputProcessor and
			// the panel clock restarts at zero.
			@Override
			public void stopFalling()
			{
				super.stopFalling();
				Gdx.input.setInputProcessor(stage);
				elapsed = 0;
			}
		};
		layout.setText(scoreFont, "" + session.getScore());
		scorePanel = new ReelItem(
			(int)(session.getCenterX() - 64),
			-19,
			27 - screenOffset + MainGame.scaledScreenWidth,
			128,
			21,
			200,
			-1);
		dialogPanel = new ReelItem(
			(int)(session.getCenterX() - 63),
			(MainGame.gameHeight - 179) / 2f,
			MainGame.gameHeight + 1,
			126,
			179,
			600,
			-1);
		// Runs after the panels exist, because button positions are read from mainPanel and
		// dialogPanel.
		createButtons(session.getCenterX(), inputProcessor);
		digitPower = 1;
		if (!game.preferences.isAwareOfSpecialJump())
		{
			Label.LabelStyle style = new Label.LabelStyle(game.assets.shopFont, Color.RED);
			swipeHint = new Label("SWIPE FOR SPECIAL JUMP", style);
			swipeHint.setPosition(MainGame.gameWidth / 2 - swipeHint.getWidth() / 2, MainGame.scaledScreenWidth + 50);
			// Bobs the hint 1 unit up and back down, one second each way, for as long as it
			// exists.
			swipeHint.addAction(Actions.forever(
				Actions.sequence(
					Actions.moveBy(0, 1, 1, Interpolation.sine),
					Actions.moveBy(0, -1, 1, Interpolation.sine))));
		}
	}
	/**
	 * Builds the five buttons and their click handlers; share, TRY AGAIN and MAIN MENU go on
	 * stage, RESUME on pauseStage and OK on dialogStage, so each is only hit while its stage holds
	 * input.
	 */
	private void createButtons(float centerX, final GameInputProcessor inputProcessor)
	{
		tryAgainButton = new ScaledLabel("TRY AGAIN", game.assets.borderedButtonStyle);
		tryAgainButton.setPosition(mainPanel.getX() + 17, mainPanel.getY() + 115);
		tryAgainButton.addListener(new SoundButtonListener(tryAgainButton, game.assets.sounds.button) {
			@Override
			public void onClick()
			{
				// The session is restarted before shouldShowGuide runs, so the check reads the
				// restarted session.
				session.restart();
				resetState();
				if (shouldShowGuide())
				{
					// Rewinds the dialog and snaps OK back onto it before input moves to
					// dialogStage, so the guide must be dismissed before play continues.
					dialogPanel.restart();
					okButton.setY(dialogPanel.getY() + 140);
					session.storeVelocity();
					session.getAvatar().setHookY(0);
					Gdx.input.setInputProcessor(dialogStage);
				}
				else Gdx.input.setInputProcessor(inputProcessor);
			}
		});
		mainMenuButton = new ScaledLabel("MAIN MENU", game.assets.borderedButtonStyle);
		mainMenuButton.setPosition(mainPanel.getX() + 17, mainPanel.getY() + 81);
		mainMenuButton.addListener(new SoundButtonListener(mainMenuButton, game.assets.sounds.button) {
			@Override
			public void onClick()
			{
				// Unlike TRY AGAIN, the guide check here runs before session.restart, so it reads
				// the ended session; input is not rerouted, because the screen changes.
				if (shouldShowGuide())
				{
					dialogPanel.restart();
					okButton.setY(dialogPanel.getY() + 140);
				}
				session.restart();
				resetState();
				game.setScreen(game.mainMenuScreen);
			}
		});
		ScaledLabel resumeButton = new ScaledLabel("RESUME", game.assets.borderedButtonStyle);
		resumeButton.setPosition(centerX - resumeButton.getWidth() / 2, menuY + 18);
		resumeButton.addListener(new SoundButtonListener(resumeButton, game.assets.sounds.button) {
			@Override
			public void onClick()
			{
				// Input goes back to the game's processor before the session resumes, so the first
				// touches after resuming reach the game and not pauseStage.
				Gdx.input.setInputProcessor(inputProcessor);
				session.resume();
			}
		});
		shareButton = new ImagePair(game.assets.shareUp, game.assets.shareDown);
		shareButton.setSize(24, 24);
		shareButton.setPosition(mainPanel.getX() + 86, mainPanel.getY() + 18);
		shareButton.addListener(new SoundButtonListener(shareButton, game.assets.sounds.button) {
			@Override
			public void onClick()
			{
				// Passes the current difficulty and score to the platform layer.
				game.platform.showLayer(
					session.getDifficulty(),
					session.getScore());
			}
		});
		okButton = new ScaledLabel("OK", game.assets.borderedButtonStyle);
		okButton.setPosition(dialogPanel.getX() + 16, dialogPanel.getY() + 140);
		okButton.addListener(new SoundButtonListener(okButton, game.assets.sounds.button) {
			@Override
			public void onClick()
			{
				// Starts the dialog slide that updateDialog advances.
				dialogSliding = true;
				Gdx.input.setInputProcessor(inputProcessor);
				session.resume();
			}
		});
		stage.addActor(shareButton);
		stage.addActor(tryAgainButton);
		stage.addActor(mainMenuButton);
		pauseStage.addActor(resumeButton);
		dialogStage.addActor(okButton);
	}
	/**
	 * Rewinds both board panels so the next game over replays their motion; with digitPower 0, the
	 * first ticks step by 2.
	 */
	private void resetState()
	{
		displayedScore = 0;
		digitPower = 0;
		mainPanel.restart();
		scorePanel.restart();
	}
	public void draw()
	{
		batch.begin();
		// The first frames are always drawn as a base, so the board shows even when no animation
		// frame is drawn on top.
		batch.draw(
			game.assets.statsAnimation.getKeyFrames()[0],
			mainPanel.getX(),
			mainPanel.getY());
		batch.draw(
			game.assets.gameOverAnimation.getKeyFrames()[0],
			scorePanel.getX(),
			scorePanel.getY());
		if (session.isNewHighScore())
			batch.draw(
				game.assets.medalAnimation.getKeyFrames()[0],
				mainPanel.getX() + 86,
				mainPanel.getY() + 47);
		if (!mainPanel.isOutOfBounds()) // Panel has not arrived yet
		{
			// While the panel moves, a fixed 0 is shown instead of the ticking score.
			layout.setText(scoreFont, "0");
			scoreFont.draw(
				batch,
				layout,
				mainPanel.getX() + 18,
				mainPanel.getY() + 29);
		}
		else
		{
			if (!game.assets.gameOverAnimation.isAnimationFinished(elapsed)) // Game-over animation still playing
			{
				// Every frame but the first is drawn one unit up and right.
				boolean shiftAnimation = game.assets.gameOverAnimation.getKeyFrameIndex(elapsed) != 0;
				batch.draw(
					game.assets.gameOverAnimation.getKeyFrame(elapsed),
					scorePanel.getX() + (shiftAnimation ? 1 : 0),
					scorePanel.getY() + (shiftAnimation ? 1 : 0));
				batch.draw(
					game.assets.statsAnimation.getKeyFrame(elapsed),
					mainPanel.getX(),
					mainPanel.getY());
				if (session.isNewHighScore())
					batch.draw(
						game.assets.medalAnimation.getKeyFrame(elapsed),
						mainPanel.getX() + 86,
						mainPanel.getY() + 47);
			}
			layout.setText(scoreFont, "" + displayedScore);
			scoreFont.draw(
				batch,
				layout,
				mainPanel.getX() + 18,
				mainPanel.getY() + 29);
		}
		batch.draw(
			game.assets.statsWords,
			mainPanel.getX() + 18,
			mainPanel.getY() + 17);
		// The best score for the session's difficulty is read from preferences every frame and
		// drawn above the ticking score.
		layout.setText(scoreFont, "" + game.preferences.getBestScore(session.getDifficulty()));
		scoreFont.draw(
			batch,
			layout,
			(int)mainPanel.getX() + 18,
			mainPanel.getY() + 66);
		// The batch must end here, since stage.draw begins the same batch itself.
		batch.end();
		stage.draw();
	}
	public void drawPanel()
	{
		batch.begin();
		batch.draw(
			game.assets.statsPausedAnimation.getKeyFrames()[0],
			session.getCenterX() - 64,
			menuY);
		batch.draw(
			game.assets.pausedAnimation.getKeyFrames()[0],
			(int)(session.getCenterX() - 42),
			menuY - 39 - 22);
		// The animated frames are drawn over the base frames only until pausedAnimation ends at
		// the elapsed time from updateIdle.
		if (!game.assets.pausedAnimation.isAnimationFinished(elapsed))
		{
			batch.draw(
				game.assets.statsPausedAnimation.getKeyFrame(elapsed),
				session.getCenterX() - 64,
				menuY);
			int offset = game.assets.pausedAnimation.getKeyFrameIndex(elapsed) != 0 ? 1 : 0;
			batch.draw(
				game.assets.pausedAnimation.getKeyFrame(elapsed),
				(int)(session.getCenterX() - 42) + offset,
				menuY - 39 - 22 + offset);
		}
		batch.end();
		pauseStage.draw();
	}
	public void renderSwipeHint(float delta)
	{
		swipeHint.act(delta);
		batch.begin();
		swipeHint.draw(batch, 1);
		batch.end();
	}
	public void drawDialog()
	{
		batch.begin();
		batch.draw(
			game.assets.guideBoard,
			dialogPanel.getX(),
			dialogPanel.getY());
		int offsetX = 0;
		int offsetY = 0;
		// Tap frames 0 and 2 are shifted by 3 right and 2 up.
		if (game.assets.tapGuideAnimation.getKeyFrameIndex(elapsedTotal) == 0
			|| game.assets.tapGuideAnimation.getKeyFrameIndex(elapsedTotal) == 2)
		{
			offsetX = 3;
			offsetY = 2;
		}
		// Hold frame 0 sits 2 units higher than the others.
		int waveOffset = game.assets.holdGuideAnimation.getKeyFrameIndex(elapsedTotal) != 0 ? 0 : 2;
		batch.draw(
			game.assets.holdGuideAnimation.getKeyFrame(elapsedTotal),
			dialogPanel.getX() + 86,
			(int)(dialogPanel.getY() + 58 + waveOffset
				- game.assets.holdGuideAnimation.getKeyFrame(elapsedTotal).getRegionHeight()));
		// Both guide animations loop on the hold animation's length; after a wrap, this frame's
		// tap image is drawn at time 0.
		if (game.assets.holdGuideAnimation.isAnimationFinished(elapsedTotal)) elapsedTotal = 0;
		batch.draw(
			game.assets.tapGuideAnimation.getKeyFrame(elapsedTotal),
			dialogPanel.getX() + 83 + offsetX,
			(int)(dialogPanel.getY() + 116 + offsetY
				- game.assets.tapGuideAnimation.getKeyFrame(elapsedTotal).getRegionHeight()));
		batch.end();
		dialogStage.draw();
	}
	public Stage getPauseStage()
	{
		return pauseStage;
	}
	public boolean isDialogFinished()
	{
		// True once dialogPanel reports out of bounds, the same test updateDialog uses to stop
		// sliding.
		return dialogPanel.isOutOfBounds();
	}
	public boolean shouldShowGuide()
	{
		// Shown only while the session's tutorial is pending, the EASY best is at most 10 and the
		// death count is a multiple of 4, including 0.
		return session.isTutorialPending()
			&& game.preferences.getBestScore(GameSession.Difficulty.EASY) <= 10
			&& session.getAvatar().getDeathCount() % 4 == 0;
	}
	public void update(float delta)
	{
		mainPanel.update(delta);
		scorePanel.update(delta);
		// Buttons are repositioned every frame so they travel with mainPanel.
		shareButton.setPosition(mainPanel.getX() + 86, mainPanel.getY() + 18);
		tryAgainButton.setPosition(mainPanel.getX() + 17, mainPanel.getY() + 115);
		mainMenuButton.setPosition(mainPanel.getX() + 17, mainPanel.getY() + 81);
		if (mainPanel.isOutOfBounds())
		{
			// The no-argument act takes its step from the framework, not from delta, and runs only
			// once the panel has stopped.
			stage.act();
			if (elapsed > 5) elapsed = 0;
			// Tick the displayed score towards the real score, in larger steps as it grows
			if (displayedScore != session.getScore())
			{
				game.assets.sounds.tick.play(AudioVolumes.sfxVolume);
				displayedScore++;
				// Traced from 0 with digitPower 1: each tick adds 11, giving 11, 22, ... 99, then
				// 110; at 111 the value passes 100, so digitPower becomes 2 and 100 + 10 are
				// added, giving 221, then 332.
				if (displayedScore > Math.pow(10, digitPower + 1))
				{
					digitPower++;
					displayedScore += Math.pow(10, digitPower);
				}
				else displayedScore += Math.pow(10, digitPower);
				for (int i = 1; i < digitPower; i++)
					displayedScore += Math.pow(10, i);
				// Stops overshoot, so the count lands exactly on the score.
				if (displayedScore > session.getScore()) displayedScore = session.getScore();
			}
			elapsed += delta;
		}
		// Show an interstitial ad on every fifth death
		if (session.hasEnded())
		{
			if (session.getAvatar().getDeathCount() % 5 == 0)
			{
				game.adService.showInterstitial();
				// Clearing the flag keeps the ad from being requested again on the next frame.
				session.setEnded(false);
			}
		}
	}
	public void updateIdle(float delta)
	{
		if (elapsed > 5) elapsed = 0;
		elapsed += delta;
		pauseStage.act(delta);
	}
	public void updateDialog(float delta)
	{
		// The stage acts on every call, but the panel moves only after OK sets dialogSliding.
		dialogStage.act(delta);
		if (dialogSliding)
		{
			dialogPanel.update(delta);
			// OK follows the panel's new y so it slides with it.
			okButton.setY(dialogPanel.getY() + 140);
			if (dialogPanel.isOutOfBounds()) dialogSliding = false;
		}
		elapsedTotal += delta;
	}
}
