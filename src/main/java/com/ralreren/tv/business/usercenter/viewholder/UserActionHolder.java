/*
 * Binds an item view that starts a VIP payment when clicked. The constructor finds the two text
 * views, hides the action text, and registers this holder as the click listener and as the view's
 * tag, plus a shared focus listener. setData shows or hides the action text. focusIn and focusOut
 * toggle its selected state, and a click passes the constructor's tag to PayUtils.payVip.
 */
package com.ralreren.tv.business.usercenter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

public class UserActionHolder extends RalreRenViewHolder implements View.OnClickListener {
	
    private TextView mActionText;
    private TextView mVipPayText;
    private String tag;

    public UserActionHolder(View itemView,String tag) {
        super(itemView);
        this.tag = tag;
        mActionText = (TextView)itemView.findViewById(R.id.ralreren_tab_user_vip_action_text);
        mVipPayText = (TextView)itemView.findViewById(R.id.ralreren_tab_user_vip);
        mActionText.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(this);
        // Storing the holder on its view lets code that only has the view get back to this holder.
        itemView.setTag(R.id.tag_view_holder_object, this);
        itemView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());

    }
    
    public void setData(String actionText) {
        if(TextUtils.isEmpty(actionText)) {
            mActionText.setVisibility(View.INVISIBLE);
        } else {
            mActionText.setVisibility(View.VISIBLE);
            mActionText.setText(actionText);
        }
    }

    @Override
    public void focusIn() {
        // The selected state changes only while the text is visible; after setData with an empty
        // string, focus changes leave it untouched.
        if(mActionText.getVisibility() == View.VISIBLE) {
            mActionText.setSelected(true);
        }
    }

    @Override
    public void focusOut() {
        if(mActionText.getVisibility() == View.VISIBLE) {
            mActionText.setSelected(false);
        }
    }

	@Override
	public void onClick(View v) {
		// The callback body is empty, so the returned status and orderId are not acted on here.
		PayUtils.payVip(tag, new PayCallback() {
			@Override
			public void callback(int status, String orderId) {
			}
		});
	}

}
