/*
 * Value type for a cell position in the comb, compared only by its x and y.
 */
package ralmevel.view.fragment.account.joincorp;

/**
 * the location of a cell in the comb.
 */
public class Location {
    int x;
    int y;

    public Location(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals, since equal locations always hash
        // alike.
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof Location)) {
            return false;
        }

        return ((Location) that).x == this.x && ((Location) that).y == this.y;
    }

    @Override
    public String toString() {
        return "Location[" + x + ", " + y + "]";
    }
}
