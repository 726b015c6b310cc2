/*
 * Runs one menu, chosen by the mode passed to the constructor: 0 is the title screen showing one
 * item at a time, 1 is a four-item menu, 2 and 4 are a single sound item, and 7 is a scrolling
 * list of help lines. The constructor fixes the item ids, how many rows are visible and where they
 * start. draw renders the rows from those fields once nextScreen has set ready. nextScreen then
 * loops on its own, passing keys to handleInput, which moves the cursor or the window or sets
 * nextAction, and it acts on currentItem once a press has played for three frames.
 */
import com.nttdocomo.ui.Graphics;

public final class MenuScreen extends GameApp {
	/**
	 * Set to 1 by a select key and to 2 by the back key in modes 4 and 7; reset to 0 on each pass
	 * of the outer loop in nextScreen.
	 */
	private int nextAction;
	private int mode;

	/**
	 * cursorIndex is the row within the visible window, and scrollOffset is the item shown in the
	 * window's first row; both wrap modulo their counts.
	 */
	private int cursorIndex = 0;
	private int scrollOffset = 0;
	private int visibleCount;
	private int itemCount;
	private int maxVisible = 4;
	private int frame = 0;
	private boolean ready = false;
	private boolean hasHeader = false;
	private boolean drawBorder = false;
	private boolean pressed = false;
	private int itemY;
	private int itemX;
	/**
	 * Item ids; mode 7 stores 100 plus the line index.
	 */
	private byte[] items;
	/**
	 * itemFramesA maps a mode 0 item id to a sprites[0] frame. For example, items {0, 2, 1, 4} give
	 * frames 0, 3, 2, 4.
	 */
	private byte[] itemFramesA = { 0, 2, 3, -1, 4 };

	/**
	 * Indexed by item id times 2, plus 1 for the sound item when sound is off; item 6 gives offset
	 * 12 and frame 11, and item 3 gives frame 2 or 3.
	 */
	private byte[] itemFramesB = { -1, -1, 1, -1, 15, -1, 2, 3, -1, -1, 0, -1, 11,
			-1, -1, -1, 4, 5 };

	/**
	 * Font height plus 4 pixels; this is the height of one help line in mode 7.
	 */
	public final int itemHeight = GameApp.font.getHeight() + 2 + 2;

	/**
	 * Reset to 0 on each press and advanced once per frame; it drives the bobbing arrows and the
	 * delay after a press.
	 */
	private int animTick;

	public static final byte[] labelIndicesA = { 12, 13, 14, 15 };
	public static final byte[] labelIndicesB = { 16, 17, 18, 19, 20, 21, 22, 23 };

