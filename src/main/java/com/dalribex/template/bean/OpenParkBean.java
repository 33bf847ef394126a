/*
 * Parses a city's parks, each with its place, coordinates, send-car flag and a list of car
 * categories. SuperWeekRentalFragment shows one park's categories in a gallery and builds an order
 * from the ids of the park and the chosen category.
 */
package com.dalribex.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /carRental/openPark: the parks of a city and the car categories each offers.
 */
public class OpenParkBean extends BaseBean {
    /**
     * A list rather than an object wrapping one, so getData hands back the parks directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A park.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String parkName;
        private String detailLocation;
        /** "1" when the park delivers cars. */
        private String isSendCar;
        private String latitude;
        private String longitude;
        /**
         * The park's categories; their index matches the gallery position that
         * SuperWeekRentalFragment reads in onItemSelected.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getParkName() {
            return parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        /**
         * SuperWeekRentalFragment keeps only whether this equals "1"; null or any other text turns
         * send-car off.
         */
        public String getIsSendCar() {
            return isSendCar;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A car category of the park.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String categoryName;
            private String categoryColor;
            private String batteryLife;
            /** "1" while an event runs. */
            private String isOpenEvent;
            private String eventName;
            /**
             * Shown after "¥" in the week tab, so "99" reads ¥99; it stays text.
             */
            private String price;
            /**
             * Image path that the gallery adapter appends to AbstractApi.IMAGE_URL.
             */
            private String imgUrl;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryColor() {
                return categoryColor;
            }

            public String getBatteryLife() {
                return batteryLife;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }

            public String getEventName() {
                return eventName;
            }

            public String getPrice() {
                return price;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
