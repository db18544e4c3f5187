/*
 * Confirmation page for a successful binding. It fills a tip line according to the VIP type of the
 * PhoneBindModel it receives, then asks LoginUtils to refresh the account information. The OK
 * button and Back both return to MainActivity and close this page.
 */
package com.ralreren.tv.business.binding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.binding.model.PhoneBindModel;

public class BindingDeviceSuccessActivity extends RalreRenActivity{
    public static void gotoBindDeviceSuccessPage(Context context, PhoneBindModel phoneBindModel){
        Intent intent = new Intent(context, BindingDeviceSuccessActivity.class);
        // The model travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        intent.putExtra("phoneBindModel",phoneBindModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_binding_by_telphone_success);
        TextView titleTv = (TextView)findViewById(R.id.ralreren_title);
        titleTv.setText(getString(R.string.receive_member_service_title));
        final TextView tipTv = (TextView)findViewById(R.id.tv_binding_success_tip_1);

        findViewById(R.id.tv_binding_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设备绑定成功,返回主页面
                MainActivity.gotoMainActivity(BindingDeviceSuccessActivity.this);
                // Finishes after starting MainActivity, so this page is not left in the back
                // stack.
                BindingDeviceSuccessActivity.this.finish();;
            }
        });

        PhoneBindModel phoneBindModel = (PhoneBindModel) getIntent().getSerializableExtra("phoneBindModel");
        // A missing model leaves the tip text as the layout defines it.
        if (phoneBindModel != null){
            // VIP type 2, 1 and 3 each insert a different service-type string into the tip
            // template. For example, type 3 uses sport_vip_member_service_type. Any other value
            // formats the template with no argument.
            if (phoneBindModel.getVipType() == 2){
                tipTv.setText(getString(R.string.binding_success_tip_1, getString(R.string.full_screen_member_service_type)));
            }else if (phoneBindModel.getVipType() == 1){
                tipTv.setText(getString(R.string.binding_success_tip_1, getString(R.string.second_yuan_member_service_type)));
            }else if (phoneBindModel.getVipType() == 3){
                tipTv.setText(getString(R.string.binding_success_tip_1, getString(R.string.sport_vip_member_service_type)));
            }else{
                tipTv.setText(getString(R.string.binding_success_tip_1));
            }
        }
        // The refresh runs on every creation, whether or not a model was passed.
        LoginUtils.updateAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back behaves like the OK button: it goes to MainActivity, finishes and consumes
                // the event.
                MainActivity.gotoMainActivity(BindingDeviceSuccessActivity.this);
                BindingDeviceSuccessActivity.this.finish();
                isKeyDown = true;
                break;
            default:
                isKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isKeyDown;
    }

}
