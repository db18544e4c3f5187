/*
 * Hosts five child payment fragments, one per FrameLayout container, and switches which container
 * is visible for the payment mode the user picks; every branch that changes visibility leaves
 * exactly one of the five visible. onActivityCreated creates or reattaches the children. The
 * cashier then calls onRowSelected with a row, which either passes fast-pay modes to onTabSelected
 * or picks a container by pay_type. The tag on rl_switch holds the index of the other fast-pay
 * mode, so each click toggles between two modes. The goto methods replace what containers 4 and 5
 * show with follow-up steps. tradeInfo, contextKey and lePayConfig are inherited from
 * BasePayFragment.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentContainerFragment extends BasePayFragment implements View.OnClickListener {
    /**
     * Child fragment manager, set in init(); every init* and goto* method depends on it, so init()
     * must run first.
     */
    private FragmentManager mFragmentManager;

    /**
     * Shown in lepay_center_layout2 for index 0 under bindStyle "2", and for a bound mode under
     * the default bindStyle.
     */
    private FastPayFragment fastPayfragment;
    /**
     * Shown in lepay_center_layout3, used only for index 1 under bindStyle "2".
     */
    private FastPayFragment fastPayfragment2;
    /**
     * Shown in lepay_center_layout1 for QR pay types "1"/"2", bindStyle "0" and unbound fast-pay
     * modes.
     */
    private PayContentFragment qrcodePayfragment;
    /**
     * Lives in lepay_center_layout4 (pay_type "368"); validate and QR fragments can replace it
     * there.
     */
    private HuafeiFragment huafeiFragment;
    /**
     * Lives in lepay_center_layout5 (pay_type "12"); HuabeiQrFragment can replace it there.
     */
    private HuabeiFragment huabeiFragment;
    /**
     * Set in init() by casting the parent fragment, which throws ClassCastException if the parent
     * is not a CashierFragment.
     */
    private CashierFragment mainFragment;
    private RelativeLayout rl_switch;
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5;
    /**
     * Last position onTabSelected applied with a non-null tradeInfo; starts at 0 and seeds the
     * first rl_switch tag.
     */
    private int mIndex = 0;
    private View view;
    TextView tv_two;

    private ListView listView;
    /**
     * Model of the last row passed to onRowSelected; onClick does nothing while it is still null.
     */
    private Paymodes paymodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name at runtime through ResourceUtils rather than
        // through R constants.
        view = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_container_fragment"), container, false);
        rl_switch = (RelativeLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "rl_switch"));

        frameLayout1 = (FrameLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_center_layout1"));
        frameLayout3 = (FrameLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_center_layout3"));

        frameLayout2 = (FrameLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_center_layout2"));

        frameLayout4 = (FrameLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_center_layout4"));
        frameLayout5 = (FrameLayout) view.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_center_layout5"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: init() sets mFragmentManager before the child fragments are created, and
        // the children must exist before onRowSelected or onTabSelected can call into them.
        super.onActivityCreated(savedInstanceState);
        init();
        initFragment();
        initFastPayFragment();
        initFastPay2Fragment();
        initHuafeiFragment();
        initHuabeiFragment();
        initEvents();
        initSkin();
    }

    private void initSkin() {
        // With no tradeInfo yet, no skin colors or focus listener are applied and rl_switch keeps
        // its layout defaults.
        if (tradeInfo != null) {
            final Map<String, String> sMap = getSkinMaps();
            final BackgroundView temBackView = (BackgroundView) rl_switch.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_switch"));
            rl_switch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Each skin key read here must map to a string Color.parseColor accepts;
                        // otherwise the focus change throws.
                        temBackView.setBg_color(Color.parseColor(sMap.get("leftSelected")));
                        rl_switch.setBackgroundColor(Color.parseColor(sMap.get("colorTransparent")));
                    } else {
                        temBackView.setBg_color(Color.parseColor(sMap.get("colorTransparent")));
                        rl_switch.setBackgroundColor(Color.parseColor(sMap.get("leftDefult")));
                    }
                }
            });
            temBackView.setBg_color(Color.parseColor(sMap.get("colorTransparent")));
            rl_switch.setBackgroundColor(Color.parseColor(sMap.get("leftDefult")));
            // The switch starts unfocusable; only onTabSelected's unbound-mode branch makes it
            // focusable.
            rl_switch.setFocusable(false);
        }
    }


    public RelativeLayout getRl_switch() {
        return rl_switch;
    }

    /**
     * Takes the row's trade info and model, then routes by the fast-pay list: a non-empty list
     * goes to onTabSelected; an empty list is routed by pay_type.
     */
    public void onRowSelected(CashierFragment.ContentEntity entity, ListView parent, int position) {
        tradeInfo = entity.tradeInfo;
        paymodes = entity.getmAdapter();
        listView = parent;
        Bundle bv = new Bundle();
        bv.putString("lepay_context", contextKey);
        List<Paymodes> fastPaylist = paymodes.getFastPaylist();
        int size = fastPaylist.size();
        if (size > 0) {
            // Example: size 2 with item 1 bound ("1") forces position 1; size 2 with item 1
            // unbound keeps the caller's position; size 1 forces 0.
            if (size > 1) {
                if ("1".equals(fastPaylist.get(1).getIs_bind())) {
                    position = 1;
                }
            } else {
                position = 0;
            }
            onTabSelected(position, fastPaylist);
        } else {
            // Only "1"/"2", "368" and "12" are handled; any other pay_type leaves the current
            // visibility untouched.
            String pay_type = paymodes.getPay_type();
            if ("1".equals(pay_type) || "2".equals(pay_type)) {
                rl_switch.setVisibility(View.GONE);
                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);
                frameLayout5.setVisibility(View.GONE);
                qrcodePayfragment.onRowSelected(entity);
            } else if ("368".equals(pay_type)) {
                rl_switch.setVisibility(View.GONE);
                frameLayout1.setVisibility(View.GONE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.VISIBLE);
                // Re-commits huafeiFragment into layout4 with isChanged false, which also swaps
                // out any validate or QR fragment left there.
                gotoHuafeiPayFragment(paymodes, false);
                frameLayout5.setVisibility(View.GONE);
            } else if ("12".equals(pay_type)) {
                rl_switch.setVisibility(View.GONE);
                frameLayout1.setVisibility(View.GONE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);
                frameLayout5.setVisibility(View.VISIBLE);
                // Same as the "368" branch, but for layout5 and huabeiFragment.
                gotoHuabeiFragment(paymodes, false);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // Children go into this fragment's own manager, so they are saved and restored together
        // with it.
        mFragmentManager = getChildFragmentManager();
        mainFragment = (CashierFragment) getParentFragment();
    }

    private void initEvents() {
        rl_switch.setOnClickListener(this);
        // onClick casts this tag to Integer, so it must always hold an int index.
        rl_switch.setTag(mIndex);
        rl_switch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-down events for DPAD up and right are consumed, so focus cannot leave the
                // switch in those directions; key-up events and other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
                }
                return false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Creates the fragment only when the container is empty; after recreation the child manager
     * has restored the old instance, which keeps its original arguments and is looked up instead.
     */
    void initFragment() {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout1");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (hasAdded(layoutIdResource)) {
            qrcodePayfragment = new PayContentFragment();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            bv.putSerializable("lepay_config", lePayConfig);
            qrcodePayfragment.setArguments(bv);
            // commit() only schedules the transaction, so the child is not attached when this
            // method returns.
            transaction.replace(layoutIdResource, qrcodePayfragment).commit();
        } else {
            qrcodePayfragment = (PayContentFragment) getChildFragmentManager().findFragmentById(layoutIdResource);
        }
    }

    /**
     * Same pattern as initFragment, for the first fast-pay fragment in layout2.
     */
    void initFastPayFragment() {
        //加载快捷支付画面
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout2");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (hasAdded(layoutIdResource)) {
            fastPayfragment = new FastPayFragment();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            bv.putSerializable("lepay_config", lePayConfig);
            fastPayfragment.setArguments(bv);
            transaction.replace(layoutIdResource, fastPayfragment).commit();
        } else {
            fastPayfragment = (FastPayFragment) getChildFragmentManager().findFragmentById(layoutIdResource);
        }

    }

    /**
     * A second FastPayFragment instance, so the two modes of bindStyle "2" each keep their own
     * view in a separate container.
     */
    void initFastPay2Fragment() {
        //加载快捷支付画面
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout3");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (hasAdded(layoutIdResource)) {
            fastPayfragment2 = new FastPayFragment();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            bv.putSerializable("lepay_config", lePayConfig);
            fastPayfragment2.setArguments(bv);
            transaction.replace(layoutIdResource, fastPayfragment2).commit();
        } else {
            fastPayfragment2 = (FastPayFragment) getChildFragmentManager().findFragmentById(layoutIdResource);
        }

    }

    /**
     * Same create-or-reattach pattern for the huafei fragment in layout4.
     */
    void initHuafeiFragment() {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (hasAdded(layoutIdResource)) {
            huafeiFragment = new HuafeiFragment();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            bv.putSerializable("lepay_config", lePayConfig);
            huafeiFragment.setArguments(bv);
            transaction.replace(layoutIdResource, huafeiFragment).commit();
        } else {
            huafeiFragment = (HuafeiFragment) getChildFragmentManager().findFragmentById(layoutIdResource);
        }

    }

    /**
     * Same create-or-reattach pattern for the huabei fragment in layout5.
     */
    void initHuabeiFragment() {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (hasAdded(layoutIdResource)) {
            huabeiFragment = new HuabeiFragment();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            bv.putSerializable("lepay_config", lePayConfig);
            huabeiFragment.setArguments(bv);
            transaction.replace(layoutIdResource, huabeiFragment).commit();
        } else {
            huabeiFragment = (HuabeiFragment) getChildFragmentManager().findFragmentById(layoutIdResource);
        }

    }


    // true when no child fragment occupies the container yet
    boolean hasAdded(int containerId) {
        // Queries getChildFragmentManager() directly, which returns the same manager stored in
        // mFragmentManager.
        return getChildFragmentManager().findFragmentById(containerId) == null;
    }

    /***
     * @param position index into allList of the payment mode to show
     * @param allList fast-pay payment modes
     */
    public void onTabSelected(int position, List<Paymodes> allList) {
        // Nothing happens without tradeInfo; mIndex also stays unchanged.
        if (tradeInfo != null) {
            String bindStyle = tradeInfo.getBindStyle();
            Bundle bv = new Bundle();
            bv.putString("lepay_context", contextKey);
            Paymodes paymodes;
            // bindStyle "0" ignores position, always shows item 0 in the QR fragment and passes
            // the list size with it.
            if ("0".equals(bindStyle)) {//0不显示切换直接展示默认支付方式（绑卡或未绑卡）
                rl_switch.setVisibility(View.GONE);
                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);
                frameLayout5.setVisibility(View.GONE);
                paymodes = allList.get(0);
                qrcodePayfragment.onUnbindRowSelected(paymodes, allList.size());
                drawTipButtonText(paymodes);
            } else if ("2".equals(bindStyle)) {//显示切换两种支付方式
                rl_switch.setVisibility(View.VISIBLE);
                // Only positions 0 and 1 are handled; any other position just shows the switch and
                // leaves the containers as they were.
                switch (position) {
                    case 0:
                        frameLayout1.setVisibility(View.GONE);
                        frameLayout2.setVisibility(View.VISIBLE);
                        frameLayout3.setVisibility(View.GONE);
                        frameLayout4.setVisibility(View.GONE);
                        frameLayout5.setVisibility(View.GONE);
                        paymodes = allList.get(position);
                        fastPayfragment.onBindCardRowSelected(paymodes);
                        drawTipButtonText(paymodes);
                        // Stores the other index, so the next click shows position 1.
                        rl_switch.setTag(1);
                        break;
                    case 1:
                        frameLayout1.setVisibility(View.GONE);
                        frameLayout2.setVisibility(View.GONE);
                        frameLayout3.setVisibility(View.VISIBLE);
                        frameLayout4.setVisibility(View.GONE);
                        frameLayout5.setVisibility(View.GONE);
                        paymodes = allList.get(position);
                        fastPayfragment2.onBindCardRowSelected(paymodes);
                        drawTipButtonText(paymodes);
                        rl_switch.setTag(0);
                        break;
                }

            } else {
                // Any other bindStyle, including null, lands here; is_bind picks the fast-pay or
                // QR container.
                rl_switch.setVisibility(View.VISIBLE);
                paymodes = allList.get(position);
                drawTipButtonText(paymodes);
                // Example: position 0 sets tag 1, and a click then calls onTabSelected(1, ...),
                // which sets the tag back to 0.
                rl_switch.setTag((position == 0 ? 1 : 0));
                if ("1".equals(paymodes.getIs_bind())) {
                    frameLayout1.setVisibility(View.GONE);
                    frameLayout2.setVisibility(View.VISIBLE);
                    frameLayout3.setVisibility(View.GONE);
                    frameLayout4.setVisibility(View.GONE);
                    frameLayout5.setVisibility(View.GONE);
                    fastPayfragment.onBindCardRowSelected(paymodes);
                } else {
                    rl_switch.setFocusable(true);
                    frameLayout1.setVisibility(View.VISIBLE);
                    frameLayout2.setVisibility(View.GONE);
                    frameLayout3.setVisibility(View.GONE);
                    frameLayout4.setVisibility(View.GONE);
                    frameLayout5.setVisibility(View.GONE);
                    qrcodePayfragment.onFastPayRowSelected(paymodes);
                }
            }
            // Recorded even under bindStyle "0", where position did not affect what is shown.
            mIndex = position;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only mIndex is written to the bundle, under the key "index".
        outState.putInt("index", mIndex);
    }

    @Override
    public void onClick(View v) {
        if (paymodes != null) {
            // The tag holds the index to switch to, set by initEvents and updated by each
            // onTabSelected call.
            int index = (Integer) rl_switch.getTag();
            Log.e("Ta", "index: " + index);
            // Re-reads the fast-pay list of the current row, so the index refers to that same
            // list.
            onTabSelected(index, paymodes.getFastPaylist());
            Map<String, String> params = new HashMap<>();
            params.put("button_id", "1");
            params.put("button_name", "切换其他快捷支付");
            // Reports the switch click to the analytics manager with a fixed button id and name
            // under event code "9.03".
            AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.03", params);
        }
    }


    /**
     * Only pay types "23" and "22" update the switch; for others it keeps the previous icon and
     * text.
     */
    void drawTipButtonText(Paymodes paymodes) {
        String pay_type = paymodes.getPay_type();
        if ("23".equals(pay_type)) {
            drawTipButton("lepay_pay_switch_wxpay", "lepay_pay_switch_arrow", "微信快捷支付");
        } else if ("22".equals(pay_type)) {
            drawTipButton("lepay_pay_switch_alipay", "lepay_pay_switch_arrow", "支付宝快捷支付");
        }
    }

    /**
     * leftId names a drawable resource looked up by name through ResourceUtils.
     */
    void drawTipButton(String leftId, String rightId, String text) {
        ImageView imageview = (ImageView) rl_switch.findViewById(ResourceUtils.getIdResource(getActivity(), "iv_icon"));
        // The text view is kept in a field, while the icon view is looked up again on every call.
        tv_two = (TextView) rl_switch.findViewById(ResourceUtils.getIdResource(getActivity(), "tv_two"));
        tv_two.setText(text);
        imageview.setImageResource(ResourceUtils.getDrawableResource(getActivity(), leftId));
    }

    /**
     * setPaymodes runs before the transaction is committed, so the fragment has its model when it
     * is shown again in layout4.
     */
    void gotoHuafeiPayFragment(Paymodes paymodes, boolean isChanged) {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        huafeiFragment.setPaymodes(paymodes, isChanged);

        transaction.replace(layoutIdResource, huafeiFragment).commit();
    }

    /**
     * Builds a new validate fragment on each call and replaces whatever layout4 holds;
     * huafeiFragment stays referenced, so gotoHuafeiPayFragment can put it back.
     */
    void gotoValidatePayFragment(Paymodes paymodes, HuafeiModel model) {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        HuafeiValidateFragment validateFragment = new HuafeiValidateFragment();
        Bundle bv = new Bundle();
        bv.putString("lepay_context", contextKey);
        bv.putSerializable("EXTRA_MODEL", model);
        bv.putSerializable("EXTRA_PAYMODES", paymodes);
        bv.putSerializable("lepay_config", lePayConfig);
        validateFragment.setArguments(bv);
        transaction.replace(layoutIdResource, validateFragment).commit();
    }

    /**
     * Also targets layout4, replacing the huafei or validate fragment with a fresh QR fragment
     * that gets the same model and modes.
     */
    void gotoQrCodePayFragment(Paymodes paymodes, HuafeiModel model) {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        HuafeiQrFragment huafeiQrFragment = new HuafeiQrFragment();
        Bundle bv = new Bundle();
        bv.putString("lepay_context", contextKey);
        bv.putSerializable("EXTRA_PAYMODES", paymodes);
        bv.putSerializable("EXTRA_MODEL", model);
        bv.putSerializable("lepay_config", lePayConfig);
        huafeiQrFragment.setArguments(bv);
        transaction.replace(layoutIdResource, huafeiQrFragment).commit();
    }

    /**
     * Mirrors gotoHuafeiPayFragment for layout5, restoring huabeiFragment over any QR fragment.
     */
    void gotoHuabeiFragment(Paymodes paymodes, boolean isChanged) {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        huabeiFragment.setPaymodes(paymodes, isChanged);
        transaction.replace(layoutIdResource, huabeiFragment).commit();
    }

    /**
     * New QR fragment for layout5 on each call, carrying the HbModel under "EXTRA_HBMODEL".
     */
    void gotoHuabeiQrFragment(Paymodes paymodes, HbModel model) {
        int layoutIdResource = ResourceUtils.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        HuabeiQrFragment huabeiQrFragment = new HuabeiQrFragment();
        Bundle bv = new Bundle();
        bv.putString("lepay_context", contextKey);
        bv.putSerializable("EXTRA_PAYMODES", paymodes);
        bv.putSerializable("EXTRA_HBMODEL", model);
        bv.putSerializable("lepay_config", lePayConfig);
        huabeiQrFragment.setArguments(bv);
        transaction.replace(layoutIdResource, huabeiQrFragment).commit();
    }
}
