/*
 * Stand-in for the app's listener for the "will not ask again" answer to the location request: it
 * does nothing, leaving that answer to the weather tab's own missing-permission view.
 */
package permission;

public final class PermanentDenialListener implements PermissionChecker.Listener {

    public final int kind;

    public PermanentDenialListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Object requester) {
    }
}
