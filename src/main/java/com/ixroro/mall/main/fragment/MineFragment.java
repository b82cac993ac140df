/*
 * "Me" tab fragment bound through FragmentMeBinding; MeActionHandler handles clicks and calls back
 * refresh after logout. refresh runs on resume and whenever the fragment is shown again, since
 * MainActivity switches tabs with hide and show, which does not trigger onResume. It loads the
 * user every time, and loads the extra info only when logged in.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;
import hxqc.mall.binding.FragmentMeBinding;

/**
 * 我的：用户头部（未登录为登录入口）、订单按钮、菜单条目
 */
public class MineFragment extends BaseFragment {
    FragmentMeBinding binding;
    MeActionHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater, container, false);
        // The Runnable lets the handler redraw this page after it clears the account.
        handler = new MeActionHandler(getActivity(), new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        binding.setMeHandler(handler);
        // These four list entries are wired in code to the handler's onClick.
        for (int id : new int[]{R.id.me_complaints, R.id.me_real_name, R.id.me_change_password, R.id.me_logout}) {
            binding.getRoot().findViewById(id).setOnClickListener(handler);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Needed because hidden-then-shown tab fragments get no onResume.
        if (!hidden) refresh();
    }

    /**
     * 按登录状态显示用户信息，已登录时从服务器更新用户和附加信息
     */
    void refresh() {
        boolean login = AccountManager.getInstance().isLogin(context);
        // The logout entry is shown only to logged-in users.
        binding.getRoot().findViewById(R.id.me_logout).setVisibility(login ? View.VISIBLE : View.GONE);
        AccountManager.getInstance().getUserInfo(context, new AccountManager.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                binding.setUser(user);
            }

            @Override
            public void onUserLoadFailed() {
                binding.setUser(null);
            }
        }, false);
        // Clearing the extra info before returning stops a previous account's data from staying on
        // screen.
        if (!login) {
            binding.setSubjoinInfo(null);
            return;
        }
        model.requestSubjoinInfo(new ApiResponseHandler(context, false) {
            @Override
            public void onSuccess(String response) {
                binding.setSubjoinInfo(JsonUtil.fromJson(response, SubjoinInfo.class));
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "我的";
    }
}
