package ralmevel.view.fragment.contact;

/**
 * The second listener StaffDetail sets on the same phone icon; it is the CalloutClick.
 */
class CalloutAltClick extends CalloutClick {
    CalloutAltClick(StaffDetail detail) {
        super(detail);
    }
}
