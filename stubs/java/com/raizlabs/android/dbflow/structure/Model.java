// Stand-in for DBFlow 4 (com.raizlabs.android:dbflow, not served): a model that saves itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {
    boolean save();

    boolean update();
}
