/*
 * Numeric binding types, plus a mapping from login platform constants to them.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 绑定类型
 **/
public enum BindingType {

    None(0),                                //-无
    FaceBook(1),                            //-facebook
    Google(2),                              //-google
    MobGame(3),                             //-MobGame
    GameCenter(4),                          //-GameCenter
    LunPlay(5),                             //-LunPlay
    ArtGame(6),                             //-ArtGame
    Apple(7),                               //-苹果
    HuaWei(8),                              //-华为
    Amazon(9),                              //-亚马逊登录
    EskyFun(10),
    ULU(11),                                //-ULU
    SohaGame(12),
    RayMond(13),
    Geemushite(14),
    AW(15),                                 //-爱玩
    BiYing(16),
    TanWan(17),
    AWV2(18),
    AWV3(19),
    Twitter(20),
    TanWanV2(21);

    /**
     * The code returned by getType. The declared values run from 0 to 21 in declaration order.
     */
    private final int type;

    BindingType(final int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps a platform to its binding type, many-to-one: TanWan, TanWan_Google and TanWan_Facebook
     * all give TanWan (17), and AiWan_v3 gives AWV3 (19). Any platform not listed, such as Guest,
     * falls back to None (0). For example, Amazon gives Amazon, whose getType is 9.
     */
    public static BindingType platform2type(PlatformConstants constants) {
        BindingType bindingType = None;
        switch (constants) {
            case GOOGLE:
                bindingType = Google;
                break;
            case Facebook:
                bindingType = FaceBook;
                break;
            case AiWan:
                bindingType = AW;
                break;
            case AiWan_v3:
                bindingType = AWV3;
                break;
            case TanWan:
            case TanWan_Google:
            case TanWan_Facebook:
                bindingType = TanWan;
                break;
            case Huawei:
                bindingType = HuaWei;
                break;
            case Amazon:
                bindingType = Amazon;
                break;
            case Twitter:
                bindingType = Twitter;
                break;
            default:
                break;
        }
        return bindingType;
    }
}
