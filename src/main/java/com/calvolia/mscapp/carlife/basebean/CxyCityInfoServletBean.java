/*
 * Models a province-grouped city list: a numeric ret plus a list of DataBean provinces, each with
 * an ID, two names and a list of CitiesBean entries. The nested field names keep the capitalised
 * spelling of the keys in the sample payload comments, so renaming a field breaks any mapping that
 * matches by name. All three levels implement Serializable, so the whole tree can travel as one
 * object.
 */
package com.calvolia.mscapp.carlife.basebean;

import java.io.Serializable;
import java.util.List;

public class CxyCityInfoServletBean implements Serializable{


    /**
     * ret is stored as received. No value is checked or mapped to a meaning in this class.
     */
    private int ret;
    /**
     * ProvinceID : 32
     * ProvinceName : 内蒙古
     * ProvincePrefix : 内蒙古自治区
     * Cities : [{"Cityid":3201,"Cityname":"呼和浩特","Carnumberprefix":"呼","Carcodelen":6,"Carenginelen":6,"Name":""}]
     */

    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Changes a caller makes to the
     * list show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One province entry. It is static, so it can be built without an outer CxyCityInfoServletBean
     * instance.
     */
    public static class DataBean implements Serializable{
        private int ProvinceID;
        private String ProvinceName;
        private String ProvincePrefix;
        /**
         * Cityid : 3201
         * Cityname : 呼和浩特
         * Carnumberprefix : 呼
         * Carcodelen : 6
         * Carenginelen : 6
         * Name :
         */

        private List<CitiesBean> Cities;

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getProvincePrefix() {
            return ProvincePrefix;
        }

        public void setProvincePrefix(String ProvincePrefix) {
            this.ProvincePrefix = ProvincePrefix;
        }

        public List<CitiesBean> getCities() {
            return Cities;
        }

        public void setCities(List<CitiesBean> Cities) {
            this.Cities = Cities;
        }

        /**
         * One city within a province. Carcodelen and Carenginelen are plain ints (6 and 6 in the
         * sample entry), and nothing in this class checks any other value against them.
         */
        public static class CitiesBean implements Serializable{
            /**
             * Cityid is an int here, while CityModel keeps its cityid as a String, so moving an ID
             * between the two needs an explicit conversion such as String.valueOf or
             * Integer.parseInt.
             */
            private int Cityid;
            private String Cityname;
            private String Carnumberprefix;
            private int Carcodelen;
            private int Carenginelen;
            private String Name;

            public int getCarenginelen() {
                return Carenginelen;
            }

            public void setCarenginelen(int Carenginelen) {
                this.Carenginelen = Carenginelen;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getCarcodelen() {
                return Carcodelen;
            }

            public void setCarcodelen(int Carcodelen) {
                this.Carcodelen = Carcodelen;
            }

            public String getCityname() {
                return Cityname;
            }

            public void setCityname(String Cityname) {
                this.Cityname = Cityname;
            }

            public String getCarnumberprefix() {
                return Carnumberprefix;
            }

            public void setCarnumberprefix(String Carnumberprefix) {
                this.Carnumberprefix = Carnumberprefix;
            }

            public int getCityid() {
                return Cityid;
            }

            public void setCityid(int Cityid) {
                this.Cityid = Cityid;
            }
        }
    }
}
