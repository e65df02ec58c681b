package ralmevel.view.fragment.contact;

/**
 * The type of FragmentContactImportFromDevice's shared helper field, which nothing sets or reads.
 */
class SharedHelper {
}
