/*
 * Holds the attribute arrays and index constants that custom views use to read their XML
 * attributes. Each int[] lists attribute resource ids. When an array is passed to
 * Context.obtainStyledAttributes, the resulting TypedArray holds one value per array position, so
 * each constant is the position of its attribute in its own array. The arrays and constants are
 * kept in step by hand: reordering, inserting or removing an attribute requires renumbering every
 * constant after it. Shared attributes such as radius, selectedColor or android background have
 * different positions in different arrays.
 */
package com.evrotia.app.bgz;

/**
 * 自定义控件的 declare-styleable 属性数组及其索引。
 */
public final class StyleableIds {

    /**
     * Three weights or modes read by position 0 to 2; appending a fourth attribute requires a new
     * constant with index 3.
     */
    public static final int[] AdaptiveHelper = {
            R.attr.fitMode, R.attr.widthWeight, R.attr.heightWeight
    };
    // attr R.attr.fitMode
    public static final int AdaptiveHelper_fitMode = 0;
    // attr R.attr.widthWeight
    public static final int AdaptiveHelper_widthWeight = 1;
    // attr R.attr.heightWeight
    public static final int AdaptiveHelper_heightWeight = 2;
    
    /**
     * Seven indicator settings. R.attr.radius sits at 0 here but at 3 in CirclePageIndicator, so
     * the constants must not be swapped between the two views.
     */
    public static final int[] CircleFlowIndicator = {
            R.attr.radius, R.attr.activeColor, R.attr.inactiveColor,
            R.attr.spacing, R.attr.fadeOut, R.attr.inactiveType,
            R.attr.activeType
    };
    // attr R.attr.radius
    public static final int CircleFlowIndicator_radius = 0;
    // attr R.attr.activeColor
    public static final int CircleFlowIndicator_activeColor = 1;
    // attr R.attr.inactiveColor
    public static final int CircleFlowIndicator_inactiveColor = 2;
    // attr R.attr.spacing
    public static final int CircleFlowIndicator_spacing = 3;
    // attr R.attr.fadeOut
    public static final int CircleFlowIndicator_fadeOut = 4;
    // attr R.attr.inactiveType
    public static final int CircleFlowIndicator_inactiveType = 5;
    // attr R.attr.activeType
    public static final int CircleFlowIndicator_activeType = 6;

    /**
     * Border width at 0 and colour at 1; swapping these entries without swapping the constants
     * would read a colour as a width.
     */
    public static final int[] CircleImageView = {
            R.attr.border_width, R.attr.border_color
    };
    // attr R.attr.border_width
    public static final int CircleImageView_border_width = 0;
    // attr R.attr.border_color
    public static final int CircleImageView_border_color = 1;

    /**
     * The two platform attributes take positions 0 and 1, so the app's own attributes start at 2.
     * R.attr.strokeWidth is at 4 here but at 3 in LinePageIndicator.
     */
    public static final int[] CirclePageIndicator = {
            android.R.attr.orientation, android.R.attr.background,
            R.attr.centered, R.attr.radius, R.attr.strokeWidth,
            R.attr.fillColor, R.attr.pageColor, R.attr.snap, R.attr.strokeColor
    };
    // attr android.R.attr.orientation
    public static final int CirclePageIndicator_android_orientation = 0;
    // attr android.R.attr.background
    public static final int CirclePageIndicator_android_background = 1;
    // attr R.attr.centered
    public static final int CirclePageIndicator_centered = 2;
    // attr R.attr.radius
    public static final int CirclePageIndicator_radius = 3;
    // attr R.attr.strokeWidth
    public static final int CirclePageIndicator_strokeWidth = 4;
    // attr R.attr.fillColor
    public static final int CirclePageIndicator_fillColor = 5;
    // attr R.attr.pageColor
    public static final int CirclePageIndicator_pageColor = 6;
    // attr R.attr.snap
    public static final int CirclePageIndicator_snap = 7;
    // attr R.attr.strokeColor
    public static final int CirclePageIndicator_strokeColor = 8;

    /**
     * A single-entry array, so its only valid index is 0.
     */
    public static final int[] EditTextWithChecker = {
            R.attr.inputHint
    };
    // attr R.attr.inputHint
    public static final int EditTextWithChecker_inputHint = 0;

