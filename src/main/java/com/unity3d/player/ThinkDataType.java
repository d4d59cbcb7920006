/*
 * Int codes, from 1 to 6, that tell a user event apart from the kinds of user property change.
 */
package com.unity3d.player;

class ThinkDataType {
    public static final int UserEvent = 1;
    public static final int UserPropertiesChange = 2;
    public static final int UserSinglePropertiesChange = 3;
    public static final int UserRegularPropertiesChange = 4;
    public static final int UserSingleRegularPropertiesChange = 5;
    public static final int UserIncrementPropertiesChange = 6;
}
