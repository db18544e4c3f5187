/*
 * Shared helpers for the login screens: a country picker dialog, a captcha resend countdown, phone
 * number prefixing, login and token bookkeeping against the login SDK, and SSL handshake handling.
 * The picker flattens a CountryAreaBeanList into continent header rows and country rows and shows
 * them through CountryAdapter. Picking a country writes its code into the given ImageView's tag,
 * and getCountryPhoneNo later reads that tag to prefix phone numbers. The countdown keeps its
 * remaining count in one static field, so every view passed to reSendUi shares it. CountryAdapter
 * is a non-static inner class, so showCountryDialog needs an instance, which callers create with
 * new CommonModule().
 */
package com.zenromex.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenromex.login.network.Constant;
import com.zenromex.login.network.CountryAreaBeanList;
import com.zenromex.login.network.LetvUtils;
import com.zenromex.login.network.LogInfo;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.UserBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

class CommonModule {

    /**
     * Remaining countdown ticks, shared by every reSendUi countdown. Starting a new countdown
     * resets it to 60, and any runnable still running keeps reading the same value.
     */
    private static int currentSecond = 60;

    /**
     * Builds and shows a cancelable picker over the given list. Picking a country loads its flag
     * into country and stores its code as the tag. A null list or null continents give an empty
     * picker.
     */
    public void showCountryDialog(final Context context, final ImageView country, CountryAreaBeanList countryAreaBeanList) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list);

        final List<Object> countryAreaBeanListWithContinent = makeList(countryAreaBeanList);
        final ListView lv = (ListView) dialog.findViewById(R.id.lv);
        lv.setAdapter(new CountryAdapter(countryAreaBeanListWithContinent));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only country rows act here. A continent header leaves the dialog open and
                // changes nothing.
                Object object = parent.getAdapter().getItem(position);

                if (object instanceof CountryAreaBeanList.CountryBean) {
                    dialog.dismiss();
                    CountryAreaBeanList.CountryBean countryBean = (CountryAreaBeanList.CountryBean) object;
                    Picasso.with(context).load(countryBean.getFlagUrl()).into(country);
                    final String code = countryBean.getCode();
                    // The selection is carried by the tag, not by the image. getCountryPhoneNo
                    // prefixes numbers with this code as it is.
                    country.setTag(code);
                }
            }
        });

        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = UITools.dipToPx(context, 420);
        layoutParams.height = UITools.dipToPx(context, 560);
        layoutParams.x = UITools.dipToPx(context, 320);
        layoutParams.y = UITools.dipToPx(context, 40);

        dialog.show();
        // Position 0 is the first continent header, so 1 selects that continent's first country
        // when it has one. For example, in [header A, c1, c2, header B, c3] it selects c1.
        lv.setSelection(1);
    }

    // Flattens continents and their countries into one list, each continent header followed by its countries.
    private List<Object> makeList(final CountryAreaBeanList countryAreaBeanList) {
        List<Object> countryAreaBeanListWithContinent = new ArrayList<>();

        if (countryAreaBeanList != null && countryAreaBeanList.getContinents() != null) {
            for (CountryAreaBeanList.ContinentBean continentBean : countryAreaBeanList.getContinents()) {
                // The header is a fresh copy with its countries set to null, so the header row
                // carries only the continent name and never the nested list.
                CountryAreaBeanList.ContinentBean continentItem = new CountryAreaBeanList.ContinentBean();
                continentItem.setContinent(continentBean.getContinent());
                continentItem.setCountries(null);
                countryAreaBeanListWithContinent.add(continentItem);

                // A continent whose countries are null still gets its header row, followed by no
                // country rows.
                if (continentBean.getCountries() != null) {
                    for (CountryAreaBeanList.CountryBean countryBean : continentBean.getCountries()) {
                        countryAreaBeanListWithContinent.add(countryBean);
                    }
                }
            }
        }

        return countryAreaBeanListWithContinent;
    }

    /**
     * Makes userBean the SDK's current user and adds it to the SDK's cached users. The context
     * argument is not used.
     */
    public static void onLogin(Context context, final UserBean userBean) {
        LoginSdkFactory.getLoginSdk().setLoginUser(userBean);
        LoginSdkFactory.getLoginSdk().addCachedUser(userBean);
    }

    /**
     * Reverse of onLogin: it clears the current user and removes this user from the SDK's cache.
     */
    public static void onTokenInvalid(Context context, final UserBean userBean) {
        LoginSdkFactory.getLoginSdk().setLoginUser(null);
        LoginSdkFactory.getLoginSdk().rmCachedUser(userBean);
    }

    // Starts a 60 second countdown on the captcha button, then restores the resend text.
    public static void reSendUi(final View v) {
        // v must be a TextView. The countdown only starts while the label shows the resend or
        // obtain text. During a countdown the label reads "Ns", so further clicks do not restart
        // it.
        String text = ((TextView) v).getText().toString();
        final String reSendText = v.getResources().getString(R.string.captcha_resend);
        if (reSendText.equals(text) || v.getResources().getString(R.string.captcha_obtain).equals(text)) {
            currentSecond = 60;
            ((TextView) v).setText(String.valueOf(currentSecond) + "s");
            // Clicks stay blocked until the count reaches 0.
            v.setClickable(false);
            // The runnable reposts itself on each tick and reads the shared currentSecond.
            // Starting from 60 it shows 59s, 58s and so on down to 0s. On the next tick, the 61st,
            // it restores the resend text and makes the view clickable again.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (v != null) {
                        if (currentSecond == 0) {
                            ((TextView) v).setText(reSendText);
                            v.setClickable(true);
                        } else {
                            // Reposting comes before the decrement, so the chain keeps going until
                            // a tick sees 0.
                            v.postDelayed(this, Constant.RESEND_TIME_INTERVAL);
                            ((TextView) v).setText(String.valueOf(--currentSecond) + "s");
                        }
                    }
                }
            }, Constant.RESEND_TIME_INTERVAL);
        }
    }

    /**
     * Returns "" for empty input. A null tag or "0086" adds no prefix. Otherwise, when
     * LetvUtils.isMobileNO accepts the number, the tag is prepended with no separator: tag "0012"
     * and input "5551234" give "00125551234". Input that isMobileNO rejects comes back unchanged,
     * without the prefix.
     */
    public static String getCountryPhoneNo(final EditText account, final ImageView country) {
        String phoneNo = account.getText().toString();

        if (TextUtils.isEmpty(phoneNo)) {
            return "";
        }

        String countryCode = (country.getTag() == null || "0086".equals(country.getTag())) ? "" : country.getTag().toString();
        if (LetvUtils.isMobileNO(phoneNo)) {
            return String.format("%s%s", countryCode, phoneNo);
        } else {
            return phoneNo;
        }
    }

    /**
     * Returns true, after showing the SSL error toast, only for an SSLHandshakeException or a
     * subclass of it. Any other throwable returns false and shows nothing, leaving it to the
     * caller.
     */
    public static boolean handleHttpsCerExpire(Context context, final Throwable ex) {
        boolean handled = false;
        if (ex instanceof SSLHandshakeException) {
            handled = true;
            ToastUtil.showToast(context, context.getResources().getString(R.string.ssl_exception));
        }

        return handled;
    }

    /**
     * Adapter over the flattened list. It produces two row kinds, continent and country, keyed by
     * the strings from getItemType.
     */
    private class CountryAdapter extends CommonAdapter<Object> {
        public CountryAdapter(List<Object> dataList) {
            super(dataList, 2);
        }

        @Override
        public Object getItemType(Object object) {
            if (object instanceof CountryAreaBeanList.ContinentBean) {
                return "Continent";
            } else if (object instanceof CountryAreaBeanList.CountryBean) {
                return "Country";
            }

            return "";
        }

        @Override
        public boolean isEnabled(int position) {
            // Disables header rows, so only country rows can be selected.
            return getData().get(position) instanceof CountryAreaBeanList.CountryBean;
        }

        @Override
        public AdapterItem createItem(final Object object) {
            // The switch is on the type key from getItemType, not on a data object.
            AdapterItem itemType = null;

            if ("Continent".equals(object)) {
                itemType = new AdapterItem<CountryAreaBeanList.ContinentBean>() {
                    private TextView mContinentText;

                    @Override
                    public int getLayoutResId() {
                        return R.layout.choose_continent_area_item;
                    }

                    @Override
                    public void bindViews(View root) {
                        root.setFocusable(false);
                        mContinentText = (TextView) root.findViewById(R.id.continent_textView);
                    }

                    @Override
                    public void setViews() {

                    }

                    @Override
                    public void handleData(CountryAreaBeanList.ContinentBean continentBean, final int position) {
                        // Logs each bound header's position, then shows the continent name.
                        LogInfo.log("CountryAreaBeanList.Bean:" + position);
                        mContinentText.setText(continentBean.getContinent());
                    }
                };
            } else if ("Country".equals(object)) {
                itemType = new AdapterItem<CountryAreaBeanList.CountryBean>() {
                    private ImageView mCountryImageView;
                    private TextView mCountryNameText;
                    private TextView mCountryCodeText;

                    @Override
                    public int getLayoutResId() {
                        return R.layout.choose_country_area_item;
                    }

                    @Override
                    public void bindViews(View root) {
                        mCountryImageView = (ImageView) root.findViewById(R.id.country_imageView);
                        mCountryNameText = (TextView) root.findViewById(R.id.country_name_textView);
                        mCountryCodeText = (TextView) root.findViewById(R.id.country_code_textView);
                    }

                    @Override
                    public void setViews() {

                    }

                    @Override
                    public void handleData(CountryAreaBeanList.CountryBean countryBean, final int position) {
                        // The context for Picasso comes from a row view, because the item object
                        // has no context of its own.
                        Picasso.with(mCountryCodeText.getContext()).load(countryBean.getFlagUrl()).into(mCountryImageView);
                        // Each "00" in the code is shown as "+", so "0012" displays as "+12".
                        mCountryCodeText.setText(countryBean.getCode().replace("00", "+"));
                        mCountryNameText.setText(countryBean.getName());
                    }
                };
            } else {
                throw new IllegalArgumentException("Illegal type");
            }

            return itemType;
        }
    }
}
