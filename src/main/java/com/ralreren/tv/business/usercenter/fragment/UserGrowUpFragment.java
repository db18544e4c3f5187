/*
 * Loads the logged-in user's basic profile and fills eight labelled text rows with it. When a uid
 * exists, initUserInfo calls UserTVApi.getUserBasicInfoByUid, and its callback switches between
 * the loading state, the filled info layout, the empty status and the error status of the
 * DataErrorView. Each row is built as a label string from resources plus the field value, or an
 * empty-info tip when the value is missing. getInfoText then styles it with two text sizes.
 * retry() repeats the whole request.
 */
package com.ralreren.tv.business.usercenter.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.usercenter.model.UserModel;
import com.ralreren.tv.widgets.DataErrorView;

public class UserGrowUpFragment extends BaseFragment implements DataErrorView.DataErrorListener {

    private static final String TAG = "UserGrowUpFragment";
    private ScaleTextView tvUserSex;
    private ScaleTextView tvUserMail;
    private ScaleTextView tvUserBirthday;
    private ScaleTextView tvUserJob;
    private ScaleTextView tvUserCity;
    private ScaleTextView tvUserMobile;
    private ScaleTextView tvUserEducation;
    private ScaleTextView tvUserIndustry;
    private String userId;
    /**
     * userInfo is never assigned or read here. The profile arrives in userModel instead.
     */
    private UserInfo userInfo;
    private DataErrorView mDataErrorView;
    private View mUserInfoLayout;
    /**
     * Set from each response's data field and read only inside that same callback.
     */
    private UserModel userModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ralreren_fragment_user_grow_up, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUserInfo();
    }

    private void initView(View view) {
        tvUserSex = (ScaleTextView) view.findViewById(R.id.tv_user_sex);
        tvUserMail = (ScaleTextView) view.findViewById(R.id.tv_user_mail);
        tvUserBirthday = (ScaleTextView) view.findViewById(R.id.tv_user_birthday);
        tvUserJob = (ScaleTextView) view.findViewById(R.id.tv_user_job);
        tvUserCity = (ScaleTextView) view.findViewById(R.id.tv_user_city);
        tvUserMobile = (ScaleTextView) view.findViewById(R.id.tv_user_mobile);
        tvUserEducation = (ScaleTextView) view.findViewById(R.id.tv_user_education);
        tvUserIndustry = (ScaleTextView) view.findViewById(R.id.tv_user_industry);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mUserInfoLayout = view.findViewById(R.id.user_info_layout);
        // The error listener is set here, cleared in onPause and set again in onResume.
        mDataErrorView.setErrorListener(this);
    }

    private void initUserInfo() {
        userId = LoginUtils.getUid();
        // The empty-info tip is resolved once per request and used for every field that is missing
        // or blank.
        final String empty = getString(R.string.empty_user_info_tip);
        // Without a uid, no request is made and the views keep their inflated state. Unlike the
        // other fragments, this one does not start login.
        if (!StringUtils.isEmpty(userId)) {
            TvLogger.error(TAG, userId);
            UserTVApi.getInstance().getUserBasicInfoByUid(TAG,userId, new ApiCallback<ApiBeans.DataModel>() {
                @Override
                public void onLoading() {
                    showDataLoading();
                }

                @Override
                public void onResponse(ApiBeans.DataModel response) {

                    // The response is dereferenced directly, so this path assumes the callback
                    // never delivers a null response object.
                    userModel = response.data;
                    if (userModel != null) {

                        // The info layout and error view are toggled here rather than in a helper.
                        // showDataLoading hid the layout before the request.
                        mUserInfoLayout.setVisibility(View.VISIBLE);
                        mDataErrorView.setVisibility(View.GONE);
                        // Gender 1 picks the boy label and 2 the girl label. Any other value, such
                        // as 0, shows the empty tip after the sex label.
                        tvUserSex.setText(getInfoText(getString(R.string.user_sex) + (userModel.getGender() == 1 ? getString(R.string.user_boy_sex) : (userModel.getGender() == 2 ? getString(R.string.user_girl_sex) : empty))));
                        tvUserMail.setText(getInfoText(getString(R.string.user_mail) + (TextUtils.isEmpty(userModel.getEmail()) ? empty : userModel.getEmail())));
                        tvUserBirthday.setText(getInfoText(getString(R.string.user_birthday) + (TextUtils.isEmpty(userModel.getBirthday()) ? empty : userModel.getBirthday())));
                        tvUserJob.setText(getInfoText(getString(R.string.user_job) + (TextUtils.isEmpty(userModel.getJob()) ? empty : userModel.getJob())));
                        // The city row shows the province field, not a city value.
                        tvUserCity.setText(getInfoText(getString(R.string.user_city) + (TextUtils.isEmpty(userModel.getProvince()) ? empty : userModel.getProvince())));
                        tvUserMobile.setText(getInfoText(getString(R.string.user_mobile) + (TextUtils.isEmpty(userModel.getMobile()) ? empty : userModel.getMobile())));
                        tvUserEducation.setText(getInfoText(getString(R.string.user_education) + (TextUtils.isEmpty(userModel.getEducation()) ? empty : userModel.getEducation())));
                        tvUserIndustry.setText(getInfoText(getString(R.string.user_industry) + (TextUtils.isEmpty(userModel.getIndustry()) ? empty : userModel.getIndustry())));
                    } else {
                        showDataEmptyView();
                    }
                }

                @Override
                public void onError() {
                    showDataErrorView();
                }

                @Override
                public void onEmptyData() {
                    showDataEmptyView();
                }
            });
        }
    }

    /**
     * Styles the first two characters at 34 px and the rest at 28 px. For example, a 10-character
     * string gets spans over 0–2 and 2–10. The string must have at least two characters, because
     * setSpan throws when an end index exceeds its length.
     */
    private SpannableString getInfoText(String content) {

        SpannableString ss = new SpannableString(content);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(34);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(28);
        ss.setSpan(span1, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 2, content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Only the info layout is hidden here. The error view's visibility is left to
     * DataErrorView.showLoading.
     */
    private void showDataLoading() {
        mUserInfoLayout.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        // hide() runs before showStatusView, which resets the error view before status 102 is
        // shown.
        mDataErrorView.hide();
        mUserInfoLayout.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        // Focus moves to the retry button, and pressing up from it goes to the grow-up tab.
        mDataErrorView.setRetryButtonRequestFocus();
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_user_grow_up);
    }

    private void showDataEmptyView() {
        mUserInfoLayout.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again here because onPause clears it, and initView only sets it on
        // the first view creation.
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void retry() {
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests registered under TAG, the same tag passed to getUserBasicInfoByUid.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
}
