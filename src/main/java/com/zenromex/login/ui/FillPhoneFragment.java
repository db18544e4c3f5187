/*
 * Fragment for a phone step that collects a phone number, a country and a picture captcha, and
 * hands them to its host through getPhoneNumber, getCaptchaString and getCaptchaId. Creating the
 * view loads a captcha, and tapping the captcha image loads a fresh one. Each successful load
 * replaces the image and the stored captcha id together. Tapping the country row fetches the
 * country list and opens CommonModule's picker, which writes the chosen code into the country
 * view's tag; getPhoneNumber later prefixes the number with it.
 */
package com.zenromex.login.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenromex.login.network.CaptchaBean;
import com.zenromex.login.network.CountryAreaBeanList;
import com.zenromex.login.network.EventStatistics;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;
import com.letv.tracker2.enums.EventType;

public class FillPhoneFragment extends Fragment {
    private EditText phoneNumber;
    private EditText dialogCaptchaInput;
    private ImageView dialogCaptchaDisplay;
    private ImageView country;
    /**
     * Id of the captcha image currently shown. It is null until the first load succeeds and keeps
     * its old value when a later load fails.
     */
    private String captchaId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventStatistics.onEvent(EventType.Expose, "2.4.1", null);
        View view = inflater.inflate(R.layout.fill_phone_fragment, container, false);

        phoneNumber = (EditText) view.findViewById(R.id.fill_phone_number);
        dialogCaptchaInput = (EditText) view.findViewById(R.id.fill_phone_captcha_input);
        dialogCaptchaDisplay = (ImageView) view.findViewById(R.id.fill_phone_captcha_display);
        country = (ImageView) view.findViewById(R.id.fill_phone_country);
        // An empty tag is neither null nor "0086", so getCountryPhoneNo uses "" as the prefix. The
        // number stays unprefixed until a country is picked.
        country.setTag("");

        // The fields must be bound before this call, because it clears and focuses the captcha
        // input.
        getPictureCode();
        // Moves focus back to the phone field, since getPictureCode has just focused the captcha
        // input.
        phoneNumber.requestFocus();

        dialogCaptchaDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPictureCode();
            }
        });

        RelativeLayout fillPhoneCountryLayout = (RelativeLayout) view.findViewById(R.id.fill_phone_country_layout);
        fillPhoneCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCountry();
            }
        });

        fillPhoneCountryLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ImageView countryArrow = (ImageView) v.findViewById(R.id.fill_phone_arrow);

                // Marks the arrow as selected while the country row has focus, so the arrow can be
                // drawn highlighted.
                if (hasFocus) {
                    countryArrow.setSelected(true);
                } else {
                    countryArrow.setSelected(false);
                }
            }
        });

        return view;
    }

    public void getPictureCode() {
        // With no network it only shows a toast. The input, the image and captchaId stay as they
        // were.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastNetUnavailable(getActivity());
            return;
        }

        // The typed text belonged to the image that is about to be replaced, so it is cleared.
        dialogCaptchaInput.setText("");
        dialogCaptchaInput.requestFocus();

        LoginSdkFactory.getLoginSdk().getCaptcha(new IZenroMexLoginSdkResponse<CaptchaBean>() {
            @Override
            public void onSuccess(final CaptchaBean captchaBean) {
                dialogCaptchaDisplay.setImageBitmap(captchaBean.getBitmap());
                captchaId = captchaBean.getCaptchaId();
            }

            // Failures are ignored, so the previous image and captchaId remain.
            @Override
            public void onFailure(ResponseFailureState failureState, ZenroMexServerErrorBean zenroMexServerErrorBean) {
            }
        });
    }

    public void getCountry() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastNetUnavailable(getActivity());
            return;
        }

        LoginSdkFactory.getLoginSdk().getCountry(new IZenroMexLoginSdkResponse<CountryAreaBeanList>() {
            @Override
            public void onSuccess(CountryAreaBeanList countryAreaBeanList) {
                // The picker stores the chosen country code in the country view's tag.
                new CommonModule().showCountryDialog(getActivity(), country, countryAreaBeanList);
            }

            @Override
            public void onFailure(ResponseFailureState responseFailureState, ZenroMexServerErrorBean zenroMexServerErrorBean) {
            }
        });
    }

    /**
     * Returns an empty string when no number is typed. The prefix rules are those of
     * CommonModule.getCountryPhoneNo.
     */
    public String getPhoneNumber() {
        return CommonModule.getCountryPhoneNo(phoneNumber, country);
    }

    public String getCaptchaString() {
        return dialogCaptchaInput.getText().toString();
    }

    /**
     * Pairs with getCaptchaString. It may be null if no captcha has loaded yet.
     */
    public String getCaptchaId() {
        return captchaId;
    }
}
