/*
 * Parses the login reply's data object into six string values, each read through its own getter,
 * with no setter to change them after parsing.
 */
package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * Reply of /customer/login: the signed-in user's values that UserData keeps.
 */
public class LoginBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String couponSize;
        private String canRentCar;
        private String isEnterprise;
        private String enterpriseName;
        private String deposit;

        /**
         * The user id as text; once UserData holds it, it goes out as customerId, and when
         * UserData.getUserID gives "-1" SuperWeekRentalFragment opens LoginActivity instead of
         * ordering.
         */
        public String getId() {
            return id;
        }

        public String getCouponSize() {
            return couponSize;
        }

        public String getCanRentCar() {
            return canRentCar;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getDeposit() {
            return deposit;
        }
    }
}
