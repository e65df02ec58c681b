package ralmevel.model.data;

public class ErrorInfo
{

    /**
     * message and detail start as empty strings rather than null; code defaults to 0.
     */
    public String message ="";
    public String detail="";
    
    public int code;
}
