/*
 * Stand-in for the ad library's full-screen ad controller: whether an ad shows.
 */
package ads;

public final class AdController {
    public boolean adShowing;
}
