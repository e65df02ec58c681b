package ralmevel.view.fragment.contact;

/**
 * The type of StaffDetail's host field, which nothing sets or reads.
 */
interface ContactHost {
}
