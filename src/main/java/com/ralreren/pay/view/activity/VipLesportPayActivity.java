/*
 * Shows up to three VIP packages on a TV payment screen and runs the purchase. onStart loads the
 * package list, requestPresents fetches gift offers for those packages, and showPackageData builds
 * one holder per package. A click records the package index, asks for login if needed, then either
 * opens the gift dialog or requests trade info and passes it to LePayApi.doPay. If login happens
 * mid-click, the price seen before login is kept in shared preferences and the packages are
 * reloaded with refresh set. Payment then resumes only when that price is unchanged; awaitingPay,
 * selectedPosition and active carry this state across the async callbacks.
 */
package com.ralreren.pay.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.model.UserInfo;
import com.ralreren.login.utils.LoginCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.control.PayTransactionManager;
import com.ralreren.pay.control.state.SuccessState;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.PresentModel;
import com.ralreren.pay.model.entity.VipHeadPic;
import com.ralreren.pay.model.entity.VipPackageModel;
import com.ralreren.pay.model.report.PayReportHelper;
import com.ralreren.pay.view.PayNavigator;
import com.ralreren.pay.view.adapter.VipMatchAdapter;
import com.ralreren.pay.view.viewhord.VipPackageViewHord;
import com.ralreren.pay.view.widget.DataErrorView;
import com.ralreren.pay.view.widget.GradientView;
import com.ralreren.pay.view.widget.PayBaseDialog;
import com.ralreren.pay.view.widget.PresentDialog;
import com.ralreren.pay.view.widget.PromptDialog;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.LePayApi;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员支付界面
 */