    /**
     * Four entries with indices 0 to 3. The generically named R.attr.color is read at index 0 of
     * this array only.
     */
    public static final int[] EvaluationResultBox = {
            R.attr.color, R.attr.evalIcon, R.attr.evalTitle, R.attr.emptyText
    };
    // attr R.attr.color
    public static final int EvaluationResultBox_color = 0;
    // attr R.attr.evalIcon
    public static final int EvaluationResultBox_evalIcon = 1;
    // attr R.attr.evalTitle
    public static final int EvaluationResultBox_evalTitle = 2;
    // attr R.attr.emptyText
    public static final int EvaluationResultBox_emptyText = 3;

    /**
     * Platform gravity and orientation fill 0 and 1. The app-defined layoutDirection, debugDraw
     * and weightDefault follow at 2 to 4.
     */
    public static final int[] FlowLayout = {
            android.R.attr.gravity, android.R.attr.orientation,
            R.attr.layoutDirection, R.attr.debugDraw, R.attr.weightDefault
    };
    // attr android.R.attr.gravity
    public static final int FlowLayout_android_gravity = 0;
    // attr android.R.attr.orientation
    public static final int FlowLayout_android_orientation = 1;
    // attr R.attr.layoutDirection
    public static final int FlowLayout_layoutDirection = 2;
    // attr R.attr.debugDraw
    public static final int FlowLayout_debugDraw = 3;
    // attr R.attr.weightDefault
    public static final int FlowLayout_weightDefault = 4;

    /**
     * Read for each child's layout params rather than for the layout itself, so it is looked up
     * separately from FlowLayout. layout_weight is at 2 here, while FlowLayout's weightDefault is
     * at 4.
     */
    public static final int[] FlowLayout_LayoutParams = {
            android.R.attr.layout_gravity, R.attr.layout_newLine,
            R.attr.layout_weight
    };
    // attr android.R.attr.layout_gravity
    public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
    // attr R.attr.layout_newLine
    public static final int FlowLayout_LayoutParams_layout_newLine = 1;
    // attr R.attr.layout_weight
    public static final int FlowLayout_LayoutParams_layout_weight = 2;


    /**
     * One font name attribute at index 0.
     */
    public static final int[] Font = {
            R.attr.fontName
    };
    // attr R.attr.fontName
    public static final int Font_fontName = 0;

    /**
     * Platform text at 0, then four app attributes at 1 to 4. R.attr.width is an app attribute,
     * separate from any platform width attribute.
     */
    public static final int[] HaloView = {
            android.R.attr.text, R.attr.foreground, R.attr.bgColor,
            R.attr.foreColor, R.attr.width
    };
    // attr android.R.attr.text
    public static final int HaloView_android_text = 0;
    // attr R.attr.foreground
    public static final int HaloView_foreground = 1;
    // attr R.attr.bgColor
    public static final int HaloView_bgColor = 2;
    // attr R.attr.foreColor
    public static final int HaloView_foreColor = 3;
    // attr R.attr.width
    public static final int HaloView_width = 4;

    /**
     * Background at 0. selectedColor is at 2 here, 3 in TitlePageIndicator and 1 in
     * UnderlinePageIndicator; using another view's constant would read the wrong attribute.
     */
    public static final int[] LinePageIndicator = {
            android.R.attr.background, R.attr.centered, R.attr.selectedColor,
            R.attr.strokeWidth, R.attr.unselectedColor, R.attr.lineWidth,
            R.attr.gapWidth
    };
    // attr android.R.attr.background
    public static final int LinePageIndicator_android_background = 0;
    // attr R.attr.centered
    public static final int LinePageIndicator_centered = 1;
    // attr R.attr.selectedColor
    public static final int LinePageIndicator_selectedColor = 2;
    // attr R.attr.strokeWidth
    public static final int LinePageIndicator_strokeWidth = 3;
    // attr R.attr.unselectedColor
    public static final int LinePageIndicator_unselectedColor = 4;
    // attr R.attr.lineWidth
    public static final int LinePageIndicator_lineWidth = 5;
    // attr R.attr.gapWidth
    public static final int LinePageIndicator_gapWidth = 6;

