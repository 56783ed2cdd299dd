/*
 * Stand-in for the premium helper library's premium sources.
 */
package config;

public enum PremiumSource {
    SETTINGS
}
