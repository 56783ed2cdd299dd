/*
 * Stand-in for the premium helper library's config value rule.
 */
package validation;

public interface ValueRule {
    boolean isValidValue(Object value);
}
