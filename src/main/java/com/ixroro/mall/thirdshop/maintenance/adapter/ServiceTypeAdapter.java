/*
 * Shows service types as expandable rows; only the row at selectedIndex is expanded. Tapping a row
 * moves selectedIndex, updates selectedType and redraws every row. The last row is handled
 * specially: when it is selected, its remark EditText becomes focusable and is filled from that
 * type's remark. A shared TextWatcher then copies typed text back into selectedType.remark while
 * that type's serviceType is "-1". remarkEdit, remarkWatcher, selectedType and selectedIndex are
 * shared by binding, click handling and getRemarkText.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ServiceType;
import com.ixroro.mall.thirdshop.maintenance.views.ServiceTypeItemView;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceTypeAdapter extends RecyclerView.Adapter {

    private static final String LOG_TAG = "Log.J";

    private LayoutInflater inflater;
    public ArrayList<ServiceType> serviceTypes;

    /**
     * Public, and also rewritten by clicks and by binding the selected last row.
     */
    public ServiceType selectedType;
    /**
     * Defaults to 0, so the first row is expanded when no kindTitle match is found.
     */
    private int selectedIndex = 0;
    private Context context;
    /**
     * Created empty in the constructor; none of this adapter's own methods add entries.
     */
    public HashMap<Integer, String> remarkMap;

    private OnTypeSelectedListener listener;

    /**
     * Remark field of the last row as last bound or clicked; it stays null until then, which
     * getRemarkText handles.
     */
    private EditText remarkEdit;

    private TextWatcher remarkWatcher;

    /**
     * When true, each bind passes it to the row; when false, the call is skipped entirely rather
     * than passing false.
     */
    private boolean remarkBackground = false;


    public HashMap<Integer, String> getRemarkMap() {
        return remarkMap;
    }

    public interface OnTypeSelectedListener {
        void onPositionChanged(int position);
    }

    /**
     * With no selectedType, the first type becomes selected, if there is one. Otherwise the index
     * of the last type whose kindTitle equals the given one is used; for example, titles [A,B,A]
     * with A selected give index 2. In this branch types and every kindTitle must be non-null.
     */
    public ServiceTypeAdapter(Context context, ArrayList<ServiceType> types, ServiceType selectedType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.serviceTypes = types;
        remarkMap = new HashMap<>();
        if (selectedType == null) {
            if (types != null && !types.isEmpty()) {
                //如果没有选中对象 则把第一个设置为选中对象
                this.selectedType = types.get(0);
            }
        } else {
            this.selectedType = selectedType;
            //找到选中对象的位置
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).kindTitle.equals(selectedType.kindTitle)) {
                    selectedIndex = i;
                }
            }
        }

    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Both arguments must be non-null. selectedType is not replaced, and if no kindTitle matches,
     * selectedIndex keeps its old value.
     */
    public void setServiceTypes(ArrayList<ServiceType> types, ServiceType selectedType) {
        this.serviceTypes = types;
        //找到选中对象的位置
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).kindTitle.equals(selectedType.kindTitle)) {
                selectedIndex = i;
            }
        }
        notifyDataSetChanged();
    }

    public void setRemarkBackground(boolean remarkBackground) {
        this.remarkBackground = remarkBackground;
        notifyDataSetChanged();
    }

    public ServiceTypeViewHolder createServiceTypeHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_service_type_group, parent, false);
        return new ServiceTypeViewHolder(root);
    }

    /**
     * Title and content are rebound before the expansion state, so every recycled row shows its
     * own type.
     */
    public void bindViewHolder(ServiceTypeViewHolder holder, final int position) {

        ServiceTypeItemView item = holder.item;
        item.bindTitle(context, serviceTypes.get(position));

        item.bindContent(context, serviceTypes.get(position));

        if (position == selectedIndex) {
            //展开选中项
            item.setExpanded(true);

            //检索到其他
            if (position == serviceTypes.size() - 1) {
                // Reached only when the selected row is the last one; binding it also makes it
                // selectedType and loads its stored remark into the edit field.
                Logger.debug(LOG_TAG, "flag: " + serviceTypes.get(position).toString());
                selectedType = serviceTypes.get(position);
                item.setServiceTypeRemarkContent(serviceTypes.get(position).remark);
                remarkEdit = item.getmServiceTypeRemarkContentView();
                remarkEdit.setFocusable(true);
                remarkEdit.setFocusableInTouchMode(true);
            }

        } else {
            // Collapsed rows hide both the child list and the remark.
            item.setListVisibility(View.GONE);
            item.setRemarkVisibility(View.GONE);
            item.setExpanded(false);
        }

        if (remarkBackground) {
            item.setServiceTypeRemarkContentBackground(remarkBackground);
        }


        setItemClick(item, position);

        //遍历到最后一个 则给编辑框添加TextWatcher
        if (position == serviceTypes.size() - 1) {
            // Every bind of the last row attaches the single shared watcher to the current
            // remarkEdit, at most once per field.
            addRemarkWatcher();
        }
    }

    /**
     * selectedIndex and selectedType change before notifyDataSetChanged, so the rebind that
     * follows expands the new row and collapses the old one. Picking any row other than the last
     * makes the remark field unfocusable, so it cannot be typed into while another type is chosen.
     */
    private void setItemClick(final ServiceTypeItemView item, final int position) {
        item.getServiceTypeItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置选中并触发项目刷新
                selectedIndex = position;
                item.setExpanded(true);
                selectedType = serviceTypes.get(selectedIndex);

                if (position == serviceTypes.size() - 1) {
                    remarkEdit = item.getmServiceTypeRemarkContentView();
                    remarkEdit.setFocusable(true);
                    remarkEdit.setFocusableInTouchMode(true);
                } else {
                    if (remarkEdit != null) {
                        remarkEdit.setFocusable(false);
                        remarkEdit.setFocusableInTouchMode(false);
                    }
                }

                notifyDataSetChanged();

            }
        });
    }


    @Override
    public int getItemCount() {
        return serviceTypes != null ? serviceTypes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ServiceTypeViewHolder) holder, position);
    }

    /**
     * Returns "" until a last row has been bound or clicked.
     */
    public String getRemarkText() {
        return remarkEdit != null ? remarkEdit.getText().toString() : "";
    }

    class ServiceTypeViewHolder extends RecyclerView.ViewHolder {

        private ServiceTypeItemView item;

        public ServiceTypeViewHolder(View itemView) {
            super(itemView);
            item = (ServiceTypeItemView) itemView.findViewById(R.id.item_service_type);
        }
    }

    /**
     * The watcher is created once and reused; removing it before adding keeps the same field from
     * holding it twice when the last row is rebound.
     */
    private void addRemarkWatcher() {
        if (remarkEdit != null) {

            if (remarkWatcher == null) remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //已选中其他
                    if (selectedType.serviceType.equals("-1")) {
                        selectedType.remark = s.toString();
                        serviceTypes.set(serviceTypes.size() - 1, selectedType);
                    }
                }
            };
            remarkEdit.removeTextChangedListener(remarkWatcher);
            remarkEdit.addTextChangedListener(remarkWatcher);
        }
    }
}
