/*
 * Stand-in for the premium helper library's config keys.
 */
package config;

public final class ConfigKeys {
    public static final String LINK_KEY = "link";
}
