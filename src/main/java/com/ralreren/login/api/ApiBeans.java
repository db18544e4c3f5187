/*
 * Response models that pair the shared BaseModel fields with a typed data payload; UserVipApi
 * passes each class to its requests as the type the reply is read into.
 */
package com.ralreren.login.api;

import com.ralreren.common.base.BaseModel;
import com.ralreren.login.model.KickOutInfo;
import com.ralreren.login.model.RechargeModel;
import com.ralreren.login.model.UserBeanInfo;
import com.ralreren.login.model.UserInfo;

public class ApiBeans {

    public class SportsUserBean extends BaseModel {

        public UserInfo data;

    }

    public class KickOutBean extends BaseModel {

        public KickOutInfo data;

    }

    public class RechargeBean extends BaseModel {

        public RechargeModel data;

    }

    public class UserBean extends BaseModel {

        public UserBeanInfo data;

    }

}
