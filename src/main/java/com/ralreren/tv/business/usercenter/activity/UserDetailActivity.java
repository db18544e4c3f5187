/*
 * Hosts one of three user-center fragments, chosen by the integer extra "userType": 0 for grow-up
 * info, 1 for pay records and 2 for benefits. The static starters put that value into the intent.
 * onCreate reads it back, sets the title and places the matching fragment into the
 * user_detail_fragment container.
 */
package com.ralreren.tv.business.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.tv.R;
import com.ralreren.tv.business.usercenter.fragment.UserBenefitsFragment;
import com.ralreren.tv.business.usercenter.fragment.UserGrowUpFragment;
import com.ralreren.tv.business.usercenter.fragment.UserPayRecordsFragment;

public class UserDetailActivity extends RalreRenFragmentActivity {
    /**
     * Read from the "userType" extra; it is -1 when the extra is absent.
     */
    private int mType;
    private Fragment mFragment;
    private TextView mTitleTv;

    /**
     * The three starters differ only in the userType value they put, and each must match a case in
     * onCreate.
     */
    public static void gotoUserInfoActivity(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userType", 0);
        context.startActivity(intent);
    }

    public static void gotoUserPayRecordsActivity(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userType", 1);
        context.startActivity(intent);
    }

    public static void gotoUserBenefitsActivity(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userType", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_user_detail);

        findViewById(R.id.user_center_top_layout).setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
        mTitleTv = (TextView) findViewById(R.id.ralreren_title);
        // For example, gotoUserPayRecordsActivity puts 1, which yields the pay-record title and a
        // UserPayRecordsFragment.
        mType = getIntent().getIntExtra("userType", -1);
        mLogger.i("UserDetailActivity type = " + mType);
        switch (mType) {
            case 0:
                mTitleTv.setText(getString(R.string.usercenter_info));
                mFragment = new UserGrowUpFragment();
                break;
            case 1:
                mTitleTv.setText(getString(R.string.usercenter_pay_record));
                mFragment = new UserPayRecordsFragment();
                break;
            case 2:
                mTitleTv.setText(getString(R.string.usercenter_benefits));
                mFragment = new UserBenefitsFragment();
                break;
            default:
                break;
        }
        // The replace is committed on every onCreate, so the activity shows the fragment matching
        // the current intent.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.user_detail_fragment, mFragment);
        t.commit();
    }
}
