/*
 * Runs a card game screen in which the player and three computer hands take turns adding card
 * values to a shared running total, and a hand that pushes the total past 99 is knocked out.
 * nextScreen is a blocking loop that steps a numeric phase (0 opening animation, 1 turns, 2
 * end-of-game waits, 4 leave for the menu) and calls handleKeys after each step, while draw
 * renders from the same static fields. drawIntro itself advances frame and slides the opponent
 * positions, so phase 0 moves forward only as frames are drawn. reset fills every coordinate field
 * from sprite sizes, rebuilds the hands and deals, so it must run before anything is drawn.
 */
import com.nttdocomo.ui.Graphics;

public final class GameState extends GameApp {

	/**
	 * waitCount rises once per finished game, on each entry into phase 2. From five finished games
	 * on, each confirm press (key index 20) raises hintCount, and at 2 the main loop calls
	 * launchBrowser and leaves for the menu. Both fields are static, so they carry over to new
	 * GameState instances.
	 */
	public static int waitCount = 0, hintCount = 0;
	/**
	 * Indices 0 to 3 are played here: 0 by playTitleSound, 1 when the player busts, 2 when all
	 * three opponents are out, 3 after reset and on resuming from the pause menu.
	 */
	public static SoundPlayer[] sounds;
	/**
	 * Indices 0, 3, 4 and 5 are read: 0 as the rules text, and 3 to 5 on the panel drawn once the
	 * player is out.
	 */
	public static String[] strings;
	/**
	 * Filled by loadSprites with one ImageSet per spriteNames entry, so index i here matches
	 * spriteNames[i] and spriteFrames[i].
	 */
	public static ImageSet[] sprites;
	/**
	 * Read by both draw and nextScreen. Setting it to 4 makes the next loop pass return to the
	 * menu.
	 */
	public short phase = 0;
	/**
	 * Index 0 is the player, driven by handleKeys; 1 to 3 are computer hands played through
	 * chooseDiscard in nextScreen. reset replaces all four with new Hand objects.
	 */
	public Hand[] players = new Hand[4];
	/**
	 * Slots 0 to 31 take the 32 cards left after dealing. Slots 32 to 36 and 37 to 41 take the
	 * five cards of the first and second opponent knocked out, at 32 + (roundCount - 1) * 5 + i.
	 * The third knockout ends the game before any write, so index 42 is never reached.
	 */
	public static int[] savedCards = new int[42];

	/**
	 * Screen positions and sizes computed in reset from sprite dimensions and
	 * GameMain.offsetX/offsetY. They keep their old values until reset runs again.
	 */
	public static int panelTop, buttonX, buttonY, warnX, warnY, titleX, titleY,
			cardGap, slideTargetX, promptY, handX, handY, faceX, faceY,
			discardX, discardY, discardStepX, discardStepY, pileX, pileY,
			deckX, deckY, pickX, pickY, trashX, trashY, stackHeight,
			stackHeightAll, stackX, stackY, dropX, dropY;

	/**
	 * Number of sprite 8 strips that fit in the 160-pixel height between sprite 7 and sprite 9. It
	 * sets both the background height and handY.
	 */
	private int middleRows = 0;

	/**
	 * Middle-strip counts for the two panels built from sprites 3, 4 and 5: stackRowsShown sizes
	 * the panel at stackX/stackY, stackRows the one at dropX/dropY. Both stay 4 in this code.
	 */
	private int stackRowsShown = 4;
	private int stackRows = 4;

	/**
	 * frame counts intro frames, turns or wait steps depending on phase, and is zeroed at each
	 * phase change. roundCount counts knocked-out opponents, scoreTotal is the running total shown
	 * as 0..99, and winStreak is capped at 99.
	 */
	public static int frame = 0, blinkFrame = 0, activePlayer = 0, roundCount = 0,
			scoreTotal = 0, winStreak = 0;
	/**
	 * passed is set while the player holds a rank-10 or rank-12 card and is choosing a direction,
	 * and ascending holds that direction. clockwise flips on rank 4 and drives nextIndex. choosing
	 * is true while the player's card sits on the pile. revealed and bonusPhase switch on later
	 * stages of the loss screen.
	 */
	public static boolean passed = false, ascending = true, clockwise = true,
			choosing = false, revealed = false, bonusPhase = false;
	public static boolean canDiscard;

