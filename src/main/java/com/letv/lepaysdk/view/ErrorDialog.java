/*
 * Shows an error or choice dialog with a message line, a tip line and up to three buttons. After
 * construction, the cancel button shows the "btn_ok" string and, while the dialog is showing,
 * dismisses it and sets result code 20 on the hosting Activity. The showResultDialog overloads
 * fill in the text and show the dialog unless it is already showing, so calling them again only
 * updates the text. onPayTypeClick then replaces all three button listeners and sends the clicks
 * to a PayTypeListener, so it must be called after construction for the caller's choices to take
 * effect.
 */
package com.letv.lepaysdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.utils.ResourceUtils;

public class ErrorDialog extends Dialog{

    /**
     * Kept as passed rather than as the application context, and also checked before show() is
     * called.
     */
    private Context context;
    /**
     * tv_error carries the main message and tv_error_tip the secondary line; the four-string
     * overload hides the tip.
     */
    private TextView tv_error, tv_error_tip;
    /**
     * Only btn_pay_cancel has a listener from construction; btn_ok and btn_pay_mobile do nothing
     * until onPayTypeClick sets theirs.
     */
    private Button btn_ok ,btn_pay_mobile ,btn_pay_cancel ;
    private LayoutInflater inflater;

    public ErrorDialog(Context context) {
        // Uses the shared LePayCommonDialog style; the second constructor lets callers pick
        // another.
        super(context,Resources2.Style.LePayCommonDialog);
        // Like the two-argument constructor this keeps the caller's context, which the cancel
        // listener later casts to Activity.
        this.context = context;
        initUI();
    }

    public ErrorDialog(Context context, int style){
        super(context, style);
        // The caller's context is kept so the Activity cast in the default cancel listener holds.
        this.context = context;
        initUI();
    }

    /**
     * Must run in the constructor, because every other method reads the views it finds here.
     */
    private void initUI(){
        inflater = LayoutInflater.from(context);

        View view = inflater.inflate(Resources2.Layout2.lepay_hk_dialog_error, null);
        this.setContentView(view);

        tv_error = (TextView) view.findViewById(Resources2.Id.tv_error);
        tv_error_tip = (TextView) view.findViewById(Resources2.Id.tv_error_tip);
        btn_ok = (Button)view.findViewById(Resources2.Id.btn_ok);
        btn_pay_mobile = (Button)view.findViewById(Resources2.Id.btn_pay_mobile);
        btn_pay_cancel = (Button)view.findViewById(Resources2.Id.btn_pay_cancel);
        btn_pay_cancel.setVisibility(View.VISIBLE);
        // The label is looked up by resource name at runtime; the four-string showResultDialog
        // overwrites it with the caller's text.
        btn_pay_cancel.setText(context.getString(ResourceUtils.getStringResource(context, "btn_ok")));
        btn_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the dialog is not showing. Otherwise it dismisses first, then
                // sets result 20 on the Activity without finishing it.
                if (isShowing() && null != context) {
                    ErrorDialog.this.dismiss();
                    ((Activity)context).setResult(20);
                }
            }
        });
    }

    /**
     * error is a string resource id passed to setText(int), and error_msg is literal text.
     */
    public void showResultDialog(int error, String error_msg) {
        tv_error.setText(error);
        tv_error_tip.setText(error_msg);
        if (!isShowing()) {
            if (context != null) {
                show();
            }
        }
    }

    /**
     * Shows tips in white as the only message, then gives the three buttons the caller's labels
     * and makes all of them visible.
     */
    public void showResultDialog(String tips,String cancel,String mobile,String ok) {
        tv_error_tip.setVisibility(View.GONE);
        tv_error.setText(tips);
        tv_error.setTextColor(context.getResources().getColor(Resources2.Color2.lepay_white));
        tv_error_tip.setPadding(0,60,0,0);
        btn_pay_cancel.setText(cancel);
        btn_pay_mobile.setText(mobile);
        btn_ok.setText(ok);
        btn_pay_cancel.setVisibility(View.VISIBLE);
        btn_ok.setVisibility(View.VISIBLE);
        btn_pay_mobile.setVisibility(View.VISIBLE);
        if (!isShowing()) {
            if (context != null) {
                show();
            }
        }
    }

    /**
     * Both arguments are string resource ids.
     */
    public void showResultDialog(int error, int error_msg) {
        tv_error.setText(error);
        tv_error_tip.setText(error_msg);
        if (!isShowing()) {
            if (context != null) {
                show();
            }
        }
    }

    /**
     * Replaces the default cancel listener, so after this call cancel no longer sets result 20.
     * Device and mobile clicks leave the dialog open.
     */
    public void onPayTypeClick(final PayTypeListener payTypeListener){
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeListener.onDevice();
            }
        });

        btn_pay_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payTypeListener.onMobile();
            }
        });

        btn_pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only if the dialog is showing, but onCancle is called in either case.
                if (isShowing() && null != context) {
                    ErrorDialog.this.dismiss();
                }
                payTypeListener.onCancle();
            }
        });

    }

    /**
     * Callbacks for the three buttons, in the order device (btn_ok), mobile, cancel.
     */
    public interface  PayTypeListener{
        public void onDevice();
        public void onMobile();
        public void onCancle();
    }

}
