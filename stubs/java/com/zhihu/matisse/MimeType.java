/*
 * Stand-in for Matisse's picture types (see Matisse).
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF;

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
