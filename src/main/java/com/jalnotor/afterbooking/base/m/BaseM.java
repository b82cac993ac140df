/*
 * Data-binding base model that records whether an empty state or a network-error state is shown,
 * along with an info message and a button label, and it can be serialized. Each setter stores its
 * value and then notifies the matching BR property id, so views bound to that @Bindable getter
 * refresh.
 */
package com.jalnotor.afterbooking.base.m;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.jalnotor.afterbooking.BR;

import java.io.Serializable;

public class BaseM extends BaseObservable implements Serializable {
    private boolean showEmpty = false;
    private boolean showNetErr = false;
    /**
     * These default texts apply until setBtnText or setInfoText replaces them.
     */
    private String btnText = "返回";
    private String infoText = "获取数据失败";

    @Bindable
    public boolean isShowEmpty() {
        return showEmpty;
    }

    @Bindable
    public boolean isShowNetErr() {
        return showNetErr;
    }

    @Bindable
    public String getInfoText() {
        return infoText;
    }

    @Bindable
    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        notifyPropertyChanged(BR.btnText);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    public void setShowNetErr(boolean showNetErr) {
        this.showNetErr = showNetErr;
        notifyPropertyChanged(BR.showNetErr);
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
        notifyPropertyChanged(BR.infoText);
    }
}
