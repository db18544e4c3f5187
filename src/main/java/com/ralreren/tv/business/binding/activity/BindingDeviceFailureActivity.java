/*
 * Error page for a failed binding. It shows a reason string built from the int "errorCode" extra,
 * and its back button closes it.
 */
package com.ralreren.tv.business.binding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.tv.R;
import com.ralreren.tv.business.binding.model.BindResultModel;

public class BindingDeviceFailureActivity extends RalreRenActivity {
    public static void gotoBindDeviceFailurePage(Context context, int errorCode) {
        Intent intent = new Intent(context, BindingDeviceFailureActivity.class);
        // The caller supplies the code. DisplayMemberServiceActivity passes either the server's
        // error code or 2000.
        intent.putExtra("errorCode", errorCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_binding_by_telphone_failure);
        TextView titleTv = (TextView) findViewById(R.id.ralreren_title);
        titleTv.setText(getString(R.string.receive_member_service_title));
        TextView tipTv = (TextView)findViewById(R.id.tv_binding_failure_reason);
        // A missing extra gives 0, which is still passed to the message lookup.
        int code = getIntent().getIntExtra("errorCode", 0);
        // The reason text comes from BindResultModel.getErrorMessageByCode and is inserted into
        // the receive_failure_reason format.
        tipTv.setText(getString(R.string.receive_failure_reason,BindResultModel.getErrorMessageByCode(code)));
        findViewById(R.id.binding_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this page. The service list that opened it did not finish, so the
                // user returns there to try again.
                finish();
            }
        });
    }
}
