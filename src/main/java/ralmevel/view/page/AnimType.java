/*
 * Pairs each animation kind with enter and exit animation resources; Default and None carry null
 * for both.
 */
package ralmevel.view.page;

import com.tencent.ralmevel.R;

public enum AnimType {
    Default(null,null),
    Forward(R.anim.push_left_in,R.anim.push_left_out) ,
    Back(R.anim.push_right_in,R.anim.push_right_out) ,
    None(null,null);

    AnimType(Integer enter,Integer exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public final Integer enter;
    public final Integer exit;
}
