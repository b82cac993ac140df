package com.ixroro.mall.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hxqc.mall.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Message row: title, content, a relative date and a markable icon, set from XML attributes or
 * from update().
 */
public class MyMessageItem extends RelativeLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView markView;
    private MarkableImageView iconView;

    private String title = "";
    private String content = "";
    private String date = "";
    private int iconResId = R.drawable.new_service_def;
    private MarkableImageView.IconState state = MarkableImageView.IconState.READ;

    public MyMessageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_my_message_item, this);
        bindViews();

        // Indices 0 to 4 follow the attribute order in R.styleable.MyMessageItem. An unset string
        // comes back null, and the date formatter accepts null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyMessageItem);
        title = typedArray.getString(R.styleable.MyMessageItem_messageItemTitle);
        content = typedArray.getString(R.styleable.MyMessageItem_messageItemContent);
        date = typedArray.getString(R.styleable.MyMessageItem_messageItemDate);
        iconResId = typedArray.getResourceId(R.styleable.MyMessageItem_messageItemIcon, R.drawable.new_service_def);
        state = typedArray.getBoolean(R.styleable.MyMessageItem_messageItemUnread, false) ? MarkableImageView.IconState.UNREAD : MarkableImageView.IconState.READ;

        titleView.setText(title);
        update(content, date, state, 0);

        // Recycle only after every attribute has been read.
        typedArray.recycle();


    }

    public MyMessageItem(Context context) {
        this(context, null);
    }

    public MyMessageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.message_item_title);
        contentView = (TextView) findViewById(R.id.message_item_content);
        markView = (TextView) findViewById(R.id.message_item_mark);
        iconView = (MarkableImageView) findViewById(R.id.message_item_icon);
    }

    /**
     * content and date are shown but not stored in the fields.
     */
    public void update(String content, String date, MarkableImageView.IconState state, int unreadCount) {
        iconView.setIcon(iconResId);
        this.state = state;
        iconView.setState(state, unreadCount);
        contentView.setText(content);
        markView.setText(formatDate(date));
    }

    /**
     * Redraws only on a real change, always with an unread count of 0, and with the content and
     * date read in the constructor rather than ones passed to update().
     */
    public void setState(MarkableImageView.IconState state) {
        if (this.state != state) {
            this.state = state;
            update(content, date, state, 0);
        }
    }

    /**
     * Returns "" for null or empty, "今天" for today, "昨天" for exactly one day back, and yy/MM/dd
     * otherwise. Only the first 10 characters (yyyy-MM-dd) are compared, so any time part is
     * ignored.
     */
    private String formatDate(String date) {
        String resultDate;
        if (TextUtils.isEmpty(date)) {
            resultDate = shortDate(date);
        } else {
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            // 当前日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long currentTime = System.currentTimeMillis();
            String currentDate = simpleDateFormat.format(new Date(currentTime));

            if (currentDate.equals(date)) {
                resultDate = "今天";
            } else {
                // Both values are local midnight, so yesterday differs by exactly 86,400,000 ms. 0
                // means the text could not be parsed.
                long tDate = parseTimeMillis(date);
                long cDate = parseTimeMillis(currentDate);

                if (tDate > 0 && cDate > 0) {
                    long elapsedMillis = cDate - tDate;
                    if (elapsedMillis > 24 * 60 * 60 * 1000) {
                        resultDate = shortDate(date);
                    } else if (elapsedMillis <= 24 * 60 * 60 * 1000 && elapsedMillis > 0) {
                        resultDate = "昨天";
                    } else if (elapsedMillis < 0) {
                        resultDate = shortDate(date);
                    } else {
                        resultDate = "今天";
                    }
                } else {
                    resultDate = shortDate(date);
                }
            }
        }

        return resultDate;
    }

    /**
     * Turns yyyy-MM-dd into yy/MM/dd by swapping the dashes and dropping the first two characters.
     * Input shorter than two characters throws, and the slashed text is kept.
     */
    private String shortDate(String date) {
        String shortDate;
        if (TextUtils.isEmpty(date)) {
            shortDate = "";
        } else {
            shortDate = date.replace("-", "/");
            try {
                shortDate = shortDate.substring(2);
            } catch (StringIndexOutOfBoundsException stringIndexException) {
                stringIndexException.printStackTrace();
            }
        }
        return shortDate;
    }

    /**
     * Appends a midnight time to fit the pattern and parses in the default time zone. Returns 0
     * for empty or unparseable input.
     */
    private long parseTimeMillis(String time) {
        long timeMillis = 0;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                timeMillis = simpleDateFormat.parse(time + " 00:00:00").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeMillis;
    }

}
