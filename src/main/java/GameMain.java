/*
 * Loads the game's shared resources behind a loading screen, then keeps them in static fields that
 * the menus and the game use for drawing and settings. nextScreen loads in a fixed order: storage
 * first, then the three sprite sheets and the label strings, then the GameState assets, then the
 * saved settings, and last it picks the first menu from the saved sound flag. persist reads or
 * writes a three-field save record. The drawing helpers place their art relative to offsetX and
 * offsetY, the corner of a 160 by 160 area centred on the screen.
 */
import com.nttdocomo.ui.Graphics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class GameMain extends GameApp
{
    /**
     * Names of the three sprite sheets; entry i is loaded with spriteRects[i] into sprites[i].
     */
    public static String[] resourceNames = {
        "tl", "mu", "te"
    };
    /**
     * Indexed by tick % 11 in drawStatusPanel. A 1 draws frame 30 (hintMaskA) or frame 31
     * (hintMaskB) on that tick, so with a tick counter both small frames blink in an 11-step
     * cycle.
     */
    public static final byte hintMaskA[] = {
        0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 
        1
    };
    public static final byte hintMaskB[] = {
        0, 1, 0, 1, 1, 1, 0, 1, 0, 1, 
        0
    };

    /**
     * One rectangle table per sheet, four values per frame, passed to ImageSet.load; sheet 1 has
     * 43 rows and the highest frame drawn from it in this class is 42.
     */
    public static final short spriteRects[][][];
    public static int offsetX;
    public static int offsetY;
    /**
     * Set only while nextScreen is loading; draw shows it and nothing else.
     */
    public LoadingScreen loadingScreen;
    public static ImageSet sprites[];
    public static GameState stage;
    public static int shadowColor;
    public static int textColor;
    /**
     * Created at the end of loading; MenuScreen mode 7 reads its help lines from it.
     */
    public static TextTable textTable;
    /**
     * Strings read from record strh and used by index: 1 is the save-failure dialog, 4 and 6 are
     * soft-key labels, and 12 to 23 are menu texts.
     */
    public static String labels[];
    /**
     * saveValid, score and soundOn are the three values that persist reads and writes.
     */
    public static boolean saveValid;
    public static boolean soundOn;
    public static int score;

    static
    {
        short tlRects[][] = {
            {
                52, 16, 0, 36
            }, {
                52, 16, 52, 36
            }, {
                52, 16, 104, 36
            }, {
                52, 16, 0, 52
            }, {
                52, 16, 52, 52
            }, {
                52, 16, 104, 52
            }, {
                156, 36, 0, 0
            }
        };
        short muRects[][] = {
            {
                56, 16, 0, 0
            }, {
                56, 16, 0, 16
            }, {
                56, 16, 0, 32
            }, {
                56, 16, 0, 48
            }, {
                56, 16, 0, 64
            }, {
                56, 16, 0, 80
            }, {
                56, 16, 56, 0
            }, {
                56, 16, 56, 16
            }, {
                56, 16, 56, 32
            }, {
                56, 16, 56, 48
            }, {
                56, 16, 56, 64
            }, {
                56, 16, 56, 80
            }, {
                56, 16, 112, 0
            }, {
                56, 16, 112, 16
            }, {
                56, 16, 112, 32
            }, {
                56, 16, 112, 48
            }, {
                56, 16, 112, 64
            }, {
                40, 36, 0, 96
            }, {
                92, 20, 40, 96
            }, {
                72, 16, 40, 116
            }, {
                16, 16, 136, 116
            }, {
                16, 16, 116, 116
            }, {
                16, 16, 152, 116
            }, {
                16, 16, 116, 116
            }, {
                16, 16, 116, 116
            }, {
                16, 16, 116, 116
            }, {
                16, 16, 148, 100
            }, {
                16, 16, 116, 116
            }, {
                16, 16, 132, 100
            }, {
                20, 20, 136, 80
            }, {
                4, 8, 160, 80
            }, {
                4, 4, 164, 80
            }, {
                12, 16, 168, 0
            }, {
                12, 16, 168, 16
            }, {
                12, 16, 168, 32
            }, {
                12, 16, 168, 48
            }, {
                12, 16, 168, 64
            }, {
                12, 16, 168, 80
            }, {
                12, 16, 168, 96
            }, {
                12, 16, 168, 112
            }, {
                12, 16, 112, 80
            }, {
                12, 16, 124, 80
            }, {
                12, 12, 156, 88
            }
        };
        short teRects[][] = {
            {
                36, 16, 0, 0
            }, {
                16, 16, 36, 0
            }, {
                16, 16, 52, 0
            }
        };
        spriteRects = (new short[][][] {
            tlRects, muRects, teRects
        });
        // Centres the 160 by 160 play area; on a 240-wide screen offsetX is 40, and on a screen
        // narrower than 160 it is negative.
        offsetX = (screenWidth - 160) / 2;
        offsetY = (screenHeight - 160) / 2;
        saveValid = false;
        score = 0;
    }

    public final void draw(Graphics g)
    {
        if(loadingScreen != null)
            loadingScreen.draw(g);
    }

    public final GameApp nextScreen()
        throws Exception
    {
        // The stage is created before loading starts because its loaders are called on this
        // instance further down.
        stage = new GameState();
        loadingScreen = new LoadingScreen(this, 50 + GameState.getDelay());
        loadingScreen.load(null, "遊戲資料下載中，請稍候");
        // Storage must be open before readStrings below and before persist reads record 0.
        ScratchpadStore.init(150, "JP99_K610IM_1", loadingScreen);
        loadingScreen.load("lg", "遊戲初始化...");
        sprites = new ImageSet[3];
        for(int i = 0; i < 3; i++)
        {
            sleep(100L);
            loadSprite(sprites, i, resourceNames[i], spriteRects[i], loadingScreen);
        }

        // Labels are read before persist, whose write path shows labels[1].
        labels = ScratchpadStore.readStrings("strh", loadingScreen);
        stage.loadSprites(loadingScreen);
        stage.loadSounds(loadingScreen);
        stage.loadStrings(loadingScreen);
        textColor = GameState.getTextColor();
        shadowColor = GameState.getBorderColor();
        // Clearing the loading screen stops draw from showing it once loading ends.
        loadingScreen = null;
        persist(false);
        textTable = new TextTable();
        // Mode 2, the single sound-toggle menu, comes first only when the saved setting has sound
        // on; otherwise the title menu, mode 0, comes first.
        if(soundOn)
            return new MenuScreen(2);
        else
            return new MenuScreen(0);
    }

    /**
     * Makes up to three attempts and runs the collector before each one. Any Throwable, including
     * an out-of-memory error, is swallowed until the third failure, which is thrown to the caller.
     * A slot that is already filled is left untouched.
     */
    public static void loadSprite(ImageSet is[], int i, String res, short rects[][], LoadingScreen ls)
        throws Exception
    {
        for(int k = 0; k < 3; k++)
        {
            // After a successful load the next pass returns here; a slot that was already filled
            // before the call returns on the first pass.
            if(is[i] != null)
                return;
            System.gc();
            try
            {
                is[i] = ImageSet.load(res, rects, ls);
            }
            catch(Throwable ex)
            {
                // Earlier failures fall through to the next pass; the third failure is rethrown,
                // which stops the caller's loading.
                if(k == 2)
                    throw ex;
            }
        }

    }

    private static void resetSave()
    {
        // The defaults are sound on and score 0, and saveValid is true so that the record counts
        // as valid from now on.
        saveValid = true;
        soundOn = true;
        score = 0;
    }

    public static void persist(boolean write)
    {
        if(!write)
        {
            // Record 0 holds a boolean valid flag, the int score and the boolean sound flag, in
            // that order; the write branch below must keep the same order.
            DataInputStream dis = null;
            try
            {
                dis = ScratchpadStore.openInput(0);
                saveValid = dis.readBoolean();
                score = dis.readInt();
                soundOn = dis.readBoolean();
                // A stored false flag means there is no usable record, so the defaults replace
                // what was read.
                if(!saveValid)
                    resetSave();
            }
            catch(Exception ex)
            {
                // Any read failure, such as a record too short for the three reads, also falls
                // back to the defaults.
                resetSave();
            }
            finally
            {
                try
                {
                    // If openInput threw, dis is still null, and the exception from this call is
                    // swallowed.
                    dis.close();
                }
                catch(Exception ex1) { }
            }
        } else
        {
            DataOutputStream dos = null;
            try
            {
                dos = ScratchpadStore.outputStream(0);
                // The flag is always written as true, so the next read keeps the stored score and
                // sound setting.
                dos.writeBoolean(true);
                dos.writeInt(score);
                dos.writeBoolean(soundOn);
            }
            catch(Exception ex)
            {
                // The dialog text needs labels to have been loaded.
                showDialog(labels[1]);
            }
            finally
            {
                try
                {
                    dos.close();
                }
                catch(Exception ex1) { }
            }
        }
    }

    public static final void toggleSound()
    {
        // Mute follows the inverse of soundOn; nothing is saved here, so persist(true) must be
        // called to keep the change.
        soundOn = !soundOn;
        SoundPlayer.setMuted(!soundOn);
    }

    public static void drawTextOutlined(Graphics g, String s, int x, int y, int c1, int c2)
    {
        setColor(g, c1);
        // Draws the outline colour at each of the eight neighbours of (x, y), with column i % 3
        // and row i / 3, skipping the centre at i == 4; i = 0 gives (x-1, y-1) and i = 5 gives
        // (x+1, y).
        for(int i = 0; i < 9; i++)
        {
            if(i != 4)
                drawText(g, s, (x - 1) + i % 3, (y - 1) + i / 3);
        }

        for(int i = -1; i < 2; i++)
        {
            for(int j = -1; j < 2; j++)
            {
                if(i != 0 || j != 0)
                    drawText(g, s, x + i, y + i);
            }

        }

        // The fill colour is drawn last so that it sits on top of the outline.
        setColor(g, c2);
        drawText(g, s, x, y);
    }

    /**
     * headerFrame -1 skips the header. headerMode 8 draws the stage icon instead of a sheet-1
     * frame. tick is a tick counter, used only modulo 11.
     */
    public static void drawStatusPanel(Graphics g, int headerMode, int headerFrame, int tick)
    {
        // Clears the whole screen, then passes frame 20 and a 128 by 112 area, 16 right and 6 down
        // from the play-area corner, to drawTiled.
        clearScreen(g, 9479149);
        drawTiled(g, sprites[1], 20, offsetX + 16, offsetY + 6, 128, 112);
        if(headerFrame != -1)
        {
            // Frame 19 is centred in the 160 width and raised above the tiled area's top by a
            // third of its height; a frame 72 wide would start at offsetX + 44.
            sprites[1].drawFrame(g, 19, offsetX + (160 - sprites[1].getWidth(19)) / 2, offsetY + 6 - sprites[1].getHeight(19) / 3);
            if(headerMode == 8)
            {
                // Mode 8 passes headerFrame to the stage as its argument in place of a frame
                // number.
                stage.drawCenteredText(g, headerFrame, offsetX, offsetY);
            } else
            {
                // Centres headerFrame vertically within frame 19's band, one pixel lower.
                sprites[1].drawFrame(g, headerFrame, offsetX + (160 - sprites[1].getWidth(headerFrame)) / 2, (offsetY + 6 - sprites[1].getHeight(19) / 3 + (sprites[1].getHeight(19) - sprites[1].getHeight(headerFrame)) / 2) + 1);
            }
        }
        // Frame 29 sits on the bottom edge of the tiled area, starting at its horizontal middle
        // (16 + 64).
        sprites[1].drawFrame(g, 29, offsetX + 16 + 64, offsetY + 6 + 112);
        // Frames 30 and 31 are placed relative to frame 17's corner at (104, 122).
        sprites[1].drawFrame(g, 17, offsetX + 104, offsetY + 122);
        if(hintMaskA[tick % 11] == 1)
            sprites[1].drawFrame(g, 30, offsetX + 104 + 19, offsetY + 122 + 13);
        if(hintMaskB[tick % 11] == 1)
            sprites[1].drawFrame(g, 31, offsetX + 104 + 14, offsetY + 122 + 20);
    }

    public static void drawCursorIcon(Graphics g, int x, int y)
    {
        sprites[1].drawFrame(g, 18, x, y);
    }

    public static void clearScreen(Graphics g, int c)
    {
        setColor(g, c);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    public static void drawItemSlot(Graphics g, int x, int y, int w, int h, boolean hasCursor, boolean pressed, int cursorFrame)
    {
        int leftPos[] = {
            0, 0
        };
        int rightPos[] = {
            0, 0
        };
        int shift[] = {
            0, 0
        };
        // A row without the cursor draws nothing.
        if(!hasCursor)
            return;
        // Frame 42 sits 2 pixels left of the slot, centred on its height, and the right copy
        // starts 2 pixels past the slot's right edge; with x 50, w 92 and a frame 12 wide, the
        // copies start at 36 and 144.
        leftPos[0] = (x - 2) - sprites[1].getWidth(42);
        leftPos[1] = y + (h - sprites[1].getHeight(42)) / 2;
        rightPos[0] = (x + w) + 2;
        rightPos[1] = leftPos[1];
        // While pressed, only cursorFrame 0 shifts the copies, moving each 8 pixels toward the
        // slot.
        if(pressed)
            switch(cursorFrame)
            {
            case 0:
                shift[0] = 8;
                break;

            default:
                break;
            }
        else
            switch(cursorFrame % 3)
            {
            case 0:
                shift[1] = -2;
                break;

            case 1:
                shift[1] = 0;
                break;

            case 2:
                shift[1] = 2;
                break;
            }
        // Both copies share the vertical shift, so when not pressed they bob together by -2, 0 and
        // 2 over three frames.
        sprites[1].drawFrame(g, 42, leftPos[0] + shift[0], leftPos[1] + shift[1]);
        sprites[1].drawFrame(g, 42, rightPos[0] - shift[0], rightPos[1] + shift[1]);
    }

    public static void drawBandPanel(Graphics g, int x, int y, int w, int h, int yHead, int yTail)
    {
        try
        {
            // Three nested fills: colour 0 over the whole band, a coloured band inset by yHead at
            // top and bottom, then colour 0 again inset by yHead + yTail. With h 32, yHead 1 and
            // yTail 2, as the title menu passes, that is 32 rows from y, 30 rows from y + 1 and 26
            // rows from y + 3.
            setColor(g, 0);
            // Only y is shifted by offsetY; x is used as given.
            g.fillRect(x, offsetY + y, w, h);
            setColor(g, 6258687);
            g.fillRect(x, offsetY + y + yHead, w, h - yHead * 2);
            setColor(g, 0);
            g.fillRect(x, offsetY + y + yHead + yTail, w, h - (yHead + yTail) * 2);
        }
        catch(Exception ex) { }
    }

}
