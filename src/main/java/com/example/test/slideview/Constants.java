/*
 * Keeps fixed strings in one place: addresses of two JSON resources, five store-page links that
 * Fragmentclass10 opens one per button in order, and two links to the app's own store listing. The
 * nested classes group a build flag and two intent extra keys.
 */
package com.example.test.slideview;

public final class Constants {

    public static final String LINK_SMS = "http://stickers.example/json/sms/love.json";
    public static final String LINK_APP = "http://stickers.example/json/stickerscount.json";
    public static final String openapp1 ="market://details?id=com.example.apps.lovegifs";
    public static final String openapp2 ="market://details?id=com.example.apps.romanticchatstickers";
    public static final String openapp3 ="market://details?id=com.example.apps.whatsappstickers";
    public static final String openapp4 ="market://details?id=com.example.apps.photoframes";
    public static final String openapp5 ="market://details?id=com.example.apps.valentineday";

    public static final String ACCOUNT_RATE ="market://details?id=com.example.apps.romanticstickers";
    public static final String APP_NAME ="https://play.google.com/store/apps/details?id=com.example.apps.romanticstickers&hl=en";

    /**
     * A private constructor in a final class means this holder is never instantiated or
     * subclassed.
     */
    private Constants() {
    }

    public static class Config {
        /**
         * A compile-time constant, so any code that tests it is settled at build time.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    public static class Extra {
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
        public static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
    }

}
