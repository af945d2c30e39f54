package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Service outlets near a place, with distance, position and contact.
 */
public class OutletsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dis;
        private ObjBean obj;

        public String getDis() {
            return dis;
        }

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {
            private GeomBean geom;
            private TagBean tag;

            public GeomBean getGeom() {
                return geom;
            }

            public TagBean getTag() {
                return tag;
            }

            public static class GeomBean {
                private List<Double> coordinates;

                public List<Double> getCoordinates() {
                    return coordinates;
                }
            }

            public static class TagBean {
                private String name;
                private String address;
                private String phone;

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getPhone() {
                    return phone;
                }
            }
        }
    }
}