    /**
     * Eleven tab strip attributes, all app-defined, indexed 0 to 10 in declaration order; the last
     * valid index is 10.
     */
    public static final int[] PagerSlidingTabStrip = {
            R.attr.pstsIndicatorColor, R.attr.pstsUnderlineColor,
            R.attr.pstsDividerColor, R.attr.pstsIndicatorHeight,
            R.attr.pstsUnderlineHeight, R.attr.pstsDividerPadding,
            R.attr.pstsTabPaddingLeftRight, R.attr.pstsScrollOffset,
            R.attr.pstsTabBackground, R.attr.pstsShouldExpand,
            R.attr.pstsTextAllCaps
    };
    // attr R.attr.pstsIndicatorColor
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    // attr R.attr.pstsUnderlineColor
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    // attr R.attr.pstsDividerColor
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    // attr R.attr.pstsIndicatorHeight
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    // attr R.attr.pstsUnderlineHeight
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    // attr R.attr.pstsDividerPadding
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    // attr R.attr.pstsTabPaddingLeftRight
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    // attr R.attr.pstsScrollOffset
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    // attr R.attr.pstsTabBackground
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    // attr R.attr.pstsShouldExpand
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    // attr R.attr.pstsTextAllCaps
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;


    /**
     * Twenty-one platform list attributes occupy 0 to 20, and the two app attributes follow at 21
     * and 22. Adding a platform attribute in the middle shifts both of those app indices.
     */
    public static final int[] StickyListHeadersListView = {
            android.R.attr.scrollbarStyle, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom,
            android.R.attr.scrollbars, android.R.attr.fadingEdgeLength,
            android.R.attr.clipToPadding, android.R.attr.listSelector,
            android.R.attr.drawSelectorOnTop, android.R.attr.scrollingCache,
            android.R.attr.transcriptMode, android.R.attr.cacheColorHint,
            android.R.attr.divider, android.R.attr.dividerHeight,
            android.R.attr.choiceMode, android.R.attr.fastScrollEnabled,
            android.R.attr.overScrollMode, android.R.attr.fastScrollAlwaysVisible,
            android.R.attr.requiresFadingEdge, R.attr.hasStickyHeaders,
            R.attr.isDrawingListUnderStickyHeader
    };
    // attr android.R.attr.scrollbarStyle
    public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
    // attr android.R.attr.padding
    public static final int StickyListHeadersListView_android_padding = 1;
    // attr android.R.attr.paddingLeft
    public static final int StickyListHeadersListView_android_paddingLeft = 2;
    // attr android.R.attr.paddingTop
    public static final int StickyListHeadersListView_android_paddingTop = 3;
    // attr android.R.attr.paddingRight
    public static final int StickyListHeadersListView_android_paddingRight = 4;
    // attr android.R.attr.paddingBottom
    public static final int StickyListHeadersListView_android_paddingBottom = 5;
    // attr android.R.attr.scrollbars
    public static final int StickyListHeadersListView_android_scrollbars = 6;
    // attr android.R.attr.fadingEdgeLength
    public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
    // attr android.R.attr.clipToPadding
    public static final int StickyListHeadersListView_android_clipToPadding = 8;
    // attr android.R.attr.listSelector
    public static final int StickyListHeadersListView_android_listSelector = 9;
    // attr android.R.attr.drawSelectorOnTop
    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
    // attr android.R.attr.scrollingCache
    public static final int StickyListHeadersListView_android_scrollingCache = 11;
    // attr android.R.attr.transcriptMode
    public static final int StickyListHeadersListView_android_transcriptMode = 12;
    // attr android.R.attr.cacheColorHint
    public static final int StickyListHeadersListView_android_cacheColorHint = 13;
    // attr android.R.attr.divider
    public static final int StickyListHeadersListView_android_divider = 14;
    // attr android.R.attr.dividerHeight
    public static final int StickyListHeadersListView_android_dividerHeight = 15;
    // attr android.R.attr.choiceMode
    public static final int StickyListHeadersListView_android_choiceMode = 16;
    // attr android.R.attr.fastScrollEnabled
    public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
    // attr android.R.attr.overScrollMode
    public static final int StickyListHeadersListView_android_overScrollMode = 18;
    // attr android.R.attr.fastScrollAlwaysVisible
    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
    // attr android.R.attr.requiresFadingEdge
    public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
    // attr R.attr.hasStickyHeaders
    public static final int StickyListHeadersListView_hasStickyHeaders = 21;
    // attr R.attr.isDrawingListUnderStickyHeader
    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;


    /**
     * Shadow height at 0 and drawable at 1.
     */
    public static final int[] StickyScrollView = {
            R.attr.stuckShadowHeight, R.attr.stuckShadowDrawable
    };
    // attr R.attr.stuckShadowHeight
    public static final int StickyScrollView_stuckShadowHeight = 0;
    // attr R.attr.stuckShadowDrawable
    public static final int StickyScrollView_stuckShadowDrawable = 1;


