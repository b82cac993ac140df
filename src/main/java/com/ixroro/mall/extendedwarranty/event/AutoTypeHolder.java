/*
 * Carries one ExtendedWarrantyAutoTypeInfo in a public field, set by the constructor, so it
 * travels as one object.
 */
package com.ixroro.mall.extendedwarranty.event;

import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;

public class AutoTypeHolder {
    public ExtendedWarrantyAutoTypeInfo autoType;

    public AutoTypeHolder(ExtendedWarrantyAutoTypeInfo autoType) {
        this.autoType = autoType;
    }
}
