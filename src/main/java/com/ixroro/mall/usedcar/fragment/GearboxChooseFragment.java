/*
 * Shows a fixed list of gearboxes passed in through setGearboxes and reports the tapped gearbox
 * name to a listener. The list is read when the view is created, so setGearboxes must come before
 * the view is built. The listener must be set before a row can be tapped. Nothing here loads data
 * itself; the list only ever holds what the caller handed over.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.CarGearbox;

import java.util.ArrayList;

public class GearboxChooseFragment extends BaseFragment {

    private ListView gearboxList;
    private ArrayList<CarGearbox> gearboxes;

    private OnGearboxSelectedListener gearboxListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gearboxList = (ListView) view.findViewById(R.id.list_view);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("变速箱");
        showGearboxes();
    }

    private void showGearboxes() {
        // The adapter wraps the list held in gearboxes, so changing that field later does not
        // update rows already shown.
        com.joanzapata.android.QuickAdapter listAdapter = new com.joanzapata.android.QuickAdapter<CarGearbox>(getActivity(), R.layout.item_choose, gearboxes) {
            @Override
            protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarGearbox obj) {
                holder.setText(R.id.name, obj.gearbox_name);
            }
        };
        gearboxList.setAdapter(listAdapter);
        gearboxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so it maps straight to the
                // tapped gearbox; only its name is passed on.
                gearboxListener.onGearboxSelected(gearboxes.get(position).gearbox_name);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "二手车选择变速箱";
    }

    public void setGearboxes(ArrayList<CarGearbox> gearboxes) {
        this.gearboxes = gearboxes;
    }

    public void setGearboxListener(OnGearboxSelectedListener listener) {
        this.gearboxListener = listener;
    }

    public interface OnGearboxSelectedListener {
        void onGearboxSelected(String name);
    }
}
