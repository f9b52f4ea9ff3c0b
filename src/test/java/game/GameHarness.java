package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import stubs.DesktopAds;
import stubs.DesktopGameServices;
import stubs.DesktopPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts MainGame with the stand-ins in a real LWJGL3 window (one per test JVM), runs code on the
 * game's thread and presses the mouse through GLFW's own callbacks, as a player's mouse does.
 */
public class GameHarness {
    public static MainGame game;
    public static DesktopAds ads;
    public static DesktopGameServices services;

    /** Starts the game on a fresh working directory and waits for the main menu. */
    public static MainGame start() throws Exception {
        return start(new Properties());
    }

    /** The same, with these preferences stored before the start, as a player's earlier runs would. */
    public static MainGame start(Properties preferences) throws Exception {
        if (game != null) return game;
        deleteTree(new File("prefs"));
        deleteTree(new File("bin"));
        new File("prefs").mkdirs();
        try (OutputStream out = new FileOutputStream("prefs/slimeandspikes")) {
            preferences.storeToXML(out, null);
        }
        ads = new DesktopAds();
        services = new DesktopGameServices();
        game = new MainGame(new DesktopPlatform(), ads, services);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(360, 640);
        config.setPreferencesConfig(new File("prefs").getAbsolutePath() + "/", Files.FileType.Absolute);
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "game");
        thread.setDaemon(true);
        thread.start();
        waitUntil(() -> game.mainMenuScreen != null && game.getScreen() == game.mainMenuScreen, 30);
        return game;
    }

    /** The preferences as the game has stored them on disk. */
    public static Properties storedPreferences() throws Exception {
        Properties stored = new Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("prefs/slimeandspikes")) {
            stored.loadFromXML(in);
        }
        return stored;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** Runs the call on the game's thread between two frames and returns its result. */
    public static <T> T onGame(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    public static void run(Runnable action) throws Exception {
        onGame(() -> {
            action.run();
            return null;
        });
    }

    public static void waitUntil(BooleanSupplier condition, double seconds) throws Exception {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            if (game != null && Gdx.app != null && onGame(condition::getAsBoolean)) return;
            Thread.sleep(20);
        }
        assertTrue("condition not reached in " + seconds + " s", false);
    }

    public static void frames(int count) throws Exception {
        long target = onGame(() -> Gdx.graphics.getFrameId()) + count;
        waitUntil(() -> Gdx.graphics.getFrameId() >= target, 20);
    }

    private static long window() {
        return ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
    }

    /** Moves the mouse to window pixel (x, y) through the window's own cursor callback. */
    public static void move(int x, int y) throws Exception {
        run(() -> {
            long window = window();
            GLFWCursorPosCallback callback = GLFW.glfwSetCursorPosCallback(window, null);
            GLFW.glfwSetCursorPosCallback(window, callback);
            callback.invoke(window, x, y);
        });
    }

    private static void button(int action) throws Exception {
        run(() -> {
            long window = window();
            GLFWMouseButtonCallback callback = GLFW.glfwSetMouseButtonCallback(window, null);
            GLFW.glfwSetMouseButtonCallback(window, callback);
            callback.invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, action, 0);
        });
        frames(2);
    }

    public static void press(int x, int y) throws Exception {
        move(x, y);
        button(GLFW.GLFW_PRESS);
    }

    public static void release(int x, int y) throws Exception {
        move(x, y);
        button(GLFW.GLFW_RELEASE);
    }

    public static void tap(int x, int y) throws Exception {
        press(x, y);
        release(x, y);
    }

    /** Window pixel of the centre of an actor of the current stage. */
    public static int[] centre(Actor actor) throws Exception {
        return onGame(() -> {
            Vector2 point = actor.localToStageCoordinates(
                    new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(point);
            return new int[]{(int) point.x, (int) point.y};
        });
    }

    public static void tap(Actor actor) throws Exception {
        int[] at = centre(actor);
        tap(at[0], at[1]);
    }

    /** The actors of this class on the stage the game takes input from, parents before children. */
    public static <T> List<T> actors(Class<T> type) throws Exception {
        return onGame(() -> {
            List<T> found = new ArrayList<>();
            find(actor -> type.isInstance(actor) && !found.add(type.cast(actor)));
            return found;
        });
    }

    /** The text button with this text on the current stage, or null. */
    public static TextButton button(String text) throws Exception {
        return onGame(() -> (TextButton) find(text(text)));
    }

    /** The label reading this text on the stage that takes the input (a press on it reaches its button). */
    public static Label label(String text) throws Exception {
        for (Label l : actors(Label.class)) if (l.getText().toString().equals(text)) return l;
        throw new AssertionError("no label " + text);
    }

    /** A private field of one of the game's objects, e.g. a screen's button. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The first actor, depth-first, of the stage taking the input that the test accepts, or null (game thread). */
    public static Actor find(java.util.function.Predicate<Actor> test) {
        return Gdx.input.getInputProcessor() instanceof Stage ? find(((Stage) Gdx.input.getInputProcessor()).getActors(), test) : null;
    }

    private static Actor find(Array<Actor> actors, java.util.function.Predicate<Actor> test) {
        for (Actor actor : actors) {
            Actor found = test.test(actor) ? actor
                    : actor instanceof Group ? find(((Group) actor).getChildren(), test) : null;
            if (found != null) return found;
        }
        return null;
    }

    public static java.util.function.Predicate<Actor> text(String text) {
        return a -> a instanceof TextButton && text.contentEquals(((TextButton) a).getText());
    }

    /** Starts an EASY run as a player does: START GAME on the main menu, then EASY. */
    public static void startEasy() throws Exception {
        tap(button("START GAME"));
        tap(onGame(() -> find(a -> a instanceof ImageButton && ((ImageButton) a).getStyle().imageUp == game.assets.easyButton)));
    }

    /** Iconifies or restores the window through its own iconify callback, as the desktop does. */
    public static void iconify(boolean iconified) throws Exception {
        run(() -> {
            long window = window();
            org.lwjgl.glfw.GLFWWindowIconifyCallback callback = GLFW.glfwSetWindowIconifyCallback(window, null);
            GLFW.glfwSetWindowIconifyCallback(window, callback);
            callback.invoke(window, iconified);
        });
        frames(2);
    }

    /** Presses and releases at window pixel (x, y) within one frame, as a very quick tap does. */
    public static void quickTap(int x, int y) throws Exception {
        move(x, y);
        run(() -> {
            long window = window();
            GLFWMouseButtonCallback callback = GLFW.glfwSetMouseButtonCallback(window, null);
            GLFW.glfwSetMouseButtonCallback(window, callback);
            callback.invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
            callback.invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        });
        frames(2);
    }
}
