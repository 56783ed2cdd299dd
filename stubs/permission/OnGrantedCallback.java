/*
 * Stand-in for the premium helper library's permission callback: runs the app's action.
 */
package permission;

public final class OnGrantedCallback {

    private final Runnable action;

    public OnGrantedCallback(Runnable action) {
        this.action = action;
    }

    public void run() {
        action.run();
    }
}
