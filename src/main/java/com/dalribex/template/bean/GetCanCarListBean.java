/*
 * Parses the list of rentable cars into data.list. Each ListBean holds a car's identity, state,
 * position and prices, all as strings, along with its own insurance and service lists. ServiceEnty
 * is declared on the outer class but serves as the entry type of both of those lists, and
 * TimeGalleryAdapter reads each car's imgUrl for its pictures.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /carRental/getCanCarList: the time-rental cars free in a city.
 */
public class GetCanCarListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Cars stay in the order the server sent them; TimeGalleryAdapter shows them by position,
         * so index i here is gallery item i.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A car. Prices are strings; the discount* and *RentPrice values are the discounted
         * counterparts of kmsPrice, minutePrice, fullDayMoney and nightMoney.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String categoryName;
            private String carNum;
            private String carLife;
            private String carType;
            private String dianliang;
            private String carColor;
            /**
             * Every price here is text, so a caller needs Double.parseDouble or new BigDecimal
             * before adding or comparing; comparing the strings themselves sorts "10" before "9".
             */
            private String minutePrice;
            private String kmsPrice;
            private String isOpenEvent;
            private String dayRentPrice;
            private String fullDayMoney;
            private String nightRentPrice;
            private String nightMoney;
            private String discountKmsPrice;
            private String discountMinutePrice;
            private String nondeductiblePrice;
            private String driverInsurancePrice;
            /**
             * Latitude and longitude come as text; Double.parseDouble turns each into a number and
             * throws NumberFormatException on an empty value.
             */
            private String latitude;
            private String longitude;
            private String minConsumptionType;
            private String minConsumption;
            /**
             * A second picture path, separate from imgUrl; the time gallery loads only imgUrl.
             */
            private String vehiclePositionImgUrl;
            /**
             * Relative path: ImageGalleryAdapter puts AbstractApi.IMAGE_URL in front, so "a.jpg"
             * loads IMAGE_URL + "a.jpg".
             */
            private String imgUrl;
            /**
             * Both lists hold ServiceEnty entries, so an insurance and a service have the same
             * shape; only the list an entry sits in tells them apart.
             */
            private List<ServiceEnty> insuranceList;
            private List<ServiceEnty> serviceList;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getCarLife() {
                return carLife;
            }

            public String getCarType() {
                return carType;
            }

            public String getDianliang() {
                return dianliang;
            }

            public String getCarColor() {
                return carColor;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public String getKmsPrice() {
                return kmsPrice;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }

            public String getDayRentPrice() {
                return dayRentPrice;
            }

            public String getFullDayMoney() {
                return fullDayMoney;
            }

            public String getNightRentPrice() {
                return nightRentPrice;
            }

            public String getNightMoney() {
                return nightMoney;
            }

            public String getDiscountKmsPrice() {
                return discountKmsPrice;
            }

            public String getDiscountMinutePrice() {
                return discountMinutePrice;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMinConsumptionType() {
                return minConsumptionType;
            }

            public String getMinConsumption() {
                return minConsumption;
            }

            public String getVehiclePositionImgUrl() {
                return vehiclePositionImgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Returns the parsed list itself, not a copy, so changes made through it show in this
             * bean.
             */
            public List<ServiceEnty> getInsuranceList() {
                return insuranceList;
            }

            public List<ServiceEnty> getServiceList() {
                return serviceList;
            }
        }
    }

    /**
     * An insurance or a service of a car. chargingMode "0" per order and 24 hours, "1" per order.
     */
    public static class ServiceEnty implements Serializable {
        /**
         * Id as text; setId, like setInsuranceName, lets code build or rewrite an entry by hand.
         */
        private String id;
        /**
         * Holds the display name for entries of both lists, services included.
         */
        private String insuranceName;
        /**
         * Compare with "0" or "1" using equals; null or any other text matches neither mode.
         */
        private String chargingMode;
        /**
         * Price as text, like the car prices; parse it before summing several entries.
         */
        private String insuranceMoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getChargingMode() {
            return chargingMode;
        }

        public String getInsuranceMoney() {
            return insuranceMoney;
        }
    }
}
