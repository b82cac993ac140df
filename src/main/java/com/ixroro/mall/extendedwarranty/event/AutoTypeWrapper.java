/*
 * Carries one ExtendedWarrantyAutoTypeInfo in a public field, set by the constructor, so it
 * travels as one object.
 */
package com.ixroro.mall.extendedwarranty.event;

import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;

public class AutoTypeWrapper {
    public ExtendedWarrantyAutoTypeInfo autoType;

    public AutoTypeWrapper(ExtendedWarrantyAutoTypeInfo autoType) {
        this.autoType = autoType;
    }
}
