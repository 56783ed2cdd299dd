/*
 * Stand-in for the premium helper library's permission callbacks: a Listener is handed the
 * requester that needs it.
 */
package permission;

public final class PermissionChecker {

    public interface Listener {
        void handle(Object requester);
    }
}
