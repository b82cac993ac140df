package com.ixroro.mall.thirdshop.maintenance.views;

public class AppointmentTimePicker extends android.widget.LinearLayout {
}