public class VipLesportPayActivity extends RalreRenPayActivity
        implements View.OnClickListener, View.OnFocusChangeListener , DataErrorView.ErrorListener{

    private TvLogger logger = new TvLogger("VipLesportPayActivity"); // 用于打印log日志的
    private TextView describeView; // 底部介绍的view
    private PresentDialog presentDialog; // 赠送弹框
    private PromptDialog payDialog; // 用于提示价格弹框
    /**
     * One holder per visible package, rebuilt by buildItemHolders; its index matches
     * contentLayouts and packageList, and requestPresents uses it to place gift badges.
     */
    private List<VipPackageViewHord> itemHolders = new ArrayList<>(); // view持有者
    private DataErrorView errorView; // 数据加载错误view
    private View contextLayout; // 用来加载所有的checkoutLayout
    /**
     * The three fixed package slots. Each visible slot's tag holds its VipPackageModel, which
     * click, focus and resume logic read back.
     */
    private View[] contentLayouts; // 套餐
    private GradientView gridView;
    private VipMatchAdapter gridAdapter;
    /**
     * Set true when a login-then-pay is pending or a trade-info request is loading; while true,
     * onClick does not start another payment. It is cleared on every error, cancel and payment
     * result path that sets it.
     */
    private boolean awaitingPay = false; // 在支付的时候,用于用户再次连续点击支付的,显示控制
    /**
     * Index into contentLayouts of the last clicked package, or -1 when the clicked view is not
     * one of the slots. It is kept across the reload after login so the same package can be
     * focused and paid.
     */
    private int selectedPosition = -1; // 记录用户选择的套餐
    /**
     * Set true in onStart and false in onStop; the login callback only continues to reload and pay
     * while this is true.
     */
    private boolean active = true; //判断用户是在第一页面
    private List<VipPackageModel> packageList; // 套餐实体
    /**
     * Gift info aligned by index with the package list from the last successful gift request. A
     * non-empty getProductsInfo at selectedPosition sends payment through the gift dialog.
     */
    private List<PresentModel> mPresentModels; // 赠送信息
    private TextView helpView; // 底部提示帮助
    private View bottomLayout; // 底部提示介绍的layout

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById there reads from it.
        super.onCreate(savedInstanceState);
        setContentView(PayResources.LayoutIds.ralreren_activity_pay_vip);
        logger.info("onCreate");
        initViews();
    }

    /**
     * 初始化三套餐
     */
    private void initViews() {
        /* 三套餐所有父类Layout*/
        contextLayout = findViewById(PayResources.Id.vip_pay_context_layout);
        // Both dialogs attach to the package container, which must be found first.
        presentDialog = new PresentDialog(this,(ViewGroup)contextLayout);
        payDialog = new PromptDialog(this,(ViewGroup)contextLayout);
        errorView = (DataErrorView) findViewById(PayResources.Id.tv_data_error_view);
        // Slot count is fixed at three; buildItemHolders and updatePackageCount clamp longer
        // package lists to this length.
        contentLayouts = new View[3];
        contentLayouts[0] = findViewById(PayResources.Id.content_layout_one);
        contentLayouts[1] = findViewById(PayResources.Id.content_layout_two);
        contentLayouts[2] = findViewById(PayResources.Id.content_layout_thress);
        errorView.setErrorListener(this);
        gridView = ((GradientView) findViewById(PayResources.Id.ralreren_pay_vip_gridentview));
        gridAdapter = new VipMatchAdapter(this);
        gridView.setAdapter(gridAdapter);
        describeView = ((TextView) findViewById(PayResources.Id.ralreren_pay_vip_describe));
        bottomLayout = findViewById(PayResources.Id.ralreren_pay_vip_bottom_layout);
        helpView = ((TextView) findViewById(PayResources.Id.menu_help_tip));
        // Sony devices get a different help text; onKeyDown likewise gives them an extra key for
        // the same agreement screen.
        if (DeviceUtil.isSonyDevice()) {
            helpView.setText(getString(PayResources.StringIds.payment_user_look_privilege_wasu));
        } else {
            helpView.setText(getString(PayResources.StringIds.payment_user_look_privilege));
        }
    }

    /**
     * 请求赠送的列表
     * @param xps
     * @param picList
     * @param isInit
     */
    private void requestPresents(final List<VipPackageModel> xps, final VipHeadPic picList, final boolean isInit)
    {
        // Builds one string for all packages, each as bossId=<paytype>_groupId=<groupId>, joined
        // by "_". For example, paytypes p1 and p2 with groups g1 and g2 give
        // "bossId=p1_groupId=g1_bossId=p2_groupId=g2".
        String params = "";
        // 拼接赠送需要的参数
        for(int i = 0; i < xps.size(); i++) {
            if(i == 0) {
                params += "bossId=" + xps.get(i).getPaytype() + "_groupId=" + xps.get(i).getGroupId();
            } else {
                params += "_bossId=" + xps.get(i).getPaytype() + "_groupId=" + xps.get(i).getGroupId();
            }
        }

        // An empty list gives an empty string; this clears the pending-pay flag and returns
        // without showing any package.
        if(params.equals("")) {
            awaitingPay = false;
            return;
        }

        // 请求赠送信息
        presentDialog.requestPresentActions("VipLesportPayActivity", params, new PresentDialog.PresentListCallback() {
            @Override
            public void onPresentLoaded(int action, List<PresentModel> models) {
                // Action 0 is the success path. Any other action still shows the packages, but
                // without gift data.
                if (action == 0) {
                    //根据带来的bossId进行排序的
                    mPresentModels = new ArrayList<PresentModel>();
                    // Adds an empty PresentModel per package as a placeholder; when a returned
                    // model has the package's paytype as bossId, the placeholder at index i is
                    // removed and the match is appended, so mPresentModels always ends with one
                    // entry per package.
                    for(int i = 0; i < xps.size(); i++) {
                        mPresentModels.add(new PresentModel());
                        String bossID = xps.get(i).getPaytype();
                        for(int j = 0 ; j <  models.size(); j++ ) {
                            if(bossID.equals(models.get(j).getBossId())) {
                                mPresentModels.remove(i);
                                mPresentModels.add(models.get(j));
                                break;
                            }
                        }

                    }

                    logger.info("mPresentModels 排序后 : " + mPresentModels.toString());
                    // Packages are laid out before badges are applied, because the badge loop
                    // below reads itemHolders, which showPackageData rebuilds.
                    showPackageData(xps, picList, isInit);
                    if(mPresentModels != null && mPresentModels.size() > 0) {
                        for (int i = 0; i < mPresentModels.size(); i++) {
                            // A badge is only considered for an entry that has gift products and a
                            // holder at the same index; the inner loop compares the gift's bossId
                            // with each holder's price code, which buildItemHolders sets from the
                            // package id.
                            if (mPresentModels.get(i).getProductsInfo() != null && mPresentModels.get(i).getProductsInfo().size() > 0 && itemHolders.size() > i) {
                                String presentCode = mPresentModels.get(i).getBossId();
                                for(int j = 0; j < itemHolders.size(); j++) {
                                    if(itemHolders.get(j).getPriceCode().equals(presentCode) && !"".equals(presentCode)) {
                                        itemHolders.get(i).showPresentBadge();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On gift failure mPresentModels keeps its earlier value and is not reset
                    // here.
                    showPackageData(xps, picList, isInit); // 请求赠送失败,套餐显示默认
                    logger.info("requestDialogInfo : 请求数据异常");
                }
            }
        });
    }

    /**
     * 打开套餐的点击事件
     */
    private void bindClickListeners() {
        // Only visible slots get listeners, so slots hidden by updatePackageCount stay
        // unclickable; onResume calls this again after onStop removed the listeners.
        if (contentLayouts != null) {
            for (int i = 0; i < contentLayouts.length; i++) {
                if (contentLayouts[i].getVisibility() == View.VISIBLE) {
                    contentLayouts[i].setOnClickListener(this);
                    contentLayouts[i].setOnFocusChangeListener(this);
                }
            }
        }
    }

    /**
     * 套餐的点击事件隐藏
     */
    private void unbindClickListeners() {
        // Removes the listeners from all three slots whatever their visibility; onStop calls this.
        if (contentLayouts != null) {
            for (int i = 0; i < contentLayouts.length; i++) {
                contentLayouts[i].setOnClickListener(null);
                contentLayouts[i].setOnFocusChangeListener(null);
            }
        }
    }

    /**
     * 向网络请求套餐
     * @param refresh
     */
    private void loadPackages(final boolean refresh) {
        // refresh is only passed on to requestPresents and showPackageData. It is true only for
        // the reload after a successful login in checkLoginAndPay, and false from onStart and
        // onRetry.
        RalreRenPayApi.getInstance().getVipPayPackageList("VipLesportPayActivity", new ApiCallback() {

            @Override
            public void onResponse(Object data) {
                // The callback assumes the response object is a VipPackageListBean.
                ApiBeans.VipPackageListBean vipPackage = (ApiBeans.VipPackageListBean) data ;
               handlePackageList(vipPackage);
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError() {
                showNetworkError();
            }

            @Override
            public void onEmptyData() {
                showEmptyView();
            }

            public void handlePackageList (ApiBeans.VipPackageListBean body) {
                // A null body or data is shown as a network error, not as empty data.
                if (body == null || body.data == null) {
                    showNetworkError();
                    return;
                }

                if (body.data.getMeals() != null && body.data.getMeals().size() > 0) {
                    List<VipPackageModel> packages = body.data.getMeals();
                    // Each package is logged, but the cashier report is sent once, with the first
                    // package's paytype.
                    for(int i = 0 ; i < packages.size() ; i ++) {
                        Log.d("TEST",packages.get(i).toString());
                        if(i == 0) {
                            PayReportHelper.reportMemberCashier(OrderManager.getInstance().getOrder().getPaymentSource(), ""+packages.get(0).getPaytype());
                        }
                    }
                    // The package display waits for the gift request; requestPresents calls
                    // showPackageData on both its success and its failure path.
                    requestPresents(packages, body.data.getHeadPic(), refresh);
                } else {
                    showEmptyView();
                }

            }
        });
    }

    /**
     * 遥控器按键对应的点击事件,这里专门做了sony的兼容事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.info("keyCode == " + keyCode);
        // MENU always opens the user agreement. Key code 229 does this only on Sony devices; on
        // others that case falls through to default and goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                PayNavigator.getInstance().startUserAgreementActivity();
                return true;
            case 229:
                if (DeviceUtil.isSonyDevice()) {
                    PayNavigator.getInstance().startUserAgreementActivity();
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 展示套餐界面
     *
     * @param productModels
     * @param isRefresh
     */
    private void showPackageData(List<VipPackageModel> productModels, VipHeadPic picList, boolean isRefresh) {
        // Switches from the loading or error view back to the package container before filling it.
        errorView.hideAll();
        errorView.setVisibility(View.GONE);
        contextLayout.setVisibility(View.VISIBLE);
        this.packageList = productModels;
        // Holders must be built before updatePackageCount and bindClickListeners, which depend on
        // the slots' tags and visibility.
        buildItemHolders(productModels);
        updatePackageCount(productModels.size());
        bindClickListeners();
        if (picList != null) {
            gridAdapter.setMatches(picList.getBlockContent());
        }
        // 登录后刷新套餐,继续之前点击的套餐
        if (awaitingPay && isRefresh) {
            if (selectedPosition >= 0 && selectedPosition <= contentLayouts.length - 1) {
                contentLayouts[selectedPosition].requestFocus();
                View payLayout = contentLayouts[selectedPosition];
                if (payLayout.getTag() != null && payLayout.getTag() instanceof VipPackageModel) {
                    VipPackageModel vip = (VipPackageModel) payLayout.getTag();
                    selectPackage(vip);
                    if (LoginUtils.isLoggedIn()) {
                        // If the package has gift products, automatic payment stops here and the
                        // flag is cleared. Otherwise payment only starts when the price before
                        // login equals the price now, checked by isPriceUnchanged.
                        if (mPresentModels != null && mPresentModels.size() > selectedPosition
                                && mPresentModels.get(selectedPosition).getProductsInfo() != null
                                && mPresentModels.get(selectedPosition).getProductsInfo().size() > 0) {
                            awaitingPay = false;
                            logger.info("该套餐参加了买赠活动");
                        } else if (!isPriceUnchanged(vip.getCprice())) {
                            Toast.makeText(this, getResources().getString(PayResources.StringIds.payment_pay_unequal), Toast.LENGTH_LONG)
                                    .show();
                            awaitingPay = false;
                        } else {
                            startPayFlow();
                        }
                    } else {
                        awaitingPay = false;
                    }
                } else {
                    awaitingPay = false;
                }
            } else {
                awaitingPay = false;
            }
        } else if (selectedPosition >= 0 && selectedPosition <= contentLayouts.length - 1) {
            contentLayouts[selectedPosition].requestFocus();
        }
    }

    /**
     * false  : 没有登录用户提交的订单和登录用户返回的订单,价格不一样
     * true   : 没有登录用户提交的订单和登录用户返回的订单,价格一样
     *
     * @param currentPrice
     * @return
     */
    public boolean isPriceUnchanged(String currentPrice) {

        // Reads the price saved by the login callback in checkLoginAndPay. checkLoginAndPay clears
        // this file on each click, so only the price from the current attempt counts.
        String originPrice = SharedPrefsHelper.getInstance().getString("UNLOGIN_USER_ONCLICK_FILE", "UNLOGIN_USER_ONCLICK_PACKET");
        logger.info("获得存储的价格为 : " + (null != originPrice ? originPrice : ""));
        logger.info("获得现在的价格为 : " + (null != currentPrice ? currentPrice : ""));
        // Any null or empty side counts as changed. For example, stored "30" and current "30"
        // return true, while stored "" or current "25" return false.
        if (null == originPrice || "".equals(originPrice) || null == currentPrice || "".equals(currentPrice) || !originPrice.equals(currentPrice)) {
            logger.info("两者价格不一样");
            return false;
        } else {
            logger.info("两者价格一样");
            return true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.info(" onStart 刷新数据");
        // Each return to the screen reloads packages without the refresh flag, so no pending
        // payment resumes from this call.
        active = true; // 判断用户在第一页
        loadPackages(false);
    }

    private void updatePackageCount(int size) {
        // Clamps the count to the three slots; for example, five packages give size 3.
        if (contentLayouts.length <= size) {
            size = contentLayouts.length;
        }

        logger.info("套餐个数 size : " + size);
        // Slots at or after size are hidden. Each shown slot gets a top margin from calcItemSize
        // and a fixed height of dimen_146_6dp, and the bottom layout's top margin comes from
        // res[1].
        for (int i = 0; i < contentLayouts.length; i++) {
            if (i >= size) {
                contentLayouts[i].setVisibility(View.GONE);
            } else {
                int[] res = calcItemSize(size, i);
                setTopMargin(contentLayouts[i], res[0], (int)getResources().getDimension(PayResources.Dimen.dimen_146_6dp));
                setTopMargin(bottomLayout, res[1], -1);
            }
        }
    }

    /**
     * calc layout topMargin and height per layout LinearLayout size and top
     *
     * @param packageSize
     * @param index
     * @return [top, height], if top or height not change, -1
     */
    public int[] calcItemSize(int packageSize, int index) {
        // Both values start at -1, which setTopMargin treats as no change; for three packages
        // neither is set.
        int[] result = new int[]{-1, -1};
        switch (packageSize) {
            case 1:
                // With one package, the single slot moves down by dimen_53_3dp, and dimen_456dp
                // becomes the bottom layout's top margin in updatePackageCount.
                result[0] = (int) getResources().getDimension(PayResources.Dimen.dimen_53_3dp);
                result[1] = (int) getResources().getDimension(PayResources.Dimen.dimen_456dp);
                break;
            case 2:
                // 修改板块坐标
                result[0] = ((int) getResources().getDimension(PayResources.Dimen.dimen_146_6dp)
                        + (int) getResources().getDimension(PayResources.Dimen.dimen_13_3dp)) * index;
                break;
            default:
                break;
        }
        return result;
    }

    private void setTopMargin(View view, int topMargin, int height) {
        // Skips views that are null or not visible, and negative margins, so -1 from calcItemSize
        // leaves the layout unchanged.
        if (view != null && view.getVisibility() == View.VISIBLE && topMargin >= 0) {
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);

            // A height of zero or less keeps the current height; updatePackageCount passes -1 for
            // the bottom layout.
            if (height > 0) {
                lp.height = height;
            }
            // A new RelativeLayout.LayoutParams is built from the edited margin params, so this
            // helper expects the view to sit in a RelativeLayout.
            view.setLayoutParams(new RelativeLayout.LayoutParams(lp));
        }
    }

    /**
     * 展示底部介绍套餐的内容
     * @param describe
     */
    private void showDescribe(String describe) {
        // INVISIBLE, not GONE, keeps the text view's space, so the layout does not shift when a
        // package has no description.
        if (TextUtils.isEmpty(describe)) {
            describeView.setVisibility(View.INVISIBLE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(describe);
        }
    }

    /**
     * 构建完整的item的view
     * @param productModels
     */
    private void buildItemHolders(List<VipPackageModel> productModels) {
        // A null or empty list leaves the old holders in place.
        if (productModels == null || productModels.size() <= 0) {
            return;
        }
        int size = productModels.size() > contentLayouts.length ? contentLayouts.length : productModels.size();
        itemHolders.clear();
        for (int i = 0; i < size; i++) {
            // Each holder gets the slot index as its tag type and the package id as its price
            // code. The model goes into the slot view's tag, where onClick, onFocusChange and
            // showPackageData read it back.
            VipPackageViewHord holder = new VipPackageViewHord(contentLayouts[i]);
            holder.setTagType(i);
            holder.bindPackage(productModels.get(i));
            holder.setPriceCode(productModels.get(i).getId());
            holder.getBaseView().setTag(productModels.get(i));
            logger.info("套餐: " + i + " : " + (productModels.get(i) == null ? "" : productModels.get(i).toString()));
            if (i == 0) {
                // The first slot takes focus on every rebuild; showPackageData may then move focus
                // to the remembered slot.
                holder.getBaseView().requestFocus();
            }
            itemHolders.add(holder);
        }
    }

    /**
     * 显示套餐的时候正在加载
     */
    private void showLoading() {
        Log.d("PayLogic", "VipPayDeskActivity::showDataLoading()");
        // Hides the package container while the request runs, so stale packages cannot be clicked.
        errorView.setVisibility(View.VISIBLE);
        errorView.resetLoading();
        errorView.showLoading();
        contextLayout.setVisibility(View.GONE);
    }

    /**
     * 这里是加载失败,或没网的catch加载
     */
    private void showNetworkError() {
        Log.d("PayLogic", "VipPayDeskActivity::showDataErrorView()");
        contextLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.resetLoading();
        // Error code 102 is used here and 100 in showEmptyView. Focus moves to the error view so
        // its retry, which calls onRetry, is reachable by remote.
        errorView.showError(102);
        errorView.requestFocus();
    }

    /**
     * 显示请求不到数据的view
     */
    private void showEmptyView() {
        // Unlike showNetworkError, focus is not moved to the error view here.
        contextLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.resetLoading();
        errorView.showError(100);
    }

    @Override
    public void onClick(View v) {

        // The LePay SDK config and server host are set on every click, before any payment can
        // start.
        LePayConfig config = new LePayConfig();
        config.hasShowTimer = true;
        config.eLePayCountry = ELePayCountry.GUOGUANG;
        LePayApi.initConfig(this, config);
        LePayConstants.ServerConfig.setServerHost(AppBuildConfig.getInstance().getPayDomain());

        // While a payment is pending or loading, the click does not start a new one, but the
        // report below is still sent.
        if (!awaitingPay) {
            selectedPosition = indexOfView(v);
            // 检测登录,并且支付,这是套餐的position主要判断赠送还是交易,
            checkLoginAndPay();
        }

        if(v.getTag() != null && v.getTag() instanceof VipPackageModel) {
            VipPackageModel vip = (VipPackageModel) v.getTag();
            // Months are days/31 in integer division: 31 or 45 days give 1, 365 days give 11.
            PayReportHelper.reportMemberPay(OrderManager.getInstance().getOrder().getPaymentSource(), vip.getDays()/31, ""+vip.getPaytype());
        }
    }

    /**
     * 返回当前选中的套餐
     * @param v
     * @return
     */
    private int indexOfView(View v) {
        // Matches by identity against the three slots; any other view gives -1.
        for (int i = 0; i < contentLayouts.length; i++) {
            if (v == contentLayouts[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 进行点击检测,登录
     */
    public void checkLoginAndPay() {
        // Clears the pre-login price on every click, so isPriceUnchanged cannot compare against a
        // price from an earlier attempt.
        SharedPrefsHelper.getInstance().clear("UNLOGIN_USER_ONCLICK_FILE");
        if (LoginUtils.isLoggedIn()) { // 已登录
            // With -1, no payment starts and the pending flag is cleared. When the slot has no
            // package tag, nothing happens.
            if (selectedPosition == -1) {
                logger.info("payPosition 不正确  套餐获取的不正确");
                awaitingPay = false;
            } else {
                View payLayout = contentLayouts[selectedPosition];
                if (payLayout.getTag() != null && payLayout.getTag() instanceof VipPackageModel) {
                    selectPackage((VipPackageModel) payLayout.getTag());
                    startPayFlow();
                }
            }
        } else { // 未登录,未登录用户点击后的价格
            // On login success (status 1) while the screen is still active, the clicked package's
            // price is saved. The flag is then set and packages reload with refresh true, so
            // showPackageData can resume the payment. Any other status, or a stopped screen,
            // clears the flag.
            LoginUtils.login(new LoginCallback() {
                @Override
                public void callBack(int status, UserInfo userInfo) {
                    if (status == 1 && active) {
                        View payLayout = contentLayouts[selectedPosition];
                        if (payLayout.getTag() != null && payLayout.getTag() instanceof VipPackageModel) {
                            VipPackageModel price = (VipPackageModel) payLayout.getTag();
                            SharedPrefsHelper.getInstance().putString("UNLOGIN_USER_ONCLICK_FILE",
                                    "UNLOGIN_USER_ONCLICK_PACKET", price.getCprice());
                            logger.info("没有登录的用户,存储点击前的价格  : " + price.getCprice());
                        }
                        awaitingPay = true;
                        // 点击后,进行登录操作,登录后进行套餐的刷新,为了是在点击后套餐进行初始化套餐
                        loadPackages(true);
                    } else {
                        awaitingPay = false;
                        logger.info("登录失败");
                    }
                }
            }, true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both dialogs are dismissed when the screen loses the foreground, so neither stays over
        // another screen.
        if (presentDialog != null)
        {
            presentDialog.dismiss();
        }

        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    /**
     * 开启支付交易流
     * 弹出赠送弹框的时候,所有的点击事件失效,唤起支付的时候,焦点会回到用户所点的套餐位上
     */
    private void startPayFlow() {
        Log.d("PayLogic", "VipPayDeskActivity::getTradeInfoAndPay()");
        // The order is cleared before either branch. Callers write the chosen package with
        // selectPackage first.
        OrderManager.getInstance().getOrder().clearOrder();
        // Packages with gift products go through the gift dialog; all others request trade info at
        // once.
        if(mPresentModels != null && mPresentModels.size() > selectedPosition && mPresentModels.get(selectedPosition).getProductsInfo() != null && mPresentModels.get(selectedPosition).getProductsInfo().size() > 0) {
                presentDialog.setResultCallback(new PresentDialog.ResultCallback() {
               @Override
               public void onResult(int action, final String mergeOrderInfo) {
                   // Action 3 returns merged order info. When it is empty, only focus is restored;
                   // otherwise payDialog is shown and, once it closes, focus is restored and the
                   // merged info goes to LePayApi.doPay.
                   if (action == 3) {
                       if (mergeOrderInfo == null || "".equals(mergeOrderInfo)) { // 有赠送,但没有拿到支付信息
                           // 这里因为有赠送,请求失败,所以要所有的可点击事件全部都打开,因为这里是赠送弹框的回调
                           contentLayouts[selectedPosition].setFocusable(true);
                           contentLayouts[selectedPosition].setFocusableInTouchMode(true);
                           contentLayouts[selectedPosition].requestFocus();
                           for(int i= 0 ; i < contentLayouts.length ; i++) {
                                contentLayouts[i].setFocusable(true);
                                contentLayouts[i].setFocusableInTouchMode(true);
                           }
                       } else { // 赠送成功
                           payDialog.showWithListener(new PayBaseDialog.OnDismissListener() { // 加载支付dialog 的弹框回调借口
                               @Override
                               public void onDismiss() { // 恢复焦点后唤起支付
                                   contentLayouts[selectedPosition].setFocusable(true);
                                   contentLayouts[selectedPosition].setFocusableInTouchMode(true);
                                   contentLayouts[selectedPosition].requestFocus();
                                   for(int i= 0 ; i < contentLayouts.length ; i++) {
                                       contentLayouts[i].setFocusable(true);
                                       contentLayouts[i].setFocusableInTouchMode(true);
                                   }
                                   LePayApi.doPay(VipLesportPayActivity.this, mergeOrderInfo, new LePayManager.PayCallback() {
                                       @Override
                                       public void payResult(ELePayState eLePayState, String s) {
                                           // Each state has its own toast; OK instead moves the
                                           // transaction state machine to SuccessState and enters
                                           // it.
                                           if (ELePayState.CANCEL == eLePayState) {
                                               Toast.makeText(VipLesportPayActivity.this, getString(PayResources.StringIds.pay_result_cancel), Toast.LENGTH_SHORT).show();
                                           } else if (ELePayState.FAILT == eLePayState) {
                                               Toast.makeText(VipLesportPayActivity.this, getString(PayResources.StringIds.pay_result_fail) , Toast.LENGTH_SHORT).show();
                                           } else if (ELePayState.OK == eLePayState) {
                                               PayTransactionManager.getInstance().getStateMachine().switchState(SuccessState.class);
                                               PayTransactionManager.getInstance().getStateMachine().enterState();
                                           } else if (ELePayState.WAITTING == eLePayState) {
                                               Toast.makeText(VipLesportPayActivity.this, getString(PayResources.StringIds.pay_result_wait), Toast.LENGTH_SHORT).show();
                                           }else if(ELePayState.NONETWORK==eLePayState){
                                               Toast.makeText(VipLesportPayActivity.this, getString(PayResources.StringIds.pay_result_nonetwork), Toast.LENGTH_SHORT).show();
                                           }
                                       }
                                   });
                               }
                           });

                       }
                   } else if (action == 100) { // 重新创建订单并获取 tradeInfo
                       // 这里因为有赠送,请求失败,所以要所有的可点击事件全部都打开,是赠送弹框的回调
                       contentLayouts[selectedPosition].setFocusable(true);
                       contentLayouts[selectedPosition].setFocusableInTouchMode(true);
                       contentLayouts[selectedPosition].requestFocus();
                       for(int i= 0 ; i < contentLayouts.length ; i++) {
                           contentLayouts[i].setFocusable(true);
                           contentLayouts[i].setFocusableInTouchMode(true);
                       }
                       requestTradeInfo(); //再次创建订单状态及 tradeInfo
                   } else if (action == 200) { //用户异常退出
                       // 这里因为有赠送,请求失败,所以要所有的可点击事件全部都打开,是赠送弹框的回调
                       contentLayouts[selectedPosition].setFocusable(true);
                       contentLayouts[selectedPosition].setFocusableInTouchMode(true);
                       contentLayouts[selectedPosition].requestFocus();
                       for(int i= 0 ; i < contentLayouts.length ; i++) {
                           contentLayouts[i].setFocusable(true);
                           contentLayouts[i].setFocusableInTouchMode(true);
                       }
                       onRetry();
                   }
               }
            });

            // While the gift dialog is open, all slots lose focusability so remote keys stay in
            // the dialog; each callback branch above turns it back on.
            presentDialog.showPresent(mPresentModels.get(selectedPosition));
            for (int i = 0; i < contentLayouts.length; i++) {
                contentLayouts[i].setFocusable(false);
                contentLayouts[i].setFocusableInTouchMode(false);
            }
        } else {
            // No gift products for the selected package, or no gift data at all, leads straight to
            // trade info.
            requestTradeInfo();
        }

    }

    /**
     * 向网络请求盒子订单信息
     */
    private void requestTradeInfo() {
        // 1、用户选择套餐后，调用收银台接口将套餐ID传回数据库创建订单；
        // 2、请求购买的订单接口 返回的tradeInfo 去支付
        RalreRenPayApi.getInstance().getTradeInfo("VipLesportPayActivity", new ApiCallback() {

            // The callback assumes the response is a TradeInfoBean; handleTradeInfo then checks
            // its contents.
            @Override
            public void onResponse(Object data) {
                ApiBeans.TradeInfoBean tradeInfoBean = (ApiBeans.TradeInfoBean) data ;
                handleTradeInfo(tradeInfoBean);
            }

            @Override
            public void onLoading() {
                // Marks payment as in progress as soon as the request starts, so onClick starts no
                // second payment.
                awaitingPay = true;
            }

            @Override
            public void onError() {
                awaitingPay = false;
                logger.info("getTradeInfoAndPay onError");
                Toast.makeText(VipLesportPayActivity.this,
                        getString(PayResources.StringIds.pay_result_notradeinfo), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmptyData() {
                awaitingPay = false;
                logger.info("getTradeInfoAndPay onEmptyData");
                Toast.makeText(VipLesportPayActivity.this,
                        getString(PayResources.StringIds.pay_result_notradeinfo), Toast.LENGTH_SHORT).show();
            }

            public void handleTradeInfo(ApiBeans.TradeInfoBean tradeInfoBean) {

                // A missing bean, data or tradeinfo clears the flag and shows the same
                // no-trade-info toast as onError and onEmptyData.
                if (tradeInfoBean == null || tradeInfoBean.data == null || tradeInfoBean.data.getTradeinfo() == null) {
                    awaitingPay = false;
                    logger.info("getTradeInfoAndPay 请求数据错误");
                    Toast.makeText(VipLesportPayActivity.this,
                            getString(PayResources.StringIds.pay_result_notradeinfo), Toast.LENGTH_SHORT).show();
                    return;
                }

                String tradeInfo = tradeInfoBean.data.getTradeinfo();
                logger.info("tradeInfo : " + tradeInfo);
                // The order id is reported and stored in the order before payment starts.
                PayReportHelper.reportMemberGenerateOrder(tradeInfoBean.data.getOrderid());
                OrderManager.getInstance().getOrder().setOrderId(tradeInfoBean.data.getOrderid());
                LePayApi.doPay(VipLesportPayActivity.this, tradeInfo, new LePayManager.PayCallback() {
                    @Override
                    public void payResult(ELePayState eLePayState, String s) {
                        // Any payment result ends the pending state, so the user can click again.
                        awaitingPay = false;
                        if (ELePayState.CANCEL == eLePayState) {
                            Toast.makeText(VipLesportPayActivity.this,
                                    getString(PayResources.StringIds.pay_result_cancel), Toast.LENGTH_SHORT).show();
                        } else if (ELePayState.FAILT == eLePayState) {
                            Toast.makeText(VipLesportPayActivity.this,
                                    getString(PayResources.StringIds.pay_result_fail) , Toast.LENGTH_SHORT).show();
                        } else if (ELePayState.OK == eLePayState) {
                            PayTransactionManager.getInstance().getStateMachine().switchState(SuccessState.class);
                            PayTransactionManager.getInstance().getStateMachine().enterState();
                        } else if (ELePayState.WAITTING == eLePayState) {
                            Toast.makeText(VipLesportPayActivity.this,
                                    getString(PayResources.StringIds.pay_result_wait), Toast.LENGTH_SHORT).show();
                        }else if (ELePayState.NONETWORK == eLePayState) {
                            Toast.makeText(VipLesportPayActivity.this,
                                    getString(PayResources.StringIds.pay_result_nonetwork), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, OrderManager.getInstance().getOrder());
    }

    /**
     * 选择套餐并写入订单
     */
    private void selectPackage(VipPackageModel packageModel) {
        logger.info("groupId : " + packageModel.getGroupId());
        // Writes the package into the order, then applies it as the product; callers do this
        // before startPayFlow.
        OrderManager.getInstance().applyVipPackage(packageModel);
        OrderManager.getInstance().applyProduct();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on focus gained and lost alike, and only for slots whose tag holds a package.
        if (packageList != null && packageList.size() > 0 && v.getTag() != null && v.getTag() instanceof VipPackageModel) {
            VipPackageModel vip = (VipPackageModel) v.getTag();
            // The check needs a first sub-block with at least one entry; anything else clears the
            // description.
            if(vip.getMealExpediency() != null && vip.getMealExpediency().getSubBlocks() != null && vip.getMealExpediency().getSubBlocks().size() > 0 &&
                    vip.getMealExpediency().getSubBlocks().size() > 0 && vip.getMealExpediency().getSubBlocks().get(0).getBlockContent().size() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("");
                // Joins all entry titles across sub-blocks with "/", with none after the last
                // entry of the last sub-block: sub-blocks [a, b] and [c] give "a/b/c". A null
                // content list counts as zero entries.
                for(int i = 0 ; i < vip.getMealExpediency().getSubBlocks().size() ; i ++) {
                    int count = vip.getMealExpediency().getSubBlocks().get(i).getBlockContent() == null ?
                            0 :  vip.getMealExpediency().getSubBlocks().get(i).getBlockContent().size();
                    for (int j = 0 ; j < count ; j ++) {
                        sb.append(vip.getMealExpediency().getSubBlocks().get(i).getBlockContent().get(j).getTitle());
                        if(i != vip.getMealExpediency().getSubBlocks().size() - 1 || j != count - 1) {
                            sb.append("/");
                        }
                    }
                }
                showDescribe(sb.toString());
            } else {
                showDescribe("");
            }
        }
    }

    @Override
    public void onRetry() {
        // Called from the error view's retry and from gift dialog action 200; it reloads without
        // the refresh flag.
        loadPackages(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are restored here because onStop removes them.
        bindClickListeners();
        errorView.setErrorListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground blocks the login callback from continuing, and slot listeners and
        // the error listener stay removed until onResume.
        active = false;
        unbindClickListeners();
        errorView.setErrorListener(null);
    }

}
