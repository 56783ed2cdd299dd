/*
 * Stand-in for a list holder of a bundled ads library.
 */
package lists;

import java.util.List;

public final class ListHost {

    public interface ListProvider {
        List getList();
    }
}
