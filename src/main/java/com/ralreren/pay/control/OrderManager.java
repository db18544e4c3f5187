/*
 * Holds the single current order for the payment flow and copies product data onto it. createOrder
 * always replaces the previous order. applyProduct copies the product's name, price, image and
 * package fields onto the order. applyVipPackage works the other way, writing a VIP package's
 * values into the order's product. Order fields are set from the product only by applyProduct.
 */
package com.ralreren.pay.control;

import android.text.TextUtils;

import com.ralreren.common.util.NumberUtils;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.PayConstants;
import com.ralreren.pay.model.Product;
import com.ralreren.pay.model.entity.VipPackageModel;

public class OrderManager {
    private static OrderManager instance;
    private Order order;

    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    /***
     *  产品--》订单
     */
    public Order createOrder(Product product) {
        // A null product still replaces the current order, but with a blank Order whose state and
        // fields are left unset.
        order = new Order();
        if (product != null) {
            order.setProduct(product);
            order.setOrderState(PayConstants.STATE_DEFAULT);
            applyProduct();
        }
        return order;
    }

    public void reset() {
    }

    public Order getOrder() {
        // With no order yet, callers get a throwaway Order, so any setter called on it is lost.
        return order == null ? new Order() : order;
    }

    /**
     * 获取产品的信息给到订单
     */
    public void applyProduct() {
        if (order != null) {
            Product product = order.getProduct();
            // The product reference is read before clearProduct so its values can still be copied
            // afterwards.
            order.clearProduct();
            if (product != null) {
                order.setOrderName(product.getProductName());
                order.setCurrentPrice(product.getCurrentPrice());
                order.setOrderImg(product.getImg());
                order.setPackageId(product.getPackageId());
                order.setPackageDesc(product.getPackageDesc());
                order.setPackageName(product.getPackageName());
                order.setActAlias(product.getActAlias());
                order.setIsSubscribe(product.getIsSubscribe());
                // PAY_VIP orders get no final price here, while other pay types take the current
                // price. createOrder runs this before callers such as PayUtils set the pay type,
                // so there the check sees the order's initial pay type.
                if (PayConstants.PayType.PAY_VIP != order.getPayType()) {
                    order.setFinalPrice(order.getCurrentPrice());
                }
            }
        }
    }

    public void applyVipPackage(VipPackageModel vipPackageModel) {
        if (order != null) {
            Product product = order.getProduct();
            // Concatenating with an empty string turns a null description into the text null.
            product.setProductName("" + vipPackageModel.getVipDesc());
            if (!TextUtils.isEmpty(vipPackageModel.getBegintime()) && !TextUtils.isEmpty(vipPackageModel.getEndtime())) {

            }
            product.setPtype(2);
            product.setPid("" + vipPackageModel.getPaytype());
            product.setIsMobileShow(vipPackageModel.isMobileShow());
            // A null or empty group id is stored as an empty string.
            product.setGroupId(TextUtils.isEmpty(vipPackageModel.getGroupId()) ? "" : vipPackageModel.getGroupId());
            product.setCurrentPrice(NumberUtils.parseFloat(vipPackageModel.getCprice(), 0.0F));

            product.setPackageId(vipPackageModel.getId());
            product.setPackageName(vipPackageModel.getName());
            product.setPackageDesc(vipPackageModel.getDesc());
            product.setActAlias(vipPackageModel.getActAlias());
            product.setIsSubscribe(vipPackageModel.getIsSubscribeAct());
        }
    }
}
