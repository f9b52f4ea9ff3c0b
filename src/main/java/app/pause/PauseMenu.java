package app.pause;

import c.a.a.x.a.h;
import c.a.a.x.a.j.a_2;
import c.a.a.x.a.k.g;
import c.a.a.x.a.k.i;
import c.a.a.x.a.k.r;
import c.a.a.u.b_2;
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
	 * Set by the OK button; while true, updateOutro keeps moving the dialog panel until it reports
	 * finished.
	 */
	private boolean menuSliding;
	/**
	 * Reset to 0 by resetState and counted up again in update.
	 */
	private int displayedScore; // The score number displayed on the board, which ticks up to the exact score number
	private r tryAgainButton;
	private r mainMenuButton;
	private r okButton;
	private g pauseButton;
	private float elapsed;
	private float elapsedTotal;
	private MainGame game;
	private GameSession session;
	private com.badlogic.gdx.graphics.g2d.l batch;
	private com.badlogic.gdx.graphics.g2d.e font;
	private h stage;
	public h outroStage;
	private h pauseStage;
	private com.badlogic.gdx.graphics.g2d.c_2 scoreFont;
	private float menuY;
	private ReelItem mainPanel;
	private ReelItem scorePanel;
	private ReelItem dialogPanel;
	private int digitPower;
	private i swipeHint;

	public PauseMenu(MainGame game, GameSession session, GameRenderer renderer, GameInputProcessor inputProcessor, com.badlogic.gdx.utils.w0.c_2 viewport)
	{
		this.game = game;
		this.session = session;
		this.batch = renderer.getBatch();
		this.font = renderer.getLayout();
		this.stage = new h(viewport, batch);
		outroStage = new h(viewport, batch);
		pauseStage = new h(viewport, batch);
		Assets assets = game.assets;
		scoreFont = assets.numbersFont;
		// Never below 90, however short the screen.
		menuY = Math.max(90, MainGame.gameHeight / 2 - assets.statsPausedAnimation.e()[0].b() / 2f);
		// Heights up to 215 give 18, up to 250 give 10, taller give 0. The main panel's value is
		// lowered by twice this and the score panel's by once.
		int screenOffset = (MainGame.gameHeight <= 215) ? 18 : (MainGame.gameHeight <= 250) ? 10 : 0;
		mainPanel = new ReelItem(
			(int)(session.getWeight() - 64),
			MainGame.gameHeight,
			(73 - screenOffset * 2) + MainGame.scaledScreenWidth,
			132,
			161,
			-1000,
			1) {
			// Runs when the main panel stops: stage is passed to c.a.a.i.d.a and the panel clock
			// restarts at zero.
			@Override
			public void stopFalling()
			{
				super.stopFalling();
				c.a.a.i.d.a(stage);
				elapsed = 0;
			}
		};
		font.c(scoreFont, "" + session.getScore());
		scorePanel = new ReelItem(
			(int)(session.getWeight() - 64),
			-19,
			27 - screenOffset + MainGame.scaledScreenWidth,
			128,
			21,
			200,
			-1);
		dialogPanel = new ReelItem(
			(int)(session.getWeight() - 63),
			(MainGame.gameHeight - 179) / 2f,
			MainGame.gameHeight + 1,
			126,
			179,
			600,
			-1);
		createButtons(session.getWeight(), inputProcessor);
		digitPower = 1;
		// The hint is built only for players who have not seen it, so swipeHint stays null
		// otherwise.
		if (!game.playerData.isAwareOfSpecialJump())
		{
			i.a_2 style = new i.a_2(game.assets.shopFont, b_2.E);
			swipeHint = new i("SWIPE FOR SPECIAL JUMP", style);
			swipeHint.e0(MainGame.gameWidth / 2 - swipeHint.J() / 2, MainGame.scaledScreenWidth + 50);
			swipeHint.l(a_2.h(
				a_2.p(
					a_2.j(0, 1, 1, com.badlogic.gdx.math.f.c),
					a_2.j(0, -1, 1, com.badlogic.gdx.math.f.c))));
		}
	}
	private void createButtons(float weight, final GameInputProcessor inputProcessor)
	{
		tryAgainButton = new ScaledLabel("TRY AGAIN", game.assets.borderedButtonStyle);
		tryAgainButton.e0(mainPanel.getX() + 17, mainPanel.getY() + 115);
		tryAgainButton.n(new SoundButtonListener(tryAgainButton, game.assets.loadingHelper.button) {
			@Override
			public void onClick()
			{
				// The session is restarted before shouldOfferRevive runs, so the check reads the
				// restarted session.
				session.restart();
				resetState();
				if (shouldOfferRevive())
				{
					dialogPanel.restart();
					// Keeps the OK button at the same 140 offset used when it was created.
					okButton.o0(dialogPanel.getY() + 140);
					// The velocity is stored and then zeroed, so the avatar holds still while the
					// dialog is up.
					session.storeVelocity();
					session.getAvatar().setHookY(0);
					c.a.a.i.d.a(outroStage);
				}
				else c.a.a.i.d.a(inputProcessor);
			}
		});
		mainMenuButton = new ScaledLabel("MAIN MENU", game.assets.borderedButtonStyle);
		mainMenuButton.e0(mainPanel.getX() + 17, mainPanel.getY() + 81);
		mainMenuButton.n(new SoundButtonListener(mainMenuButton, game.assets.loadingHelper.button) {
			@Override
			public void onClick()
			{
				if (shouldOfferRevive())
				{
					dialogPanel.restart();
					okButton.o0(dialogPanel.getY() + 140);
				}
				session.restart();
				resetState();
				game.g(game.layoutManager);
			}
		});
		ScaledLabel resumeButton = new ScaledLabel("RESUME", game.assets.borderedButtonStyle);
		resumeButton.e0(weight - resumeButton.J() / 2, menuY + 18);
		resumeButton.n(new SoundButtonListener(resumeButton, game.assets.loadingHelper.button) {
			@Override
			public void onClick()
			{
				c.a.a.i.d.a(inputProcessor);
				session.resume();
			}
		});
		pauseButton = new ImagePair(game.assets.shareUp, game.assets.shareDown);
		pauseButton.i0(24, 24);
		pauseButton.e0(mainPanel.getX() + 86, mainPanel.getY() + 18);
		pauseButton.n(new SoundButtonListener(pauseButton, game.assets.loadingHelper.button) {
			@Override
			public void onClick()
			{
				game.platform.showLayer(
					session.getDifficulty(),
					session.getScore());
			}
		});
		okButton = new ScaledLabel("OK", game.assets.borderedButtonStyle);
		okButton.e0(dialogPanel.getX() + 16, dialogPanel.getY() + 140);
		okButton.n(new SoundButtonListener(okButton, game.assets.loadingHelper.button) {
			@Override
			public void onClick()
			{
				// Starts the dialog slide that updateOutro advances.
				menuSliding = true;
				c.a.a.i.d.a(inputProcessor);
				session.resume();
			}
		});
		stage.X(pauseButton);
		stage.X(tryAgainButton);
		stage.X(mainMenuButton);
		pauseStage.X(resumeButton);
		outroStage.X(okButton);
	}
	private void resetState()
	{
		displayedScore = 0;
		digitPower = 0;
		mainPanel.restart();
		scorePanel.restart();
	}
	public void draw()
	{
		batch.G();
		batch.M(
			game.assets.statsAnimation.e()[0],
			mainPanel.getX(),
			mainPanel.getY());
		batch.M(
			game.assets.gameOverAnimation.e()[0],
			scorePanel.getX(),
			scorePanel.getY());
		// The medal uses the same 86/47 offset in both the static and animated draws.
		if (session.isNewHighScore())
			batch.M(
				game.assets.medalAnimation.e()[0],
				mainPanel.getX() + 86,
				mainPanel.getY() + 47);
		// Until the panel arrives the board shows 0, so the count-up starts from nothing.
		if (!mainPanel.isOutOfBounds()) // Panel has not arrived yet
		{
			font.c(scoreFont, "0");
			scoreFont.o(
				batch,
				font,
				mainPanel.getX() + 18,
				mainPanel.getY() + 29);
		}
		else
		{
			if (!game.assets.gameOverAnimation.f(elapsed)) // Game-over animation still playing
			{
				boolean shiftAnimation = game.assets.gameOverAnimation.d(elapsed) != 0;
				batch.M(
					game.assets.gameOverAnimation.c(elapsed),
					scorePanel.getX() + (shiftAnimation ? 1 : 0),
					scorePanel.getY() + (shiftAnimation ? 1 : 0));
				batch.M(
					game.assets.statsAnimation.c(elapsed),
					mainPanel.getX(),
					mainPanel.getY());
				if (session.isNewHighScore())
					batch.M(
						game.assets.medalAnimation.c(elapsed),
						mainPanel.getX() + 86,
						mainPanel.getY() + 47);
			}
			font.c(scoreFont, "" + displayedScore);
			scoreFont.o(
				batch,
				font,
				mainPanel.getX() + 18,
				mainPanel.getY() + 29);
		}
		batch.M(
			game.assets.statsWords,
			mainPanel.getX() + 18,
			mainPanel.getY() + 17);
		// The best score shown is the one for the session's difficulty.
		font.c(scoreFont, "" + game.playerData.getItemLevel(session.getDifficulty()));
		scoreFont.o(
			batch,
			font,
			(int)mainPanel.getX() + 18,
			mainPanel.getY() + 66);
		batch.j();
		stage.f0();
	}
	public void drawPanel()
	{
		batch.G();
		batch.M(
			game.assets.statsPausedAnimation.e()[0],
			session.getWeight() - 64,
			menuY);
		batch.M(
			game.assets.pausedAnimation.e()[0],
			(int)(session.getWeight() - 42),
			menuY - 39 - 22);
		if (!game.assets.pausedAnimation.f(elapsed))
		{
			batch.M(
				game.assets.statsPausedAnimation.c(elapsed),
				session.getWeight() - 64,
				menuY);
			int offset = game.assets.pausedAnimation.d(elapsed) != 0 ? 1 : 0;
			batch.M(
				game.assets.pausedAnimation.c(elapsed),
				(int)(session.getWeight() - 42) + offset,
				menuY - 39 - 22 + offset);
		}
		batch.j();
		pauseStage.f0();
	}
	/**
	 * Call only when swipeHint was built in the constructor.
	 */
	public void renderSwipeHint(float delta)
	{
		swipeHint.k(delta);
		batch.G();
		swipeHint.t(batch, 1);
		batch.j();
	}
	public void drawDialog()
	{
		batch.G();
		batch.M(
			game.assets.guideBoard,
			dialogPanel.getX(),
			dialogPanel.getY());
		int offsetX = 0;
		int offsetY = 0;
		if (game.assets.tapGuideAnimation.d(elapsedTotal) == 0
			|| game.assets.tapGuideAnimation.d(elapsedTotal) == 2)
		{
			offsetX = 3;
			offsetY = 2;
		}
		int waveOffset = game.assets.holdGuideAnimation.d(elapsedTotal) != 0 ? 0 : 2;
		batch.M(
			game.assets.holdGuideAnimation.c(elapsedTotal),
			dialogPanel.getX() + 86,
			(int)(dialogPanel.getY() + 58 + waveOffset
				- game.assets.holdGuideAnimation.c(elapsedTotal).b()));
		// The clock is reset between the two guide draws, so on that frame the tap guide is drawn
		// at time 0.
		if (game.assets.holdGuideAnimation.f(elapsedTotal)) elapsedTotal = 0;
		batch.M(
			game.assets.tapGuideAnimation.c(elapsedTotal),
			dialogPanel.getX() + 83 + offsetX,
			(int)(dialogPanel.getY() + 116 + offsetY
				- game.assets.tapGuideAnimation.c(elapsedTotal).b()));
		batch.j();
		outroStage.f0();
	}
	public h getPauseStage()
	{
		return pauseStage;
	}
	public boolean isDialogFinished()
	{
		return dialogPanel.isOutOfBounds();
	}
	public boolean shouldOfferRevive()
	{
		// Offered only when the session is revivable, the EASY best is at most 10 and the death
		// count is a multiple of 4, including 0.
		return session.isRevivable()
			&& game.playerData.getItemLevel(GameSession.Difficulty.EASY) <= 10
			&& session.getAvatar().getBounceCount() % 4 == 0;
	}
	public void update(float delta)
	{
		mainPanel.update(delta);
		scorePanel.update(delta);
		// The buttons follow the sliding panel, so these offsets must match createButtons.
		pauseButton.e0(mainPanel.getX() + 86, mainPanel.getY() + 18);
		tryAgainButton.e0(mainPanel.getX() + 17, mainPanel.getY() + 115);
		mainMenuButton.e0(mainPanel.getX() + 17, mainPanel.getY() + 81);
		if (mainPanel.isOutOfBounds())
		{
			stage.V();
			// Wraps the panel clock after 5 seconds.
			if (elapsed > 5) elapsed = 0;
			// Tick the displayed score towards the real score, in larger steps as it grows
			if (displayedScore != session.getScore())
			{
				game.assets.loadingHelper.tick.u(AudioVolumes.sfxVolume);
				displayedScore++;
				if (displayedScore > Math.pow(10, digitPower + 1))
				{
					digitPower++;
					displayedScore += Math.pow(10, digitPower);
				}
				else displayedScore += Math.pow(10, digitPower);
				for (int i = 1; i < digitPower; i++)
					displayedScore += Math.pow(10, i);
				if (displayedScore > session.getScore()) displayedScore = session.getScore();
			}
			elapsed += delta;
		}
		// Show an interstitial ad on every fifth death
		if (session.hasEnded())
		{
			// The ad shows only when the death count is a multiple of 5. Clearing the ended flag
			// keeps it to one ad per ending.
			if (session.getAvatar().getBounceCount() % 5 == 0)
			{
				game.adService.showInterstitial();
				session.setEnded(false);
			}
		}
	}
	public void updateIdle(float delta)
	{
		// Same 5-second wrap as the panel clock in update.
		if (elapsed > 5) elapsed = 0;
		elapsed += delta;
		pauseStage.W(delta);
	}
	public void updateOutro(float delta)
	{
		outroStage.W(delta);
		if (menuSliding)
		{
			dialogPanel.update(delta);
			okButton.o0(dialogPanel.getY() + 140);
			if (dialogPanel.isOutOfBounds()) menuSliding = false;
		}
		elapsedTotal += delta;
	}
}
