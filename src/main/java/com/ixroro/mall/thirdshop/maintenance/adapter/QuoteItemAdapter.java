/*
 * Backs a ListView of quote items for one quote group, numbering rows from 1 and drawing each
 * row's chosen look from its choose flag. Tapping a row toggles choose between 1 and 0 in place,
 * updates that row's icon and background directly, passes the new value to MaintenanceDataManager
 * through saveChoose (plus selectItem when selecting), then calls the change listener followed by
 * the selection listener. Both listeners are called without null checks, so they must be set
 * before the first tap. Tapping the help icon requests an introduction for the item's group
 * through MaintenanceApi and shows it in a full-width dialog anchored to the bottom.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ShopQuoteItem;
import com.ixroro.mall.thirdshop.maintenance.views.GoodsIntroduceDialog2;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.util.ArrayList;

/**
 * 类说明： 子零件状态Adapter
 */

public class QuoteItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list reference is kept, so toggling choose changes the caller's items.
     */
    private ArrayList<ShopQuoteItem> items;
    private MaintenanceDataManager quoteManager;

    private OnChooseChangedListener changeListener;
    private OnSelectionListener selectionListener;

    /**
     * Each adapter creates its own API instance for the help requests.
     */
    private MaintenanceApi goodsApi;

    public interface OnChooseChangedListener {
        void onChooseChanged();
    }

    public interface OnSelectionListener {
        void onSelectionChanged();
    }

    public QuoteItemAdapter(Context context, ArrayList<ShopQuoteItem> items) {
        this.context = context;
        goodsApi = new MaintenanceApi();
        this.items = items;
        quoteManager = MaintenanceDataManager.getInstance();
    }

    public void setOnChooseChangedListener(OnChooseChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnSelectionListener(OnSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same object as getQuoteItem for this position.
        return getQuoteItem(position);
    }

    public ShopQuoteItem getQuoteItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_4s_quick_shop_item_adpter, null);
            holder = new ItemViewHolder();
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.helpIcon = (ImageView) convertView.findViewById(R.id.iv_help);
            holder.numView = (TextView) convertView.findViewById(R.id.item_num);
            // Holder fields are looked up once per inflated row and kept in the view tag for
            // reuse.
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Numbers are one-based, so position 0 shows "1.".
        holder.numView.setText((position + 1) + ".");
        holder.nameView.setText(items.get(position).name);

        /** 标识当前是否选中 */
        if (items.get(position).choose == 1) {
            // On bind a chosen item gets the plain check image; the recommend image is set only by
            // the tap handler below.
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.maintain_check_n);
            holder.rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_check);

        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_no_check);
        }


        // A new listener is attached on every bind, so after recycling it refers to the current
        // position and holder.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("TAG", "position:  " + position);
                //状态切换
                if (items.get(position).choose == 1) {
                    items.get(position).choose = 0;
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                    holder.rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_no_check);
                } else {
                    items.get(position).choose = 1;
                    holder.checkIcon.setVisibility(View.VISIBLE);

                    // Platform-recommended items show a distinct icon when selected by a tap.
                    if (items.get(position).isPlatformRecommend) {
                        holder.checkIcon.setImageResource(R.drawable.maintain_recomment_n);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.maintain_check_n);
                    }
                    holder.rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_check);
                    // selectItem is called only when an item becomes chosen, while saveChoose
                    // below runs in both directions.
                    quoteManager.selectItem(items.get(position));
                }

                // saveChoose receives the value just written, either 0 or 1.
                quoteManager.saveChoose(items.get(position), items.get(position).choose);
                // In ShopQuoteAdapter the change listener reloads the quote list and refreshes,
                // then the selection listener scans that reloaded list for any chosen item.
                changeListener.onChooseChanged();
                selectionListener.onSelectionChanged();
            }
        });

        holder.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** get Goods引导 */
                goodsApi.getGoodsIntroduce(items.get(position).itemGroupID, new ApiResponseHandler(context) {
                    @Override
                    public void onSuccess(String response) {
                        // The response string is parsed into a GoodsIntroduce through Gson's
                        // TypeToken.
                        GoodsIntroduce mGoodsIntroduce = JsonUtil.fromJson(response, new TypeToken<GoodsIntroduce>() {
                        });
                        GoodsIntroduceDialog2 introduceDialog = new GoodsIntroduceDialog2(context, R.style.FullWidthDialog, mGoodsIntroduce, items.get(position).name);
                        Window window = introduceDialog.getWindow();
                        // The dialog spans the full width, wraps its content's height and sits at
                        // the bottom of the screen.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                        introduceDialog.show();
                    }
                });
            }
        });

        return convertView;
    }

    class ItemViewHolder {
        private RelativeLayout rootLayout;
        private ImageView checkIcon;
        private TextView nameView;
        private ImageView helpIcon;
        private TextView numView;
    }
}
