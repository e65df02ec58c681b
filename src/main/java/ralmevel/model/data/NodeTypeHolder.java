/*
 * Holds one mutable BaseContactNodeType, starting at ORGAN.
 */
package ralmevel.model.data;

public class NodeTypeHolder {
    public BaseContactNodeType nodeType = BaseContactNodeType.ORGAN;
}
