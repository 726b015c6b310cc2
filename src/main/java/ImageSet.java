/*
 * Holds a list of images with their sizes, loaded by index from ScratchpadStore entries and drawn
 * by index.
 */
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;

import java.io.IOException;

public final class ImageSet {
    public int[] widths;
    public int[] heights;
    public Image[] images;

    public final int getWidth(int index) {
        return this.widths[index];
    }

    public final int getHeight(int index) {
        return this.heights[index];
    }

    public final void drawFrame(Graphics graphics, int index, int x, int y) {
        graphics.drawImage(this.images[index], x, y);
    }

    /**
     * Only the number of rows in frameCounts matters: three rows with prefix "p" load entries p0,
     * p1 and p2. The loading screen advances one step after all are read.
     */
    public static ImageSet load(String prefix, short[][] frameCounts, LoadingScreen loadingScreen) throws IOException {
        ImageSet imageSet = new ImageSet();
        imageSet.images = new Image[frameCounts.length];
        imageSet.widths = new int[frameCounts.length];
        imageSet.heights = new int[frameCounts.length];
        int i = 0;
        while (i < frameCounts.length) {
            imageSet.images[i] = ScratchpadStore.getImage(new StringBuffer().append(prefix).append(i).toString());
            imageSet.widths[i] = imageSet.images[i].getWidth();
            imageSet.heights[i] = imageSet.images[i].getHeight();
            i++;
        }
        if (loadingScreen != null) {
            loadingScreen.update();
        }
        return imageSet;
    }

    /**
     * Instances come only from load.
     */
    private ImageSet() {
    }
}
