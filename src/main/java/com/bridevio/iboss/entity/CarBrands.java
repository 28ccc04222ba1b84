/*
 * Models a Gson-mapped car brand tree with three levels: brands, their series and each series'
 * models. Each level carries ids and names, and the root carries update and ver strings. The
 * nested classes are non-static inner classes, so code building them by hand needs an enclosing
 * instance, e.g. carBrands.new Brands(). Serializing a Brands, Serie or Model also writes the
 * objects that enclose it.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarBrands implements Serializable {
    public CarBrands() {
    }

    @SerializedName(value = "brands")
    public ArrayList<Brands> brands = new ArrayList<Brands>();
    @SerializedName(value = "update")
    public String update;
    @SerializedName(value = "ver")
    public String ver;

    public class Brands implements Serializable {

        public Brands() {
        }

        @SerializedName(value = "first_char")
        public String first_char;
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "logo")
        public String logo;
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "series")
        public ArrayList<Serie> series = new ArrayList<>();
        /**
         * Has no SerializedName, so under Gson's default naming it is only filled if the JSON has
         * a key named "isSelected".
         */
        public boolean isSelected;

        public class Serie implements Serializable {

            public Serie() {
            }

            @SerializedName(value = "id")
            public String id;
            @SerializedName(value = "name")
            public String name;
            /**
             * Unlike the sibling fields, models has no SerializedName, so it is matched by its
             * field name.
             */
            public ArrayList<Model> models = new ArrayList<>();
            /**
             * Not annotated, and no code here fills it, so it stays null unless set elsewhere.
             */
            public String lv2fullName;


            public class Model implements Serializable {

                public Model() {
                }

                @SerializedName(value = "id")
                public String id;
                @SerializedName(value = "name")
                public String name;
                /**
                 * Capitalised, unlike Brands.isSelected, so any JSON key for it must also be
                 * "Selected".
                 */
                public boolean Selected;
                public String lv3fullName;
            }
        }
    }
}