	public MenuScreen(int mode) throws Exception {
		this.mode = mode;
		// Every mode starts with a header and a border; mode 0 drops the border, and mode 7 drops
		// both.
		this.hasHeader = true;
		this.drawBorder = true;

		switch (this.mode) {
		case 0: {
			this.items = new byte[] { 0, 2, 1, 4 };
			this.drawBorder = false;
		}
			break;

		case 1: {
			this.items = new byte[] { 6, 2, 1, 5 };
		}
			break;

		case 2:
		case 4:
			this.items = new byte[] { 3 };
			break;

		case 7: {
			// Needs GameMain.textTable, which is created at the end of GameMain loading.
			HelpScreen.lines = GameMain.textTable.getLines("p", "b");
			this.items = new byte[HelpScreen.lines.length];

			for (int index = 0; index < HelpScreen.lines.length; index++)
				this.items[index] = (byte) (0x64 + index);

			this.hasHeader = false;
			this.drawBorder = false;
		}
			break;
		}

		this.cursorIndex = 0;
		this.scrollOffset = 0;
		this.itemCount = this.items.length;
		// Visible rows are capped at four, mode 0 shows one at a time, and mode 7 fits as many
		// lines as 100 pixels hold; with itemHeight 16 that is 6, or fewer if there are fewer
		// lines.
		this.visibleCount = this.itemCount;

		if (this.visibleCount > this.maxVisible) {
			this.visibleCount = this.maxVisible;
		}

		if (this.mode == 0) {
			this.visibleCount = 1;
		}

		if (this.mode == 7) {
			this.visibleCount = 100 / this.itemHeight;

			if (this.itemCount < this.visibleCount) {
				this.visibleCount = this.itemCount;
			}
		}

		if (!this.hasHeader) {
			switch (this.mode) {
			case 0: {
				this.itemX = GameMain.offsetX;
				this.itemY = GameMain.offsetY + 126 + (32 - this.itemHeight)
						/ 2 + 2;
			}
				break;

			// Mode 7 is the only mode built without a header, and its text starts 24 right and 18
			// down.
			case 7: {
				this.itemX = GameMain.offsetX + 24;
				this.itemY = GameMain.offsetY + 18;
			}
				break;

			default:
				this.itemX = GameMain.offsetX + 34;
				this.itemY = GameMain.offsetY + 6 + 10
						+ (96 - (20 * this.visibleCount + 4 * (this.visibleCount - 1)))
						/ 2;

				break;
			}
		} else if (this.mode == 0) {
			this.itemX = GameMain.offsetX + 54;
			// Mode 0's item starts 54 right and 135 down, inside the band that draw places at row
			// 126.
			this.itemY = GameMain.offsetY + 126 + 8 + 2 - 1;
		} else {
			this.itemX = GameMain.offsetX + 34;
			// Centres visibleCount rows of 20 pixels with 4-pixel gaps in a 96-pixel space
			// starting 16 down; 4 rows take 92 pixels, giving offsetY + 18, and 1 row gives
			// offsetY + 54.
			this.itemY = GameMain.offsetY + 6 + 10
					+ (96 - (20 * this.visibleCount + 4 * (this.visibleCount - 1)))
					/ 2;
		}
	}

