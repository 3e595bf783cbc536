package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class string {
        public static int autofill = 2132017225;
        public static int tooltip_description = 2132017652;
        public static int tooltip_label = 2132017653;

        private string() {
        }
    }
}
