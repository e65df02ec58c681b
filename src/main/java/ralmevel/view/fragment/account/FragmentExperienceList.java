package ralmevel.view.fragment.account;

import ralmevel.view.fragment.BaseFragment;

/**
 * The experience list page that the release settings open. Only its class is referred to.
 */
public class FragmentExperienceList extends BaseFragment {
}
