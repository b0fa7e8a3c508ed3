package runtime;

/**
 * What the app's start calls on the app.
 */
public interface AppCallbacks {
    void initializeApp();

    void setupAppModules();

    boolean isBackgroundProcess();
}
