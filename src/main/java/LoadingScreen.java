/*
 * Draws a progress bar in a centered 160 by 160 area while resources load. Callers first call load
 * to show a message and fetch the bar images, then call update per finished step; each update
 * moves a marker toward the new share of total, waiting 10 ms per frame through GameApp.waitFrame
 * so the screen repaints. With a null prefix, load shows an error text and a plain filled bar
 * instead.
 */
import com.nttdocomo.ui.Graphics;

public final class LoadingScreen {
    /**
     * Three rows, so ImageSet.load fetches three frames: 0 drawn above the bar, 1 drawn in the
     * bar's place while it is empty, 2 the moving marker.
     */
    public static final short[][] frameRects;
    public int originX;
    public int originY;
    public int total;
    public int progress;
    public int targetPercent;
    /**
     * Marker offset in pixels from 0 to 108; -1 until load resets it.
     */
    public int shownPercent = -1;
    public int barFillColor = 11032576;
    public int barBorderColor = 8865537;
    public volatile ImageSet images;
    public volatile String statusText;
    public volatile String errorText;
    public int ticks;
    public int frameCounter;
    public boolean done;
    public GameApp owner;

    static {
        short[][] colors = {{14, 114, 211}, {18, 49, 87}, {18, 49, 87}, {32, 86, 153}};
        byte[] sizes = {52, 56, 46, 54};
        byte[] margins = {44, 48, 43, 47};
        frameRects = new short[][]{{112, 24, 0, 0}, {112, 16, 0, 24}, {4, 8, 112, 0}};
    }

    private void advance() {
        this.progress++;
        if (this.progress > this.total) {
            this.progress = this.total;
        }
        // Progress is scaled to 108 steps, e.g. 5 of 20 done gives 27.
        this.targetPercent = (this.progress * 108) / this.total;
        while (this.shownPercent < this.targetPercent) {
            this.ticks++;
            if (this.ticks > 500) {
                this.ticks = 500;
            }
            // ticks count up to 500; the marker moves at most one step per tick and only while it
            // does not lead ticks*108/500, so a full bar takes about 500 frames, and at 500 it
            // jumps to 108.
            if ((this.ticks * 108) / 500 >= this.shownPercent) {
                this.shownPercent = this.ticks == 500 ? 108 : this.shownPercent + 1;
            }
            if (this.ticks % 4 == 0) {
                this.frameCounter++;
                if (this.frameCounter == 50) {
                    this.frameCounter = 0;
                    if (!this.done) {
                        this.done = true;
                    }
                }
            }
            GameApp.waitFrame(10L);
        }
    }

    public final void draw(Graphics graphics) {
        if (this.images != null) {
            if (this.shownPercent == 0) {
                GameApp.setColor(graphics, 0);
                graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            }
            this.images.drawFrame(graphics, 0, this.originX + 24, this.originY + 60);
            // The owner's background of -1 stops GameCanvas from clearing, so the black fill and
            // bar image appear only at 0 and later marker draws build up over them.
            if (this.shownPercent == 0) {
                this.images.drawFrame(graphics, 1, this.originX + 24, this.originY + 84);
            }
            this.images.drawFrame(graphics, 2, this.originX + 24 + 2 + (this.shownPercent - 1), this.originY + 84 + 1);
        }
        if (this.errorText != null) {
            GameApp.setColor(graphics, 16777215);
            GameApp.drawText(graphics, this.errorText, (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), this.errorText)) / 2, (GameApp.screenHeight / 2) - (GameApp.getFont().getHeight() * 2));
            GameApp.setColor(graphics, this.barBorderColor);
            graphics.drawRect((this.originX + 24) - 1, (this.originY + 84) - 1, 113, 5);
            GameApp.setColor(graphics, this.barFillColor);
            // Fill width scales the 112-pixel bar, e.g. 10 of 40 gives 28.
            graphics.fillRect(this.originX + 24, this.originY + 84, (112 * this.progress) / this.total, 4);
        } else if (this.statusText != null) {
            GameApp.setColor(graphics, 0);
            graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            GameApp.setColor(graphics, 16777215);
            GameApp.drawText(graphics, this.statusText, (GameApp.screenWidth - GameApp.getStringWidth(GameApp.getFont(), this.statusText)) / 2, (GameApp.screenHeight - GameApp.getFont().getHeight()) / 2);
        }
    }

    public final void update() {
        advance();
    }

    public final void load(String imagePrefix, String message) {
        if (imagePrefix != null) {
            this.errorText = null;
            this.statusText = message;
            // Lets the status text paint before the image load blocks.
            GameApp.waitFrame(100L);
            try {
                // Any failure is swallowed and leaves images null, so draw skips the bar images.
                this.images = ImageSet.load(imagePrefix, frameRects, null);
            } catch (Exception e) {
            }
            this.statusText = null;
            this.targetPercent = 0;
            this.shownPercent = 0;
            // The remaining steps are mapped onto the whole bar: total 50 with 12 done becomes 38
            // with 0 done; if progress already reached total, total stays.
            this.total = this.total > this.progress ? this.total - this.progress : this.total;
            this.progress = 0;
            this.ticks = 0;
        } else {
            this.errorText = message;
        }
        GameApp.waitFrame(100L);
    }

    public LoadingScreen(GameApp owner, int total) {
        this.owner = owner;
        this.total = total;
        this.owner.setBackgroundColor(-1);
        // Centers the 160-pixel area, e.g. a 240-pixel-wide screen gives 40.
        this.originX = (GameApp.screenWidth - 160) / 2;
        this.originY = (GameApp.screenHeight - 160) / 2;
    }
}
