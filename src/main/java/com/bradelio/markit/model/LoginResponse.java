/*
 * Gson-filled login reply: type plus a nested Data holding the profile. Data is static, so Gson
 * can create it without an outer LoginResponse.
 */
package com.bradelio.markit.model;

public class LoginResponse {
    String type;
    Data data;

    public String getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    /**
     * The profile of the user whose PIN matched.
     */
    public static class Data {
        String id;
        String name;
        String designation;
        String image;
        String image_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getImage() {
            return image;
        }

        public String getImage_name() {
            return image_name;
        }
    }
}
