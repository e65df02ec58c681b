package ralmevel.view.fragment.contact.picker;

import java.util.List;

/**
 * A picker callback that receives the picked employees and departments under one of two names.
 * The picker hands its result through SelectionCallback.onSelectionChanged, which passes it on to
 * both.
 */
public interface ContactPickListener extends SelectionCallback {

    default void onPicked(List members, List orgs) {
    }

    default void onPickComplete(List members, List orgs) {
    }

    @Override
    default void onSelectionChanged(List members, List orgs) {
        onPicked(members, orgs);
        onPickComplete(members, orgs);
    }
}
