/*
 * Serializable page of VIP packages: a header block tree plus the list of package models, both
 * plain fields with getters and setters.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class VipPackageListModel implements Serializable {
    private VipHeadPic headPic;
    private List<VipPackageModel> meals;


    public List<VipPackageModel> getMeals() {
        return meals;
    }

    public void setMeals(List<VipPackageModel> meals) {
        this.meals = meals;
    }

    public VipHeadPic getHeadPic() {
        return headPic;
    }

    public void setHeadPic(VipHeadPic headPic) {
        this.headPic = headPic;
    }

}
