/*
 * Lifecycle contract for scene parts: pause, resume, reset, dispose, update.
 */
package app.ui.scene;

public interface Updatable {

    void pause();

    void resume();

    void reset();

    void dispose();

    void update(float delta);

}
