package ralmevel.view.fragment.enterprise;

import ralmevel.view.fragment.BaseFragment;

/**
 * The corp unregister page that the corporation page opens. Only its class is referred to.
 */
public class FragmentAppUnregister extends BaseFragment {
}
