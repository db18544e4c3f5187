/*
 * Lists the member services that can be claimed, taken from the "phoneBindList" extra, in a paged
 * grid. Choosing one opens a confirmation dialog, and confirming sends a bind-by-mobile request
 * for that item's id. The request callbacks drive DataErrorView as a loading overlay and route to
 * the success page (finishing this one) or the failure page (keeping this one). TAG names both the
 * logger and the network requests, so onDestroy can cancel pending requests by that tag.
 */
package com.ralreren.tv.business.binding.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.binding.adapter.BindingMemberServiceAdapter;
import com.ralreren.tv.business.binding.model.PhoneBindModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;

public class DisplayMemberServiceActivity extends RalreRenActivity {

    /**
     * Also used as the request tag for bindDeviceByMobile and for cancelRequest in onDestroy.
     */
    private static final String TAG = "DisplayMemberServiceActivity";

    private PageGridView mPageGridView;
    /**
     * The same list instance the adapter receives; the dialog choice also reads its first element.
     */
    private ArrayList<PhoneBindModel> mDataList;
    /**
     * Used only as a loading overlay: shown in onLoading and hidden by every other callback.
     */
    private DataErrorView mDataErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        setContentView(R.layout.ralreren_activity_binding_membership_service_list);
        TextView titleTv = (TextView) findViewById(R.id.ralreren_title);
        titleTv.setText(getString(R.string.receive_member_service_title));
        mPageGridView = (PageGridView) findViewById(R.id.membership_service_gridview);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        // show the dataList of member Service.
        displayMemberService();
    }

    private void displayMemberService() {
        // Null when the activity was started without the extra.
        mDataList = UncheckedCast.cast(getIntent().getSerializableExtra("phoneBindList"));
        BindingMemberServiceAdapter adapter = new BindingMemberServiceAdapter(getApplicationContext(), mDataList, mPageGridView);
        adapter.setOnItemClickListener(new BindingMemberServiceAdapter.OnItemClickListener() {
            // The dialog uses the alert layout only when the clicked item is not the first and the
            // first item's present duration is greater than the clicked item's. For example, if
            // the first item has 12 and index 2 has 6, the alert layout appears; index 0 always
            // gets the plain layout.
            @Override
            public void onItemClick(final PhoneBindModel model, int index) {
                //弹窗
                new AlertDialog.Builder(DisplayMemberServiceActivity.this)
                        .setView(
                                index > 0 && CollectionUtils.size(mDataList) > 0 && mDataList.get(0).getPresentDuration() > model.getPresentDuration() ? View.inflate(getApplicationContext(), R.layout.ralreren_bind_device_dialog_content_alert, null) :
                                        View.inflate(getApplicationContext(), R.layout.ralreren_bind_device_dialog_content, null)
                        )
                        .setPositiveButton(getString(R.string.bind_service_dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before the request starts, so the
                                // loading overlay is not hidden behind it.
                                dialog.dismiss();
                                requestBindResult(model);
                            }
                        })
                        .setNegativeButton(getString(R.string.bind_service_dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // The adapter is set only after its click listener, so every item click reaches the
        // handler above.
        mPageGridView.setAdapter(adapter);
    }

    /**
     * Puts "type" alongside the list in the same bundle layout that BindingDeviceActivity uses.
     */
    public static void gotoDisplayMemberServiceActivity(Context context, ArrayList arrayList) {
        Intent mIntent = new Intent(context, DisplayMemberServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", BindingDeviceActivity.PHONE_TYPE);
        bundle.putSerializable("phoneBindList", arrayList);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    public void requestBindResult(final PhoneBindModel model) {
        // No request is made for a null model or a present duration of zero or less, and the user
        // gets no feedback.
        if (model != null && model.getPresentDuration() > 0) {
            // The long id is sent as a string, so 42 becomes "42".
            long phoneBindId = model.getId();
            String uid2 = LoginUtils.getUid();
            UserTVApi.getInstance().bindDeviceByMobile(TAG, "" + phoneBindId, uid2, new ApiCallback<ApiBeans.BindResultBean>() {
                @Override
                public void onLoading() {
                    mDataErrorView.showLoading();
                }

                @Override
                public void onResponse(final ApiBeans.BindResultBean bindResultBean) {
                    mDataErrorView.hide();
                    // When data is null nothing navigates, and the user stays on the list with the
                    // overlay hidden.
                    if (bindResultBean.data != null){
                        // Error code 0 means success: this page opens the success page and then
                        // finishes. Any other code opens the failure page with that code and keeps
                        // this list underneath.
                        if (bindResultBean.data.getErrorCode() == 0){
                            mLogger.d("bind success");
                            BindingDeviceSuccessActivity.gotoBindDeviceSuccessPage(DisplayMemberServiceActivity.this,model);
                            finish();
                        }else {
                            mLogger.d("bind failure");
                            BindingDeviceFailureActivity.gotoBindDeviceFailurePage(DisplayMemberServiceActivity.this, bindResultBean.data.getErrorCode());
                        }
                    }
                }

                @Override
                public void onError() {
                    mDataErrorView.hide();
                    // Transport errors and empty responses both report the fixed code 2000 to the
                    // failure page.
                    BindingDeviceFailureActivity.gotoBindDeviceFailurePage(DisplayMemberServiceActivity.this,2000);

                }

                @Override
                public void onEmptyData() {
                    mDataErrorView.hide();
                    BindingDeviceFailureActivity.gotoBindDeviceFailurePage(DisplayMemberServiceActivity.this,2000);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any bind request still pending under TAG when the page is destroyed.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        switch (keyCode) {
            // Back consumes the event and returns to MainActivity instead of the previous screen.
            case KeyEvent.KEYCODE_BACK:
                MainActivity.gotoMainActivity(DisplayMemberServiceActivity.this);
                DisplayMemberServiceActivity.this.finish();
                isKeyDown = true;
                break;
            default:
                isKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isKeyDown;
    }
}
