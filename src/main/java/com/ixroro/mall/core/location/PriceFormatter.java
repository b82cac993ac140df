/*
 * Formats prices, distances, scores and times as strings, and bundles small view and system
 * helpers. The string-input formatters go through the private parse, which returns null for empty
 * or non-numeric text. Each caller then picks its own fallback: the input itself, an empty string
 * or "0". Many public methods are aliases that forward unchanged, such as format, formatAmount and
 * formatWithSign to formatPrice, so a change to formatPrice changes all of them. The view helpers
 * act only on the widget they are given and keep no state.
 */
package com.ixroro.mall.core.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * 价格、距离、数字的格式化，及一些常用的界面操作
 */
public class PriceFormatter {

    /**
     * Only ever prepended, and only when withSymbol is true.
     */
    private static final String SYMBOL = "¥";

    /**
     * 价格保留两位小数
     *
     * @param withSymbol 是否加 "¥"
     */
    public static String formatPrice(double price, boolean withSymbol) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12" and 0.375 gives "0.38";
        // the decimal separator follows the default locale.
        String text = new DecimalFormat("0.00").format(price);
        return withSymbol ? SYMBOL + text : text;
    }

    /**
     * 不是数字的（如价格区间）原样返回
     */
    public static String formatPrice(String price, boolean withSymbol) {
        Double value = parse(price);
        // Non-numeric text is kept: "1-2" with the symbol gives "¥1-2". Empty input stays ""
        // without a symbol, and null becomes "".
        if (value == null) return withSymbol && !TextUtils.isEmpty(price) ? SYMBOL + price : (price == null ? "" : price);
        return formatPrice(value, withSymbol);
    }

    public static String formatPrice(String price) {
        return formatPrice(price, false);
    }

    public static String formatPrice(double price) {
        return formatPrice(price, false);
    }

    public static String format(double price, boolean withSymbol) {
        return formatPrice(price, withSymbol);
    }

    public static String format(String price, boolean withSymbol) {
        return formatPrice(price, withSymbol);
    }

    public static String format(double value) {
        return formatPrice(value, false);
    }

    public static String format(String value) {
        return formatPrice(value, false);
    }

    /**
     * 距离
     */
    public static String format(Object distance, boolean withUnit) {
        // Despite sharing the format name, this overload formats a distance. An int 5 goes to the
        // double price overload by widening, while an Integer 5 comes here, because subtyping to
        // Object wins over unboxing.
        return formatDistance(distance, withUnit);
    }

    public static String formatAmount(String amount, boolean withSymbol) {
        return formatPrice(amount, withSymbol);
    }

    public static String formatWithSign(String price, boolean withSymbol) {
        return formatPrice(price, withSymbol);
    }

    /**
     * 去掉末尾的0，如 100.00 -> 100
     */
    public static String formatPriceForDouble(String price) {
        Double value = parse(price);
        // Unparsable input, null included, is returned unchanged; "100.50" gives "100.5".
        return value == null ? price : new DecimalFormat("0.##").format(value);
    }

    /**
     * 元转为万元，保留两位小数：125000 -> 12.50
     */
    public static String formatTenThousand(String price) {
        Double value = parse(price);
        // Divides by 10000 and keeps two places, so "5000" gives "0.50"; non-numeric text passes
        // through and null becomes "".
        return value == null ? (price == null ? "" : price) : new DecimalFormat("0.00").format(value / 10000);
    }

    /**
     * 价格区间（元）转为万元：100000-200000 -> 10.00-20.00万
     */
    public static String formatPriceRange(String range) {
        if (TextUtils.isEmpty(range)) return "";
        // Each dash-separated part is converted on its own, so a single price also works: "150000"
        // gives "15.00万".
        String[] prices = range.split("-");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < prices.length; i++) {
            if (i > 0) builder.append("-");
            builder.append(formatTenThousand(prices[i].trim()));
        }
        // The unit is appended even when a part was not numeric and came back as raw text.
        return builder.append("万").toString();
    }

    public static String formatPriceText(String price) {
        return formatPriceRange(price);
    }

    public static String formatPriceText(String price, boolean withSymbol) {
        // The symbol goes before the whole range, as in "¥10.00-20.00万".
        return withSymbol ? SYMBOL + formatPriceRange(price) : formatPriceRange(price);
    }

    /**
     * 距离（公里），保留一位小数
     */
    public static String formatDistance(Object distance, boolean withUnit) {
        // toString lets numbers and numeric strings share one path: an Integer 3 gives "3.0", and
        // anything unparsable gives "" with no unit.
        Double value = distance == null ? null : parse(distance.toString());
        if (value == null) return "";
        String text = new DecimalFormat("0.0").format(value);
        return withUnit ? text + "km" : text;
    }

    public static String formatDecimal(float value) {
        return new DecimalFormat("0.0").format(value);
    }

    public static String formatNumber(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 积分为整数
     */
    public static String formatScore(String score) {
        Double value = parse(score);
        // Fractions round HALF_EVEN, so "2.5" gives "2".
        return value == null ? "0" : new DecimalFormat("0").format(value);
    }

    private static Double parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            // trim lets padded input such as " 12.5 " parse; Double.valueOf also accepts forms
            // like "1e3" and "NaN".
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return 毫秒数，格式不对时为0
     */
    public static long parseTime(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            // A new SimpleDateFormat on each call avoids sharing one across threads, and it parses
            // in the default time zone and locale. An invalid pattern throws
            // IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseDate(String date, String pattern) {
        return parseTime(date, pattern);
    }

    public static SpannableString highlightText(String text, int start, int end, String color) {
        SpannableString spannable = new SpannableString(text);
        // start and end are character indexes into text, with end exclusive; color must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or the call throws.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> collection) {
        return new ArrayList<>(collection);
    }

    public static int dipToPx(float dip, DisplayMetrics metrics) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 1 dp at density
        // 2.75 is 2.75 px, which gives 3 instead of the truncated 2.
        return (int) (dpToPx(dip, metrics) + 0.5f);
    }

    public static float dipToPxFloat(float dip, DisplayMetrics metrics) {
        return dpToPx(dip, metrics);
    }

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void applyStyle(TextView view, boolean visible) {
        setVisible(view, visible);
    }

    /**
     * 超过提醒值时显示红色
     */
    public static void setConditionState(TextView view, boolean warning) {
        view.setTextColor(warning ? Color.parseColor("#e02c36") : Color.parseColor("#de000000"));
    }

    public static void setImageStyle(ImageView view, boolean enabled) {
        // Only alpha changes; the view still receives touches.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setPriceInputType(EditText editText) {
        // The decimal flag allows a point but no sign, so a minus cannot be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public static void expandAll(ExpandableListAdapter adapter, ExpandableListView listView) {
        // Groups are expanded in order from 0, and getGroupCount is read again on each pass.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public static void expandAllGroups(ExpandableListAdapter adapter, ExpandableListView listView) {
        expandAll(adapter, listView);
    }

    public static void expandGroups(ExpandableListAdapter adapter, ExpandableListView listView) {
        expandAll(adapter, listView);
    }

    /**
     * 抽屉只能由代码打开
     */
    public static void configureDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_DIAL only fills in the dialer and needs no call permission; NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager is tolerated and the call is then skipped.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * 年月日小于0时取今天
     */
    public static void showDatePicker(Activity activity, int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Each negative field falls back to today's value on its own, so (Y, -1, 5) keeps year Y
        // and day 5 and takes the current month; the month is zero-based as in Calendar.
        DatePickerDialog.newInstance(listener,
                year < 0 ? calendar.get(Calendar.YEAR) : year,
                month < 0 ? calendar.get(Calendar.MONTH) : month,
                day < 0 ? calendar.get(Calendar.DAY_OF_MONTH) : day)
                .show(activity.getFragmentManager(), "DatePickerDialog");
    }

    public static String getFilePath(Context context, String name) {
        // Points into app-private internal storage; the file itself is not created.
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
