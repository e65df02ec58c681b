/*
 * Single-method callback that hands one result back as a plain Object.
 */
package ralmevel.model.database;

public interface ResultCallback {
    void onResult(Object result);
}
