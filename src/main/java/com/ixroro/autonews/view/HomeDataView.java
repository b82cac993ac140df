/*
 * View contract that shows AutoInfoHomeData or an error string.
 */
package com.ixroro.autonews.view;

import com.ixroro.autonews.model.pojos.AutoInfoHomeData;

public interface HomeDataView {
    void showHomeData(AutoInfoHomeData items);

    void showError(String errorString);

}
