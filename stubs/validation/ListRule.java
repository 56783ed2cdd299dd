/*
 * Stand-in for the premium helper library's config list rule.
 */
package validation;

import java.util.List;

public interface ListRule {
    boolean isValid(List list);
}
