package game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import stubs.DesktopAds;
import stubs.DesktopGameServices;
import stubs.DesktopPlatform;

/**
 * Starts the game in a portrait desktop window, with stand-ins for the phone's host services.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Game");
        config.setWindowedMode(360, 640);
        // A phone's screen: the size the screens were laid out for and its 60 frames a second.
        config.setResizable(false);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MainGame(new DesktopPlatform(), new DesktopAds(), new DesktopGameServices()), config);
    }
}
