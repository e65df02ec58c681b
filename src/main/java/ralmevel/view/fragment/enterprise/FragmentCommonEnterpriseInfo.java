package ralmevel.view.fragment.enterprise;

import ralmevel.view.fragment.BaseFragment;

/**
 * The page of one corp's registration details, named by the approval list's detail button. Only
 * its class is referred to.
 */
public class FragmentCommonEnterpriseInfo extends BaseFragment {
}
