/*
 * Pairs a name with whether it is meant for a new entry or for renaming one.
 */
package ralmevel.model.data;

public class OrganOrNew
{

    public OrganOrNew(OrganEditType organEditType, String name)
    {

        this.editType = organEditType;
        this.name = name;
    }

    public OrganEditType editType;
    public String name;

    public enum OrganEditType {
        ORGAN_NEW,
        ORGAN_RENAME
    }
}
