/*
 * Carries four strings from WeChat's user info answer, with no code and msg envelope, unlike the
 * app's own responses; each field is null until set.
 */
package com.ixrovio.shop.bean;

/**
 * WeChat's answer to the user info request: the WeChat user's name, avatar and ids.
 */
public class GetWxInfoBean {

    private String openid;
    /**
     * openid and unionid are two separate ids of the same user, and either may be null when not
     * set.
     */
    private String unionid;
    private String nickname;
    /**
     * A URL kept as a string and returned as is; nothing here loads it.
     */
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
