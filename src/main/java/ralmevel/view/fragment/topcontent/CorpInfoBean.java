/*
 * Public-field holder for a corp's id, name, admin flag, member list and total count.
 */
package ralmevel.view.fragment.topcontent;

import java.util.List;

public class CorpInfoBean {
    public boolean admin;
    public int corpId;
    public String corpName;
    public List members;
    public int total;
}
