package ralmevel.view.fragment.contact;

/**
 * Review state of an application: not yet handled, approved or denied.
 */
enum FragmentAppAdminApply$ApplyStatus {
	NONE,
    APPROVED,
    DENIED
}
