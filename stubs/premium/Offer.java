/*
 * Stand-in for the premium helper library's offer.
 */
package premium;

public final class Offer {
    public String id;
}
