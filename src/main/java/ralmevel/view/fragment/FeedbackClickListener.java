/*
 * Submits user feedback from the feedback screen when its submit button is clicked. The typed text
 * is checked, the soft keyboard hidden and a loading indicator shown. Then a request carrying the
 * device's common input and the text goes out on the shared SharkQueue. The fragment's
 * pendingRequest holds the SharkCallback that receives the reply.
 */
package ralmevel.view.fragment;

import ralmevel.model.session.UserSession;
import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureSysFeedback;
import com.tencent.esecureshark.MESecure.SCESecureSysFeedback;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class FeedbackClickListener extends SafeClickListener {
    final FragmentFeedback feedback;

    FeedbackClickListener(FragmentFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onSafeClick(View v) {
        // Other views routed to this listener are ignored.
        if (v == this.feedback.submitButton) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // A non-null pendingRequest means a submission is already in flight, so repeated taps send
        // nothing; this method sets the field but does not clear it.
        if (this.feedback.pendingRequest == null) {
            Editable c = this.feedback.contentEditText.getText();
            
            if(c != null) {
                String content = c.toString();
                
                // Empty text is dropped silently, with no loading indicator and no request.
                if(!StringUtils.isEmpty((CharSequence) content)) {
                    this.feedback.mainActivity.hideSoftInput();

                    this.feedback.showLoading(this.feedback.getString(R.string.loading_short), true);

                    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
                    CSESecureSysFeedback request = new CSESecureSysFeedback();
                    request.comInput = DeviceInfo.getInstance().commonInput;
                    request.content = content;
                    SCESecureSysFeedback response = new SCESecureSysFeedback();
                    this.feedback.pendingRequest = new SharkCallback(this.feedback, this.feedback.pendingRequest);
    
                    // 9158: system feedback command id, 5000 ms timeout
                    sharkQueue.sendShark(9158, request, response,
                            PushManager.maxNoticeCount, this.feedback.pendingRequest, 5000L);
                }
            }
        }
    }
}
