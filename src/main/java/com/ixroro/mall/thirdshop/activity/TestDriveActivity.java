/*
 * Reuses the ask-price form with its own title, but sends the form through the area API's
 * test-drive booking call instead.
 */
package com.ixroro.mall.thirdshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.api.AreaApi;

import java.util.HashMap;

/**
 * 预约试驾: 与询底价相同的表单, 提交到试驾预约
 */
@Route(path = "/4S/TestDriveActivity")
public class TestDriveActivity extends AskLeastMoneyActivity {

    @Override
    protected String getPageTitle() {
        return "预约试驾";
    }

    @Override
    protected void send(AreaApi api, HashMap<String, String> form, ApiResponseHandler handler) {
        api.bookTestDrive(form, handler);
    }
}
