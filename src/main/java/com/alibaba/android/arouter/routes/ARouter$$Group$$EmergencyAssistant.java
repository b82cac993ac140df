/*
 * Registers ten emergency-assistant screens with ARouter, all from one activity package, under
 * keys beginning /EmergencyAssistant/ and the group emergencyassistant. loadInto adds them to the
 * map passed in and keeps no state of its own. Repeating the call rewrites the same ten entries
 * with equal values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.emergencyhelper.ui.activity.AccidentProtocolActivity;
import com.ixroro.emergencyhelper.ui.activity.AccidentSiteActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyAssistantHomeActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyChooseBrandActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyImageInfoActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyPositionActivity;
import com.ixroro.emergencyhelper.ui.activity.EmergencyTakePhotoActivity;
import com.ixroro.emergencyhelper.ui.activity.InsuranceCompanyActivity;
import com.ixroro.emergencyhelper.ui.activity.PhoneSettingActivity;
import com.ixroro.emergencyhelper.ui.activity.RescueCompanyActivity;

import java.util.Map;

public class ARouter$$Group$$EmergencyAssistant implements IRouteGroup {
    /**
     * Works only on the caller's map and reads nothing from it first, so an existing key is
     * overwritten rather than kept.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Keys in this group drop the Activity suffix: /EmergencyAssistant/AccidentProtocol leads
        // to AccidentProtocolActivity. Callers must use this shorter key, not the class name.
        atlas.put("/EmergencyAssistant/AccidentProtocol", RouteMeta.build(RouteType.ACTIVITY, AccidentProtocolActivity.class, "/emergencyassistant/accidentprotocol", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/AccidentSite", RouteMeta.build(RouteType.ACTIVITY, AccidentSiteActivity.class, "/emergencyassistant/accidentsite", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        // The stored path is the key lowercased, here /emergencyassistant/emergencyassistanthome,
        // while the key keeps its capitals. A lookup in atlas must therefore use the capitalised
        // form.
        atlas.put("/EmergencyAssistant/EmergencyAssistantHome", RouteMeta.build(RouteType.ACTIVITY, EmergencyAssistantHomeActivity.class, "/emergencyassistant/emergencyassistanthome", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/EmergencyChooseBrand", RouteMeta.build(RouteType.ACTIVITY, EmergencyChooseBrandActivity.class, "/emergencyassistant/emergencychoosebrand", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/EmergencyImageInfo", RouteMeta.build(RouteType.ACTIVITY, EmergencyImageInfoActivity.class, "/emergencyassistant/emergencyimageinfo", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/EmergencyPosition", RouteMeta.build(RouteType.ACTIVITY, EmergencyPositionActivity.class, "/emergencyassistant/emergencyposition", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/EmergencyTakePhoto", RouteMeta.build(RouteType.ACTIVITY, EmergencyTakePhotoActivity.class, "/emergencyassistant/emergencytakephoto", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/InsuranceCompany", RouteMeta.build(RouteType.ACTIVITY, InsuranceCompanyActivity.class, "/emergencyassistant/insurancecompany", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        atlas.put("/EmergencyAssistant/PhoneSetting", RouteMeta.build(RouteType.ACTIVITY, PhoneSettingActivity.class, "/emergencyassistant/phonesetting", "emergencyassistant", null, -1, Integer.MIN_VALUE));
        // Like every entry above it, this ends with null, -1 and Integer.MIN_VALUE for parameter
        // types, priority and extra.
        atlas.put("/EmergencyAssistant/RescueCompany", RouteMeta.build(RouteType.ACTIVITY, RescueCompanyActivity.class, "/emergencyassistant/rescuecompany", "emergencyassistant", null, -1, Integer.MIN_VALUE));
    }
}