	// 繪製介面
	public final void draw(Graphics g) {
		// Nothing is drawn until nextScreen sets ready.
		if (!this.ready) {
			return;
		}

		switch (this.mode) {
		case 0:
			GameMain.clearScreen(g, 9479149);
			// Frame 6 of sheet 0 is centred across the top of the play area.
			GameMain.sprites[0].drawFrame(g, 6, GameMain.offsetX
					+ (160 - GameMain.sprites[0].getWidth(6)) / 2,
					GameMain.offsetY);
			setColor(g, 6717930);
			// Four-pixel bars frame sprites[25] frame 0, centred in the 160 square and kept 8
			// pixels clear of it.
			g.fillRect(GameMain.offsetX, GameMain.offsetY
					+ (160 - GameState.sprites[25].getHeight(0)) / 2 + 3,
					(160 - GameState.sprites[25].getWidth(0)) / 2 - 8, 4);
			g
					.fillRect(GameMain.offsetX
							+ (160 - GameState.sprites[25].getWidth(0)) / 2
							+ GameState.sprites[25].getWidth(0) + 8,
							GameMain.offsetY
									+ (160 - GameState.sprites[25]
											.getHeight(0)) / 2 + 3,
							(160 - GameState.sprites[25].getWidth(0)) / 2
									- 8, 4);
			g.fillRect(
					GameMain.offsetX
							+ (160 - GameState.sprites[25].getWidth(0)) / 2
							- 8 - 4,
					GameMain.offsetY
							+ (160 - GameState.sprites[25].getHeight(0)) / 2
							+ 3 + 4, 4,
					GameState.sprites[25].getHeight(0) - 8 - 6);
			g.fillRect(GameMain.offsetX
					+ (160 - GameState.sprites[25].getWidth(0)) / 2
					+ GameState.sprites[25].getWidth(0) + 8, GameMain.offsetY
					+ (160 - GameState.sprites[25].getHeight(0)) / 2 + 3
					+ 4, 4, GameState.sprites[25].getHeight(0) - 8 - 6);
			g.fillRect(
					GameMain.offsetX,
					GameMain.offsetY
							+ (160 - GameState.sprites[25].getHeight(0)) / 2
							+ GameState.sprites[25].getHeight(0) - 3 - 4,
					(160 - GameState.sprites[25].getWidth(0)) / 2 - 8, 4);
			g.fillRect(
					GameMain.offsetX
							+ (160 - GameState.sprites[25].getWidth(0)) / 2
							+ GameState.sprites[25].getWidth(0) + 8,
					GameMain.offsetY
							+ (160 - GameState.sprites[25].getHeight(0)) / 2
							+ GameState.sprites[25].getHeight(0) - 3 - 4,
					(160 - GameState.sprites[25].getWidth(0)) / 2 - 8, 4);

			// A failure in the animation is ignored, so the rest of the screen is still drawn.
			try {
				GameState.drawAnimation(g, this.frame);
			} catch (Exception ex) {
			}

			GameMain.drawBandPanel(g, 0, 126, screenWidth, 32, 1, 2);
			setColor(g, 0);

			// Centres the labelA frame of sheet 2 vertically in the 32-pixel band.
			int offY = 126 + (32 - GameMain.sprites[2]
					.getHeight(Constants.labelA)) / 2;
			int animOffY;

			// animOffY cycles through -2, 0 and 2 as animTick advances.
			switch (this.animTick % 3) {
			case 0:
				animOffY = -2;
				break;

			case 1:
				animOffY = 0;
				break;

			case 2:
				animOffY = 2;
				break;

			default:
				animOffY = 2;
				break;
			}

			if (GameMain.sprites[2] != null) {
				// The two frames flank the mode 0 item, 12 pixels clear of each side of its
				// 52-pixel span; the parity test applies the offset with opposite signs, so when
				// one frame moves up the other moves down.
				GameMain.sprites[2].drawFrame(g, Constants.labelA,
						(GameMain.offsetX + 54 - 12)
								- GameMain.sprites[2]
										.getWidth(Constants.labelA),
						GameMain.offsetY
								+ (((this.animTick % 2 == 0) ? (offY - animOffY) : offY + animOffY)));
				GameMain.sprites[2].drawFrame(g, Constants.labelB,
						(GameMain.offsetX + 54 + 52) + 12,
						GameMain.offsetY
								+ (((this.animTick % 2 == 0) ? offY + animOffY : offY - animOffY)));
			}

			break;

		case 1:
			// Modes 1, 2 and 4 draw the status panel behind their rows, mode 1 with sheet-1 frame
			// 0 as the header and modes 2 and 4 with frame 1.
			GameMain.drawStatusPanel(g, 1, 0, this.animTick);
			break;

		case 2:
		case 4:
			GameMain.drawStatusPanel(g, 4, 1, this.animTick);
			break;
		}

		if (this.mode == 0) {
			for (int index = 0; index < this.visibleCount; index++) {
				// Only the row at scrollOffset is drawn, using itemFramesA frames.
				drawMenuItem(g, 0,
						itemFramesA[items[(index + this.scrollOffset)
								% this.itemCount]], this.itemX, this.itemY,
						this.hasHeader, false, this.drawBorder);
			}
		} else {
			for (int index = 0; index < this.visibleCount; index++) {
				// Rows read items through scrollOffset with wrap-around, so a scrolled list
				// continues from its start.
				int type = items[(index + this.scrollOffset) % this.itemCount];

				int offset = type * 2;

				// When sound is off, the sound item uses the odd entry, which shows the other
				// state.
				if (type == 3 && !GameMain.soundOn)
					offset++;

				// Mode 7 rows are stacked itemHeight apart with the cursor row highlighted; other
				// modes space rows 24 apart, matching the constructor's centring.
				if (this.mode == 7) {
					drawMenuItem(g, 7, type - 100, this.itemX, this.itemY
							+ this.itemHeight * index, this.hasHeader,
							index == this.cursorIndex, this.drawBorder);
				} else
					drawMenuItem(g, 4, itemFramesB[offset], this.itemX, this.itemY
							+ 24 * index, this.hasHeader,
							index == this.cursorIndex, this.drawBorder);
			}
		}
	}

