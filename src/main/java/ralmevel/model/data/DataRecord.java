/*
 * Bare public-field holder with no behavior; every field starts at null or zero.
 */
package ralmevel.model.data;

import java.util.Date;

public class DataRecord {
    
    public String code;
    public String name;
    public String extra;
    public int kind;
    public int index;
    public int count;
    public int level;
    public int status;
    public Date date;
    public String content;
}
