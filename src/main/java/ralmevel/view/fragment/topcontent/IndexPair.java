/*
 * Mutable holder for a column and a row index, both zero until assigned.
 */
package ralmevel.view.fragment.topcontent;

public class IndexPair {
    public int column;
    public int row;
}
