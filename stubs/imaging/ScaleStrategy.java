/*
 * Stand-in for Glide's downsample strategies (served only as an AAR).
 */
package imaging;

public enum ScaleStrategy {
    MAX_SIZE, REGULAR_SIZE
}
