package com.ixroro.mall.auto.view;

public class PlateNumberEditText extends android.widget.EditText {
}
