/*
 * Holds one contact row for the letter-grouped lists: display name, phone, the group letter used
 * for sorting and headers, a flag, an id and an avatar URL.
 */
package com.bx.bx_daowei.activity.contact;

/**
 * 联系人列表的一行
 */
public class GroupMemberBean {
    private String nickname;
    private String phoneNumber;
    /**
     * Must be non-null and non-empty: LetterListAdapter reads its first character and
     * PinyinComparator compares it.
     */
    private String sortLetters;// 首字母，A-Z或#
    private int flag;// 1为常用联系人
    private String fid;
    /**
     * Null hides the avatar in LetterListAdapter; an empty string keeps the avatar view visible
     * but shows no image.
     */
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
