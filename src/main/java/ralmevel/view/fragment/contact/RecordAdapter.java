package ralmevel.view.fragment.contact;

/**
 * Told which department was confirmed in the department selector (OrganSelectorPanel); 0 is the
 * top level (the "无" row).
 */
public interface RecordAdapter {
    void onOrganSelected(int oid);
}
