/*
 * Parameters for opening a customer-service page: which page, when it shows, the selected list
 * index and some display texts. PageParam has no setters, so its values come only from
 * PageParamBuilder. The nested enums map integer codes to values and back. fundType turns a stored
 * or received code into an enum. Unknown codes fall back to the first constant.
 */
package com.q1.sdk.customer.server.data.v1;

/**
 * Outside this class the fields can only be read, because only the nested builder writes them.
 */
public class PageParam {
    // 跳转页面类型。0-默认 1-智能客服 2-人工客服 3-关怀中心
    private PageType type = PageType.Def;
    // 显示时间。0-总是 1-智能机器人不可见 2-查看详情 3-智能机器人可见后
    private MomentType showMoment = MomentType.ALWAYS;
    // 客服列表选中的下标
    private int selectIndex;
    // 故事节点下的UserSay对话内容
    private String storyNodeUserSay;
    //欢迎语提示
    private String welcomeHelpTip;
    //页面标题
    private String title;
    //智能客服 Page 是否常驻显示右上角的联系客服按钮
    private boolean alwaysShowHumanSupportButtonInBotPage;

    public PageType getType() {
        return type;
    }

    public MomentType getShowMoment() {
        return showMoment;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getStoryNodeUserSay() {
        return storyNodeUserSay;
    }

    public String getWelcomeHelpTip() {
        return welcomeHelpTip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlwaysShowHumanSupportButtonInBotPage() {
        return alwaysShowHumanSupportButtonInBotPage;
    }

    // 跳转页面类型。0-默认 1-智能客服 2-人工客服 3-关怀中心
    public enum PageType {
        Def(0),
        Robot(1),
        Manual(2),
        Care(3);

        private final int type;

        PageType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Codes 0 to 3 map one to one, and any other code falls back to Def. For example,
         * fundType(2) returns Manual and fundType(7) returns Def.
         */
        public static PageType fundType(int type){
            switch (type) {
                case 0:
                    return PageType.Def;
                case 1:
                    return PageType.Robot;
                case 2:
                    return PageType.Manual;
                case 3:
                    return PageType.Care;
                default:
                    return PageType.Def;
            }

        }
    }

    //显示时间
    public enum MomentType {
        // 0-总是
        ALWAYS(0),
        // 1-智能机器人不可见
        NotVisible(1),
        // 2-查看详情
        Details(2),
        // 3-智能机器人可见后
        AfterVisible(3);

        private final int type;
        MomentType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Any code outside 0 to 3 yields ALWAYS. For example, fundType(3) returns AfterVisible and
         * fundType(-1) returns ALWAYS.
         */
        public static MomentType fundType(int type){
            switch (type) {
                case 0:
                    return MomentType.ALWAYS;
                case 1:
                    return MomentType.NotVisible;
                case 2:
                    return MomentType.Details;
                case 3:
                    return MomentType.AfterVisible;
                default:
                    return MomentType.ALWAYS;
            }
        }
    }


    /**
     * Its defaults match PageParam's own: type Def, showMoment ALWAYS, selectIndex 0, the strings
     * null and the flag false. A field that is never set keeps its default.
     */
    public static final class PageParamBuilder {
        // 跳转页面类型。0-默认 1-智能客服 2-人工客服 3-关怀中心
        private PageType type = PageType.Def;
        // 显示时间。0-总是 1-智能机器人不可见 2-查看详情 3-智能机器人可见后
        private MomentType showMoment = MomentType.ALWAYS;
        // 客服列表选中的下标
        private int selectIndex;
        // 故事节点下的UserSay对话内容
        private String storyNodeUserSay;
        //欢迎语提示
        private String welcomeHelpTip;
        //页面标题
        private String title;

        //智能客服 Page 是否常驻显示右上角的联系客服按钮
        private boolean alwaysShowHumanSupportButtonInBotPage;


        public PageParamBuilder() {
        }

        /**
         * No null check is made. A null argument replaces the Def default and is copied into the
         * built PageParam as null.
         */
        public PageParamBuilder type(PageType type) {
            this.type = type;
            return this;
        }

        public PageParamBuilder showMoment(MomentType showMoment) {
            this.showMoment = showMoment;
            return this;
        }

        public PageParamBuilder selectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }

        public PageParamBuilder storyNodeUserSay(String storyNodeUserSay) {
            this.storyNodeUserSay = storyNodeUserSay;
            return this;
        }

        public PageParamBuilder welcomeHelpTip(String welcomeHelpTip) {
            this.welcomeHelpTip = welcomeHelpTip;
            return this;
        }

        public PageParamBuilder title(String title) {
            this.title = title;
            return this;
        }

        public PageParamBuilder alwaysShowHumanSupportButtonInBotPage(boolean alwaysShowHumanSupportButtonInBotPage) {
            this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
            return this;
        }

        /**
         * Each call creates a fresh PageParam and copies every builder field into it. The builder
         * can therefore be reused, and later setter calls do not change objects already built. The
         * private fields can be written directly because the builder is nested in PageParam.
         */
        public PageParam build() {
            PageParam pageParam = new PageParam();
            pageParam.storyNodeUserSay = this.storyNodeUserSay;
            pageParam.alwaysShowHumanSupportButtonInBotPage = this.alwaysShowHumanSupportButtonInBotPage;
            pageParam.type = this.type;
            pageParam.showMoment = this.showMoment;
            pageParam.selectIndex = this.selectIndex;
            pageParam.welcomeHelpTip = this.welcomeHelpTip;
            pageParam.title = this.title;
            return pageParam;
        }
    }
}
