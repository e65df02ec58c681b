package ralmevel.model.data;

/**
 * An item handed to the home screen (in a List) to keep for later handling.
 */
public interface PendingItem {
}
