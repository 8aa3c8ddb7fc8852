/*
 * Two genders, each pairing a type code with a display description, with static lookups in both
 * directions and a position helper.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

public enum Gender {

    MALE("MALE", "男性"),
    FEMALE("FEMALE", "女性");


    private Gender(String type, String des) {
        mType = type;
        mDes = des;
    }

    private String mType;
    private String mDes;

    public String getDes() {
        return mDes;
    }


    public String getType() {
        return mType;
    }

    /**
     * Returns the first constant whose type equals the argument, or null for no match or null
     * input; String.equals matches only a String argument, so another CharSequence such as a
     * StringBuilder never matches.
     */
    public static Gender getGenderByType(CharSequence type) {
        Gender gender = null;
        for (int i = 0; i < Gender.values().length; i++) {
            if (Gender.values()[i].mType.equals(type)) {
                gender = Gender.values()[i];
                break;
            }
        }

        return gender;
    }


    public static Gender getGenderByDes(CharSequence des) {
        Gender gender = null;
        for (int i = 0; i < Gender.values().length; i++) {
            if (Gender.values()[i].mDes.equals(des)) {
                gender = Gender.values()[i];
                break;
            }
        }

        return gender;
    }


    /**
     * Chains the lookup with no null check, so an unknown description throws NullPointerException;
     * typeToDes behaves the same for an unknown type.
     */
    public static String desToType(CharSequence des) {
        return getGenderByDes(des).getType();
    }

    public static String typeToDes(CharSequence type) {
        return getGenderByType(type).getDes();
    }

    /**
     * Returns the constant's position in values(), the same as ordinal(): MALE gives 0, FEMALE 1.
     */
    public Integer indexOf() {
        int index = 0;
        for(int i = 0; i < Gender.values().length; i++){
            if(Gender.values()[i].equals(this)){
                index = i;
            }
        }
        return index;
    }


}
