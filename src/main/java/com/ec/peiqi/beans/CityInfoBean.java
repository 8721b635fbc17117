/*
 * Three-level tree: each province has a name, a code and cities, and each city has a name, a
 * city_code and areas, each with a name and an area_code.
 */
package com.ec.peiqi.beans;

import java.util.List;

/** Province / city / area list read from the city data asset. */
public class CityInfoBean {

    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {

        private String name;
        private String province_code;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {

            private String name;
            /**
             * The tender list sends city_code as its city filter and area_code as its area filter.
             */
            private String city_code;
            private List<AreaBean> area;

            public String getName() {
                return name;
            }

            public String getCity_code() {
                return city_code;
            }

            /**
             * The tender list's area popup shows this list and reads an entry from it by the
             * clicked position.
             */
            public List<AreaBean> getArea() {
                return area;
            }

            public static class AreaBean {

                private String name;
                private String area_code;

                public String getName() {
                    return name;
                }

                public String getArea_code() {
                    return area_code;
                }
            }
        }
    }
}
