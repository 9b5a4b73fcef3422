/*
 * Resource identifier constants, one id and three strings, kept in holder classes whose private
 * constructors prevent instantiation from outside.
 */
package androidx.compose.foundation;

public final class R_2 {
    private R_2() {
    }

    public static final class id {
        public static int compose_prefetch_scheduler = 2131427477;

        private id() {
        }
    }

    public static final class string {
        public static int androidx_compose_foundation_autofill = 2131951643;
        public static int tooltip_description = 2131951947;
        public static int tooltip_label = 2131951948;

        private string() {
        }
    }
}
