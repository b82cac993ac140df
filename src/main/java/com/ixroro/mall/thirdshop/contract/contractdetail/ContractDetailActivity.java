/*
 * Shows a contract as swipeable pages and runs its signing step. initData reads the ContractItem
 * from the "key_data_contract_item" extra and hands it, with this activity as the ContractView, to
 * the view model. The view model loads the contract and calls back here to page, show errors or
 * open the sign dialog. Signing asks for camera permission, plus the microphone for video
 * signatures, through EasyPermissions, then opens ContractNavigation.startVideoSign. Activity
 * results go back to the view model.
 */
package com.ixroro.mall.thirdshop.contract.contractdetail;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvvm.BaseMvvmActivity;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.dialog.ConfirmDialogFragment;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.databinding.ActivityContractDetailBinding;
import com.ixroro.mall.thirdshop.model.ContractItem;
import com.ixroro.mall.thirdshop.navigation.ContractNavigation;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 合同简介界面
 */
@Route(path = "/4S/ContractDetailActivity")
public class ContractDetailActivity extends BaseMvvmActivity<ActivityContractDetailBinding, ContractDetailViewModel> implements ContractDetailContract.ContractView {
    /**
     * The view model's onPhotoResult compares against ContractNavigation's 101 and 102, so these values
     * must stay in step with it.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_PHOTO_CODE = 102;
    private static final int CAMERA_PERMISSION_CODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void initData() {
        Tool().eventBus.register(this);
        // The view must be set before loadContract, because its response handler calls showPages
        // or showOrderError on it.
        viewModel.setView(this);
        ContractItem contractItem = getIntent().getParcelableExtra("key_data_contract_item");
        viewModel.setContractItem(contractItem);
        // A missing extra is still stored as null; the screen then only shows an error toast and
        // loads nothing.
        if (contractItem == null) {
            showOrderError();
        } else {
            viewModel.loadContract();
        }
    }

    @Subscribe
    public void getEvent(Event event) {
        // Each page fragment also handles this event and refills its placeholders; INVISIBLE hides
        // the sign control but keeps its layout space.
        if (event.what.equals("bus_contract_sign_success")) {
            binding.signView.setVisibility(View.INVISIBLE);
            ToastUtil.showSuccess(mContext, "签名成功");
        }
    }

    @Override
    public void showPages(@NonNull final List<String> pages) {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return ContractDetailFragment.newInstance(pages.get(position));
            }
        };
        // Keeping every page alive (3 pages gives a limit of 3) stops fragments being recreated
        // from their arguments, which would bring back the blanked placeholders after signing.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void showOrderError() {
        ToastUtil.showError(mContext, "该订单有误");
    }

    @Override
    public void previousPage() {
        // ViewPager clamps the index, so on page 0 the target -1 stays at 0; a real change reaches
        // the view model through the listener added by bindPageChange.
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
    }

    @Override
    public void nextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    @Override
    public void showSignDialog() {
        showPhotoDialog();
    }

    private void showPhotoDialog() {
        // The prompt depends only on signatureType being "10", which updateDetail copies from the
        // loaded detail; any other value, null included, gets the second text.
        ConfirmDialogFragment.newInstance()
                .setTitle("提示")
                .setContent("10".equals(viewModel.getContractItem().signatureType) ? "为保证合同法律效力，请拍摄您本人及销售顾问合影" : "为保证合同法律效力请拍摄本人视频")
                .setOkButton("去拍摄", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From API 23 camera access needs a runtime grant; on older versions the
                        // capture screen opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            methodRequiresCameraPermission();
                        } else {
                            ContractNavigation.startVideoSign(mContext, viewModel.getContractItem());
                        }
                    }
                }).show(mContext);
    }

    /**
     * EasyPermissions re-runs this method once every permission requested under
     * CAMERA_PERMISSION_CODE is granted, so the second pass takes the hasPermissions branch; on a
     * denial it is not re-run.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_CODE)
    private void methodRequiresCameraPermission() {
        String[] perms;
        // Video signatures also record sound, so they need RECORD_AUDIO besides CAMERA.
        if (viewModel.isVideoSignature()) {
            perms = new String[]{Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        } else {
            perms = new String[]{Manifest.permission.CAMERA};
        }
        String rationale = viewModel.isVideoSignature() ? "获取相机权限和麦克风权限" : "获取相机权限";
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            ContractNavigation.startVideoSign(mContext, viewModel.getContractItem());
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, rationale, CAMERA_PERMISSION_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model acts only on the photo and video request codes; other results pass
        // through unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onPhotoResult(requestCode, resultCode, data);
    }
}
