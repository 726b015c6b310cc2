/*
 * Starts the program by initialising GameApp and running GameMain, and exits if that throws; on
 * resume it raises SoundPlayer.pauseCount before resuming sound.
 */
import com.nttdocomo.ui.IApplication;

// Entry point for the application.

public class Joymaster extends IApplication
{
    public void start()
    {
        try {
            GameApp.init(this);
            GameApp.startScreen(new GameMain());
        }
        catch (Exception ex) {
            GameApp.exit();
        }
    }

    public void resume()
    {
        SoundPlayer.pauseCount++;
        SoundPlayer.resume();
    }

    public Joymaster()
    {
        GameApp.init(this);
    }
}
