/*
 * Stand-in for the premium helper library's permission callback adapter: hands the requester on to
 * the app's listener.
 */
package callbacks;

import permission.PermissionChecker;

public final class ListenerAdapter {

    private final PermissionChecker.Listener listener;

    public ListenerAdapter(PermissionChecker.Listener listener) {
        this.listener = listener;
    }

    public void handle(Object requester) {
        listener.handle(requester);
    }
}
