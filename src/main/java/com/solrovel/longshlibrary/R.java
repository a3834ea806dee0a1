package com.solrovel.longshlibrary;

public final class R {
    public static final class attr {
        public static final int pstsDividerColor = 2130772447;
        public static final int pstsDividerPadding = 2130772450;
        public static final int pstsIndicatorColor = 2130772445;
        public static final int pstsIndicatorHeight = 2130772448;
        public static final int pstsScrollOffset = 2130772452;
        public static final int pstsShouldExpand = 2130772454;
        public static final int pstsTabBackground = 2130772453;
        public static final int pstsTabPaddingLeftRight = 2130772451;
        public static final int pstsTextAllCaps = 2130772455;
        public static final int pstsUnderlineColor = 2130772446;
        public static final int pstsUnderlineHeight = 2130772449;
    }
    public static final class drawable {
        public static final int background_tab = 2130837594;
        public static final int ic_dot = 2130837716;
    }
    public static final class id {
        public static final int iv_msg = 2131756103;
        public static final int rl_view = 2131756102;
        public static final int tv_content = 2131755304;
    }
    public static final class layout {
        public static final int layout_tv = 2130968761;
    }
    public static final class string {
        public static final int app_name = 2131296388;
    }
    public static final class styleable {
        /**
           <p>Attributes that can be used with a PagerSlidingTabStrip.
           @attr name com.solrovel.longshlibrary:pstsDividerColor
           @attr name com.solrovel.longshlibrary:pstsDividerPadding
           @attr name com.solrovel.longshlibrary:pstsIndicatorColor
           @attr name com.solrovel.longshlibrary:pstsIndicatorHeight
           @attr name com.solrovel.longshlibrary:pstsScrollOffset
           @attr name com.solrovel.longshlibrary:pstsShouldExpand
           @attr name com.solrovel.longshlibrary:pstsTabBackground
           @attr name com.solrovel.longshlibrary:pstsTabPaddingLeftRight
           @attr name com.solrovel.longshlibrary:pstsTextAllCaps
           @attr name com.solrovel.longshlibrary:pstsUnderlineColor
           @attr name com.solrovel.longshlibrary:pstsUnderlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f0101dd, 0x7f0101de, 0x7f0101df, 0x7f0101e0,
            0x7f0101e1, 0x7f0101e2, 0x7f0101e3, 0x7f0101e4,
            0x7f0101e5, 0x7f0101e6, 0x7f0101e7
        };
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsDividerColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsDividerColor
        */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsDividerPadding}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsDividerPadding
        */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsIndicatorColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsIndicatorColor
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsIndicatorHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsIndicatorHeight
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsScrollOffset}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsScrollOffset
        */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsShouldExpand}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsShouldExpand
        */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsTabBackground}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsTabBackground
        */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsTabPaddingLeftRight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsTabPaddingLeftRight
        */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsTextAllCaps}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsTextAllCaps
        */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsUnderlineColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsUnderlineColor
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.solrovel.longshlibrary.R.attr#pstsUnderlineHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
          @attr name com.solrovel.longshlibrary:pstsUnderlineHeight
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    }
}
