package ralmevel.model.data;

/**
 * Pairs an edit type with the name being created or renamed.
 */
public class OrganOrNew
{

    public OrganOrNew(OrganOrNew$OrganEditType organEditType, String name)
    {

        this.editType = organEditType;
        this.name = name;
    }

    public OrganOrNew$OrganEditType editType;
    public String name;
}
