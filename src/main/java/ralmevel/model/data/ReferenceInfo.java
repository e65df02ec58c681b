/*
 * Holds a name, kind, Class, untyped value and ReferenceType, with no behavior.
 */
package ralmevel.model.data;

import ralmevel.model.memory.ReferenceType;

public class ReferenceInfo {
    
    public String name;
    public int kind;
    public Class clazz;
    public Object value;
    public ReferenceType refType;
}
