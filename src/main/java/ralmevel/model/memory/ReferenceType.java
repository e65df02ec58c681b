/*
 * Lists reference kinds; toString returns the declared constant name, e.g. "SOFT".
 */
package ralmevel.model.memory;

public enum ReferenceType {
    LruCache, STRONG, SOFT, WEAK, NONE;

    public String toString() {
        return this.name();
    }
}
