/*
 * Base for fragments whose host activity must know which fragment is on top. onCreate requires the
 * activity to implement BackHandledInterface, and onStart registers this fragment with it each
 * time it starts.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;

public abstract class BackHandledFragment extends BaseFragment {

    protected BackHandledInterface backHandler;

    /**
     * BackHandledInterface
     */
    public interface BackHandledInterface {
        public void registerFragment(BackHandledFragment fragment);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Throwing here guarantees backHandler is set before onStart uses it.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.backHandler = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        backHandler.registerFragment(this);
    }

}