	/**
	 * Card values 1 to 52. A card's rank is value % 13, so 13, 26, 39 and 52 give rank 0. reset
	 * shuffles this array in place and deals from it, so its order changes every game.
	 */
	public static int[] deckValues = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
			16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
			35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52 };

	/**
	 * Does no game setup; all state is built in reset, which nextScreen calls first.
	 */
	public GameState() throws Exception {
		System.gc();
	}

	/**
	 * Phase 0 draws the intro, which also advances frame. Phases 1 and 2 share drawGame, and phase
	 * 4 draws nothing.
	 */
	public final void draw(Graphics g) {

		switch (phase) {
		case 0:
			drawIntro(g);
			break;
		case 1:
			drawGame(g);
			break;
		case 2: {
			drawGame(g);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Each pass runs one step of the current phase, then handleKeys, then the hintCount check, and
	 * the loop returns only with a new MenuScreen. It starts with reset, so every game begins in
	 * phase 0 with a fresh deal.
	 */
	public final GameApp nextScreen() throws Exception {
		setSoftLabels(GameMain.labels[5], "");
		reset();

		while (true) {
			switch (phase) {
			case 0:
				// Phase 0 only waits, because drawIntro advances frame. The delay is 500 ms up to
				// frame 8, 100 ms at frames 9 and 10, then 400 ms, and the turns start once
				// drawing has pushed frame to 17.
				if (frame <= 8)
					waitFrame(500L);
				else if (frame < 11)
					waitFrame(100L);

				else
					waitFrame(400L);

				if (frame >= 17) {
					phase = 1;
					frame = 0;
					clearKey();
				}
				break;
			case 1:
				// On the player's turn this step only idles for 100 ms; the move itself is made in
				// handleKeys.
				if (activePlayer == 0) {
					waitFrame(100L);
					break;
				}
				// A knocked-out opponent is skipped but still passes the turn on, so nextIndex
				// never has to know who is out.
				if (players[activePlayer].enabled) {
					players[activePlayer].selected = players[activePlayer].chooseDiscard();
					scoreCard(players[activePlayer].cards[players[activePlayer].selected]);
					// Rank 0 sets the total to exactly 99, which is not above 99, so only added
					// values can knock an opponent out. Example: a total of 92 plus rank 8 gives
					// 100, so that opponent is disabled and the total is clamped back to 99.
					if (scoreTotal > 99) {
						players[activePlayer].enabled = false;
						scoreTotal = 99;
						roundCount++;
						// With all three opponents out, the streak rises (up to 99) and is saved
						// through GameMain.persist if it beats GameMain.score. Phase 2 then starts
						// with activePlayer 0, which selects the win overlay in drawGame.
						if (roundCount == 3) {
							waitFrame(1500L);
							phase = 2;
							activePlayer = 0;
							frame = 0;
							if (winStreak + 1 <= 99)
								winStreak++;
							if (winStreak > GameMain.score) {
								GameMain.score = winStreak;
								GameMain.persist(true);
							}
							SoundPlayer.stop();
							sounds[2].play(1);
							break;
						}
						// The first knockout fills savedCards 32..36 and the second fills 37..41.
						for (int i = 0; i < 5; i++)
							savedCards[32 + (roundCount - 1) * 5 + i] = players[activePlayer].cards[i];
						waitFrame(1500L);
					} else {
						// The pause keeps the played card on the pile before swapWithDeck changes
						// the hand.
						waitFrame(1500L);
						players[activePlayer].swapWithDeck();
					}
				}
				// This also runs for knocked-out opponents. frame counts turns here, and drawGame
				// uses frame % 6 to pick the pile pose.
				activePlayer = nextIndex(activePlayer);
				frame++;
				break;
			case 4:
				// Clears the streak on every exit through phase 4, including the pause-menu
				// choice.
				winStreak = 0;
				return new MenuScreen(0);

			case 2: {
				// Reached once per finished game, because the loops below block until the result
				// has been shown.
				waitCount++;
				// Player won: nine 400 ms steps run the blinking sprite for frames 0 to 8. Frames
				// 9 to 11 then show the streak panel while keys are cleared, and a key pressed
				// after that starts a new game through reset with the streak kept.
				if (players[0].enabled) {
					while (frame <= 8) {
						waitFrame(400L);
						frame++;
					}
					while ((heldKeyCode == -1 && heldKeyIndex == -1) || frame <= 10) {
						waitFrame(500L);
						if (frame <= 10) {
							frame++;
							clearKey();
						}
					}
					reset();
					phase = 0;
					break;
				}

				// Player lost: keys are cleared through frame 10, and the loop exits only when a
				// key is held at frame 13 or later. drawGame starts blinking strings[5] from frame
				// 10.
				while ((heldKeyCode == -1 && heldKeyIndex == -1) || frame < 13) {
					waitFrame(400L);
					frame++;
					if (frame <= 10)
						clearKey();
				}
				// revealed switches the loss panel to steady text plus sprite 6, which is held for
				// three 1000 ms steps.
				revealed = true;
				frame = 0;
				while (frame < 3) {
					waitFrame(1000L);
					frame++;
				}
				// The streak panel appears only when there is a streak to lose. It needs a key
				// after at least two 500 ms steps, and then the streak is cleared.
				if (winStreak > 0) {
					bonusPhase = true;
					frame = 0;
					blinkFrame = 0;
					while ((heldKeyCode == -1 && heldKeyIndex == -1) || frame < 2) {
						waitFrame(500L);
						frame++;
						if (frame < 2)
							clearKey();
					}
					winStreak = 0;
				}
				// reset plays sound 3 and deals again, then phase 4 makes the next pass return to
				// the menu.
				reset();
				phase = 4;
			}
			}

			// Runs after every phase step, so a key held during the blocking waits above is acted
			// on only once those waits end.
			handleKeys();

			// hintCount grows only after five finished games, so this fires on the second confirm
			// press from that point on.
			if (hintCount >= 2) {
				launchBrowser(
						"http://imode2.gamepark.example/fun/leadin.asp?uid=UIDREQUESTXX&from=SEK550",
						"\u60a8\u597d\uff01\u514d\u8cbb\u9ad4\u9a57\u7684\u671f\u9593\u5df2\u7d93\u904e\u4e86\uff0c\u5feb\u52a0\u5165\u300cGamePark\u300d\u6703\u54e1\uff0c\u662f\u60a8\u6700\u5212\u7b97\u7684\u8d85\u503c\u5a1b\u6a02\u9078\u64c7\u3002");
				return new MenuScreen(0);
			}
		}
	}

	/**
	 * Acts on the key latched in heldKeyCode/heldKeyIndex and clears it at the end. Key codes 21
	 * and 22 open the pause menu in phases 0 to 2; other keys matter only in phase 1 on the
	 * player's turn.
	 */
	private void handleKeys() throws Exception {
		if (heldKeyCode == 21 || heldKeyCode == 22) {
			switch (phase) {
			case 0:
			case 1:
			case 2:
				SoundPlayer.stop();
				MenuScreen exitMenu = new MenuScreen(1);
				GameApp.startScreen(exitMenu);
				// Item 5 of the pause menu leaves the game. Any other choice resumes sound 3, and
				// the loop carries on where it was.
				if (exitMenu.currentItem() == 5) {
					phase = 4;
				} else {
					sounds[3].play(0);
					SoundPlayer.setReplayEnabled(true);
				}
				return;
			}
		}
		if (activePlayer == 0) {
			switch (phase) {
			default:
				break;
			case 1: {
				switch (heldKeyIndex) {
				// While a direction is pending, indices 16 and 18 both only flip ascending.
				// Otherwise they move the selection by one and wrap within 0..4, so 16 from slot 0
				// goes to slot 4.
				case 16:
					if (passed)
						ascending = !ascending;
					else {
						players[0].selected--;
						if (players[0].selected < 0)
							players[0].selected = 4;
					}
					break;
				case 18:
					if (passed)
						ascending = !ascending;
					else {
						players[0].selected++;
						if (players[0].selected >= 5)
							players[0].selected = 0;
					}
					break;
				case 20: {
					// Counts confirm presses only after five finished games; see hintCount.
					if (waitCount >= 5)
						hintCount++;
					// The first confirm on a rank-10 or rank-12 card only starts the direction
					// choice (passed set, ascending reset to true) and plays nothing. The next
					// confirm plays the card in the chosen direction. Value 36, for example, has
					// rank 10.
					if ((players[0].cards[players[0].selected] % 13 == 10 || players[0].cards[players[0].selected] % 13 == 12) && !passed) {
						passed = true;
						ascending = true;
						waitFrame(100L);
						break;
					}
					// choosing keeps the played card drawn on the pile and hidden from the hand
					// until the turn ends.
					passed = false;
					choosing = true;
					scoreCard(players[0].cards[players[0].selected]);
					// Player busts: phase 2 starts with players[0] disabled, which picks the loss
					// branch both there and in drawGame.
					if (scoreTotal > 99) {
						players[0].enabled = false;
						scoreTotal = 99;
						phase = 2;
						frame = 0;
						SoundPlayer.stop();
						sounds[1].play(1);
						break;
					}
					// choosing stays true during the pause so the card stays on the pile. The turn
					// passes on before the hand swaps its card.
					waitFrame(1500L);
					activePlayer = nextIndex(0);
					choosing = false;
					players[0].swapWithDeck();
					frame++;
					break;
				}
				default:
					break;
				}
				break;
			}
			}
		}
		clearKey();
	}

	/**
	 * Restores every turn and display flag, recomputes each layout field from current sprite sizes
	 * and GameMain offsets, builds four new hands and deals, then clears keys and plays sound 3.
	 * It leaves winStreak, waitCount and hintCount alone, which is how a streak carries into the
	 * next game.
	 */
	private void reset() {
		phase = 0;
		frame = 0;
		blinkFrame = 0;
		activePlayer = 0;
		roundCount = 0;
		scoreTotal = 0;
		choosing = false;
		passed = false;
		ascending = true;
		clockwise = true;
		revealed = false;
		bonusPhase = false;
		// cardGap is one eighth of sprite 26's width. Later positions use it, so it is computed
		// first.
		cardGap = sprites[26].getWidth(0) / 8;
		panelTop = 80 + GameMain.offsetY;
		titleX = GameMain.offsetX + (160 - sprites[15].getWidth(0)) / 2;
		titleY = GameMain.offsetY + (80 - sprites[15].getHeight(0)) / 2;
		// Centers three sprite-26 heights plus two gaps across the 160-pixel width; drawIntro
		// slides opponents toward this x.
		slideTargetX = (160 - 3 * sprites[26].getHeight(0) - 2 * cardGap) / 2
				+ GameMain.offsetX;
		promptY = (80 - sprites[26].getHeight(0)) / 2 + panelTop;
		// Example: a top and bottom 10 pixels high and a strip 14 pixels high give (160 - 20) / 14
		// = 10 rows, and the remainder is left unfilled.
		middleRows = (160 - sprites[7].getHeight(0) - sprites[9].getHeight(0))
				/ sprites[8].getHeight(0);
		handX = GameMain.offsetX + (160 - 5 * sprites[0].getWidth(0)) / 2;
		// Places the hand so its bottom meets the bottom of the background, then lifts it by half
		// of sprite 7's height.
		handY = GameMain.offsetY
				+ (sprites[7].getHeight(0) + middleRows
						* sprites[8].getHeight(0)
						+ sprites[9].getHeight(0) - sprites[0].getHeight(
							0)) - sprites[7].getHeight(0) / 2;
		// Offsets for the stacked pile poses. A card 33 pixels wide gives a step of 3, and one 46
		// pixels tall gives a step of 2.
		discardStepX = sprites[0].getWidth(0) / 11;
		discardStepY = sprites[0].getHeight(0) / 23;
		discardX = GameMain.offsetX + (160 - sprites[0].getWidth(0)) / 2;
		pileX = GameMain.offsetX + (160 - sprites[10].getWidth(0)) / 2;
		deckX = GameMain.offsetX + (160 - 2 * sprites[13].getWidth(0)) / 2;
		faceX = handX + (sprites[0].getWidth(0) - sprites[1].getWidth(0)) / 2;
		pickX = handX + (sprites[0].getWidth(0) - sprites[2].getWidth(0)) / 2;
		discardY = panelTop - sprites[8].getHeight(0);
		// Both lines center their sprite between discardY and a point cardGap plus sprite 27's
		// height below the top, then raise it by 2 pixels.
		pileY = (discardY + (GameMain.offsetY + cardGap
				+ sprites[27].getHeight(0)) - sprites[10].getHeight(0)) / 2 - 2;
		deckY = (discardY + (GameMain.offsetY + cardGap
				+ sprites[27].getHeight(0)) - sprites[13].getHeight(0)) / 2 - 2;
		faceY = handY + (sprites[0].getHeight(0) - sprites[1].getHeight(0)) / 2;
		pickY = handY - (sprites[2].getHeight(0) + sprites[2].getHeight(0) / 2)
				+ 3;
		trashX = GameMain.offsetX + (160 - sprites[11].getWidth(0)) / 2;
		// Centers sprite 11 vertically between the screen middle plus half of sprite 26 and handY.
		trashY = (GameMain.offsetY + (160 + sprites[26].getHeight(0)) / 2 + handY
				- sprites[11].getHeight(0)) / 2;
		buttonX = GameMain.offsetX + (160 - sprites[6].getWidth(0)) / 2;
		buttonY = GameMain.offsetY + (160 - sprites[6].getHeight(0)) / 2;
		warnX = GameMain.offsetX + (160 - sprites[18].getWidth(0)) / 2;
		warnY = GameMain.offsetY + (160 - sprites[18].getHeight(0)) / 2;
		// Each panel height is the top piece, plus the row count times the strip, plus the bottom
		// piece, and each panel is centered vertically in 160 pixels.
		stackHeight = sprites[3].getHeight(0) + stackRowsShown
				* sprites[4].getHeight(0) + sprites[5].getHeight(0);
		stackX = GameMain.offsetX + (160 - sprites[3].getWidth(0)) / 2;
		stackY = GameMain.offsetY + (160 - stackHeight) / 2;
		stackHeightAll = sprites[3].getHeight(0) + stackRows
				* sprites[4].getHeight(0) + sprites[5].getHeight(0);
		dropX = stackX;
		dropY = GameMain.offsetY + (160 - stackHeightAll) / 2;

		// layout runs once per index, giving each hand its own position before the intro moves
		// them.
		for (int playerIdx = 0; playerIdx < 4; playerIdx++) {
			players[playerIdx] = new Hand();
			players[playerIdx].layout(playerIdx);
		}
		// Dealing takes deckValues 0..19 in order, five cards per hand starting with the player;
		// the 32 values left over go to savedCards 0..31.
		GameApp.shuffle(deckValues);
		int cardIdx = 0;
		for (int playerIdx = 0; playerIdx < 4; playerIdx++) {
			for (int cardSlot = 0; cardSlot < 5; cardSlot++) {
				players[playerIdx].cards[cardSlot] = deckValues[cardIdx];
				cardIdx++;
			}
		}
		for (int i = 0; i < 32; i++)
			savedCards[i] = deckValues[20 + i];
		clearKey();
		sounds[3].play(0);
	}

	// Applies a played card's effect to the running total or the turn order.
	private static void scoreCard(int rank) {
		// Rank 0 jumps to 99, 4 flips the turn order, 11 does nothing, and 10 and 12 move by 10 or
		// 20 in the ascending direction, stopping at 0. Any other rank adds itself. Example: a
		// total of 7 with rank 12 while descending gives 0, and 85 with rank 9 gives 94.
		switch (rank % 13) {
		case 0:
			scoreTotal = 99;
			return;
		case 4:
			clockwise = !clockwise;
			return;
		case 10:
			// Adding can take the total past 99 here; the callers test for that and clamp.
			scoreTotal = ascending ? scoreTotal + 10 : (scoreTotal < 10 ? 0 : scoreTotal - 10);
			return;
		case 11:
			return;
		case 12:
			scoreTotal = ascending ? scoreTotal + 20 : (scoreTotal < 20 ? 0 : scoreTotal - 20);
			return;
		default:
			scoreTotal = scoreTotal + (rank % 13);
		}
	}

	/**
	 * Turn order around four seats: clockwise runs 0,1,2,3,0; otherwise it is (current + 3) % 4,
	 * so 0 goes to 3.
	 */
	private static int nextIndex(int current) {
		return clockwise ? (current + 1) % 4 : (current + 4 - 1) % 4;
	}

	/**
	 * While bonusPhase is set, only the streak panel is drawn. Otherwise the pile, the total, the
	 * hand, the opponents and the result overlays are drawn in that order.
	 */
	private void drawGame(Graphics g) {
		drawBackground(g);
		if (bonusPhase && winStreak > 0) {
			sprites[3].drawFrame(g, 0, dropX, dropY);
			for (int row = 0; row < stackRows; row++)
				sprites[4].drawFrame(g, 0, dropX, dropY
						+ sprites[3].getHeight(0)
						+ row * sprites[4].getHeight(0));
			sprites[5].drawFrame(g, 0, dropX, dropY + sprites[3].getHeight(0)
					+ stackRows * sprites[4].getHeight(0));
			drawBackground(g);
			// The band spans three line heights, a line being the font height plus 5. The two
			// lines are centered horizontally and sit one line height apart.
			GameMain.drawBandPanel(g, 0, (160 - (GameApp.getFont().getHeight() + 5) * 3) / 2, GameApp.screenWidth, (GameApp.getFont().getHeight() + 5) * 3, 1, 2);
			String streakLine1 = new StringBuffer().append("\u9023\u52dd\u6b21\u6578 : ").append(String.valueOf(winStreak)).toString();
			String streakLine2 = new StringBuffer().append("\u6700\u9ad8\u9023\u52dd\u6b21\u6578 : ").append(String.valueOf(GameMain.score)).toString();
			int sx1 = (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), streakLine1)) / 2;
			int sy1 = GameMain.offsetY + (160 - (GameApp.getFont().getHeight() + 5) * 2) / 2;
			int sx2 = (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), streakLine2)) / 2;
			int sy2 = GameMain.offsetY + (160 - (GameApp.getFont().getHeight() + 5) * 2) / 2 + (GameApp.getFont().getHeight() + 5);
			GameMain.drawTextOutlined(g, streakLine1, sx1, sy1, 0xFF0000, 0xFFFF00);
			GameMain.drawTextOutlined(g, streakLine2, sx2, sy2, 0xFF0000, 0xFFFF00);
		} else {
			// The pile cycles through six poses as frame counts turns, and stays at pose 0 once
			// three opponents are out or the player is.
			int cardPose = roundCount != 3 && players[0].enabled ? frame % 6 : 0;
			drawDiscardPile(g, cardPose);
			// Each case puts the played card face on the last card drawDiscardPile drew for the
			// same pose.
			switch (cardPose) {
			case 0: drawCard(g, 1, discardX, discardY + 3 * discardStepY, 0); break;
			case 1: drawCard(g, 1, discardX + discardStepX, discardY + 4 * discardStepY, 0); break;
			case 2: drawCard(g, 1, discardX, discardY + 2 * discardStepY, 0); break;
			case 3: drawCard(g, 1, discardX + discardStepX, discardY + 3 * discardStepY, 0); break;
			case 4: drawCard(g, 1, discardX, discardY + 4 * discardStepY, 0); break;
			case 5: drawCard(g, 1, discardX + discardStepX, discardY + 2 * discardStepY, 0); break;
			}
			sprites[10].drawFrame(g, 0, pileX, pileY);
			// The total is drawn as two sprite 13 glyphs, frame 26 plus the digit. 47 gives frames
			// 30 and 33, and a total below 10 shows frame 26, the same frame as digit 0.
			if (scoreTotal < 10) {
				sprites[13].drawFrame(g, 26, deckX, deckY);
			} else
				sprites[13].drawFrame(g, (scoreTotal / 10 + 26), deckX, deckY);
			sprites[13].drawFrame(g, (scoreTotal % 10 + 26),
							deckX + sprites[13].getWidth(0), deckY);
			// While choosing, the selected slot is left empty because its card is shown on the
			// pile.
			for (int card = 0; card < 5; card++) {
				if (card != players[0].selected || !choosing) {
					sprites[0].drawFrame(g, 0, handX + card
							* sprites[0].getWidth(0), handY);
					drawCard(g, 2,
							faceX + card * sprites[0].getWidth(0),
							faceY, card);
				}
			}
			// Sprite 2 marks the selected slot only while the player is still picking.
			if (activePlayer == 0 && !choosing)
				sprites[2].drawFrame(g, 0,
						pickX + players[0].selected
								* sprites[0].getWidth(0), pickY);
			drawSlots(g);
			// Mode 3 returns at once on the player's turn, so this draws only an opponent's card
			// label.
			drawCard(g, 3, players[activePlayer].firstX,
					players[activePlayer].firstY, activePlayer);
			if (passed)
				drawTrash(g);
			// Win overlay: in frames 0 to 8, sprite 18 shows on odd frames. Frames 9 to 11 cover
			// the table with the streak and best-score panel.
			if (players[0].enabled && roundCount == 3
					&& activePlayer == 0) {
				if (frame <= 8) {
					if (frame % 2 == 1)
						sprites[18].drawFrame(g, 0, warnX, warnY);
				} else if (frame > 8 && frame <= 11) {
					drawBackground(g);
					GameMain.drawBandPanel(g, 0, (160 - (GameApp.getFont().getHeight() + 5) * 3) / 2, GameApp.screenWidth, (GameApp.getFont().getHeight() + 5) * 3, 1, 2);
					String gameLine1 = new StringBuffer().append("\u76ee\u524d\u9023\u52dd\u6b21\u6578 : ").append(String.valueOf(winStreak)).toString();
					String gameLine2 = new StringBuffer().append("\u6700\u9ad8\u9023\u52dd\u6b21\u6578 : ").append(String.valueOf(GameMain.score)).toString();
					int gx1 = (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), gameLine1)) / 2;
					int gy1 = GameMain.offsetY + (160 - (GameApp.getFont().getHeight() + 5) * 2) / 2;
					int gx2 = (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), gameLine2)) / 2;
					int gy2 = GameMain.offsetY + (160 - (GameApp.getFont().getHeight() + 5) * 2) / 2 + (GameApp.getFont().getHeight() + 5);
					GameMain.drawTextOutlined(g, gameLine1, gx1, gy1, 0xFF0000, 0xFFFF00);
					GameMain.drawTextOutlined(g, gameLine2, gx2, gy2, 0xFF0000, 0xFFFF00);
				}
			} else if (!players[0].enabled) {
				// Loss panel built from strings 3 and 4. strings[5] blinks from frame 10, with
				// blinkFrame advancing once per draw, and turns steady with sprite 6 once revealed
				// is set.
				sprites[3].drawFrame(g, 0, stackX, stackY);
				for (int i = 0; i < stackRowsShown; i++)
					sprites[4].drawFrame(g, 0, stackX, stackY + sprites[3].getHeight(0) + i * sprites[4].getHeight(0));
				sprites[5].drawFrame(g, 0, stackX, stackY + sprites[3].getHeight(0) + stackRowsShown * sprites[4].getHeight(0));
				GameApp.setColor(g, 0);
				GameApp.drawText(g, strings[3], stackX + (sprites[3].getWidth(0) - GameApp.getStringWidth(GameApp.font, strings[3])) / 2, stackY + 4);
				GameApp.drawText(g, strings[4], stackX + (sprites[3].getWidth(0) - GameApp.getStringWidth(GameApp.font, strings[4])) / 2, stackY + 4 + (GameApp.font.getHeight() + 5));
				if (revealed) {
					GameApp.drawText(g, strings[5], stackX + (sprites[3].getWidth(0) - GameApp.getStringWidth(GameApp.font, strings[5])) / 2, stackY + stackHeight - 4 - (GameApp.font.getHeight() + 5));
					sprites[6].drawFrame(g, 0, buttonX, buttonY);
				} else if (frame >= 10) {
					if (blinkFrame % 2 == 0)
						GameApp.drawText(g, strings[5], stackX + (sprites[3].getWidth(0) - GameApp.getStringWidth(GameApp.font, strings[5])) / 2, stackY + stackHeight - 4 - (GameApp.font.getHeight() + 5));
					blinkFrame++;
				}
			}
		}
	}

	/**
	 * Fills the screen with one color, then stacks sprite 7, middleRows copies of sprite 8 and
	 * sprite 9, each centered in the 160-pixel width.
	 */
	private void drawBackground(Graphics g) {
		GameApp.setColor(g, 0x858CFF);
		g.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		sprites[7].drawFrame(
				g,
				0,
				GameMain.offsetX + (160 - sprites[7].getWidth(0)) / 2,
				GameMain.offsetY);
		for (int row = 0; row < middleRows; row++)
			sprites[8].drawFrame(g, 0, GameMain.offsetX
					+ (160 - sprites[8].getWidth(0)) / 2, GameMain.offsetY
					+ sprites[7].getHeight(0) + row
					* sprites[8].getHeight(0));
		sprites[9].drawFrame(
				g,
				0,
				GameMain.offsetX + (160 - sprites[9].getWidth(0)) / 2,
				GameMain.offsetY + sprites[7].getHeight(0) + middleRows
						* sprites[8].getHeight(0));
	}

	/**
	 * Shown while passed: frames 0 and 1 of sprite 12 sit left and right of center, and sprite 14
	 * is drawn two of its widths to the left of the one that matches ascending.
	 */
	private static void drawTrash(Graphics g) {
		int startX = GameMain.offsetX + (160 - 3 * sprites[12].getWidth(0)) / 2;
		int iconY = trashY
				+ (sprites[11].getHeight(0) - sprites[12].getHeight(0)) / 2;
		int rightX = GameMain.offsetX + (160 + sprites[12].getWidth(0)) / 2;
		int flipY = iconY
				+ (sprites[12].getHeight(0) - sprites[14].getHeight(0)) / 2;

		sprites[11].drawFrame(g, 0, trashX, trashY);
		sprites[12].drawFrame(g, 0, startX, iconY);
		sprites[12].drawFrame(g, 1, rightX, iconY);
		int leftFlipX = startX - 2 * sprites[14].getWidth(0);
		int rightFlipX = rightX - 2 * sprites[14].getWidth(0);
		if (ascending)
			sprites[14].drawFrame(g, 0, leftFlipX, flipY);
		else
			sprites[14].drawFrame(g, 0, rightFlipX, flipY);
	}

	/**
	 * Opponent p uses sprite 25 + p. Frame 5 replaces the requested pose once that opponent is
	 * out.
	 */
	private void drawOpponents(Graphics g, int pose) {
		for (int p = 1; p < 4; p++) {
			if (players[p].enabled)
				sprites[25 + p].drawFrame(g, pose, players[p].baseX,
						players[p].baseY);
			else
				sprites[25 + p].drawFrame(g, 5, players[p].baseX,
						players[p].baseY);
		}
	}

	/**
	 * The moving opponent gets activeFrame even when it is out; every other one gets otherFrame,
	 * or frame 5 when out.
	 */
	private void drawOpponentsHighlight(Graphics g, int activeIndex,
			int activeFrame, int otherFrame) {
		for (int p = 1; p < 4; p++) {
			if (p == activeIndex)
				sprites[25 + p].drawFrame(g, activeFrame, players[p].baseX,
						players[p].baseY);
			else if (players[p].enabled)
				sprites[25 + p].drawFrame(g, otherFrame, players[p].baseX,
						players[p].baseY);
			else
				sprites[25 + p].drawFrame(g, 5, players[p].baseX,
						players[p].baseY);
		}
	}

	/**
	 * Picks opponent poses from whose turn it is and the rank of that hand's selected card. Ranks
	 * 0, 4 or 11, and 10 or 12 each get their own pose, and all other ranks share one. In phase 0,
	 * each opponent is drawn with frame 0.
	 */
	private void drawSlots(Graphics g) {
		if (phase == 0) {
			for (int p = 1; p < 4; p++)
				sprites[26 + p - 1].drawFrame(g, 0, players[p].baseX,
						players[p].baseY);
			return;
		}

		// On the player's turn, opponents react only once a card is committed, that is while
		// choosing and not passed.
		if (activePlayer == 0) {
			if (!players[activePlayer].enabled) {
				drawOpponents(g, 1);
				return;
			}
			if (!choosing || passed) {
				drawOpponents(g, 0);
				return;
			}
			switch (players[activePlayer].cards[players[activePlayer].selected] % 13) {
			case 0:
				drawOpponents(g, 3);
				return;
			case 4:
			case 11:
				drawOpponents(g, 6);
				return;
			case 10:
			case 12:
				drawOpponents(g, 2);
				return;
			default:
				drawOpponents(g, 0);
				return;
			}
		}

		// On an opponent's turn, the mover gets frame 1 for ranks 0, 4, 10, 11 and 12, and frame 4
		// for any other rank. Markers sprite 19 and sprite 19 + activePlayer are then drawn at
		// that hand's first and second positions.
		if (!players[activePlayer].enabled)
			drawOpponentsHighlight(g, activePlayer, 5, 1);
		else {
			switch (players[activePlayer].cards[players[activePlayer].selected] % 13) {
			case 0:
				drawOpponentsHighlight(g, activePlayer, 1, 3);
				break;
			case 4:
			case 11:
				drawOpponentsHighlight(g, activePlayer, 1, 6);
				break;
			case 10:
			case 12:
				drawOpponentsHighlight(g, activePlayer, 1, 2);
				break;
			default:
				drawOpponentsHighlight(g, activePlayer, 4, 0);
				break;
			}
		}
		sprites[19].drawFrame(g, 0, players[activePlayer].firstX,
				players[activePlayer].firstY);
		sprites[19 + activePlayer].drawFrame(g, 0,
				players[activePlayer].secondX, players[activePlayer].secondY);
	}

	/**
	 * Mode 1 draws the active hand's selected card face centered on a card back, only on an
	 * opponent's turn or while the player is choosing. Mode 2 draws the face of the player's slot
	 * passed as player. Mode 3 labels an opponent's card inside sprite 19's box. Face frames are
	 * rank - 1, with rank 0 using frame 12, so value 17 (rank 4) uses frame 3.
	 */
	private void drawCard(Graphics g, int mode, int x, int y, int player) {
		switch (mode) {
		default:
			break;
		case 1: {
			if (activePlayer != 0 || choosing) {
				int cardX = x
						+ (sprites[0].getWidth(0) - sprites[1].getWidth(0)) / 2;
				int cardY = y
						+ (sprites[0].getHeight(0) - sprites[1].getHeight(0)) / 2;
				if (players[activePlayer].cards[players[activePlayer].selected]
						% 13 == 0)
					sprites[1].drawFrame(g, 12, cardX, cardY);
				else
					sprites[1].drawFrame(
							g,
							players[activePlayer].cards[players[activePlayer].selected]
									% 13 - 1, cardX, cardY);
			}
			break;
		}
		case 2: {
			if (players[0].cards[player] % 13 == 0) {
				sprites[1].drawFrame(g, 12, x, y);
			} else {
				sprites[1].drawFrame(g, players[0].cards[player] % 13 - 1, x, y);
			}
			break;
		}
		case 3: {
			if (activePlayer == 0)
				break;
			int totalWidth = 2 * sprites[23].getWidth(0);
			int offsetX = (sprites[19].getWidth(0) - totalWidth) / 2;
			int offsetY = (sprites[19].getHeight(0) - sprites[23].getHeight(0)) / 2;
			int cardX = x + offsetX;
			int cardY = y + offsetY;
			// Any rank not listed draws frame 10, then the rank as a frame of sprite 23, as two
			// centered glyphs. Ranks 10 and 12 draw three glyphs: frame 10 if ascending or 11 if
			// not, then frame 1 or 2, then frame 0. Rank 0 draws frame 9 twice, and ranks 4 and 11
			// draw sprites 16 and 17 instead.
			switch (players[player].cards[players[player].selected] % 13) {
			default:
				sprites[23].drawFrame(g, 10, cardX, cardY);
				sprites[23].drawFrame(
						g,
						players[player].cards[players[player].selected] % 13,
						cardX + sprites[23].getWidth(0), cardY);
				break;
			case 10: {
				int leftX = x + (sprites[19].getWidth(0) - 3 * sprites[23].getWidth(0)) / 2;

				if (ascending) {
					sprites[23].drawFrame(g, 10, leftX, cardY);
				} else {
					sprites[23].drawFrame(g, 11, leftX, cardY);
				}
				sprites[23].drawFrame(g, 1, leftX + sprites[23].getWidth(0), cardY);
				sprites[23].drawFrame(g, 0, leftX + 2 * sprites[23].getWidth(0), cardY);
				break;
			}
			case 12: {
				int leftX = x + (sprites[19].getWidth(0) - 3 * sprites[23].getWidth(0)) / 2;

				if (ascending) {
					sprites[23].drawFrame(g, 10, leftX, cardY);
				} else {
					sprites[23].drawFrame(g, 11, leftX, cardY);
				}
				sprites[23].drawFrame(g, 2, leftX + sprites[23].getWidth(0), cardY);
				sprites[23].drawFrame(g, 0, leftX + 2 * sprites[23].getWidth(0), cardY);
				break;
			}
			case 0:
				for (int i = 0; i < 2; i++)
					sprites[23].drawFrame(g, 9, cardX
							+ i * sprites[23].getWidth(0), cardY);
				break;
			case 4:
				sprites[16].drawFrame(
						g,
						0,
						x
								+ (sprites[19].getWidth(0) - sprites[16].getWidth(0))
								/ 2,
						y
								+ (sprites[19].getHeight(0) - sprites[16].getHeight(0))
								/ 2);
				break;
			case 11:
				sprites[17].drawFrame(
						g,
						0,
						x
								+ (sprites[19].getWidth(0) - sprites[17].getWidth(0))
								/ 2,
						y
								+ (sprites[19].getHeight(0) - sprites[17].getHeight(0))
								/ 2);
				break;
			}
			break;
		}
		}
	}

	// Draws the discard pile in one of six stacking poses.
	private static void drawDiscardPile(Graphics g, int pose) {
		// Cards are drawn back to front, so the last one in each case is on top and is where
		// drawGame places the played face. Pose 0 has four cards, poses 1 to 4 have five, pose 5
		// has six, and any other value draws nothing.
		switch (pose) {
		case 0:
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY);
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			break;
		case 1:
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY);
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 4 * discardStepY);
			break;
		case 2:
			sprites[0].drawFrame(g, 0, discardX, discardY);
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 4 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 2 * discardStepY);
			break;
		case 3:
			sprites[0].drawFrame(g, 0, discardX - discardStepX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 4 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 3 * discardStepY);
			break;
		case 4:
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 4 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 4 * discardStepY);
			break;
		case 5:
			sprites[0].drawFrame(g, 0, discardX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 4 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 2 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 3 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX, discardY + 4 * discardStepY);
			sprites[0].drawFrame(g, 0, discardX + discardStepX, discardY + 2 * discardStepY);
			break;
		default:
			return;
		}
	}

	/**
	 * Frames 0 to 7 show the sprite 15 title on odd frames, and frames 8 to 11 slide the
	 * opponents. From frame 12, each frame adds a pile pose and one more hand card: frame 12 shows
	 * pose 1 and one card. Incrementing frame here is what moves phase 0 forward.
	 */
	private void drawIntro(Graphics g) {
		drawBackground(g);
		if (frame < 8) {
			if (frame % 2 == 1)
				sprites[15].drawFrame(g, 0, titleX, titleY);
		} else if (frame >= 12) {
			drawDiscardPile(g, frame - 12 + 1);
			for (int cardX = 0; cardX < frame - 12 + 1; cardX++)
				sprites[0].drawFrame(g, 0, handX + cardX
						* sprites[0].getWidth(0), handY);
		} else {
			// Each of the four slide frames moves a quarter of the distance using integer
			// division, so a 42-pixel gap moves 10 per frame and 40 in all. Opponents 1 and 3 move
			// in opposite x directions and rise by the same amount.
			players[3].baseX += (slideTargetX - (GameMain.offsetX
					+ (160 - sprites[7].getWidth(0)) / 2 + cardGap)) / 4;
			players[3].baseY -= (promptY - (GameMain.offsetY + (160 - sprites[26].getHeight(0))
					/ 2)) / 4;

			players[2].baseY -= (promptY - (GameMain.offsetY + cardGap - 8)) / 4;

			players[1].baseX -= (slideTargetX - (GameMain.offsetX
					+ (160 - sprites[7].getWidth(0)) / 2 + cardGap)) / 4;
			players[1].baseY -= (promptY - (GameMain.offsetY + (160 - sprites[26].getHeight(0))
					/ 2)) / 4;
		}
		drawSlots(g);
		frame++;
	}

	/**
	 * Loads 29 sets, one per spriteNames entry with its spriteFrames entry, passing progress on to
	 * GameMain.loadSprite.
	 */
	public final void loadSprites(LoadingScreen progress) throws Exception {
		sprites = new ImageSet[29];
		for (int i = 0; i < 29; i++)
			GameMain.loadSprite(sprites, i, spriteNames[i],
					spriteFrames[i], progress);
	}

	public static int getDelay() {
		return 70;
	}

	public final String getRulesText() {
		return strings[0];
	}

	public final void loadSounds(LoadingScreen progress) throws Exception {
		sounds = ScratchpadStore.loadSounds("mid", progress);
	}

	public final void loadStrings(LoadingScreen progress) throws Exception {
		strings = ScratchpadStore.readStrings("strc", progress);
	}

	public static int getBorderColor() {
		return 0x6CAFFF;
	}

	public static int getTextColor() {
		return 0x313156;
	}

	/**
	 * Centers the given frame of sprites[2] in the 160-pixel width. The y value is offsetY + 6,
	 * minus a third of the frame-19 height of GameMain's sprite 1, then centered within that
	 * height and moved down 1 pixel.
	 */
	public final void drawCenteredText(Graphics g, int frame, int offsetX,
			int offsetY) {
		sprites[2].drawFrame(
				g,
				frame,
				offsetX + (160 - sprites[2].getWidth(frame)) / 2,
				(offsetY + 6)
						- GameMain.sprites[1].getHeight(19) / 3
						+ (GameMain.sprites[1].getHeight(19) - sprites[2]
								.getHeight(frame)) / 2 + 1);
	}

	/**
	 * Centers the frame in a 92 by 20 box at offsetX, offsetY, and raises it by one pixel.
	 */
	public final void drawCenteredTextLow(Graphics g, int frame, int offsetX,
			int offsetY) {
		sprites[2].drawFrame(
				g,
				frame,
				offsetX + (92 - sprites[2].getWidth(frame)) / 2,
				offsetY + (20 - sprites[2].getHeight(frame)) / 2 - 1);
	}

	public final void playTitleSound() {
		sounds[0].play(0);
	}

	/**
	 * Runs a 25-step cycle chosen by frame % 25, with every image centered. Steps 0-5 draw sprite
	 * 25 frame 0 and 6-8 its frames 0 to 2. Step 9 draws a 2-pixel black bar at offsetX + 79.
	 * Steps 10-12 draw sprite 24 frames 2 to 0, 13-17 its frame 0 and 18-20 its frames 0 to 2.
	 * Step 21 draws the bar again, and 22-24 draw sprite 25 frames 2 to 0. Frame 36 is step 11 and
	 * draws sprite 24 frame 1.
	 */
	public static void drawAnimation(Graphics g, int frame) throws Exception {
		if (frame % 25 >= 0 && frame % 25 < 6)
			sprites[25].drawFrame(g, 0,
					GameMain.offsetX + (160 - sprites[25].getWidth(0)) / 2,
					GameMain.offsetY + (160 - sprites[25].getHeight(0)) / 2);
		else if (frame % 25 < 9)
			sprites[25]
					.drawFrame(
							g,
							frame % 25 - 6,
							GameMain.offsetX
									+ (160 - sprites[25].getWidth(frame % 25
											- 6)) / 2, GameMain.offsetY
									+ (160 - sprites[25].getHeight(frame % 25
											- 6)) / 2);
		else if (frame % 25 == 9) {
			GameApp.setColor(g, 0);
			g.fillRect(GameMain.offsetX + 79, GameMain.offsetY
					+ (160 - sprites[25].getHeight(0)) / 2, 2,
					sprites[25].getHeight(0));
		} else if (frame % 25 < 13)
			sprites[24]
					.drawFrame(
							g,
							12 - frame % 25,
							GameMain.offsetX
									+ (160 - sprites[24].getWidth(12
											- frame % 25)) / 2,
							GameMain.offsetY
									+ (160 - sprites[24].getHeight(12
											- frame % 25)) / 2);
		else if (frame % 25 >= 13 && frame % 25 < 18)
			sprites[24].drawFrame(g, 0,
					GameMain.offsetX + (160 - sprites[24].getWidth(0)) / 2,
					GameMain.offsetY + (160 - sprites[24].getHeight(0)) / 2);
		else if (frame % 25 < 21)
			sprites[24]
					.drawFrame(
							g,
							frame % 25 - 18,
							GameMain.offsetX
									+ (160 - sprites[24].getWidth(frame % 25
											- 18)) / 2,
							GameMain.offsetY
									+ (160 - sprites[24].getHeight(frame % 25
											- 18)) / 2);
		else if (frame % 25 == 21) {
			GameApp.setColor(g, 0);
			g.fillRect(GameMain.offsetX + 79, GameMain.offsetY
					+ (160 - sprites[25].getHeight(0)) / 2, 2,
					sprites[25].getHeight(0));
		} else if (frame % 25 < 25)
			sprites[25]
					.drawFrame(
							g,
							24 - frame % 25,
							GameMain.offsetX
									+ (160 - sprites[25].getWidth(24
											- frame % 25)) / 2, GameMain.offsetY
									+ (160 - sprites[25].getHeight(24
											- frame % 25)) / 2);
	}

	/**
	 * Entry i names the image loaded into sprites[i] and is paired with spriteFrames[i];
	 * loadSprites loads all 29 entries.
	 */
	public static String[] spriteNames = { "card", "cn", "cs", "l1",
			"l2", "l3", "lose", "mb1", "mb2", "mb3", "nb", "pfb", "sel",
			"si_word", "sl", "ss", "turn", "pass", "win", "nm", "nm1", "nm2",
			"nm3", "num", "ai", "av", "ncp1", "ncp2", "ncp3" };
	/**
	 * Entry i is passed with spriteNames[i] to GameMain.loadSprite, and the 29 entries line up
	 * with the 29 names.
	 */
	public static final short[][][] spriteFrames = {
			{ { 31, 40, 0, 0 } },
			{ { 20, 20, 0, 0 }, { 20, 20, 20, 0 }, { 20, 20, 40, 0 },
					{ 20, 20, 60, 0 }, { 20, 20, 80, 0 }, { 20, 20, 100, 0 },
					{ 20, 20, 120, 0 }, { 20, 20, 140, 0 }, { 20, 20, 160, 0 },
					{ 20, 20, 180, 0 }, { 20, 20, 200, 0 }, { 20, 20, 220, 0 },
					{ 20, 20, 240, 0 } },
			{ { 12, 7, 0, 0 } }, { { 162, 10, 0, 0 } }, { { 162, 12, 0, 0 } },
			{ { 162, 8, 0, 0 } }, { { 150, 43, 0, 0 } }, { { 171, 7, 0, 0 } },
			{ { 171, 14, 0, 0 } }, { { 171, 9, 0, 0 } }, { { 50, 21, 0, 0 } },
			{ { 106, 36, 0, 0 } }, { { 19, 19, 0, 0 }, { 19, 19, 19, 0 } },
			{ { 7, 7, 0, 0 }, { 7, 7, 7, 0 }, { 7, 7, 14, 0 }, { 7, 7, 21, 0 },
					{ 7, 7, 28, 0 }, { 7, 7, 35, 0 }, { 7, 7, 42, 0 },
					{ 7, 7, 49, 0 }, { 7, 7, 56, 0 }, { 7, 7, 63, 0 },
					{ 7, 7, 70, 0 }, { 7, 7, 77, 0 }, { 7, 7, 84, 0 },
					{ 7, 7, 91, 0 }, { 7, 7, 98, 0 }, { 7, 7, 105, 0 },
					{ 7, 7, 112, 0 }, { 7, 7, 119, 0 }, { 7, 7, 126, 0 },
					{ 7, 7, 133, 0 }, { 7, 7, 140, 0 }, { 7, 7, 147, 0 },
					{ 7, 7, 154, 0 }, { 7, 7, 161, 0 }, { 7, 7, 168, 0 },
					{ 7, 7, 175, 0 }, { 7, 7, 182, 0 }, { 7, 7, 189, 0 },
					{ 7, 7, 196, 0 }, { 7, 7, 203, 0 }, { 7, 7, 210, 0 },
					{ 7, 7, 217, 0 }, { 7, 7, 224, 0 }, { 7, 7, 231, 0 },
					{ 7, 7, 238, 0 }, { 7, 7, 245, 0 }, { 7, 7, 252, 0 },
					{ 7, 7, 259, 0 } }, { { 5, 7, 0, 0 }, { 5, 7, 5, 0 } },
			{ { 150, 73, 0, 0 } }, { { 21, 25, 0, 0 } }, { { 34, 11, 0, 0 } },
			{ { 168, 53, 0, 0 } }, { { 56, 35, 0, 0 } }, { { 8, 8, 0, 0 } },
			{ { 10, 7, 0, 0 } }, { { 8, 8, 0, 0 } },
			{ { 12, 16, 0, 0 }, { 12, 16, 12, 0 }, { 12, 16, 24, 0 },
					{ 12, 16, 36, 0 }, { 12, 16, 48, 0 }, { 12, 16, 60, 0 },
					{ 12, 16, 72, 0 }, { 12, 16, 84, 0 }, { 12, 16, 96, 0 },
					{ 12, 16, 108, 0 }, { 12, 16, 120, 0 }, { 12, 16, 132, 0 } },
			{ { 53, 72, 0, 0 }, { 35, 72, 56, 0 }, { 18, 72, 92, 0 } },
			{ { 53, 72, 0, 0 }, { 35, 72, 56, 0 }, { 18, 72, 92, 0 } },
			{ { 48, 48, 0, 0 }, { 48, 48, 48, 0 }, { 48, 48, 96, 0 },
					{ 48, 48, 144, 0 }, { 48, 48, 192, 0 }, { 48, 48, 240, 0 },
					{ 48, 48, 288, 0 } },
			{ { 48, 48, 0, 0 }, { 48, 48, 48, 0 }, { 48, 48, 96, 0 },
					{ 48, 48, 144, 0 }, { 48, 48, 192, 0 }, { 48, 48, 240, 0 },
					{ 48, 48, 288, 0 } },
			{ { 48, 48, 0, 0 }, { 48, 48, 48, 0 }, { 48, 48, 96, 0 },
					{ 48, 48, 144, 0 }, { 48, 48, 192, 0 }, { 48, 48, 240, 0 },
					{ 48, 48, 288, 0 } } };
}
