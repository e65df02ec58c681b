/*
 * Keeps the account list and the corp owner id in the preferences section named "AccountSP" at
 * version 1, so a section stored at any other version is wiped when the singleton is first built.
 * Accounts are stored as a string set under "stringset_accounts". getAccounts rebuilds MenuItem
 * objects from those strings and sorts them, saveAccounts writes each item's toString back, and
 * findAccount, getAccountList and getCorpList all read through getAccounts. Every write commits
 * and then calls SessionLoader.loadSession.
 */
package ralmevel.model.sp;

import ralmevel.model.data.CorpEntry;
import ralmevel.model.data.MenuItem;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountSP extends BaseSharedPrefs {

    public static final AccountSP instance = new AccountSP();

    private AccountSP() {
        super();
    }

    @Override
    public Class getOwnerClass() {
        return AccountSP.class;
    }

    @Override
    protected int getVersion() {
        return 1;
    }





    /**
     * Searches the list in order, comparing each item's sortOrder with corpId, and returns the
     * first match. Returns null when nothing is stored or nothing matches.
     */
    public MenuItem findAccount(int corpId) {
        List accounts = getAccounts();
        if (accounts == null)
            return null;
        for (Object obj : accounts)
            if (((MenuItem)obj).sortOrder == corpId)
                return (MenuItem)obj;
        return null;

    }

    /**
     * Returns null, not an empty list, when the set is missing or empty; getAccountList wraps this
     * for callers that want a list. A string set keeps no order, so the sort is what gives callers
     * the same order on every read.
     */
    public List getAccounts() {
        List list = null;
        Set<String> set = getStringSet("stringset_accounts", null);
        if (!ListUtil.isEmpty(set)) {
            list = new ArrayList();
            for (String _s : set)
                list.add(new MenuItem(_s));
        }

        if (list != null)
            Collections.sort(list);

        return list;
    }

    /**
     * list must not be null. Items whose toString values are equal collapse into one set entry.
     * commit writes synchronously, so loadSession runs only after the set is stored.
     */
    public void saveAccounts(List list) {
        Editor editor = instance.edit();
        Set<String> set = new HashSet();
        for (Object _obj : list)
            set.add(_obj.toString());

        editor.putStringSet("stringset_accounts", set);
        editor.commit();
        SessionLoader.loadSession();
    }

    public void saveCorpOwnerId(int corpOwnerId) {
        Editor editor = instance.edit();
        editor.putInt("int_corpownerid", corpOwnerId);
        editor.commit();

        SessionLoader.loadSession();
    }

    /** The stored accounts (MenuItem); an empty list when there are none. */
    public List getAccountList() {
        List accounts = getAccounts();
        return accounts != null ? accounts : new ArrayList();
    }

    /** The corps of the stored accounts; an empty list when there are none. */
    public List<CorpEntry> getCorpList() {
        List<CorpEntry> corps = new ArrayList<CorpEntry>();
        for (Object obj : getAccountList())
            corps.add(new CorpEntry(((MenuItem) obj).sortOrder, ((MenuItem) obj).title));
        return corps;
    }
}
