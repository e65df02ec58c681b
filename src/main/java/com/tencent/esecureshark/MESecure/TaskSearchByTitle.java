/*
 * Pairs a task id with a title and encodes them as JCE tags 0 and 1, adding accessors, equality on
 * both fields, cloning and text display. display writes each field with its name. displaySimple
 * writes the bare values in a compact form.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TaskSearchByTitle extends JceStruct implements Cloneable {

    public long Id = 0L;
    public String Title = "";

    /**
     * Returns the struct name with its module prefix; fullClassName returns the Java
     * package-qualified name.
     */
    public String className() {
        return "MESecure.TaskSearchByTitle";
    }

    public String fullClassName() {
        return "com.tencent.esecureshark.MESecure.TaskSearchByTitle";
    }

    public TaskSearchByTitle() {
    }

    public TaskSearchByTitle(long id, String title) {
        Id = id;
        Title = title;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Two objects are equal only when both Id and Title match. Anything that is not a
     * TaskSearchByTitle, including null, gives false.
     */
    public boolean equals(Object obj) {
        if(!(obj instanceof TaskSearchByTitle)) {
            return false;
        } else {
            TaskSearchByTitle other = (TaskSearchByTitle)obj;
            return JceUtil.equals(Id, other.Id) && JceUtil.equals(Title, other.Title);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a shallow copy via Object.clone, which works because the class implements Cloneable.
     * If the exception branch is taken, the method returns null.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        }
        catch(CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream out) {
        out.write(Id, 0);
        if(Title != null)
            out.write(Title, 1);
    }

    public void readFrom(JceInputStream in) {
        Id = in.read(Id, 0, false);
        Title = in.readString(1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(Id, "Id");
        displayer.display(Title, "Title");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The boolean is true after Id so a separator follows it, and false after Title because
        // Title is the last field.
        displayer.displaySimple(Id, true);
        displayer.displaySimple(Title, false);
    }

}
