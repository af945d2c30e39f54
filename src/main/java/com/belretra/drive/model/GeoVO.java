/*
 * Serializable result of a geocoding lookup: a list of SimpleGeocodeDO entries plus the isSw and
 * isExpressway flags. SimpleGeocodeDO is a non-static inner class, so each instance needs an
 * enclosing GeoVO to create it. Java serialization of an entry also writes its enclosing GeoVO.
 */
package com.belretra.drive.model;

import java.io.Serializable;
import java.util.List;

public class GeoVO implements Serializable {

    private static final long serialVersionUID = 8849238112831134608L;
    /**
     * The setter stores the given list reference directly.
     */
    private List<SimpleGeocodeDO> ges;

    /**
     * Plain flag, set with setIsSw and read with isSw.
     */
    private boolean isSw;

    /**
     * Set with setIsExpressway and read with isExpressway.
     */
    private boolean isExpressway;

    public void setGes(List<SimpleGeocodeDO> ges) {
        this.ges = ges;
    }

    public List<SimpleGeocodeDO> getGes() {
        return ges;
    }

    public void setIsSw(boolean sw) {
        isSw = sw;
    }

    public boolean isSw() {
        return isSw;
    }

    public void setIsExpressway(boolean isExpressway) {
        this.isExpressway = isExpressway;
    }
    public boolean isExpressway() {
        return isExpressway;
    }

    /**
     * Address parts for one geocode result, from province down to neighborhood, plus adCode and a
     * formatted address.
     */
    public class SimpleGeocodeDO implements Serializable {
        private static final long serialVersionUID = 2939268815885927168L;
        private String city;
        private String adCode;
        private String district;

        private String road;
        private String street;
        private String neighborhood;

        private String province;

        private String formatAddress;

        /**
         * Defaults to 1 until setStatus is called.
         */
        private int status=1;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setFormatAddress(String formatAddress) {
            this.formatAddress = formatAddress;
        }

        public int getStatus() {
            return status;
        }

        public String getCity() {
            return city;
        }

        public String getAdCode() {
            return adCode;
        }

        public String getDistrict() {
            return district;
        }

        public String getRoad() {
            return road;
        }

        public String getStreet() {
            return street;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public String getProvince() {
            return province;
        }

        public String getFormatAddress() {
            return formatAddress;
        }
    }
}
