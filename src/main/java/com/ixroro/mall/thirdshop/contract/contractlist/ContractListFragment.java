/*
 * Shows one contract list filtered by a status string. newInstance stores the status in the
 * arguments and onCreate hands it to the view model. initData registers for events, installs an
 * adapter that makes a ContractItemHolder for each row, and requests page 1. The event handlers
 * reload page 1 when a contract is signed or a refresh is requested, and after a signing they also
 * scroll back to the top.
 */
package com.ixroro.mall.thirdshop.contract.contractlist;

import android.os.Bundle;

import com.ixroro.mall.core.base.binding.DataBindingFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.adapter.BaseListAdapter;
import com.ixroro.mall.core.views.adapter.item.AdapterItem;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.databinding.ContractListFragmentBinding;
import com.ixroro.mall.thirdshop.model.ContractItem;

import org.greenrobot.eventbus.Subscribe;

public class ContractListFragment extends DataBindingFragment<ContractListFragmentBinding, ContractListViewModel> {


    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    public static final String ARG_STATUS = "status";

    /**
     * @param status status passed on to the view model
     * @return A new instance of fragment ContractListFragment.
     */
    public static ContractListFragment newInstance(String status) {
        ContractListFragment fragment = new ContractListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor, so the status has to
     * travel in the arguments rather than as a constructor parameter.
     */
    public ContractListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the view model's status is never set.
        if (getArguments() != null) {
            viewModel.setStatus(getArguments().getString(ARG_STATUS));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_list;
    }

    @Override
    public void initData() {
        getBaseActivity().eventBus.register(this);
        initAdapter();
        viewModel.loadPage(1);
    }


    private void initAdapter() {
        BaseListAdapter adapter = new BaseListAdapter<ContractItem>() {
            @Override
            public AdapterItem createItem(Object type) {
                return new ContractItemHolder();
            }
        };

        binding.contractListView.setAdapter(adapter);
    }

    @Subscribe
    public void getEvent(Event event) {
        // A signing reloads page 1 and also moves to the first row; a plain refresh only reloads.
        if (event.what.equals("bus_contract_sign_success")) {
            viewModel.loadPage(1);
            scrollTo(0);
        } else if (event.what.equals("bus_contract_refresh_list")) {
            viewModel.loadPage(1);
        }
    }

    private void scrollTo(final int position) {
        // Runs 800 ms later from the list view's message queue, which gives the page-1 reload
        // started just before it time to replace the rows before the selection is set.
        binding.contractListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.contractListView.setSelection(position);
            }
        }, 800);
    }
}
