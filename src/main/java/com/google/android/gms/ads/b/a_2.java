/*
 * Declares a nested static class that holds seven integer constants; no other members exist.
 */
package com.google.android.gms.ads.b;

public final class a_2 {

    public static final class a_3 {
        public static final int s1 = 2131623983;
        public static final int s2 = 2131623984;
        public static final int s3 = 2131623985;
        public static final int s4 = 2131623986;
        public static final int s5 = 2131623987;
        public static final int s6 = 2131623988;
        public static final int s7 = 2131623989;
    }
}
