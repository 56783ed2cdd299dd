/*
 * Carries a single ad unit ID string as an immutable property.
 */
package ads.admob

internal class AdUnitIdHolder(val adUnitId: String)