    /**
     * Stroke colour at 0 and width at 1.
     */
    public static final int[] StrokedTextView = {
            R.attr.textStrokeColor, R.attr.textStrokeWidth
    };
    // attr R.attr.textStrokeColor
    //描边
    public static final int StrokedTextView_textStrokeColor = 0;
    // attr R.attr.textStrokeWidth
    public static final int StrokedTextView_textStrokeWidth = 1;

    /**
     * A single flag at index 0.
     */
    public static final int[] SubmitForm = {
            R.attr.showSalaryInput
    };
    // attr R.attr.showSalaryInput
    public static final int SubmitForm_showSalaryInput = 0;

    /**
     * Platform text at 0, then showBackButton at 1 and backIcon at 2.
     */
    public static final int[] TitleBar = {
            android.R.attr.text, R.attr.showBackButton, R.attr.backIcon
    };
    // attr android.R.attr.text
    public static final int TitleBar_android_text = 0;
    // attr R.attr.showBackButton
    public static final int TitleBar_showBackButton = 1;
    // attr R.attr.backIcon
    public static final int TitleBar_backIcon = 2;

    /**
     * Three platform attributes fill 0 to 2, and seven app attributes follow at 3 to 9. Background
     * is at 2 here, unlike index 0 in LinePageIndicator and UnderlinePageIndicator.
     */
    public static final int[] TitlePageIndicator = {
            android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.background, R.attr.selectedColor,
            R.attr.footerIndicatorStyle, R.attr.footerIndicatorHeight,
            R.attr.footerIndicatorUnderlinePadding, R.attr.footerPadding,
            R.attr.linePosition, R.attr.topPadding
    };
    // attr android.R.attr.textSize
    public static final int TitlePageIndicator_android_textSize = 0;
    // attr android.R.attr.textColor
    public static final int TitlePageIndicator_android_textColor = 1;
    // attr android.R.attr.background
    public static final int TitlePageIndicator_android_background = 2;
    // attr R.attr.selectedColor
    public static final int TitlePageIndicator_selectedColor = 3;
    // attr R.attr.footerIndicatorStyle
    public static final int TitlePageIndicator_footerIndicatorStyle = 4;
    // attr R.attr.footerIndicatorHeight
    public static final int TitlePageIndicator_footerIndicatorHeight = 5;
    // attr R.attr.footerIndicatorUnderlinePadding
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 6;
    // attr R.attr.footerPadding
    public static final int TitlePageIndicator_footerPadding = 7;
    // attr R.attr.linePosition
    public static final int TitlePageIndicator_linePosition = 8;
    // attr R.attr.topPadding
    public static final int TitlePageIndicator_topPadding = 9;

    /**
     * Background at 0, then selectedColor and the three fade settings at 1 to 4.
     */
    public static final int[] UnderlinePageIndicator = {
            android.R.attr.background,
            R.attr.selectedColor,
            R.attr.fades,
            R.attr.fadeDelay,
            R.attr.fadeLength
    };
    // attr android.R.attr.background
    public static final int UnderlinePageIndicator_android_background = 0;
    // attr R.attr.selectedColor
    public static final int UnderlinePageIndicator_selectedColor = 1;
    // attr R.attr.fades
    public static final int UnderlinePageIndicator_fades = 2;
    // attr R.attr.fadeDelay
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    // attr R.attr.fadeLength
    public static final int UnderlinePageIndicator_fadeLength = 4;

    /**
     * A single sidebuffer attribute at index 0.
     */
    public static final int[] ViewFlow = {
            R.attr.sidebuffer
    };
    // attr R.attr.sidebuffer
    public static final int ViewFlow_sidebuffer = 0;

    /**
     * Six style-reference attributes at 0 to 5, one for each indicator type, in the same order as
     * their constants.
     */
    public static final int[] ViewPagerIndicator = {
            R.attr.vpiCirclePageIndicatorStyle,
            R.attr.vpiIconPageIndicatorStyle,
            R.attr.vpiLinePageIndicatorStyle,
            R.attr.vpiTitlePageIndicatorStyle,
            R.attr.vpiTabPageIndicatorStyle,
            R.attr.vpiUnderlinePageIndicatorStyle
    };
    // attr R.attr.vpiCirclePageIndicatorStyle
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    // attr R.attr.vpiIconPageIndicatorStyle
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    // attr R.attr.vpiLinePageIndicatorStyle
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    // attr R.attr.vpiTitlePageIndicatorStyle
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    // attr R.attr.vpiTabPageIndicatorStyle
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    // attr R.attr.vpiUnderlinePageIndicatorStyle
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
}
