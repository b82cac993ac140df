/*
 * Keeps a process-wide cache that maps one form field's hash code to a weak reference of a linked
 * field. When a field's content changes, refreshLinked passes the field's emptiness to its linked
 * field and re-runs that field's verification. The cache capacity is derived from the maximum heap
 * size.
 */
package com.ixroro.business.widget.verify;

import android.util.LruCache;

import com.ixroro.business.widget.HxFormEditText;

import java.lang.ref.WeakReference;

/**
 * Function:关联选项，一个变化，其他变化
 */
public class FormLinker {
    public static LruCache<Integer, WeakReference<HxFormEditText>> linkedTexts = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 1000));

    public static void linkAll(HxFormEditText... editText) {
        for (HxFormEditText editText1 : editText) {
            for (HxFormEditText editText2 : editText) {
                // Links every ordered pair, but each key holds one partner. For fields a, b, c, a
                // is put with b and then with c, so a ends linked only to c.
                if (!editText1.equals(editText2)) {
                    link(editText1, editText2);
                }
            }
        }
    }

    public static void link(HxFormEditText editText1, HxFormEditText editText2) {
        // Keyed by hashCode, so a later put for the same field overwrites its earlier partner.
        linkedTexts.put(editText1.hashCode(), new WeakReference<>(editText2));
    }

    public static void unlink(HxFormEditText editText) {
        linkedTexts.remove(editText.hashCode());
    }

    public static void refreshLinked(HxFormEditText editText, boolean isEmpty) {
        // Nothing happens if the field has no entry or its partner has already been collected.
        if (linkedTexts.size() != 0 && linkedTexts.get(editText.hashCode()) != null
                && linkedTexts.get(editText.hashCode()).get() != null) {
            linkedTexts.get(editText.hashCode()).get().notEmpty(isEmpty);
            linkedTexts.get(editText.hashCode()).get().verify();
        }

    }
}
