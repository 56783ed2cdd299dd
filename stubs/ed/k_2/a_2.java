/*
 * Stand-in for the premium helper library's entry point: g() tells premium (billing answers "not
 * premium" unless a test sets premium), j() tells that the ads consent form can be shown.
 */
package ed.k_2;

public final class a_2 {

    private static final a_2 instance = new a_2();

    public boolean premium;

    public static a_2 a() {
        return instance;
    }

    public boolean g() {
        return premium;
    }

    public boolean j() {
        return true;
    }
}
