/*
 * Response body of the carrier-state request; its nested status value is what LicenseChecker maps
 * to allowed or denied.
 */
package com.ralreren.common.license.model;

import com.ralreren.common.base.BaseModel;

public class CarrarStateBean extends BaseModel {

    public FlagData data;

    public class FlagData {
        /**
         * -1、1：允许使用
         * 0、2：不允许使用
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }

}