	private void drawMenuItem(Graphics g, int menuMode, int itemIndex,
			int x, int y, boolean hasHeader, boolean hasCursor,
			boolean drawBorder) {
		// The border draws frame 18 as the slot and then the cursor arrows sized to it, with
		// animTick as their frame.
		if (drawBorder) {
			GameMain.drawCursorIcon(g, x, y);
			GameMain.drawItemSlot(g, x, y, GameMain.sprites[1].getWidth(18),
					GameMain.sprites[1].getHeight(18), hasCursor,
					this.pressed, this.animTick);
		}

		if (hasHeader) {
			// With a header, modes 0 and 2 draw a sheet-0 frame at (x, y), mode 8 draws stage
			// text, and any other mode centres a sheet-1 frame in a 92 by 20 slot.
			if (menuMode == 0 || menuMode == 2) {
				GameMain.sprites[0].drawFrame(g, itemIndex, x, y);
			} else if (menuMode == 8) {
				GameMain.stage.drawCenteredTextLow(g, itemIndex, x, y);
			} else {
				GameMain.sprites[1].drawFrame(g, itemIndex, x
						+ (92 - GameMain.sprites[1].getWidth(itemIndex))
						/ 2, y
						+ (20 - GameMain.sprites[1].getHeight(itemIndex))
						/ 2);
			}
		} else {
			// Without a header, the item index picks a label through labelIndicesA or
			// labelIndicesB, or a help line in mode 7.
			if (menuMode == 0 || menuMode == 2) {
				int width = getStringWidth(getFont(),
						GameMain.labels[labelIndicesA[itemIndex]]);
				GameMain.drawTextOutlined(g,
						GameMain.labels[labelIndicesA[itemIndex]], x + (160 - width)
								/ 2, y, GameMain.shadowColor,
						GameMain.textColor);
			} else {
				if (menuMode == 7) {
					GameMain.drawTextOutlined(g, HelpScreen.lines[itemIndex], x, y,
							GameMain.shadowColor, hasCursor ? 0xffff00 : GameMain.textColor);
				} else {
					int width = getStringWidth(getFont(),
							GameMain.labels[labelIndicesB[itemIndex]]);
					GameMain.drawTextOutlined(g, GameMain.labels[labelIndicesB[itemIndex]],
							x + (92 - width) / 2, y + (20 - itemHeight) / 2 - 1,
							GameMain.shadowColor, GameMain.textColor);
				}
			}
		}
	}

	/**
	 * For example, ten help lines, six visible, scrollOffset 8 and cursor row 3 give items[11 %
	 * 10], the second line.
	 */
	public final int currentItem() {
		return this.items[(this.scrollOffset + this.cursorIndex)
				% this.itemCount];
	}

	private void handleInput() {
		// Key code 21 selects in any mode; key code 22 backs out only in modes 4 and 7.
		if (heldKeyCode == 21) {
			this.nextAction = 1;
		} else if (heldKeyCode == 22) {
			if (this.mode == 4 || this.mode == 7) {
				this.nextAction = 2;
			}
		} else {
			switch (heldKeyIndex) {
			// In mode 2, key indices 16 and 18 toggle sound at once; in other modes they fall
			// through to the up and down moves.
			case 16:
				if (this.mode == 2) {
					handleSelect();
					break;
				}
			case 17:
				// At the top row of a list longer than the window, the window scrolls back one
				// item with wrap-around; otherwise the cursor moves up and wraps within the
				// window. In mode 0, with one visible row of four items, every move scrolls, so
				// item 0 goes to 3.
				if (this.cursorIndex == 0 && this.visibleCount < this.itemCount) {
					this.scrollOffset = (this.scrollOffset + this.itemCount - 1)
							% this.itemCount;
				} else {
					this.cursorIndex = (this.cursorIndex + this.visibleCount - 1)
							% this.visibleCount;
				}
				break;

			case 18:
				if (this.mode == 2) {
					handleSelect();
					break;
				}
			case 19: {
				// down
				if (this.cursorIndex == this.visibleCount - 1
						&& this.visibleCount < this.itemCount) {
					// Mirrors the up move: the last visible row scrolls forward, and otherwise the
					// cursor steps down.
					this.scrollOffset = (this.scrollOffset + 1) % this.itemCount;
				} else {
					this.cursorIndex = (this.cursorIndex + 1)
							% this.visibleCount;
				}
			}
				break;

			case 20:
				this.nextAction = 1;
				break;
			}
		}

		// The key is cleared after every call, whatever the call did.
		clearKey();
	}

