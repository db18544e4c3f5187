/*
 * Stand-in for the billing services, which can't be had here: the pay module's paths on
 * userDomain (com.ralreren.pay.model.api.RalreRenPayApi: the packages, the order (toPay), the
 * agreement, the free-membership and present paths), the login module's membership info
 * (UserVipApi vip/cn/vipinfo), the order list (UserTVApi vip/cn/order), and the cashier server of
 * the cashier SDK (com.letv.lepaysdk.network.PaySdkApiClient: tv/showcashier, pay/getcodeurl,
 * pay/querystat, pay/queryOverseaOrder). Part of the stand-in server in stubs/server.
 * Always unpaid: the packages are listed, an order can be made and stays unpaid, the cashier's QR
 * code leads nowhere, the pay-status query answers "not paid", and the membership info answers
 * "not a member". Only a test's own Java call, StubServer.markPaid(orderId), marks an order
 * paid; no request, setting or date can. A paid order then counts as paid everywhere here
 * (status query, order list, membership for the package's days from the moment it was marked).
 * The sale campaigns (tvpay/memberactivity) and renewal tips (vip/cn/memberactivity) are the data
 * set's: a campaign running today for a signed-in account that is no member (one that never was, or
 * one whose membership lapsed long enough ago); a renewal tip for an
 * account whose paid membership ends (or ended) within the tip's days. A campaign's free membership
 * is never granted (BillingApi's presentvip and AccountApi's presentvip/present refuse it).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class BillingApi {

    /** The membership product of the packages (productId 8, the sports membership). */
    static final String PRODUCT_ID = "8";
    /** The cashier's reply codes: code 0 is success; errorcode tells why not. */
    static final int CASHIER_OK = 0;
    static final int CASHIER_REFUSED = 1;
    static final int ERR_NOT_PAID = 2001;
    static final int ERR_NO_ORDER = 2002;
    static final int ERR_NO_CHANNEL = 2003;
    /** PayContentFragment reads errorcode 2006 of pay/getcodeurl as "the order is paid already". */
    static final int ERR_PAID_ALREADY = 2006;

    /** One order of a package. */
    static final class Order {
        String id;
        String uid;
        DataSet.Meal meal;
        LocalDateTime created;
        LocalDateTime paidAt;
    }

    private final DataSet data;
    private final SignInApi signIn;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Shared by the servers of one process, so that no two of them make the same order id. */
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1);

    BillingApi(DataSet data, SignInApi signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    void register(StubServer server) {
        // the pay module (RalreRenPayApi) and the membership info, on userDomain
        server.on("/user/v1/vip/cn/meals", this::meals);
        server.on("/user/v1/vip/cn/toPay", this::toPay);
        server.on("/user/v1/vip/cn/vipinfo", this::vipInfo);
        server.on("/user/v1/vip/cn/order", this::orderList);
        server.on("/user/v1/vip/cn/memberactivity", this::memberActivity);
        server.on("/user/v1/tvpay/memberactivity", this::saleCampaign);
        server.on("/user/v1/tvpay/agreement", this::agreement);
        server.on("/user/v1/tvpay/presentvip/presentrule", this::freeVipRule);
        server.on("/user/v1/tvpay/presentvip", this::freeVip);
        server.on("/user/v1/tvpay/payRequest/mobile", this::giftMobile);
        server.on("/vip/v1/product/activityAndProductv2", this::presentActivities);
        server.on("/vip/v1/product/checkcount", this::presentCount);
        server.on("/vip/v1/order/finishv2", this::presentFinish);
        // the cashier SDK (PaySdkApiClient), on the cashier host
        server.on("/tv/showcashier", this::showCashier);
        server.on("/tv/hw/showcashier", this::showCashier);
        server.on("/pay/getcodeurl/([^/]+)", this::payCode);
        server.on("/pay/querystat", this::queryState);
        server.on("/pay/queryOverseaOrder/([^/]+)", this::queryOverseaState);
    }

    // ---- orders

    /** Marks a known order paid (the test's call through StubServer.markPaid); false if unknown. */
    boolean markPaid(String orderId) {
        synchronized (orders) {
            Order o = orders.get(orderId);
            if (o == null) {
                return false;
            }
            if (o.paidAt == null) {
                o.paidAt = Clock.now();
            }
            return true;
        }
    }

    private Order order(String id) {
        synchronized (orders) {
            return id == null ? null : orders.get(id);
        }
    }

    private DataSet.Meal meal(String id) {
        for (DataSet.Meal m : data.billing.meals) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static long millis(LocalDateTime time) {
        return time == null ? 0 : time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The end of the account's membership from its paid orders (each adds its package's days), or null. */
    private LocalDateTime memberUntil(String uid) {
        LocalDateTime end = memberEnd(uid);
        return end != null && end.isAfter(Clock.now()) ? end : null;
    }

    /** Whether the account is a member now (an order of it marked paid, its days not over). */
    boolean isMember(String uid) {
        return uid != null && memberUntil(uid) != null;
    }

    /** The end of the account's last membership, past or to come, or null when it never paid. */
    private LocalDateTime memberEnd(String uid) {
        List<Order> paid = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders.values()) {
                if (o.paidAt != null && o.uid.equals(uid)) {
                    paid.add(o);
                }
            }
        }
        LocalDateTime end = null;
        for (Order o : paid) {
            LocalDateTime from = end != null && end.isAfter(o.paidAt) ? end : o.paidAt;
            end = from.plusDays(o.meal.days());
        }
        return end;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    // ---- pay module

    /** A package as VipPackageModel reads it. */
    private JsonObject mealJson(DataSet.Meal m, String groupId) {
        return Json.o("id", m.id, "name", m.name, "desc", m.desc, "vipDesc", m.vipDesc, "productId", PRODUCT_ID,
                "autoRenew", "0", "autoRenewPeriod", "", "originalId", "", "field", m.field, "status", "1",
                "renewingPrice", "", "duration", m.duration, "groupId", groupId, "begintime", "", "endtime", "",
                "lePointUseCurrentPrice", false, "orderfrom", 0, "price", m.price, "isMobileShow", false,
                "originalPrice", m.originalPrice, "mealtag", m.mealtag, "actAlias", "", "isSubscribeAct", "0",
                "isJoinSubscribe", "0");
    }

    /** vip/cn/meals: VipPackageListModel, the packages and the paid matches as the page's pictures. */
    private JsonElement meals(Req req) {
        String groupId = req.has("groupId") ? req.str("groupId") : "4";
        List<JsonObject> meals = new ArrayList<>();
        for (DataSet.Meal m : data.billing.meals) {
            meals.add(mealJson(m, groupId));
        }
        List<JsonObject> pictures = new ArrayList<>();
        for (DataSet.Match m : data.matchesByStart()) {
            if (m.pay == 1) {
                pictures.add(Json.o("title", data.matchName(m), "pic1", StubServer.image(req, "match", m.id, 400, 225)));
            }
        }
        return Json.ok(Json.o("headPic", Json.o("name", "Member matches", "blockContent", pictures,
                "subBlocks", new ArrayList<JsonObject>()), "meals", meals));
    }

    /**
     * vip/cn/toPay: TradeInfoModel (and PresentTradeInfoModel), a new unpaid order of the package
     * for the token's account, with the pay request (tradeinfo) that the cashier SDK takes.
     */
    private JsonElement toPay(Req req) {
        SignInApi.Account a = signIn.byToken(req.str("ssoTk"));
        if (a == null) {
            return Json.reply(SignInApi.UNAUTHORIZED, "sign in first", null);
        }
        DataSet.Meal m = meal(req.str("packageId"));
        if (m == null) {
            return Json.notFound("package " + req.str("packageId"));
        }
        Order o = new Order();
        o.uid = a.uid;
        o.meal = m;
        o.created = Clock.now();
        synchronized (orders) {
            o.id = "SO" + Clock.stamp(o.created) + String.format("%04d", NEXT_ORDER.getAndIncrement() % 10000);
            orders.put(o.id, o);
        }
        String name = a.account == null ? a.mobile : a.account;
        String tradeInfo = "service=lepay.tv.api.show.cashier&merchant_no=" + encode(o.id) + "&user_id=" + encode(a.uid)
                + "&user_name=" + encode(name) + "&token=" + encode(req.str("ssoTk")) + "&locale=zh_cn&language=zh_cn"
                + "&isContinuousmonth=0";
        return Json.ok(Json.o("tradeinfo", tradeInfo, "orderid", o.id, "formdata", new JsonObject(),
                "vipProductOrderId", "", "nocount", false, "checkBossActivitySku", false, "timesLimited", false));
    }

    /**
     * vip/cn/vipinfo: UserInfo with the account's membership: none unless an order of it was marked
     * paid; the end of the last one, past or to come.
     */
    private JsonElement vipInfo(Req req) {
        SignInApi.Account a = signIn.byUid(req.str("userid"));
        if (a == null) {
            return Json.notFound("user " + req.str("userid"));
        }
        int member = memberUntil(a.uid) == null ? 0 : 1;
        long end = millis(memberEnd(a.uid));
        List<JsonObject> vips = new ArrayList<>();
        vips.add(Json.o("uid", Long.parseLong(a.uid), "name", "Sports member", "typeGroup", 4, "endTime", end,
                "isSubscribe", 0, "isvip", String.valueOf(member), "productId", PRODUCT_ID));
        return Json.ok(Json.o("uid", a.uid, "isSportVip", member, "isvip", member, "isMovievip", 0,
                "sportendtime", end, "endtime", end, "seniorendtime", 0, "vips", vips));
    }

    /** vip/cn/order: PayRecordListModel, the account's orders, newest first (status 1 paid, 0 unpaid). */
    private JsonElement orderList(Req req) {
        List<Order> mine = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders.values()) {
                if (o.uid.equals(req.str("userid"))) {
                    mine.add(o);
                }
            }
        }
        Collections.reverse(mine);
        mine = Json.page(mine, req.integer("page", 1), req.integer("rows", 20));
        List<JsonObject> records = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : mine) {
            int status = o.paidAt == null ? 0 : 1;
            double price = Double.parseDouble(o.meal.price);
            boolean expired = o.paidAt != null && o.paidAt.plusDays(o.meal.days()).isBefore(Clock.now());
            records.add(Json.o("orderId", o.id, "status", status, "money", price, "days", o.meal.days(),
                    "isExpire", expired, "createTime", millis(o.created), "cancelTime", 0, "payTime", millis(o.paidAt)));
            rows.add(Json.o("orderid", o.id, "status", status, "payPrice", price, "sellingPrice", price,
                    "payable", price, "productName", o.meal.name, "orderName", o.meal.name, "packageId", o.meal.id,
                    "productId", PRODUCT_ID, "productDuration", o.meal.duration, "isExpire", expired,
                    "createTime", millis(o.created), "cancelTime", 0, "payTime", millis(o.paidAt),
                    "userId", Long.parseLong(o.uid), "terminal", "141007"));
        }
        return Json.ok(Json.o("data", records, "rows", rows));
    }

    /**
     * vip/cn/memberactivity: MemberActivityModel; for the token's account whose membership ends (or
     * ended) within a renewal tip's days, that tip as its activity; no activity otherwise.
     */
    private JsonElement memberActivity(Req req) {
        LocalDateTime now = Clock.now();
        JsonObject model = Json.o("currenttime", String.valueOf(millis(now)));
        SignInApi.Account a = signIn.byToken(req.str("ssoTk"));
        LocalDateTime end = a == null ? null : memberEnd(a.uid);
        if (end == null) {
            return Json.ok(model);
        }
        long day = Math.floorDiv(Duration.between(end, now).toMinutes(), 24 * 60);
        for (DataSet.Renewal r : data.billing.renewals) {
            if (day >= r.fromDay && day <= r.toDay) {
                model.add("activity", Json.o("name", r.name, "tipType", r.tipType, "dealType", r.dealType,
                        "tipRate", r.tipRate, "packageId", "", "vipType", Integer.parseInt(PRODUCT_ID), "effect", 1,
                        "tipMessage", Json.o("btnText", r.btnText, "liveBtnText", r.btnText, "jumpURL", "",
                                "jumpQRCodeURL", "", "picUrl", StubServer.image(req, "renewal", Integer.parseInt(r.tipType), 1920, 1080))));
                break;
            }
        }
        return Json.ok(model);
    }

    /**
     * tvpay/memberactivity: SaleModel, the data set's sale campaign running today for a signed-in
     * account (userid) that is no member: one for those who never were, or one for those whose
     * membership ended at least its lapsedDays ago; none for a guest, a member or anyone else.
     * picurl is the free membership's picture (dealType 0) or the sale's page (dealType 1).
     */
    private JsonElement saleCampaign(Req req) {
        SignInApi.Account a = signIn.byUid(req.str("userid"));
        if (a == null || memberUntil(a.uid) != null) {
            return Json.ok(null);
        }
        LocalDateTime now = Clock.now();
        LocalDateTime ended = memberEnd(a.uid);
        for (DataSet.Sale sale : data.billing.sales) {
            LocalDateTime begin = Clock.at(sale.fromDay, "00:00");
            LocalDateTime end = Clock.at(sale.toDay + 1, "00:00");
            boolean forAccount = sale.lapsedDays == null ? ended == null
                    : ended != null && !ended.plusDays(sale.lapsedDays).isAfter(now);
            if (!forAccount || now.isBefore(begin) || !now.isBefore(end)) {
                continue;
            }
            String picture = sale.dealType == 0 ? StubServer.image(req, "sale", sale.id, 1920, 1080)
                    : req.base + "h5/sale/" + sale.id + ".html";
            return Json.ok(Json.o("name", sale.name, "aliName", sale.name, "memberType", PRODUCT_ID,
                    "begintime", Clock.DASHED.format(begin), "endtime", Clock.DASHED.format(end), "days", sale.days,
                    "dealType", sale.dealType, "picurl", picture, "btntext", sale.btntext, "currenttime", millis(now)));
        }
        return Json.ok(null);
    }

    /** tvpay/agreement: UserAgreementModel, the data set's agreement text. */
    private JsonElement agreement(Req req) {
        return Json.ok(Json.o("content", data.billing.agreement));
    }

    /** presentvip/presentrule: FreeVipModel; no free membership is offered. */
    private JsonElement freeVipRule(Req req) {
        return Json.ok(Json.o("currenttime", String.valueOf(millis(Clock.now())), "vipType", PRODUCT_ID,
                "name", "", "isPresent", 0, "vipCode", 0, "effect", false, "days", 0, "begintime", "", "endtime", ""));
    }

    /** presentvip (the claim): FreeVipResultModel; refused (code 1), as nothing is offered. */
    private JsonElement freeVip(Req req) {
        return Json.ok(Json.o("code", 1));
    }

    /** payRequest/mobile: SubmitResultModel; a gift's number is taken only for a paid order. */
    private JsonElement giftMobile(Req req) {
        Order o = order(req.str("corderid"));
        boolean taken = o != null && o.paidAt != null && req.has("mobile");
        return Json.ok(Json.o("result", taken));
    }

    /** product/activityAndProductv2: the PresentModel list; there is no present campaign. */
    private JsonElement presentActivities(Req req) {
        return Json.ok(new ArrayList<JsonObject>());
    }

    /** product/checkcount: CheckCountModel; no presents are left. */
    private JsonElement presentCount(Req req) {
        return Json.ok(Json.o("have", false));
    }

    /** order/finishv2: PresentFinishModel; no present, so no benefit code. */
    private JsonElement presentFinish(Req req) {
        return Json.ok(Json.o("finishResult", false, "result", "no present for this order", "code", "",
                "code_expired", "", "conversion_url", "", "code_desc", "", "isExpired", ""));
    }

    // ---- cashier SDK (plain JSON, code 0 is success)

    private static JsonObject cashier(int code, int errorcode, String msg, Object data) {
        return Json.o("code", code, "errorcode", errorcode, "msg", msg, "data", data);
    }

    /** tv/showcashier: the trade (TradeInfo) of the pay request's order (merchant_no), with its pay modes. */
    private JsonElement showCashier(Req req) {
        Order o = order(req.str("merchant_no"));
        if (o == null) {
            return cashier(CASHIER_REFUSED, ERR_NO_ORDER, "no such order", null);
        }
        List<JsonObject> modes = new ArrayList<>();
        for (DataSet.PayMode p : data.billing.payModes) {
            modes.add(Json.o("pay_type", p.pay_type, "channel_id", p.channel_id, "name", p.name, "desc", "",
                    "icon_url", "", "is_bind", "0"));
        }
        JsonObject trade = Json.o("price", o.meal.price, "lepay_order_no", o.id, "merchant_business_id",
                data.billing.merchantId, "sign", "", "orderstatus", o.paidAt == null ? 0 : 1, "product_urls", "",
                "paylist", modes, "currency_symbol", "\u00a5", "querySign", "", "company_order_no", o.id,
                "userid", o.uid, "pollingTimer", "600", "refreshTimer", "5");
        return cashier(CASHIER_OK, 0, "success", trade);
    }

    /**
     * pay/getcodeurl/{channel}: a payment of the order by QR code. The QR code's text names a page
     * of this server that takes no payment; for an order marked paid the answer is errorcode 2006.
     */
    private JsonElement payCode(Req req) {
        Order o = order(req.str("lepay_order_no"));
        boolean known = false;
        for (DataSet.PayMode p : data.billing.payModes) {
            known |= p.channel_id.equals(req.group(1));
        }
        if (o == null || !known) {
            return Json.o("status", 0, "errorcode", o == null ? ERR_NO_ORDER : ERR_NO_CHANNEL,
                    "msg", o == null ? "no such order" : "no such pay channel");
        }
        if (o.paidAt != null) {
            return Json.o("status", 0, "errorcode", ERR_PAID_ALREADY, "msg", "the order is paid", "lePayOrderNo", o.id);
        }
        String paymentId = UUID.randomUUID().toString().replace("-", "");
        return Json.o("status", 1, "errorcode", 0, "paymentId", paymentId,
                "img", req.base + "cashier/scan/" + paymentId, "lePayOrderNo", o.id,
                "merchant_business_id", data.billing.merchantId, "querySign", "", "refreshTimer", "5",
                "pollingTimer", "600");
    }

    private JsonElement state(Order o) {
        if (o == null) {
            return cashier(CASHIER_REFUSED, ERR_NO_ORDER, "no such order", null);
        }
        if (o.paidAt == null) {
            return cashier(CASHIER_REFUSED, ERR_NOT_PAID, "the order is not paid", null);
        }
        return cashier(CASHIER_OK, 0, "success", Json.o("lepay_order_no", o.id, "status", 1,
                "price", o.meal.price, "pay_time", millis(o.paidAt)));
    }

    /** pay/querystat: the order's pay state; not paid (code 1, errorcode 2001) unless marked paid. */
    private JsonElement queryState(Req req) {
        return state(order(req.str("lepay_order_no")));
    }

    /** pay/queryOverseaOrder/{no}: the same state, by the order number in the path. */
    private JsonElement queryOverseaState(Req req) {
        return state(order(req.group(1)));
    }
}
