/*
 * Groups a named list of members with a count and an expanded flag.
 */
package ralmevel.model.data;

import java.util.List;

public class FileSource
{
    public String name;

    public List members;

    public int count = 0;

    public boolean expanded;
}
