/*
 * Pairs a lock request with a text label in two public fields.
 */
package ralmevel.view.fragment;

import ralmevel.model.data.LockRequest;

class TitledEntity
{


    public TitledEntity(LockRequest request, String s) {
        entity = request;
        label = s;
    }

    public LockRequest entity;
    public String label;
}
