/*
 * Wraps one home-page module's payload together with its type, style and size, all stored as
 * strings. The presenter fills these beans from server JSON or from fixed values. A multi-type
 * list adapter reads getItemType to pick the row layout, so the type and style strings together
 * decide which row is shown. Height and width stay as text and are turned into ints only when they
 * are read.
 */
package app.zalletix.client.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 数据基础bean
 */

public class BaseDataBean<T> implements MultiItemEntity, Serializable {
    /**
     * Serializing a bean also serializes this payload, so the payload's runtime type must itself
     * be Serializable for that to succeed.
     */
    private T data;
    /**
     * 组件类型  0（轮播）1（推荐商品）2(标题)3(快捷导航)4(资讯列表)5（空间间隔）6（直播秀）7（品牌館）8（首页）
     * 1000 门店
     * 2000 主题
     */
    private String modularType;
    /**
     * 组件样式：
     * 组件类型0（轮播）
     *  0（一行一个）、1（不规则）
     * 组件类型1（推荐商品）
     * 0（Grid形式）
     * 1（长方形）
     * 2（左边大图，右边三小图）
     * 3（左边三小图，右边大图）
     * 4（首图文字+2高规小图）
     * 5（首图文字+2矮规小图）
     * 6（首图2高规小图+文字）
     * 7（首图2矮规小图+文字）
     * 8（商品+图文+图文）
     * 组件类型2(标题)
     *      0（明亮版）
     *      1（奢华版）
     * 组件类型4(资讯列表)
     *  0（详细版）、1（标准版）、2（简约版）、3（文字版）
     * 组件类型6（直播秀）
     * 样式：
     * 0（单排banner')
     * 1（Flash fiery）
     * 组件类型7（品牌馆）
     * 样式：
     * 0（品牌馆展示）
     */
    private String modularStyle;

    /**
     * 模块高：单位像素
     */
    private String modularHeight;

    /**
     * 模块
     * 宽
     */
    private String modularWidth;

    public BaseDataBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    /**
     * 组件类型  0（轮播）1（推荐商品）2(标题)3(快捷导航)4(资讯列表)5（空间间隔）6（直播秀）7（品牌館）8（首页）
     * 1000 门店
     * 2000 主题
     */
    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    /**
     * 组件样式：
     * 组件类型0（轮播）
     * 0（一行一个）、1（不规则）
     * 组件类型1（推荐商品）
     * 0（Grid形式）
     * 1（长方形）
     * 2（左边大图，右边三小图）
     * 3（左边三小图，右边大图）
     * 4（首图文字+2高规小图）
     * 5（首图文字+2矮规小图）
     * 6（首图2高规小图+文字）
     * 7（首图2矮规小图+文字）
     * 8（商品+图文+图文）
     * 9 瀑布流
     * 10 两个商品朝向
     * 组件类型2(标题)
     * 0（明亮版）
     * 1（奢华版）
     * 组件类型4(资讯列表)
     * 0（详细版）、1（标准版）、2（简约版）、3（文字版）
     * 组件类型6（直播秀）
     * 样式：
     * 0（单排banner')
     * 1（Flash fiery）
     * 组件类型7（品牌馆）
     * 样式：
     * 0（品牌馆展示）
     */
    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Parses the stored text through NumberUtils.toInt on every call. The presenter sets it only
     * for banner and quick-navigation modules, including a fixed "480" for the store banner.
     */
    public int getModularHeight() {
        return NumberUtils.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return NumberUtils.toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    @Override
    public int getItemType() {
        // Starts at 0, which is also the result whenever no case below matches, for example type 3
        // with style "5".
        int type = 0;//返回的界面类型
        // The type is compared as a number, but several nested switches compare the style as exact
        // text. A style of "0" matches case "0" there, while the same number written another way,
        // such as "00", does not.
        switch (NumberUtils.toInt(modularType)) {
            case 0://轮播类型
                // Banner styles 0 through 8 map to 100 plus the style, but style 9 gives 110 and
                // style 10 gives 109.
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0://单排滑动
                        type = 100;
                        break;
                    case 1://多排版：banner＋product
                        type = 101;
                        break;
                    case 2:
                        type = 102;
                        break;
                    case 3://自定义：banner+info
                        type = 103;
                        break;
                    case 4:
                        type = 104;
                        break;
                    case 5:
                        type = 105;
                        break;
                    case 6://单排滑动：ARTICLE+info
                        type = 106;
                        break;
                    case 7://自定义：banner_two+product
                        type = 107;
                        break;
                    case 8:
                        type = 108;
                        break;
                    case 9:
                        type = 110;
                        break;
                    case 10:
                        type = 109;
                        break;
                    default:
                        break;
                }
                break;
            case 1: //组件类型1（推荐商品）
                // Styles "0" and "3" both give 3, "1" gives 6 and "2" gives 5.
                switch (modularStyle) {
                    case "0"://瀑布流Grid
                        type = 3;
                        break;
                    case "1"://长方形
                        type = 6;
                        break;
                    case "2"://    2（左边大图，右边三小图）
                        type = 5;
                        break;
                    case "3"://    3（左边三小图，右边大图）
                        type = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 2: //组件类型2(标题)
                // Style 2 gives 14; every other value that toInt returns gives 12.
                switch (NumberUtils.toInt(modularStyle)) {
                    case 2://新品currentItemType
                        type = 14;
                        break;
                    default:
                        type = 12;
                        break;
                }

                break;
            case 3://快捷导航
                // Styles "0", "1" and "2" give 300, 301 and 302.
                switch (modularStyle) {
                    case "0"://两个
                        type = 300;
                        break;
                    case "1"://四个
                        type = 301;
                        break;
                    case "2"://六个
                        type = 302;
                        break;
                    default:
                        break;
                }
                break;
            case 4: //组件类型4(资讯列表)
                // Styles "0" to "3" give 40 to 43 in order.
                switch (modularStyle) {
                    case "0"://详细
                        type = 40;
                        break;
                    case "1"://标准
                        type = 41;
                        break;
                    case "2"://简约
                        type = 42;
                        break;
                    case "3"://文字
                        type = 43;
                        break;
                    default:
                        break;
                }
                break;
            case 5: //组件类型5(空间间隔)
                // Spacer rows ignore the style: every type-5 bean, including those built by
                // addSpacing, maps to 10.
                type = 10;
                break;
            case 6: //直播
                // Both live-show styles share row type 7.
                switch (modularStyle) {
                    case "0":
                        type = 7;
                        break;
                    case "1":
                        type = 7;
                        break;
                    default:
                        break;
                }
                break;
            case 7://品牌馆
                switch (modularStyle) {
                    case "0":
                        type = 70;
                        break;
                    default:
                        break;
                }
                break;
            case 8://首页
                // Type 8 maps to 15 whatever the style.
                type = 15;
                break;
            // The store and theme types ignore the style, so the "1001" and "2001" styles set by
            // buildContentModules play no part here; the rows still come out as 1001 and 2001.
            case 1000://门店首页
                type = 1001;
                break;
            case 2000://主题
                type = 2001;
                break;
            default:
                break;
        }
        return type;
    }
}
