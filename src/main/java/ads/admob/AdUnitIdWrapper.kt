/*
 * Wraps one ad unit ID string in a read-only property.
 */
package ads.admob

internal class AdUnitIdWrapper(val adUnitId: String)
