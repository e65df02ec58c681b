/*
 * Empty listener type that PicassoSaveTarget can be given and keeps in a field.
 */
package ralmevel.model.data;

public interface BitmapListener {
}
