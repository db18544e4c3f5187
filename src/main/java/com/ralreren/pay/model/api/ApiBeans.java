/*
 * Holds the response wrapper types that RalreRenPayApi passes to doRequest as the class to parse
 * each reply into. Each nested type extends BaseModel and adds one public data field holding that
 * endpoint's payload.
 */
package com.ralreren.pay.model.api;

import android.support.annotation.Keep;

import com.ralreren.common.base.BaseModel;
import com.ralreren.pay.model.entity.CheckCountModel;
import com.ralreren.pay.model.entity.FreeVipModel;
import com.ralreren.pay.model.entity.FreeVipResultModel;
import com.ralreren.pay.model.entity.MemberActivityModel;
import com.ralreren.pay.model.entity.PresentFinishModel;
import com.ralreren.pay.model.entity.PresentModel;
import com.ralreren.pay.model.entity.PresentTradeInfoModel;
import com.ralreren.pay.model.entity.SubmitResultModel;
import com.ralreren.pay.model.entity.TradeInfoModel;
import com.ralreren.pay.model.entity.UserAgreementModel;
import com.ralreren.pay.model.entity.VipPackageListModel;

import java.io.Serializable;
import java.util.List;

/**
 * Android's Keep annotation stops code shrinking from removing or renaming these types, which
 * parsing by class relies on.
 */
@Keep
public class ApiBeans implements Serializable{
    /**
     * These are non-static inner classes, so each instance is tied to an enclosing ApiBeans
     * instance.
     */
    public class VipPackageListBean extends BaseModel{
        public VipPackageListModel data;
    }
    public class UserAgreementBean extends BaseModel{
        public UserAgreementModel data;
    }
    public class FreeVipBean extends BaseModel{
        public FreeVipModel data;
    }
    public class FreeVipResultBean extends BaseModel{
        public FreeVipResultModel data;
    }
    public class SubmitResultBean extends BaseModel{
        public SubmitResultModel data;
    }
    public class TradeInfoBean extends BaseModel{
        public TradeInfoModel data;
    }
    /**
     * Read by MemberActionManager, which treats a null data field as an empty result.
     */
    public class MemberActionBean extends BaseModel{
        public MemberActivityModel data;
    }
    /**
     * The only wrapper whose payload is a list, one PresentModel per entry.
     */
    public class PresentActionBean extends BaseModel{
        public List<PresentModel> data;
    }
    public class CheckCountBean extends BaseModel{
        public CheckCountModel data;
    }
    public class PresentTradeInfoBean extends BaseModel{
        public PresentTradeInfoModel data;
    }
    public class PresentFinishBean extends BaseModel{
        public PresentFinishModel data;
    }
}
