/*
 * Mutable pair of an integer code and a text label, both set by the constructor.
 */
package ralmevel.view.fragment.topcontent;

public class IdNamePair {
    public int code;
    public String label;

    public IdNamePair(int id, String name) {
        this.code = id;
        this.label = name;
    }
}
