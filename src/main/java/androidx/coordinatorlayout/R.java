package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int coordinatorLayoutStyle = 0x7f030150;
        public static int keylines = 0x7f03026b;
        public static int layout_anchor = 0x7f030277;
        public static int layout_anchorGravity = 0x7f030278;
        public static int layout_behavior = 0x7f030279;
        public static int layout_dodgeInsetEdges = 0x7f0302aa;
        public static int layout_insetEdge = 0x7f0302b4;
        public static int layout_keyline = 0x7f0302b5;
        public static int statusBarBackground = 0x7f03040e;

        private attr() {
        }
    }

    public static final class id {
        public static int bottom = 0x7f090064;
        public static int end = 0x7f0900c7;
        public static int left = 0x7f09010e;
        public static int none = 0x7f090165;
        public static int right = 0x7f0901a5;
        public static int start = 0x7f0901e2;
        public static int top = 0x7f090213;

        private id() {
        }
    }

    public static final class style {
        public static int Widget_Support_CoordinatorLayout = 0x7f12046e;

        private style() {
        }
    }

    public static final class styleable {
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor;
        public static int CoordinatorLayout_Layout_layout_anchorGravity;
        public static int CoordinatorLayout_Layout_layout_behavior;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static int CoordinatorLayout_Layout_layout_insetEdge;
        public static int CoordinatorLayout_Layout_layout_keyline;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground;
        public static int[] CoordinatorLayout;
        public static int[] CoordinatorLayout_Layout;

        static {
            styleable.CoordinatorLayout_Layout_layout_anchor = 1;
            styleable.CoordinatorLayout_Layout_layout_anchorGravity = 2;
            styleable.CoordinatorLayout_Layout_layout_behavior = 3;
            styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            styleable.CoordinatorLayout_Layout_layout_insetEdge = 5;
            styleable.CoordinatorLayout_Layout_layout_keyline = 6;
            styleable.CoordinatorLayout_statusBarBackground = 1;
            styleable.CoordinatorLayout = new int[]{2130903659, 2130904078};
            styleable.CoordinatorLayout_Layout = new int[]{16842931, 2130903671, 2130903672, 2130903673, 2130903722, 2130903732, 2130903733};
        }

        private styleable() {
        }
    }

}
