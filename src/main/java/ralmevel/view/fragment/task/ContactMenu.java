package ralmevel.view.fragment.task;

/**
 * Posted by FragmentProjectDetails after its view is returned, to build the list.
 */
class ContactMenu implements Runnable {
    final FragmentProjectDetails fragment;

    ContactMenu(FragmentProjectDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initViews();
    }
}
