/*
 * Keeps the views of a plain project row; bind stores the project and shows its title, leaving the
 * icon untouched.
 */
package ralmevel.view.fragment.task;

import android.widget.ImageView;
import android.widget.TextView;

import ralmevel.model.data.ProjectData;

class ProjectRowHolder {
    ImageView iconView;
    TextView nameText;
    ProjectData project;
    final FragmentProjectForManagerList owner;

    ProjectRowHolder(final FragmentProjectForManagerList owner) {
        this.owner = owner;
    }

    public void bind(ProjectData project) {
        this.project = project;
        nameText.setText(this.project.title);
    }
}