	private void handleSelect() {
		// Only the sound item acts here, and the change is not saved.
		switch (currentItem()) {
		default:
			break;

		case 3: // sound
			GameMain.toggleSound();
			break;
		}
	}

	public final GameApp nextScreen() throws Exception {
		// The second soft label is shown only in modes 4 and 7, the modes that key code 22 leaves.
		setSoftLabels(GameMain.labels[6], mode == 4 || mode == 7 ? GameMain.labels[4] : "");
		SoundPlayer.setMuted(!GameMain.soundOn);
		ready = true;
		clearKey();

		menuLoop:
		while (true) {
			// The outer loop restarts after each submenu returns; it replays the title sound in
			// mode 0 and clears nextAction.
			if (this.mode == 0) {
				GameMain.stage.playTitleSound();
			}

			this.nextAction = 0;
			while (true) {
				if (this.nextAction == 1) {
					// the selection runs once the press animation has played
					if (this.animTick > 2) {
						// The press set animTick to 0, so the action runs on the third frame after
						// it; while pressed, drawItemSlot pushes the arrows inward only on tick 0.
						this.pressed = false;
						switch (currentItem()) {
						case 0:
							// Item 0 starts the game.
							return new GameState();

						case 1:
							// Items 1 and 2 run the sound submenu or the help screen, and then the
							// outer loop starts over.
							startScreen(new MenuScreen(4));
							continue menuLoop;

						case 2:
							startScreen(new HelpScreen(0));
							continue menuLoop;

						case 3:
							// Outside mode 2, choosing the sound item toggles and saves it,
							// replaying the title sound in modes 0 and 4; in mode 2 it returns to
							// the title menu without toggling, because keys 16 and 18 do the
							// toggling there.
							if (this.mode != 2) {
								if (this.mode != 0 && this.mode != 4) {
									GameMain.toggleSound();
								} else {
									GameMain.toggleSound();
									GameMain.stage.playTitleSound();
								}

								GameMain.persist(true);
							}

							if (this.mode == 2) {
								return new MenuScreen(0);
							}
							continue menuLoop;

						case 4:
							// Item 4 shows help screen 2 and opens a browser page with a fallback
							// message, then returns null.
							startScreen(new HelpScreen(2));
							String url = "http://portal.example/fun/leadin.asp?uid=UIDREQUESTXX&from=SEK550";
							String fallback = "本遊戲由「星光遊樂網」提供。每月90元，可享多樣的遊戲類型，快來加入會員吧！";
							launchBrowser(url, fallback);
							return null;

						case 5:
						case 6:
						case 7:
							return null;

						default:
							return null;
						}
					}
				} else if (heldKeyIndex != -1 || heldKeyCode != -1) {
					handleInput();
					if (this.nextAction == 1) {
						// A select resets animTick and marks the row pressed, so the press
						// animation plays before the action runs.
						this.animTick = 0;
						pressed = true;
					} else if (this.nextAction == 2) {
						return null;
					}
				}

				// Mode 0 waits 150 per frame and the other modes wait 200; frame also advances the
				// title animation.
				waitFrame(this.mode == 0 ? 150 : 200);
				this.animTick++;
				this.frame++;
			}
		}
	}
}
