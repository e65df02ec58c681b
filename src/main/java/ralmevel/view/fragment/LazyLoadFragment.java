/*
 * Fragments built on this load their data when shown. Becoming visible sets userVisible and calls
 * loadData if the view exists, and hiding clears userVisible.
 */
package ralmevel.view.fragment;

public abstract  class LazyLoadFragment extends BaseFragment {
    public boolean userVisible = false;

    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {           
            userVisible = true;

            if (rootView != null) {
                loadData();
            }
        } else {
            userVisible = false;
        }
    }

    protected abstract void loadData();
}
