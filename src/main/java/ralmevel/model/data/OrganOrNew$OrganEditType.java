package ralmevel.model.data;

/**
 * Used as OrganOrNew.editType alongside the name.
 */
public enum OrganOrNew$OrganEditType {
    ORGAN_NEW,
    ORGAN_RENAME
}
