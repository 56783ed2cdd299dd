/*
 * Stand-in for the colour picker library's listener holder: a_2 hears b(colour) on OK and a() on
 * cancel.
 */
package bg;

public final class g_2 {

    public interface a_2 {
        void a();

        void b(int color);
    }
}
