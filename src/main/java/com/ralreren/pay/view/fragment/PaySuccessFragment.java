/*
 * Shows the result screen after a completed payment and sends the user on to the finish state. The
 * view is bound once in onCreateView: the titles depend on whether the order is a free VIP grant,
 * and the single play button drives the shared state machine. When the order carries a present, a
 * PresentFinishDialog is shown over the root view and the play button is kept unfocusable until
 * the dialog is dismissed. restoreFocus lets outside callers close that dialog or hand focus back
 * to the button.
 */
package com.ralreren.pay.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.StateMachine;
import com.ralreren.pay.control.state.FinishState;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.view.viewhord.DialogButtonViewHord;
import com.ralreren.pay.view.widget.PayBaseDialog;
import com.ralreren.pay.view.widget.PresentFinishDialog;

import java.text.SimpleDateFormat;

public class PaySuccessFragment extends BasePayFragment {

    private View rootView;
    private PresentFinishDialog presentWidget;
    private TextView availableTimeView;

    private SimpleDateFormat dateFormat;

    private final Order order = OrderManager.getInstance().getOrder();
    private final StateMachine payManager = PayTransactionManager.getInstance().getStateMachine();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.setTagName("PaySuccessFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(PayResources.LayoutIds.ralreren_fragment_pay_success, null);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void focusVideoButton(final View view) {
        if (OrderManager.getInstance().getOrder().isHavePresent()) {
            // Focus is taken off the play button first so it cannot take focus behind the dialog;
            // the dismiss listener restores focusability and requests focus, so the button ends up
            // selected once the dialog closes.
            view.findViewById(PayResources.Id.go_to_video_play).setFocusable(false);
            view.findViewById(PayResources.Id.go_to_video_play).setFocusableInTouchMode(false);
            presentWidget.showWithListener(new PayBaseDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    view.findViewById(PayResources.Id.go_to_video_play).setFocusable(true);
                    view.findViewById(PayResources.Id.go_to_video_play).setFocusableInTouchMode(true);
                    view.findViewById(PayResources.Id.go_to_video_play).requestFocus();
                }
            });
        }
    }

    private void bindViews(View view) {
        availableTimeView = (TextView) view.findViewById(PayResources.Id.pay_item_available_time);
        // Created before focusVideoButton runs at the end of this method, which uses it; it is
        // built against the root view, cast to ViewGroup.
        presentWidget = new PresentFinishDialog(getActivity(), (ViewGroup) view);
        // Free VIP orders get their own title and hint strings; every other pay type uses the
        // generic success strings, and both hints are formatted with the order name.
        if (order.getPayType() == PayConstants.PayType.FREE_VIP) {
            TextView textView = (TextView) view.findViewById(PayResources.Id.pay_result_success);
            textView.setText(getString(PayResources.StringIds.get_free_vip_success));
            textView = (TextView) view.findViewById(PayResources.Id.pay_item_hint_success);
            textView.setText(String.format(getString(PayResources.StringIds.get_free_vip_hint_success),
                    OrderManager.getInstance().getOrder().getOrderName()));
        } else {
            TextView textView = (TextView) view.findViewById(PayResources.Id.pay_result_success);
            textView.setText(getString(PayResources.StringIds.pay_result_success));
            textView = (TextView) view.findViewById(PayResources.Id.pay_item_hint_success);
            textView.setText(String.format(getString(PayResources.StringIds.pay_item_hint_success),
                    OrderManager.getInstance().getOrder().getOrderName()));
        }

        view.findViewById(PayResources.Id.go_to_video_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same finish sequence as the gift screen: refresh account info, switch to
                // FinishState, then enter it.
                LoginUtils.updateAccountInfo();
                payManager.switchState(FinishState.class);
                payManager.enterState();
            }
        });
        // The holder is not kept in a field: its constructor stores it as the button's tag under
        // view_holder_type, which keeps it reachable from the view.
        new DialogButtonViewHord(view.findViewById(PayResources.Id.go_to_video_play));
        focusVideoButton(view);
    }

    @Override
    public void onDestroy() {
        RalreRenCoreApp.getApplication().cancelRequest("PaySuccessFragment");
        super.onDestroy();
    }

    public void restoreFocus() {
        // If the present dialog is showing, its exit animation is started instead of moving focus;
        // otherwise focus goes straight to the play button, provided the view has been created.
        if (null != presentWidget && presentWidget.isShow()) {
            presentWidget.startExitAnimation();
        } else {
            if (null != rootView) {
                rootView.findViewById(PayResources.Id.go_to_video_play).setFocusable(true);
                rootView.findViewById(PayResources.Id.go_to_video_play).setFocusableInTouchMode(true);
                rootView.findViewById(PayResources.Id.go_to_video_play).requestFocus();
            }
        }
    }
}
