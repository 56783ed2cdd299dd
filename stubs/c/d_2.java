/*
 * Stand-in for AndroidX's StartActivityForResult contract (served only as an AAR): the launcher
 * starts its Intent as it is and hands back an ActivityResult.
 */
package c;

public final class d_2 {
}
