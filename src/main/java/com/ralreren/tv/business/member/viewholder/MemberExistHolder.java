/*
 * Shows one of two member-center panels: a profile panel for an existing member, or an offer panel
 * with an open-membership button. The status passed to the constructor is fixed, so it decides
 * once which panel is visible and which branch setData fills. A holder never switches panels
 * later. Clicking the offer button reports the event and starts VIP payment through PayUtils.
 * focusIn and focusOut restyle that button as the holder gains or loses focus.
 */
package com.ralreren.tv.business.member.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.member.model.MemberExistModel;
import com.ralreren.tv.business.member.report.ReportEvent;
import com.ralreren.tv.business.usercenter.view.UserCircleview;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

public class MemberExistHolder extends RalreRenViewHolder implements  View.OnClickListener{

    private View memberNotExistView;
    private TextView memberOpenButton;
    private TextView memberOpenText;
    private View memberExistView;
    private UserCircleview memberUserImage;
    private TextView memeberUserName;
    private TextView memberUserData;
    /**
     * Either MEMBER_EXIST or MEMBER_NOT_EXIST; any other value leaves both panels at their layout
     * visibility and makes setData change nothing.
     */
    private int statue;
    public static final int MEMBER_EXIST=0;
    public static final int MEMBER_NOT_EXIST=1;


    public MemberExistHolder(View baseView,int statue) {
        super(baseView);
        memberNotExistView=baseView.findViewById(R.id.ralreren_fragment_member_non_exist);
        memberOpenButton=(TextView)baseView.findViewById(R.id.ralreren_fragment_member_non_exist_button);
        memberOpenText=(TextView)baseView.findViewById(R.id.ralreren_fragment_member_non_exist_message);

        memberExistView=baseView.findViewById(R.id.ralreren_fragment_member_exist);
        memberUserImage=(UserCircleview)baseView.findViewById(R.id.ralreren_fragment_member_exist_img);
        memeberUserName=(TextView)baseView.findViewById(R.id.ralreren_fragment_member_exist_name);
        memberUserData=(TextView)baseView.findViewById(R.id.ralreren_fragment_member_exist_data);

        this.statue=statue;

        switch (statue){
            case MEMBER_EXIST:
                memberNotExistView.setVisibility(View.GONE);
                memberExistView.setVisibility(View.VISIBLE);
                // Set once here and never cleared, so the name view stays selected for the
                // holder's whole life; a TextView only scrolls a marquee while it is selected, if
                // the layout asks for one.
                memeberUserName.setSelected(true);
                break;
            case MEMBER_NOT_EXIST:
                memberExistView.setVisibility(View.GONE);
                memberNotExistView.setVisibility(View.VISIBLE);
                memberOpenButton.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                memberOpenButton.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                memberOpenButton.setOnClickListener(this);
                // Stores this holder on the button under tag_view_holder_object, so code that is
                // given only the view can reach the holder.
                memberOpenButton.setTag(R.id.tag_view_holder_object, this);
                memberOpenButton.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
                break;
        }

        // Runs for both statuses, so the button gets the focus animation with scale 1.139 even
        // when its panel is hidden.
        FocusUtil.setOnAnimationFocusChangeListener(memberOpenButton, 1.139f);
    }

    /**
     * 按会员状态填充显示内容
     * @param model
     */
    public void setData(final MemberExistModel model) {
        // A null model leaves whatever text and image the views already show.
        if(model != null){
            switch(statue){
                case MEMBER_EXIST:

                    // An empty member-data string or image URL keeps the previous content. The
                    // name, by contrast, is always written: either the model name, or the
                    // empty_user_info_tip string when the name is null or empty.
                    if (!TextUtils.isEmpty(model.getMemberData())){
                        memberUserData.setText(model.getMemberData());
                    }

                    if (!TextUtils.isEmpty(model.getImgUrl())){
                        ImageUtil.loadImageDefault(mContext,model.getImgUrl(),memberUserImage);
                    }

                    memeberUserName.setText(!TextUtils.isEmpty(model.getMemberName())?model.getMemberName():mContext.getString(R.string.empty_user_info_tip));

                    break;
                case MEMBER_NOT_EXIST:
                    if (model.getNotExistMessage()!=null||!"".equals(model.getNotExistMessage())){
                        memberOpenText.setText(model.getNotExistMessage());
                    }

                    if (model.getNotExistTitle()!=null||!"".equals(model.getNotExistTitle())){
                        memberOpenButton.setText(model.getNotExistTitle());
                    }

                    break;
            }

        }
    }

    public View getMemberOpenButton() {
        return memberOpenButton;
    }

    public int getStatue(){
        return statue;
    }

    @Override
    public void focusIn() {
        // Focused look is the selected state with _443214 text; focusOut restores white text and
        // unselected state.
        memberOpenButton.setSelected(true);
        memberOpenButton.setTextColor(getBaseView().getResources().getColor(R.color._443214));
        memberOpenButton.setBackgroundResource(R.drawable.ralreren_action_dialog_button);

    }

    @Override
    public void focusOut() {
        memberOpenButton.setSelected(false);
        memberOpenButton.setTextColor(getBaseView().getResources().getColor(R.color.white));
        memberOpenButton.setBackgroundResource(R.drawable.ralreren_action_dialog_button);
    }

    @Override
    public void onClick(View v) {
        /**
         * 会员中心页， 点击【开通会员】按钮
         * */
        ReportEvent.reportOpenMemberEvent();
        // The open-member report is sent before payment starts, so it is recorded whatever the
        // payment outcome; the result callback ignores both of its arguments.
        PayUtils.payVip("MemberFragment", new PayCallback() {
            @Override
            public void callback(int arg0, String arg1) {

            }
        });
    }
}
