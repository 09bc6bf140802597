/*
 * Orders contacts by sortLetters with plain string comparison, except that "#" always sorts after
 * every other value.
 */
package com.bx.bx_daowei.activity.contact;

import java.util.Comparator;

/**
 * 按首字母排序，#排在字母之后
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

    @Override
    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            // For example, "#" against "Z" gives 1; two "#" entries fall through and compare as
            // equal.
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
