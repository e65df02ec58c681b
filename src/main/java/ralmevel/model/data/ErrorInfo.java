package ralmevel.model.data;

public class ErrorInfo
{

    /**
     * name and value start as empty strings rather than null; type defaults to 0.
     */
    public String name ="";
    public String value="";
    
    public int type;
}
