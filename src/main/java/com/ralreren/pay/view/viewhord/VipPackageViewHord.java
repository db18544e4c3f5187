/*
 * Fills one VIP package tile from a VipPackageModel and restyles it when focus changes.
 * bindPackage sets the current price, a struck-through original price, a duration label in months
 * or days and a badge image chosen from the model's tag. Views it cannot fill are made INVISIBLE,
 * so the tile keeps its layout. showPresentBadge can override the badge after binding, and the
 * focus methods recolor the three text views and swap the background.
 */
package com.ralreren.pay.view.viewhord;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.pay.PayResources;
import com.ralreren.pay.model.entity.VipPackageModel;

public class VipPackageViewHord extends BaseViewHord {

    private TextView realPriceView;
    private TextView monthView;
    private TextView purchasePriceView;
    private ImageView saleImageView;

    private int tagType = -1;
    private String priceCode = "-1000";

    public VipPackageViewHord(View baseView) {
        super(baseView);
        mBaseView.setVisibility(View.VISIBLE);
        realPriceView = (TextView) baseView.findViewById(PayResources.Id.ralreren_pay_vip_real_price);
        monthView = (TextView) baseView.findViewById(PayResources.Id.ralreren_pay_vip_month);
        purchasePriceView = (TextView) baseView.findViewById(PayResources.Id.ralreren_pay_vip_purchase_price);
        saleImageView = (ImageView) baseView.findViewById(PayResources.Id.ralreren_pay_vip_sale_image);
    }

    public View getBaseView() {
        return mBaseView;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void bindPackage(final VipPackageModel bean) {
        // A null bean leaves every view as it was.
        if (null != bean) {
            // INVISIBLE rather than GONE keeps the space reserved, so the other labels do not
            // shift when a package has no current price.
            if (TextUtils.isEmpty(bean.getCprice())) {
                realPriceView.setVisibility(View.INVISIBLE);
            } else {
                realPriceView.setVisibility(View.VISIBLE);
                realPriceView.setText(bean.getCprice() + getBaseView().getResources().getString(PayResources.StringIds.payment_user_cprice));
            }
            // The original price is shown only when it is non-empty and differs from the current
            // price as a string; e.g. price "30" with cprice "25" shows a struck "30" plus the
            // unit and suffix strings, while "30" and "30.0" would still count as different.
            if (!TextUtils.isEmpty(bean.getPrice()) && !bean.getPrice().equals(bean.getCprice())) {
                purchasePriceView.setVisibility(View.VISIBLE);
                purchasePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                purchasePriceView.setText(bean.getPrice() + getBaseView().getResources().getString(PayResources.StringIds.payment_user_cprice)
                        + getBaseView().getResources().getString(PayResources.StringIds.payment_user_price));
            } else {
                purchasePriceView.setVisibility(View.INVISIBLE);
            }
            // Zero or negative days hide the duration label.
            if (bean.getDays() <= 0) {
                monthView.setVisibility(View.INVISIBLE);
            } else {
                // toMonths counts whole 31-day blocks: 30 days gives 0 and falls to the day label,
                // 62 gives 2 months, 365 gives 11.
                int month = toMonths(bean.getDays());
                if (month == 0) {
                    // shorter than a month: show the day count
                    String day = bean.getDays() + getBaseView().getContext().getResources().getString(PayResources.StringIds.payment_user_day);
                    monthView.setText(day);

                } else {
                    String text = month + getBaseView().getContext().getResources().getString(PayResources.StringIds.payment_user_month);
                    monthView.setText(text);
                }
                monthView.setVisibility(View.VISIBLE);
            }
            // Tags 2 through 6 each select their own badge drawable and make it visible; any other
            // tag value hides the badge.
            switch (bean.getTag()) {
                case 2:
                    saleImageView.setVisibility(View.VISIBLE);
                    saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_recomend);
                    break;
                case 3:
                    saleImageView.setVisibility(View.VISIBLE);
                    saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_sale);
                    break;
                case 4:
                    saleImageView.setVisibility(View.VISIBLE);
                    saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_gave);
                    break;
                case 5:
                    saleImageView.setVisibility(View.VISIBLE);
                    saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_limit);
                    break;
                case 6:
                    saleImageView.setVisibility(View.VISIBLE);
                    saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_benefit);
                    break;
                default:
                    saleImageView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Replaces whatever badge bindPackage chose; a later bindPackage call sets the badge from the
     * tag again.
     */
    public void showPresentBadge() {
        saleImageView.setVisibility(View.VISIBLE);
        saleImageView.setImageResource(PayResources.Drawable2.ralreren_pay_vip_present);
    }

    private int toMonths(int days) {
        return days / (31);
    }

    @Override
    public void showFocusView() {
        // Focus switches the background and paints all three labels black; showUnFocusView
        // restores a separate color for each label and the normal background.
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_pay_vip_button_focus_bg);
        realPriceView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.black));
        purchasePriceView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.black));
        monthView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.black));
    }

    @Override
    public void showUnFocusView() {
        mBaseView.setBackgroundResource(PayResources.Drawable2.ralreren_pay_vip_button_bg);
        realPriceView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.color_ffd392));
        purchasePriceView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.white_60));
        monthView.setTextColor(mBaseView.getContext().getResources().getColor(PayResources.ColorRes.white));
    }
}
